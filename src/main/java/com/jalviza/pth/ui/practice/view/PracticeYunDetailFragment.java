/*
 * Lets the user pick a vowel from a horizontal tab strip and shows its text, icon and description.
 * The user can play its reference MP3 and its demonstration video, record their own attempt, and
 * play that attempt back to compare. Four media sources share the screen, and each play or record
 * path first stops the others so that only one runs at a time. initData reads the arguments,
 * builds the tab list and creates the players and the recorder, so it must run before initView and
 * initEvent. initEvent in turn needs the adapter that setTopView creates. A ChangeTabMessage
 * posted on the EventBus stops all playback. The fragment registers in initData and unregisters in
 * onDestroyView.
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

public class PracticeYunDetailFragment extends BaseFragment {

  @BindView(R.id.rv_top) RecyclerView rvTop;
  @BindView(R.id.tv_show_word) TextView tvShowWord;
  @BindView(R.id.rl_show_word) RelativeLayout rlShowWord;
  @BindView(R.id.iv_show_word) ImageView ivShowWord;
  @BindView(R.id.tv_des) TextView tvDes;
  @BindView(R.id.iv_record) ImageView ivRecord;
  @BindView(R.id.video_view) VideoView videoView;
  @BindView(R.id.play_video) ImageView playVideo;
  @BindView(R.id.iv_correct_pron) ImageView ivCorrectPron;
  @BindView(R.id.cv_correct_pron) LCardView cvCorrectPron;
  @BindView(R.id.cv_vs_pron) LCardView cvVsPron;
  @BindView(R.id.iv_vs_pron_u) ImageView ivVsPronU;
  /**
   * Index in list of the selected tab; it is kept in step with selectedString and vowelEntity.
   */
  private int lastPos;
  private List<PracticeTab> list = new ArrayList<>();
  private PracticeShowDetailAdapter practiceShowDetailAdapter;
  private VowelEntity vowelEntity;
  private Map<String, VowelEntity> vowelListMap;
  private String selectedString;
  private Mp3Player mp3Player;
  private Mp4Player mp4Player = new Mp4Player();
  private Mp3Player mp3RecordPlayer;
  private MP3Recorder mp3Recorder;
  /**
   * Set once a recording has been stopped; it gates playback of the user's recording.
   */
  private boolean isRecorded;
  private boolean isShow; // 为true时，首次显示后自动播放发音
  /**
   * Runs the delayed plays; onDestroyView clears it so a pending play cannot run after the views
   * are gone.
   */
  private final Handler delayHandler = new Handler();

  /** 监听tab切换，停止所有播放 */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessage(ChangeTabMessage msg) {
    stopAll();
  }

  /**
   * 创建一个Fragment
   */
  public static PracticeYunDetailFragment newInstance() {
    Bundle args = new Bundle();
    PracticeYunDetailFragment fragment = new PracticeYunDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initImmersionBar() {

  }

  @Override
  protected void initView() {
    setTopView();
    setChangeView();
  }

  private void setChangeView() {
    // Both -i variants show the same text, but the full string stays the map key, so each keeps
    // its own description and icon.
    if (selectedString.equals("-i(前)") || selectedString.equals("-i(后)")) {
      tvShowWord.setText("-i");
    } else {
      tvShowWord.setText(selectedString);
    }
    // Two full-width spaces are put in front of the description to indent it as a paragraph.
    tvDes.setText("　　" + vowelEntity.getContent());
    BannerUtils.setVowelIcon(mActivity, ivShowWord, vowelEntity.getNumber());
    // Auto-play happens only once: isShow is reset here, so later calls from tab taps, which post
    // their own play, do not queue a second one.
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

  private void setTopView() {
    practiceShowDetailAdapter = new PracticeShowDetailAdapter(mActivity, R.layout.item_practice_show_detail);
    LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rvTop.setLayoutManager(layoutManager);
    rvTop.setAdapter(practiceShowDetailAdapter);
    practiceShowDetailAdapter.setData(list);
    // Scrolls so that the preselected tab is in view when the screen opens.
    rvTop.scrollToPosition(lastPos);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
    // A null token removes every pending callback, including both kinds of delayed playMp3.
    delayHandler.removeCallbacksAndMessages(null);
  }

  @Override
  protected void initData() {
    EventBus.getDefault().register(this);
    mp3Player = new Mp3Player(mActivity);
    mp3RecordPlayer = new Mp3Player(mActivity);
    // The recorder writes the attempt to temp.mp3 under the base path, and a new recording
    // replaces the last one.
    File rootFile = new File(FileTools.getBasePath(), "temp.mp3");
    mp3Recorder = new MP3Recorder(rootFile);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // Without arguments, or without a "vowel" key, the screen falls back to "a".
      isShow = arguments.getBoolean("isShow", false);
      selectedString = arguments.getString("vowel", "a");
    } else {
      selectedString = "a";
    }
    vowelListMap = MaterialUtils.getVowelListMap(mActivity);
    vowelEntity = vowelListMap.get(selectedString);

    // Builds one tab per entry of AppConfig.yunVowels and marks the one equal to selectedString;
    // if none matches, lastPos stays 0 and no tab is marked.
    List<String> vowels = Arrays.asList(AppConfig.yunVowels);
    for (int i = 0; i < vowels.size(); i++) {
      PracticeTab tab = new PracticeTab();
      String s = vowels.get(i);
      tab.setName(s);
      if (s.equals(selectedString)) {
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
    practiceShowDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void click(int position) {
        // Tapping the tab that is already selected changes nothing and does not restart playback.
        if (position == lastPos) {
          // 点击了当前选中的
          return;
        }
        stopAll();

        // The recording belongs to the previous vowel, so comparison is disabled until the user
        // records again, and the video area goes back to the icon.
        isRecorded = false;
        videoView.setVisibility(View.GONE);
        ivShowWord.setVisibility(View.VISIBLE);
        ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u);

        list.get(position).setSelected(true);
        list.get(lastPos).setSelected(false);
        // lastPos must be updated before the name is read, so the new vowel is used; e.g. tapping
        // tab 3 from tab 0 clears tab 0, marks tab 3 and loads the vowel at index 3.
        lastPos = position;
        practiceShowDetailAdapter.notifyDataSetChanged();
        String s = list.get(lastPos).getName();
        vowelEntity = vowelListMap.get(s);
        selectedString = s;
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

  @Override
  protected boolean isLazyLoad() {
    return false;
  }

  @Override
  protected int getContentLayout() {
    return R.layout.fragment_practice_yun_detail;
  }

  @OnClick({R.id.cv_correct_pron, R.id.cv_vs_pron, R.id.iv_record, R.id.play_video})
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.cv_correct_pron:
        playMp3();
        break;
      case R.id.cv_vs_pron:
        // Comparison needs a finished recording; otherwise only a toast is shown.
        if (isRecorded) {
          playRecordMp3();
        } else {
          ToastUtils.showShortToastCustomize(mActivity, "您还没开始录音呢");
        }
        break;
      case R.id.iv_record:
        //停止播放
        stopRecordMp3();
        stopVideo();
        stopMp3();
        // Toggles recording: a running recording is stopped and marked as recorded, otherwise a
        // new one starts; the icon shows stop while recording.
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
        stopRecordMp3();
        stopMp3();
        stopRecord();
        // Toggles the video: while it plays, a tap stops it and brings back the icon; otherwise
        // the video view replaces the icon and playback starts.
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
   * Three-way toggle on the record player: a paused player resumes, a playing one pauses, and any
   * other state plays temp.mp3 from the start.
   */
  private void playRecordMp3() {
    stopMp3();
    stopRecord();
    stopVideo();
    if (mp3RecordPlayer.isPause()) {
      mp3RecordPlayer.play();
      ivVsPronU.setImageResource(R.mipmap.talks_case_pause);
    } else if (mp3RecordPlayer.mediaPlayer != null && mp3RecordPlayer.mediaPlayer.isPlaying()) {
      mp3RecordPlayer.pause();
      ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u_p);
    } else {
      mp3RecordPlayer.playFile(FileTools.getBasePath() + "temp.mp3", new PlayMp3Listener() {
        @Override
        public void start() {
          ivVsPronU.setImageResource(R.mipmap.talks_case_pause);
        }

        @Override
        public void showTime(String position, String remaining) {

        }

        @Override
        public void onCompletion(MediaPlayer mp) {
          ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u_p);
        }

        @Override
        public void startDown() {

        }

        @Override
        public void progress(int rate) {

        }

        @Override
        public void downComplete() {

        }

        @Override
        public void error(String msg) {

        }
      });
    }
  }

  /**
   * View fields are checked for null so this can also run from stopAll when the views are not
   * bound.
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
   * Only a player that is playing or paused is stopped, and its icon is reset.
   */
  public void stopMp3() {
    if (mp3Player != null && mp3Player.mediaPlayer != null
        && (mp3Player.mediaPlayer.isPlaying() || mp3Player.isPause())) {
      mp3Player.stop();
      if (ivCorrectPron != null) ivCorrectPron.setImageResource(R.mipmap.talks_case_play_n);
    }
  }

  public void stopRecordMp3() {
    if (mp3RecordPlayer != null
        && mp3RecordPlayer.mediaPlayer != null
        && (mp3RecordPlayer.mediaPlayer.isPlaying() || mp3RecordPlayer.isPause())) {
      mp3RecordPlayer.stop();
      if (ivVsPronU != null) ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u_p);
    }
  }

  /**
   * 播放正确发音
   */
  private void playMp3() {
    stopRecordMp3();
    stopRecord();
    stopVideo();

    // Same three-way toggle as the recording, but a fresh play loads the bundled clip that
    // Utils.getMp3Id finds for the vowel's number.
    if (mp3Player.isPause()) {
      mp3Player.play();
      ivCorrectPron.setImageResource(R.mipmap.talks_case_pause);
    } else if (mp3Player.mediaPlayer != null && mp3Player.mediaPlayer.isPlaying()) {
      mp3Player.pause();
      ivCorrectPron.setImageResource(R.mipmap.talks_case_play_n);
    } else {
      mp3Player.playNativeFile(Utils.getMp3Id(vowelEntity.getNumber(), mActivity),
          new PlayMp3Listener() {
            @Override
            public void start() {
              ivCorrectPron.setImageResource(R.mipmap.talks_case_pause);
            }

            @Override
            public void showTime(String position, String remaining) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
              if (ivCorrectPron != null) ivCorrectPron.setImageResource(R.mipmap.talks_case_play_n);
            }

            @Override
            public void startDown() {

            }

            @Override
            public void progress(int rate) {

            }

            @Override
            public void downComplete() {

            }

            @Override
            public void error(String msg) {

            }
          });
    }
  }

  /**
   * Stops every source: both MP3 players, the recorder and the video.
   */
  private void stopAll() {
    stopRecordMp3();
    stopMp3();
    stopRecord();
    stopVideo();
  }

  /**
   * Stopping a recording also counts as having recorded, so a tab change or another play still
   * leaves the attempt ready for comparison.
   */
  private void stopRecord() {
    if (mp3Recorder.isRecording()) {
      mp3Recorder.stop();
      isRecorded = true;
      if (ivVsPronU != null) ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u_p);
      if (ivRecord != null) ivRecord.setImageResource(R.mipmap.paper_ic_record);
    }
  }

  /**
   * Loads the video for the vowel's number; when it ends, the play icon and the vowel image come
   * back.
   */
  private void playVideoInfo() {
    mp4Player.startVideoPlay(vowelEntity.getNumber(), videoView, new PlayMp3Listener() {
      @Override
      public void start() {

      }

      @Override
      public void showTime(String position, String remaining) {

      }

      @Override
      public void onCompletion(MediaPlayer mp) {
        playVideo.setImageResource(R.mipmap.practice_video_play);
        ivShowWord.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
      }

      @Override
      public void startDown() {

      }

      @Override
      public void progress(int rate) {

      }

      @Override
      public void downComplete() {

      }

      @Override
      public void error(String msg) {

      }
    });
  }

  @Override public void onDestroy() {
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
