/*
 * A RecyclerView decoration that indents the first item when exactly two children are shown.
 */
package com.jalviza.pth.ui.practice.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalviza.pth.common.tools.Utils;

public class PracticeShowDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public PracticeShowDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int width = parent.getWidth();
        int childCount = parent.getChildCount();
        // Example: with a 1000 px wide list and dp2px(10) equal to 30 px, the margin is 1000/5 -
        // 30 = 170 px.
        int margin = width / 5 - Utils.dp2px(context, 10);
        // getChildCount counts the children currently attached, not the adapter items. In every
        // other case outRect is left unchanged.
        if (childCount == 2 && childAdapterPosition == 0) {
            outRect.left = margin;
        }
    }
}
