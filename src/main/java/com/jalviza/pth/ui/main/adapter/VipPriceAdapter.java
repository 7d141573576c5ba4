/*
 * Draws one price option per VipEntity, switching the outer and inner backgrounds by isSelected
 * and shrinking the currency sign inside the price text. The adapter only reflects the selection
 * flag and never changes it, so the list must be rebound after the flag changes.
 */
package com.jalviza.pth.ui.main.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.model.pay.VipEntity;

public class VipPriceAdapter extends BaseRecyclerAdapter<VipEntity> {


    public VipPriceAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int position) {

        RelativeLayout rlQuarterOuter = (RelativeLayout) viewHolder.getView(R.id.rl_quarter_outer);
        LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.ll_quarter_inside);
        TextView tvQuarterTitle = (TextView) viewHolder.getView(R.id.tv_quarter_title);
        TextView tvQuarterPrice = (TextView) viewHolder.getView(R.id.tv_quarter_price);
        TextView tvQuarterDiscount = (TextView) viewHolder.getView(R.id.tv_quarter_discount);
        TextView tvTag = (TextView) viewHolder.getView(R.id.tv_tag);

        VipEntity vipEntity = getData().get(position);
        // Both branches set both backgrounds, so a recycled row never keeps the selected look of
        // an earlier item.
        if (vipEntity.isSelected()) {
            rlQuarterOuter.setBackgroundResource(R.drawable.bg_quarter_outer_bg);
            linearLayout.setBackgroundResource(R.drawable.bg_quarter_inside_bg);
        } else {
            rlQuarterOuter.setBackgroundResource(R.drawable.bg_year_outer_bg);
            linearLayout.setBackgroundResource(R.drawable.bg_white8);
        }
        tvTag.setText(vipEntity.getTag());
        tvQuarterTitle.setText(vipEntity.getTitle());
        String price_str = "¥" + vipEntity.getPrice();
        SpannableString spPrice = new SpannableString(price_str);
        // The span covers index 0 to 1, only the "¥" sign: a price of 68 gives "¥68" with the sign
        // at 15 dp and the digits at the TextView's own size. AbsoluteSizeSpan with a single int
        // takes pixels, hence the dp2px conversion.
        spPrice.setSpan(new AbsoluteSizeSpan(Utils.dp2px(context, 15)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvQuarterPrice.setText(spPrice);
        tvQuarterDiscount.setText(vipEntity.getDes());
    }


}
