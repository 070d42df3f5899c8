/*
 * Adds two shorthands over the EditText API. addTextWatcher registers a TextWatcher, and
 * setDrawableRight puts a drawable on the right while clearing the left, top and bottom ones.
 */
package id.co.fenbetec.pengaduansubsidi.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The app's text field.
 */
public class InputEditText extends TextInputEditText {

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTextWatcher(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }

    public void setDrawableRight(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
