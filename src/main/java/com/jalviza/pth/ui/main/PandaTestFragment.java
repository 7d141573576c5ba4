package com.jalviza.pth.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.constant.AppConfig;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.PermissionManager;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.model.practice.PracticeShowEntity;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.ui.main.contract.TestContract;
import com.jalviza.pth.ui.main.message.ChoosePaperEvent;
import com.jalviza.pth.ui.main.message.LoadPracticeEvent;
import com.jalviza.pth.ui.main.presenter.TestPresenter;
import com.jalviza.pth.ui.profile.message.AccountLoginMessage;
import com.jalviza.pth.ui.profile.message.LoginEvent;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.ui.test.message.CompleteNormalTestEvent;
import com.jalviza.pth.ui.test.view.PaperShowActivity;
import com.jalviza.pth.ui.test.view.SchoolReportActivity;
import com.jalviza.pth.ui.test.view.TestHistoryActivity;
import com.jalviza.pth.view.dialog.UpdateAppDialog;
import com.jalviza.pth.view.popwindow.ChoosePaperDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main test tab showing score, test count, free tests left and the current paper. It listens on
 * EventBus from initData until onDestroy.
 */
public class PandaTestFragment extends BaseFragment<TestContract.Presenter> implements TestContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_ava_score_title)
    TextView tvAvaScoreTitle;
    @BindView(R.id.tv_ava_score)
    TextView tvAvaScore;
    @BindView(R.id.tv_test_times_title)
    TextView tvTestTimesTitle;
    @BindView(R.id.tv_test_times)
    TextView tvTestTimes;
    @BindView(R.id.tv_paper_title)
    TextView tvPaperTitle;
    @BindView(R.id.rl_to_test)
    RelativeLayout rlToTest;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_grade_check_title)
    TextView tvGradeCheckTitle;
    @BindView(R.id.rl_query)
    RelativeLayout rlQuery;
    @BindView(R.id.tv_recommend_friend_title)
    TextView tvRecommendFriendTitle;
    @BindView(R.id.rl_recommend_friend)
    RelativeLayout rlRecommendFriend;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_free_times)
    TextView tvFreeTimes;


    private List<PracticeShowEntity> mPracticeList = new ArrayList<>();

    /**
     * A paper change anywhere, including the one posted below after a test, redraws the paper
     * title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChoosePaperEvent event) {
        setCurrentPaper();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoadPracticeEvent event) {
        // Contents are replaced in place rather than reassigning the field, so the list is never
        // null.
        mPracticeList.clear();
        mPracticeList.addAll(event.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//完成考试的通知
    public void onMessage(CompleteNormalTestEvent event) {
        // Picks a paper index from 0 to 29, stores it, then posts ChoosePaperEvent so every
        // subscriber, this one included, refreshes its title.
        int paper = new Random().nextInt(30);
        BaseSettingSp.getInstance().setCurrentChosePaper(paper);
        EventBus.getDefault().post(new ChoosePaperEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//用户登录
    public void onMessage(LoginEvent event) {
        setUserView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//用户账号密码登录账号
    public void onMessage(AccountLoginMessage event) {
        setUserView();
    }

    public static PandaTestFragment newInstance() {
        Bundle args = new Bundle();
        PandaTestFragment fragment = new PandaTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        setCurrentPaper();
        setUserView();
        setUpdateDialog();
    }

    /**
     * The dialog shows only when the remote switch is on, the setting is not "off", this build's
     * version is lower than the target, and this build's channel is not listed.
     */
    private void setUpdateDialog() {
        boolean switchState = ParamTools.getSwitch("update_app_switch", false);
        if (switchState) {
            String updateAppSetting = ParamTools.getString("update_app_setting", "off");
            if (!updateAppSetting.equals("off")) {
                // The setting is expected as "<version>@<channels>", e.g. "120@a,b". Without an
                // '@', split[1] throws, and a non-numeric version makes parseInt throw.
                String[] split = updateAppSetting.split("@");
                String toVersion = split[0];
                String channels = split[1];

                String channel = Utils.getMeteDate(mActivity, "UMENG_CHANNEL");

                if (Utils.getLocalVersion(mActivity) < Integer.parseInt(toVersion)) {//低于某个版本
                    // This is a substring test on the raw string, not a match on whole channel
                    // names.
                    if (!channels.contains(channel)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The preference is read again when the delayed task runs, so a
                                // change made during the 500 ms wait still stops the dialog.
                                if (BaseSettingSp.getInstance().isShowUpdateDialog()) {
                                    new UpdateAppDialog(mActivity, updateAppSetting).show();
                                }
                            }
                        }, 500);

                    }
                }

            }
        }
    }

    private void setUserView() {
        // Guests see "-" for score and count. Their free tests come from the remote "test_times"
        // parameter, which defaults to 1.
        if (!BaseSettingSp.getInstance().isLogin()) {
            tvAvaScore.setText("-");
            tvTestTimes.setText("-");
            int testTimes = ParamTools.getInt("test_times", 1);
            tvFreeTimes.setText("剩余免费测试" + testTimes + "次");
            tvFreeTimes.setVisibility(View.VISIBLE);
        } else {
            UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
            //累计次数
            tvTestTimes.setText(userEntity.getTotalTestCount() + "");
            //剩余免费
            if (BaseSettingSp.getInstance().isVip()) {
                tvFreeTimes.setVisibility(View.GONE);
            } else {
                tvFreeTimes.setVisibility(View.VISIBLE);
                tvFreeTimes.setText("剩余免费测试" + userEntity.getTestCount() + "次");
            }
            // With no tests taken the forecast score means nothing, so both fields show "-".
            if (userEntity.getTotalTestCount()==0){
                tvAvaScore.setText("-");
                tvTestTimes.setText("-");
            }else{
                // One decimal place, e.g. 87.46 shows as "87.5".
                DecimalFormat format = new DecimalFormat("0.0");
                String fs = format.format(userEntity.getForecastScore());
                tvAvaScore.setText(fs);
                tvTestTimes.setText(userEntity.getTotalTestCount() + "");
            }
        }
    }

    @Override
    protected void initData() {
        // This must stay paired with the unregister in onDestroy. EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        TestPresenter presenter = new TestPresenter();
        presenter.setView(mActivity, this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        // The first call pads rl_top below the status bar. The second asks for dark status bar
        // icons, with 0.2 alpha as the fallback darkening.
        ImmersionBar.with(this)
                .titleBar(R.id.rl_top)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_panda_test;
    }

    @OnClick({R.id.rl_test_times, R.id.ll_paper, R.id.rl_query, R.id.rl_to_test, R.id.rl_recommend_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_test_times:
                toHistory();
                break;
            case R.id.ll_paper:
                // Choosing a paper requires login. Guests go to the login screen.
                if (BaseSettingSp.getInstance().isLogin()) {
                    MobclickAgent.onEvent(mActivity, "homepage_paper_click");
                    new ChoosePaperDialog(mActivity, mPracticeList).show();
                } else {
                    ProfileUtils.toLogin(mActivity, "testFragment");
                }
                break;
            case R.id.rl_query:
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("h5Url", "http://www.cltt.org/studentscore");
                intent.putExtra("title", "普通话成绩查询");
                startActivity(intent);
                break;
            // Guests may start a test. Only the permissions are checked first.
            case R.id.rl_to_test:

                toExamTest();
                break;
            case R.id.rl_recommend_friend:
                //学考报告
                toSchoolReport();

                break;
            default:
                break;
        }
    }

    private void toSchoolReport() {
        if (BaseSettingSp.getInstance().isLogin()) {
            startActivity(new Intent(mActivity, SchoolReportActivity.class));
        } else {
            ProfileUtils.toLogin(mActivity, "testFragment");
        }
    }

    private void toHistory() {
        if (BaseSettingSp.getInstance().isLogin()) {
            startActivity(new Intent(mActivity, TestHistoryActivity.class));
        } else {
            ProfileUtils.toLogin(mActivity, "testFragment");
        }
    }

    private void toExamTest() {
        // Record permission is checked before file read. The exam opens only when both are
        // granted, and a request here does not reopen it afterwards.
        if (PermissionManager.judgeRecordPermission(mActivity)) {
            if (PermissionManager.judgeFileReadPermission(mActivity)) {
                examTest();
            } else {
                PermissionManager.requestFileReadPermission(mActivity);
            }
        } else {
            PermissionManager.requestRecordPermission(mActivity);
        }
    }

    private void examTest() {
        if (BaseSettingSp.getInstance().isLogin()) {
            // For logged-in users this re-checks the session. A failure with a message shows it
            // and logs out, but the exam below is started either way.
            ProfileUtils.loginSSO((success, msg) -> {
                if (!success && msg != null) {
                    ToastUtils.showToastCustomize(mActivity, msg);
                    BaseSettingSp.getInstance().logout(mActivity);
                }
            });
        }
        MobclickAgent.onEvent(mActivity, "homepage_eroom_cilck");
        Intent intent = new Intent(mActivity, PaperShowActivity.class);
        intent.putExtra("currentPaperPos", BaseSettingSp.getInstance().getCurrentChosePaper());
        startActivity(intent);
    }

    private void setCurrentPaper() {
        int currentChosePaper = BaseSettingSp.getInstance().getCurrentChosePaper();
        // The stored index is clamped to 0..30 before it indexes AppConfig.paperList.
        if(currentChosePaper<0){
            currentChosePaper=0;
        }else if(currentChosePaper>=30){
            currentChosePaper=30;
        }
        String s = AppConfig.paperList.get(currentChosePaper);
        tvPaperTitle.setText(s);
    }

}
