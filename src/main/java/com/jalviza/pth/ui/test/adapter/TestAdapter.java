/*
 * Shows ShowPinYinCharacter words and switches the text color for each block of consecutive
 * positions, so the words read in alternating bands.
 */
package com.jalviza.pth.ui.test.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.test.ShowPinYinCharacter;

import java.util.List;

public class TestAdapter extends BaseRecyclerAdapter<ShowPinYinCharacter> {

    /**
     * 0, the default, gives bands of 10 positions; any other value gives bands of 5. setType does
     * not rebind rows itself.
     */
    private int type;

    public TestAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public TestAdapter(Context context, List<Integer> res) {
        super(context, res);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position) {
        ShowPinYinCharacter item = getData().get(position);
        TextView tvWord = (TextView) holder.getView(R.id.tv_word);
        tvWord.setText(item.getWord());
        int division = 10;
        if (type != 0) {
            division = 5;
        }
        // With division 10, positions 0–9 use colorWordDouble and 10–19 use colorWordSingle. With
        // division 5, position 7 gives 7/5 = 1, which is odd, so it uses colorWordSingle.
        if (position / division % 2 == 0) {
            tvWord.setTextColor(context.getResources().getColor(R.color.colorWordDouble));
        } else {
            tvWord.setTextColor(context.getResources().getColor(R.color.colorWordSingle));
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
