/*
 * Shows one banner image per NewUserReward, chosen by the item's type.
 */
package com.jalviza.pth.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.model.test.NewUserReward;

public class RewardAdapter extends BaseRecyclerAdapter<NewUserReward> {


    public RewardAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int position) {
        ImageView ivReward = (ImageView) viewHolder.getView(R.id.iv_reward);

        NewUserReward newUserReward = getData().get(position);
        // Types 1, 2 and 3 map to three bundled banner images; any other value, including 0, loads
        // the image at getPhotoUrl.
        if (newUserReward.getType() == 1) {
            Glide.with(context).load(R.mipmap.banner_exam_invite).into(ivReward);
        } else if (newUserReward.getType() == 2) {
            Glide.with(context).load(R.mipmap.banner_exam_evaluate).into(ivReward);
        } else if (newUserReward.getType() == 3) {
            Glide.with(context).load(R.mipmap.banner_exam_none).into(ivReward);
        } else {
            // The remote image is requested at 215 by 96 dp, converted to pixels with Utils.dp2px
            // so the size follows the screen density.
            Glide.with(context).load(newUserReward.getPhotoUrl())
                    .override(Utils.dp2px(context, 215), Utils.dp2px(context, 96))
                    .into(ivReward);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


}
