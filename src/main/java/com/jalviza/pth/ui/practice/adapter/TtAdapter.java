/*
 * Binds one ShowPinYinCharacter per row: the word goes in tv_word, tinted according to its isWrong
 * value, and its score breakdown goes in tv_content as multi-line text built from the item's score
 * getters.
 */
package com.jalviza.pth.ui.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.test.ShowPinYinCharacter;

public class TtAdapter extends BaseRecyclerAdapter<ShowPinYinCharacter> {

    public TtAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int pos) {
        TextView tvWord = (TextView) holder.getView(R.id.tv_word);
        TextView tvTest = (TextView) holder.getView(R.id.tv_content);
        ShowPinYinCharacter character = getData().get(pos);
        tvWord.setText(character.getWord());
        // isWrong picks the tint: 1 and 2 each get their own color, and every other value,
        // including 0, falls back to the third, default color.
        if (character.getIsWrong() == 1) {
            tvWord.setTextColor(Color.parseColor("#FC586A"));
        } else if (character.getIsWrong() == 2) {
            tvWord.setTextColor(Color.parseColor("#FF9E2E"));
        } else {
            tvWord.setTextColor(Color.parseColor("#373C45"));
        }
        // The total and computed scores go on separate lines, then the ShengScore, YunScore and
        // ToneScore values share the last line; for example, a total of 80 makes the first line
        // read 总分:80.
        tvTest.setText("总分:" + character.getScore()
                + "\n"
                + "计算分:" + character.getJsScore()
                + "\n"
                + "声母分:" + character.getShengScore()
                + "   "
                + "韵母分:" + character.getYunScore()
                + "音调分:" + character.getToneScore()
        );
    }
}
