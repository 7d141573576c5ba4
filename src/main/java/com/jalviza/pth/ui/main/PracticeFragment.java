/*
 * Drives the practice tab: a pager of child practice fragments with custom tab icons, a collapsing
 * header that toggles a share bar and a bottom start button, links to other practice screens, and
 * a progress bar of practised papers. initData registers with EventBus, seeds mList with 30
 * placeholder papers and asks the presenter for results after a delay. loadDataSuccess or
 * loadNoData then rewrite mList and learnNumber, recompute the percentage and post the list in a
 * LoadPracticeEvent. Main-thread events for VIP, login, uploads and essays refresh the VIP entry,
 * reload results or switch pages.
 */
package com.jalviza.pth.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.constant.AppConfig;
import com.jalviza.pth.common.tools.PermissionManager;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.MandarinTestPractice;
import com.jalviza.pth.model.practice.PracticeShowEntity;
import com.jalviza.pth.ui.main.adapter.TabPaperAdapter;
import com.jalviza.pth.ui.main.contract.PracticeContract;
import com.jalviza.pth.ui.main.message.BuyVipEvent;
import com.jalviza.pth.ui.main.message.ChangeToEssayEvent;
import com.jalviza.pth.ui.main.message.LoadPracticeEvent;
import com.jalviza.pth.ui.main.message.UploadRecordEvent;
import com.jalviza.pth.ui.main.presenter.PracticePresenter;
import com.jalviza.pth.ui.main.utils.VipUtils;
import com.jalviza.pth.ui.practice.view.CharacterPracticeFragment;
import com.jalviza.pth.ui.practice.view.PaperActivity;
import com.jalviza.pth.ui.practice.view.SYMPracticeActivity;
import com.jalviza.pth.ui.practice.view.SinglePracticeEssayShowActivity;
import com.jalviza.pth.ui.practice.view.SingleTopicShowActivity;
import com.jalviza.pth.ui.practice.view.TermPracticeFragment;
import com.jalviza.pth.ui.profile.message.LoginEvent;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeFragment extends BaseFragment<PracticeContract.Presenter> implements PracticeContract.View {

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;

    @BindView(R.id.ll_character)
    LinearLayout llCharacter;
    @BindView(R.id.iv_character)
    ImageView ivCharacter;
    @BindView(R.id.ll_term)
    LinearLayout llTerm;
    @BindView(R.id.iv_term)
    ImageView ivTerm;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.iv_vip_tab)
    ImageView ivVipTab;
    @BindView(R.id.rl_share_top)
    RelativeLayout rlShareTop;
    @BindView(R.id.iv_bottom_left_start)
    ImageView ivBottomLeftStart;
    @BindView(R.id.sb_practice)
    ProgressBar sbPractice;
    @BindView(R.id.tv_percent)
    TextView tvPercent;


    /**
     * Pages for vpContainer; initData adds the character and term fragments, in that order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private TabPaperAdapter tabPagerAdapter;
    /**
     * Lets setUserVisibleHint run its first-visibility logic once per fragment instance.
     */
    private boolean isFirst = true;

    /**
     * Header states compared in the offset listener; state starts at 2, which matches none of
     * them, so the first offset callback always applies a visibility change.
     */
    public static final int STAET_COLLAPSED = -1;
    public static final int STAET_EXPANDED = 1;
    public static final int STAET_ING = 0;
    /**
     * Count of papers with a non-zero test count in the last successful load; it is the numerator
     * of the progress percentage, and mList.size() is the denominator.
     */
    private int learnNumber;
    int state = 2;
    /**
     * Declared as List but always the same ArrayList, cleared and refilled but never replaced,
     * which toPaper relies on when casting it for the intent extra.
     */
    private List<PracticeShowEntity> mList = new ArrayList<>();

    /*EventBus*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BuyVipEvent event) {
        // The Handler uses the main looper because this subscriber runs on the main thread; the
        // VIP flag is read 500 ms after the event, not at delivery.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BaseSettingSp.getInstance().isVip()) {
                    llVip.setVisibility(View.GONE);
                } else {
                    llVip.setVisibility(View.VISIBLE);
                }
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UploadRecordEvent event) {
        loadPracticeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        // Logging in reloads results from the presenter; logging out rebuilds the 30 placeholder
        // papers and zeroes the progress without posting a LoadPracticeEvent.
        if (event.isLogin) {
            loadPracticeData();
        } else {
            mList.clear();
            for (int i = 0; i < 30; i++) {
                PracticeShowEntity bean = new PracticeShowEntity();
                bean.setPaperNo(i);
                bean.setTitle("真题测试卷" + WordUtils.getNumber(i + 1));
                mList.add(bean);
            }
            learnNumber = 0;
            tvPercent.setText("0%");
            sbPractice.setProgress(0);
        }

        // Runs after both branches so the VIP entry matches the account state right away.
        if (BaseSettingSp.getInstance().isVip()) {
            llVip.setVisibility(View.GONE);
        } else {
            llVip.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeToEssayEvent event) {
        showFragment(2);
    }

    public static PracticeFragment newInstance() {
        Bundle args = new Bundle();
        PracticeFragment fragment = new PracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_new_practice;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();

        tabPagerAdapter = new TabPaperAdapter(getChildFragmentManager(), fragmentList);
        // The offscreen limit equals the number of fragments in the list at this point, so that
        // many neighbouring pages stay alive instead of being recreated when swiped away.
        vpContainer.setOffscreenPageLimit(fragmentList.size());
        vpContainer.setAdapter(tabPagerAdapter);
        showFragment(0);

        Glide.with(mActivity)
                .load(R.mipmap.vip_tab_n)
                .override(Utils.dp2px(mActivity, 48), Utils.dp2px(mActivity, 48))
                .into(ivVipTab);

        if (BaseSettingSp.getInstance().isVip()) {
            llVip.setVisibility(View.GONE);
        } else {
            llVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the pager and updates the two tab icons: 0 highlights the character tab, 1 the term
     * tab, and 2 or 3 show both unselected; any other value only moves the pager.
     */
    private void showFragment(int i) {
        vpContainer.setCurrentItem(i);
        if (i == 0) {
            ivCharacter.setImageResource(R.mipmap.character_tab_p);
            ivTerm.setImageResource(R.mipmap.term_tab_n);
        } else if (i == 1) {
            ivCharacter.setImageResource(R.mipmap.character_tab_n);
            ivTerm.setImageResource(R.mipmap.term_tab_p);
        } else if (i == 2) {
            ivCharacter.setImageResource(R.mipmap.character_tab_n);
            ivTerm.setImageResource(R.mipmap.term_tab_n);
        } else if (i == 3) {
            ivCharacter.setImageResource(R.mipmap.character_tab_n);
            ivTerm.setImageResource(R.mipmap.term_tab_n);
        }
    }

    @Override
    protected void initData() {
        // Runs before loadPracticeData, whose delayed task calls mPresenter.loadData.
        new PracticePresenter().setView(mActivity, this);

        // Pairs with the unregister in onDestroy; the subscribers above can fire from this point
        // on.
        EventBus.getDefault().register(this);

        fragmentList.add(CharacterPracticeFragment.newInstance());
        fragmentList.add(TermPracticeFragment.newInstance());

        // Placeholder papers 0 to 29, titled with the number i + 1, so list index j equals paper
        // number j until results arrive.
        for (int i = 0; i < 30; i++) {
            PracticeShowEntity bean = new PracticeShowEntity();
            bean.setPaperNo(i);
            bean.setTitle("真题测试卷" + WordUtils.getNumber(i + 1));
            mList.add(bean);
        }
        loadPracticeData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //仅在第一次对用户可见时执行
        if (isFirst && isVisibleToUser) {
            // Only when the stored count is exactly 1 does the pager jump to index 3; vpContainer
            // may still be null if the hint arrives before the views are bound.
            if (BaseSettingSp.getInstance().getShowPracticeTimes() == 1) {
                if (vpContainer != null) {
                    showFragment(3);
                }
            }

            // Incremented once per fragment instance, whether or not the jump above happened.
            BaseSettingSp.getInstance().addShowPracticeTimes();

            isFirst = false;
        }
    }

    @Override
    protected void initEvent() {
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and negative while collapsing, hence the
                // abs; with a total scroll range of 200, -200 counts as collapsed and -80 as in
                // between.
                if (Math.abs(verticalOffset) == 0) {
                    if (state != STAET_EXPANDED) {
                        state = STAET_EXPANDED;
                        rlShareTop.setVisibility(View.GONE);
                        ivBottomLeftStart.setVisibility(View.GONE);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != STAET_COLLAPSED) {
                        state = STAET_COLLAPSED;
                        rlShareTop.setVisibility(View.VISIBLE);
                        ivBottomLeftStart.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In between, only the share bar is hidden; the bottom start button keeps
                    // whatever visibility the previous state gave it.
                    if (state != STAET_ING) {
                        state = STAET_ING;
                        rlShareTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_character, R.id.ll_term, R.id.ll_vip, R.id.rl_essay1, R.id.rl_essay2,
            R.id.iv_sm, R.id.iv_ym, R.id.iv_sd, R.id.iv_bottom_left_start, R.id.tv_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_character:
                showFragment(0);
                break;
            case R.id.ll_term:
                showFragment(1);
                break;
            case R.id.ll_vip:
                VipUtils.toVip(getActivity(), "tab_practice");
                break;
            case R.id.rl_essay1:
                toEssay();
                break;
            case R.id.rl_essay2:
                toTopic();
                break;
            case R.id.iv_sm:
                toSym(0);
                break;
            case R.id.iv_ym:
                toSym(1);
                break;
            case R.id.iv_sd:
                toSym(2);
                break;
            case R.id.iv_bottom_left_start:
                // Both start buttons open the same paper screen and log the same event, told apart
                // only by the label argument.
                MobclickAgent.onEvent(mActivity, "paper_paper_click", "底部");
                toPaper();
                break;
            case R.id.tv_start:
                MobclickAgent.onEvent(mActivity, "paper_paper_click", "顶部");
                toPaper();
                break;
            default:
                break;
        }
    }

    /**
     * type is 0, 1 or 2 depending on which of iv_sm, iv_ym or iv_sd was tapped.
     */
    private void toSym(int type) {
        Intent intent = new Intent(mActivity, SYMPracticeActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 说话
     */
    private void toTopic() {
        // Checks login, then record permission, then file read permission; the first one missing
        // triggers the login screen or its permission request and nothing opens, so the user has
        // to tap again afterwards.
        if (BaseSettingSp.getInstance().isLogin()) {
            if (PermissionManager.judgeRecordPermission(mActivity)) {
                if (PermissionManager.judgeFileReadPermission(mActivity)) {
                    startActivity(new Intent(mActivity, SingleTopicShowActivity.class));
                } else {
                    PermissionManager.requestFileReadPermission(mActivity);
                }
            } else {
                PermissionManager.requestRecordPermission(mActivity);
            }
        } else {
            ProfileUtils.toLogin(mActivity, "practice");
        }
    }

    /**
     * 朗读短文
     */
    private void toEssay() {
        // Same gate as toTopic, ending at the essay screen.
        if (BaseSettingSp.getInstance().isLogin()) {
            if (PermissionManager.judgeRecordPermission(mActivity)) {
                if (PermissionManager.judgeFileReadPermission(mActivity)) {
                    startActivity(new Intent(mActivity, SinglePracticeEssayShowActivity.class));
                } else {
                    PermissionManager.requestFileReadPermission(mActivity);
                }
            } else {
                PermissionManager.requestRecordPermission(mActivity);
            }
        } else {
            ProfileUtils.toLogin(mActivity, "practice");
        }
    }

    private void toPaper() {
        Intent intent = new Intent(mActivity, PaperActivity.class);
        // Passes the current list and count, so the paper screen sees placeholder values if
        // results have not loaded yet.
        intent.putParcelableArrayListExtra("practice", (ArrayList<? extends Parcelable>) mList);
        intent.putExtra("learnNumber", learnNumber);
        startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.tv_line).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the register call in initData so the bus stops delivering to this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void loadPracticeData() {
        // Waits 300 ms before asking the presenter; results come back through loadDataSuccess,
        // loadNoData or loadDataFailure.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.loadData();
            }
        }, 300);
    }

    @Override
    public void loadDataSuccess(List<MandarinTestPractice> taskList) {
        // Recounted from zero on each load so that repeated loads don't accumulate.
        learnNumber = 0;
        // Compared below with the list index j, which equals the paper number only while mList
        // keeps the index-equals-paper-number layout built in initData and loadNoData.
        int recentPaperNo = BaseSettingSp.getInstance().getRecentPractice(4);
        // For each result, scans mList for the entry with the same paper number and stops at the
        // first match; entries with no result keep their previous score, count, lock and recent
        // flag. For example, results for paper 3 with 2 tests and paper 7 with 0 tests lock only
        // paper 3 and leave learnNumber at 1.
        for (int i = 0; i < taskList.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                MandarinTestPractice bean = taskList.get(i);
                PracticeShowEntity vo = mList.get(j);
                if (bean.getPaperNo().equals(vo.getPaperNo())) {
                    mList.get(j).setAverageScore(bean.getAverageScore());
                    mList.get(j).setTestCount(bean.getTestCount());

                    if (bean.getTestCount() != 0) {
                        learnNumber = learnNumber + 1;
                        mList.get(j).setLock(true);
                    }

                    if (recentPaperNo == j) {
                        mList.get(j).setPracticeRecently(true);
                    } else {
                        mList.get(j).setPracticeRecently(false);
                    }
                    break;
                }
            }
        }

        setProgress();
        EventBus.getDefault().post(new LoadPracticeEvent(mList));
    }

    private void setProgress() {
        if (tvPercent != null) {
            // Multiplies before dividing so integer division keeps the percentage: 7 of 30 papers
            // gives 700 / 30 = 23, whereas 7 / 30 * 100 would give 0. The null check skips the
            // update while the views are not bound.
            tvPercent.setText(100 * learnNumber / mList.size() + "%");
            sbPractice.setProgress(100 * learnNumber / mList.size());
        }
    }

    @Override
    public void loadDataFailure() {

    }

    @Override
    public void loadNoData() {
        // The list length now follows AppConfig.paperList, which becomes the progress denominator.
        // learnNumber is reset to match.
        learnNumber = 0;
        List<String> list = AppConfig.paperList;

        mList.clear();

        for (int i = 0; i < list.size(); i++) {
            PracticeShowEntity bean = new PracticeShowEntity();
            bean.setTitle(list.get(i));
            bean.setPaperNo(i);
            bean.setAverageScore(0.0f);
            mList.add(bean);
        }
        // Posts the rebuilt list, with every average score at 0, and then redraws the progress
        // with learnNumber at 0.
        EventBus.getDefault().post(new LoadPracticeEvent(mList));
        setProgress();
    }
}
