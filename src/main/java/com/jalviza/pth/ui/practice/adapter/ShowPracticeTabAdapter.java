/*
 * Pages practice material in a ViewPager by position. Page 0 shows single characters, page 1 shows
 * terms, and every later page shows a sentence with the screen title. A pinyin flag chooses
 * between plain grids and pinyin views, and a size type of 0 to 2 chooses font sizes. Changing
 * either through a setShowPinYin overload calls notifyDataSetChanged. That call, together with
 * mChildCount and getItemPosition, makes the pager discard every page and rebuild it through
 * instantiateItem, so setView runs again with the new settings.
 */
package com.jalviza.pth.ui.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.PracticeTabEntity;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.view.test.ShowPinYinSentenceView;
import com.jalviza.pth.view.test.ShowPinYinTermView;
import com.jalviza.pth.view.test.ShowPinYinWordView;

import java.util.List;

/**
 * 分页显示单字、词语和句子
 */
public class ShowPracticeTabAdapter extends PagerAdapter {

    private List<PracticeTabEntity> data;
    private Context context;
    /**
     * These view fields are overwritten each time a page is created. They point at the most
     * recently created page's views and are only meant for setView, which runs right after they
     * are assigned.
     */
    private ShowPinYinWordView showPinYinWordView;
    private ShowPinYinTermView showPinYinTermView;
    private ShowPinYinSentenceView showPinYinSentenceView;
    private RecyclerView rvWordNoPinyin;
    private TextView tvTitle;
    private WordNoPinYinAdapter wordNoPinYinAdapter;
    private boolean isShowPinYin;
    /**
     * The size type: 0, 1 and 2 map to pinyin and character sizes of 12/16, 13/18 and 14/20. For
     * the grids they map to 16, 18 and 20. Any other value sets no size and leaves the list
     * unprocessed.
     */
    private int type;
    private String title;

