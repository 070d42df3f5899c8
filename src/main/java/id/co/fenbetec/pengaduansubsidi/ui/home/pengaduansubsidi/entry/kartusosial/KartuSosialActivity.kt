/*
 * Screen where the user states card ownership and, when a card is owned, picks its type, enters
 * its number and uploads a photo of it. The activity forwards clicks and checkbox changes to a
 * presenter, which calls back through showJenisKartuList, showSocialCard, showUploadSuccess and
 * navigateNextSocialCard. The section arrives in the launching intent under "data" and goes back
 * under the same key when the screen finishes. Two checkbox listeners keep cb_punya and
 * cb_tidak_punya exclusive, and a validator controls saving.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kartusosial

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.DividerItemDecoration
import android.view.View
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.JenisKartuDto
import id.co.fenbetec.pengaduansubsidi.data.model.others.SinglePickerItemAbstract
import id.co.fenbetec.pengaduansubsidi.data.model.others.SocialCardSection
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity
import id.co.fenbetec.pengaduansubsidi.ui.common.singlepicker.SinglePickerAdapter
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator
import id.co.fenbetec.pengaduansubsidi.form.StringResolver
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.applyLightStatusBar
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.setupToolbar
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText
import java.io.File
import kotlinx.android.synthetic.main.activity_kartu_sosial.*
import kotlinx.android.synthetic.main.layout_bottomsheet_list.view.*
import lib.fenbetec.fieldservice.listener.RecyclerViewItemClickListener

class KartuSosialActivity : BaseActivity(), View.OnClickListener, KartuSosialView {
    /**
     * Both are assigned in onCreate; the checkbox and validator listeners read presenter, so none
     * of their events may fire before the presenter assignment.
     */
    lateinit var validator: RequiredFieldValidator
    lateinit var presenter: KartuSosialPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kartu_sosial)

        applyLightStatusBar(this)
        setupToolbar(this, toolbar)

        txt_social_card.setOnClickListener(this)
        txt_kartu.setOnClickListener(this)
        btn_simpan.setOnClickListener(this)

        cb_punya.setOnCheckedChangeListener(PunyaCheckedListener(this))
        cb_tidak_punya.setOnCheckedChangeListener(TidakPunyaCheckedListener(this))

        // Save reaches the presenter only through this validator: both registered fields must be
        // filled before the callback submits the card number.
        validator = RequiredFieldValidator(this)
        validator.setCallback(CardNumberValidatorListener(this))
        validator.addField(txt_card_number)
        validator.addField(txt_social_card)

        presenter = KartuSosialPresenterImpl()
        presenter.attachView(this)

        // The launching intent must carry a SocialCardSection under "data"; a missing extra fails
        // this cast and the screen cannot open.
        presenter.setSocialCardSection(intent.getSerializableExtra("data") as SocialCardSection)

        presenter.apply {

            loadJenisKartu()
            setStringUtils(StringResolver(this@KartuSosialActivity))
        }
    }

    override fun onClick(v: View?) {
        // Views are matched against the synthetic view properties; clicks from any other view fall
        // through with no effect.
        when(v){
            txt_social_card -> {
                presenter.showJenisKartuList()
            }
            txt_kartu -> {
                // The photo step requests camera and both storage permissions; it continues only
                // when all three are granted, and a denied or partial grant leaves the screen
                // unchanged.
                Dexter.withActivity(this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(object: MultiplePermissionsListener{
                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                        if (report?.areAllPermissionsGranted() == true) {
                            b.a.a.b.a(this@KartuSosialActivity, "")
                        }

                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>?,
                        token: PermissionToken?
                    ) {
                        token?.continuePermissionRequest()
                    }
                }).check()
            }
            btn_simpan -> {
                validator.validate()
            }
        }
    }

    /**
     * Shows the card types in a bottom sheet list; choosing an item writes its nama into
     * txt_social_card, hands it to the presenter and closes the sheet. Each call builds a new
     * dialog and adapter.
     */
    override fun showJenisKartuList(data: List<JenisKartuDto>) {
        val dialog = BottomSheetDialog(this)
        val layoutView = layoutInflater.inflate(R.layout.layout_bottomsheet_list, null)
        val adapter = SinglePickerAdapter(this)
        val arrayList: ArrayList<SinglePickerItemAbstract> = ArrayList(data)
        adapter.addAll(arrayList)
        adapter.setItemClickListener(object : RecyclerViewItemClickListener<Any?> {
            override fun itemClick(position: Int, data: Any?, viewType: Int) {
                val selectedItem = data as SinglePickerItemAbstract?
                if (viewType == SinglePickerAdapter.viewType){
                    val selected = selectedItem as JenisKartuDto
                    txt_social_card.setText(selected.nama)
                    presenter.setJenisKartu(selected)
                    dialog.dismiss()
                }
            }

        })

        layoutView.recycler_view.layoutManager = LinearLayoutManager(this)
        layoutView.recycler_view.adapter = adapter
        layoutView.recycler_view.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        with(dialog){
            setContentView(layoutView)
            show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is passed on with a callback; when it yields a non-null file, the image is
        // compressed as JPEG within a 640 by 480 limit into the public Pictures folder and that
        // file is uploaded. A null file uploads nothing.
        b.a.a.b.a(requestCode, resultCode, data, this, object : b.a.a.a() {
            override fun a(file: File?) {
                file?.let {
                    val compressedImage = id.zelory.compressor.Compressor(this@KartuSosialActivity)
                        .setMaxWidth(640)
                        .setMaxHeight(480)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath)
                        .compressToFile(it)

                    presenter.uploadKartu(compressedImage)
                }
            }
        })
    }

    override fun showUploadSuccess() {
        txt_kartu.setDrawableRight(resources.getDrawable(R.drawable.ic_checklist_green))
    }

    override fun showSocialCard(data: SocialCardSection) {
        // A null ownership value returns early and leaves both boxes unchecked; any value other
        // than "1" or "0" is likewise ignored.
        when(data.kepemilikanKartu ?: return){
            "1" -> {
                // Checking this box also fires PunyaCheckedListener, which records "1" in the
                // presenter and unchecks cb_tidak_punya.
                cb_punya.isChecked = true
                layout_kartu.visibility = View.VISIBLE
                txt_social_card.setText(data.jenisKartu?.name)
                txt_card_number.setText(data.noKartu)

                // The checkmark is shown for any section with ownership "1", without checking any
                // upload here.
                txt_kartu.setDrawableRight(resources.getDrawable(R.drawable.ic_checklist_green))
            }
            "0" -> {
                cb_tidak_punya.isChecked = true
            }
        }
    }

    /**
     * Returns the edited section to the caller with RESULT_OK under the same "data" key used on
     * entry, then closes the screen.
     */
    override fun navigateNextSocialCard(data: SocialCardSection) {
        val i = Intent().apply { putExtra("data", data as java.io.Serializable) }
        setResult(Activity.RESULT_OK, i)
        finish()
    }

    companion object
}
