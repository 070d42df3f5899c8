/*
 * Edits the reporter-identity part of a complaint: the section arrives in the "data" extra, goes
 * to the presenter, and the show* methods act as the view side that fills fields, opens pickers or
 * returns the result. Tapping a region field asks the presenter to load that level's list. Each
 * list opens SinglePickerActivity under its own request code, and the chosen item comes back
 * through onActivityResult to be shown and passed to a select* call. Saving runs the
 * required-field validator; on success the free-text values go to submitIdentitas, and
 * showIdentitasSummary sends the section back to the caller.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.identitaspelapor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.Button
import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KabupatenResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KecamatanResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KelurahanResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.ProvinsiResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.others.IdentitasPelaporSection
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.applyLightStatusBar
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.setupToolbar
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity
import id.co.fenbetec.pengaduansubsidi.ui.common.singlepicker.SinglePickerActivity
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText

class IdentitasPelaporActivity : BaseActivity(), IdentitasPelaporView {

	lateinit var validator: RequiredFieldValidator
	/**
	 * Assigned only at the end of onCreate, but the listeners above touch it only on user clicks,
	 * which come after onCreate returns.
	 */
	lateinit var presenter: IdentitasPelaporPresenter

	companion object {
		/**
		 * These codes are the only way onActivityResult tells which picker answered, so each level
		 * needs a distinct value.
		 */
		private var requestProvinsi = 100
		private var requestKabupaten = 200
		private var requestKecamatan = 300
		private var requestKelurahan = 400
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_identitas_pelapor)
		applyLightStatusBar(this)

		val toolbar = findViewById<Toolbar>(R.id.toolbar)
		setupToolbar(this, toolbar)

		// Region fields are filled by picking from a list, not by typing.
		findViewById<InputEditText>(R.id.txt_provinsi).setOnClickListener {
			presenter.loadProvinsi()
		}

		findViewById<InputEditText>(R.id.txt_kabupaten).setOnClickListener {
			presenter.loadKabupaten()
		}

		findViewById<InputEditText>(R.id.txt_kecamatan).setOnClickListener {
			presenter.loadKecamatan()
		}

		findViewById<InputEditText>(R.id.txt_kelurahan).setOnClickListener {
			presenter.loadKelurahan()
		}

		validator = RequiredFieldValidator(this)
		validator.setCallback(object : RequiredFieldValidator.ValidationCallback {
			override fun onValidated() {
				// Only the seven free-text values are passed, in this fixed order. The region
				// levels reach the presenter separately through the select* calls.
				presenter.submitIdentitas(
					findViewById<InputEditText>(R.id.txt_phone).text.toString(),
					findViewById<InputEditText>(R.id.txt_dusun).text.toString(),
					findViewById<InputEditText>(R.id.txt_alamat).text.toString(),
					findViewById<InputEditText>(R.id.txt_no_bangunan).text.toString(),
					findViewById<InputEditText>(R.id.txt_rt).text.toString(),
					findViewById<InputEditText>(R.id.txt_rw).text.toString(),
					findViewById<InputEditText>(R.id.txt_kode_pos).text.toString()
				)
			}
		})

		// Only the address and the four region fields are required; phone, dusun, building number,
		// RT, RW and postcode may stay empty.
		validator.addField(findViewById<InputEditText>(R.id.txt_alamat))
		validator.addField(findViewById<InputEditText>(R.id.txt_provinsi))
		validator.addField(findViewById<InputEditText>(R.id.txt_kabupaten))
		validator.addField(findViewById<InputEditText>(R.id.txt_kecamatan))
		validator.addField(findViewById<InputEditText>(R.id.txt_kelurahan))

		findViewById<Button>(R.id.btn_simpan).setOnClickListener {
			validator.validate()
		}

		// The view is attached before the section is handed over. The cast throws if the "data"
		// extra is missing or holds another type.
		presenter = IdentitasPelaporPresenterImpl()
		presenter.attachView(this)
		presenter.setIdentitasSection(intent.getSerializableExtra("data") as IdentitasPelaporSection)
	}

	override fun showProvinsiList(provinsi: List<ProvinsiResponseDto>) {
		// The list is copied into an ArrayList for the intent, and the request code tags the pick
		// as a provinsi.
		startActivityForResult(
			SinglePickerActivity.createIntent(
				this,
				R.string.label_pilih_provinsi,
				ArrayList(provinsi)
			), requestProvinsi
		)
	}

	override fun showKabupatenList(kabupaten: List<KabupatenResponseDto>) {
		startActivityForResult(
			SinglePickerActivity.createIntent(
				this,
				R.string.label_pilih_kabupaten_kota,
				ArrayList(kabupaten)
			), requestKabupaten
		)
	}

	override fun showKecamatanList(kecamatan: List<KecamatanResponseDto>) {
		startActivityForResult(
			SinglePickerActivity.createIntent(
				this,
				R.string.label_pilih_kecamatan,
				ArrayList(kecamatan)
			), requestKecamatan
		)
	}

	override fun showKelurahanList(kelurahan: List<KelurahanResponseDto>) {
		startActivityForResult(
			SinglePickerActivity.createIntent(
				this,
				R.string.label_desa_kelurahan,
				ArrayList(kelurahan)
			), requestKelurahan
		)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// A cancelled pick leaves every field and the presenter's state as it was.
		if (resultCode == Activity.RESULT_OK) {
			// A new provinsi clears kabupaten, kecamatan and kelurahan. Each deeper level clears
			// only the ones below it: a new kecamatan clears just kelurahan, and a new kelurahan
			// clears nothing.
			if (requestCode == requestProvinsi) {
				// A null result intent makes this non-null cast throw, not yield null.
				val dto = data?.getSerializableExtra("item") as ProvinsiResponseDto
				findViewById<InputEditText>(R.id.txt_provinsi).setText(dto.nama)
				findViewById<InputEditText>(R.id.txt_kabupaten).setText("")
				findViewById<InputEditText>(R.id.txt_kecamatan).setText("")
				findViewById<InputEditText>(R.id.txt_kelurahan).setText("")
				presenter.selectProvinsi(dto)
			} else if (requestCode == requestKabupaten) {
				val dto = data?.getSerializableExtra("item") as KabupatenResponseDto
				findViewById<InputEditText>(R.id.txt_kabupaten).setText(dto.nama)
				findViewById<InputEditText>(R.id.txt_kecamatan).setText("")
				findViewById<InputEditText>(R.id.txt_kelurahan).setText("")
				presenter.selectKabupaten(dto)
			} else if (requestCode == requestKecamatan) {
				val dto = data?.getSerializableExtra("item") as KecamatanResponseDto
				findViewById<InputEditText>(R.id.txt_kecamatan).setText(dto.nama)
				findViewById<InputEditText>(R.id.txt_kelurahan).setText("")
				presenter.selectKecamatan(dto)
			} else if (requestCode == requestKelurahan) {
				val dto = data?.getSerializableExtra("item") as KelurahanResponseDto
				findViewById<InputEditText>(R.id.txt_kelurahan).setText(dto.nama)
				presenter.selectKelurahan(dto)
			}
		}
	}

	override fun showIdentitasSection(data: IdentitasPelaporSection) {
		findViewById<InputEditText>(R.id.txt_phone).setText(data.noTelp)
		findViewById<InputEditText>(R.id.txt_dusun).setText(data.lingkungan)
		findViewById<InputEditText>(R.id.txt_alamat).setText(data.alamat)
		findViewById<InputEditText>(R.id.txt_no_bangunan).setText(data.noBang)
		findViewById<InputEditText>(R.id.txt_rt).setText(data.rt)
		findViewById<InputEditText>(R.id.txt_rw).setText(data.rw)
		findViewById<InputEditText>(R.id.txt_kode_pos).setText(data.kodePos)
		// Region fields are written only when the section holds a value for that level, so a null
		// level keeps the field's current text.
		data.prov?.let { findViewById<InputEditText>(R.id.txt_provinsi).setText(it.name) }
		data.kab?.let { findViewById<InputEditText>(R.id.txt_kabupaten).setText(it.name) }
		data.kel?.let { findViewById<InputEditText>(R.id.txt_kelurahan).setText(it.name) }
		data.kec?.let { findViewById<InputEditText>(R.id.txt_kecamatan).setText(it.name) }
	}

	override fun showIdentitasSummary(data: IdentitasPelaporSection) {
		val intent = Intent()
		// The edited section is returned under the same "data" key it was received with, so the
		// caller can read it back the same way.
		intent.putExtra("data", data)
		setResult(Activity.RESULT_OK, intent)
		finish()
	}
}
