/*
 * Inflates one item_single_picker row per item and writes the item's itemPicker text into the
 * row's single TextView. Each holder gets the adapter's listener when it is created. A tap goes
 * from the holder straight to that listener with the row's position and data.
 */
package id.co.fenbetec.pengaduansubsidi.ui.common.singlepicker

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.others.SinglePickerItemAbstract
import lib.fenbetec.fieldservice.adapter.BaseAdapter
import lib.fenbetec.fieldservice.adapter.BaseHolder
import lib.fenbetec.fieldservice.listener.RecyclerViewItemClickListener

/**
 * Rows of SinglePickerItemAbstract showing getItemPicker(); a tap on a row reports viewType.
 */
class SinglePickerAdapter(private val context: Context) : BaseAdapter() {

    companion object {
        /**
         * Listeners compare the reported type against this constant, so changing it means changing
         * every place that handles this adapter's clicks.
         */
        const val viewType = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_single_picker, parent, false)
        return SinglePickerHolder(listener, itemView)
    }

    override fun bindViewHolder(holder: BaseHolder<*>, data: Any?) {
        // A null item, or an item whose itemPicker is null, leaves the row's text empty. An item
        // of any other class throws ClassCastException at the cast.
        holder.itemView.findViewById<TextView>(R.id.txt_item_picker).text = (data as SinglePickerItemAbstract?)?.itemPicker
    }

    class SinglePickerHolder(listener: RecyclerViewItemClickListener<in SinglePickerItemAbstract>, itemView: View) :
        BaseHolder<SinglePickerItemAbstract>(listener, itemView) {

        override fun onClick(view: View) {
            // dataPosition and data come from BaseHolder; the third argument is the constant 0 for
            // every row.
            listener.itemClick(dataPosition, data, viewType)
        }
    }
}
