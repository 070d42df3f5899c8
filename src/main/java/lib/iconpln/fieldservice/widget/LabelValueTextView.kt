/*
 * Shows a label and a value as two TextViews, choosing one of two inflated layouts by the
 * lvt_isMatchParent attribute. Both text properties look the child views up by id on every access
 * instead of caching them.
 */
package lib.iconpln.fieldservice.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import lib.iconpln.fieldservice.R

class LabelValueTextView : LinearLayout {
    internal var mLayout: LinearLayout? = null
    /**
     * Setting null shows an empty label, and the getter always returns a non-null string.
     */
    var labelText: String?
        get() {
            val label = findViewById(R.id.txt_label) as TextView?
            return label!!.text.toString()
        }
        set(text) {
            val label = findViewById(R.id.txt_label) as TextView?
            label!!.text = text ?: ""
        }

    var valueText: String?
        get() {
            val value = findViewById(R.id.txt_value) as TextView?
            return value!!.text.toString()
        }
        set(text) {
            val value = findViewById(R.id.txt_value) as TextView?
            value!!.setText(text ?: "")
        }

    /**
     * The only constructor needs an AttributeSet, so this view can only be created with
     * attributes, as when inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.label_value_textview)
        var label = a.getString(R.styleable.label_value_textview_lvt_label)
        var value = a.getString(R.styleable.label_value_textview_android_text)
        val isMatchParent = a.getBoolean(R.styleable.label_value_textview_lvt_isMatchParent, false)

        if (label == null) label = ""
        if (value == null) value = ""

        val layout: Int
        // For example, lvt_isMatchParent="true" selects the horizontal_edge layout; when the
        // attribute is absent it defaults to false and the plain layout is used.
        if (isMatchParent)
            layout = R.layout.view_label_value_textview_horizontal_edge
        else
            layout = R.layout.view_label_value_textview

        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflater returns the root, so mLayout refers to this
        // LinearLayout itself.
        mLayout = inflater.inflate(layout, this, true) as LinearLayout

        val txtLabel = findViewById(R.id.txt_label) as TextView?
        txtLabel!!.text = label
        val txtValue = findViewById(R.id.txt_value) as TextView?
        txtValue!!.text = value
        a.recycle()
    }
}
