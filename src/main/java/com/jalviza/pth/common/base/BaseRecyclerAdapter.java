/*
 * Generic RecyclerView adapter. Subclasses fill each row in convert, reading views through
 * BaseRecyclerViewHolder, while this class owns the item list, inflates rows from the layout ids
 * and wires up the row click.
 */
package com.jalviza.pth.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one row layout, or several where the view type is the index into the
 * layout list. A tap on a row reports its position to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context context;
    /**
     * RecyclerView's default getItemViewType returns 0, so only the first layout is used unless a
     * subclass returns other indices into this list.
     */
    private final List<Integer> layoutIds = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        layoutIds.add(layoutId);
    }

    public BaseRecyclerAdapter(Context context, List<Integer> layoutIds) {
        this.context = context;
        this.layoutIds.addAll(layoutIds);
    }

    public abstract void convert(BaseRecyclerViewHolder holder, int position);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // The caller's list is kept, not copied; null becomes an empty list so getItemCount never
        // dereferences null.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutIds.get(viewType), parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
        // A new listener is set on every bind. It reads the listener field and getAdapterPosition
        // at tap time, so it reports the row's current position after moves, and
        // RecyclerView.NO_POSITION (-1) once the row has been removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.click(holder.getAdapterPosition());
                }
            }
        });
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
