/*
 * Connects the form validator to the presenter: once every required field passes, it submits the
 * text currently in txt_card_number.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kartusosial

import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator
import kotlinx.android.synthetic.main.activity_kartu_sosial.*

internal class CardNumberValidatorListener(private val activity: KartuSosialActivity) : RequiredFieldValidator.ValidationCallback{
    override fun onValidated() {
        activity.presenter.submitKartu(activity.txt_card_number.text.toString())
    }

}
