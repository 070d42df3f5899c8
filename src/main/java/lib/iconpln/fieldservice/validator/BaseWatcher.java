/*
 * Abstract base for text watchers that holds the watched view and an error callback, which
 * subclasses reach through protected getters. Its TextWatcher callbacks only reject null text
 * arguments and change nothing.
 */
package lib.iconpln.fieldservice.validator;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseWatcher implements TextWatcher {
	private final View view;
	private final ErrorListener listener;

	protected final View getView() {
		return view;
	}

	protected final ErrorListener getListener() {
		return listener;
	}

	/**
	 * Throws if view is null but accepts a null listener, so callers of getListener must handle
	 * null.
	 */
	public BaseWatcher(View view, ErrorListener listener) {
		super();
		Intrinsics.checkParameterIsNotNull(view, "view");
		this.view = view;
		this.listener = listener;
	}

	/**
	 * Leaves both view and listener null, so getView and getListener then return null.
	 */
	public BaseWatcher() {
		view = null;
		listener = null;
	}

	/**
	 * Callback that receives the view in error and a message to report.
	 */
	public interface ErrorListener{
		void setOnErrorListener(View view, String message);
	}

	/**
	 * Each default callback only null-checks its text argument, so a subclass may override just
	 * the callbacks it needs.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		Intrinsics.checkParameterIsNotNull(editable, "editable");
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
	}
}
