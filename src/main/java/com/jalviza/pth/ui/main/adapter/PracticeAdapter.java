/*
 * Fills practice rows from PracticeShowEntity items, always setting the title and then choosing by
 * isLock. When isLock is true the row shows the average score, the test count, the unlock icon
 * and, if isPracticeRecently, the recent-practice label; otherwise both stats read "-", the lock
 * icon shows and the label is hidden.
 */
package com.jalviza.pth.ui.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.practice.PracticeShowEntity;

import java.text.DecimalFormat;
import java.util.List;

public class PracticeAdapter extends BaseRecyclerAdapter<PracticeShowEntity> {

    public PracticeAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    /**
     * Passes a list of Integer to the base constructor instead of a layout id.
     */
    public PracticeAdapter(Context context, List<Integer> list) {
        super(context, list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int position) {
        ImageView ivLock = (ImageView) viewHolder.getView(R.id.iv_lock);
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
        TextView tvAvaScore = (TextView) viewHolder.getView(R.id.tv_ava_score);
        TextView tvTestTimes = (TextView) viewHolder.getView(R.id.tv_test_times);
        TextView tvPractice = (TextView) viewHolder.getView(R.id.tv_practice);
        TextView tvRecentPractice = (TextView) viewHolder.getView(R.id.tv_recent_practice);

        //使用另一个实体类管理数据
        PracticeShowEntity data = getData().get(position);

        tvTitle.setText(data.getTitle());
        if (data.isLock()) {
            // The "0.0" pattern keeps one decimal place: 85 becomes 85.0 and 7.36 becomes 7.4.
            tvAvaScore.setText(new DecimalFormat("0.0").format(data.getAverageScore()));
            // Concatenating with "" turns the count into text; an int passed straight to setText
            // would be read as a string resource id.
            tvTestTimes.setText("" + data.getTestCount());
            ivLock.setImageResource(R.mipmap.paper_ic_unlock);
            //是已解锁、展示最近练习
            if (data.isPracticeRecently()) {
                tvRecentPractice.setVisibility(View.VISIBLE);
            }else {
                tvRecentPractice.setVisibility(View.GONE);
            }
        } else {
            tvAvaScore.setText("-");
            tvTestTimes.setText("-");
            ivLock.setImageResource(R.mipmap.paper_ic_lock);
            // Every path sets the label's visibility, so a recycled row never keeps a label shown
            // for its previous item.
            tvRecentPractice.setVisibility(View.GONE);
        }
    }
}
