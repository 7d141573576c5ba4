/*
 * Hosts the detail fragments for 声母, 韵母 and 声调 in a three-page NoScrollViewPager, with a tab text
 * and an indicator for each page. initData reads a 1-based type and a name from the intent and
 * passes the name only to the fragment whose page matches type. initView opens page type - 1 and
 * seeds lastPos with that page. The page listener recolors the tabs and posts a ChangeTabMessage
 * on EventBus only when the selected page really changes; tapping a tab text moves the pager.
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
import com.jalviza.pth.ui.practice.message.ChangeTabMessage;
import com.jalviza.pth.view.NoScrollViewPager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 声母韵母声调的Activity 详细界面
 */
public class SYMPracticeDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_indicator1)
    TextView tvIndicator1;
    @BindView(R.id.tv_yun)
    TextView tvYun;
    @BindView(R.id.tv_indicator2)
    TextView tvIndicator2;
    @BindView(R.id.tv_tone)
    TextView tvTone;
    @BindView(R.id.tv_indicator3)
    TextView tvIndicator3;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.vp_container)
    NoScrollViewPager vpContainer;

    /**
     * 1-based: values 1, 2 and 3 select pages 0, 1 and 2.
     */
    private int type;
    private String name;
    private TabPaperAdapter tabPaperAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Page of the most recent announced change; onPageSelected compares against it, so reselecting
     * the same page posts nothing.
     */
    private int lastPos;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sym_practice_details;
    }

    @Override
    protected void initImmersionBar() {
        // The second ImmersionBar chain switches on dark status-bar text after the first has set
        // rl_top as the title bar.
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
        //默认状态栏字体颜色为黑色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabPaperAdapter = new TabPaperAdapter(getSupportFragmentManager(), fragmentList);
        vpContainer.setAdapter(tabPaperAdapter);
        vpContainer.setOffscreenPageLimit(fragmentList.size());
        // Unlike the page index, type is 1-based; with type 3 the pager opens page 2 and lastPos
        // becomes 2, so a later onPageSelected for page 2 posts nothing.
        vpContainer.setCurrentItem(type - 1);
        lastPos = type - 1;

        // The selected tab gets the highlight color and its indicator, and the other two get the
        // muted color with their indicators GONE; type 3, or any value other than 1 or 2, lands in
        // the last branch.
        if ((type - 1) == 0) {
            tvSheng.setTextColor(Color.parseColor("#2E95FF"));
            tvYun.setTextColor(Color.parseColor("#9A9FA6"));
            tvTone.setTextColor(Color.parseColor("#9A9FA6"));
            tvIndicator1.setVisibility(View.VISIBLE);
            tvIndicator2.setVisibility(View.GONE);
            tvIndicator3.setVisibility(View.GONE);
        } else if ((type) - 1 == 1) {
            tvSheng.setTextColor(Color.parseColor("#9A9FA6"));
            tvYun.setTextColor(Color.parseColor("#2E95FF"));
            tvTone.setTextColor(Color.parseColor("#9A9FA6"));
            tvIndicator1.setVisibility(View.GONE);
            tvIndicator2.setVisibility(View.VISIBLE);
            tvIndicator3.setVisibility(View.GONE);
        } else {
            tvSheng.setTextColor(Color.parseColor("#9A9FA6"));
            tvYun.setTextColor(Color.parseColor("#9A9FA6"));
            tvTone.setTextColor(Color.parseColor("#2E95FF"));
            tvIndicator1.setVisibility(View.GONE);
            tvIndicator2.setVisibility(View.GONE);
            tvIndicator3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        // Defaults to 1, the first page, when the extra is missing.
        type = getIntent().getIntExtra("type", 1);

        // One bundle carries name under "vowel" together with isShow true; only the fragment
        // chosen by type receives it, so type 2 gives it to the yun fragment alone.
        Bundle bundle = new Bundle();
        bundle.putString("vowel", name);
        bundle.putBoolean("isShow", true);

        // Add order fixes the page indexes at 0, 1 and 2, which type - 1, the click cases and the
        // color branches all assume.
        PracticeShengDetailFragment practiceShengFragment = PracticeShengDetailFragment.newInstance();
        if (type == 1) {
            practiceShengFragment.setArguments(bundle);
        }
        fragmentList.add(practiceShengFragment);

        PracticeYunDetailFragment practiceYunFragment = PracticeYunDetailFragment.newInstance();
        if (type == 2) {
            practiceYunFragment.setArguments(bundle);
        }
        fragmentList.add(practiceYunFragment);

        PracticeToneDetailFragment practiceToneFragment = PracticeToneDetailFragment.newInstance();
        if (type == 3) {
            practiceToneFragment.setArguments(bundle);
        }
        fragmentList.add(practiceToneFragment);
    }

    @Override
    protected void initEvent() {
        vpContainer.setOnScrollTypeListener(new NoScrollViewPager.OnScrollTypeListener() {
            @Override
            public void scrollType(int type) {

            }
        });
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Posting only on a real change keeps subscribers from reacting to the page
                // already shown: after a tap on tv_tone from page 0, position 2 differs from 0,
                // the message is posted and lastPos becomes 2.
                if (position != lastPos) {
                    EventBus.getDefault().post(new ChangeTabMessage());
                    lastPos = position;
                }
                // Same styling as initView, keyed by the 0-based position.
                if (position == 0) {
                    tvSheng.setTextColor(Color.parseColor("#2E95FF"));
                    tvYun.setTextColor(Color.parseColor("#9A9FA6"));
                    tvTone.setTextColor(Color.parseColor("#9A9FA6"));
                    tvIndicator1.setVisibility(View.VISIBLE);
                    tvIndicator2.setVisibility(View.GONE);
                    tvIndicator3.setVisibility(View.GONE);
                } else if (position == 1) {
                    tvSheng.setTextColor(Color.parseColor("#9A9FA6"));
                    tvYun.setTextColor(Color.parseColor("#2E95FF"));
                    tvTone.setTextColor(Color.parseColor("#9A9FA6"));
                    tvIndicator1.setVisibility(View.GONE);
                    tvIndicator2.setVisibility(View.VISIBLE);
                    tvIndicator3.setVisibility(View.GONE);
                } else {
                    tvSheng.setTextColor(Color.parseColor("#9A9FA6"));
                    tvYun.setTextColor(Color.parseColor("#9A9FA6"));
                    tvTone.setTextColor(Color.parseColor("#2E95FF"));
                    tvIndicator1.setVisibility(View.GONE);
                    tvIndicator2.setVisibility(View.GONE);
                    tvIndicator3.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.tv_sheng, R.id.tv_yun, R.id.tv_tone, R.id.iv_close})
    public void onClick(View view) {
        // A tab tap reaches onPageSelected, and so may post ChangeTabMessage, only when it selects
        // a page other than the current one; iv_close ends the activity.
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
