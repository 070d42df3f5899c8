/*
 * A RecyclerView view holder that listens for clicks on its own item view and reports each click
 * to the listener with the position and data last stored by bindData. The adapter must call
 * bindData each time it binds the holder; before the first call, a click reports position 0 and
 * null data.
 */
package lib.fenbetec.fieldservice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import lib.fenbetec.fieldservice.listener.RecyclerViewItemClickListener;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private T itemData;
    private int itemPosition;
    private final RecyclerViewItemClickListener<T> listener;

    public BaseHolder(RecyclerViewItemClickListener<? super T> recyclerViewItemClickListener, View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(recyclerViewItemClickListener, "listener");
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        // A listener that accepts a supertype of T can take any T, so narrowing the stored type
        // holds.
        this.listener = (RecyclerViewItemClickListener<T>) recyclerViewItemClickListener;
        view.setOnClickListener(this);
    }

    public final RecyclerViewItemClickListener<T> getListener() {
        return this.listener;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.listener.itemClick(this.itemPosition, this.itemData, view.getId());
    }

    public final void bindData(int position, T data) {
        this.itemPosition = position;
        this.itemData = data;
    }

    public final T getData() {
        return this.itemData;
    }

    public final int getDataPosition() {
        return this.itemPosition;
    }
}
