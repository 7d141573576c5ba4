/*
 * Runs the first exam step. It plays an intro clip at once, briefly warns when media volume is
 * low, and on Next either shows an ExamVipDialog or opens ExamInputNumberActivity. Playback
 * follows the same Mp3Player listener pattern as the next screen, keeping isPlay and countDown in
 * step with the speaker icon and progress view. countDown is forwarded so the next screen can skip
 * its intro. The Next gate combines VIP flags from BaseSettingSp, the user's test count, per-phone
 * test times, and the normal_free_switch and test_times values from ParamTools.
 */
package com.jalviza.pth.ui.exam.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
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
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.ui.exam.message.ExamFinishEvent;
import com.jalviza.pth.view.VoicePromptPlayView;
import com.jalviza.pth.view.dialog.ExamVipDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamPreparationActivity extends BaseActivity {

  @BindView(R.id.tv_exit_exam)
  TextView tvExitExam;
  @BindView(R.id.tv_next)
  TextView tvNext;
  @BindView(R.id.voice_prompt_view)
  VoicePromptPlayView voicePromptView;
  @BindView(R.id.iv_voice)
  ImageView ivVoice;
  @BindView(R.id.ll_play_voice)
  LinearLayout llPlayVoice;
  @BindView(R.id.tv_notice)
  TextView tvNotice;

  private Mp3Player mp3Player;
  private boolean isPlay;
  private boolean countDown;
  private int currentPaperPos;
  /**
   * When true it relaxes the Next gate, and in the second gate branch it adds one to the allowed
   * test_times.
   */
  private boolean isNormalFreeSwitch;//普通开关
  private long lastClick;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ExamFinishEvent bean) {
    finish();
  }

  @Override
  protected int getContentLayout() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏标题栏
    return R.layout.activity_exam_preparation;
  }

  @Override
  protected void initEvent() {

  }

  @Override
  protected void initView(Bundle savedInstanceState) {

    mp3Player = new Mp3Player(mContext);

    // The intro starts immediately here, unlike the next screen, which waits a second and can skip
    // it.
    startVoice();

    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    // Volume as an integer percentage of the maximum: 3 of 15 gives 300 / 15 = 20, which shows the
    // notice, and 4 of 15 gives 26, which hides it.
    int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 /
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    if (streamVolume <= 20) {
      tvNotice.setVisibility(View.VISIBLE);
      // Hides the notice after 3 seconds; the null check covers a run after unbind has cleared
      // tvNotice.
      new Handler().postDelayed(new Runnable(){
        @Override
        public void run() {
          if (tvNotice != null) {
            tvNotice.setVisibility(View.GONE);
          }
        }
      }, 3000);
    } else {
      tvNotice.setVisibility(View.GONE);
    }
  }

  private void startVoice() {
    mp3Player.playNativeFile(R.raw.music_intro_1, new PlayMp3Listener() {
      @Override
      public void progress(int percent) {
        voicePromptView.setProgress(percent);
      }

      @Override
      public void startDown() {

      }

      @Override
      public void showTime(String current, String total) {

      }

      @Override
      public void start() {
        // Unlike the next screen, start does not make the prompt view visible; the voice button
        // does that before calling startVoice.
        countDown = false;
        isPlay = true;
        ivVoice.setImageResource(R.mipmap.eroom_sounds_n);
      }

      @Override
      public void downComplete() {

      }

      @Override
      public void onCompletion(MediaPlayer mp) {
        isPlay = false;
        ivVoice.setImageResource(R.mipmap.eroom_sounds_d);
        voicePromptView.setProgress(0);
        // countDown is left unchanged here; on this screen only a stop through the voice button
        // sets it.
        voicePromptView.setVisibility(View.GONE);
      }

      @Override
      public void error(String err) {
        isPlay = false;
        ivVoice.setImageResource(R.mipmap.eroom_sounds_d);
        voicePromptView.setProgress(0);
      }
    });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    isNormalFreeSwitch = ParamTools.getSwitch("normal_free_switch", true);
    currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);
  }

  @OnClick({R.id.tv_next, R.id.tv_exit_exam, R.id.iv_close, R.id.ll_play_voice})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        finish();
        break;
      case R.id.tv_exit_exam:
        // Logs the exit under the same event id used for Next, told apart by the label.
        MobclickAgent.onEvent(mContext, "eroom_firststep_click", "2.退出考场");
        finish();
        break;
      case R.id.tv_next:
        MobclickAgent.onEvent(mContext, "eroom_firststep_click", "1.下一步");
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();//用户实体
        // A non-VIP user with no tests left is blocked outright when they are a special VIP or the
        // normal free switch is off.
        if (!BaseSettingSp.getInstance().isVip() && userEntity.getTestCount() <= 0
            && (BaseSettingSp.getInstance().isSpecialVip() || !isNormalFreeSwitch)) {
          new ExamVipDialog(mContext).show();
        } else if (!BaseSettingSp.getInstance().isVip() && userEntity.getTestCount() <= 1
            && (BaseSettingSp.getInstance().isSpecialVip() || !isNormalFreeSwitch)) {
          // Reached by a non-VIP user with a test count of 1 or less who passed the first check,
          // under the same switch condition.
          int phoneTestTimes = BaseSettingSp.getInstance().getPhoneTestTimes(userEntity.getPhoneNumber());
          // Allowed phone tests: with test_times 3 the limit is 4 when the switch is on and 3 when
          // it is off.
          int times = isNormalFreeSwitch ? (ParamTools.getInt("test_times", 0) + 1) :
              ParamTools.getInt("test_times", 0);
          // A count of 1 with phoneTestTimes at or above the limit, for example 3 against a limit
          // of 3, shows the dialog instead of the test.
          if (userEntity.getTestCount() == 1 && phoneTestTimes >= times) {
            new ExamVipDialog(mContext).show();
          } else {
            toTest();
          }
        } else {
          // VIPs, users with a count above 1, and users who are not special VIPs while the switch
          // is on go straight to the test.
          toTest();
        }
        break;
      case R.id.ll_play_voice:// 播放语音
        // Same 1000 ms tap guard and play/stop toggle as in ExamInputNumberActivity.
        if ((System.currentTimeMillis() - lastClick) >= 1000) {
          lastClick = System.currentTimeMillis();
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
    }
  }

  private void toTest() {
    // Stops the intro before leaving; countDown is sent as it stands, true only when the voice
    // button stopped playback and it was not replayed.
    stopIntroduceVoice();
    Intent toInputNumber = new Intent(mContext, ExamInputNumberActivity.class);
    toInputNumber.putExtra("countDown", countDown);
    toInputNumber.putExtra("currentPaperPos", currentPaperPos);
    startActivity(toInputNumber);
  }

  private void stopIntroduceVoice() {
    if (mp3Player != null) {
      mp3Player.stop();
      isPlay = false;

      ivVoice.setImageResource(R.mipmap.eroom_sounds_d);
      voicePromptView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mp3Player != null) {
      mp3Player.stop();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Any key press, not only back, is logged as an exit before the default handling runs.
    MobclickAgent.onEvent(mContext, "eroom_firststep_click", "2.退出考场");
    return super.onKeyDown(keyCode, event);
  }
}
