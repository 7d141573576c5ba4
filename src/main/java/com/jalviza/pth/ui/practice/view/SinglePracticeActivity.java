/*
 * Shows one practice item (characters, terms or an essay, chosen by the intent's "type" of 1, 2 or
 * 3) with optional pinyin, plays its audio, and lets the user loop playback, change the text size,
 * hide pinyin, send feedback or open a test. initData reads the item list, type and position from
 * the intent, plus the saved size and play-mode settings, and setData fills the matching character
 * list from the bundled material. setView, called from initView, then renders that list at the
 * saved size. Playback runs through mp3Player callbacks that drive the pause icon, seek bar and
 * time labels; when an item finishes, the code either replays it or calls next, which advances
 * pos, clears all three lists and reruns setData, setView and playMp3 in that order. A BuyVipEvent
 * hides the membership banner on the main thread.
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
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.BaseSingleDataEntity;
import com.jalviza.pth.model.practice.OtherPracticeEntity;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SinglePracticeActivity extends BaseActivity {

    @BindView(R.id.iv_setting_play)
    ImageView ivSettingPlay;


    @BindView(R.id.tv_setting_play)
    TextView tvSettingPlay;

    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.sb_practice)
    SeekBar sbPractice;

    /**
     * 0 means the current item is replayed when its audio ends; any other value moves on to the
     * next item in mList. The value is loaded from and saved to BaseSettingSp.
     */
    private int playType;
    /**
     * Audio file name for the current item, set by setData and passed to mp3Player.playPractice.
     */
    private String practiceName;
    /**
     * Shown in tvTitle. For types 1 and 2 it comes from the mList entry; for type 3 setData
     * replaces it with the essay title from the material.
     */
    private String title;
    private Mp3Player mp3Player;
    /**
     * Index of the current item, used both into mList and into the per-type arrays of the
     * single-practice material, so those must have entries at the same positions.
     */
    private int pos;
    private List<OtherPracticeEntity> mList;
    /**
     * Average score of the current item, or 0 when the entity has none; forwarded to the test
     * screen as the "score" extra.
     */
    private float score;
    /**
     * True only while the user drags the seek bar, so progress updates pushed by playback do not
     * overwrite micProgress.
     */
    private boolean isSeeking;
    /**
     * Pending seek target in the player's duration units, computed while dragging and applied on
     * release; reset to 0 when playback completes.
     */
    private int micProgress;
    /**
     * Content kind from the intent: 1 for characters, 2 for terms, 3 for an essay; any other value
     * makes setData and setView do nothing.
     */
    private int type;
    /**
     * Only the list that matches type is filled; the other two stay empty.
     */
    private List<ShowPinYinCharacter> mWordList = new ArrayList<>();
    private List<ShowPinYinCharacter> mTermList = new ArrayList<>();
    private List<ShowPinYinCharacter> mSentenceList = new ArrayList<>();

    @BindView(R.id.sentence_view)
    ShowPinYinSentenceView sentenceView;
    @BindView(R.id.term_view)
    ShowPinYinTermView termView;
    @BindView(R.id.word_view)
    ShowPinYinWordView wordView;

    @BindView(R.id.rv_word_no_pinyin)
    RecyclerView rvWordNoPinyin;

    /**
     * When false, the word and term views are replaced by the plain grid, and the sentence view
     * drops its pinyin instead of being hidden.
     */
    private boolean isShowPinYin = true;
    /**
     * Created in setView only for types 1 and 2, which is why the text-size handler touches it
     * only in those branches.
     */
    private WordNoPinYinAdapter wordNoPinYinAdapter;

    /**
     * Hides the bottom membership banner once a purchase event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BuyVipEvent event) {
        //刷新页面控制
        rlBottomVip.setVisibility(View.GONE);
    }

    @BindView(R.id.rl_bottom_vip)
    RelativeLayout rlBottomVip;
    @BindView(R.id.ll_control)
    LinearLayout llControl;

    /**
     * Whether the extra settings panel llControl is open. The settings button toggles it, and
     * tapping the content area closes it.
     */
    private boolean isControl;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    @BindView(R.id.iv_setting_text)
    ImageView ivSettingText;

    @BindView(R.id.iv_setting_pinyin)
    ImageView ivSettingPinyin;

    //默认字体 0：12/16，1：13/18，2：14/20
    private int sizeType = 0;




    /**
     * Shows the single-item loop icon and label when playType is 0, and the list loop icon and
     * label for any other value.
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
    protected int getContentLayout() {
        return R.layout.activity_single_practice;
    }

    /**
     * Relies on type, sizeType, playType and the lists having been filled by initData, since
     * setView and setPlayType read them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // This player is stopped in onDestroy and before a test screen is opened.
        mp3Player = new Mp3Player(mContext);
        setView();
        setPlayType();
        // The banner is visible only to non-members; onMessage hides it later if a purchase
        // happens.
        if (BaseSettingSp.getInstance().isVip()) {
            rlBottomVip.setVisibility(View.GONE);
        } else {
            rlBottomVip.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Builds the pinyin view for the current type, then applies the saved size. Each size level
     * reprocesses the list through WordUtils with a pinyin/text size pair (12/16, 13/18 or 14/20)
     * and gives the grid adapter the same text size. For example, sizeType 1 on characters calls
     * getHandleWord with 13 and 18, then wordView.setSize(13, 18) and adapter size 18.
     */
    private void setView() {
        if (type == 1) {
            //设置字测试的效果
            mWordList = WordUtils.getHandleWord(mWordList, mContext, 0, 12, 16);
            wordView.setData(mWordList);
            // The grid's own visibility is not set here; only the pinyin toggle changes it.
            wordView.setVisibility(isShowPinYin ? View.VISIBLE : View.GONE);
            termView.setVisibility(View.GONE);
            sentenceView.setVisibility(View.GONE);
            wordNoPinYinAdapter = new WordNoPinYinAdapter(mContext, R.layout.item_word_no_pinyin);
            // Eight columns for single characters; terms use four columns because each cell holds
            // a longer word.
            rvWordNoPinyin.setLayoutManager(new GridLayoutManager(mContext, 8));
            rvWordNoPinyin.setAdapter(wordNoPinYinAdapter);
            // The grid is backed by the same list as the pinyin view, so both show the same
            // characters.
            wordNoPinYinAdapter.setData(mWordList);

            // Any sizeType other than 0 or 1 falls through to the largest size.
            if (sizeType == 0) {
                ivSettingText.setImageResource(R.mipmap.setting_text_s);
                mWordList = WordUtils.getHandleWord(mWordList, mContext, 0, 12, 16);
                wordView.setSize(12, 16);
                wordView.setData(mWordList);
                wordNoPinYinAdapter.setSize(16);
            } else if (sizeType == 1) {
                ivSettingText.setImageResource(R.mipmap.setting_text_m);
                mWordList = WordUtils.getHandleWord(mWordList, mContext, 0, 13, 18);
                wordView.setSize(13, 18);
                wordView.setData(mWordList);
                wordNoPinYinAdapter.setSize(18);

            } else {
                ivSettingText.setImageResource(R.mipmap.setting_text_l);
                mWordList = WordUtils.getHandleWord(mWordList, mContext, 0, 14, 20);
                wordView.setSize(14, 20);
                wordView.setData(mWordList);
                wordNoPinYinAdapter.setSize(20);
            }
        } else if (type == 2) {
            //设置词测试的效果
            mTermList = WordUtils.getHandleTerm(mTermList, mContext, 0, 12, 16);
            termView.setData(mTermList);
            wordView.setVisibility(View.GONE);
            termView.setVisibility(isShowPinYin ? View.VISIBLE : View.GONE);
            sentenceView.setVisibility(View.GONE);
            wordNoPinYinAdapter = new WordNoPinYinAdapter(mContext, R.layout.item_word_no_pinyin);
            // Four columns for terms, against eight for single characters.
            rvWordNoPinyin.setLayoutManager(new GridLayoutManager(mContext, 4));
            rvWordNoPinyin.setAdapter(wordNoPinYinAdapter);
            wordNoPinYinAdapter.setData(mTermList);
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
        } else if (type == 3) {
            //设置句子的测试效果
            mSentenceList = WordUtils.getHandleSentence(mSentenceList, mContext,
                    Utils.dpToPx(mContext, 20), 12, 16);
            // Unlike the word and term views, the sentence view is always visible; hiding pinyin
            // only toggles setShowPinYin on it.
            sentenceView.setData(mSentenceList);
            wordView.setVisibility(View.GONE);
            termView.setVisibility(View.GONE);
            sentenceView.setVisibility(View.VISIBLE);
            // Sets the essay title here as well as in setData, after the view has been laid out.
            tvTitle.setText(title);
            if (sizeType == 0) {
                ivSettingText.setImageResource(R.mipmap.setting_text_s);
                mSentenceList = WordUtils.getHandleSentence(mSentenceList, mContext,
                        Utils.dpToPx(mContext, 20), 12, 16);
                sentenceView.setSize(12, 16);
                sentenceView.setData(mSentenceList);
            } else if (sizeType == 1) {
                ivSettingText.setImageResource(R.mipmap.setting_text_m);
                mSentenceList = WordUtils.getHandleSentence(mSentenceList, mContext,
                        Utils.dpToPx(mContext, 20), 13, 18);
                sentenceView.setSize(13, 18);
                sentenceView.setData(mSentenceList);
            } else {
                ivSettingText.setImageResource(R.mipmap.setting_text_l);
                mSentenceList = WordUtils.getHandleSentence(mSentenceList, mContext,
                        Utils.dpToPx(mContext, 20), 14, 20);
                sentenceView.setSize(14, 20);
                sentenceView.setData(mSentenceList);
            }
        }
    }

    /**
     * Wraps to the first item after the last. With 5 items, pos 4 becomes 0 and pos 3 becomes 4.
     */
    private void next() {
        //自动切换下一个
        if (pos + 1 == mList.size()) {
            pos = 0;
        } else {
            pos++;
        }
        title = mList.get(pos).getTitle();
        // Reset first, so an item without a score does not keep the previous item's score.
        score = 0;
        if (mList.get(pos).getAvaScore() != null) {
            score = mList.get(pos).getAvaScore();
        }

        // The lists must be emptied here because setData appends to them; without this the new
        // item's characters would follow the old ones.
        mWordList.clear();
        mTermList.clear();
        mSentenceList.clear();

        // Data first, then view, then audio, because setView reads the refilled lists and playMp3
        // needs the new practiceName.
        setData();
        setView();
        playMp3();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list must be present and have an entry at pos, or the get on the next line fails.
        mList = getIntent().getParcelableArrayListExtra("list");
        type = getIntent().getIntExtra("type", 0);
        pos = getIntent().getIntExtra("pos", 0);
        title = mList.get(pos).getTitle();

        if (mList.get(pos).getAvaScore() != null) {
            score = mList.get(pos).getAvaScore();
        }
        // Saved preferences are read before setData and before initView uses them.
        sizeType = BaseSettingSp.getInstance().getSizeType();
        playType = BaseSettingSp.getInstance().getPlayType();
        setData();
    }

    /**
     * Loads the single-practice material, logs an analytics event for the type, and pairs each
     * display string with its phonetic string at the same index. The new entries are appended to
     * the existing list, and the audio name for pos is recorded.
     */
    private void setData() {
        BaseSingleDataEntity singleBaseData = MaterialUtils.getSingleBaseData(mContext);
        if (type == 1) {
            MobclickAgent.onEvent(mContext, "paper_single_count", "字");
            // Characters and phonetics are paired by index. The loop runs over the character
            // count, so the phonetic array must be at least that long.
            String[] allStrings = singleBaseData.getCharacters().get(pos);
            String[] allPhone = singleBaseData.getCharacterPhonetics().get(pos);
            //展示数据
            for (int i = 0; i < allStrings.length; i++) {
                mWordList.add(new ShowPinYinCharacter(allStrings[i], allPhone[i]));
            }
            tvTitle.setText(title);
            //音频名字
            practiceName = singleBaseData.getCharacterMp3Names().get(pos);

        } else if (type == 2) {
            MobclickAgent.onEvent(mContext, "paper_single_count", "词");
            String[] allStrings = singleBaseData.getTerms().get(pos);
            String[] allPhone = singleBaseData.getTermPhonetics().get(pos);
            // This loop runs over the phonetic count instead, so here the term array must be at
            // least as long as the phonetic array.
            for (int i = 0; i < allPhone.length; i++) {
                mTermList.add(new ShowPinYinCharacter(allStrings[i], allPhone[i]));
            }
            tvTitle.setText(title);
            //音频名字
            practiceName = singleBaseData.getTermPhoneticMp3Names().get(pos);
        } else if (type == 3) {
            MobclickAgent.onEvent(mContext, "paper_single_count", "文章");
            String[] allStrings = singleBaseData.getEssayDisplay().get(pos);
            String[] allPhone = singleBaseData.getEssayDisplayPhonetics().get(pos);
            // For essays, the title comes from the material rather than the intent's list.
            title = singleBaseData.getEssayTitles().get(pos);
            for (int i = 0; i < allStrings.length; i++) {
                mSentenceList.add(new ShowPinYinCharacter(allStrings[i], allPhone[i], 3));
            }
            tvTitle.setText(title);
            //音频名字
            practiceName = singleBaseData.getEssayMp3Names().get(pos);

        }
    }

    @Override
    protected void initEvent() {

        // Converts the drag position into a player position and seeks only on release. playMp3
        // installs an equivalent listener again on each call.
        sbPractice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mp3Player.mediaPlayer != null && isSeeking) {
                    // For example, progress 25 on a max of 100 with a duration of 80000 gives 0.25
                    // × 80000 = 20000.
                    float f2 = (float) progress / seekBar.getMax();
                    micProgress = (int) (f2 * mp3Player.mediaPlayer.getDuration());

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks once, when the finger lifts, instead of on every progress tick.
                isSeeking = false;
                if (mp3Player != null && mp3Player.mediaPlayer != null) {
                    mp3Player.setSeek(micProgress);
                }
            }
        });

    }

    @Override
    protected void initImmersionBar() {
        // The first call pads the top bar below the status bar; the second switches the status bar
        // to dark icons.
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick({R.id.iv_close, R.id.iv_pause, R.id.ll_test, R.id.rl_bottom_vip,
            R.id.rl_feedback, R.id.ll_setting, R.id.ll_setting_text_size, R.id.ll_setting_pinyin,
            R.id.ll_setting_feedback, R.id.ll_setting_play, R.id.term_view, R.id.word_view, R.id.sentence_view, R.id.rv_word_no_pinyin})
    public void onClick(View view) {
        // All bound clicks are handled here; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_pause:
                // The same button pauses, resumes or starts playback, depending on the player's
                // state in playMp3.
                playMp3();
                break;
            case R.id.ll_test:
                //去测试
                toTest();
                break;
            case R.id.rl_bottom_vip:
                VipUtils.toVip(((Activity) mContext), "practice_bottom_vip");
                break;
            case R.id.sentence_view:
            case R.id.word_view:
            case R.id.term_view:
            case R.id.rv_word_no_pinyin:
                //点击内容区域时收起更多选项
                isControl = false;
                llControl.setVisibility(View.GONE);
                ivSetting.setImageResource(R.mipmap.setting_more_n);
                break;
            case R.id.rl_feedback:
            case R.id.ll_setting_feedback:
                // The feedback dialog receives the current item index.
                new FeedBackDialog(mContext, pos).show();
                break;
            case R.id.ll_setting:
                //更多的选项打开控制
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
            //设置字体大小
            case R.id.ll_setting_text_size:

                // Text size cycles 0 → 1 → 2 → 0, is saved right away, and is applied to the
                // visible type only. For example, a click at sizeType 1 stores 2 and redraws at
                // 14/20.
                if (sizeType == 0) {
                    ivSettingText.setImageResource(R.mipmap.setting_text_m);
                    sizeType = 1;
                    BaseSettingSp.getInstance().setSizeType(sizeType);
                    if (type == 1) {
                        //设置字测试的效果
                        mWordList = WordUtils.getHandleWord(mWordList, mContext, 0, 13, 18);
                        wordView.setSize(13, 18);
                        wordView.setData(mWordList);
                        wordNoPinYinAdapter.setSize(18);
                    } else if (type == 2) {
                        //设置词测试的效果
                        mTermList = WordUtils.getHandleTerm(mTermList, mContext, 0, 13, 18);
                        termView.setSize(13, 18);
                        termView.setData(mTermList);
                        wordNoPinYinAdapter.setSize(18);
                    } else if (type == 3) {
                        //设置句子的测试效果
                        mSentenceList = WordUtils.getHandleSentence(mSentenceList, mContext,
                                Utils.dpToPx(mContext, 20), 13, 18);
                        sentenceView.setSize(13, 18);
                        sentenceView.setData(mSentenceList);
                    }

                } else if (sizeType == 1) {
                    ivSettingText.setImageResource(R.mipmap.setting_text_l);
                    sizeType = 2;
                    BaseSettingSp.getInstance().setSizeType(sizeType);
                    if (type == 1) {
                        //设置字测试的效果
                        mWordList = WordUtils.getHandleWord(mWordList, mContext, 0, 14, 20);
                        wordView.setSize(14, 20);
                        wordView.setData(mWordList);
                        wordNoPinYinAdapter.setSize(20);
                    } else if (type == 2) {
                        //设置词测试的效果
                        mTermList = WordUtils.getHandleTerm(mTermList, mContext, 0, 14, 20);
                        termView.setSize(14, 20);
                        termView.setData(mTermList);
                        wordNoPinYinAdapter.setSize(20);
                    } else if (type == 3) {
                        //设置句子的测试效果
                        mSentenceList = WordUtils.getHandleSentence(mSentenceList, mContext,
                                Utils.dpToPx(mContext, 20), 14, 20);
                        sentenceView.setSize(14, 20);
                        sentenceView.setData(mSentenceList);

                    }
                } else {
                    ivSettingText.setImageResource(R.mipmap.setting_text_s);
                    sizeType = 0;
                    BaseSettingSp.getInstance().setSizeType(sizeType);
                    if (type == 1) {
                        //设置字测试的效果
                        mWordList = WordUtils.getHandleWord(mWordList, mContext, 0, 12, 16);
                        wordView.setSize(12, 16);
                        wordView.setData(mWordList);
                        wordNoPinYinAdapter.setSize(16);
                    } else if (type == 2) {
                        //设置词测试的效果
                        mTermList = WordUtils.getHandleTerm(mTermList, mContext, 0, 12, 16);
                        termView.setSize(12, 16);
                        termView.setData(mTermList);
                        wordNoPinYinAdapter.setSize(16);
                    } else if (type == 3) {
                        //设置句子的测试效果
                        mSentenceList = WordUtils.getHandleSentence(mSentenceList, mContext,
                                Utils.dpToPx(mContext, 20), 12, 16);
                        sentenceView.setSize(12, 16);
                        sentenceView.setData(mSentenceList);
                    }
                }
                break;
            case R.id.ll_setting_play: {
                // Toggles the play mode between 0 and 1, saves it, shows a toast with the new
                // mode, and refreshes the label through setPlayType.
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
            }
            case R.id.ll_setting_pinyin: {
                //隐藏/显示拼音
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
                    if (type == 1) {
                        wordView.setVisibility(View.VISIBLE);
                    } else if (type == 2) {
                        termView.setVisibility(View.VISIBLE);
                    } else {
                        sentenceView.setShowPinYin(true);
                    }
                }
                break;
            }
        }
    }

    /**
     * Has three states: a paused player resumes, a playing one pauses, and otherwise the current
     * practiceName is started with a listener that drives the UI. The base path for the audio is
     * passed as the last argument.
     */
    private void playMp3() {
        if (mp3Player.isPause()) {
            mp3Player.play();
            ivPause.setImageResource(R.mipmap.paper_ic_pause);
        } else {
            if (mp3Player.mediaPlayer != null && mp3Player.mediaPlayer.isPlaying()) {
                mp3Player.pause();
                ivPause.setImageResource(R.mipmap.paper_ic_play);
            } else {
                mp3Player.playPractice(practiceName, new PlayMp3Listener() {
                    @Override
                    public void startDown() {
                        // The animated download icon is loaded only while this activity is not
                        // finishing or destroyed.
                        boolean destroy = isDestroy(SinglePracticeActivity.this);
                        if (!destroy) {
                            Glide.with(mContext).load(R.mipmap.download).into(ivPause);
                        }
                    }

                    @Override
                    public void downComplete() {
                        ivPause.setImageResource(R.mipmap.paper_ic_pause);
                    }

                    @Override
                    public void start() {
                        ivPause.setImageResource(R.mipmap.paper_ic_pause);
                    }

                    @Override
                    public void onCompletion(MediaPlayer player) {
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
                        // The progress value is passed straight to the seek bar, so it must be in
                        // the bar's range.
                        sbPractice.setProgress(progress);
                    }

                    @Override
                    public void showTime(String time, String totalTime) {
                        tvTime.setText(time);
                        tvTotalTime.setText(totalTime);
                    }

                    @Override
                    public void error(String message) {
                        ivPause.setImageResource(R.mipmap.paper_ic_play);
                        ToastUtils.showShortToastCustomize(mContext, message);
                    }
                }, "http://files.example/testMaterials_new/");
            }
        }

        // Installs the same drag-to-seek logic as initEvent, replacing the earlier listener.
        sbPractice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mp3Player.mediaPlayer != null && isSeeking) {
                    float f2 = (float) progress / seekBar.getMax();
                    micProgress = (int) (f2 * mp3Player.mediaPlayer.getDuration());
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
     * Returns true for a null, finishing or destroyed activity. isDestroyed exists only from API
     * 17, so older versions check only null and finishing.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Logs a test event for the type. Members get their audio stopped and are sent to one of two
     * test screens; non-members get a membership dialog whose source tag names the content type.
     */
    private void toTest() {

        if (type == 1) {
            MobclickAgent.onEvent(mContext, "paper_test_count", "字");
        } else if (type == 2) {
            MobclickAgent.onEvent(mContext, "paper_test_count", "词");
        } else if (type == 3) {
            MobclickAgent.onEvent(mContext, "paper_test_count", "短文");
        }
        if (BaseSettingSp.getInstance().isVip()) {
            //直接跳转简单测试
            if (mp3Player != null) {
                // Stops the audio so it does not keep playing behind the test screen, and shows
                // the play icon again.
                mp3Player.stop();
                ivPause.setImageResource(R.mipmap.paper_ic_play);
            }
            // An evaluation type of 2 opens SingleTestActivity; any other value opens
            // XsSingleTestActivity. Both receive the same three extras.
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
                startActivity(intent);
            }
        } else {
            //弹出Vip会员的
            String source;
            // Any type outside 1 to 3 reports the generic source "practice".
            if (type == 1) {
                source = "word_practice";
            } else if (type == 2) {
                source = "term_practice";
            } else if (type == 3) {
                source = "sentence_practice";
            } else {
                source = "practice";
            }
            new VipDialog(mContext).setSource(source).setTitle("单项测试仅限会员使用").show();

        }

    }

    /**
     * Stops playback when the screen is destroyed, so the audio does not outlive it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp3Player != null) {
            mp3Player.stop();
        }
    }
}
