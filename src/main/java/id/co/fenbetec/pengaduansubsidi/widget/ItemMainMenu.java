package id.co.fenbetec.pengaduansubsidi.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A menu row that shows its label (android:text).
 */
public class ItemMainMenu extends AppCompatTextView {

    public ItemMainMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
