/*
 * Keeps items in its own list, tells RecyclerView about changes and stores one click listener that
 * subclasses pass to their holders. onBindViewHolder casts to BaseHolder, so every holder a
 * subclass creates must extend it.
 */
package lib.fenbetec.fieldservice.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lib.fenbetec.fieldservice.listener.RecyclerViewItemClickListener;

/**
 * A RecyclerView adapter over its own list. Each bind hands the holder its position and item, then
 * calls bindViewHolder.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Object> list = new ArrayList<>();
    private RecyclerViewItemClickListener listener;

    public final List getList() {
        return list;
    }

    public final void add(Object item) {
        list.add(item);
        // The new item is last, so its position is size minus one; with two items already held, it
        // is 2.
        notifyItemInserted(list.size() - 1);
    }

    public final void addAll(Collection items) {
        list.addAll(items);
        // A bulk append refreshes every row rather than announcing an inserted range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public final void setItemClickListener(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public final RecyclerViewItemClickListener getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseHolder baseHolder = (BaseHolder) holder;
        baseHolder.bindData(position, list.get(position));
        bindViewHolder(baseHolder, list.get(position));
    }

    public abstract void bindViewHolder(BaseHolder holder, Object data);
}
