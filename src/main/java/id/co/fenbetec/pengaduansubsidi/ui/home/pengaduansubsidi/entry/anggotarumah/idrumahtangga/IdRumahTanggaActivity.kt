/*
 * Lets the user attach KK and KTP images to an AnggotaRumahSection received under the "data"
 * extra, and then continue to AnggotaRumahActivity. onCreate creates IdRumahTanggaPresenterImpl
 * and attaches this activity as its view. It then hands over the section before calling
 * loadSection, and updateSection and showSection are the view callbacks implemented here. Each
 * card row asks for camera and storage permissions, records the card in pickTarget and calls
 * b.a.a.b.a. The file that comes back through onActivityResult is shrunk and uploaded to the
 * presenter for that card, and a successful reply from the next screen is passed back to this
 * screen's caller.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah.idrumahtangga

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.applyLightStatusBar
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah.AnggotaRumahActivity
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.setupToolbar
import kotlinx.android.synthetic.main.activity_id_rumah_tangga.*

import java.io.File
import java.io.Serializable

class IdRumahTanggaActivity : BaseActivity(), View.OnClickListener, IdRumahTanggaView {

    /**
     * Assigned in onCreate before any listener is registered, so onClick and onActivityResult can
     * use it without a check.
     */
    lateinit var presenter: IdRumahTanggaPresenter

    // Which document the picked image belongs to: 0 = KK, 1 = KTP
    private var pickTarget = 0

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_rumah_tangga)
        applyLightStatusBar(this)
        setupToolbar(this, toolbar)

        txt_kk.setOnClickListener(this)
        txt_ktp.setOnClickListener(this)
        btn_simpan.setOnClickListener(this)

        presenter = IdRumahTanggaPresenterImpl()
        presenter.attachView(this)

        // The "data" extra is required: if it is missing or is not an AnggotaRumahSection, the
        // cast throws and onCreate fails.
        presenter.setSection(intent.getSerializableExtra("data") as AnggotaRumahSection)
        presenter.loadSection()
    }

    override fun onClick(v: View?) {
        when (v) {
            txt_kk -> {
                Dexter.withActivity(this)
                        .withPermissions(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                // The target changes only when every requested permission is
                                // granted; a denial leaves pickTarget and the screen unchanged.
                                if (report?.areAllPermissionsGranted() == true) {
                                    pickTarget = 0
                                    b.a.a.b.a(this@IdRumahTanggaActivity, "")
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                                // Goes straight on to the system prompt without showing the user
                                // any rationale.
                                token?.continuePermissionRequest()
                            }
                        })
                        .check()
            }

            txt_ktp -> {
                Dexter.withActivity(this)
                        .withPermissions(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                if (report?.areAllPermissionsGranted() == true) {
                                    pickTarget = 1
                                    b.a.a.b.a(this@IdRumahTanggaActivity, "")
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                                token?.continuePermissionRequest()
                            }
                        })
                        .check()
            }

            btn_simpan -> {
                presenter.displaySection()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result, whatever its request code, is first given to b.a.a.b.a with this callback;
        // the request-code-2 check below runs on its own.
        b.a.a.b.a(requestCode, resultCode, data, this, object : b.a.a.a() {
            override fun a(imageFile: File?) {
                if (imageFile != null) {
                    imageFile
                            .let {
                                // Scales the picked image down to fit 640 by 480 and writes it as
                                // a JPEG into the public Pictures directory; that compressed file,
                                // not the original, is what gets uploaded.
                                id.zelory.compressor.Compressor(this@IdRumahTanggaActivity)
                                        .setMaxWidth(640)
                                        .setMaxHeight(480)
                                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_PICTURES).absolutePath)
                                        .compressToFile(imageFile)
                            }
                            .let {
                                // The target recorded in onClick decides which upload runs; a
                                // value other than 0 or 1 uploads nothing.
                                when (pickTarget) {
                                    0 -> presenter.uploadKk(it)
                                    1 -> presenter.uploadKtp(it)
                                }
                            }
                }
            }
        })

        // Request code 2 matches the one used in showSection. The next screen's returned "data" is
        // forwarded as this screen's result, and it is null if no Intent came back.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent().putExtra("data", data?.getSerializableExtra("data")))
            finish()
        }
    }

    override fun updateSection(data: AnggotaRumahSection) {
        // A non-null path shows the green checkmark; icons are only added here and never removed.
        if (data.pathKk != null) {
            txt_kk.setDrawableRight(resources.getDrawable(R.drawable.ic_checklist_green))
        }
        if (data.pathKtp != null) {
            txt_ktp.setDrawableRight(resources.getDrawable(R.drawable.ic_checklist_green))
        }
        // Saving needs at least one non-empty path. For example, pathKk = "" with pathKtp = null
        // marks KK as checked but still leaves the button disabled.
        btn_simpan.isEnabled = data.pathKk?.isNotEmpty() == true || data.pathKtp?.isNotEmpty() == true
    }

    override fun showSection(data: AnggotaRumahSection) {
        val intent = Intent(this, AnggotaRumahActivity::class.java)
        intent.putExtra("data", data as Serializable)
        // Request code 2 ties the reply to the check in onActivityResult.
        startActivityForResult(intent, 2)
    }
}
