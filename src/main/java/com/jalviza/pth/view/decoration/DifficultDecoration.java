/*
 * Adds vertical spacing to a RecyclerView list: extra space above the first adapter item and below
 * the last, with no added offset for the items in between.
 */
package com.jalviza.pth.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalviza.pth.R;

public class DifficultDecoration extends RecyclerView.ItemDecoration{
    private int topHeight;
    private int bottomHeight;
    private Context context;

    /**
     * Reads both offsets from dimension resources once, as whole pixels, so getItemOffsets does no
     * resource lookups per item.
     */
    public DifficultDecoration(Context context) {
        this.context = context;
        topHeight = context.getResources().getDimensionPixelOffset(R.dimen.topHeight);
        bottomHeight = context.getResources().getDimensionPixelOffset(R.dimen.bottomHeight);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childCount = parent.getChildCount();
        int childAdapterPosition = parent.getChildAdapterPosition(view);  //当前位置
        int adapterCount = parent.getAdapter().getItemCount();  //总数

        // With one item, position 0 is also the last, so it gets both the top and the bottom
        // offset.
        if (childAdapterPosition == 0) {
            outRect.top = topHeight;
        }
        if (childAdapterPosition == adapterCount - 1) {
            outRect.bottom = bottomHeight;
        }
    }
}
