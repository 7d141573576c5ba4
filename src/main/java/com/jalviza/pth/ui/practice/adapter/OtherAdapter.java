/*
 * Binds each OtherPracticeEntity to a list row showing its number, its title, its average score to
 * one decimal place, and a recent-practice label.
 */
package com.jalviza.pth.ui.practice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.practice.OtherPracticeEntity;

import java.text.DecimalFormat;

public class OtherAdapter extends BaseRecyclerAdapter<OtherPracticeEntity> {

    public OtherAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(final BaseRecyclerViewHolder holder, final int position) {
        final TextView tvNumber = holder.getView(R.id.tv_number);
        final TextView tvTitle = holder.getView(R.id.tv_title);
        final TextView tvAvaScore = holder.getView(R.id.tv_ava_score);
        final TextView tvRecentPractice = holder.getView(R.id.tv_recent_practice);
        final OtherPracticeEntity entity = getData().get(position);
        tvNumber.setText(entity.getNumber());
        tvTitle.setText(entity.getTitle());
        // A null average shows an underscore. Otherwise DecimalFormat("0.0") keeps one decimal, so
        // 87.26 shows as 87.3 and 90 shows as 90.0.
        if (entity.getAvaScore() != null) {
            tvAvaScore.setText(new DecimalFormat("0.0").format(entity.getAvaScore()));
        } else {
            tvAvaScore.setText("_");
        }
        // Visibility is set in both branches because rows are recycled. Setting only one branch
        // would let a label shown for an earlier item stay visible.
        if (entity.isPracticeRecently()) {
            tvRecentPractice.setVisibility(View.VISIBLE);
        } else {
            tvRecentPractice.setVisibility(View.GONE);
        }
    }
}
