/*
 * Lists MandarinTestRecord entries, each with a grade badge, rank text plus score, and the record
 * time, and opens a report screen on click. The grade text, rank text and badge color all come
 * from ContentUtils helpers applied to the record's total score. A click picks one of two report
 * activities by the record's version and passes the record as a Parcelable extra.
 */
package com.jalviza.pth.ui.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.ui.test.view.TestReportActivity;
import com.jalviza.pth.ui.test.view.TestReportMaxActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class TestHistoryAdapter extends BaseRecyclerAdapter<MandarinTestRecord> {

    public TestHistoryAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public TestHistoryAdapter(Context context, List<Integer> res) {
        super(context, res);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position) {
        TextView tvGrade = (TextView) holder.getView(R.id.tv_grade);
        TextView tvRankAndScore = (TextView) holder.getView(R.id.tv_rank_and_score);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        MandarinTestRecord item = getData().get(position);
        Float totalScore = item.getTotalScore();
        int pos = ContentUtils.getPosByScore(totalScore);
        tvGrade.setText(ContentUtils.getSimRankTextByScore(totalScore));
        DecimalFormat df = new DecimalFormat("0.0");
        // The score is shown with one decimal and "分" appended, for example 92 becomes "92.0分".
        tvRankAndScore.setText(ContentUtils.getRankTextByScore(totalScore) + " "
                + df.format(totalScore) + "分");
        // pos 0 gives grey, 1–2 orange, 3–4 blue, and 5 or more green.
        if (pos == 0) {
            tvGrade.setBackgroundResource(R.drawable.bg_circle_grey);
        } else if (pos < 3) {
            tvGrade.setBackgroundResource(R.drawable.bg_circle_orange);
        } else if (pos < 5) {
            tvGrade.setBackgroundResource(R.drawable.bg_circle_blue);
        } else {
            tvGrade.setBackgroundResource(R.drawable.bg_circle_green);
        }
        // Formats the record date in the device's default time zone, for example "2000-01-01
        // 08:30:00"; a new formatter is made on each bind.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvTime.setText(format.format(item.getRecordDate()));
        // The listener is set on the adapter as a whole and is replaced on every bind. It reads
        // the clicked item by its own position argument, not by the position bound here.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int position) {
                // Versions 3, 4 and 5 open TestReportMaxActivity and all others open
                // TestReportActivity. The cast requires MandarinTestRecord to implement
                // Parcelable, or a ClassCastException is thrown.
                if (getData().get(position).getVersion() == 3 || getData().get(position).getVersion() == 4
                        || getData().get(position).getVersion() == 5) {
                    Intent intent = new Intent(context, TestReportMaxActivity.class);
                    intent.putExtra("mandarinTestRecord", (Parcelable) getData().get(position));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TestReportActivity.class);
                    intent.putExtra("mandarinTestRecord", (Parcelable) getData().get(position));
                    context.startActivity(intent);
                }
            }
        });
    }
}
