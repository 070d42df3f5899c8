/*
 * Lets a user complete or edit a profile: it fills the form from a UserDto, takes a photo from the
 * gallery or the camera, runs a chain of province, regency, district and village pickers, and
 * submits everything through CompleteProfilePresenter. Each location picker is a
 * SinglePickerActivity started for a result. onActivityResult stores the chosen id, clears the
 * text of the lower levels and asks the presenter to load the next level. The submit button runs
 * RequiredFieldValidator, and when it passes, presenter.showEmptyState is called. The view's
 * showEmptyState uploads photoFile, and showPhotoPath builds the full submitProfile call.
 */
package id.co.fenbetec.pengaduansubsidi.ui.completeprofile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.squareup.picasso.MemoryPolicy

import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.api.PicassoProvider
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KabupatenResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KecamatanResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KelurahanResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.ProvinsiResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.applyLightStatusBar
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.setupToolbar
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity
import id.co.fenbetec.pengaduansubsidi.ui.common.singlepicker.SinglePickerActivity

import b.a.a.a as a_2
import b.a.a.b as b_2
import id.zelory.compressor.Compressor
import kotlinx.android.synthetic.main.activity_complete_profile.*
import lib.fenbetec.fieldservice.util.showOkDialog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CompleteProfileActivity : BaseActivity(), ProfileView {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     * requestCamera is used for both the gallery route and the camera route.
     */
    companion object {
        @JvmStatic
        private var requestProvince = 100
        @JvmStatic
        private var requestKabupaten = 200
        @JvmStatic
        private var requestKecamatan = 300
        @JvmStatic
        private var requestKelurahan = 400
        @JvmStatic
        private var requestCamera = 500

        /**
         * Item 0 calls openGallery and item 1 asks for the CAMERA permission first.
         */
        private fun showImageSourceDialog(activity: CompleteProfileActivity) {
            val imageSource = arrayOf("Pilih dari galeri", "Ambil dengan kamera")
                val builder = AlertDialog.Builder(activity)
            builder.setItems(imageSource) { _, which ->
                when (which) {
                    0 -> openGallery(activity)
                    1 -> requestCameraPermission(activity)
                }

            }
            builder.show()
        }

        private fun openGallery(activity: CompleteProfileActivity){
            b_2.a(activity, requestCamera)
        }

        private fun requestCameraPermission(activity: CompleteProfileActivity){
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(p0: PermissionGrantedResponse?) {
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // Goes on only when some app can handle ACTION_IMAGE_CAPTURE;
                            // otherwise granting the permission has no visible effect.
                            if (intent.resolveActivity(activity.packageManager) != null) {
                                b_2.b(activity, requestCamera)
                            }
                        }
                        override fun onPermissionRationaleShouldBeShown(p0: PermissionRequest?, token: PermissionToken?) {
                            if (token != null) {
                                // Continuing lets the system permission prompt appear again
                                // without a separate rationale screen; with a null token the
                                // request is left pending.
                                token.continuePermissionRequest()
                            }
                        }

                        override fun onPermissionDenied(p0: PermissionDeniedResponse?) {
                            activity.showMessage(activity.resources.getString(R.string.on_denied_permision))
                        }
                    })
                    .check()
        }
    }
    /**
     * Holds the last picked date. The date picker opens on it, so it starts at today and later
     * shows the chosen birth date.
     */
    private val calendar = Calendar.getInstance()
    lateinit var presenter: CompleteProfilePresenter
    lateinit var validator: RequiredFieldValidator
    lateinit var sex: String
    /**
     * Set only by the image result callback. It stays null when no new photo was picked, and that
     * null is what showEmptyState passes to uploadPhoto.
     */
    private var photoFile: File? = null
    /**
     * The four location ids are set only from picker results and never from showUserProfile. A
     * level that is not picked again on this screen is submitted as null, even though its name
     * text is shown.
     */
    private var provinceId: String? = null
    private var regencyId: String? = null
    private var districtId: String? = null
    private var villageId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_profile)
        applyLightStatusBar(this)
        setupToolbar(this, toolbar)
        // Exact string comparison; any other value, or a missing extra, shows the edit-profile
        // title.
        if (intent.getStringExtra("PROFILE_FLAG")== "Complete Profil") {
            setTitle(R.string.label_complete_profile)
        } else {
            setTitle(R.string.label_edit_profile)
        }

        txt_upload_photo.setOnClickListener {
            showImageSourceDialog(this)
        }

        // presenter is read when the view is clicked, not when the listener is set, so these
        // listeners can be attached before presenter is assigned at the end of onCreate.
        txt_choose_province.setOnClickListener {
            presenter.showProvinsiList()
        }

        txt_choose_regency.setOnClickListener {
            presenter.showKabupatenList()
        }

        txt_choose_district.setOnClickListener {
            presenter.showKecamatanList()
        }

        txt_choose_village.setOnClickListener {
            presenter.showKelurahanList()
        }



        // Month is zero-based here, so year 1990, month 0, day 5 gives 05/01/1990. showPhotoPath
        // later parses this same dd/MM/yyyy form.
        val date = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            txt_dob.setText(sdf.format(calendar.time))

        }
        txt_dob.setOnClickListener {
            DatePickerDialog(this, R.style.DialogTheme,
                    date,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        // Only the fields added below must be non-empty before onValidated runs; name, NIK, email
        // and the card numbers are not checked.
        validator = RequiredFieldValidator(this)
        with(validator) {
            setCallback(object : RequiredFieldValidator.ValidationCallback {
                override fun onValidated() {
                    // Submission goes on through the presenter rather than here; see
                    // showEmptyState and showPhotoPath in this class.
                    presenter.showEmptyState()
                }
            })
            addField(txt_no_hp)
            addField(txt_choose_province)
            addField(txt_choose_regency)
            addField(txt_choose_district)
            addField(txt_choose_village)
            addField(txt_full_address)
            addField(txt_dob)

        }
        btn_submit.setOnClickListener {
            validator.validate()
        }

        // presenter is lateinit, so any use of it before this line throws
        // UninitializedPropertyAccessException.
        presenter = CompleteProfilePresenterImpl()
        presenter.attachView(this)
        presenter.loadInitialData()
        presenter.showPhotoPath()
    }



    /**
     * Fills the form from the stored user. For the location levels only the names are shown; the
     * id fields are left as they are.
     */
    override fun showUserProfile(userDto: UserDto) {
        txt_full_name.setText(userDto.fullName)
        txt_nik.setText(userDto.nik)
        txt_no_kk.setText(userDto.kk)
        txt_no_pkh.setText(userDto.pkh)
        txt_no_kks.setText(userDto.kks)
        txt_no_kip.setText(userDto.kip)
        txt_no_kis.setText(userDto.kis)
        txt_dob.setText(userDto.tglLahir)
        txt_email.setText(userDto.email)
        txt_no_hp.setText(userDto.noTelp)
        txt_dob.setText(userDto.tglLahir)

        val pathFoto = userDto.pathFoto

        // Both memory policies skip reading and writing Picasso's memory cache, so a photo
        // replaced at the same path is fetched again instead of shown stale.
        PicassoProvider
            .createPicasso(this)
            .load(pathFoto)
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .into(img_user_profile)

        // Any value other than "L", including null, checks the female radio button.
        if (userDto.jenisKelamin == "L") {
            radio_sex_male.isChecked = true
        } else {
            radio_sex_female.isChecked = true
        }


        txt_choose_province.setText(userDto.provinsi)
        txt_choose_regency.setText(userDto.kabupaten)
        txt_choose_district.setText(userDto.kecamatan)
        txt_choose_village.setText(userDto.kelurahan)
        txt_full_address.setText(userDto.alamat)
    }

    override fun showProvinsiList(provinsi: List<ProvinsiResponseDto>) {
        // The request code decides which branch of onActivityResult handles the picked item.
        val intent = SinglePickerActivity.createIntent(this,R.string.label_pilih_provinsi, ArrayList(provinsi))
        startActivityForResult(intent, requestProvince)
    }

    override fun showKabupatenList(kabupaten: List<KabupatenResponseDto>) {
        val intent = SinglePickerActivity.createIntent(this,R.string.label_pilih_kabupaten_kota,ArrayList(kabupaten))
        startActivityForResult(intent, requestKabupaten)
    }

    override fun showKecamatanList(kecamatan: List<KecamatanResponseDto>) {
        val intent = SinglePickerActivity.createIntent(this,R.string.label_pilih_kecamatan,ArrayList(kecamatan))
        startActivityForResult(intent, requestKecamatan)
    }

    override fun showKelurahanList(kelurahan: List<KelurahanResponseDto>) {
        val intent = SinglePickerActivity.createIntent(
                this,R.string.label_desa_kelurahan,ArrayList(kelurahan))
        startActivityForResult(intent, requestKelurahan)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picked image: saved, compressed and shown as the profile photo
        b_2.a(requestCode, resultCode, data, this, object : a_2() {
            override fun a(p0: File?) {
                // decodeFile returns null when the path is null or the file cannot be decoded.
                val myBitmap = BitmapFactory.decodeFile(p0?.absolutePath)
                // photoFile becomes the compressed copy written by saveBitmapToFile, not the
                // source file, and that copy is what showEmptyState uploads.
                photoFile = saveBitmapToFile(myBitmap)
                img_user_profile.setImageBitmap(myBitmap)
            }
        })
        // A cancelled picker leaves every field and id unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestProvince) {
                // The picker must return the item under the "item" key; if data is null, this
                // non-null cast throws.
                val dto = data?.getSerializableExtra("item") as ProvinsiResponseDto
                provinceId = dto.id
                txt_choose_province.setText(dto.nama)
                // Clearing the lower levels' text makes the validator reject the form until
                // regency, district and village are picked again for the new province.
                txt_choose_regency.setText("")
                txt_choose_district.setText("")
                txt_choose_village.setText("")
                presenter.loadKabupaten(dto.id)
            } else if (requestCode == requestKabupaten) {
                val dto = data?.getSerializableExtra("item") as KabupatenResponseDto
                regencyId = dto.id
                txt_choose_regency.setText(dto.nama)
                txt_choose_district.setText("")
                txt_choose_village.setText("")
                presenter.loadKecamatan(dto.id)
            } else if (requestCode == requestKecamatan) {
                val dto = data?.getSerializableExtra("item") as KecamatanResponseDto
                districtId = dto.id
                txt_choose_district.setText(dto.nama)
                txt_choose_village.setText("")
                presenter.loadKelurahan(dto.id)

            } else if (requestCode == requestKelurahan) {
                val dto = data?.getSerializableExtra("item") as KelurahanResponseDto
                villageId = dto.id
                txt_choose_village.setText(dto.nama)
                // Village is the last level, so no further list is loaded and the id is handed to
                // the presenter.
                presenter.setKelurahanId(dto.id)
            }
        }
    }

    override fun showEmptyState() {
        // The result is set before the upload starts, so the caller receives RESULT_OK once this
        // activity finishes.
        setResult(Activity.RESULT_OK)
        presenter.uploadPhoto(photoFile)
    }


    @SuppressLint("SimpleDateFormat")
    override fun showPhotoPath(pathFoto:String?){
        // Parses the dd/MM/yyyy text that came from the date picker or from tglLahir; text in
        // another form throws ParseException. For example, 05/01/1990 becomes 19900105.
        val dateOntxtDOB = SimpleDateFormat("dd/MM/yyyy").parse(txt_dob.text.toString())
        val dateFormatInDOB = SimpleDateFormat("yyyyMMdd").format(dateOntxtDOB)

        // Sex is sent as "L" when the male button is checked and as "P" in every other case,
        // matching the "L" check in showUserProfile.
        sex = if (radio_sex_male.isChecked) {
            "L"
        } else {
            "P"
        }

        // Arguments are positional, so their order must match submitProfile's parameters. pathFoto
        // comes from the caller, and the two empty strings are passed as they stand.
        presenter.submitProfile(
                "${txt_full_address.text}",
                "${txt_email.text}",
                "${txt_full_name.text}",
                "$sex",
                regencyId,
                districtId,
                villageId,
                provinceId,
                "${txt_no_kip.text}",
                "${txt_no_kis.text}",
                "${txt_no_kk.text}",
                "${txt_no_kks.text}",
                "${txt_nik.text}",
                "${txt_no_hp.text}",
                pathFoto,
                "${txt_no_pkh.text}",
                "",
                dateFormatInDOB,
                ""
        )
    }

    /**
     * Writes the bitmap at JPEG quality 100 into the app-private Images directory, named as user
     * identity, a dash and the epoch milliseconds with a .jpg suffix. Compressor then scales it to
     * fit within 256 by 256, and the file Compressor produces is returned.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): File {
        val timeStamp = Date().time
        val filesDir = getDir("Images", Context.MODE_PRIVATE)
        val imageFileName: String= "${presenter.getUserIdentity()}-$timeStamp.jpg"
        val imageFile = File(filesDir, imageFileName)
        try {
            val fos = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            // A write failure is only logged, and Compressor still runs on the same path.
            e.printStackTrace()
        }
        return Compressor(this)
                .setMaxWidth(256)
                .setMaxHeight(256)
                .compressToFile(imageFile)
    }


    override fun showLoading() {
        // The submit button shows its loading state until hideLoading is called.
        btn_submit.setLoading(true)
    }

    override fun hideLoading() {
        btn_submit.setLoading(false)
    }

    override fun showSubmitSuccess() {
        // Pressing OK finishes the activity, which returns the RESULT_OK set in showEmptyState.
        showOkDialog(resources.getString(R.string.on_success_update_profile), DialogInterface.OnClickListener { _, _ ->
            finish()
        })
    }
}
