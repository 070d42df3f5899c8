/*
 * Button-like layout that shows an icon text and a label and keeps its own enabled flag and click
 * listener. XML attributes set the enabled flag, icon and label. Only in that case is a click
 * handler installed on the main container; it forwards to the listener stored by
 * setOnClickListener and passes this view. applyEnability copies the flag to the container and
 * both text views, both on inflation and on each setEnabled call.
 */
package lib.iconpln.fieldservice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import lib.iconpln.fieldservice.R;

public final class IconLabelButton extends LinearLayout{
    private String icon;
    private String label;
    private AttributeSet attrs;
    /**
     * Stays false when built from a context alone, since that path neither reads attributes nor
     * applies the flag.
     */
    private boolean isEnable;
    private View.OnClickListener listener;

    public IconLabelButton(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        init();
    }

    public IconLabelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");

        this.attrs = attrs;
        init();
    }

    /**
     * Stores the listener instead of registering it on this view. The container's handler calls
     * it, so clicks reach it only when the view was built with attributes.
     */
    @Override
    public final void setOnClickListener(OnClickListener  listener) {
        this.listener = listener;
    }

    private void init(){
        View.inflate(getContext(), R.layout.view_icon_label_button, this);

        if (attrs != null) {
        TypedArray typedArray = getContext().obtainStyledAttributes(this.attrs, R.styleable.IconLabelButton, 0, 0);
            // android:enabled defaults to true, so the button is enabled unless the XML sets it
            // otherwise.
            this.isEnable =  typedArray.getBoolean (R.styleable.IconLabelButton_android_enabled, true);
            this.icon = typedArray.getString (R.styleable.IconLabelButton_ilb_icon);
            this.label = typedArray.getString (R.styleable.IconLabelButton_ilb_label);
            typedArray.recycle();
            // Values for absent attributes come back null and are replaced with empty strings.
            this.icon = this.icon == null ? "" : this.icon;
            this.label = this.label == null ? "" : this.label;

            ((TextView) findViewById(R.id.txt_icon)).setText(this.icon);
            ((TextView) findViewById(R.id.txt_label)).setText(this.label);

            // Runs after the texts are set, so the container and both texts take the attribute's
            // state right from inflation.
            applyEnability();

            ((LinearLayout) findViewById(R.id.layout_main)).setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The listener is read on each click, so it may be set after inflation.
                    if (listener != null)
                        listener.onClick(IconLabelButton.this);
                }
            });
        }
    }

    /**
     * Sets both clickable and enabled on the container, and enabled on the two text views so that
     * any state-dependent styling on them follows the flag.
     */
    private void applyEnability() {
        ((LinearLayout) findViewById(R.id.layout_main)).setClickable(isEnable);
        ((LinearLayout) findViewById(R.id.layout_main)).setEnabled(isEnable);
        ((TextView) findViewById(R.id.txt_icon)).setEnabled(isEnable);
        ((TextView) findViewById(R.id.txt_label)).setEnabled(isEnable);
    }

    /**
     * Does not call the superclass, so this view's own enabled state is left as it was; only the
     * stored flag and the children change.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        this.isEnable = enabled;
        applyEnability();
    }

    /**
     * Updates the stored icon and the icon text view together.
     */
    public final void setIcon(String strIcon){
        Intrinsics.checkParameterIsNotNull(strIcon, "strIcon");
        this.icon = strIcon;
        ((TextView) findViewById(R.id.txt_icon)).setText(icon == null ? "" : icon);
    }

    public final void setLabel(String strLabel){
        Intrinsics.checkParameterIsNotNull(strLabel, "strLabel");
        this.label = strLabel;
        ((TextView) findViewById(R.id.txt_label)).setText(label == null ? "" : label);
    }
}
