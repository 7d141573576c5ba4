/*
 * Binds a name and a content text for each map in the data list.
 */
package com.jalviza.pth.ui.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;

import java.util.Map;

public class VipAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    public VipAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int position) {

        TextView tvUsername = (TextView) viewHolder.getView(R.id.tv_item_vip_username);
        TextView tvContent = (TextView) viewHolder.getView(R.id.tv_item_vip_content);

        Map<String, Object> data = getData().get(position);

        // Each map needs non-null "name" and "content" entries; a missing key yields null and
        // toString then throws NullPointerException. Values of any type are shown through their
        // toString.
        tvUsername.setText(data.get("name").toString());
        tvContent.setText(data.get("content").toString());
    }


}
