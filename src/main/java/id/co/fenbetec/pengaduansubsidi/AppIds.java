/*
 * Gives each view id a Java name under AppIds.ViewIds, and each field copies the generated R.id
 * int of the same name. Code that looks up views can read these fields instead of the R class. The
 * class holds no state and no methods, so callers have no order of calls to keep.
 */
package id.co.fenbetec.pengaduansubsidi;

/**
 * Names of the view ids that the screens read; each equals its R.id value.
 */
public final class AppIds {

    /**
     * Holds only static int fields, one per id, sorted by name with the type prefix first. Each
     * field names an R.id entry, so removing that id from every layout and resource stops this
     * class from compiling, and the two must change together.
     */
    public static final class ViewIds {
        /**
         * Every field here is set from R.id, which the build generates, so the numbers can differ
         * from one build to the next. They should only be compared at run time, never saved to
         * storage or sent anywhere.
         */
        public static final int btn_change_password = R.id.btn_change_password;
        public static final int btn_complete_profile = R.id.btn_complete_profile;
        public static final int btn_delete = R.id.btn_delete;
        public static final int btn_login = R.id.btn_login;
        public static final int btn_read = R.id.btn_read;
        public static final int btn_simpan = R.id.btn_simpan;
        public static final int btn_submit = R.id.btn_submit;
        /**
         * The prefixes are kept exactly as in the layout id names, so a search for one name finds
         * both the layout entry and this field.
         */
        public static final int cb_non_pelanggan_pln = R.id.cb_non_pelanggan_pln;
        public static final int cb_pelanggan_pln = R.id.cb_pelanggan_pln;
        public static final int et_new_password = R.id.et_new_password;
        public static final int et_new_password_confirm = R.id.et_new_password_confirm;
        public static final int et_nik = R.id.et_nik;
        public static final int et_old_password = R.id.et_old_password;
        public static final int et_password = R.id.et_password;
        public static final int et_username = R.id.et_username;
        public static final int icm_card = R.id.icm_card;
        public static final int icm_electricity_ownership = R.id.icm_electricity_ownership;
        public static final int icm_electricity_usage = R.id.icm_electricity_usage;
        public static final int icm_member = R.id.icm_member;
        public static final int icm_reporter_identity = R.id.icm_reporter_identity;
        public static final int layout_complete_profile = R.id.layout_complete_profile;
        public static final int layout_detail_pengaduan = R.id.layout_detail_pengaduan;
        public static final int main_menu_entry_pengaduan = R.id.main_menu_entry_pengaduan;
        public static final int main_menu_riwayat_pengaduan = R.id.main_menu_riwayat_pengaduan;
        /**
         * These three ids share one stem, but each is a separate generated int. Code that picks
         * among them must compare against each constant, because the numbers need not be
         * consecutive or ordered.
         */
        public static final int radio_jenis_pengaduan_1 = R.id.radio_jenis_pengaduan_1;
        public static final int radio_jenis_pengaduan_2 = R.id.radio_jenis_pengaduan_2;
        public static final int radio_jenis_pengaduan_3 = R.id.radio_jenis_pengaduan_3;
        public static final int radio_laki = R.id.radio_laki;
        public static final int radio_listrik_selain_pln = R.id.radio_listrik_selain_pln;
        public static final int radio_perempuan = R.id.radio_perempuan;
        public static final int radio_tanpa_listrik = R.id.radio_tanpa_listrik;
        /**
         * Each field in this group is a plain int like the rest. Nothing in this class ties a
         * group id to the ids of its buttons; that link exists only in the layouts.
         */
        public static final int rg_jenis_kelamin = R.id.rg_jenis_kelamin;
        public static final int rg_jenis_pengaduan = R.id.rg_jenis_pengaduan;
        public static final int rg_non_pelanggan_pln = R.id.rg_non_pelanggan_pln;
        public static final int rv_single_picker = R.id.rv_single_picker;
        /**
         * This is the only field without a type prefix. It keeps the layout's id name exactly as
         * it is, like every other field.
         */
        public static final int toolbar = R.id.toolbar;
        /**
         * The txt_ ids run from here to the end in name order. A new id goes in its sorted place
         * so the list stays easy to scan.
         */
        public static final int txt_action_forgot_password = R.id.txt_action_forgot_password;
        public static final int txt_action_registration = R.id.txt_action_registration;
        public static final int txt_alamat = R.id.txt_alamat;
        public static final int txt_app_version = R.id.txt_app_version;
        public static final int txt_date = R.id.txt_date;
        public static final int txt_desc = R.id.txt_desc;
        public static final int txt_email = R.id.txt_email;
        public static final int txt_hasil_evaluasi = R.id.txt_hasil_evaluasi;
        public static final int txt_id_pelanggan = R.id.txt_id_pelanggan;
        public static final int txt_id_pengaduan = R.id.txt_id_pengaduan;
        public static final int txt_ijazah = R.id.txt_ijazah;
        public static final int txt_jenis_pengaduan = R.id.txt_jenis_pengaduan;
        public static final int txt_kabupaten = R.id.txt_kabupaten;
        public static final int txt_kapal = R.id.txt_kapal;
        public static final int txt_kecamatan = R.id.txt_kecamatan;
        public static final int txt_kedudukan = R.id.txt_kedudukan;
        public static final int txt_kelurahan = R.id.txt_kelurahan;
        public static final int txt_match_sandi_baru = R.id.txt_match_sandi_baru;
        public static final int txt_mobil = R.id.txt_mobil;
        public static final int txt_motor = R.id.txt_motor;
        public static final int txt_nama_anggota = R.id.txt_nama_anggota;
        public static final int txt_nama_pelapor = R.id.txt_nama_pelapor;
        public static final int txt_name = R.id.txt_name;
        public static final int txt_new_password = R.id.txt_new_password;
        public static final int txt_new_password_confirmed = R.id.txt_new_password_confirmed;
        public static final int txt_nik = R.id.txt_nik;
        public static final int txt_provinsi = R.id.txt_provinsi;
        public static final int txt_status_bekerja = R.id.txt_status_bekerja;
        public static final int txt_status_pengaduan = R.id.txt_status_pengaduan;
        public static final int txt_strength_sandi_baru = R.id.txt_strength_sandi_baru;
        public static final int txt_tgl_pengaduan = R.id.txt_tgl_pengaduan;
        public static final int txt_title = R.id.txt_title;
    }
}
