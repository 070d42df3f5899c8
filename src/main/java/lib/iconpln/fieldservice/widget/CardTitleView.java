/*
 * Card header that inflates a layout holding a title, subtitle, action button, divider and main
 * container, then fills them from XML attributes. Reading the attributes, applying divider and
 * error styling, and wiring the button click happen only when the view is built with an
 * AttributeSet; otherwise the layout keeps its defaults. Later setters write straight to the child
 * views. The button click goes to whichever ButtonListener is registered at the moment of the
 * click.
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

public final class CardTitleView extends LinearLayout{
	private String title;
	private String subTitle;
	private String buttonTitle;
	private AttributeSet attrs;
	/**
	 * Null until setOnButtonClickListener is called; clicks before then do nothing.
	 */
	private ButtonListener btnListener;

	public interface ButtonListener {
		void onButtonClick(View view);
	}

	public CardTitleView(Context context) {
		super(context);
		Intrinsics.checkParameterIsNotNull(context, "context");

		init();
	}

	public CardTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(attrs, "attrs");

		// Must be stored before init runs, because init reads attrs to decide whether to apply any
		// attribute values.
		this.attrs = attrs;
		init();
	}

	public final void setOnButtonClickListener(ButtonListener btnListener) {
		Intrinsics.checkParameterIsNotNull(btnListener, "btnListener");

		this.btnListener = btnListener;
	}

	private void init(){
		View.inflate(getContext(), R.layout.layout_card_title, this);

		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(this.attrs, R.styleable.CardTitle, 0, 0);
			title = typedArray.getString (R.styleable.CardTitle_android_title);
			subTitle = typedArray.getString (R.styleable.CardTitle_ct_subtitle);
			buttonTitle = typedArray.getString (R.styleable.CardTitle_ct_button_title);
			// getString returns null for attributes that are absent, so each value is replaced
			// with an empty string before it is set.
			title = title == null ? "" : title;
			subTitle = subTitle == null ? "" : subTitle;
			buttonTitle = buttonTitle == null ? "" : buttonTitle;

			((TextView) findViewById(R.id.txt_card_title)).setText(this.title);
			((TextView) findViewById(R.id.txt_card_subtitle)).setText(this.subTitle);
			((TextView) findViewById(R.id.txt_card_button)).setText(this.buttonTitle);
			// The divider stays hidden unless ct_visible_divider is true.
			findViewById(R.id.view_divider_line).setVisibility(
					typedArray.getBoolean(R.styleable.CardTitle_ct_visible_divider, false) ?  View.VISIBLE : View.GONE );

			((LinearLayout) findViewById(R.id.layout_main)).
					setBackgroundResource( typedArray.getBoolean(R.styleable.CardTitle_ct_visible_error, false) ?
							R.drawable.background_rectangle_red_white : R.color.white);
			// Recycled after the last attribute read; the array must not be used after this point.
			typedArray.recycle();

			((TextView) findViewById(R.id.txt_card_button)).setOnClickListener(new OnClickListener() {
				@Override
				public final void onClick(View v) {
					// The listener is looked up on each click, so one registered after inflation
					// still receives clicks; the whole card is passed, not the button.
					if (btnListener != null)
						btnListener.onButtonClick(CardTitleView.this);
				}
			});
		}
	}

	/**
	 * Updates only the text view and leaves the title field read at inflation unchanged; getTitle
	 * reads from the view.
	 */
	public final void setTitle(String title){
		Intrinsics.checkParameterIsNotNull(title, "title");
		((TextView) findViewById(R.id.txt_card_title)).setText(title);
	}

	public final void setSubtitle(String subTitle){
		Intrinsics.checkParameterIsNotNull(subTitle, "subTitle");
		((TextView) findViewById(R.id.txt_card_subtitle)).setText(subTitle);
	}

	public final String getTitle(){
		return ((TextView) findViewById(R.id.txt_card_title)).getText().toString();
	}

	/**
	 * Takes a View visibility constant such as View.GONE and applies it to the button alone.
	 */
	public final void setButtonVisibility(int visibility){
		((TextView) findViewById(R.id.txt_card_button)).setVisibility(visibility);
	}

	/**
	 * Uses the same backgrounds as the ct_visible_error attribute: the
	 * background_rectangle_red_white drawable when true, the white color when false.
	 */
	public final void setErrorVisible(boolean errorVisible){
		((LinearLayout) findViewById(R.id.layout_main)).setBackgroundResource(errorVisible ?
				R.drawable.background_rectangle_red_white : R.color.white);
	}
}
