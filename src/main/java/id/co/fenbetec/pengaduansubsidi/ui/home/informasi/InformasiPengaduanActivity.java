/*
 * Lets the user enter an id, checks that the field is filled, asks the presenter for the matching
 * record and shows its fields in a detail panel. onCreate wires the chain: the submit button runs
 * the validator, and on success its callback passes the field text to requestDetail. The presenter
 * then calls back showLoading, hideLoading, showMessage or showDetail. The detail panel is hidden
 * whenever loading starts and is shown only when a result arrives.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.informasi;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;

import id.co.fenbetec.pengaduansubsidi.AppIds;
import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.InformasiPengaduanResponseDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;
import id.co.fenbetec.pengaduansubsidi.widget.ButtonLoading;
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText;

import java.util.HashMap;

public final class InformasiPengaduanActivity extends BaseActivity implements InformasiPengaduanView {
    /**
     * Created and attached in onCreate; it is null before that.
     */
    public InformasiPengaduanPresenter presenter;
    /**
     * Built in onCreate around this activity and given only the id field.
     */
    public RequiredFieldValidator validator;
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_informasi_pengaduan);
      ActivityUtilsKt.applyLightStatusBar(this);
      Toolbar toolbar = (Toolbar)this.getCachedView(AppIds.ViewIds.toolbar);
      ActivityUtilsKt.setupToolbar(this, toolbar);
      // The presenter is attached before any click can reach requestDetail, so its callbacks have
      // a view to call.
      this.presenter = new InformasiPengaduanPresenterImpl();
      this.presenter.attachView(this);
      this.validator = new RequiredFieldValidator(this);

      // Once the field passes validation, the entered id is sent to the presenter.
      this.validator.setCallback(new RequiredFieldValidator.ValidationCallback() {
         @Override
         public final void onValidated() {
            // The field text is turned into a String with String.valueOf and passed on unchanged,
            // with no trimming.
            InformasiPengaduanActivity.this.presenter.requestDetail(String.valueOf(((InputEditText)InformasiPengaduanActivity.this.getCachedView(AppIds.ViewIds.txt_id_pelanggan)).getText()));
         }
      });
      this.validator.addField((InputEditText)this.getCachedView(AppIds.ViewIds.txt_id_pelanggan));
      ((ButtonLoading)this.getCachedView(AppIds.ViewIds.btn_submit)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Each click runs validation again, and a failing field leads to no request.
            InformasiPengaduanActivity.this.validator.validate();
         }
      });
   }

   @Override
   public final void showLoading() {
      // Hiding the panel first keeps an earlier result off the screen while a new request runs.
      ScrollView detailLayout = (ScrollView)this.getCachedView(AppIds.ViewIds.layout_detail_pengaduan);
      detailLayout.setVisibility(View.GONE);
      ((ButtonLoading)this.getCachedView(AppIds.ViewIds.btn_submit)).setLoading(true);
   }

   @Override
   public final void hideLoading() {
      ((ButtonLoading)this.getCachedView(AppIds.ViewIds.btn_submit)).setLoading(false);
   }

   @Override
   public final void showDetail(InformasiPengaduanResponseDto data) {
      // Each text field is filled from one getter of data; txt_kabupaten takes its value from
      // getKota.
      ScrollView detailLayout = (ScrollView)this.getCachedView(AppIds.ViewIds.layout_detail_pengaduan);
      // The panel becomes visible only here, after a successful response has arrived.
      detailLayout.setVisibility(View.VISIBLE);
      ((TextInputEditText)this.getCachedView(AppIds.ViewIds.txt_nama_pelapor)).setText(data.getNama());
      ((TextInputEditText)this.getCachedView(AppIds.ViewIds.txt_id_pengaduan)).setText(data.getId());
      ((TextInputEditText)this.getCachedView(AppIds.ViewIds.txt_jenis_pengaduan)).setText(data.getJenis());
      ((TextInputEditText)this.getCachedView(AppIds.ViewIds.txt_status_pengaduan)).setText(data.getStatus());
      ((TextInputEditText)this.getCachedView(AppIds.ViewIds.txt_tgl_pengaduan)).setText(data.getTgl());
      ((TextInputEditText)this.getCachedView(AppIds.ViewIds.txt_alamat)).setText(data.getAlamat());
      ((TextInputEditText)this.getCachedView(AppIds.ViewIds.txt_provinsi)).setText(data.getProvinsi());
      ((TextInputEditText)this.getCachedView(AppIds.ViewIds.txt_kabupaten)).setText(data.getKota());
      ((TextInputEditText)this.getCachedView(AppIds.ViewIds.txt_kecamatan)).setText(data.getKecamatan());
      ((TextInputEditText)this.getCachedView(AppIds.ViewIds.txt_kelurahan)).setText(data.getKelurahan());
      ((TextInputEditText)this.getCachedView(AppIds.ViewIds.txt_hasil_evaluasi)).setText(data.getHasilPengaduan());
   }

   // Looks up a view by id once and keeps it for later calls.
   @Override
   public final View getCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      // A null from findViewById is stored but reads back as null, so the next call looks it up
      // again.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }
}
