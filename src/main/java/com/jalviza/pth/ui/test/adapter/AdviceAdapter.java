/*
 * Fills each row with an Advice item's title and content, using the row layout given to the
 * constructor.
 */
package com.jalviza.pth.ui.test.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.test.Advice;

public class AdviceAdapter extends BaseRecyclerAdapter<Advice> {

    public AdviceAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Looks up the row's two TextViews through the holder and reads the item at position from
     * getData(), so position must lie within the data list.
     */
    @Override
    public void convert(BaseRecyclerViewHolder holder, int position) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_advice_title);
        TextView tvContent = (TextView) holder.getView(R.id.tv_advice_content);
        Advice advice = getData().get(position);
        tvTitle.setText(advice.getTitle());
        tvContent.setText(advice.getContent());
    }

}
