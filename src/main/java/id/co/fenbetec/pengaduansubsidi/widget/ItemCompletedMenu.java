package id.co.fenbetec.pengaduansubsidi.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import id.co.fenbetec.pengaduansubsidi.R;

/**
 * A menu row that shows its label (android:text) and a done mark once completed.
 */
public class ItemCompletedMenu extends AppCompatTextView {
    private boolean completed;

    public ItemCompletedMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, completed ? R.drawable.ic_checklist_green : 0, 0);
    }
}
