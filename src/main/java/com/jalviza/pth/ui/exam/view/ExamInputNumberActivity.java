/*
 * Runs the exam step that shows the admission number read-only, can play a recorded intro, and
 * moves on to ExamCheckInfoActivity. An Mp3Player drives playback. Its listener callbacks update
 * isPlay and countDown and swap the speaker icon and VoicePromptPlayView progress, while onClick
 * and stopIntroduceVoice stop or restart it. countDown comes in from the previous screen and is
 * passed on to the next one. The exit button posts ExamFinishEvent, and onEventMainThread finishes
 * this screen when the event is delivered.
 */
package com.jalviza.pth.ui.exam.view;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.ui.exam.message.ExamFinishEvent;
import com.jalviza.pth.view.VoicePromptPlayView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamInputNumberActivity extends BaseActivity {

  @BindView(R.id.voice_prompt_view)
  VoicePromptPlayView voicePromptView;
  @BindView(R.id.iv_voice)
  ImageView ivVoice;
  @BindView(R.id.ll_play_voice)
  LinearLayout llPlayVoice;
  @BindView(R.id.et_zkz)
  TextView etZkz;

  private Mp3Player mp3Player;
  private boolean isPlay;
  /**
   * True after the intro has finished or been stopped and false while it plays; read in initView
   * to decide whether to auto-play, and forwarded in the next intent.
   */
  private boolean countDown;
  private int currentPaperPos;
  /**
   * Time of the last accepted tap on the voice button, used for the 1000 ms guard in onClick.
   */
  private long lastClick;
  /**
   * Holds the delayed intro start so onDestroy can cancel it.
   */
  private final Handler introHandler = new Handler();

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ExamFinishEvent bean) {
    finish();
  }

  @Override
  protected int getContentLayout() {
    // requestWindowFeature has to run before content is added, which is why it sits in the
    // callback that supplies the layout id.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏标题栏
    return R.layout.activity_exam_input_number;
  }

  @Override
  protected void initEvent() {

  }

  @Override
  protected void initView(Bundle savedInstanceState) {

    mp3Player = new Mp3Player(mContext);

    // With countDown false the intro starts after a 1000 ms delay; otherwise the screen starts
    // idle, with the stopped speaker icon and the progress view hidden.
    if (!countDown) {
      introHandler.postDelayed(new Runnable() {
        public void run() {
          startVoice();
        }
      }, 1000);
    } else {
      ivVoice.setImageResource(R.mipmap.eroom_sounds_d);
      voicePromptView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    countDown = getIntent().getBooleanExtra("countDown", false);
    // Falls back to the field's current value, 0 on a fresh instance, when the extra is absent.
    currentPaperPos = getIntent().getIntExtra("currentPaperPos", currentPaperPos);
  }

  @OnClick({R.id.tv_enter, R.id.et_zkz, R.id.tv_exit, R.id.ll_play_voice, R.id.iv_close})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        finish();
        break;
      case R.id.ll_play_voice:// 播放语音
        // Taps less than a second apart are dropped: a tap at 5000 ms sets lastClick, one at 5600
        // is ignored and one at 6000 is accepted.
        if ((System.currentTimeMillis() - lastClick) >= 1000) {
          lastClick = System.currentTimeMillis();
          // Toggles playback: starts it when idle, otherwise stops it and sets countDown so the
          // stopped state is forwarded.
          if (!isPlay) {
            voicePromptView.setVisibility(View.VISIBLE);
            startVoice();
          } else {
            if (mp3Player != null) {
              stopIntroduceVoice();
              countDown = true;
            }
          }
        }
        break;
      case R.id.et_zkz:// 输入准考证号
        ToastUtils.showShortToastCustomize(mContext, "模拟内容，不支持修改");
        break;
      case R.id.tv_enter:// 下一步
        // Playback is stopped before leaving so the intro does not keep sounding over the next
        // screen.
        stopIntroduceVoice();
        Intent toCheckInfo = new Intent(mContext, ExamCheckInfoActivity.class);
        toCheckInfo.putExtra("countDown", countDown);
        toCheckInfo.putExtra("currentPaperPos", currentPaperPos);
        startActivity(toCheckInfo);
        break;
      case R.id.tv_exit:// 退出考场
        // The onEventMainThread handlers here and in ExamPreparationActivity call finish when this
        // event is delivered.
        EventBus.getDefault().post(new ExamFinishEvent());
        break;
    }
  }

  private void startVoice() {
    mp3Player.playNativeFile(R.raw.music_intro_2, new PlayMp3Listener() {
      @Override
      public void start() {
        // Playback has started, so countDown is cleared and moving on now reports the intro as
        // unfinished.
        countDown = false;
        isPlay = true;
        ivVoice.setImageResource(R.mipmap.eroom_sounds_n);
        voicePromptView.setVisibility(View.VISIBLE);
      }

      @Override
      public void startDown() {

      }

      @Override
      public void progress(int scale) {
        voicePromptView.setProgress(scale);
      }

      @Override
      public void downComplete() {

      }

      @Override
      public void showTime(String total, String current) {

      }

      @Override
      public void onCompletion(MediaPlayer mp) {
        // A normal end resets the views and sets countDown, the same state a manual stop leaves.
        isPlay = false;
        ivVoice.setImageResource(R.mipmap.eroom_sounds_d);
        voicePromptView.setProgress(0);
        countDown = true;
        voicePromptView.setVisibility(View.GONE);
      }

      @Override
      public void error(String err) {
        // On error only the playing state, icon and progress are reset; countDown and the prompt
        // view's visibility stay as they were.
        isPlay = false;
        ivVoice.setImageResource(R.mipmap.eroom_sounds_d);
        voicePromptView.setProgress(0);
      }
    });
  }

  @Override
  protected void onDestroy() {
    // The pending delayed intro is cancelled first, so startVoice cannot run after the screen is
    // torn down.
    introHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
    if (mp3Player != null) {
      mp3Player.stop();
    }
  }

  private void stopIntroduceVoice() {
    // Does nothing when the player was never created; otherwise it stops audio and resets the icon
    // and prompt view, leaving countDown for the caller to set.
    if (mp3Player != null) {
      mp3Player.stop();
      isPlay = false;

      ivVoice.setImageResource(R.mipmap.eroom_sounds_d);
      voicePromptView.setVisibility(View.GONE);
    }
  }
}
