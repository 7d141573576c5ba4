/*
 * Shows one practice paper, chosen by the "pos" intent extra, as three swipeable pages of single
 * characters, terms and an essay, each item paired with its pinyin. initData reads the paper's
 * parallel arrays from the shared base data into three lists and wraps them in mList, in page
 * order, for the ViewPager adapter; the tab strip and the three title views follow the selected
 * page. One Mp3Player plays the audio for whichever page is selected. The play button resumes,
 * pauses or starts fresh, and switching pages or leaving the screen stops playback. Text size and
 * loop mode are saved through BaseSettingSp, while the pinyin on/off toggle lasts only for this
 * instance.
 */
package com.jalviza.pth.ui.practice.view;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.BaseDataEntity;
import com.jalviza.pth.model.practice.PracticeTabEntity;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.ui.practice.adapter.ShowPracticeTabAdapter;
import com.jalviza.pth.ui.test.view.PaperShowActivity;
import com.jalviza.pth.view.ScrollTabView;
import com.jalviza.pth.view.dialog.FeedBackDialog;
import com.jalviza.pth.view.dialog.VipDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 拼音显示页面
 */
public class PracticeActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tab)
    ScrollTabView tab;
    @BindView(R.id.tv_term_title)
    TextView tvTermTitle;
    @BindView(R.id.tv_word_title)
    TextView tvWordTitle;
    @BindView(R.id.iv_setting_text)
    ImageView ivSettingText;
    @BindView(R.id.iv_setting_pinyin)
    ImageView ivSettingPinyin;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.sb_practice)
    SeekBar sbPractice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.iv_setting_play)
    ImageView ivSettingPlay;
    @BindView(R.id.tv_setting_play)
    TextView tvSettingPlay;

    /**
     * Pager adapter built over mList; size and pinyin changes reach the pages through its
     * setShowPinYin overloads.
     */
    private ShowPracticeTabAdapter showPracticeTabAdapter;
    /**
     * True while the settings panel llControl is visible; flipped by the ll_setting click.
     */
    private boolean isControl;
    /**
     * Pinyin visibility for this screen only; it starts true and, unlike sizeType, is never saved.
     */
    private boolean isShowPinYin = true;
    /**
     * Pinyin size level 0, 1 or 2, matching the small, medium and large icons; loaded from
     * BaseSettingSp and cycled by the text size button.
     */
    private int sizeType;
    private int playType;//播放类型：0，单篇；1，列表
    /**
     * Paper index from the intent; it selects the entry in every base data list and is also used
     * for the audio name, feedback dialog and test extra.
     */
    private int pos;
    /**
     * Built in playMp3 from the selected page and pos, e.g. page 1 with pos 4 gives "term_4".
     */
    private String practiceName;
    /**
     * One player shared by all three pages; its mediaPlayer field is checked for null to tell
     * whether any audio has been loaded.
     */
    private Mp3Player mp3Player;
    /**
     * Holds a track position in the player's duration units, not seek bar units; computed while
     * dragging and applied on release.
     */
    private int micProgress;//拖动进度条的进度
    private boolean isSeeking;//进度条是否正处于拖动状态
    /**
     * Character, term and essay items, filled by setData and then replaced by the WordUtils
     * results in initData.
     */
    private List<ShowPinYinCharacter> mWordList = new ArrayList<>();
    private List<ShowPinYinCharacter> mTermList = new ArrayList<>();
    private List<ShowPinYinCharacter> mSentenceList = new ArrayList<>();
    /**
     * Page entries in display order: 0 characters, 1 terms, 2 essay; the tab, title clicks and
     * playMp3 all rely on this order.
     */
    private List<PracticeTabEntity> mList = new ArrayList<>();
    private int currentPos = 0;//item容器定位坐标
    /**
     * Essay title read from the base data in setData and handed to the adapter.
     */
    private String title;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_practice;
    }

    @Override
    protected void initImmersionBar() {
        // The first call ties the rl_top title bar to the status bar; the second switches to dark
        // status bar icons with 0.2 as its alpha argument.
        ImmersionBar.with(this)
                .titleBar(R.id.rl_top)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mp3Player = new Mp3Player(mContext);
        showPracticeTabAdapter = new ShowPracticeTabAdapter(mList, mContext, title);
        vpContent.setAdapter(showPracticeTabAdapter);
        // The same colour is passed for both colour arguments; three tabs match the three pages in
        // mList, and the strip is inset 36dp from the left.
        tab.setSelectedColor(mContext.getResources().getColor(R.color.colorWordDouble), mContext.getResources().getColor(R.color.colorWordDouble));
        tab.setTabNum(3);
        float padding = Utils.dpToPx(mContext, 36f);
        tab.setLeftMargin(padding);
        // Opens on the page given by the currentPos extra; later page changes repeat this
        // colouring in the page listener.
        vpContent.setCurrentItem(currentPos);
        // The first colour marks the selected title and the second greys the other two; a
        // currentPos outside 0 to 2 leaves all titles at their layout colour.
        if (currentPos == 0) {
            tvWordTitle.setTextColor(Color.parseColor("#2E95FF"));
            tvTermTitle.setTextColor(Color.parseColor("#9A9FA6"));
            tvArticleTitle.setTextColor(Color.parseColor("#9A9FA6"));
        } else if (currentPos == 1) {
            tvWordTitle.setTextColor(Color.parseColor("#9A9FA6"));
            tvTermTitle.setTextColor(Color.parseColor("#2E95FF"));
            tvArticleTitle.setTextColor(Color.parseColor("#9A9FA6"));
        } else if (currentPos == 2) {
            tvWordTitle.setTextColor(Color.parseColor("#9A9FA6"));
            tvTermTitle.setTextColor(Color.parseColor("#9A9FA6"));
            tvArticleTitle.setTextColor(Color.parseColor("#2E95FF"));
        }

        // Shows the loop mode loaded in initData.
        setPlayType();
        // Restores the saved size: 0 and 1 map to small and medium, and any other value is treated
        // as large, level 2, each passed with true to match isShowPinYin's initial value.
        if (sizeType == 0) {
            ivSettingText.setImageResource(R.mipmap.setting_text_s);
            showPracticeTabAdapter.setShowPinYin(true, 0);
        } else if (sizeType == 1) {
            ivSettingText.setImageResource(R.mipmap.setting_text_m);
            showPracticeTabAdapter.setShowPinYin(true, 1);
        } else {
            ivSettingText.setImageResource(R.mipmap.setting_text_l);
            showPracticeTabAdapter.setShowPinYin(true, 2);
        }
    }

    /**
     * Refreshes icon and label for playType: 0 is single-track loop, any other value list loop.
     */
    private void setPlayType() {
        if (playType == 0) {
            ivSettingPlay.setImageResource(R.mipmap.setting_cycle_1);
            tvSettingPlay.setText("单篇循环");
        } else {
            ivSettingPlay.setImageResource(R.mipmap.setting_cycle_all);
            tvSettingPlay.setText("列表循环");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both extras default to 0, so a missing pos opens the first paper on its character page.
        pos = getIntent().getIntExtra("pos", 0);
        currentPos = getIntent().getIntExtra("currentPos", 0);
        sizeType = BaseSettingSp.getInstance().getSizeType();
        playType = BaseSettingSp.getInstance().getPlayType();
        // The event label is one-based: pos 0 reports paper 1.
        MobclickAgent.onEvent(mContext, "paper_study_count", "真题测试" + (pos + 1));

        // setData must run first so the WordUtils calls below receive filled lists.
        setData();
        // Each list is replaced by the WordUtils result; the sentence list gets a 20dp argument
        // where the other two pass 0.
        mWordList = WordUtils.getHandleWord(mWordList, mContext, 0, 12, 16);
        mTermList = WordUtils.getHandleTerm(mTermList, mContext, 0, 12, 16);
        mSentenceList = WordUtils.getHandleSentence(mSentenceList, mContext, Utils.dpToPx(mContext, 20f), 12, 16);
        // Types 1, 2 and 3 tag the character, term and essay pages, and they are added to mList in
        // that order so the list index equals the pager position.
        PracticeTabEntity practiceTabEntity0 = new PracticeTabEntity();
        practiceTabEntity0.setmList(mWordList);
        practiceTabEntity0.setType(1);
        PracticeTabEntity practiceTabEntity1 = new PracticeTabEntity();
        practiceTabEntity1.setmList(mTermList);
        practiceTabEntity1.setType(2);
        PracticeTabEntity practiceTabEntity2 = new PracticeTabEntity();
        practiceTabEntity2.setmList(mSentenceList);
        practiceTabEntity2.setType(3);
        mList.add(practiceTabEntity0);
        mList.add(practiceTabEntity1);
        mList.add(practiceTabEntity2);
    }

    /**
     * 更新数据
     */
    private void setData() {
        // Without base data a toast asks the user to reopen the app and all three lists stay
        // empty, so the pages show nothing.
        BaseDataEntity baseDataEntity = MaterialUtils.getBaseData(mContext);
        if (baseDataEntity == null) {
            ToastUtils.showToastCustomize(mContext, "数据异常,请重新打开app");
            return;
        }
        // Each getter returns one entry per paper, indexed by pos; each text array pairs with its
        // pinyin array by index.
        String[] strings1 = baseDataEntity.getCharacters().get(pos);
        String[] strings2 = baseDataEntity.getCharacterPhonetics().get(pos);
        String[] strings3 = baseDataEntity.getTerms().get(pos);
        String[] strings4 = baseDataEntity.getTermPhonetics().get(pos);
        String[] strings5 = baseDataEntity.getEssayDisplay().get(pos);
        String[] strings6 = baseDataEntity.getEssayDisplayPhonetics().get(pos);
        title = baseDataEntity.getEssayTitles().get(pos);
        // Each loop is bounded by one array of its pair, so the other must be at least as long;
        // terms are bounded by the pinyin array, characters and essay by the text array.
        for (int i = 0; i < strings1.length; i++) {
            mWordList.add(new ShowPinYinCharacter(strings1[i], strings2[i]));
        }
        for (int i = 0; i < strings4.length; i++) {
            mTermList.add(new ShowPinYinCharacter(strings3[i], strings4[i]));
        }
        for (int i = 0; i < strings5.length; i++) {
            // Essay items use the three-argument constructor with 3, unlike characters and terms.
            mSentenceList.add(new ShowPinYinCharacter(strings5[i], strings6[i], 3));
        }
    }

    @Override
    protected void initEvent() {
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Feeds the fractional scroll to the tab so its indicator tracks the swipe, e.g.
                // halfway from page 0 to page 1 gives position 0 and offset 0.5.
                tab.setOffset(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Audio belongs to one page, so moving to another stops it and resets the seek
                // bar, both time labels and the play icon; reselecting the same page leaves
                // playback running.
                if (position != currentPos) {
                    currentPos = position;
                    if (mp3Player.mediaPlayer != null) {
                        mp3Player.stop();
                        sbPractice.setProgress(0);
                        tvTime.setText("00:00");
                        tvTotalTime.setText("00:00");
                        ivPause.setImageResource(R.mipmap.paper_ic_play);
                    }
                }
                if (position == 0) {
                    tvWordTitle.setTextColor(Color.parseColor("#2E95FF"));
                    tvTermTitle.setTextColor(Color.parseColor("#9A9FA6"));
                    tvArticleTitle.setTextColor(Color.parseColor("#9A9FA6"));
                } else if (position == 1) {
                    tvWordTitle.setTextColor(Color.parseColor("#9A9FA6"));
                    tvTermTitle.setTextColor(Color.parseColor("#2E95FF"));
                    tvArticleTitle.setTextColor(Color.parseColor("#9A9FA6"));
                } else if (position == 2) {
                    tvWordTitle.setTextColor(Color.parseColor("#9A9FA6"));
                    tvTermTitle.setTextColor(Color.parseColor("#9A9FA6"));
                    tvArticleTitle.setTextColor(Color.parseColor("#2E95FF"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.iv_pause, R.id.ll_setting_text_size, R.id.ll_setting_pinyin, R.id.ll_setting_feedback,
            R.id.tv_word_title, R.id.tv_term_title, R.id.tv_article_title, R.id.ll_setting, R.id.rl_feedback, R.id.ll_test, R.id.ll_setting_play})
    public void onClick(View view) {
        // Title clicks only move the pager; the page listener then does the recolouring and stops
        // audio.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_pause:
                playMp3();
                break;
            case R.id.tv_word_title:
                vpContent.setCurrentItem(0);
                break;
            case R.id.tv_term_title:
                vpContent.setCurrentItem(1);
                break;
            case R.id.tv_article_title:
                vpContent.setCurrentItem(2);
                break;
            case R.id.ll_setting: //隐藏/显示设置内容
                if (!isControl) {
                    isControl = true;
                    ivSetting.setImageResource(R.mipmap.setting_more_p);
                    llControl.setVisibility(View.VISIBLE);
                } else {
                    ivSetting.setImageResource(R.mipmap.setting_more_n);
                    isControl = false;
                    llControl.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_setting_text_size:  //调整拼音显示大小
                // Cycles 0 to 1 to 2 and back to 0, saving each step so the next opening restores
                // it in initView.
                if (sizeType == 0) {
                    ivSettingText.setImageResource(R.mipmap.setting_text_m);
                    sizeType = 1;
                    BaseSettingSp.getInstance().setSizeType(sizeType);
                    showPracticeTabAdapter.setShowPinYin(sizeType);
                } else if (sizeType == 1) {
                    ivSettingText.setImageResource(R.mipmap.setting_text_l);
                    sizeType = 2;
                    BaseSettingSp.getInstance().setSizeType(sizeType);
                    showPracticeTabAdapter.setShowPinYin(sizeType);
                } else {
                    ivSettingText.setImageResource(R.mipmap.setting_text_s);
                    sizeType = 0;
                    BaseSettingSp.getInstance().setSizeType(sizeType);
                    showPracticeTabAdapter.setShowPinYin(sizeType);
                }
                break;
            case R.id.ll_setting_pinyin: //显示/隐藏拼音
                // Not saved, so every new opening starts with pinyin shown.
                if (isShowPinYin) {
                    isShowPinYin = false;
                    ivSettingPinyin.setImageResource(R.mipmap.setting_pinyin_d);
                    showPracticeTabAdapter.setShowPinYin(false);
                } else {
                    isShowPinYin = true;
                    ivSettingPinyin.setImageResource(R.mipmap.setting_pinyin_n);
                    showPracticeTabAdapter.setShowPinYin(true);
                }
                break;
            case R.id.ll_setting_play:
                // Toggles between 0 and 1, saves the value, toasts the new mode and refreshes the
                // icon and label through setPlayType.
                if (playType == 0) {
                    playType = 1;
                    BaseSettingSp.getInstance().setPlayType(playType);
                    ToastUtils.showShortToastCustomize(mContext, "列表循环");
                } else {
                    playType = 0;
                    BaseSettingSp.getInstance().setPlayType(playType);
                    ToastUtils.showShortToastCustomize(mContext, "单篇循环");
                }
                setPlayType();
                break;
            case R.id.rl_feedback:
            // Both feedback entries open the same dialog for this paper.
            case R.id.ll_setting_feedback:
                FeedBackDialog feedBackDialog = new FeedBackDialog(mContext, pos);
                feedBackDialog.show();
                break;
            case R.id.ll_test:
                toTest();
                break;
            default:
                break;
        }
    }

    /**
     * 去考试
     */
    private void toTest() {
        MobclickAgent.onEvent(mContext, "paper_test_count", "试卷");
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
        // Users who are not VIP and have no remaining test count get the VIP dialog, tagged with
        // source "practice", instead of the test.
        if (!BaseSettingSp.getInstance().isVip() && userEntity.getTestCount() <= 0) {//提示VIP弹框
            VipDialog dialog = new VipDialog(mContext);
            dialog.setSource("practice");
            dialog.show();
        } else {
            // Practice audio is stopped before the test opens so it does not keep playing; the
            // paper index goes along as currentPaperPos.
            if (mp3Player != null) {
                mp3Player.stop();
                ivPause.setImageResource(R.mipmap.paper_ic_play);
            }
            Intent intent = new Intent(mContext, PaperShowActivity.class);
            intent.putExtra("currentPaperPos", pos);
            startActivity(intent);
        }
    }

    /**
     * 播放音频
     */
    private void playMp3() {
        // The name follows the page selected at the time of the tap; it matters only for a fresh
        // start, since resume and pause act on the audio already loaded.
        if (currentPos == 0) {
            practiceName = "character_" + pos;
        } else if (currentPos == 1) {
            practiceName = "term_" + pos;
        } else if (currentPos == 2) {
            practiceName = "essay_" + pos;
        }
        // A paused player resumes, a playing one pauses, and in every other case, including first
        // use or after a stop on page change, playback of practiceName starts anew.
        if (mp3Player.isPause()) {
            mp3Player.play();
            ivPause.setImageResource(R.mipmap.paper_ic_pause);
        } else {
            if (mp3Player.mediaPlayer != null && mp3Player.mediaPlayer.isPlaying()) {
                mp3Player.pause();
                ivPause.setImageResource(R.mipmap.paper_ic_play);
            } else {
                // The listener drives the UI: start and downComplete show the pause icon,
                // startDown shows the download animation in the button through Glide, and progress
                // and showTime update the seek bar and labels.
                mp3Player.playPractice(practiceName, new PlayMp3Listener() {
                    @Override
                    public void start() {
                        ivPause.setImageResource(R.mipmap.paper_ic_pause);
                    }

                    @Override
                    public void error(String error) {
                        ivPause.setImageResource(R.mipmap.paper_ic_play);
                        ToastUtils.showShortToastCustomize(mContext, error);
                    }

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // On completion the seek bar and elapsed time return to zero, but the
                        // total time label keeps the track length.
                        ivPause.setImageResource(R.mipmap.paper_ic_play);
                        micProgress = 0;
                        sbPractice.setProgress(0);
                        tvTime.setText("00:00");
                    }

                    @Override
                    public void progress(int progress) {
                        sbPractice.setProgress(progress);
                    }

                    @Override
                    public void showTime(String currentTime, String totalTime) {
                        tvTime.setText(currentTime);
                        tvTotalTime.setText(totalTime);
                    }

                    @Override
                    public void startDown() {
                        Glide.with(mContext).load(R.mipmap.download)
                                .into(ivPause);
                    }

                    @Override
                    public void downComplete() {
                        ivPause.setImageResource(R.mipmap.paper_ic_pause);
                    }
                }, "http://media.example/testMaterials_new/");
            }
        }
        // Registered again on every tap of the play button, replacing any earlier listener.
        sbPractice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            /**
             * 拖动进度条时调用
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (mp3Player.mediaPlayer != null) {
                    // Only user drags count: progress set from the player's progress callback
                    // arrives while isSeeking is false and is ignored.
                    if (isSeeking) {
                        // Converts the bar position to a track position, e.g. progress 25 on a bar
                        // with max 100 over a 200000 ms track gives 50000.
                        float ratio = (float) progress / seekBar.getMax();
                        micProgress = (int) (mp3Player.mediaPlayer.getDuration() * ratio);
                    }
                }
            }

            /**
             * 开始拖动时调用
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            /**
             * 停止拖动时调用
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is applied once on release, using the last value computed during the
                // drag, rather than on every move.
                isSeeking = false;
                if (mp3Player != null) {
                    if (mp3Player.mediaPlayer != null) {
                        mp3Player.setSeek(micProgress);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback so audio does not outlive the screen.
        if (mp3Player != null) {
            mp3Player.stop();
        }
    }
}
