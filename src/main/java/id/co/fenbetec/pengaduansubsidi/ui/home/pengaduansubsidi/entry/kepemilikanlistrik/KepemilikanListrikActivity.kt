/*
 * Edits one electricity-ownership section of a complaint form. The section arrives and leaves as a
 * serializable Intent extra under the key "data". onCreate registers the required-field validator
 * and the view listeners, then creates the presenter and passes it the incoming section. User
 * choices on checkboxes and radio groups are sent to the presenter at once as string codes, and
 * the four text fields are read only when the save button passes validation.
 * navigateNextKepemilikan hands the section back to the calling activity as an OK result and
 * closes the screen.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kepemilikanlistrik

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import id.co.fenbetec.pengaduansubsidi.AppIds
import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.others.KepemilikanListrikSection
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator
import id.co.fenbetec.pengaduansubsidi.form.StringResolver
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.applyLightStatusBar
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.setupToolbar
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText

class KepemilikanListrikActivity : BaseActivity(), KepemilikanListrikView {
    /**
     * Assigned at the end of onCreate. Every listener below calls it, so no listener may fire
     * before that assignment.
     */
    lateinit var presenter: KepemilikanListrikPresenter
    /**
     * Holds the four input fields registered in onCreate and calls back only when they pass its
     * checks.
     */
    private lateinit var validator: RequiredFieldValidator
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kepemilikan_listrik)
        applyLightStatusBar(this)
        setupToolbar(this, findViewById(AppIds.ViewIds.toolbar) as Toolbar)
        validator = RequiredFieldValidator(this)
        // Runs only after validate() succeeds. The presenter receives the four field texts as
        // plain strings, in the order customer id, car, motorcycle, boat.
        validator.setCallback(object : RequiredFieldValidator.ValidationCallback {
            override fun onValidated() {
                presenter.submitKepemilikan(
                    (findViewById(AppIds.ViewIds.txt_id_pelanggan) as InputEditText).text.toString(),
                    (findViewById(AppIds.ViewIds.txt_mobil) as InputEditText).text.toString(),
                    (findViewById(AppIds.ViewIds.txt_motor) as InputEditText).text.toString(),
                    (findViewById(AppIds.ViewIds.txt_kapal) as InputEditText).text.toString()
                )
            }
        })
        // These are the same four fields the callback reads. The customer-id field is registered
        // whatever its current visibility.
        validator.addField(findViewById(AppIds.ViewIds.txt_id_pelanggan) as InputEditText?)
        validator.addField(findViewById(AppIds.ViewIds.txt_mobil) as InputEditText?)
        validator.addField(findViewById(AppIds.ViewIds.txt_motor) as InputEditText?)
        validator.addField(findViewById(AppIds.ViewIds.txt_kapal) as InputEditText?)
        (findViewById(AppIds.ViewIds.btn_simpan) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Saving goes through the validator, so a click with a failing field never reaches
                // submitKepemilikan.
                validator.validate()
            }
        })
        // The two checkboxes act as a pair: exactly one of them stays checked
        (findViewById(AppIds.ViewIds.cb_pelanggan_pln) as CheckBox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Checking this box records status "1", clears the other box, shows the
                // customer-id field and hides the non-PLN radio group.
                if (isChecked) {
                    presenter.setStatusListrik("1")
                    (findViewById(AppIds.ViewIds.cb_non_pelanggan_pln) as CheckBox).setChecked(false)
                    (findViewById(AppIds.ViewIds.txt_id_pelanggan) as InputEditText).setVisibility(View.VISIBLE)
                    (findViewById(AppIds.ViewIds.rg_non_pelanggan_pln) as RadioGroup).setVisibility(View.GONE)
                } else {
                    // When this box is unchecked and the other box is also unchecked, it re-checks
                    // itself, so the user cannot clear both. For example, a tap on the
                    // non-customer box clears this box through setChecked(false). By then the
                    // other box is already checked, so nothing is re-checked.
                    if (!(findViewById(AppIds.ViewIds.cb_non_pelanggan_pln) as CheckBox).isChecked()) {
                        (findViewById(AppIds.ViewIds.cb_pelanggan_pln) as CheckBox).setChecked(
                            true
                        )
                    }
                }
            }

        })
        (findViewById(AppIds.ViewIds.cb_non_pelanggan_pln) as CheckBox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Mirror of the customer listener: status "0", the customer-id field hidden and
                // the non-PLN radio group shown.
                if (isChecked) {
                    presenter.setStatusListrik("0")
                    (findViewById(AppIds.ViewIds.cb_pelanggan_pln) as CheckBox).setChecked(false)
                    (findViewById(AppIds.ViewIds.txt_id_pelanggan) as InputEditText).setVisibility(View.GONE)
                    (findViewById(AppIds.ViewIds.rg_non_pelanggan_pln) as RadioGroup).setVisibility(View.VISIBLE)
                } else {
                    // Same guard as the customer box. A direct uncheck is undone unless the
                    // customer box took over.
                    if (!(findViewById(AppIds.ViewIds.cb_pelanggan_pln) as CheckBox).isChecked()) {
                        (findViewById(AppIds.ViewIds.cb_non_pelanggan_pln) as CheckBox).setChecked(
                            true
                        )
                    }
                }
            }
        })
        (findViewById(AppIds.ViewIds.rg_non_pelanggan_pln) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    // Each checkedId is compared against the two radio button ids. Any other id,
                    // such as the -1 a cleared group reports, matches no branch and sends nothing.
                    when (checkedId) {
                        (findViewById(AppIds.ViewIds.radio_listrik_selain_pln) as RadioButton).id -> {
                            // The other-electricity-source option is sent as "0" and the
                            // no-electricity option as "1".
                            presenter.selectListrikOption("0")
                        }
                        (findViewById(AppIds.ViewIds.radio_tanpa_listrik) as RadioButton).id -> {
                            presenter.selectListrikOption("1")
                        }
                    }
                }

            })
        (findViewById(AppIds.ViewIds.rg_jenis_pengaduan) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    // The three complaint-type radios map to codes "1", "2" and "3". Any other id
                    // is ignored.
                    when (checkedId) {
                        (findViewById(AppIds.ViewIds.radio_jenis_pengaduan_1) as RadioButton).id -> {
                            presenter.setKdPengaduan("1")
                        }
                        (findViewById(AppIds.ViewIds.radio_jenis_pengaduan_2) as RadioButton).id -> {
                            presenter.setKdPengaduan("2")
                        }
                        (findViewById(AppIds.ViewIds.radio_jenis_pengaduan_3) as RadioButton).id -> {
                            presenter.setKdPengaduan("3")
                        }
                    }
                }
            })
        // Created after the listeners are registered, because the listeners reach the presenter
        // through this field only when they fire.
        presenter = KepemilikanListrikPresenterImpl()
        presenter.attachView(this)
        presenter.setStringUtils(StringResolver(this))
        // The cast is non-null, so the screen needs a KepemilikanListrikSection under "data" in
        // its starting Intent.
        presenter.setKepemilikanSection(intent.getSerializableExtra("data") as KepemilikanListrikSection)
    }

    /**
     * Fills the form from a section. Checking boxes and radios here fires the listeners set in
     * onCreate, so the presenter receives the matching codes again. The three vehicle counts are
     * always written with toString().
     */
    override fun showKepemilikanSection(data: KepemilikanListrikSection) {
        if (data.statusListrik != null) {
            // Only "1" and "0" select a box. Any other value leaves both boxes as they are.
            when (data.statusListrik) {
                "1" -> {
                    (findViewById(AppIds.ViewIds.cb_pelanggan_pln) as CheckBox).setChecked(true)
                    (findViewById(AppIds.ViewIds.txt_id_pelanggan) as InputEditText).setVisibility(
                        View.VISIBLE
                    )
                }
                "0" -> {
                    (findViewById(AppIds.ViewIds.cb_non_pelanggan_pln) as CheckBox).setChecked(true)
                    (findViewById(AppIds.ViewIds.rg_non_pelanggan_pln) as RadioGroup).setVisibility(
                        View.VISIBLE
                    )
                }
            }
        }

        if (data.idpel != null) {
            (findViewById(AppIds.ViewIds.txt_id_pelanggan) as InputEditText).setText(data.idpel)
        }

        if (data.listrikNonPln != null) {
            // A value of "1" checks the other-source radio. Its listener then calls
            // selectListrikOption("0"), so the stored "1" comes back to the presenter as option
            // "0".
            if (data.listrikNonPln == "1") {
                (findViewById(AppIds.ViewIds.radio_listrik_selain_pln) as RadioButton).setChecked(
                    true
                )
            }
        }
        if (data.tidakMemilikiListrik != null) {
            // A value of "1" checks the no-electricity radio, which reaches the presenter as
            // selectListrikOption("1").
            if (data.tidakMemilikiListrik == "1") {
                (findViewById(AppIds.ViewIds.radio_tanpa_listrik) as RadioButton).setChecked(
                    true
                )
            }
        }

        if (data.kdPengaduan != null) {
            // Codes outside "1" to "3" leave the complaint-type group unchanged.
            when (data.kdPengaduan) {
                "1" -> {
                    (findViewById(AppIds.ViewIds.radio_jenis_pengaduan_1) as RadioButton).setChecked(
                        true
                    )
                }
                "2" -> {
                    (findViewById(AppIds.ViewIds.radio_jenis_pengaduan_2) as RadioButton).setChecked(
                        true
                    )
                }
                "3" -> {
                    (findViewById(AppIds.ViewIds.radio_jenis_pengaduan_3) as RadioButton).setChecked(
                        true
                    )
                }
            }
        }
        (findViewById(AppIds.ViewIds.txt_motor) as InputEditText).setText(data.sepedaMotor.toString())
        (findViewById(AppIds.ViewIds.txt_mobil) as InputEditText).setText(data.mobil.toString())
        (findViewById(AppIds.ViewIds.txt_kapal) as InputEditText).setText(data.kapalMotor.toString())

    }

    override fun navigateNextKepemilikan(data: KepemilikanListrikSection) {
        // The result uses the same "data" key the section arrived under.
        val results = Intent()
        results.putExtra("data", data)
        // The result is set before finish() so that the caller receives it.
        setResult(Activity.RESULT_OK, results)
        finish()
    }

    companion object

}