    public ShowPracticeTabAdapter(List<PracticeTabEntity> data, Context context, String title) {
        this.data = data;
        this.context = context;
        this.title = title;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * The number of coming getItemPosition calls that should still report POSITION_NONE.
     */
    int mChildCount = 0;

    /**
     * Inflates a new page each time and binds it through setView, so a page's look is fixed when
     * it is created. It only changes after the pager recreates that page.
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_show_practice, null);
        showPinYinWordView = view.findViewById(R.id.word_view);
        showPinYinTermView = view.findViewById(R.id.term_view);
        showPinYinSentenceView = view.findViewById(R.id.sentence_view);
        tvTitle = view.findViewById(R.id.tv_title);
        rvWordNoPinyin = view.findViewById(R.id.rv_word_no_pinyin);
        setView(data.get(position), position);
        container.addView(view);
        return view;
    }

    /**
     * Page position decides which of the four content views is visible; every other view is
     * hidden, since all four share one layout.
     */
    private void setView(PracticeTabEntity entity, int position) {
        List<ShowPinYinCharacter> list = entity.getmList();
        if (position == 0) {//显示汉字
            showPinYinTermView.setVisibility(View.GONE);
            showPinYinSentenceView.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            // Without pinyin, characters go into an eight-column grid. With pinyin,
            // WordUtils.getHandleWord first processes the list using the type's sizes, and the
            // word view receives the processed list.
            if (!isShowPinYin) {
                rvWordNoPinyin.setVisibility(View.VISIBLE);
                showPinYinWordView.setVisibility(View.GONE);
                wordNoPinYinAdapter = new WordNoPinYinAdapter(context,R.layout.item_word_no_pinyin);
                rvWordNoPinyin.setLayoutManager(new GridLayoutManager(context, 8));
                rvWordNoPinyin.setAdapter(wordNoPinYinAdapter);
                wordNoPinYinAdapter.setData(list);
                if (type == 0){
                    wordNoPinYinAdapter.setSize(16);
                }else if (type == 1){
                    wordNoPinYinAdapter.setSize(18);
                }else if (type == 2){
                    wordNoPinYinAdapter.setSize(20);
                }
            } else {
                rvWordNoPinyin.setVisibility(View.GONE);
                showPinYinWordView.setVisibility(View.VISIBLE);
                // For example, type 1 passes sizes 13 and 18 to getHandleWord and sets the same
                // pair on the view, so the processed list and the view always use matching sizes.
                if (type == 0){
                    list = WordUtils.getHandleWord(list, context, 0,12,16);
                    showPinYinWordView.setSize(12,16);
                }else if (type == 1){
                    list = WordUtils.getHandleWord(list, context, 0,13,18);
                    showPinYinWordView.setSize(13,18);
                }else if (type == 2){
                    list = WordUtils.getHandleWord(list, context, 0,14,20);
                    showPinYinWordView.setSize(14,20);
                }
                showPinYinWordView.setData(list);
            }
        } else if (position == 1) {
            showPinYinWordView.setVisibility(View.GONE);
            showPinYinSentenceView.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            if (!isShowPinYin) {
                wordNoPinYinAdapter = new WordNoPinYinAdapter(context,R.layout.item_word_no_pinyin);
                rvWordNoPinyin.setLayoutManager(new GridLayoutManager(context, 4));
                rvWordNoPinyin.setAdapter(wordNoPinYinAdapter);
                wordNoPinYinAdapter.setData(list);
                rvWordNoPinyin.setVisibility(View.VISIBLE);
                showPinYinTermView.setVisibility(View.GONE);
                if (type == 0){
                    wordNoPinYinAdapter.setSize(16);
                }else if (type == 1){
                    wordNoPinYinAdapter.setSize(18);
                }else if (type == 2){
                    wordNoPinYinAdapter.setSize(20);
                }
            } else {
                showPinYinTermView.setVisibility(View.VISIBLE);
                rvWordNoPinyin.setVisibility(View.GONE);
                if (type == 0){
                    list = WordUtils.getHandleTerm(list, context, 0,12,16);
                    showPinYinTermView.setSize(12,16);
                }else if (type == 1){
                    list = WordUtils.getHandleTerm(list, context, 0,13,18);
                    showPinYinTermView.setSize(13,18);
                }else if (type == 2){
                    list = WordUtils.getHandleTerm(list, context, 0,14,20);
                    showPinYinTermView.setSize(14,20);
                }
                showPinYinTermView.setData(list);
            }
        } else {
            // Sentences always go through getHandleSentence and the sentence view, with 20dp
            // converted to pixels where the other pages pass 0. The pinyin flag only toggles
            // pinyin inside that view, and only sentence pages show the title.
            if (type == 0){
                list = WordUtils.getHandleSentence(list, context, Utils.dpToPx(context, 20),12,16);
                showPinYinSentenceView.setSize(12,16);
            }else if (type == 1){
                list = WordUtils.getHandleSentence(list, context, Utils.dpToPx(context, 20),13,18);
                showPinYinSentenceView.setSize(13,18);
            }else if (type == 2){
                list = WordUtils.getHandleSentence(list, context, Utils.dpToPx(context, 20),14,20);
                showPinYinSentenceView.setSize(14,20);
            }
            showPinYinSentenceView.setData(list);
            showPinYinWordView.setVisibility(View.GONE);
            showPinYinTermView.setVisibility(View.GONE);
            showPinYinSentenceView.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            if (isShowPinYin) {
                showPinYinSentenceView.setShowPinYin(true);
            } else {
                showPinYinSentenceView.setShowPinYin(false);
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    //实现notifyDatasetChanged更新显示
    @Override
    public void notifyDataSetChanged() {
        // Recording the current page count makes the next getCount calls to getItemPosition return
        // POSITION_NONE. This forces the pager to destroy and recreate each page rather than keep
        // pages built with old settings.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * Returns POSITION_NONE while the countdown set by notifyDataSetChanged lasts, then falls back
     * to the default. For example, with 3 pages, the first 3 calls after a change report every
     * page as removed.
     */
    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public boolean isShowPinYin() {
        return isShowPinYin;
    }

    /**
     * Updates both settings before one notifyDataSetChanged call, so the pages are rebuilt only
     * once.
     */
    public void setShowPinYin(boolean showPinYin, int type) {
        isShowPinYin = showPinYin;
        this.type = type;
        notifyDataSetChanged();
    }

    public void setShowPinYin(boolean showPinYin) {
        isShowPinYin = showPinYin;
        notifyDataSetChanged();
    }

    public void setShowPinYin(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
