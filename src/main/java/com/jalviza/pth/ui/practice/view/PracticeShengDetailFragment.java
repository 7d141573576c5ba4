/*
 * Shows the detail for one entry of AppConfig.shengVowels: a picture, a description, a reference
 * recording, the user's own recording and a video, with a horizontal tab strip for switching
 * entries. initView and initEvent read the tab list, the selected name and the entry that initData
 * sets, so initData has to run before them. Four media sources share the screen: the reference
 * mp3, the recorded mp3, the recorder and the video. Each play path first stops the other sources
 * through the stop helpers. A ChangeTabMessage on the event bus stops all of them.
 */
package com.jalviza.pth.ui.practice.view;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.czt.mp3recorder.MP3Recorder;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.constant.AppConfig;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.Mp4Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.BannerUtils;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.model.practice.PracticeTab;
import com.jalviza.pth.model.practice.VowelEntity;
import com.jalviza.pth.ui.practice.adapter.PracticeShowDetailAdapter;
import com.jalviza.pth.ui.practice.message.ChangeTabMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.linwg.org.lib.LCardView;

public class PracticeShengDetailFragment extends BaseFragment {

    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.iv_show_word)
    ImageView ivShowWord;
    @BindView(R.id.tv_show_word)
    TextView tvShowWord;
    @BindView(R.id.rl_show_word)
    RelativeLayout rlShowWord;
    @BindView(R.id.cv_correct_pron)
    LCardView cvCorrectPron;
    @BindView(R.id.iv_correct_pron)
    ImageView ivCorrectPron;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.cv_vs_pron)
    LCardView cvVsPron;
    @BindView(R.id.iv_vs_pron_u)
    ImageView ivVsPronU;
    @BindView(R.id.play_video)
    ImageView playVideo;
    @BindView(R.id.video_view)
    VideoView videoView;


    /**
     * Tab models built from AppConfig.shengVowels; lastPos holds the index of the selected one. If
     * the requested name matches no tab, none is selected and lastPos stays 0.
     */
    private List<PracticeTab> list = new ArrayList<>();
    private PracticeShowDetailAdapter practiceShowDetailAdapter;
    private Mp3Player mp3Player;
    /**
     * Plays back the user's take. It is kept apart from mp3Player so that each player keeps its
     * own pause state.
     */
    private Mp3Player mp3RecordPlayer;
    private MP3Recorder mp3Recorder;
    /**
     * Name of the current entry, which is also the key into vowelListMap; it defaults to "b".
     */
    private String selectedString;
    private Map<String, VowelEntity> vowelListMap;
    private VowelEntity vowelEntity;
    /**
     * isRecorded controls whether the user's take may be played back. isShow comes from the
     * arguments and asks for one automatic playback when the views are first filled.
     */
    private boolean isRecorded, isShow;
    private Mp4Player mp4Player = new Mp4Player();
    private int lastPos;
    /**
     * Posts the delayed automatic playbacks; onDestroyView clears it so these never fire after the
     * views are gone.
     */
    private final Handler delayHandler = new Handler();

    /**
     * Runs on the main thread, where the stop helpers are allowed to change the views' images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeTabMessage message) {
        stopAll();
    }

    /**
     * Passes an empty bundle, so initData finds no "vowel" key, falls back to "b" and does no
     * automatic playback. A caller that wants another entry must put "vowel" and "isShow" into the
     * arguments.
     */
    public static PracticeShengDetailFragment newInstance() {
        Bundle bundle = new Bundle();
        PracticeShengDetailFragment fragment = new PracticeShengDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_practice_sheng_detail;
    }

    @Override
    protected void initView() {
        setTopView();
        setChangeView();
    }

    /**
     * Fills the word, the description and the icon from vowelEntity. If selectedString is not in
     * the map, getContent throws on the null entry. The description gets two ideographic spaces in
     * front of it. isShow is cleared after its one use, so later calls made by tab clicks do not
     * post an extra playback; those clicks post their own.
     */
    private void setChangeView() {
        tvShowWord.setText(selectedString);
        tvDes.setText("　　" + vowelEntity.getContent());
        BannerUtils.setVowelIcon(mActivity, ivShowWord, vowelEntity.getNumber());
        if (isShow) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playMp3();
                }
            }, 300);
            isShow = false;
        }
    }

    /**
     * The adapter gets the same list object that tab clicks change later. Scrolling to lastPos
     * makes sure a selection far down the list is visible at the start.
     */
    private void setTopView() {
        practiceShowDetailAdapter = new PracticeShowDetailAdapter(mActivity, R.layout.item_practice_show_detail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTop.setLayoutManager(linearLayoutManager);
        rvTop.setAdapter(practiceShowDetailAdapter);
        practiceShowDetailAdapter.setData(list);
        rvTop.scrollToPosition(lastPos);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initImmersionBar() {
    }

    /**
     * Unregisters from the bus and drops any pending automatic playbacks, which would otherwise
     * reach views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Registers on the event bus here; onDestroyView unregisters. Creates both players and a
     * recorder that writes temp.mp3 under FileTools.getBasePath(), then resolves the selected
     * entry. For example, if the arguments carry vowel "p" and "p" is at index 1 of shengVowels,
     * that tab is marked selected and lastPos becomes 1.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mp3Player = new Mp3Player(mActivity);
        mp3RecordPlayer = new Mp3Player(mActivity);
        File recordFile = new File(FileTools.getBasePath(), "temp.mp3");
        mp3Recorder = new MP3Recorder(recordFile);
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedString = bundle.getString("vowel", "b");
            isShow = bundle.getBoolean("isShow", false);
        } else {
            selectedString = "b";
        }
        vowelListMap = MaterialUtils.getVowelListMap(mActivity);
        vowelEntity = vowelListMap.get(selectedString);
        List<String> shengList = Arrays.asList(AppConfig.shengVowels);
        for (int i = 0; i < shengList.size(); i++) {
            PracticeTab tab = new PracticeTab();
            String name = shengList.get(i);
            tab.setName(name);
            if (name.equals(selectedString)) {
                lastPos = i;
                tab.setSelected(true);
            } else {
                tab.setSelected(false);
            }
            list.add(tab);
        }
    }

    @Override
    protected void initEvent() {
        // A click on the tab that is already selected is ignored. Otherwise every source is
        // stopped and isRecorded is cleared, so the old take cannot be played for the new entry.
        // The video is hidden, the selection flag moves from lastPos to i, the views are
        // refreshed, and the reference audio plays 300 ms later.
        practiceShowDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int i) {
                if (i == lastPos) {
                    return;
                }
                stopAll();
                isRecorded = false;
                videoView.setVisibility(View.GONE);
                ivShowWord.setVisibility(View.VISIBLE);
                ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u);
                list.get(i).setSelected(true);
                list.get(lastPos).setSelected(false);
                lastPos = i;
                practiceShowDetailAdapter.notifyDataSetChanged();
                String name = list.get(lastPos).getName();
                vowelEntity = vowelListMap.get(name);
                selectedString = name;
                setChangeView();
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playMp3();
                    }
                }, 300);
            }
        });
    }

    /**
     * All four ids share this handler, and the view id picks the branch.
     */
    @OnClick({R.id.cv_correct_pron, R.id.cv_vs_pron, R.id.iv_record, R.id.play_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_correct_pron:
                //播放当前的音频
                playMp3();
                break;
            case R.id.cv_vs_pron:
                //播放录制的音频
                if (isRecorded) {
                    playRecordMp3();
                } else {
                    ToastUtils.showShortToastCustomize(mActivity, "您还没开始录音呢");

                }
                break;
            case R.id.iv_record:
                //开始录制或停止录制
                stopRecordMp3();
                stopVideo();
                stopMp3();
                if (mp3Recorder != null) {
                    if (mp3Recorder.isRecording()) {
                        isRecorded = true;
                        ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u_p);
                        mp3Recorder.stop();
                        ivRecord.setImageResource(R.mipmap.paper_ic_record);
                    } else {
                        ToastUtils.showShortToastCustomize(mActivity, "开始录音");
                        mp3Recorder.start();
                        ivRecord.setImageResource(R.mipmap.paper_ic_stop);
                    }
                }
                break;
            case R.id.play_video:
                //播放视频
                stopRecordMp3();
                stopMp3();
                stopRecord();
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                    playVideo.setImageResource(R.mipmap.practice_video_play);
                    ivShowWord.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                } else {
                    playVideo.setImageResource(R.mipmap.practice_video_pause);
                    ivShowWord.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    playVideoInfo();
                }
                break;
        }
    }

    /**
     * Toggles the record player through three states: it resumes if paused, pauses if playing, and
     * otherwise starts temp.mp3 from the beginning, with the listener switching the compare icon.
     */
    private void playRecordMp3() {
        stopMp3();
        stopRecord();
        stopVideo();
        if (mp3RecordPlayer.isPause()) {
            mp3RecordPlayer.play();
            ivVsPronU.setImageResource(R.mipmap.talks_case_pause);
        } else {
            if (mp3RecordPlayer.mediaPlayer != null && mp3RecordPlayer.mediaPlayer.isPlaying()) {
                mp3RecordPlayer.pause();
                ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u_p);
            } else {
                mp3RecordPlayer.playFile(FileTools.getBasePath() + "temp.mp3", new PlayMp3Listener() {

                    @Override
                    public void onCompletion(MediaPlayer mp1) {
                        ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u_p);
                    }

                    @Override
                    public void start() {
                        ivVsPronU.setImageResource(R.mipmap.talks_case_pause);
                    }

                    @Override
                    public void progress(int progress) {

                    }

                    @Override
                    public void startDown() {

                    }

                    @Override
                    public void downComplete() {
                    }

                    @Override
                    public void showTime(String currentDurationString, String totalDurationString) {

                    }

                    @Override
                    public void error(String error) {

                    }
                });
            }

        }
    }

    /**
     * The null checks let this run even when the views have already been cleared, for example when
     * it is called from onDestroy through stopAll.
     */
    public void stopVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
            if (playVideo != null) {
                playVideo.setImageResource(R.mipmap.practice_video_play);
            }
        }
    }

    /**
     * Stops the reference player only when it is playing or paused; an idle player is left alone.
     */
    public void stopMp3() {
        if (mp3Player != null && mp3Player.mediaPlayer != null
                && (mp3Player.mediaPlayer.isPlaying() || mp3Player.isPause())) {
            mp3Player.stop();
            if (ivCorrectPron != null) {
                ivCorrectPron.setImageResource(R.mipmap.talks_case_play_n);
            }
        }
    }

    public void stopRecordMp3() {
        if (mp3RecordPlayer != null && mp3RecordPlayer.mediaPlayer != null
                && (mp3RecordPlayer.mediaPlayer.isPlaying() || mp3RecordPlayer.isPause())) {
            mp3RecordPlayer.stop();
            if (ivVsPronU != null) {
                ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u_p);
            }
        }
    }

    /**
     * Works as the same three-state toggle as playRecordMp3, but for the reference clip, which
     * Utils.getMp3Id derives from the entry's number.
     */
    private void playMp3() {
        stopRecordMp3();
        stopRecord();
        stopVideo();
        if (mp3Player.isPause()) {
            mp3Player.play();
            ivCorrectPron.setImageResource(R.mipmap.talks_case_pause);
        } else {
            if (mp3Player.mediaPlayer != null && mp3Player.mediaPlayer.isPlaying()) {
                mp3Player.pause();
                ivCorrectPron.setImageResource(R.mipmap.talks_case_play_n);
            } else {
                mp3Player.playNativeFile(Utils.getMp3Id(vowelEntity.getNumber(), mActivity), new PlayMp3Listener() {

                    @Override
                    public void onCompletion(MediaPlayer mp1) {
                        if (ivCorrectPron != null) {
                            ivCorrectPron.setImageResource(R.mipmap.talks_case_play_n);
                        }
                    }

                    @Override
                    public void start() {
                        ivCorrectPron.setImageResource(R.mipmap.talks_case_pause);
                    }

                    @Override
                    public void progress(int progress) {

                    }

                    @Override
                    public void startDown() {

                    }

                    @Override
                    public void downComplete() {
                    }

                    @Override
                    public void showTime(String currentDurationString, String totalDurationString) {

                    }

                    @Override
                    public void error(String error) {

                    }
                });
            }
        }

    }

    /**
     * Called on tab changes, on a bus message and from onDestroy.
     */
    private void stopAll() {
        stopRecordMp3();
        stopMp3();
        stopRecord();
        stopVideo();
    }

    /**
     * Stopping a recording that is running also counts as a finished take, so isRecorded becomes
     * true and both icons show their ready state.
     */
    private void stopRecord() {
        if (mp3Recorder.isRecording()) {
            mp3Recorder.stop();
            isRecorded = true;
            if (ivVsPronU != null) {
                ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u_p);
            }
            if (ivRecord != null) {
                ivRecord.setImageResource(R.mipmap.paper_ic_record);
            }
        }
    }

    /**
     * Passes the entry number to Mp4Player, which drives the given VideoView. When the video
     * completes, the play icon and the word image come back.
     */
    private void playVideoInfo() {
        mp4Player.startVideoPlay(vowelEntity.getNumber(), videoView, new PlayMp3Listener() {
            @Override
            public void onCompletion(MediaPlayer mp1) {
                playVideo.setImageResource(R.mipmap.practice_video_play);
                ivShowWord.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
            }

            @Override
            public void start() {
            }

            @Override
            public void progress(int progress) {

            }

            @Override
            public void startDown() {

            }

            @Override
            public void downComplete() {

            }

            @Override
            public void showTime(String currentDurationString, String totalDurationString) {
            }

            @Override
            public void error(String error) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAll();
        // stopAll leaves a finished clip's player; stop() also ends each player's progress timer.
        if (mp3Player != null) {
            mp3Player.stop();
        }
        if (mp3RecordPlayer != null) {
            mp3RecordPlayer.stop();
        }
    }
}
