package id.co.fenbetec.pengaduansubsidi.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A message with an OK button and, when cancelText is set, a cancel button. Each button runs its
 * callback, if any, and closes the dialog.
 */
public class InfoDialog extends DialogFragment {

    public interface InfoDialogCallback {
        void onConfirm();
    }

    public String message;
    public String okText;
    public String cancelText;
    public InfoDialogCallback okCallback;
    public InfoDialogCallback cancelCallback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(okText, (dialog, which) -> {
                    if (okCallback != null) {
                        okCallback.onConfirm();
                    }
                });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                if (cancelCallback != null) {
                    cancelCallback.onConfirm();
                }
            });
        }
        return builder.create();
    }
}
