/*
 * Lets the user build the list of household members for one section. The section arrives in the
 * "data" extra and is sent back to the caller under the same key. The presenter holds the logic:
 * this activity passes it button taps and picker results, and the overridden view methods show or
 * return what it hands over. New members come from AnggotaRumahPickerActivity under request code
 * 200, and each is added to both the adapter and the presenter.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.IjazahResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KedudukanResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.StatusBekerjaResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahDto
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity
import id.co.fenbetec.pengaduansubsidi.form.StringResolver
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.applyLightStatusBar
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.setupToolbar
import kotlinx.android.synthetic.main.activity_anggota_rumah.*
import lib.fenbetec.fieldservice.listener.RecyclerViewItemClickListener

class AnggotaRumahActivity : BaseActivity(), AnggotaRumahView {

    companion object {
    }

    lateinit var presenter: AnggotaRumahPresenter
    /**
     * Assigned only in showMembers, which builds a new adapter on each call, so the save button
     * and the picker result both need showMembers to have run first.
     */
    lateinit var adapter: AnggotaRumahAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anggota_rumah)

        applyLightStatusBar(this)
        setupToolbar(this, toolbar)

        presenter = AnggotaRumahPresenterImpl()
        presenter.attachView(this)
        // The launching intent must carry an AnggotaRumahSection under "data", or this cast
        // throws.
        val data = intent.getSerializableExtra("data") as AnggotaRumahSection
        presenter.showSection(data)

        presenter.setStringUtils(StringResolver(this))
        presenter.refreshList()


        btn_add_member.setOnClickListener({
            presenter.showList()
        })

        btn_simpan.setOnClickListener {
            // With no members, saving stops at a message and the presenter is not called.
            if (adapter.list.isEmpty()) {
                showMessage(getString(R.string.message_anggota_keluarga_min))
                return@setOnClickListener
            }
            presenter.showEmptyState()
        }
    }

    override fun showMembers(data: ArrayList<AnggotaRumahDto>) {

        val context = this

        adapter = AnggotaRumahAdapter(context)
        // Only taps reported with VIEW_TYPE remove a member, and the removal goes through the
        // presenter by position.
        adapter.setItemClickListener(RecyclerViewItemClickListener<Any?> { position, item, viewType ->
            if (viewType == AnggotaRumahAdapter.VIEW_TYPE) {
                presenter.removeItem(position)
            }
        })
        rv_member.adapter = adapter
        rv_member.layoutManager = LinearLayoutManager(this)
        rv_member.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        adapter.addAll(data)
    }

    override fun showDropdownOptions(ijazah: List<IjazahResponseDto>, statusBekerja: List<StatusBekerjaResponseDto>, kedudukan: List<KedudukanResponseDto>) {
        val intent = Intent(this, AnggotaRumahPickerActivity::class.java)
        // The lists are copied into ArrayList so they can be put as Serializable extras.
        intent.putExtra("ijazah_data", ArrayList(ijazah))
        intent.putExtra("status_bekerja", ArrayList(statusBekerja))
        intent.putExtra("kedudukan_data", ArrayList(kedudukan))
        // Code 200 routes the picker's reply to the matching branch in onActivityResult.
        startActivityForResult(intent, 200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                // The cast throws if the reply has no intent or no AnggotaRumahDto under "data".
                val getItem = data?.getSerializableExtra("data") as AnggotaRumahDto
                adapter.add(getItem)
                // The member is added to both the adapter and the presenter so the two lists stay
                // in step.
                presenter.addItem(getItem)
            }
        }
    }

    override fun showSectionData(data: AnggotaRumahSection) {
        val intent = Intent()
        // The section goes back under "data", the key it arrived with, before the activity
        // finishes.
        intent.putExtra("data", data)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
