/*
 * Presenter contract for the edit-profile screen, adding nothing to Presenter.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.editprofile;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface EditProfilePresenter extends Presenter<EditProfileView> {
}
