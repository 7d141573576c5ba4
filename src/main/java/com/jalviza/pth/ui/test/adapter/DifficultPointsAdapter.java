/*
 * Binds DifficultPoint items to rows showing number, title, description, average score, and a flow
 * layout with one inflated chip per vowel string. Each bind clears the flow layout and gives it a
 * fresh FlowAdapter, so chips from a recycled row never carry over to the next item.
 */
package com.jalviza.pth.ui.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.test.DifficultPoint;

import java.text.DecimalFormat;
import java.util.List;

public class DifficultPointsAdapter extends BaseRecyclerAdapter<DifficultPoint> {
    /**
     * Holds only the adapter made by the most recent convert call; every bind replaces it.
     */
    private FlowAdapter flowVowelAdapter;

    public DifficultPointsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position) {
        DifficultPoint item = getData().get(position);
        final List<String> vowelList = item.getVowelList();
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvNumber = (TextView) holder.getView(R.id.tv_number);
        TextView tvDes = (TextView) holder.getView(R.id.tv_des);
        AutoFlowLayout flVowel = (AutoFlowLayout) holder.getView(R.id.fl_vowel);
        TextView tvAvaScore = (TextView) holder.getView(R.id.tv_ava_score);
        tvNumber.setText(item.getNumber());
        tvTitle.setText(item.getTitle());
        tvDes.setText(item.getDes());
        // A null average shows "_"; otherwise one decimal place is shown, for example 87.46
        // becomes "87.5".
        if (item.getAvaScore() != null) {
            double score = item.getAvaScore();
            DecimalFormat df = new DecimalFormat("0.0");
            tvAvaScore.setText(df.format(score));
        } else {
            tvAvaScore.setText("_");
        }
        // Removes chips left from the item this holder showed before.
        flVowel.clearViews();
        flowVowelAdapter = new FlowAdapter(item.getVowelList()) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(DifficultPointsAdapter.this.context).inflate(R.layout.item_flow_vowel, null);
                TextView tv_vowel = view.findViewById(R.id.tv_vowel);
                // Reads from the captured vowelList, the same list given to the FlowAdapter, so
                // position indexes both alike.
                tv_vowel.setText(vowelList.get(position));
                return view;
            }
        };
        flVowel.setAdapter(flowVowelAdapter);
    }
}
