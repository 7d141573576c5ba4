/*
 * Fills a comment row from a VipCommentBean: user name, title, description and a user picture.
 */
package com.jalviza.pth.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.pay.VipCommentBean;

public class VipCommentAdapter extends BaseRecyclerAdapter<VipCommentBean> {


    public VipCommentAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int position) {

        TextView tvUser = (TextView) viewHolder.getView(R.id.tv_user);
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
        TextView tvSubTitle = (TextView) viewHolder.getView(R.id.tv_sub_title);
        ImageView ivUser = (ImageView) viewHolder.getView(R.id.iv_user);

        VipCommentBean vipCommentBean = getData().get(position);

        tvUser.setText(vipCommentBean.getUserName());
        tvTitle.setText(vipCommentBean.getTitle());
        tvSubTitle.setText(vipCommentBean.getDes());

        // getIconRes is used as a drawable resource id, so the picture comes from bundled
        // resources rather than being loaded by address like the news and reward images.
        ivUser.setImageResource(vipCommentBean.getIconRes());
    }
}
