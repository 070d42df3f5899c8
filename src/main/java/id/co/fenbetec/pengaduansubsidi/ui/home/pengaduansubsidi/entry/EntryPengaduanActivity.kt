/*
 * Runs a complaint entry screen of five sections, each edited in its own activity started for a
 * result, with the entered data held by a presenter. Clicks on the five menu items go to the
 * presenter. The view's show methods then open the matching section screen, passing the current
 * section under the "data" extra and a per-section request code. When a section screen returns,
 * onActivityResult marks that menu item complete, hands the returned section to the presenter and
 * recomputes whether submit is enabled. Leaving the screen goes through a confirmation dialog and
 * the allowExit flag.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.Button
import id.co.fenbetec.pengaduansubsidi.AppIds
import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection
import id.co.fenbetec.pengaduansubsidi.data.model.others.IdentitasPelaporSection
import id.co.fenbetec.pengaduansubsidi.data.model.others.KepemilikanListrikSection
import id.co.fenbetec.pengaduansubsidi.data.model.others.PemanfaatanListrikSection
import id.co.fenbetec.pengaduansubsidi.data.model.others.PengaduanRequestModel
import id.co.fenbetec.pengaduansubsidi.data.model.others.SocialCardSection
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.applyLightStatusBar
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah.idrumahtangga.IdRumahTanggaActivity
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.identitaspelapor.IdentitasPelaporActivity
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kartusosial.KartuSosialActivity
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kepemilikanlistrik.KepemilikanListrikActivity
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.pemanfaatanlistrik.PemanfaatanListrikActivity
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.setupToolbar
import id.co.fenbetec.pengaduansubsidi.widget.InfoDialog
import id.co.fenbetec.pengaduansubsidi.widget.ItemCompletedMenu

class EntryPengaduanActivity : BaseActivity(), EntryPengaduanView {

    /**
     * Sends the section under the "data" key; onActivityResult reads it back from the same key
     * when identityRequestCode returns.
     */
    override fun showIdentitasPelapor(data: IdentitasPelaporSection) {
        startActivityForResult(
            Intent(applicationContext, IdentitasPelaporActivity::class.java ).apply {
                putExtra("data", data)
            }, identityRequestCode)
    }

    override fun showKepemilikanListrik(data: KepemilikanListrikSection) {
        startActivityForResult(
            Intent(applicationContext, KepemilikanListrikActivity::class.java ).apply {
                putExtra("data", data)
            }, ownershipRequestCode)
    }

    override fun showPemanfaatanListrik(data: PemanfaatanListrikSection) {
        startActivityForResult(
            Intent(applicationContext, PemanfaatanListrikActivity::class.java ).apply {
                putExtra("data", data)
            }, usageRequestCode)
    }

    /**
     * Opens IdRumahTanggaActivity, not a screen named after the member section; its result must
     * still come back under memberRequestCode to be recognised.
     */
    override fun showAnggotaRumah(data: AnggotaRumahSection) {
        startActivityForResult(
            Intent(applicationContext, IdRumahTanggaActivity::class.java ).apply {
            putExtra("data", data)
        }, memberRequestCode)
    }

    override fun showSocialCard(data: SocialCardSection) {
        startActivityForResult(
            Intent(applicationContext, KartuSosialActivity::class.java ).apply {
            putExtra("data", data)
        }, cardRequestCode)
    }

    /**
     * Assigned in onCreate; reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: EntryPengaduanPresenter

    // Set once the user has confirmed leaving, so the next back press closes the screen
    var allowExit:Boolean = false
    /**
     * onActivityResult picks the section by equality with these codes, so the five values must
     * stay distinct.
     */
    companion object {
        // Request codes for the section screens
        private var identityRequestCode = 100
        private var ownershipRequestCode = 200
        private var usageRequestCode = 300
        private var memberRequestCode = 400
        private var cardRequestCode = 500

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entry_subsidi)
        applyLightStatusBar(this)
        val toolbar =findViewById<Toolbar>(AppIds.ViewIds.toolbar)
        setupToolbar(this, toolbar)
        findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_reporter_identity).setOnClickListener {
            presenter.showIdentitasPelapor()
        }
        findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_electricity_ownership).setOnClickListener {
            presenter.showKepemilikanListrik()
        }
        findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_electricity_usage).setOnClickListener {
            presenter.showPemanfaatanListrik()
        }
        findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_member).setOnClickListener {
            presenter.showAnggotaRumah()
        }
        findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_card).setOnClickListener {
            presenter.showSocialCard()
        }
        findViewById<Button>(AppIds.ViewIds.btn_submit).setOnClickListener {
            presenter.submit()
        }
        // The click listeners above read presenter only when clicked, which happens after onCreate
        // returns, so assigning it here still comes before any use. The view is attached before
        // restoreDraft runs.
        presenter = EntryPengaduanPresenterImpl()
        presenter.attachView(this)
        presenter.restoreDraft()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed section screen leaves every completion flag and the presenter data
        // unchanged, and skips updateSubmitButton.
        if (resultCode != Activity.RESULT_OK){
            return
        }
        // Each branch marks one menu item complete and passes the returned section to its
        // presenter setter.
        if (requestCode == identityRequestCode){
            findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_reporter_identity).isCompleted = true
            presenter.setIdentitasPelapor(data?.getSerializableExtra("data") as IdentitasPelaporSection)
        } else if(requestCode == ownershipRequestCode) {
            findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_electricity_ownership).isCompleted = true
            presenter.setKepemilikanListrik(data?.getSerializableExtra("data") as KepemilikanListrikSection)
        } else if(requestCode == usageRequestCode) {
            findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_electricity_usage).isCompleted = true
            presenter.setPemanfaatanListrik(data?.getSerializableExtra("data") as PemanfaatanListrikSection)
        } else if(requestCode == memberRequestCode ) {
            findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_member).isCompleted = true
            presenter.setAnggotaRumah(data?.getSerializableExtra("data") as AnggotaRumahSection)
        } else if(requestCode == cardRequestCode ) {
            findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_card).isCompleted = true
            presenter.setSocialCard(data?.getSerializableExtra("data") as SocialCardSection)
        }
        // Runs even for an unrecognised request code; it only re-reads the current flags.
        updateSubmitButton()
    }

    // Submitting is only possible once every section is completed
    private fun updateSubmitButton() {
        // Reads completion from the menu widgets' isCompleted flags, not from presenter data. For
        // example, four completed items and one incomplete card item give false, so the button
        // stays disabled.
        val btnSubmit = findViewById<Button>(AppIds.ViewIds.btn_submit)
         btnSubmit.isEnabled =
             findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_reporter_identity).isCompleted &&
             findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_electricity_ownership).isCompleted &&
             findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_electricity_usage).isCompleted &&
             findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_member).isCompleted &&
             findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_card).isCompleted
    }


    /**
     * Shows a single OK dialog with no cancel text; confirming goes through the exit path in
     * onBackPressed.
     */
    override fun showMessageAndClose(msg: String) {
        val dialog = InfoDialog()
        dialog.message = msg
        dialog.okText = resources.getString(R.string.action_ok)
        dialog.okCallback = object : InfoDialog.InfoDialogCallback {
            override fun onConfirm() {
                // Must be set before onBackPressed, or the override would show the draft prompt
                // instead of closing.
                allowExit = true
                onBackPressed()
            }
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Works in two passes. The first press (allowExit false) only shows the draft dialog. Either
     * dialog button sets allowExit to true and calls onBackPressed again, which then reaches super
     * and closes the screen.
     */
    override fun onBackPressed() {
        if (allowExit){
            super.onBackPressed()
            return
        }
        val dialog = InfoDialog()
        dialog.message = getString(R.string.msg_save_as_draft)
        dialog.okText = resources.getString(R.string.action_ok)
        dialog.cancelText = resources.getString(R.string.action_no)
        dialog.okCallback = object : InfoDialog.InfoDialogCallback {
            override fun onConfirm() {
                // Saves the draft first, so the entered sections are stored before the screen
                // closes.
                presenter.saveDraft()
                allowExit = true
                onBackPressed()
            }
        }
        dialog.cancelCallback = object : InfoDialog.InfoDialogCallback {
            override fun onConfirm() {
                // Choosing "no" discards any stored draft before closing.
                presenter.clearDraft()
                allowExit = true
                onBackPressed()
            }
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Marks sections complete by testing one field per section for null or emptiness; it only ever
     * sets flags to true and never clears one. For example, a model with kab set and an empty
     * anggotaRumah list marks identity complete and leaves member as it was.
     */
    override fun showPengaduanRequest(data: PengaduanRequestModel) {
        if (data.identitasPelaporSection.kab != null) {
            findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_reporter_identity).isCompleted = true
        }
        if (data.kepemilikanListrikSection.idpel != null){
            findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_electricity_ownership).isCompleted = true
        }
        if (data.pemanfaatanListrikSection.ac != null){
            findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_electricity_usage).isCompleted = true
        }
        if (data.anggotaRumahSection.anggotaRumah.isNotEmpty()){
            findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_member).isCompleted = true
        }
        // Either card field being non-null is enough to mark the card section complete.
        if (data.socialCardSection.jenisKartu != null){
            findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_card).isCompleted = true
        }
        if (data.socialCardSection.kepemilikanKartu != null){
            findViewById<ItemCompletedMenu>(AppIds.ViewIds.icm_card).isCompleted = true
        }
        // Recomputed so that a model with all five sections present enables submit straight away.
        updateSubmitButton()
    }
}
