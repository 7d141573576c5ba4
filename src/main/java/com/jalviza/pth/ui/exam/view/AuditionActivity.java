/*
 * Runs the microphone check before an exam: an intro prompt plays, then a test clip, and when the
 * clip ends a 20-second recording starts. While it records, a 100 ms timer reads the recorder
 * level, moves volumeView and counts the samples at or above correctRate. The attempt ends when
 * the countdown finishes or when the user submits after at least 50 samples, and toSubmit then
 * judges correctCount. A pass opens an exam screen. The first shortfall offers one retry with the
 * counters reset; a later one continues if any sample passed, and otherwise returns to
 * ExamPreparationActivity.
 */
package com.jalviza.pth.ui.exam.view;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.czt.mp3recorder.MP3Recorder;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.ui.exam.dialog.ExamAuditionNoticeDialog;
import com.jalviza.pth.view.VoicePromptPlayView;
import com.jalviza.pth.view.VolumeView;
import com.jalviza.pth.view.test.RecordTimeView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * desc   : 试音activity
 */
public class AuditionActivity extends BaseActivity {
    @BindView(R.id.tv_exam_number)
    TextView tvExamNumber;
    @BindView(R.id.tv_exam_name)
    TextView tvExamName;
    @BindView(R.id.volume_view)
    VolumeView volumeView;
    @BindView(R.id.ll_control_exam)
    LinearLayout llControlExam;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_exam_top)
    LinearLayout llExamTop;
    @BindView(R.id.tv_used_time)
    TextView tvUsedTime;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.ll_exam_bottom)
    LinearLayout llExamBottom;

    @BindView(R.id.tv_audition)
    TextView tvAudition;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.voice_prompt_view)
    VoicePromptPlayView voicePromptView;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ll_play_voice)
    LinearLayout llPlayVoice;

    @BindView(R.id.record_time_view)
    RecordTimeView recordTimeView;

    /**
     * A new recorder is created for each recording attempt in startMp3Record; volumeTimer reads
     * its level on every tick, so it has to exist before that timer starts.
     */
    private MP3Recorder mp3Recorder;

    private Mp3Player mp3Player;

    /**
     * isPlay is true while the intro prompt plays, and isPlayed once it has finished or been
     * skipped. countDown comes from the intent; it is cleared when the prompt starts and set again
     * three seconds after the prompt ends.
     */
    private boolean isPlay, countDown, isPlayed;

    // 是否正在采集声音
    boolean isGetVoiceRun;

    /**
     * Paper index handed on unchanged to whichever activity opens next.
     */
    private int currentPaperPos;

    /**
     * Counted up once per countdown tick and reset only on the retry path; it drives both the
     * used-time text and the record progress bar.
     */
    private int spendTotalTime;

    /**
     * 倒计时任务
     */
    private CountDownTimer countDownRecordTimer;

    /**
     * volumeCount counts every volume sample and correctCount only those at or above correctRate.
     * errorDialogCount records failed attempts, so only the first failure gets the retry dialog.
     */
    private int volumeCount, correctCount, errorDialogCount;

    // 提示音是否读完成
    private boolean isShowEnd;

    /**
     * A sample at or above this level counts toward correctCount; the same 56 is also the knee of
     * the volume-bar mapping in volumeTimer.
     */
    private int correctRate = 56; // 应该大于这个的分贝数
    /**
     * At 100 ms per sample, 15 passing samples add up to 1.5 seconds of loud enough voice out of
     * the roughly 200 samples in one 20-second sampling run.
     */
    private int needCorrectCount = 15;             // 需要达标的条数
    /**
     * Holds the one-second delayed start of playback; onDestroy removes its pending callbacks so
     * no audio starts after the screen is gone.
     */
    private final Handler introHandler = new Handler();

    @Override
    protected int getContentLayout() {
        // Window features only take effect when they are requested before the content view is
        // installed; the flags remove the title bar and go full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_audition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mp3Player = new Mp3Player(mContext);
        recordTimeView.setProgress(0);
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
        tvExamName.setText(userEntity.getNickName());
        tvExamNumber.setText("2020210399432");
        // The text to read aloud is built from the nickname and the exam number just put on
        // screen, so it matches what the user sees.
        tvContent.setText("我叫" + userEntity.getNickName() + "，我的准考证号是" + tvExamNumber.getText().toString());
        // With countDown false the full intro prompt plays first. With it true, the prompt view is
        // hidden and the test clip starts directly; both paths wait one second.
        if (!countDown) {
            // 播放提示音
            introHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startVoice();
                }
            }, 1000);
        } else {
            // 不播放提示音进行试唱环节
            voicePromptView.setVisibility(View.GONE);
            introHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startIntroduceVoice();
                }
            }, 1000);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra leaves countDown false and currentPaperPos at its current value.
        countDown = getIntent().getBooleanExtra("countDown", false);
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", currentPaperPos);
    }


    /**
     * 结尾提示音
     */
    private void startEndVoice() {
        // Plays the closing audio; every callback is empty, so nothing waits for it to finish.
        mp3Player.playNativeFile(R.raw.music_intro_5, new PlayMp3Listener() {
            @Override
            public void start() {

            }

            @Override
            public void showTime(String curTime, String totalTime) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
            }

            @Override
            public void progress(int progress) {

            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void downComplete() {

            }

            @Override
            public void startDown() {

            }
        });
    }


    /**
     * 试唱开始
     */
    private void startIntroduceVoice() {
        // The end of the test clip is what starts a recording attempt: the completion callback
        // switches sampling on, starts the 20-second countdown and then starts the recorder.
        mp3Player.playNativeFile(R.raw.music_test, new PlayMp3Listener() {
            @Override
            public void start() {
            }

            @Override
            public void showTime(String curTime, String totalTime) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                isGetVoiceRun = true;
                startCountDown(20);
                // An exception from starting the recorder is caught and ignored; the countdown
                // already started keeps running.
                try {
                    startMp3Record();
                } catch (Exception e) {
                }
            }

            @Override
            public void progress(int progress) {
            }

            @Override
            public void error(String msg) {
            }

            @Override
            public void downComplete() {
            }

            @Override
            public void startDown() {
            }
        });
    }

    /**
     * 搞一个录音机的声音采样
     */
    private void startMp3Record() {
        // Every attempt records to the same temp.mp3 path under the base path.
        File recordFile = new File(FileTools.getBasePath(), "temp.mp3");
        mp3Recorder = new MP3Recorder(recordFile);
        mp3Recorder.start();
        // Cancelling first and then starting gives each attempt one fresh 20-second sampling run,
        // including a retry.
        if (volumeTimer != null) {
            volumeTimer.cancel();
        }
        if (volumeTimer != null) {
            volumeTimer.start();
        }
    }

    private void toSubmit() {
        // isShowEnd limits the closing audio to the first submission, so a retry's submission
        // plays nothing.
        if (!isShowEnd) {
            startEndVoice();
            isShowEnd = true;
        }
        // Recording and the countdown stop before any dialog appears, so the counts compared below
        // are the ones this attempt produced.
        if (mp3Recorder != null) {
            mp3Recorder.stop();
        }
        if (countDownRecordTimer != null) {
            countDownRecordTimer.cancel();
        }
        if (correctCount >= needCorrectCount) {
            // Pass: confirming opens XfExamActivity when the saved evaluation type is 2 and
            // XsExamActivity for any other value, carries currentPaperPos along, and closes this
            // screen.
            ExamAuditionNoticeDialog dialog3 = new ExamAuditionNoticeDialog(mContext).setNoticeTitle("试音结束，点击“确定”按钮继续考试！")
                    .setTagRes(R.mipmap.eroom_modal2_remind)
                    .setOnBtnListener(new ExamAuditionNoticeDialog.OnBtnListener() {

                        @Override
                        public void rightClick(ExamAuditionNoticeDialog popWin) {
                            popWin.dismiss();
                            if (BaseSettingSp.getInstance().getEvaType() == 2) {
                                Intent intent = new Intent(mContext, XfExamActivity.class);
                                intent.putExtra("currentPaperPos", currentPaperPos);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(mContext, XsExamActivity.class);
                                intent.putExtra("currentPaperPos", currentPaperPos);
                                startActivity(intent);
                                finish();
                            }
                        }

                        @Override
                        public void leftClick(ExamAuditionNoticeDialog popWin) {

                        }
                    });
            dialog3.show();

        } else {
            // First shortfall: confirming resets every counter and the volume bar, stops any clip
            // still playing and starts a new 20-second attempt without replaying the test clip.
            if (errorDialogCount == 0) {
                errorDialogCount++;
                if (countDownRecordTimer != null) {
                    countDownRecordTimer.cancel();
                }
                ExamAuditionNoticeDialog dialog1 = new ExamAuditionNoticeDialog(mContext).setNoticeTitle("试音不成功,需要再次试音").setTagRes(R.mipmap.eroom_modal2_warn)
                        .setOnBtnListener(new ExamAuditionNoticeDialog.OnBtnListener() {

                            @Override
                            public void rightClick(ExamAuditionNoticeDialog popWin) {
                                ToastUtils.showToastCustomize(mContext, "重新开始试音");
                                popWin.dismiss();
                                volumeCount = 0;
                                correctCount = 0;
                                isGetVoiceRun = true;
                                spendTotalTime = 0;
                                volumeView.setProgress(0);
                                // 有可能还在播放试音音频
                                if (mp3Player != null) {
                                    mp3Player.stop();
                                }
                                startCountDown(20);
                                try {
                                    startMp3Record();
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void leftClick(ExamAuditionNoticeDialog popWin) {
                            }
                        });
                dialog1.show();
            } else {
                // Second or later shortfall: a single passing sample is enough to continue to the
                // exam, exactly as a pass does.
                if (correctCount > 0) {
                    ExamAuditionNoticeDialog dialog1 = new ExamAuditionNoticeDialog(mContext).setNoticeTitle("试音结束，点击“确定”按钮继续考试！").setTagRes(R.mipmap.eroom_modal2_remind)
                            .setOnBtnListener(new ExamAuditionNoticeDialog.OnBtnListener() {

                                @Override
                                public void rightClick(ExamAuditionNoticeDialog popWin) {
                                    popWin.dismiss();
                                    if (BaseSettingSp.getInstance().getEvaType() == 2) {
                                        Intent intent = new Intent(mContext, XfExamActivity.class);
                                        intent.putExtra("currentPaperPos", currentPaperPos);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(mContext, XsExamActivity.class);
                                        intent.putExtra("currentPaperPos", currentPaperPos);
                                        startActivity(intent);
                                        finish();
                                    }
                                }

                                @Override
                                public void leftClick(ExamAuditionNoticeDialog popWin) {
                                }
                            });
                    dialog1.show();
                } else {
                    // No passing sample at all: confirming returns to ExamPreparationActivity with
                    // the same countDown value and paper index.
                    ExamAuditionNoticeDialog dialog2 = new ExamAuditionNoticeDialog(mContext).setNoticeTitle("考试结束。点击\"确定\"按钮返回登录界面").setTagRes(R.mipmap.eroom_modal2_warn)
                            .setTagShow(false).setOnBtnListener(new ExamAuditionNoticeDialog.OnBtnListener() {

                                @Override
                                public void rightClick(ExamAuditionNoticeDialog popWin) {
                                    Intent intent = new Intent(mContext, ExamPreparationActivity.class);
                                    intent.putExtra("countDown", countDown);
                                    intent.putExtra("currentPaperPos", currentPaperPos);
                                    AuditionActivity.this.startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void leftClick(ExamAuditionNoticeDialog popWin) {
                                }
                            });
                    dialog2.show();
                }
            }
        }
    }

    /**
     * 上面的文字试音开始
     */
    private void startVoice() {
        // Plays the intro prompt with its progress shown in voicePromptView. On completion it
        // starts the three-second hide timer and moves on to the test clip; on error it only
        // resets the button state.
        mp3Player.playNativeFile(R.raw.music_intro_4, new PlayMp3Listener() {
            @Override
            public void start() {
                // countDown stays false while the prompt plays and becomes true three seconds
                // after it ends; the no-pass dialog passes that value on.
                countDown = false;
                isPlay = true;
                ivVoice.setImageResource(R.mipmap.eroom_sounds_n);
                voicePromptView.setVisibility(View.VISIBLE);
            }

            @Override
            public void showTime(String curTime, String totalTime) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlayed = true;
                isPlay = false;
                ivVoice.setImageResource(R.mipmap.eroom_sounds_d);
                voicePromptView.setProgress(0);
                // The hide timer starts before the test clip, so the prompt view disappears three
                // seconds after the prompt ends.
                countDownTimer.start();
                startIntroduceVoice();
            }

            @Override
            public void progress(int progress) {
                voicePromptView.setProgress(progress);
            }

            @Override
            public void error(String msg) {
                isPlay = false;
                ivVoice.setImageResource(R.mipmap.eroom_sounds_d);
                voicePromptView.setProgress(0);
            }

            @Override
            public void downComplete() {

            }

            @Override
            public void startDown() {

            }
        });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 录音倒计时，每秒更新已用时间和进度，结束时提交
     */

    private void startCountDown(final int totalTimes) {
        if (countDownRecordTimer != null) {
            countDownRecordTimer.cancel();
        }
        // Ticks every second for totalTimes seconds. With totalTimes 20, after 5 ticks
        // spendTotalTime is 5, the bar shows 5 * 100 / 20 = 25 and the text reads 0分5秒; at 75
        // seconds it would read 1分15秒.
        countDownRecordTimer = new CountDownTimer(totalTimes * 1000, 1000) {

            @Override
            public void onTick(long arg0) {
                // The elapsed time is counted in ticks rather than derived from the remaining
                // millis.
                spendTotalTime++;
                int minute = spendTotalTime / 60;
                int second = spendTotalTime % 60;
                tvUsedTime.setText("您已经使用了" + minute + "分" + second + "秒");
                recordTimeView.setProgress(spendTotalTime * 100 / totalTimes);
            }

            @Override
            public void onFinish() {
                // Timing out submits the attempt the same way the submit button does.
                isGetVoiceRun = false;
                toSubmit();
            }
        };
        countDownRecordTimer.start();
    }


    // 每隔100毫秒获取当前分贝数
    private CountDownTimer volumeTimer = new CountDownTimer(20000, 100) {
        @Override
        public void onTick(long arg0) {
            // Relies on startMp3Record, which creates mp3Recorder before it starts this timer.
            int db = mp3Recorder.getVlumeDb();
            if (db >= correctRate) {
                correctCount++;
            }
            volumeCount++;
            int downFactor = 11;// 第一段分贝经过几点变化
            int midFactor = 11;
            int maxFactor = 11;
            int downDb = 56;
            int midDb = 72;
            int result = 0;
            // Piecewise linear mapping with integer division: 40 to 56 dB spans 0 to 11, 56 to 72
            // dB spans 11 to 22, and above 72 each 12 dB adds 11. So 48 dB gives 8 * 11 / 16 = 5,
            // 64 dB gives 11 + 5 = 16, and 80 dB gives 22 + 88 / 12 = 29.
            if (db < downDb) {
                result = ((db - 40) * downFactor / (downDb - 40));
            } else if (db <= midDb) {
                result = downFactor + ((db - downDb) * midFactor / (midDb - downDb));
            } else {
                result = downFactor + midFactor + ((db - midDb) * maxFactor / 12);
            }

            // Below 40 dB the first segment goes negative, for example 30 dB gives -110 / 16 = -6,
            // which is clamped to 0. The cap of 84 is reached from 140 dB.
            if (result < 0) {
                result = 0;
            }
            if (result >= 84) {
                result = 84;
            }

            if (db < downDb) {
                volumeView.setProgress(result);
            } else if (db <= midDb) {
                volumeView.setProgress(result);
            } else {
                volumeView.setProgress(result);
            }
        }

        // Sampling simply ends here; the record countdown, not this timer, ends the attempt.
        @Override
        public void onFinish() {
        }
    };

    // 提示音播放完3秒后隐藏提示视图
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long milli) {
        }

        @Override
        public void onFinish() {
            countDown = true;
            voicePromptView.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onDestroy() {
        // Removed first, so a delayed intro cannot start playback on a destroyed screen.
        introHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Each resource is null-checked because the screen can be destroyed before an attempt ever
        // created it.
        if (mp3Player != null) {
            mp3Player.stop();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownRecordTimer != null) {
            countDownRecordTimer.cancel();
        }

        if (volumeTimer != null) {
            volumeTimer.cancel();
        }
        if (mp3Recorder != null) {
            mp3Recorder.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;


    }

    @OnClick({R.id.ll_exit_exam, R.id.iv_top, R.id.ll_play_voice, R.id.ll_submit})
    public void onClick(View view) {
        // iv_top has no case of its own, so its clicks fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.ll_exit_exam:
                finish();
                break;
            case R.id.ll_play_voice:
                // Replay button: once the prompt has completed or been skipped, a tap only shows a
                // toast. While the prompt plays, a tap skips straight to the test clip; before it
                // has played, a tap starts it.
                if (isPlayed) {
                    ToastUtils.showToastCustomize(mContext, "正式考试已经开始");
                    return;
                }
                if (isPlay) {
                    if (mp3Player != null) {
                        isPlayed = true;
                        isPlay = false;
                        mp3Player.stop();
                        ivVoice.setImageResource(R.mipmap.eroom_sounds_d);
                        voicePromptView.setVisibility(View.GONE);
                        startIntroduceVoice();
                    }
                } else {
                    voicePromptView.setVisibility(View.VISIBLE);
                    startVoice();
                }
                break;
            case R.id.ll_submit:
                MobclickAgent.onEvent(mContext, "eroom_soundtest_click");
                // At least 50 samples, about five seconds of sampling at 100 ms each, are needed
                // before an early submission is accepted.
                if (volumeCount >= 50) {
                    isGetVoiceRun = false;
                    toSubmit();
                } else {
                    ToastUtils.showToastCustomize(mContext, "请朗读完所有试音文字后提交");
                }
                break;
            default:
                break;
        }
    }
}
