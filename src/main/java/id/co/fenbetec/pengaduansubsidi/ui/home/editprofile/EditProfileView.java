/*
 * View contract for edit-profile, with only the members BaseView declares.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.editprofile;

import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

public interface EditProfileView extends BaseView {
}
