/*
 * Receives the clicked item's position, its data and the clicked view's id.
 */
package lib.fenbetec.fieldservice.listener;

public interface RecyclerViewItemClickListener<T> {
    void itemClick(int position, T item, int viewId);
}
