/*
 * Shows the word of each ShowPinYinCharacter in a row and colours the rows in alternating bands;
 * type sets the band size.
 */
package com.jalviza.pth.ui.exam.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.test.ShowPinYinCharacter;

import java.util.List;

public class ExamWordAdapter extends BaseRecyclerAdapter<ShowPinYinCharacter> {

    private int type;

    public ExamWordAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public ExamWordAdapter(Context context, List<Integer> data) {
        super(context, data);
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int position) {
        ShowPinYinCharacter pinYinCharacter = getData().get(position);
        TextView tvWord = (TextView) viewHolder.getView(R.id.tv_word);
        tvWord.setText(pinYinCharacter.getWord());
        // type 0 puts ten positions in a band and any other value puts five. With type 0,
        // positions 0 to 9 give i=0 and 10 to 19 give i=1, so the bands alternate colour; with
        // type 1, position 12 gives i=2, which is even.
        int i = type == 0 ? position / 10 : position / 5;
        if (i % 2 == 0) {
            tvWord.setTextColor(context.getResources().getColor(R.color.colorWordExamDouble));
        } else {
            tvWord.setTextColor(context.getResources().getColor(R.color.colorWordExamSingle));
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
