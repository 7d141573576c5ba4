/*
 * Shows only the word of each ShowPinYinCharacter in tv_word, at one text size shared by all rows
 * that setSize can change.
 */
package com.jalviza.pth.ui.practice.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.test.ShowPinYinCharacter;

public class WordNoPinYinAdapter extends BaseRecyclerAdapter<ShowPinYinCharacter> {

    /**
     * Text size applied to every row in convert; TextView.setTextSize reads it as scaled pixels,
     * so the default renders at 16sp.
     */
    private int wordSize = 16;

    public WordNoPinYinAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int pos) {
        TextView tvWord = (TextView) holder.getView(R.id.tv_word);
        ShowPinYinCharacter character = getData().get(pos);
        tvWord.setText(character.getWord());
        tvWord.setTextSize(wordSize);
    }


    /**
     * Stores the new size and calls notifyDataSetChanged so that visible rows are rebound with it.
     */
    public void setSize(int size) {
        this.wordSize = size;
        notifyDataSetChanged();
    }
}
