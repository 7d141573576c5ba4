/*
 * Hosts PracticeShengFragment, PracticeYunFragment and PracticeToneFragment in a three-page
 * ViewPager, with one tab text per page. initData reads the starting page from the type extra and
 * creates the fragments in page order. initView builds the adapter and colors the tabs for that
 * page, and the listener added in initEvent recolors them on every page change. Tapping a tab text
 * only moves the pager and leaves the recoloring to that listener.
 */
package com.jalviza.pth.ui.practice.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.ui.main.adapter.TabPaperAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 声母韵母声调的Activity
 */
public class SYMPracticeActivity extends BaseActivity {


    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_yun)
    TextView tvYun;
    @BindView(R.id.tv_tone)
    TextView tvTone;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;

    /**
     * Index of the first page shown, from 0 to 2 in the order fragmentList is filled.
     */
    private int type;
    private TabPaperAdapter tabPaperAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();


    @Override
    protected int getContentLayout() {
        return R.layout.activity_sym_practice;
    }

    @Override
    protected void initImmersionBar() {
        // ImmersionBar's titleBar keeps rl_top clear of the status bar.
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabPaperAdapter = new TabPaperAdapter(getSupportFragmentManager(), fragmentList);
        vpContainer.setAdapter(tabPaperAdapter);
        // The limit equals the page count, so all three fragments stay alive while any page is
        // shown.
        vpContainer.setOffscreenPageLimit(fragmentList.size());
        // ViewPager clamps an index past the last page, so a type of 5 opens page 2, and the else
        // branch below also highlights the tone tab for it.
        vpContainer.setCurrentItem(type);
        // The selected tab text turns white and the other two take the shared inactive color; this
        // repeats onPageSelected's styling so the tabs are right before any page change.
        if (type==0){
            tvSheng.setTextColor(mContext.getResources().getColor(R.color.white));
            tvYun.setTextColor(Color.parseColor("#B3CBF4"));
            tvTone.setTextColor(Color.parseColor("#B3CBF4"));
        }else if (type == 1){
            tvSheng.setTextColor(Color.parseColor("#B3CBF4"));
            tvYun.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTone.setTextColor(Color.parseColor("#B3CBF4"));
        }else {
            tvSheng.setTextColor(Color.parseColor("#B3CBF4"));
            tvYun.setTextColor(Color.parseColor("#B3CBF4"));
            tvTone.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to page 0 when the intent has no type extra; initView reads it, so it has to be
        // set here first.
        type = getIntent().getIntExtra("type", 0);

        // Add order fixes the page indexes at 0 for sheng, 1 for yun and 2 for tone, which the
        // click cases and color branches depend on.
        PracticeShengFragment practiceShengFragment = PracticeShengFragment.newInstance();
        fragmentList.add(practiceShengFragment);

        PracticeYunFragment practiceYunFragment = PracticeYunFragment.newInstance();
        fragmentList.add(practiceYunFragment);

        PracticeToneFragment practiceToneFragment = PracticeToneFragment.newInstance();
        fragmentList.add(practiceToneFragment);

    }

    @Override
    protected void initEvent() {
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 is styled as the tone page.
                if (position == 0){
                    tvSheng.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvYun.setTextColor(Color.parseColor("#B3CBF4"));
                    tvTone.setTextColor(Color.parseColor("#B3CBF4"));
                }else if (position == 1){
                    tvSheng.setTextColor(Color.parseColor("#B3CBF4"));
                    tvYun.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvTone.setTextColor(Color.parseColor("#B3CBF4"));
                }else {
                    tvSheng.setTextColor(Color.parseColor("#B3CBF4"));
                    tvYun.setTextColor(Color.parseColor("#B3CBF4"));
                    tvTone.setTextColor(mContext.getResources().getColor(R.color.white));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.tv_sheng, R.id.tv_yun, R.id.tv_tone, R.id.iv_close})
    public void onClick(View view) {
        // setCurrentItem on the page already shown fires no onPageSelected, so the colors stay as
        // they are; iv_close ends the activity.
        switch (view.getId()) {
            case R.id.tv_sheng:
                vpContainer.setCurrentItem(0);
                break;
            case R.id.tv_yun:
                vpContainer.setCurrentItem(1);
                break;
            case R.id.tv_tone:
                vpContainer.setCurrentItem(2);
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
