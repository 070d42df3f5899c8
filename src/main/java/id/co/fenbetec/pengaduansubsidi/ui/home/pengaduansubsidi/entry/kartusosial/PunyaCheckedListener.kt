/*
 * Reacts to cb_punya: checking it records ownership "1", unchecks cb_tidak_punya and shows
 * layout_kartu. Unchecking it checks cb_tidak_punya, whose listener then records "0" and hides
 * layout_kartu, so one box stays checked.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kartusosial

import android.view.View
import android.widget.CompoundButton
import kotlinx.android.synthetic.main.activity_kartu_sosial.*

internal class PunyaCheckedListener(private val activity: KartuSosialActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(isChecked){
            true -> {
                activity.presenter.setKepemilikanKartu("1")
                activity.cb_tidak_punya.isChecked = false
                activity.layout_kartu.apply { visibility = View.VISIBLE }
            }
            false -> {
                if (!activity.cb_punya.isChecked)
                activity.cb_tidak_punya.isChecked = true
            }
        }
    }
}
