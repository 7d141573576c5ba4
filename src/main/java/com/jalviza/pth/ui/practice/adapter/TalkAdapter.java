/*
 * Binds each MandarinSpecialTalk to a numbered row showing only its title. The score, score label
 * and recent-practice views are always hidden.
 */
package com.jalviza.pth.ui.practice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.practice.MandarinSpecialTalk;

public class TalkAdapter extends BaseRecyclerAdapter<MandarinSpecialTalk> {

    public TalkAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(final BaseRecyclerViewHolder holder, final int position) {
        final TextView tvNumber = holder.getView(R.id.tv_number);
        final TextView tvTitle = holder.getView(R.id.tv_title);
        final TextView tvAvaScore = holder.getView(R.id.tv_ava_score);
        final TextView tvRecentPractice = holder.getView(R.id.tv_recent_practice);
        final TextView tvAvaScoreTitle = holder.getView(R.id.tv_ava_score_title);
        MandarinSpecialTalk talk = getData().get(position);
        // The number is computed from the row position rather than taken from the data, so the
        // first row shows 1, the second shows 2, and so on.
        tvNumber.setText(position + 1 + "");
        tvTitle.setText(talk.getTitle());
        // These three views are hidden on every bind, so recycled rows never show them, whatever
        // an earlier adapter using the same layout set.
        tvAvaScore.setVisibility(View.GONE);
        tvRecentPractice.setVisibility(View.GONE);
        tvAvaScoreTitle.setVisibility(View.GONE);
    }
}
