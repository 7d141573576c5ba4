/*
 * Runs the tone practice screen. A 4-column grid of tabs is built from AppConfig.toneVowels, and
 * picking a tab shows that tone's image, word, description and icon, then plays its reference mp3
 * after 300 ms. Three media sources share the screen: the reference mp3 player, the recorder
 * together with a second player for the recording, and the video. Each play or record action first
 * stops the others through the stop helpers. initData must run before initView, because it sets
 * selectedString, vowelEntity, list and lastPos, and initEvent needs the adapter that initView
 * creates.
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

import androidx.recyclerview.widget.GridLayoutManager;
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

public class PracticeToneDetailFragment extends BaseFragment {

  @BindView(R.id.rv_top)
  RecyclerView rvTop;
  @BindView(R.id.tv_show_word)
  TextView tvShowWord;
  @BindView(R.id.rl_show_word)
  RelativeLayout rlShowWord;
  @BindView(R.id.iv_show_word)
  ImageView ivShowWord;
  @BindView(R.id.tv_des)
  TextView tvDes;

  @BindView(R.id.iv_record)
  ImageView ivRecord;
  @BindView(R.id.video_view)
  VideoView videoView;
  @BindView(R.id.play_video)
  ImageView playVideo;
  @BindView(R.id.cv_correct_pron)
  LCardView cvCorrectPron;
  @BindView(R.id.cv_vs_pron)
  LCardView cvVsPron;
  @BindView(R.id.iv_correct_pron)
  ImageView ivCorrectPron;
  @BindView(R.id.iv_vs_pron_u)
  ImageView ivVsPronU;
  @BindView(R.id.iv_tone)
  ImageView ivTone;

  private PracticeShowDetailAdapter practiceShowDetailAdapter;
  private Map<String, VowelEntity> vowelListMap;
  private Mp3Player mp3Player;
  /**
   * Name of the selected tone. It is the key into vowelListMap and is compared with the tab names.
   */
  private String selectedString;
  private VowelEntity vowelEntity;
  /**
   * Plays back the user's own recording, kept apart from mp3Player, which plays the reference
   * audio.
   */
  private Mp3Player mp3RecordPlayer;
  private MP3Recorder mp3Recorder;
  /**
   * Set once a recording has been stopped. The comparison card plays only when this is true, and
   * switching tabs resets it.
   */
  private boolean isRecorded;
  private Mp4Player mp4Player = new Mp4Player();
  private List<PracticeTab> list = new ArrayList<>();
  /**
   * Index in list of the tab that is currently selected.
   */
  private int lastPos;
  /**
   * Read from the arguments. When true, the first setChangeView plays the reference audio
   * automatically, one time only.
   */
  private boolean isShow;
  /**
   * Posts the delayed playback. onDestroyView clears its pending callbacks.
   */
  private final Handler delayHandler = new Handler();

  public static PracticeToneDetailFragment newInstance() {

    Bundle args = new Bundle();

    PracticeToneDetailFragment fragment = new PracticeToneDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessage(ChangeTabMessage changeTabMessage) {
    stopAll();
  }

  @Override
  public void initImmersionBar() {

  }

  @Override
  protected int getContentLayout() {
    return R.layout.fragment_practice_tone_detail;
  }

  @Override
  protected boolean isLazyLoad() {
    return false;
  }

  @Override
  protected void initView() {
    setTopView();
    setChangeView();
  }

  private void setChangeView() {
    // Only the first three tone names have their own image. Any other name, including one that is
    // not in the table, gets the fourth tone's image.
    if (selectedString.equals("第一声")) {
      ivTone.setImageResource(R.mipmap.practice_yindiao_1);
    } else if (selectedString.equals("第二声")) {
      ivTone.setImageResource(R.mipmap.practice_yindiao_2);
    } else if (selectedString.equals("第三声")) {
      ivTone.setImageResource(R.mipmap.practice_yindiao_3);
    } else {
      ivTone.setImageResource(R.mipmap.practice_yindiao_4);
    }
    tvShowWord.setText(selectedString);
    // selectedString must be a key of vowelListMap, or vowelEntity is null here. The two
    // ideographic spaces indent the description.
    tvDes.setText("　　" + vowelEntity.getContent());

    BannerUtils.setVowelIcon(mActivity, ivShowWord, vowelEntity.getNumber());

    if (isShow) {
      delayHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          playMp3();
        }
      }, 300);
      // Cleared so that a later tab click, which posts its own playMp3, does not post a second
      // one. Two calls in a row would start playback and then pause it.
      isShow = false;
    }
  }

  private void setTopView() {
    practiceShowDetailAdapter = new PracticeShowDetailAdapter(mActivity, R.layout.item_practice_show_tone_detail);
    rvTop.setLayoutManager(new GridLayoutManager(mActivity, 4));
    rvTop.setAdapter(practiceShowDetailAdapter);
    practiceShowDetailAdapter.setData(list);
    // Scrolls so the tab chosen in the arguments is visible.
    rvTop.scrollToPosition(lastPos);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
    // Removes pending playMp3 runnables so they do not fire after the views are gone.
    delayHandler.removeCallbacksAndMessages(null);
  }

  @Override
  protected void initData() {
    EventBus.getDefault().register(this);
    mp3Player = new Mp3Player(mActivity);
    mp3RecordPlayer = new Mp3Player(mActivity);
    // Each recording overwrites this one file.
    File file = new File(FileTools.getBasePath(), "temp.mp3");
    mp3Recorder = new MP3Recorder(file);
    Bundle bundle = getArguments();
    if (bundle != null) {
      // With no arguments, or with no "vowel" key, the first tone is used.
      isShow = bundle.getBoolean("isShow", false);
      selectedString = bundle.getString("vowel", "第一声");
    } else {
      selectedString = "第一声";
    }
    vowelListMap = MaterialUtils.getVowelListMap(mActivity);
    vowelEntity = vowelListMap.get(selectedString);

    List<String> toneList = Arrays.asList(AppConfig.toneVowels);
    for (int i = 0; i < toneList.size(); i++) {
      PracticeTab practiceTab = new PracticeTab();
      String name = toneList.get(i);
      practiceTab.setName(name);
      // If no tab name matches, lastPos stays 0 and no tab is marked as selected.
      if (name.equals(selectedString)) {
        lastPos = i;
        practiceTab.setSelected(true);
      } else {
        practiceTab.setSelected(false);
      }
      list.add(practiceTab);
    }
  }

  @Override
  protected void initEvent() {
    practiceShowDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void click(int position) {
        // Tapping the selected tab again does nothing, so its playback is not restarted.
        if (position == lastPos) {
          return;
        }
        stopAll();
        // A recording made on the previous tone no longer counts for comparison.
        isRecorded = false;
        videoView.setVisibility(View.GONE);
        ivShowWord.setVisibility(View.VISIBLE);
        ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u);

        // The new tab is selected before the old one is cleared. The check above guarantees they
        // are different tabs.
        list.get(position).setSelected(true);
        list.get(lastPos).setSelected(false);

        lastPos = position;
        practiceShowDetailAdapter.notifyDataSetChanged();
        String string = list.get(lastPos).getName();
        vowelEntity = vowelListMap.get(string);
        selectedString = string;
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

  @OnClick({R.id.play_video, R.id.iv_record, R.id.cv_correct_pron, R.id.cv_vs_pron})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.play_video:
        // The video toggles. The recording player, the reference audio and the recorder are
        // stopped first, whichever way it goes.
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
      case R.id.iv_record:
        stopRecordMp3();
        stopVideo();
        stopMp3();
        if (mp3Recorder != null) {
          // The record button toggles. Stopping marks the recording as available and turns the
          // comparison icon into its active state.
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
      case R.id.cv_correct_pron:
        playMp3();
        break;
      case R.id.cv_vs_pron:
        // Playback is allowed only after a recording has been stopped at least once on this tone.
        if (isRecorded) {
          playRecordMp3();
        } else {
          ToastUtils.showShortToastCustomize(mActivity, "您还没开始录音呢");
        }
        break;
    }
  }

  /**
   * The other audio, the recorder and the video are stopped before the resume, pause or
   * fresh-start decision. A fresh start plays temp.mp3 from the base path.
   */
  private void playRecordMp3() {
    stopMp3();
    stopRecord();
    stopVideo();
    // Three states: a paused player resumes, a playing one pauses, and anything else starts the
    // file from the beginning.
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
          public void showTime(String time, String duration) {

          }

          @Override
          public void start() {
            ivVsPronU.setImageResource(R.mipmap.talks_case_pause);
          }

          @Override
          public void downComplete() {

          }

          @Override
          public void progress(int per1) {

          }

          @Override
          public void onCompletion(MediaPlayer mp) {
            ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u_p);
          }

          @Override
          public void error(String msg) {

          }

          @Override
          public void startDown() {

          }
        });
      }
    }
  }

  public void stopVideo() {
    // The null checks let this run while the view fields are null.
    if (videoView != null && videoView.isPlaying()) {
      videoView.stopPlayback();
      if (playVideo != null) {
        playVideo.setImageResource(R.mipmap.practice_video_play);
      }
    }
  }

  public void stopMp3() {
    // Acts only on a player that is playing or paused. A player that is idle or has no MediaPlayer
    // yet is left alone.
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
   * The same three-state toggle as playRecordMp3, but for the reference audio of the current tone.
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
        // The audio resource is resolved from the entity's number, so vowelEntity must not be
        // null.
        int mp3Id = Utils.getMp3Id(vowelEntity.getNumber(), mActivity);
        mp3Player.playNativeFile(mp3Id, new PlayMp3Listener() {
          @Override
          public void showTime(String time, String duration) {

          }

          @Override
          public void start() {
            ivCorrectPron.setImageResource(R.mipmap.talks_case_pause);
          }

          @Override
          public void downComplete() {

          }

          @Override
          public void progress(int per1) {

          }

          @Override
          public void onCompletion(MediaPlayer mp) {
            // The check covers a completion that arrives while the view field is null.
            if (ivCorrectPron != null) {
              ivCorrectPron.setImageResource(R.mipmap.talks_case_play_n);
            }
          }

          @Override
          public void error(String msg) {

          }

          @Override
          public void startDown() {

          }
        });
      }
    }
  }


  /**
   * Stops both players, the recorder and the video, in that order.
   */
  private void stopAll() {
    stopRecordMp3();
    stopMp3();
    stopRecord();
    stopVideo();
  }

  private void stopRecord() {
    // mp3Recorder is created in initData, so this must not run before initData.
    if (mp3Recorder.isRecording()) {
      mp3Recorder.stop();
      // A recording that is stopped this way, for example by a tab change, still counts as
      // recorded.
      isRecorded = true;
      if (ivVsPronU != null) {
        ivVsPronU.setImageResource(R.mipmap.test_ic_sound_u_p);
      }
      if (ivRecord != null) {
        ivRecord.setImageResource(R.mipmap.paper_ic_record);
      }
    }
  }

  private void playVideoInfo() {
    // The clip is chosen by the current entity's number. When it finishes, the play icon and the
    // static image come back.
    mp4Player.startVideoPlay(vowelEntity.getNumber(), videoView, new PlayMp3Listener() {
      @Override
      public void showTime(String time, String duration) {

      }

      @Override
      public void start() {

      }

      @Override
      public void downComplete() {

      }

      @Override
      public void progress(int per1) {

      }

      @Override
      public void onCompletion(MediaPlayer mp) {
        playVideo.setImageResource(R.mipmap.practice_video_play);

        ivShowWord.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
      }

      @Override
      public void error(String msg) {

      }

      @Override
      public void startDown() {

      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Depends on the null checks in the stop helpers, because the view fields may already be null
    // at this point.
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
