/*
 * Lets the user enter one household member and hands it back to the caller as a Serializable
 * AnggotaRumahDto under the "data" extra with RESULT_OK. The three option lists arrive as intent
 * extras. Tapping the education, work-status or kedudukan field opens SinglePickerActivity with a
 * copy of the matching list, and onActivityResult uses the request code to route the picked item
 * back, storing its id in the shared DTO and showing its nama in the field. Gender comes from the
 * radio group, while the name and NIK are read from their fields only once the validator calls
 * back on save.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import id.co.fenbetec.pengaduansubsidi.AppIds
import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.IjazahResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KedudukanResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.StatusBekerjaResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahDto
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.applyLightStatusBar
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity
import id.co.fenbetec.pengaduansubsidi.ui.common.singlepicker.SinglePickerActivity
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.setupToolbar
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText
import java.io.Serializable

class AnggotaRumahPickerActivity : BaseActivity() {

    /**
     * Request codes sent with startActivityForResult; each value is distinct, so onActivityResult
     * can tell which picker returned.
     */
    companion object {
        const val REQUEST_IJAZAH_FLAG = 0
        const val REQUEST_STATUS_BEKERJA = 1
        const val REQUEST_KEDUDUKAN = 2
    }

    /**
     * Option lists read from the launching intent at the end of onCreate; each picker receives a
     * copy of one of them.
     */
    lateinit var ijazahList: ArrayList<IjazahResponseDto>
    lateinit var statusBekerjaList: ArrayList<StatusBekerjaResponseDto>
    lateinit var kedudukanList: ArrayList<KedudukanResponseDto>

    /**
     * Built in onCreate over the five text fields; clicking the save button runs its validate
     * method.
     */
    lateinit var validator: RequiredFieldValidator
    /**
     * Collects the member as choices are made. The radio group sets jenisKelamin, the picker
     * results set ijazah, bekerja and pekerjaan, and nama and nik are copied only on save. It is
     * kept in the instance state, so the choices outlive a recreation of the screen.
     */
    private var anggotaRumah = AnggotaRumahDto()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the DTO saved under the "data" key in onSaveInstanceState, so a recreation
        // keeps earlier picks and the gender choice.
        savedInstanceState?.let { anggotaRumah = it.getSerializable("data") as AnggotaRumahDto }
        setContentView(R.layout.activity_anggota_rumah_picker)
        applyLightStatusBar(this)
        setupToolbar(this, findViewById(AppIds.ViewIds.toolbar))

        validator = RequiredFieldValidator(this)
        validator.setCallback(object : RequiredFieldValidator.ValidationCallback {
            // Called by the validator after save is pressed, then checks gender separately because
            // the radio group is not a registered field.
            override fun onValidated() {
                if (anggotaRumah.jenisKelamin.isNullOrEmpty()) {
                    showMessage(getString(R.string.message_jenis_kelamin_required))
                } else {
                    // Nama and nik are copied only at this point, so text typed into those fields
                    // never reaches the DTO until the save succeeds.
                    anggotaRumah.nama = findViewById<InputEditText>(AppIds.ViewIds.txt_nama_anggota).text.toString()
                    anggotaRumah.nik = findViewById<InputEditText>(AppIds.ViewIds.txt_nik).text.toString()
                    val result = Intent()
                    // Returned under the same "data" key that is used for the saved instance
                    // state.
                    result.putExtra("data", anggotaRumah as Serializable)
                    setResult(RESULT_OK, result)
                    finish()
                }
            }
        })

        // Registers the five text fields; the three picker fields only get text when a picker
        // returns a choice.
        validator.addField(findViewById(AppIds.ViewIds.txt_nama_anggota))
        validator.addField(findViewById(AppIds.ViewIds.txt_nik))
        validator.addField(findViewById(AppIds.ViewIds.txt_ijazah))
        validator.addField(findViewById(AppIds.ViewIds.txt_status_bekerja))
        validator.addField(findViewById(AppIds.ViewIds.txt_kedudukan))

        findViewById<Button>(AppIds.ViewIds.btn_simpan).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                validator.validate()
            }
        })

        findViewById<InputEditText>(AppIds.ViewIds.txt_ijazah).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // ArrayList(...) builds a new list, so the picker never holds the activity's own
                // list object.
                startActivityForResult(SinglePickerActivity.createIntent(this@AnggotaRumahPickerActivity,
                        R.string.label_ijazah_terakhir, ArrayList(ijazahList)), REQUEST_IJAZAH_FLAG)
            }
        })

        findViewById<InputEditText>(AppIds.ViewIds.txt_status_bekerja).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                startActivityForResult(SinglePickerActivity.createIntent(this@AnggotaRumahPickerActivity,
                        R.string.label_status_bekerja, ArrayList(statusBekerjaList)), REQUEST_STATUS_BEKERJA)
            }
        })

        findViewById<InputEditText>(AppIds.ViewIds.txt_kedudukan).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                startActivityForResult(SinglePickerActivity.createIntent(this@AnggotaRumahPickerActivity,
                        R.string.label_kedudukan, ArrayList(kedudukanList)), REQUEST_KEDUDUKAN)
            }
        })

        findViewById<RadioGroup>(AppIds.ViewIds.rg_jenis_kelamin).setOnCheckedChangeListener(object: RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Checking Laki stores "L" and checking Perempuan stores "P"; any other id leaves
                // jenisKelamin unchanged.
                if (checkedId == findViewById<RadioButton>(AppIds.ViewIds.radio_laki).id) {
                    anggotaRumah.jenisKelamin = "L"
                } else if (checkedId == findViewById<RadioButton>(AppIds.ViewIds.radio_perempuan).id) {
                    anggotaRumah.jenisKelamin = "P"
                }
            }
        })


        // These are assigned after the listeners are set up; this works because a click can only
        // reach the listeners once onCreate has returned. The launching intent must supply all
        // three keys.
        ijazahList = intent.getSerializableExtra("ijazah_data") as ArrayList<IjazahResponseDto>
        statusBekerjaList = intent.getSerializableExtra("status_bekerja") as ArrayList<StatusBekerjaResponseDto>
        kedudukanList = intent.getSerializableExtra("kedudukan_data") as ArrayList<KedudukanResponseDto>
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick returns before anything is written, so the earlier choice and field
        // text stay as they were.
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            REQUEST_IJAZAH_FLAG -> {
                val item = data?.getSerializableExtra("item") as IjazahResponseDto
                // The DTO keeps the item's id, while the field shows its nama. For example,
                // picking an education item sets ijazah to that item's id and fills txt_ijazah
                // with its name.
                anggotaRumah.ijazah = item.id
                findViewById<InputEditText>(AppIds.ViewIds.txt_ijazah).setText(item.nama)
            }
            REQUEST_STATUS_BEKERJA -> {
                val item = data?.getSerializableExtra("item") as StatusBekerjaResponseDto
                anggotaRumah.bekerja = item.id
                findViewById<InputEditText>(AppIds.ViewIds.txt_status_bekerja).setText(item.nama)
            }
            REQUEST_KEDUDUKAN -> {
                val item = data?.getSerializableExtra("item") as KedudukanResponseDto
                anggotaRumah.pekerjaan = item.id
                findViewById<InputEditText>(AppIds.ViewIds.txt_kedudukan).setText(item.nama)
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the DTO in its current state, including any picks and gender choice made so far,
        // under the "data" key that onCreate reads back.
        outState.putSerializable("data", anggotaRumah)
    }

}
