/*
 * setLoading saves the current text, shows R.string.label_loading, and restores the saved text
 * when loading ends. While loading, performClick returns false without running the click listener.
 */
package id.co.fenbetec.pengaduansubsidi.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import id.co.fenbetec.pengaduansubsidi.R;

/**
 * A button that shows a busy label and ignores taps while its request is loading.
 */
public class ButtonLoading extends AppCompatButton {
    private boolean loading;
    private CharSequence label;

    public ButtonLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        // Repeated calls with the same value return early, so a second true cannot overwrite the
        // saved label with the loading text.
        if (loading == this.loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            label = getText();
            setText(R.string.label_loading);
        } else {
            setText(label);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean performClick() {
        return !loading && super.performClick();
    }
}
