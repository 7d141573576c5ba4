/*
 * Shows per-character pronunciation results: the pinyin, the word, and three status badges for
 * sheng, yun and tone. Scores are compared with red and orange thresholds fixed at construction. A
 * score below red marks an error, below orange a defect, and otherwise correct. The pinyin text is
 * tinted with separate spans for its sheng part and its yun part. An isWrong value of 3 skips all
 * scoring and shows every badge green.
 */
package com.jalviza.pth.ui.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.model.practice.SingleTestResult;

public class SingleTestResultAdapter extends BaseRecyclerAdapter<SingleTestResult> {
    /**
     * Sheng and yun scores share this pair. Red is tested before orange, so a score is red
     * whenever it is below redScore even if orangeScore is lower.
     */
    private float redScore;
    private float orangeScore;
    /**
     * Tone has its own threshold pair, and it affects only the tone badge, never the pinyin color.
     */
    private float redToneScore;
    private float orangeToneScore;

    public SingleTestResultAdapter(Context context, int layoutId, float redScore, float orangeScore,
            float redToneScore, float orangeToneScore) {
        super(context, layoutId);
        this.redScore = redScore;
        this.orangeScore = orangeScore;
        this.redToneScore = redToneScore;
        this.orangeToneScore = orangeToneScore;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position) {
        SingleTestResult item = getData().get(position);
        TextView tvPinyin = (TextView) holder.getView(R.id.tv_pinyin);
        TextView tvWord = (TextView) holder.getView(R.id.tv_word);
        RelativeLayout rlSheng = (RelativeLayout) holder.getView(R.id.rl_sheng);
        ImageView ivSheng = (ImageView) holder.getView(R.id.iv_sheng);
        RelativeLayout rlYun = (RelativeLayout) holder.getView(R.id.rl_yun);
        ImageView ivYun = (ImageView) holder.getView(R.id.iv_yun);
        RelativeLayout rlTone = (RelativeLayout) holder.getView(R.id.rl_tone);
        ImageView ivTone = (ImageView) holder.getView(R.id.iv_tone);
        tvPinyin.setText(item.getPinYin());
        tvWord.setText(item.getWord());
        // With isWrong equal to 3 no score is read: all three badges are green and the pinyin is
        // drawn in one dark color.
        if (item.isWrong() == 3) {
            rlSheng.setBackgroundResource(R.drawable.bg_exam_detail_green);
            ivSheng.setImageResource(R.mipmap.pronounce_correct);
            rlYun.setBackgroundResource(R.drawable.bg_exam_detail_green);
            ivYun.setImageResource(R.mipmap.pronounce_correct);
            rlTone.setBackgroundResource(R.drawable.bg_exam_detail_green);
            ivTone.setImageResource(R.mipmap.pronounce_correct);
            tvPinyin.setTextColor(Color.parseColor("#373C45"));
            // An empty sheng hides its badge with INVISIBLE rather than GONE, so the badge still
            // takes its space in the layout.
            if (item.getSheng().equals("")) {
                rlSheng.setVisibility(View.INVISIBLE);
            } else {
                rlSheng.setVisibility(View.VISIBLE);
            }
        } else {
            if (item.getSheng().equals("")) {
                rlSheng.setVisibility(View.INVISIBLE);
            } else {
                rlSheng.setVisibility(View.VISIBLE);
            }

            // The spans assume the pinyin begins with sheng followed directly by yun. For "zhang"
            // with sheng "zh" and yun "ang", the sheng span covers 0–2 and the yun span 2–5. If
            // sheng plus yun is longer than the pinyin, setSpan throws IndexOutOfBoundsException.
            // When both parts are red, one span covers the whole string.
            if (item.getShengScore() < redScore) {
                if (item.getYunScore() < redScore) {
                    SpannableString styledText = new SpannableString(item.getPinYin());
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FC586A")), 0,
                            item.getPinYin().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPinyin.setText(styledText);
                } else if (item.getYunScore() < orangeScore) {
                    SpannableString styledText = new SpannableString(item.getPinYin());
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FC586A")), 0, item.getSheng().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9E2E")), item.getSheng().length(),
                            item.getSheng().length() + item.getYun().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPinyin.setText(styledText);
                } else {
                    SpannableString styledText = new SpannableString(item.getPinYin());
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FC586A")), 0, item.getSheng().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPinyin.setText(styledText);
                }
            } else if (item.getShengScore() < orangeScore) {
                if (item.getYunScore() < redScore) {
                    SpannableString styledText = new SpannableString(item.getPinYin());
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9E2E")), 0, item.getSheng().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FC586A")), item.getSheng().length(),
                            item.getSheng().length() + item.getYun().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPinyin.setText(styledText);
                } else if (item.getYunScore() < orangeScore) {
                    SpannableString styledText = new SpannableString(item.getPinYin());
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9E2E")), 0,
                            item.getPinYin().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPinyin.setText(styledText);
                } else {
                    SpannableString styledText = new SpannableString(item.getPinYin());
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9E2E")), 0, item.getSheng().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPinyin.setText(styledText);
                }
            } else {
                if (item.getYunScore() < redScore) {
                    SpannableString styledText = new SpannableString(item.getPinYin());
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FC586A")), item.getSheng().length(),
                            item.getSheng().length() + item.getYun().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPinyin.setText(styledText);
                } else if (item.getYunScore() < orangeScore) {
                    SpannableString styledText = new SpannableString(item.getPinYin());
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9E2E")), item.getSheng().length(),
                            item.getSheng().length() + item.getYun().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPinyin.setText(styledText);
                } else {
                    // Both passing: plain text with no spans.
                    tvPinyin.setText(item.getPinYin());
                }
            }

            // The sheng badge is graded on its own with the same thresholds as the text. For
            // example, with redScore 60 and orangeScore 80, a shengScore of 75 gives the orange
            // background and the defect icon.
            if (item.getShengScore() < redScore) {
                rlSheng.setBackgroundResource(R.drawable.bg_exam_detail_red);
                ivSheng.setImageResource(R.mipmap.pronounce_error);
            } else if (item.getShengScore() < orangeScore) {
                rlSheng.setBackgroundResource(R.drawable.bg_exam_detail_orange);
                ivSheng.setImageResource(R.mipmap.pronounce_defect);
            } else {
                rlSheng.setBackgroundResource(R.drawable.bg_exam_detail_green);
                ivSheng.setImageResource(R.mipmap.pronounce_correct);
            }
            if (item.getYunScore() < redScore) {
                rlYun.setBackgroundResource(R.drawable.bg_exam_detail_red);
                ivYun.setImageResource(R.mipmap.pronounce_error);
            } else if (item.getYunScore() < orangeScore) {
                rlYun.setBackgroundResource(R.drawable.bg_exam_detail_orange);
                ivYun.setImageResource(R.mipmap.pronounce_defect);
            } else {
                rlYun.setBackgroundResource(R.drawable.bg_exam_detail_green);
                ivYun.setImageResource(R.mipmap.pronounce_correct);
            }
            // The tone badge uses the tone thresholds. For example, with redToneScore 50, a
            // toneScore of 40 is red.
            if (item.getToneScore() < redToneScore) {
                rlTone.setBackgroundResource(R.drawable.bg_exam_detail_red);
                ivTone.setImageResource(R.mipmap.pronounce_error);
            } else if (item.getToneScore() < orangeToneScore) {
                rlTone.setBackgroundResource(R.drawable.bg_exam_detail_orange);
                ivTone.setImageResource(R.mipmap.pronounce_defect);
            } else {
                rlTone.setBackgroundResource(R.drawable.bg_exam_detail_green);
                ivTone.setImageResource(R.mipmap.pronounce_correct);
            }
        }

    }
}
