package lib.fenbetec.fieldservice.util

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

/**
 * Shows message in a dialog whose OK button runs listener.
 */
fun Activity.showOkDialog(message: String, listener: DialogInterface.OnClickListener) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, listener)
        .show()
}
