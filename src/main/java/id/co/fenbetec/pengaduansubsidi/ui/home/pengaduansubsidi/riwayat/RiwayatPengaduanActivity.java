/*
 * Lists the user's complaint history and opens the detail screen for a tapped row. onCreate builds
 * the adapter and RecyclerView, creates and attaches the presenter, and then asks it to load. The
 * presenter calls back showRiwayat with the rows and showDetail with the fetched detail, which is
 * passed on as the "data" extra.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.riwayat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.InformasiPengaduanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.RiwayatPengaduanResponseDto;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;

/**
 * The user's complaints; tapping one opens its details.
 */
public final class RiwayatPengaduanActivity extends BaseActivity implements RiwayatPengaduanView {

    private RiwayatPengaduanPresenter presenter;
    private RiwayatPengaduanAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riwayat_pengaduan);
        ActivityUtilsKt.applyLightStatusBar(this);
        ActivityUtilsKt.setupToolbar(this, findViewById(R.id.toolbar));

        adapter = new RiwayatPengaduanAdapter();
        // The adapter stores plain Objects, so the item is cast back to its DTO. The lambda reads
        // presenter at tap time, and taps can only come once rows exist after loadRiwayat.
        adapter.setItemClickListener((position, item, viewId) ->
                presenter.loadDetail(((RiwayatPengaduanResponseDto) item).getId()));
        RecyclerView list = findViewById(R.id.rv_riwayat);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        presenter = new RiwayatPengaduanPresenterImpl();
        // attachView must come before loadRiwayat, because the presenter's callbacks go through
        // getView().
        presenter.attachView(this);
        presenter.loadRiwayat();
    }

    @Override
    public void showRiwayat(List<RiwayatPengaduanResponseDto> list) {
        // addAll appends to any rows already held rather than replacing them.
        adapter.addAll(list);
    }

    @Override
    public void showDetail(InformasiPengaduanResponseDto detail) {
        startActivity(new Intent(this, DetailRiwayatPengaduanActivity.class).putExtra("data", detail));
    }
}
