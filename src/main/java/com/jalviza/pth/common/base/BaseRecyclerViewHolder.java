/*
 * Row holder that caches findViewById results by view id, so convert can fetch views on every bind
 * without searching the view tree again.
 */
package com.jalviza.pth.common.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of BaseRecyclerAdapter; getView caches the row's views by id.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, so that id is searched again on the next call.
            views.put(id, view);
        }
        return (T) view;
    }
}
