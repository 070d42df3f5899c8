/*
 * Edit-profile presenter that relies wholly on BaseImpl and has no behaviour of its own.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.editprofile;

import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

public final class EditProfilePresenterImpl extends BaseImpl<EditProfileView> implements EditProfilePresenter {
}
