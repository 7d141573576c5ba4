/*
 * Plays one practice item from a list handed in by the launching Intent. initData reads the list,
 * the start position, and the saved size and loop settings. setData then builds the
 * ShowPinYinCharacter list for that position from SpecialDataEntity terms and phonetics. setView
 * shows that list either in termView or in a four-column grid without pinyin, and playMp3 plays
 * the audio named for the position through Mp3Player. The fields pos, title, score, practiceName
 * and mTermList are shared by these steps and are rewritten together whenever next() moves to
 * another item. At the end of playback the same item replays or the next one loads, depending on
 * playType.
 */
package com.jalviza.pth.ui.practice.view;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.SpecialDataEntity;
import com.jalviza.pth.model.test.DifficultPoint;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.ui.main.message.BuyVipEvent;
import com.jalviza.pth.ui.main.utils.VipUtils;
import com.jalviza.pth.ui.practice.adapter.WordNoPinYinAdapter;
import com.jalviza.pth.view.dialog.FeedBackDialog;
import com.jalviza.pth.view.dialog.VipDialog;
import com.jalviza.pth.view.test.ShowPinYinSentenceView;
import com.jalviza.pth.view.test.ShowPinYinTermView;
import com.jalviza.pth.view.test.ShowPinYinWordView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PandaPracticeActivity extends BaseActivity {

    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rv_word_no_pinyin)
    RecyclerView rvWordNoPinyin;
    @BindView(R.id.word_view)
    ShowPinYinWordView wordView;
    @BindView(R.id.term_view)
    ShowPinYinTermView termView;
    @BindView(R.id.sentence_view)
    ShowPinYinSentenceView sentenceView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sb_practice)
    SeekBar sbPractice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.iv_setting_play)
    ImageView ivSettingPlay;
    @BindView(R.id.tv_setting_play)
    TextView tvSettingPlay;
    @BindView(R.id.iv_setting_text)
    ImageView ivSettingText;
    @BindView(R.id.iv_setting_pinyin)
    ImageView ivSettingPinyin;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.rl_bottom_vip)
    RelativeLayout rlBottomVip;

    /**
     * True while the settings panel llControl is open; the ll_setting button toggles it and
     * tapping the content clears it.
     */
    private boolean isControl;

    private Mp3Player mp3Player;
    /**
     * Characters of the current item; setData appends to it, and WordUtils.getHandleTerm returns a
     * replacement list that is stored back here.
     */
    private List<ShowPinYinCharacter> mTermList = new ArrayList<>();
    /**
     * Set only while the user drags the seek bar, so progress updates coming from playback do not
     * overwrite micProgress.
     */
    private boolean isSeeking;
    /**
     * Seek target derived from the bar position while dragging; it is applied once the finger
     * lifts and reset to 0 on completion.
     */
    private int micProgress;
    private boolean isShowPinYin = true;
    private WordNoPinYinAdapter wordNoPinYinAdapter;
    /**
     * Text size step 0, 1 or 2, mapped to the size pairs 12/16, 13/18 and 14/20; the second number
     * of each pair goes to the grid adapter.
     */
    private int sizeType = 0;//字体大小类型
    private List<DifficultPoint> mList;
    /**
     * Index into mList and also into the SpecialDataEntity term lists, so both must be ordered
     * alike.
     */
    private int pos;
    private String title;
    /**
     * Average score of the current item, or 0 when it has none; passed on to the test screen.
     */
    private float score;
    /**
     * Audio name for the current item, taken from the entity at pos and given to playPractice.
     */
    private String practiceName;
    /**
     * 0 replays the current item on completion; any other value advances with next(). Saved in
     * BaseSettingSp.
     */
    private int playType;
    /**
     * Read from the Intent and only passed on unchanged to the test screen.
     */
    private int type;

    /**
     * Runs on the main thread when a BuyVipEvent is posted and hides the bottom VIP banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BuyVipEvent buyVipEvent) {
        rlBottomVip.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_close, R.id.ll_setting, R.id.iv_pause, R.id.ll_setting_play, R.id.ll_setting_feedback,
            R.id.ll_setting_text_size, R.id.ll_setting_pinyin, R.id.rl_feedback, R.id.rv_word_no_pinyin,
            R.id.sentence_view, R.id.term_view, R.id.word_view, R.id.ll_test, R.id.rl_bottom_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pause:
                playMp3();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.rl_feedback:
            case R.id.ll_setting_feedback:
                FeedBackDialog dialog = new FeedBackDialog(mContext, pos);
                dialog.show();
                break;
            case R.id.ll_setting:
                // Toggles the panel and switches the settings icon between its pressed and normal
                // image.
                if (!isControl) {
                    isControl = true;
                    llControl.setVisibility(View.VISIBLE);
                    ivSetting.setImageResource(R.mipmap.setting_more_p);
                } else {
                    isControl = false;
                    llControl.setVisibility(View.GONE);
                    ivSetting.setImageResource(R.mipmap.setting_more_n);
                }
                break;
            // Taps on the content all close the settings panel, so tapping outside it dismisses
            // it.
            case R.id.rv_word_no_pinyin://点击事件点击穿透
            case R.id.word_view:
            case R.id.term_view:
            case R.id.sentence_view:
                isControl = false;
                llControl.setVisibility(View.GONE);
                ivSetting.setImageResource(R.mipmap.setting_more_n);
                break;
            case R.id.ll_setting_play:
                // Flips between the two loop modes and saves the choice, so initData restores it
                // next time; setPlayType then updates the label to match the toast.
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
            case R.id.ll_setting_pinyin:
                // Hiding pinyin swaps termView for the grid, which shows the same characters;
                // showing pinyin again hides the grid and brings back termView.
                if (isShowPinYin) {
                    isShowPinYin = false;
                    ivSettingPinyin.setImageResource(R.mipmap.setting_pinyin_d);
                    rvWordNoPinyin.setVisibility(View.VISIBLE);
                    wordView.setVisibility(View.GONE);
                    termView.setVisibility(View.GONE);
                    sentenceView.setShowPinYin(false);
                } else {
                    isShowPinYin = true;
                    ivSettingPinyin.setImageResource(R.mipmap.setting_pinyin_n);
                    rvWordNoPinyin.setVisibility(View.GONE);
                    termView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_setting_text_size:
                // Cycles 0 to 1 to 2 and back to 0, saving each step. Each step reprocesses the
                // current mTermList at the new sizes and pushes it to termView and the adapter, so
                // both views stay in step.
                if (sizeType == 0) {
                    ivSettingText.setImageResource(R.mipmap.setting_text_m);
                    sizeType = 1;
                    BaseSettingSp.getInstance().setSizeType(sizeType);
                    mTermList = WordUtils.getHandleTerm(mTermList, mContext, 0, 13, 18);
                    termView.setSize(13, 18);
                    termView.setData(mTermList);
                    wordNoPinYinAdapter.setSize(18);
                } else if (sizeType == 1) {
                    ivSettingText.setImageResource(R.mipmap.setting_text_l);
                    sizeType = 2;
                    BaseSettingSp.getInstance().setSizeType(sizeType);
                    mTermList = WordUtils.getHandleTerm(mTermList, mContext, 0, 14, 20);
                    termView.setSize(14, 20);
                    termView.setData(mTermList);
                    wordNoPinYinAdapter.setSize(20);
                } else {
                    ivSettingText.setImageResource(R.mipmap.setting_text_s);
                    sizeType = 0;
                    BaseSettingSp.getInstance().setSizeType(sizeType);
                    mTermList = WordUtils.getHandleTerm(mTermList, mContext, 0, 12, 16);
                    termView.setSize(12, 16);
                    termView.setData(mTermList);
                    wordNoPinYinAdapter.setSize(16);
                }
                break;
            case R.id.ll_test:
                toTest();
                break;
            case R.id.rl_bottom_vip:
                VipUtils.toVip((Activity) mContext, "practice_bottom_vip");
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_single_practice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The player must exist before any click reaches playMp3 or the seek listener, which use
        // it without a null check.
        mp3Player = new Mp3Player(mContext);
        setView();
        setPlayType();

        // The banner is shown only to non-VIP users; onMessage hides it later once a purchase
        // event arrives.
        if (BaseSettingSp.getInstance().isVip()) {
            rlBottomVip.setVisibility(View.GONE);
        } else {
            rlBottomVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the display from mTermList, so setData must have filled it first; it is called from
     * initView and again by next() after the list is refilled.
     */
    private void setView() {
        // A first pass at the smallest size gives termView and the grid data before the saved size
        // is known; the branch below then reapplies the size chosen by sizeType.
        mTermList = WordUtils.getHandleTerm(mTermList, mContext, 0, 12, 16);
        termView.setData(mTermList);
        wordView.setVisibility(View.GONE);
        // Only termView is shown at start, and only when pinyin display is on; wordView and
        // sentenceView stay hidden.
        termView.setVisibility(isShowPinYin ? View.VISIBLE : View.GONE);
        sentenceView.setVisibility(View.GONE);

        //初始化recyclerView,设置adapter
        wordNoPinYinAdapter = new WordNoPinYinAdapter(mContext, R.layout.item_word_no_pinyin);
        rvWordNoPinyin.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvWordNoPinyin.setAdapter(wordNoPinYinAdapter);
        wordNoPinYinAdapter.setData(mTermList);

        // Applies the saved size with the same icon and size pairs the text-size button uses, so a
        // reopened screen matches the last choice.
        if (sizeType == 0) {
            ivSettingText.setImageResource(R.mipmap.setting_text_s);
            mTermList = WordUtils.getHandleTerm(mTermList, mContext, 0, 12, 16);
            termView.setSize(12, 16);
            termView.setData(mTermList);
            wordNoPinYinAdapter.setSize(16);
        } else if (sizeType == 1) {
            ivSettingText.setImageResource(R.mipmap.setting_text_m);
            mTermList = WordUtils.getHandleTerm(mTermList, mContext, 0, 13, 18);
            termView.setSize(13, 18);
            termView.setData(mTermList);
            wordNoPinYinAdapter.setSize(18);
        } else {
            ivSettingText.setImageResource(R.mipmap.setting_text_l);
            mTermList = WordUtils.getHandleTerm(mTermList, mContext, 0, 14, 20);
            termView.setSize(14, 20);
            termView.setData(mTermList);
            wordNoPinYinAdapter.setSize(20);
        }
    }


    /**
     * Advances with wraparound: with 5 items, pos 4 becomes 0, and pos 2 becomes 3.
     */
    private void next() {
        if (pos + 1 == mList.size()) {
            pos = 0;
        } else {
            pos = pos + 1;
        }

        title = mList.get(pos).getTitle();
        // The score is reset first so that an item without an average score gets 0 rather than the
        // previous item's value.
        score = 0;
        if (mList.get(pos).getAvaScore() != null) {
            score = mList.get(pos).getAvaScore();
        }
        // Cleared because setData appends, and leftover characters of the previous item would
        // otherwise remain.
        mTermList.clear();
        setData();
        setView();
        // Once the player is neither paused nor playing, playMp3 starts the audio for the freshly
        // set practiceName.
        playMp3();
    }

    /**
     * Pairs each phonetic entry with the term at the same index. terms must therefore hold at
     * least as many entries as textPinyin. The loop appends to mTermList, so callers clear it when
     * they replace the item.
     */
    private void setData() {
        //设置数据
        SpecialDataEntity entity = MaterialUtils.getSpecialDataEntity(mContext);
        String[] terms = entity.getTerms().get(pos);
        String[] textPinyin = entity.getTermPhonetics().get(pos);
        for (int i = 0; i < textPinyin.length; i++) {
            ShowPinYinCharacter showPinYinCharacter = new ShowPinYinCharacter(terms[i], textPinyin[i]);
            mTermList.add(showPinYinCharacter);
        }
        // title must already be set for the current pos, as initData and next() do before calling
        // this.
        tvTitle.setText(title);
        practiceName = entity.getTermPhoneticMp3Names().get(pos);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list and starting position come from the launching Intent; pos defaults to 0 when no
        // position is given.
        mList = getIntent().getParcelableArrayListExtra("list");
        type = getIntent().getIntExtra("type", 0);
        pos = getIntent().getIntExtra("pos", 0);
        title = mList.get(pos).getTitle();
        if (mList.get(pos).getAvaScore() != null) {
            score = mList.get(pos).getAvaScore();
        }
        // Saved size and loop settings are loaded here, before setView and setPlayType read them.
        sizeType = BaseSettingSp.getInstance().getSizeType();
        playType = BaseSettingSp.getInstance().getPlayType();
        setData();
    }

    @Override
    protected void initEvent() {
        // While the user drags, the bar position becomes a target time. For example, with max 100,
        // progress 25 and duration 80000, seekF is 0.25 and micProgress is 20000. The seek itself
        // is applied only on release.
        sbPractice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mp3Player.mediaPlayer != null && isSeeking) {
                    float seekF = ((float) progress / (float) seekBar.getMax());
                    micProgress = (int) (mp3Player.mediaPlayer.getDuration() * seekF);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                if (mp3Player != null && mp3Player.mediaPlayer != null) {
                    mp3Player.setSeek(micProgress);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // The top bar is padded for the status bar, and the status bar uses dark icons.
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Acts as a three-way toggle. A paused player resumes, a playing player pauses, and anything
     * else starts the current practiceName through playPractice. The play button image follows
     * each state.
     */
    private void playMp3() {
        if (mp3Player.isPause()) {
            mp3Player.play();
            ivPause.setImageResource(R.mipmap.paper_ic_pause);
        } else if (mp3Player.mediaPlayer != null && mp3Player.mediaPlayer.isPlaying()) {
            mp3Player.pause();
            ivPause.setImageResource(R.mipmap.paper_ic_play);
        } else {
            mp3Player.playPractice(practiceName, new PlayMp3Listener() {
                @Override
                public void start() {
                    ivPause.setImageResource(R.mipmap.paper_ic_pause);
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPause.setImageResource(R.mipmap.paper_ic_play);
                    micProgress = 0;
                    sbPractice.setProgress(0);
                    tvTime.setText("00:00");
                    if (playType == 0) {
                        playMp3();
                    } else {
                        next();
                    }
                }

                @Override
                public void progress(int progress) {
                    // Playback progress drives the bar; onProgressChanged ignores these updates
                    // because isSeeking is false.
                    sbPractice.setProgress(progress);
                }

                @Override
                public void showTime(String currentTime, String totalTime) {
                    tvTime.setText(currentTime);
                    tvTotalTime.setText(totalTime);
                }

                @Override
                public void error(String message) {
                    ivPause.setImageResource(R.mipmap.paper_ic_play);
                    ToastUtils.showShortToastCustomize(mContext, message);
                }

                @Override
                public void startDown() {
                    // Checks that the activity is still alive before Glide loads the download
                    // animation into ivPause, because this callback can arrive after the screen
                    // has closed.
                    if (!isDestroy(PandaPracticeActivity.this)) {
                        Glide.with(mContext).load(R.mipmap.download).into(ivPause);
                    }
                }

                @Override
                public void downComplete() {
                    ivPause.setImageResource(R.mipmap.paper_ic_pause);
                }
            }, "http://media.example/testMaterials_new/");
        }

        // Registers a listener with the same seek behaviour as the one set in initEvent, replacing
        // it.
        sbPractice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mp3Player.mediaPlayer != null && isSeeking) {
                    float seekF = ((float) progress / (float) seekBar.getMax());
                    micProgress = (int) (mp3Player.mediaPlayer.getDuration() * seekF);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                if (mp3Player != null && mp3Player.mediaPlayer != null) {
                    mp3Player.setSeek(micProgress);
                }
            }
        });
    }

    /**
     * Treats a null, finishing or, on API 17 and later, destroyed activity as gone; isDestroyed is
     * only available from API 17.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps the loop icon and label in line with playType; called at start and after each toggle.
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player so audio does not keep playing after the screen is gone.
        if (mp3Player != null) {
            mp3Player.stop();
        }
    }

    /**
     * Available to VIP users only; others see a VipDialog. Playback is stopped before leaving, and
     * evaType 2 selects SingleTestActivity while other values select XsSingleTestActivity. Only
     * the latter also receives the title.
     */
    private void toTest() {
        if (BaseSettingSp.getInstance().isVip()) {
            if (mp3Player != null) {
                mp3Player.stop();
                ivPause.setImageResource(R.mipmap.paper_ic_play);
            }
            if (BaseSettingSp.getInstance().getEvaType() == 2) {
                Intent intent = new Intent(mContext, SingleTestActivity.class);
                intent.putExtra("currentPaperPos", pos);
                intent.putExtra("type", type);
                intent.putExtra("score", score);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, XsSingleTestActivity.class);
                intent.putExtra("currentPaperPos", pos);
                intent.putExtra("type", type);
                intent.putExtra("score", score);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        } else {
            new VipDialog(mContext).setSource("practice").setTitle("单项测试仅限会员使用").show();
        }
    }
}
