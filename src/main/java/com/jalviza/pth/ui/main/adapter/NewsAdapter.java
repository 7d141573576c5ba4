/*
 * Binds each MandarinInformation from getData() to a news row: an icon loaded by address, the
 * title, and a line joining the tag, a " . " separator, the read count and a fixed suffix. Row
 * inflation and holder reuse come from BaseRecyclerAdapter.
 */
package com.jalviza.pth.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.test.MandarinInformation;

public class NewsAdapter extends BaseRecyclerAdapter<MandarinInformation> {

    public NewsAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int position) {
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
        ImageView ivIcon = (ImageView) viewHolder.getView(R.id.iv_icon);
        TextView tvNumber = (TextView) viewHolder.getView(R.id.tv_number);

        MandarinInformation mandarinInformation = getData().get(position);

        // Same address pattern as the like cards, but loaded without the rounded-corner transform.
        String urlIcon = "http://media.example/information/" + mandarinInformation.getIcon() + ".jpg";
        Glide.with(context).load(urlIcon).into(ivIcon);
        tvTitle.setText(mandarinInformation.getTitle());
        tvNumber.setText(mandarinInformation.getTag() + " . " + mandarinInformation.getCount() + "阅读");
    }
}
