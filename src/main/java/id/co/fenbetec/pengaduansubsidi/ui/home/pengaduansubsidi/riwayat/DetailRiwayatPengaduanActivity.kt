/*
 * Displays one complaint-history record as read-only form fields. onCreate sets up the layout, the
 * light status bar and the toolbar. It then reads the InformasiPengaduanResponseDto passed in the
 * Intent under the "data" key and copies its fields into the text inputs. Data flows one way only,
 * from the extra into the views, and nothing is written back.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.riwayat

import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.view.View
import android.widget.ScrollView
import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.InformasiPengaduanResponseDto
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.applyLightStatusBar
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.setupToolbar

class DetailRiwayatPengaduanActivity : BaseActivity() {
    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_riwayat_pengaduan)

        applyLightStatusBar(this)
        setupToolbar(this,findViewById(R.id.toolbar))

        // The cast throws if the starting Intent has no "data" extra or holds another type, so
        // callers must put the DTO under exactly this key.
        val data = intent.getSerializableExtra("data") as InformasiPengaduanResponseDto

        val layoutDetailPengaduan = findViewById<ScrollView>(R.id.layout_detail_pengaduan)

        // The scroll view holding every field is made visible before the fields are filled.
        layoutDetailPengaduan.visibility = View.VISIBLE
        findViewById<TextInputEditText>(R.id.txt_nama_pelapor).setText(data.nama)
        findViewById<TextInputEditText>(R.id.txt_id_pengaduan).setText(data.id)
        findViewById<TextInputEditText>(R.id.txt_jenis_pengaduan).setText(data.jenis)
        findViewById<TextInputEditText>(R.id.txt_status_pengaduan).setText(data.status)
        findViewById<TextInputEditText>(R.id.txt_tgl_pengaduan).setText(data.tgl)
        findViewById<TextInputEditText>(R.id.txt_alamat).setText(data.alamat)
        findViewById<TextInputEditText>(R.id.txt_provinsi).setText(data.provinsi)
        findViewById<TextInputEditText>(R.id.txt_kabupaten).setText(data.kota)
        findViewById<TextInputEditText>(R.id.txt_kecamatan).setText(data.kecamatan)
        findViewById<TextInputEditText>(R.id.txt_kelurahan).setText(data.kelurahan)
        findViewById<TextInputEditText>(R.id.txt_hasil_evaluasi).setText(data.hasilPengaduan)
    }
}
