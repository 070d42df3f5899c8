/*
 * Wraps an EditText inside a TextInputLayout so that one view can be set up from XML attributes
 * and read or written as plain text. Every constructor inflates the child layout first and then
 * applies the attributes, so txtValue and mTxtInputLayout are set before any other member runs.
 * The hint and error live on the layout, while text, input limits and editability live on
 * txtValue.
 */
package lib.iconpln.fieldservice.widget

import android.content.Context
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText

import lib.iconpln.fieldservice.R
import lib.iconpln.fieldservice.validator.BaseWatcher

class LabelValueEditText : TextInputLayout {

    /**
     * Always this same view once bindView has run; it is kept as a separate reference for the hint
     * and error calls.
     */
    internal var mTxtInputLayout: TextInputLayout? = null

    /**
     * The EditText that the inflated layout added to this TextInputLayout; members that use it
     * with !! throw if the layout holds no EditText.
     */
    var txtValue: EditText? = null
        internal set

    var valueText: String
        get() = txtValue!!.text.toString()
        set(text) {
            txtValue!!.setText(text)
        }

    /**
     * An error set to an empty string counts as no error here, which is what applyAttributeSet
     * sets when no lvt_error attribute is given.
     */
    val isError: Boolean
        get() = !TextUtils.isEmpty(mTxtInputLayout!!.error)

    constructor(context: Context) : super(context) {
        bindView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bindView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bindView(context, attrs)
    }

    private fun bindView(context: Context, attrs: AttributeSet?) {
        // Inflation must come first, because editText only becomes available after the child
        // layout adds its EditText to this view.
        View.inflate(getContext(), R.layout.view_label_value_edit_text, this)
        mTxtInputLayout = this
        txtValue = editText
        applyAttributeSet(context, attrs)
    }

    private fun applyAttributeSet(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.label_value_textview)
        val value = a.getString(R.styleable.label_value_textview_android_text)
        val hint = a.getString(R.styleable.label_value_textview_android_hint)
        val error = a.getString(R.styleable.label_value_textview_lvt_error)
        // Missing attributes fall back to multi-line input, one visible line and the
        // max_char_default integer resource as the length cap.
        val inputType = a.getInt(R.styleable.label_value_textview_android_inputType,
                InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        val maxLine = a.getInt(R.styleable.label_value_textview_android_maxLines, 1)
        val maxChars = a.getInt(R.styleable.label_value_textview_android_maxLength, context.resources.getInteger(R.integer.max_char_default))
        val isEditable = a.getBoolean(R.styleable.label_value_textview_android_editable, true)


        txtValue!!.setText(value ?: "")
        mTxtInputLayout!!.hint = hint ?: ""
        txtValue!!.inputType = inputType
        txtValue!!.maxLines = maxLine
        // Replaces any filters already on the field with this single length cap.
        txtValue!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxChars))

        setErrorText(error ?: "")
        setEditable(isEditable)
        // All attribute reads happen above, before the TypedArray is recycled.
        a.recycle()
    }

    /**
     * Only blocks user interaction; valueText can still change the text from code.
     */
    fun setEditable(isEditable: Boolean) {
        txtValue!!.isClickable = isEditable
        txtValue!!.isFocusable = isEditable
        txtValue!!.isCursorVisible = isEditable
    }

    /**
     * Sets the hint on the EditText itself, unlike the XML hint, which applyAttributeSet puts on
     * the layout.
     */
    fun setHintText(text: String) {
        txtValue!!.hint = text
    }

    fun setErrorText(text: String) {
        mTxtInputLayout!!.error = text
    }

    fun removeHintTextInputLayout() {
        mTxtInputLayout!!.isHintEnabled = false
    }

    /**
     * Each call stacks another watcher rather than replacing earlier ones. After BaseWatcher's own
     * handling, the listener receives this whole view, not the EditText.
     */
    fun addTextWatcher(changeListener: TextChangeListener) {
        txtValue!!.addTextChangedListener(object : BaseWatcher(this, null) {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                changeListener.onTextChanged(this@LabelValueEditText, editable)
            }
        })
    }


    fun addValidator(listener: BaseWatcher) {
        txtValue!!.addTextChangedListener(listener)
    }

    interface TextChangeListener {
        fun onTextChanged(view: View, text: Editable)
    }
}
