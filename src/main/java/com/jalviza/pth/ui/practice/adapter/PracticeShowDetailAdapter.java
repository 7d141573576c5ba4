/*
 * Binds each PracticeTab to a button-like cell. Selection picks the background and text colour,
 * and the tab's name picks the text size.
 */
package com.jalviza.pth.ui.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.practice.PracticeTab;

public class PracticeShowDetailAdapter extends BaseRecyclerAdapter<PracticeTab> {
    public PracticeShowDetailAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        RelativeLayout rlPractice = holder.getView(R.id.rl_practice);

        PracticeTab tab = getData().get(position);
        tvName.setText(tab.getName());
        // A selected tab gets the highlighted background and white text. Any other tab gets the
        // profile background and a fixed grey-blue text colour.
        if (tab.isSelected()) {
            rlPractice.setBackgroundResource(R.drawable.bg_practice_tab_selected);
            tvName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            rlPractice.setBackgroundResource(R.drawable.bg_profile_user_info);
            tvName.setTextColor(Color.parseColor("#566173"));
        }
        // Names starting with "第" and the two "-i" labels are drawn at 16sp, and all other names
        // at 20sp. Both sizes are set because cells are recycled.
        if (tab.getName().startsWith("第") || tab.getName().equals("-i(前)") || tab.getName().equals("-i(后)")) {
            tvName.setTextSize(16);
        } else {
            tvName.setTextSize(20);
        }
    }
}
