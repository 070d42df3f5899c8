/*
 * Declares the two callbacks the KepemilikanListrik screen needs: show the section given to the
 * presenter, and move on with it once submitKepemilikan has checked it.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kepemilikanlistrik;

import id.co.fenbetec.pengaduansubsidi.data.model.others.KepemilikanListrikSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

public interface KepemilikanListrikView extends BaseView {
    void showKepemilikanSection(KepemilikanListrikSection kepemilikanListrikSection);
    void navigateNextKepemilikan(KepemilikanListrikSection kepemilikanListrikSection);
}
