/*
 * Shows ResultRecommendVideo items as vowel tiles. Each tile's look depends on the item's selected
 * and playing flags and on one hide flag shared by the whole adapter. setHide changes the flag and
 * redraws all rows. While it is set, every row except the first shows a placeholder image instead
 * of the vowel and play icon.
 */
package com.jalviza.pth.ui.test.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.test.ResultRecommendVideo;

public class RecommendVideoAdapter extends BaseRecyclerAdapter<ResultRecommendVideo> {
    /**
     * Defaults to false, so all tiles start revealed.
     */
    private boolean isHide;

    public RecommendVideoAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position) {
        TextView tvVowel = (TextView) holder.getView(R.id.tv_vowel);
        ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play);
        TextView tvVowelHide = (TextView) holder.getView(R.id.tv_vowel_hide);
        RelativeLayout rlContainer = (RelativeLayout) holder.getView(R.id.rl_container);
        ImageView ivHideVowel = (ImageView) holder.getView(R.id.iv_hide_vowel);
        RelativeLayout rlReal = (RelativeLayout) holder.getView(R.id.rl_vowel);
        ResultRecommendVideo item = getData().get(position);
        tvVowel.setText(item.getVowel());
        tvVowelHide.setText(item.getVowel());
        // These two vowel strings are shown in tvVowelHide instead of tvVowel. Both views get the
        // same text, so only their visibility differs. getVowel must not return null here.
        if (item.getVowel().equals("-i(前)") || item.getVowel().equals("-i(后)")) {
            tvVowelHide.setVisibility(View.VISIBLE);
            tvVowel.setVisibility(View.GONE);
        } else {
            tvVowelHide.setVisibility(View.GONE);
            tvVowel.setVisibility(View.VISIBLE);
        }
        // Selected tiles get white text and a pause or sound icon depending on isPlaying.
        // Unselected tiles get the grey sound icon whatever their playing flag.
        if (item.isSelected()) {
            rlContainer.setBackgroundResource(R.drawable.bg_result_vowel_selected);
            tvVowel.setTextColor(context.getResources().getColor(R.color.white));
            tvVowelHide.setTextColor(context.getResources().getColor(R.color.white));
            if (item.isPlaying()) {
                ivPlay.setImageResource(R.mipmap.report_pronounce_pause);
            } else {
                ivPlay.setImageResource(R.mipmap.report_pronounce_sound_w);
            }
        } else {
            ivPlay.setImageResource(R.mipmap.report_pronounce_sound_g);
            rlContainer.setBackgroundResource(R.drawable.bg_result_vowel_unselected);
            tvVowel.setTextColor(context.getResources().getColor(R.color.colorExamOff));
            tvVowelHide.setTextColor(context.getResources().getColor(R.color.colorExamOff));
        }
        // Position 0 is never hidden; with isHide true and three items, only the first still shows
        // its vowel and play icon.
        if (isHide && position != 0) {
            ivHideVowel.setVisibility(View.VISIBLE);
            rlReal.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
        } else {
            ivHideVowel.setVisibility(View.GONE);
            rlReal.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, because the flag changes every position except the
     * first.
     */
    public void setHide(boolean hide) {
        this.isHide = hide;
        notifyDataSetChanged();
    }

    public boolean isHide() {
        return isHide;
    }
}
