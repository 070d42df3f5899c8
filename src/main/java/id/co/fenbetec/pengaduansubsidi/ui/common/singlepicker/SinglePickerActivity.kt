/*
 * Shows a list of single-choice items passed in by the caller and returns the tapped one as the
 * activity result. A caller builds the launch intent with createIntent, which stores a string
 * resource id under "title" and the item list under "data". onCreate reads both back and fills the
 * adapter. A click on a non-null item puts that item under "item" in the result intent, sets
 * RESULT_OK and finishes.
 */
package id.co.fenbetec.pengaduansubsidi.ui.common.singlepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.DividerItemDecoration
import id.co.fenbetec.pengaduansubsidi.AppIds
import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.others.SinglePickerItemAbstract
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.applyLightStatusBar
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.setupToolbar
import lib.fenbetec.fieldservice.listener.RecyclerViewItemClickListener

class SinglePickerActivity : BaseActivity() {

    companion object {
        /**
         * The ArrayList goes through the Serializable overload of putExtra, so onCreate reads it
         * back with getSerializableExtra under the same "data" key.
         */
        fun createIntent(context: Context, @StringRes title: Int, data: ArrayList<SinglePickerItemAbstract>): Intent {
            val intent = Intent(context, SinglePickerActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("data", data)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_picker)
        applyLightStatusBar(this)

        //toolbar
        setupToolbar(this, findViewById(AppIds.ViewIds.toolbar))
        // If no "title" extra was given, the app_alias_name string is used instead.
        supportActionBar?.title = resources.getString(intent.getIntExtra("title", R.string.app_alias_name))

        val singlePickerAdapter = SinglePickerAdapter(this)
        val manager = LinearLayoutManager(this)
        singlePickerAdapter.setItemClickListener(object : RecyclerViewItemClickListener<Any?> {
            override fun itemClick(position: Int, item: Any?, viewType: Int) {
                // Only clicks reported with SinglePickerAdapter.viewType return a result; a null
                // item or any other view type leaves the picker open.
                val spia = item as SinglePickerItemAbstract?
                when (viewType) {
                    SinglePickerAdapter.viewType -> {
                        if (spia != null) {
                            val intent = Intent()
                            intent.putExtra("item", spia)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }

        })

        findViewById<RecyclerView>(AppIds.ViewIds.rv_single_picker).apply {
            adapter = singlePickerAdapter
            layoutManager = manager
            addItemDecoration(DividerItemDecoration(this@SinglePickerActivity, DividerItemDecoration.VERTICAL))
        }
        // Relies on the "data" list that createIntent put into the launch intent.
        val data = intent.getSerializableExtra("data") as ArrayList<SinglePickerItemAbstract>
        data.let {
            singlePickerAdapter.addAll(it)
        }

    }
}
