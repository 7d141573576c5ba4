/*
 * Builds the study tab's article pager: one News page per tab label, each filled with the bundled
 * MandarinInformation entries whose type equals that page's index. selectTab keeps the pager page
 * and the tab colours in step. onClick maps the three tab views to pages 0 to 2 and two more views
 * to the instruction and difficult-points screens.
 */
package com.jalviza.pth.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.model.test.MandarinInformation;
import com.jalviza.pth.model.test.News;
import com.jalviza.pth.ui.main.adapter.PandaVpAdapter;
import com.jalviza.pth.ui.profile.view.NoteInstructionsActivity;
import com.jalviza.pth.ui.test.view.DifficultPointsActivity;
import com.jalviza.pth.view.NoTouchNoAnimViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The study tab: three pages of Putonghua articles (by the article's type 0..2, titled by the
 * three tab labels), the exam instructions and the difficult points.
 */
public class PandaFragment extends BaseFragment {

    TextView tvPandaWrongTitle;
    NoTouchNoAnimViewPager vpNews;
    TextView tvTabRecommend1;
    TextView tvTabRecommend2;
    TextView tvTabRecommend3;

    /**
     * Used for the study tab; the arguments bundle it sets is empty.
     */
    public static PandaFragment newInstance() {
        Bundle args = new Bundle();
        PandaFragment fragment = new PandaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_panda;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The tab order fixes the page order, so the first tab is page 0 and holds article type 0.
        TextView[] tabs = {tvTabRecommend1, tvTabRecommend2, tvTabRecommend3};
        List<News> newsList = new ArrayList<>();
        for (TextView tab : tabs) {
            News news = new News();
            // Page titles are the tab labels as they read in the layout.
            news.setTitle(tab.getText().toString());
            news.setList(new ArrayList<MandarinInformation>());
            newsList.add(news);
        }
        for (MandarinInformation information : MaterialUtils.getMandarinInformationList(mActivity)) {
            // Entries whose type falls outside 0 to 2 are dropped. Example: type 1 goes to the
            // second page, type 3 to none.
            if (information.getType() >= 0 && information.getType() < newsList.size()) {
                newsList.get(information.getType()).getList().add(information);
            }
        }
        // The adapter receives all three pages, including any that stayed empty.
        vpNews.setAdapter(new PandaVpAdapter(newsList, mActivity));
        selectTab(0);
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Moves the pager to index and gives only that tab the theme colour; index must be 0 to 2.
     */
    private void selectTab(int index) {
        vpNews.setCurrentItem(index);
        TextView[] tabs = {tvTabRecommend1, tvTabRecommend2, tvTabRecommend3};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.theme : R.color.colorTabUnSelect));
        }
    }

    /**
     * Handles the three tabs, the note icon and the difficult-points row; any other id does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_recommend1:
                selectTab(0);
                break;
            case R.id.tv_tab_recommend2:
                selectTab(1);
                break;
            case R.id.tv_tab_recommend3:
                selectTab(2);
                break;
            case R.id.iv_note:
                startActivity(new Intent(mActivity, NoteInstructionsActivity.class));
                break;
            case R.id.rl_difficult:
                startActivity(new Intent(mActivity, DifficultPointsActivity.class));
                break;
        }
    }
}
