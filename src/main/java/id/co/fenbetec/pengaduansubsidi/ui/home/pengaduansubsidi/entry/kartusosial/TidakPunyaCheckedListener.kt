/*
 * Reacts to cb_tidak_punya, mirroring PunyaCheckedListener: checking it records ownership "0",
 * unchecks cb_punya and hides layout_kartu. Unchecking it re-checks cb_punya, whose listener
 * records "1", so the user cannot clear both boxes.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kartusosial

import android.view.View
import android.widget.CompoundButton
import kotlinx.android.synthetic.main.activity_kartu_sosial.*

internal class TidakPunyaCheckedListener(private val activity: KartuSosialActivity) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(isChecked){
            true -> {
                activity.presenter.setKepemilikanKartu("0")
                activity.cb_punya.isChecked = false
                activity.layout_kartu.apply { visibility = View.GONE }
            }
            false -> {
                if (!activity.cb_tidak_punya.isChecked)
                    activity.cb_punya.isChecked = true
            }
        }
    }
}
