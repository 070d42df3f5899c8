package lib.fenbetec.fieldservice.util

import android.content.Context
import android.graphics.Color
import android.support.design.widget.Snackbar
import android.view.View

/**
 * Shows message in a Snackbar on view.
 */
fun Context.showInfoMessage(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
}

/**
 * Like showInfoMessage, on a red bar.
 */
fun Context.showErrorMessage(view: View, message: String) {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(Color.RED)
    snackbar.show()
}
