/*
 * Binds news items into a RecyclerView with a single row type. A row shows a title, the article
 * body turned from HTML into plain text, and a read button. The button reports the item's
 * position, the item and the row type to the listener taken from BaseAdapter.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import id.co.fenbetec.pengaduansubsidi.AppIds;
import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.NewsResponseDto;

import lib.fenbetec.fieldservice.adapter.BaseAdapter;
import lib.fenbetec.fieldservice.adapter.BaseHolder;
import lib.fenbetec.fieldservice.listener.RecyclerViewItemClickListener;

public final class NewsAdapter extends BaseAdapter {

    /**
     * There is only one view type, so onCreateViewHolder ignores viewType.
     */
    private final static int TYPE = 0;
    final private Context context;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerViewItemClickListener listener = getListener();
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the layout params resolve.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new NewsHolder(listener, itemView);
    }

    /**
     * Exposes the only row type, 0, to code outside the adapter.
     */
    public static final int getItemType() {
        return TYPE;
    }

    @Override
    public final void bindViewHolder(BaseHolder holder, Object data) {
        // data must be a NewsResponseDto, or the cast throws.
        final NewsHolder newsHolder = (NewsHolder) holder;
        final NewsResponseDto item = (NewsResponseDto) data;
        final RecyclerViewItemClickListener listener = getListener();
        // A null item leaves the row's views and click handler as they were from any earlier
        // binding.
        if (item != null) {
            ((TextView) newsHolder.itemView.findViewById(AppIds.ViewIds.txt_title)).setText(item.getJudul());
            ((TextView) newsHolder.itemView.findViewById(AppIds.ViewIds.txt_desc)).setText(Html.fromHtml(item.getIsiBerita()).toString());
            ((Button) newsHolder.itemView.findViewById(AppIds.ViewIds.btn_read)).setOnClickListener(v -> {
                // The listener was read at bind time. The position comes from the holder when the
                // click happens, not when the row was bound.
                listener.itemClick(newsHolder.getDataPosition(), item, TYPE);
            });
        }
    }

    public final class NewsHolder extends BaseHolder<NewsResponseDto> {

        public NewsHolder(RecyclerViewItemClickListener<? super NewsResponseDto> listener, View itemView) {
            super(listener, itemView);
        }

    }
}
