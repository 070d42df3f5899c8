/*
 * Shows each household member as a list row with the name, the NIK and a delete icon.
 * onCreateViewHolder inflates item_anggota_rumah and wraps it in an AnggotaRumahViewHolder that
 * carries the adapter's listener. bindViewHolder fills the two text views and wires the icon. A
 * delete click removes the item from the adapter's list, animates the removal, then passes the old
 * position, the removed DTO and VIEW_TYPE to the listener, so the listener sees the list already
 * shortened.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import id.co.fenbetec.pengaduansubsidi.AppIds;
import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahDto;

import lib.fenbetec.fieldservice.adapter.BaseAdapter;
import lib.fenbetec.fieldservice.adapter.BaseHolder;
import lib.fenbetec.fieldservice.listener.RecyclerViewItemClickListener;

public final class AnggotaRumahAdapter extends BaseAdapter {

    /**
     * Keeps the context in a final field for the adapter's lifetime.
     */
    public AnggotaRumahAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Both casts throw ClassCastException if the base adapter hands over another holder or item
     * type. A null holder or a null listener makes the Kotlin check throw, so a listener must be
     * set before rows are bound. A null item leaves the row's views and click handler as an
     * earlier bind left them.
     */
    @Override
    public void bindViewHolder(BaseHolder holder, Object item) {
        final AnggotaRumahViewHolder viewHolder = (AnggotaRumahViewHolder) holder;
        final AnggotaRumahDto dto = (AnggotaRumahDto) item;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        final RecyclerViewItemClickListener<AnggotaRumahDto> listener = this.getListener();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(listener, "listener");

        if (dto != null) {
            TextView textView = (TextView) viewHolder.itemView.findViewById(AppIds.ViewIds.txt_name);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) textView, "itemView.txt_name");
            textView.setText(dto.getNama());
            TextView textView2 = (TextView) viewHolder.itemView.findViewById(AppIds.ViewIds.txt_nik);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "itemView.txt_nik");
            textView2.setText(dto.getNik());
            ImageView imageView = (ImageView) viewHolder.itemView.findViewById(AppIds.ViewIds.btn_delete);
            // Removes the row and reports the deleted item to the listener
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position is read at click time, not at bind time, because earlier
                    // deletions shift rows: after row 0 is deleted, the member bound at position 2
                    // sits at 1.
                    int position = viewHolder.getAdapterPosition();
                    // No position once the row is already being removed
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The list shrinks before notifyItemRemoved, so the item count already matches
                    // when RecyclerView queries it during the removal.
                    getList().remove(position);
                    notifyItemRemoved(position);
                    listener.itemClick(position, dto, AnggotaRumahAdapter.VIEW_TYPE);
                }
            });
        }
    }

    /**
     * The view type argument is ignored because every row uses the same layout. The view is
     * inflated with attachToRoot false because RecyclerView attaches rows itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(p0, "p0");
        RecyclerViewItemClickListener<AnggotaRumahDto> listener = this.getListener();
        LayoutInflater inflater = LayoutInflater.from(p0.getContext());
        View setView = inflater.inflate(R.layout.item_anggota_rumah, p0, false);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) setView, "LayoutInflater.from(p0.c\u2026anggota_rumah, p0, false)");
        return new AnggotaRumahViewHolder(listener, setView);
    }

    private final Context context;
    /**
     * Sent to the listener as the third argument of every deletion report.
     */
    public static final int VIEW_TYPE = 0;
    public static final Companion Companion;

    /**
     * Hands the listener and row view to BaseHolder, then throws if either is null.
     */
    public final class AnggotaRumahViewHolder extends BaseHolder<AnggotaRumahDto> {

        public AnggotaRumahViewHolder(RecyclerViewItemClickListener<? super AnggotaRumahDto> listener, View itemView) {
            super(listener, itemView);
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(listener, "listener");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

    }

    public static final class Companion {
        private Companion() {

        }

    }

    static{
        Companion = new Companion();
    }
}
