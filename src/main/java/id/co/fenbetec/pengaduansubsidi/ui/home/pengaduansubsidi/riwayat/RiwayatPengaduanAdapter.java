/*
 * Turns RiwayatPengaduanResponseDto items into item_riwayat_pengaduan rows. onCreateViewHolder
 * inflates a row and gives its holder the adapter's click listener. bindViewHolder is called from
 * BaseAdapter after the holder has its position and item, and it fills the row's three TextViews.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.riwayat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.RiwayatPengaduanResponseDto;

import lib.fenbetec.fieldservice.adapter.BaseAdapter;
import lib.fenbetec.fieldservice.adapter.BaseHolder;
import lib.fenbetec.fieldservice.listener.RecyclerViewItemClickListener;

/**
 * One row per complaint: its id, date and type. A tap on the row reports the item.
 */
public final class RiwayatPengaduanAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_riwayat_pengaduan, parent, false);
        // The listener is read when the holder is created, so setItemClickListener must run before
        // any rows are made. RiwayatPengaduanActivity sets it right after constructing the
        // adapter.
        return new RiwayatHolder(getListener(), itemView);
    }

    @Override
    public void bindViewHolder(BaseHolder holder, Object data) {
        // Assumes every list item is a RiwayatPengaduanResponseDto; any other type throws
        // ClassCastException here.
        RiwayatPengaduanResponseDto item = (RiwayatPengaduanResponseDto) data;
        ((TextView) holder.itemView.findViewById(R.id.txt_id_pengaduan)).setText(item.getId());
        ((TextView) holder.itemView.findViewById(R.id.txt_tanggal)).setText(item.getTanggal());
        ((TextView) holder.itemView.findViewById(R.id.txt_jenis)).setText(item.getJenis());
    }

    static final class RiwayatHolder extends BaseHolder<RiwayatPengaduanResponseDto> {
        RiwayatHolder(RecyclerViewItemClickListener<? super RiwayatPengaduanResponseDto> listener, View itemView) {
            super(listener, itemView);
        }
    }
}
