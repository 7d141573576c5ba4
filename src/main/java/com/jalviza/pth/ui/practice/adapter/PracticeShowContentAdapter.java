/*
 * Shows each string as a single grid cell. The two "-i" labels are drawn at 16sp and every other
 * string at 22sp.
 */
package com.jalviza.pth.ui.practice.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;

import java.util.List;

public class PracticeShowContentAdapter extends BaseRecyclerAdapter<String>{
    public PracticeShowContentAdapter(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int pos) {
        TextView tvWord = holder.getView(R.id.tv_word);
        List<String> list = getData();
        tvWord.setText(list.get(pos));
        // Both sizes are set explicitly because cells are recycled. Without the else branch, a
        // cell that once showed an "-i" label would keep its smaller size.
        if (list.get(pos).equals("-i(前)") || list.get(pos).equals("-i(后)")){
            tvWord.setTextSize(16);
        }else {
            tvWord.setTextSize(22);
        }
    }
}
