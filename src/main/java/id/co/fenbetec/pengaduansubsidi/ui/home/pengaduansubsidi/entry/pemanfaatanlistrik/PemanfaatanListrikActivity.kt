/*
 * Lets the user answer seven yes/no questions about electricity use. One shared bottom sheet sets
 * whichever input was tapped last. The section object arrives in the "data" intent extra and is
 * handed to the presenter. The showSection view callback fills the inputs with labels, and each
 * later choice is sent to the presenter as "1" or "0". The save button runs the required-field
 * validator, whose callback calls presenter.submit. The saveSection callback then returns the
 * section as the "data" result with RESULT_OK and closes the screen.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.pemanfaatanlistrik

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.RadioButton

import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.others.PemanfaatanListrikSection
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.applyLightStatusBar
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.setupToolbar
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText

class PemanfaatanListrikActivity : BaseActivity(), View.OnClickListener, PemanfaatanListrikView {

    /**
     * Assigned only near the end of onCreate. The listeners registered earlier read it only when
     * clicked, so it is set by then.
     */
    lateinit var presenter: PemanfaatanListrikPresenter
    lateinit var validator: RequiredFieldValidator

    /**
     * A single dialog serves all seven inputs. currentInput records which input opened it, so the
     * shared radio handlers know which field and presenter setter to update.
     */
    private var bottomSheet: BottomSheetDialog? = null
    private var currentInput: InputEditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pemanfaatan_listrik)
        applyLightStatusBar(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(this, toolbar)

        // Yes/no answers are passed to the presenter as "1"/"0"
        val bottomSheetView = layoutInflater.inflate(R.layout.layout_bottomsheet_yesno, null)
        (bottomSheetView.findViewById<RadioButton>(R.id.radio_yes)).setOnClickListener(object : View.OnClickListener {
            // Clears the check before dismissing, so the sheet opens with no answer preselected
            // the next time it is shown for any input.
            override fun onClick(p0: View?) {
                val radioYes = bottomSheetView.findViewById<RadioButton>(R.id.radio_yes)
                radioYes.isChecked = false
                bottomSheet?.dismiss()
                currentInput?.setText(resources.getString(R.string.action_yes))

                // Matches the tapped input by view id. For example, tapping txt_televisi and then
                // choosing yes shows the action_yes text and calls setTelevisi("1"). If
                // currentInput is null, no branch matches and the presenter is not told.
                if (currentInput?.id == findViewById<InputEditText>(R.id.txt_usaha_produktif).id) {
                    presenter.setUsahaProduktif("1")
                } else if (currentInput?.id == findViewById<InputEditText>(R.id.txt_penerangan).id) {
                    presenter.setPenerangan("1")
                } else if (currentInput?.id == findViewById<InputEditText>(R.id.txt_pemanas_air).id) {
                    presenter.setPemanasAir("1")
                } else if (currentInput?.id == findViewById<InputEditText>(R.id.txt_komputer).id) {
                    presenter.setKomputer("1")
                } else if (currentInput?.id == findViewById<InputEditText>(R.id.txt_lemari_es).id) {
                    presenter.setLemariEs("1")
                } else if (currentInput?.id == findViewById<InputEditText>(R.id.txt_ac).id) {
                    presenter.setAc("1")
                } else if (currentInput?.id == findViewById<InputEditText>(R.id.txt_televisi).id) {
                    presenter.setTelevisi("1")
                }
            }
        })
        (bottomSheetView.findViewById<RadioButton>(R.id.radio_no)).setOnClickListener(object : View.OnClickListener {
            // Mirrors the yes handler, but writes the action_no text and passes "0".
            override fun onClick(p0: View?) {
                val radioNo = bottomSheetView.findViewById<RadioButton>(R.id.radio_no)
                radioNo.isChecked = false
                bottomSheet?.dismiss()
                currentInput?.setText(resources.getString(R.string.action_no))

                if (currentInput?.id == findViewById<InputEditText>(R.id.txt_usaha_produktif).id) {
                    presenter.setUsahaProduktif("0")
                } else if (currentInput?.id == findViewById<InputEditText>(R.id.txt_penerangan).id) {
                    presenter.setPenerangan("0")
                } else if (currentInput?.id == findViewById<InputEditText>(R.id.txt_pemanas_air).id) {
                    presenter.setPemanasAir("0")
                } else if (currentInput?.id == findViewById<InputEditText>(R.id.txt_komputer).id) {
                    presenter.setKomputer("0")
                } else if (currentInput?.id == findViewById<InputEditText>(R.id.txt_lemari_es).id) {
                    presenter.setLemariEs("0")
                } else if (currentInput?.id == findViewById<InputEditText>(R.id.txt_ac).id) {
                    presenter.setAc("0")
                } else if (currentInput?.id == findViewById<InputEditText>(R.id.txt_televisi).id) {
                    presenter.setTelevisi("0")
                }
            }
        })

        // The radio handlers reach the dialog through this field at click time, so creating it
        // after they are attached is fine.
        bottomSheet = BottomSheetDialog(this)
        bottomSheet?.setContentView(bottomSheetView)

        validator = RequiredFieldValidator(this)
        // Submission happens only through this callback, so presenter.submit is reached only after
        // the validator accepts the registered fields.
        validator.setCallback(object : RequiredFieldValidator.ValidationCallback {
            override fun onValidated() {
                presenter.submit()
            }
        })

        // All seven answer inputs are registered as required. Adding a new question needs a
        // matching addField call here, plus a branch in both radio handlers.
        validator.addField(findViewById<InputEditText>(R.id.txt_usaha_produktif))
        validator.addField(findViewById<InputEditText>(R.id.txt_penerangan))
        validator.addField(findViewById<InputEditText>(R.id.txt_pemanas_air))
        validator.addField(findViewById<InputEditText>(R.id.txt_komputer))
        validator.addField(findViewById<InputEditText>(R.id.txt_lemari_es))
        validator.addField(findViewById<InputEditText>(R.id.txt_ac))
        validator.addField(findViewById<InputEditText>(R.id.txt_televisi))

        // Each input routes taps to this activity's onClick, which opens the bottom sheet instead
        // of editing text directly.
        findViewById<InputEditText>(R.id.txt_usaha_produktif).setOnClickListener(this)
        findViewById<InputEditText>(R.id.txt_penerangan).setOnClickListener(this)
        findViewById<InputEditText>(R.id.txt_pemanas_air).setOnClickListener(this)
        findViewById<InputEditText>(R.id.txt_komputer).setOnClickListener(this)
        findViewById<InputEditText>(R.id.txt_lemari_es).setOnClickListener(this)
        findViewById<InputEditText>(R.id.txt_ac).setOnClickListener(this)
        findViewById<InputEditText>(R.id.txt_televisi).setOnClickListener(this)
        // The save button does not call submit itself; it goes through validation first.
        findViewById<Button>(R.id.btn_simpan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                validator.validate()
            }
        })

        // attachView comes before setSection, so the presenter has a view to call back when the
        // section is set.
        presenter = PemanfaatanListrikPresenterImpl()
        presenter.attachView(this)

        // Precondition: the starting intent must carry a PemanfaatanListrikSection under "data". A
        // missing extra makes this non-null cast throw.
        val data = intent.getSerializableExtra("data") as PemanfaatanListrikSection
        presenter.setSection(data)
    }

    /**
     * Registered only on the seven InputEditText fields, which the cast relies on. It remembers
     * the tapped input before showing the sheet.
     */
    override fun onClick(p0: View?) {
        currentInput = p0 as InputEditText
        bottomSheet?.show()
    }

    /**
     * Converts each stored code into a display label through mapYesNoLabel. Unanswered or unknown
     * values show as empty.
     */
    override fun showSection(data: PemanfaatanListrikSection) {
        findViewById<InputEditText>(R.id.txt_usaha_produktif).setText(mapYesNoLabel(data.usahaProduktif))
        findViewById<InputEditText>(R.id.txt_penerangan).setText(mapYesNoLabel(data.penerangan))
        findViewById<InputEditText>(R.id.txt_pemanas_air).setText(mapYesNoLabel(data.pemanasAir))
        findViewById<InputEditText>(R.id.txt_komputer).setText(mapYesNoLabel(data.komputer))
        findViewById<InputEditText>(R.id.txt_lemari_es).setText(mapYesNoLabel(data.lemariEs))
        findViewById<InputEditText>(R.id.txt_ac).setText(mapYesNoLabel(data.ac))
        findViewById<InputEditText>(R.id.txt_televisi).setText(mapYesNoLabel(data.televisi))
    }

    /**
     * Sends the section back to the caller under the same "data" key it was received with, then
     * finishes the activity.
     */
    override fun saveSection(data: PemanfaatanListrikSection) {
        val resultIntent = Intent()
        resultIntent.putExtra("data", data)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Maps "0" to label_tidak and "1" to label_ya. Any other value, including null, gives an empty
     * string.
     */
    private fun mapYesNoLabel(param: String?): String {
        return when (param) {
            "0" -> resources.getString(R.string.label_tidak)
            "1" -> resources.getString(R.string.label_ya)
            else -> ""
        }
    }

    companion object {
    }
}
