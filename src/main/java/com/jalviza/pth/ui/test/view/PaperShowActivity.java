/*
 * Shows one practice test paper, chosen by the currentPaperPos extra, with its characters, terms,
 * passage and two talk topics, and lets the user start a normal test, an exam, a quick test or
 * practice for it. initData reads the intent extras and the paper's material and fills the views,
 * while initView sets up the status bar and uses remote switches to decide whether the exam toggle
 * is shown. type and isOpen together hold the current mode: type 1 with isOpen false is the normal
 * test, any other type with isOpen true is exam mode, and the toggle flips both. Each start action
 * first requires a login, and for non-VIP users some of them show a VIP dialog instead of opening
 * the next screen.
 */
package com.jalviza.pth.ui.test.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.BaseDataEntity;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.ui.exam.view.ExamPreparationActivity;
import com.jalviza.pth.ui.main.message.OpenExamEvent;
import com.jalviza.pth.ui.practice.view.PracticeActivity;
import com.jalviza.pth.ui.profile.message.LoginEvent;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.jalviza.pth.view.dialog.VipDialog;
import com.jalviza.pth.view.popwindow.GuideExamWindow;
import com.jalviza.pth.view.test.ShowTermView;
import com.jalviza.pth.view.test.ShowWordView;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperShowActivity extends BaseActivity {


    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.sw_word_view)
    ShowWordView swWordView;
    @BindView(R.id.sw_term_view)
    ShowTermView swTermView;
    @BindView(R.id.tv_sentence)
    TextView tvSentence;
    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.tv_topic_subtitle)
    TextView tvTopicSubtitle;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_exam_title)
    TextView tvExamTitle;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.tv_quickly_test)
    TextView tvQuicklyTest;
    /**
     * Characters of the selected paper, added in initData; the same list instance is handed to
     * swWordView in initView.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Terms of the selected paper, added in initData; the same list instance is handed to
     * swTermView in initView.
     */
    private List<String> mTermList = new ArrayList<>();
    /**
     * Index of the paper inside each per-paper array of BaseDataEntity, forwarded to every screen
     * opened from here; -1 when the extra is absent.
     */
    private int currentPaperPos;
    /**
     * Passage built by appending the paper's essayDisplay pieces; it starts empty so the first +=
     * adds no "null" prefix.
     */
    private String sentence = "";
    /**
     * 1 makes tv_start_test run the normal test, any other value runs the exam; read from the type
     * extra with a default of 1 and set to 1 or 2 by the toggle.
     */
    private int type;
    /**
     * Exam toggle state, kept as the opposite of type == 1 by initData and onClick.
     */
    private boolean isOpen;
    /**
     * Remote normal_free_switch, default true; in normalTest, when true, only special-VIP users
     * among non-VIP users are checked against the test count.
     */
    private boolean isNormalFreeSwitch;

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_paper_show;
    }

    /**
     * Runs on the main thread; a LoginEvent with isLogin true finishes this screen, and one with
     * false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        if (event.isLogin) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // titleBar(rlTop) lets ImmersionBar keep the top bar below the status bar; the second
        // chain switches the status bar to dark icons.
        ImmersionBar.with(this)
                .titleBar(rlTop)
                .init();

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        swWordView.setData(mList);
        swTermView.setData(mTermList);

        // The exam toggle is offered only if exam_mode_switch is on and flag stays true.
        boolean mExamSwitch = ParamTools.getSwitch("exam_mode_switch", false);
        // exam_setting is either off or channels@version. A non-VIP user whose channel name occurs
        // in the first part, and whose version code is at most the second part, gets flag false,
        // which hides the toggle. Example: "x,y@120" with channel y and version 118 hides it,
        // while version 121 keeps it.
        String examSwitch = ParamTools.getString("exam_setting", "off");
        boolean flag = true;
        if (!examSwitch.equals("off")) {
            String[] str = examSwitch.split("@");
            String channel = Utils.getMeteDate(mContext, "UMENG_CHANNEL");
            int localVersion = Utils.getLocalVersion(mContext);

            if (!BaseSettingSp.getInstance().isVip()) {

                if (str[0].contains(channel)) {
                    if ((localVersion <= Integer.parseInt(str[1]))) {
                        flag = false;
                    }
                }
            }
        }
        Glide.with(mContext).load(R.mipmap.paper_erom).into(ivTips);
        // When the toggle is hidden, rlTips is hidden too; initData also sets rlTips, but only
        // from type and exam_mode_switch.
        if (mExamSwitch && flag) {

            ivSwitch.setVisibility(View.VISIBLE);
            tvExamTitle.setVisibility(View.VISIBLE);

        } else {
            ivSwitch.setVisibility(View.GONE);
            tvExamTitle.setVisibility(View.GONE);
            rlTips.setVisibility(View.GONE);
        }
        // Posting defers the guide popup until llAll is attached, because a popup window needs its
        // parent window's token.
        llAll.post(new Runnable() {
            @Override
            public void run() {
                // The guide appears at most once: the stored exam-tips flag is set right after it
                // is shown.
                if (!BaseSettingSp.getInstance().getExamTips()) {
                    GuideExamWindow guideExamWindow = new GuideExamWindow(mContext);
                    guideExamWindow.showAtLocation(llAll, Gravity.TOP, 0, 0);
                    BaseSettingSp.getInstance().setExamTips();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The intent decides the starting mode and the paper; missing extras give type 1 (normal
        // test) and position -1.
        type = getIntent().getIntExtra("type", 1);
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", -1);
        isNormalFreeSwitch = ParamTools.getSwitch("normal_free_switch", true);

        // Every per-paper array below is read at the same currentPaperPos, so each must hold an
        // entry for that index.
        BaseDataEntity baseDataEntity = MaterialUtils.getBaseData(mContext);
        String[] characters = baseDataEntity.getCharacters().get(currentPaperPos);
        for (int i = 0; i < characters.length; i++) {
            mList.add(characters[i]);
        }

        String[] terms = baseDataEntity.getTerms().get(currentPaperPos);
        for (int i = 0; i < terms.length; i++) {
            mTermList.add(terms[i]);
        }

        String[] essayDisplay = baseDataEntity.getEssayDisplay().get(currentPaperPos);
        for (int i = 0; i < essayDisplay.length; i++) {
            sentence += essayDisplay[i];
        }
        // replaceAll takes a regex, so $ is escaped; unescaped it would match the end of input
        // rather than the literal dollar signs that become line breaks.
        sentence = sentence.replaceAll("\\$", "\n");
        tvSentence.setText(sentence);

        String[] talks = baseDataEntity.getTalks().get(currentPaperPos);
        // talks needs at least two entries: the first is shown as topic 1 and the second as topic
        // 2.
        String title = talks[0];
        String subtitle = talks[1];

        tvTopicTitle.setText("1." + title);
        tvTopicSubtitle.setText("2." + subtitle);

        // The paper number is 1-based, so position 0 is passed to WordUtils.getNumber as 1.
        tvTopTitle.setText("真题测试卷" + WordUtils.getNumber(currentPaperPos + 1));

        boolean mExamSwitch = ParamTools.getSwitch("exam_mode_switch", false);

        // Starting mode: type 1 shows the off icon, the tips and the quick-test button; any other
        // type starts in exam mode with those hidden.
        if (type == 1) {
            isOpen = false;
            ivSwitch.setImageResource(R.mipmap.paper_switch_off);
            rlTips.setVisibility(View.VISIBLE);
            tvQuicklyTest.setVisibility(View.VISIBLE);
        } else {
            isOpen = true;
            ivSwitch.setImageResource(R.mipmap.paper_switch_on);
            rlTips.setVisibility(View.GONE);
            tvQuicklyTest.setVisibility(View.GONE);
        }

        // Only exam_mode_switch is checked here; the channel and version flag from initView is
        // not.
        if (!mExamSwitch) {
            rlTips.setVisibility(View.GONE);
            ivSwitch.setVisibility(View.GONE);
            tvExamTitle.setVisibility(View.GONE);
        }

    }


    /**
     * Single handler for the five clickable views that PaperShowActivity_ViewBinding wires up.
     */
    @OnClick({R.id.iv_close, R.id.iv_switch, R.id.tv_start_test, R.id.tv_quickly_test, R.id.tv_practice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_switch:
                // Turning the toggle on posts OpenExamEvent(true) and moves to type 2; turning it
                // off posts false, returns to type 1 and restores the tips and the quick-test
                // button.
                if (!isOpen) {
                    EventBus.getDefault().post(new OpenExamEvent(true));
                    isOpen = true;
                    type = 2;
                    tvExamTitle.setTextColor(mContext.getResources().getColor(R.color.colorExam));
                    ivSwitch.setImageResource(R.mipmap.paper_switch_on);
                    rlTips.setVisibility(View.GONE);
                    tvQuicklyTest.setVisibility(View.GONE);
                } else {
                    EventBus.getDefault().post(new OpenExamEvent(false));
                    type = 1;
                    isOpen = false;
                    tvExamTitle.setTextColor(mContext.getResources().getColor(R.color.colorExamOff));
                    rlTips.setVisibility(View.VISIBLE);
                    ivSwitch.setImageResource(R.mipmap.paper_switch_off);
                    tvQuicklyTest.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_practice:
                toPractice();
                break;
            case R.id.tv_quickly_test:
                MobclickAgent.onEvent(mContext, "quicktest_start_click");
                toQuickTest();
                break;
            case R.id.tv_start_test:
                // The mode chosen by the toggle decides which flow starts; the analytics event
                // name differs per mode and is sent after the navigation call.
                if (type == 1) {
                    normalTest();
                    MobclickAgent.onEvent(mContext, "test_start_click");

                } else {
                    examTest();
                    MobclickAgent.onEvent(mContext, "eroom_start_click");
                }
                break;

        }

    }

    /***
     * 前去QuickTest
     */
    private void toQuickTest() {
        // A user who is not logged in is sent to login. VIP users always get the quick test;
        // others get it only when quickly_test_switch is on and getQuicklyTestTimes() is 0, and
        // otherwise see a VIP dialog.
        if (BaseSettingSp.getInstance().isLogin()) {
            boolean isQuickFree = ParamTools.getSwitch("quickly_test_switch", false);
            if (BaseSettingSp.getInstance().isVip()) {
                //vip 直接允许
                Intent intent = new Intent(mContext, TestPrepareActivity.class);
                // isQuick marks the quick variant for TestPrepareActivity; toTest opens the same
                // screen without it.
                intent.putExtra("isQuick", true);
                intent.putExtra("currentPaperPos", currentPaperPos);
                startActivity(intent);
            } else {
                if (isQuickFree && BaseSettingSp.getInstance().getQuicklyTestTimes() == 0) {
                    Intent intent = new Intent(mContext, TestPrepareActivity.class);
                    intent.putExtra("isQuick", true);
                    intent.putExtra("currentPaperPos", currentPaperPos);
                    startActivity(intent);

                } else {
                    new VipDialog(mContext)
                            .setSource("quickly")
                            .setSubTitle("开通会员可享受无限快速测试以及其他特权")
                            .show();
                }
            }
        } else {
            ProfileUtils.toLogin(this, "paperShowActivity");
        }
    }

    /***
     * 前去考试
     */
    private void examTest() {
        // The exam needs only a login; no VIP or test-count check is made here.
        if (BaseSettingSp.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ExamPreparationActivity.class);
            intent.putExtra("currentPaperPos", currentPaperPos);
            startActivity(intent);
        } else {
            ProfileUtils.toLogin(this, "paperShowActivity");
        }
    }

    /***
     * 前去测试
     */
    private void normalTest() {
        if (BaseSettingSp.getInstance().isLogin()) {
            UserEntity user = BaseSettingSp.getInstance().getUserEntity();
            // First gate: a non-VIP user with a test count of 0 or less is blocked when they are
            // special VIP or normal_free_switch is off.
            if (!BaseSettingSp.getInstance().isVip() && user.getTestCount() <= 0 && (BaseSettingSp.getInstance().isSpecialVip() || !isNormalFreeSwitch)) {
                new VipDialog(mContext).setSource("homePage").show();
            } else if (!BaseSettingSp.getInstance().isVip() && user.getTestCount() <= 1 && (BaseSettingSp.getInstance().isSpecialVip() || !isNormalFreeSwitch)) {
                // Second gate, for a count of at most 1 under the same condition: the per-phone
                // tally minId is compared with the test_times limit. Example: count 1, test_times
                // 3, switch off gives num 3, so a tally of 3 shows the max-tests dialog and a
                // tally of 2 goes on to toTest.
                int minId = BaseSettingSp.getInstance().getPhoneTestTimes(user.getPhoneNumber());
                int num = ParamTools.getInt("test_times", 0);
                // In this branch the switch can only be on for special-VIP users, so only they get
                // the extra allowance.
                if (isNormalFreeSwitch) {
                    num += 1;
                }
                if (user.getTestCount() == 1 && minId >= num) {
                    new VipDialog(mContext).setShowTestMax(true).setSource("homePage").show();
                } else {
                    toTest();
                }
            } else {
                toTest();
            }
        } else {
            ProfileUtils.toLogin(this, "paperShowActivity");
        }
    }

    /**
     * Opens the normal test for this paper only when the network works, and closes this screen
     * behind it. Otherwise it shows a one-button network error dialog whose button only dismisses
     * it.
     */
    private void toTest() {
        if (Utils.isNetOk(mContext)) {
            Intent intent = new Intent(mContext, TestPrepareActivity.class);
            intent.putExtra("currentPaperPos", currentPaperPos);
            startActivity(intent);
            finish();
        } else {
            new BasicDialog(mContext)
                    .setTitle("网络异常")
                    .setSubTitle("网络连接失败，请重新测试")
                    .setIsChangeToOne(true)
                    .setRightBtn("知道了")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void rightClick(AlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void leftClick(AlertDialog dialog) {

                        }
                    })
                    .show();
        }
    }


    /***
     * 前去练习
     */
    private void toPractice() {
        // test_paper_click is logged only for logged-in users; PracticeActivity receives the paper
        // index under the key pos.
        if (BaseSettingSp.getInstance().isLogin()) {
            MobclickAgent.onEvent(mContext, "test_paper_click");
            Intent intent = new Intent(mContext, PracticeActivity.class);
            intent.putExtra("pos", currentPaperPos);
            startActivity(intent);
        } else {
            ProfileUtils.toLogin((Activity) mContext, "paperShowActivity");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
