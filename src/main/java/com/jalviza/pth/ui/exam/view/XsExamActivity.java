/*
 * Runs a three-part spoken-Mandarin practice exam: single syllables, multi-syllable words and a
 * short essay, each recorded and scored by a cloud SingEngine session. Each section follows the
 * same path: setEvaText builds the reference text, startXs begins recording, onResult checks the
 * score for low volume or a run of zero scores, and the presenter then converts the audio.
 * convertComplete or convertFailure calls showResult, which advances currentPos and restarts the
 * cycle after a beep. After the third result, all collected results and the average
 * single-syllable volume go to ExamFreeActivity. The flags isEva, isReTest, isConvert and isFinish
 * decide which engine callbacks and clicks are acted on.
 */
package com.jalviza.pth.ui.exam.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.ResultBody;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.BaseDataEntity;
import com.jalviza.pth.model.practice.WarrantEntity;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.model.test.XsResult;
import com.jalviza.pth.ui.exam.adapter.ExamWordAdapter;
import com.jalviza.pth.ui.exam.dialog.ExamErrorDialog;
import com.jalviza.pth.ui.test.contract.TestContract;
import com.jalviza.pth.ui.test.presenter.TestPresenter;
import com.jalviza.pth.view.VoicePromptPlayView;
import com.jalviza.pth.view.VolumeView;
import com.jalviza.pth.view.test.RecordTimeView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.xs.SingEngine;
import com.xs.impl.AudioErrorCallback;
import com.xs.impl.ResultListener;
import com.xs.impl.WarrantIdNeedUpdateCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives engine callbacks through ResultListener and AudioErrorCallback; most of them arrive off
 * the UI thread, so UI work in them is posted with runOnUiThread.
 */
public class XsExamActivity extends BaseActivity<TestContract.Presenter> implements TestContract.View, ResultListener, AudioErrorCallback {
    private static String TAG = "backToFuture";
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_load)
    ImageView ivLoad;
    @BindView(R.id.tv_audition)
    TextView tvAudition;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_play_voice)
    LinearLayout llPlayVoice;
    @BindView(R.id.volume_view)
    VolumeView volumeView;
    @BindView(R.id.record_time_view)
    RecordTimeView recordTimeView;
    @BindView(R.id.tv_used_time)
    TextView tvUsedTime;
    @BindView(R.id.tv_exam_number)
    TextView tvExamNumber;
    @BindView(R.id.tv_exam_name)
    TextView tvExamName;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.ll_control_exam)
    LinearLayout llControlExam;
    @BindView(R.id.voice_prompt_view)
    VoicePromptPlayView voicePromptView;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.ll_exam_bottom)
    LinearLayout llExamBottom;
    @BindView(R.id.rv_word)
    RecyclerView rvWord;


    /**
     * One timer per section; startCountDown cancels the previous one before creating a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Items for the word grid; setEvaText clears and refills it for each section.
     */
    private List<ShowPinYinCharacter> mList = new ArrayList<>();
    private ExamWordAdapter examWordAdapter;

    private BaseDataEntity baseDataEntity;
    /**
     * Random per-session id; it names the recorded wav files and is passed to the presenter's
     * convert call and to the next screen.
     */
    private String rid;
    /**
     * Index of the section in progress: 0 single syllables, 1 words, 2 essay. It reaches 3 only in
     * showResult after the essay, which hands off to ExamFreeActivity.
     */
    private int currentPos;
    /**
     * Reference text sent to the engine as refText; rebuilt by setEvaText for each section.
     */
    private String testString = "";
    private int currentPaperPos;
    private Mp3Player mp3Player;
    private SingEngine mEngine;
    /**
     * True from startXs until stopEva or onResult; clicks on next or exit are refused while it is
     * false.
     */
    private boolean isEva;//是否正在评测
    /**
     * While set, onResult drops results, so stopping the engine to show a dialog does not submit
     * the audio. It is cleared after reTest starts a new recording.
     */
    private boolean isReTest;//是否重测
    /**
     * True while the presenter is converting audio; it blocks both buttons and makes onResult
     * ignore results.
     */
    private boolean isConvert;
    /**
     * Raw JSON of the last accepted result. onResult writes it and toHandleResult parses it again;
     * it is set to null just before the next recording starts.
     */
    private String jsonString;
    private String tempTestArticleString = "";
    /**
     * Offset in showArticle where gray text begins in the essay view; computed in setEvaText.
     */
    private int endTestIndex;
    private String showArticle = "";
    private int spendTime;
    /**
     * Read from ParamTools with a default of 6; onResult raises the misreading dialog when this
     * many of the last sentence scores are all zero.
     */
    private int NNumber;//根据NNumber来判断N个0,或者更多个0
    private List<XsResult.ResultBean> mResultList = new ArrayList<>();
    private boolean isConverted;
    /**
     * One flag per section (three are added in initData). Once a section has shown a warning,
     * later results for it skip the checks and go straight to conversion.
     */
    private List<Boolean> isErrorSubmit = new ArrayList<>();//每个题型是否已提示过异常，提示过后可直接提交音频
    private int totalVolume;
    private int singleTotalVolume;//单音节部分总的音量
    private int singleVolumeCount;//单音节部分音量总计次数（总的音量除以次数为平均音量）
    private List<Float> scoreList = new ArrayList<>();//单个音节0分数量超过定值也报错
    /**
     * Zero-score tally for the latest result; only onResult uses it.
     */
    private int count;
    /**
     * Set in onDestroy so a result arriving after the screen closes is dropped.
     */
    private boolean isFinish;


    /**
     * Takes the limit in seconds. Each tick recomputes elapsed whole seconds from the remaining
     * milliseconds rather than counting ticks.
     */
    private void startCountDown(int time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        int times = time * 1000;
        countDownTimer = new CountDownTimer(times, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with time 210 and 150000 ms remaining, spendTime is (210000 - 150000) /
                // 1000 = 60. The label then shows 1 minute 0 seconds and the progress is 60 * 100
                // / 210 = 28.
                spendTime = ((int) (times - millisUntilFinished)) / 1000;
                int min = spendTime / 60;
                int sec = spendTime % 60;
                tvUsedTime.setText("您已经使用了" + min + "分" + sec + "秒");
                recordTimeView.setProgress(spendTime * 100 / time);

                // Thresholds of 35, 20 and 60 seconds match those in onClick. Once reached, the
                // next button's image changes to show that submitting will be accepted without the
                // early-submit warning.
                if (currentPos == 0) {
                    if (spendTime >= 35) {
                        llNext.setBackgroundResource(R.mipmap.eroom_fullscreen_btn_n);
                    }
                } else if (currentPos == 1) {
                    if (spendTime >= 20) {
                        llNext.setBackgroundResource(R.mipmap.eroom_fullscreen_btn_n);
                    }
                } else if (currentPos == 2) {
                    if (spendTime >= 60) {
                        llNext.setBackgroundResource(R.mipmap.eroom_fullscreen_btn_n);
                    }
                }
            }

            @Override
            public void onFinish() {
                // When time runs out, the recording is stopped the same way as an on-time submit;
                // the engine's result then goes through onResult.
                stopEva();
            }
        }.start();
    }


    private void stopEva() {
        // Only stops an engine that is recording, so calling this twice, or before the engine
        // exists, does nothing.
        if (mEngine != null && isEva) {
            mEngine.stop();
            isEva = false;
        }
    }

    /**
     * Engine setup runs on a background thread. Any exception during creation shows dialog 4 on
     * the UI thread, and the user can only close the screen from there.
     */
    private void initEngine() {
        new Thread() {
            @Override
            public void run() {
                try {
                    mEngine = SingEngine.newInstance(XsExamActivity.this);
                    mEngine.setListener(XsExamActivity.this);
                    mEngine.setAudioErrorCallback(XsExamActivity.this);
                    mEngine.setAudioType(AudioTypeEnum.WAV);
                    //准备工作
                    mEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                    // The first recording is saved as the character file; later sections switch
                    // the path before they start.
                    mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_character.wav");
                    mEngine.setLogLevel(4);
                    // The engine calls this when its authorization has to be renewed; the same
                    // request also runs once right after creation.
                    mEngine.setWarrantIdNeedUpdateCallback(new WarrantIdNeedUpdateCallback() {
                        @Override
                        public void onWarrantIdNeedUpdate() {
                            getWarrantId();
                        }
                    });
                    //云评测前端断句，后断静音持续时长
                    mEngine.setFrontVadTime(100000);
                    mEngine.setBackVadTime(100000);
                    //开启前后端VAD功能
                    mEngine.setOpenVad(true, "vad.0.1.bin");
                    // The keys and the config built from them must be set before createEngine.
                    JSONObject initJson = mEngine.buildInitJson("YOUR_APP_KEY", "YOUR_SECRET_KEY");
                    mEngine.setNewCfg(initJson);
                    mEngine.createEngine();
                    getWarrantId();
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> showErrorDialog(4));
                }
            }
        }.start();
    }

    /**
     * Fetches a warrant for the current user's uuid. It is applied to the engine only when code is
     * 0 and the message equals "success"; any other reply, or a network error, shows a toast and
     * leaves the engine unchanged.
     */
    private void getWarrantId() {
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
        NetWorkManager.getRequest().auth(userEntity.getUuid())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Observer<WarrantEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(WarrantEntity warrantEntity) {
                if (warrantEntity.code == 0 && TextUtils.equals("success", warrantEntity.message)) {
                    WarrantEntity.WarrantDetailEntity data = warrantEntity.data;
                    mEngine.setAuthInfo(data.warrantId, data.expireAt);
                } else {
                    Toast.makeText(XsExamActivity.this, "鉴权信息获取失败--", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(XsExamActivity.this, "鉴权信息获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Called after conversion ends, whether it succeeded or failed. It hides the panel, moves to
     * the next section, rebuilds its text, then handles the stored result.
     */
    private void showResult() {

        llMain.setVisibility(View.GONE);

        // This must come before setEvaText, because setEvaText picks its content by currentPos.
        currentPos = currentPos + 1;

        setEvaText();

        toHandleResult();

    }

    /**
     * Restarts the timer and the animation, then parses the stored jsonString again. At currentPos
     * 3 it leaves the screen with all results; otherwise it waits 1300 ms, plays the beep and
     * starts the next recording.
     */
    private void toHandleResult() {

        //开始计时
        startCountDown(ContentUtils.getTestTime(currentPos));

        //设置标题
        setTitleAndAdapter();

        startMainAnim();

        if (!TextUtils.isEmpty(jsonString)) {
            XsResult result = new Gson().fromJson(jsonString, XsResult.class);
            XsResult.ResultBean resultBean = result.getResult();
            if (null != resultBean) {

                // Results pile up in section order; the fourth step never records, so after the
                // essay the list holds three entries.
                mResultList.add(resultBean);
                if (currentPos == 3) {
                    toPropositionalSpeechChoose(mResultList, currentPaperPos);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //播放提示音
                            mp3Player.playNativeFile(R.raw.du, new PlayMp3Listener() {
                                @Override
                                public void startDown() {

                                }

                                @Override
                                public void progress(int progress) {

                                }

                                @Override
                                public void error(String error) {

                                }

                                @Override
                                public void showTime(String currentTime, String timeAll) {

                                }

                                @Override
                                public void start() {

                                }

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // Cleared before recording, so toHandleResult cannot parse an
                                    // old result if no new one arrives.
                                    jsonString = null;

                                    // Each section writes its own wav file under the same rid.
                                    if (currentPos == 1) {
                                        mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_term.wav");
                                    } else if (currentPos == 2) {
                                        mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_essay.wav");
                                    }

                                    if (currentPos == 0) {
                                        MobclickAgent.onEvent(mContext, "singsound_initiate_count", "1.单音节");
                                    } else if (currentPos == 1) {
                                        MobclickAgent.onEvent(mContext, "singsound_initiate_count", "2.多音节");
                                    } else {
                                        MobclickAgent.onEvent(mContext, "singsound_initiate_count", "3.短文");
                                    }

                                    startXs(testString);

                                }

                                @Override
                                public void downComplete() {

                                }
                            });

                        }
                    }, 1300);
                }
            } else {
                // A parsed result with no result body is only logged: the section neither advances
                // nor records again.
                MobclickAgent.onEvent(mContext, "singsound_mistake_count", "5.result为空");
            }
        } else {
            MobclickAgent.onEvent(mContext, "singsound_mistake_count", "4.json为空");
        }

    }


    /**
     * 显示异常弹窗
     *
     * @param type 类型
     */
    private void showErrorDialog(int type) {
        stopEva();
        stopCountTime();

        isReTest = true;

        // A dialog must not be shown on a finishing or destroyed Activity, so engine callbacks
        // that arrive late end here.
        if (isDestroy(XsExamActivity.this)) {
            return;
        }

        if (type == 0) {
            new ExamErrorDialog(mContext).setExamTitle("音量过轻会导致评分异常").setSubTitle("*此弹窗正式考试不会出现").setTagRes(R.mipmap.eroom_modal2_warn)
                    .setLeftTitle("请适当提高音量").setRightBtnText("重新测试").setShowOneBtn(true)
                    .setClickListener(new ExamErrorDialog.OnBtnClickListener() {
                        @Override
                        public void leftClick(ExamErrorDialog dialog) {
                        }

                        @Override
                        public void rightClick(ExamErrorDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }
                    }).show();
        } else if (type == 1) {
            new ExamErrorDialog(mContext).setExamTitle("朗读过程中应逐行朗读，避免添字，漏字，改字").setSubTitle("*此弹窗正式考试不会出现").setTagRes(R.mipmap.eroom_modal2_warn)
                    .setLeftTitle("异常提示").setRightBtnText("重新测试").setLeftBtnText("考试提示")
                    .setClickListener(new ExamErrorDialog.OnBtnClickListener() {
                        @Override
                        public void leftClick(ExamErrorDialog dialog) {
                            // The left button opens a second, informational dialog on top; the
                            // first dialog stays open, so the user can still pick retest
                            // afterwards.
                            ExamErrorDialog examErrorDialog = new ExamErrorDialog(mContext).setExamTitle("- 在听到“嘟”的一声后，开始录音。\n" +
                                    "- 建议您在测评时选择安静的环境，保持适中的语速大声朗读。\n" +
                                    "- 建议与话筒保持适当的距离，过近会录入呼吸声，导致评测异常。");
                            examErrorDialog.setShowOneBtn(true).setTagRes(R.mipmap.eroom_modal2_remind).setRightBtnText("知道了").setClickListener(new ExamErrorDialog.OnBtnClickListener() {
                                @Override
                                public void leftClick(ExamErrorDialog dialog) {

                                }

                                @Override
                                public void rightClick(ExamErrorDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }

                        @Override
                        public void rightClick(ExamErrorDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }
                    }).show();
        } else if (type == 2) {
            new ExamErrorDialog(mContext).setTagRes(R.mipmap.eroom_modal2_remind)
                    .setExamTitle("确定要退出吗？正式考试无法退出\n退出后将扣除一次免费测试机会")
                    .setSubTitle("*此弹窗正式考试不会出现").setLeftTitle("退出测试")
                    .setLeftBtnText("退出").setRightBtnText("继续测试")
                    .setClickListener(new ExamErrorDialog.OnBtnClickListener() {
                        @Override
                        public void leftClick(ExamErrorDialog dialog) {
                            dialog.dismiss();
                            XsExamActivity.this.finish();
                        }

                        @Override
                        public void rightClick(ExamErrorDialog dialog) {
                            dialog.dismiss();
                            // Continuing after the exit prompt restarts the current section from
                            // the beginning, because recording was already stopped above.
                            reTest();
                        }
                    }).show();
        } else if (type == 3) {
            new ExamErrorDialog(mContext).setExamTitle("网络异常,音频提交失败").setSubTitle("*此弹窗正式考试不会出现").setTagRes(R.mipmap.eroom_modal2_warn)
                    .setLeftTitle("网络异常").setRightBtnText("重新测试").setShowOneBtn(true)
                    .setClickListener(new ExamErrorDialog.OnBtnClickListener() {
                        @Override
                        public void leftClick(ExamErrorDialog dialog) {
                        }

                        @Override
                        public void rightClick(ExamErrorDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }
                    }).show();

        } else if (type == 4) {

            new ExamErrorDialog(mContext).setExamTitle("网络异常").setSubTitle("*网络连接失败，请重新测试").setTagRes(R.mipmap.eroom_modal2_warn)
                    .setLeftTitle("请勿提前提交").setRightBtnText("知道了").setShowOneBtn(true)
                    .setClickListener(new ExamErrorDialog.OnBtnClickListener() {
                        @Override
                        public void leftClick(ExamErrorDialog dialog) {
                        }

                        @Override
                        public void rightClick(ExamErrorDialog dialog) {
                            dialog.dismiss();
                            // Type 4 has no retry path; its only button closes the exam.
                            finish();
                        }
                    }).show();
        } else if (type == 5) {

            new ExamErrorDialog(mContext).setExamTitle("请读完所有内容后提交").setSubTitle("*此弹窗正式考试不会出现").setTagRes(R.mipmap.eroom_modal2_warn)
                    .setLeftTitle("请勿提前提交").setRightBtnText("重新测试").setShowOneBtn(true)
                    .setClickListener(new ExamErrorDialog.OnBtnClickListener() {
                        @Override
                        public void leftClick(ExamErrorDialog dialog) {
                        }

                        @Override
                        public void rightClick(ExamErrorDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }
                    }).show();
        }
    }


    /**
     * Switches the layout for the new section: a five-column grid for words, or the plain-text
     * essay with everything after endTestIndex drawn in gray. Section 0 keeps the ten-column grid
     * set in initView.
     */
    private void setTitleAndAdapter() {
        if (currentPos == 1) {
            rvWord.setLayoutManager(new GridLayoutManager(mContext, 5));
            examWordAdapter.setType(1);
            examWordAdapter.notifyDataSetChanged();
            tvAudition.setText("二、读多音节词语（100个音节，共20分，限时2.5分钟）。请横向朗读！");
        } else if (currentPos == 2) {
            rvWord.setVisibility(View.GONE);
            tvArticle.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(showArticle);
            // The gray span runs from endTestIndex to the end of the text; if endTestIndex equals
            // the length, the span is empty and nothing is grayed.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CBD3E0")), endTestIndex, showArticle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvArticle.setText(spannableString);
            tvAudition.setText("三、朗读短文（400个音节，共30分，限时4分钟）");
        }
    }

    /**
     * Average volume uses integer division before it becomes a float. Example: total 250 over 3
     * readings gives 83, sent as 83.0. With no readings, 0 is sent.
     */
    private void toPropositionalSpeechChoose(List<XsResult.ResultBean> mResultList, int currentPaperPos) {
        float en = 0;
        if (singleVolumeCount > 0) {
            en = singleTotalVolume / singleVolumeCount;
        }
        Intent intent = new Intent(mContext, ExamFreeActivity.class);
        // The list is passed as Serializable, so ExamFreeActivity receives its own deserialized
        // copy.
        intent.putExtra("resultXs", (Serializable) mResultList);
        intent.putExtra("currentPaperPos", currentPaperPos);
        intent.putExtra("rid", rid);
        intent.putExtra("isConverted", isConverted);
        intent.putExtra("type", 2);
        intent.putExtra("volume", en);
        startActivity(intent);
        // Finishing here runs onDestroy, which releases the engine and the player.
        finish();
    }


    @Override
    protected int getContentLayout() {
        // requestWindowFeature only works before a content view is set, so it has to run in the
        // layout callback and not after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_exam;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts engine creation in the background. The introduction audio that follows is long
        // enough that startXs normally runs after the engine exists; startXs shows dialog 4 if it
        // does not.
        initEngine();

        setEvaText();

        setUserInfo();

        // The loading animation is loaded now and later shown or hidden by toggling ivLoad's
        // visibility during conversion.
        Glide.with(this).load(R.mipmap.submit_anim).into(ivLoad);
        examWordAdapter = new ExamWordAdapter(mContext, R.layout.item_exam_word);
        examWordAdapter.setData(mList);
        rvWord.setLayoutManager(new GridLayoutManager(mContext, 10));
        rvWord.setAdapter(examWordAdapter);

        startIntroduceVoice();

    }

    private void setUserInfo() {
        tvExamNumber.setText("准考号:" + "2020210399432");
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
        tvExamName.setText("姓 名:" + userEntity.getNickName());
    }

    /**
     * Plays the introduction and then, 200 ms after it ends, starts the first section's timer and
     * recording. This is the only place section 0 starts without a retest.
     */
    private void startIntroduceVoice() {
        mp3Player.playNativeFile(R.raw.music_character, new PlayMp3Listener() {
            @Override
            public void startDown() {

            }

            @Override
            public void progress(int progress) {

            }

            @Override
            public void error(String error) {

            }

            @Override
            public void showTime(String currentTime, String timeAll) {

            }

            @Override
            public void start() {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCountDown(ContentUtils.getTestTime(currentPos));

                        startXs(testString);

                    }
                }, 200);
            }

            @Override
            public void downComplete() {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sections read their content from this entity by currentPaperPos, which comes from the
        // intent and defaults to 0.
        baseDataEntity = MaterialUtils.getBaseData(mContext);
        new TestPresenter().setView(mContext, this);
        NNumber = ParamTools.getInt("NNumber", 6);
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", currentPaperPos);
        // MD5 of the user id, the current time and six random digits, followed by three more
        // random digits, so repeated sessions get distinct file names.
        rid = MD5Utils.getMd5(BaseSettingSp.getInstance().getUserId() + System.currentTimeMillis() + WordUtils.getStringNumberRandom(6)) + WordUtils.getStringNumberRandom(3);
        // initView uses this player for the introduction, so it must exist before initView runs.
        mp3Player = new Mp3Player(mContext);
        baseDataEntity = MaterialUtils.getBaseData(mContext);
        // One warning flag for each of the three recorded sections.
        for (int i = 0; i < 3; i++) {
            isErrorSubmit.add(false);
        }
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onUpdateVolume(int volume) {
        // totalVolume adds up every reading of the recording. It is reset when a recording starts
        // and when the low-volume or misreading dialog is shown.
        totalVolume += volume;
        // Only readings of 10 or more in the single-syllable section count toward the average sent
        // to the next screen.
        if (currentPos == 0) {
            if (volume >= 10) {
                singleTotalVolume += volume;
                singleVolumeCount++;
            }
        }

        // Maps raw volume onto the meter's 0 to 33 scale in three bands, with extra gain below 30.
        // Examples: 8 gives 8 * 11 / 12 = 7; 15 becomes 25, giving 11 + 13 * 11 / 38 = 14; 80
        // gives 22 + 30 * 11 / 30 = 33.
        if (volume <= 12) {
            showVolume = volume * 11 / 12;
        } else if (volume <= 50) {
            if (volume < 20) {
                volume += 10;
            } else if (volume < 30) {
                volume += 5;
            }
            showVolume = 11 + (volume - 12) * 11 / 38;
        } else {
            showVolume = 22 + (volume - 50) * 11 / 30;
        }
        // A negative reading maps below zero (for example -5 gives -4), which is raised to 1.
        if (showVolume < 0)
            showVolume = 1;
        if (showVolume >= 33)
            showVolume = 33;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                volumeView.setProgress(showVolume);
            }
        });
    }

    /**
     * Last meter value. It is a field because the posted Runnable reads it after this method
     * returns.
     */
    private int showVolume = 1;

    @Override
    public void onEnd(final ResultBody resultBody) {
        runOnUiThread(() -> {
            // A non-zero engine code ends the exam through dialog 4; a zero code only logs the
            // engine's message.
            if (resultBody.getCode() != 0) {
                showErrorDialog(4);
            } else {
                MobclickAgent.onEvent(mContext, "singsound_mistake_count", resultBody.getMessage());
            }
        });
    }

    @Override
    public void onResult(JSONObject joResult) {
        // Recording is over once any result arrives, so isEva is cleared before the checks decide
        // whether to drop the result.
        isEva = false;
        if (isFinish) {
            return;
        }
        if (isConvert) {
            //正在转换中，不处理结果
            return;
        }
        if (isReTest) {
            return;
        }

        // Kept for toHandleResult, which parses the same JSON again after conversion.
        jsonString = joResult.toString();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                XsResult result = new Gson().fromJson(jsonString, XsResult.class);
                XsResult.ResultBean resultBean = result.getResult();
                // The quality checks run only for the first result of each section. After a
                // warning, the same section's next result is converted as it is.
                if (resultBean != null && !isErrorSubmit.get(currentPos)) {
                    // Example: accuracy 3 with a summed volume of 400 counts as too quiet. The
                    // user gets dialog 0 and must record again.
                    if (resultBean.getAccuracy() < 5 && totalVolume <= 500) {
                        totalVolume = 0;
                        isErrorSubmit.set(currentPos, true);
                        showErrorDialog(0);
                        MobclickAgent.onEvent(mContext, "singsound_mistake_count", "4.声音太小");
                        return;
                    }

                    // Flattens the sentence scores of all details into one ordered list so that
                    // the last NNumber can be inspected.
                    scoreList.clear();
                    List<XsResult.ResultBean.DetailsBean> details = resultBean.getDetails();
                    for (int i = 0; i < details.size(); i++) {
                        List<XsResult.ResultBean.DetailsBean.SntDetailsBean> snt_details = details.get(i).getSnt_details();
                        for (int j = 0; j < snt_details.size(); j++) {
                            float score = snt_details.get(j).getScore();
                            scoreList.add(score);
                        }
                    }

                    count = 0;
                    // Looks only at the last NNumber scores. If fewer scores exist, count cannot
                    // reach NNumber. Example: NNumber 6 and 20 scores, with indices 14 to 19 all
                    // 0, gives count 6 and dialog 1.
                    for (int i = Math.max(0, scoreList.size() - NNumber); i < scoreList.size(); i++) {
                        Float aFloat = scoreList.get(i);
                        Log.d(TAG, "run111: " + aFloat);
                        if (aFloat == 0) {
                            count++;
                        }
                    }
                    Log.d(TAG, "run222: " + count + "..." + NNumber);
                    if (count >= NNumber) {
                        totalVolume = 0;
                        isErrorSubmit.set(currentPos, true);
                        showErrorDialog(1);
                        MobclickAgent.onEvent(mContext, "singsound_mistake_count", "2.分数连续小于0");
                        return;
                    }
                }

                ivLoad.setVisibility(View.VISIBLE);
                // Set before convert, so the buttons and later results are blocked until
                // convertComplete or convertFailure clears it.
                isConvert = true;

                //转换音频
                mPresenter.convert(currentPos, rid);

                if (currentPos == 0) {
                    MobclickAgent.onEvent(mContext, "test_transfer_count", "1.单音节");
                } else if (currentPos == 1) {
                    MobclickAgent.onEvent(mContext, "test_transfer_count", "2.多音节");
                } else if (currentPos == 2) {
                    MobclickAgent.onEvent(mContext, "test_transfer_count", "3.短文");
                }
            }
        });
    }

    @Override
    public void onAudioError(int leval) {
        // Any audio error level is shown as the low-volume dialog.
        runOnUiThread(() -> showErrorDialog(0));
    }

    @Override
    public void onRecordLengthOut() {
    }

    @Override
    public void onRecordStop() {
    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int length) {
    }

    @Override
    public void onPlayCompeleted() {
    }

    @Override
    public void onFrontVadTimeOut() {
        // A front VAD timeout stops recording the same way a submit does.
        stopEva();
    }

    @Override
    public void onBackVadTimeOut() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Never calls super, so the Activity's default key handling is skipped for every key.
        return false;
    }

    /**
     * A failed conversion still advances to the next section after 200 ms; isConverted records
     * this and is passed on to ExamFreeActivity.
     */
    @Override
    public void convertFailure(int code) {
        MobclickAgent.onEvent(mContext, "singsound_mistake_count", "音频转换异常");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isConvert = false;
                isConverted = true;
                ivLoad.setVisibility(View.INVISIBLE);
                showResult();
            }
        }, 200);
    }

    @Override
    public void convertComplete(int code) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isConvert = false;
                ivLoad.setVisibility(View.INVISIBLE);
                showResult();
            }
        }, 200);
    }

    /**
     * Builds testString and the grid items for currentPos and resets the next button to its early
     * state. Section 0 gives "A,B,C"; section 1 gives "A(a),B(b)" from the test terms and their
     * phonetics; section 2 joins essay segments, adding "(phonetic)" unless the phonetic is a
     * single space.
     */
    private void setEvaText() {
        llNext.setBackgroundResource(R.mipmap.eroom_fullscreen_btn_p);
        mList.clear();
        testString = "";
        if (currentPos == 0) {
            String[] characters = baseDataEntity.getCharacters().get(currentPaperPos);
            for (int i = 0; i < characters.length; i++) {
                // Trims in place, which also changes the array held by baseDataEntity.
                characters[i] = characters[i].trim();
                mList.add(new ShowPinYinCharacter(characters[i], ""));
                if (Utils.isBlank(testString)) {
                    testString += characters[i];
                } else {
                    testString += "," + characters[i];
                }
            }
        } else if (currentPos == 1) {
            String[] terms = baseDataEntity.getTerms().get(currentPaperPos);
            // The word grid shows every term, while testString is built from the separate
            // test-term list; the two lists can differ.
            for (int i = 0; i < terms.length; i++) {
                terms[i] = terms[i].trim();
                mList.add(new ShowPinYinCharacter(terms[i], ""));
            }


            List<String[]> testTerms = baseDataEntity.getTestTerms();
            List<String[]> testTermPhoneticsTrue = baseDataEntity.getTestTermPhoneticsTrue();

            String[] testTermPhonetics = testTermPhoneticsTrue.get(currentPaperPos);

            String[] testTerm = testTerms.get(currentPaperPos);

            for (int i = 0; i < testTerm.length; i++) {
                if (Utils.isBlank(testString)) {
                    testString += testTerm[i] + "(" + testTermPhonetics[i] + ")";
                } else {
                    testString += "," + testTerm[i] + "(" + testTermPhonetics[i] + ")";
                }
            }
        } else if (currentPos == 2) {
            List<String[]> essayTest = baseDataEntity.getEssayTest();
            List<String[]> essayTestPhoneticsTrue = baseDataEntity.getEssayTestPhoneticsTrue();


            String[] testEssay = essayTest.get(currentPaperPos);
            String[] testEssayPhonetics = essayTestPhoneticsTrue.get(currentPaperPos);

            for (int i = 0; i < testEssay.length; i++) {
                testEssay[i] = testEssay[i].trim();
                mList.add(new ShowPinYinCharacter(testEssay[i], ""));
                // Collects every trimmed test segment, "$" markers included; its length sets where
                // the gray text begins. This string and endTestIndex grow with each call and are
                // not cleared here.
                tempTestArticleString += testEssay[i];
                if (testEssayPhonetics[i].equals(" ")) {
                    testString += testEssay[i];
                } else {
                    testString += testEssay[i] + "(" + testEssayPhonetics[i] + ")";
                }
            }

            String[] essays = baseDataEntity.getEssayTest().get(currentPaperPos);
            // Each paragraph starts with two full-width spaces. "$" marks a paragraph break: it is
            // kept, then replaced with a newline so offsets stay the same, and each break adds two
            // more indent characters to endTestIndex.
            showArticle = "　　";
            endTestIndex += 2;
            for (int i = 0; i < essays.length; i++) {
                essays[i] = essays[i].trim();
                if (essays[i].equals("$")) {
                    showArticle += essays[i];
                    showArticle += "　　";
                    if (i <= tempTestArticleString.length()) {
                        endTestIndex += 2;
                    }
                } else {
                    showArticle += essays[i];
                }
            }
            showArticle = showArticle.replaceAll("\\$", "\n");

            // The engine text keeps no paragraph markers.
            testString = testString.replaceAll("\\$", "");

            // Example: one break inside a 50-character test text gives 2 + 2 + 50 = 54, so
            // characters from offset 54 onward are grayed.
            endTestIndex = endTestIndex + tempTestArticleString.length();
        }

    }

    /**
     * 停止倒计时
     */
    public void stopCountTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void startMainAnim() {

        // Slides the panel in from 1000 px to the right after 300 ms. The panel becomes visible
        // and the meter resets only when the slide starts.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(llMain, "translationX", 1000, 0);
        translationX.setDuration(1000);
        translationX.setStartDelay(300);
        translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                llMain.setVisibility(View.VISIBLE);
                volumeView.setProgress(0);
            }
        });
        translationX.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // isFinish is set before the engine stops or is deleted, so a result it sends late is
        // dropped in onResult.
        if (mEngine != null && isEva) {
            isFinish = true;
            stopEva();
        }

        if (mEngine != null) {
            isFinish = true;
            mEngine.delete();
        }

        // Both checks read mediaPlayer; the second also stops a player that exists but is not
        // playing.
        if (null != mp3Player && mp3Player.mediaPlayer.isPlaying()) {
            mp3Player.stop();
        }
        if (null != mp3Player && null != mp3Player.mediaPlayer) {
            mp3Player.stop();
        }

        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    private long lastClick1;
    private long lastClick2;

    @OnClick({R.id.ll_next, R.id.ll_exit_test})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_next:
                // Both buttons are ignored during conversion and for 1 second after the last
                // accepted press, and only while recording is running.
                if (isConvert) {
                    return;
                }
                //简单时间过滤
                if (System.currentTimeMillis() - lastClick2 < 1000) {
                    return;
                }
                lastClick2 = System.currentTimeMillis();

                if (mEngine == null || !isEva) {
                    ToastUtils.showShortToastCustomize(mContext, "评测尚未开始!");
                    return;
                }

                // An on-time submit stops recording and shows the loader; onResult then converts.
                // Before the threshold, the first press drops the recording (isReTest) and shows
                // dialog 5, and a second early press submits anyway.
                if (currentPos == 0) {
                    if (spendTime >= 35) {
                        stopEva();
                        spendTime = 0;
                        countDownTimer.cancel();
                        ivLoad.setVisibility(View.VISIBLE);
                    } else {
                        if (!isErrorSubmit.get(currentPos)) {
                            isReTest = true;
                            isErrorSubmit.set(currentPos, true);
                            stopEva();
                            showErrorDialog(5);
                        } else {
                            stopEva();
                        }
                    }
                } else if (currentPos == 1) {
                    if (spendTime >= 20) {
                        stopEva();
                        spendTime = 0;
                        countDownTimer.cancel();
                        ivLoad.setVisibility(View.VISIBLE);
                    } else {
                        if (!isErrorSubmit.get(currentPos)) {
                            isReTest = true;
                            isErrorSubmit.set(currentPos, true);
                            stopEva();
                            showErrorDialog(5);
                        } else {
                            stopEva();
                        }
                    }
                } else if (currentPos == 2) {
                    if (spendTime >= 60) {
                        stopEva();
                        spendTime = 0;
                        countDownTimer.cancel();
                        ivLoad.setVisibility(View.VISIBLE);
                    } else {
                        if (!isErrorSubmit.get(currentPos)) {
                            isReTest = true;
                            //第一次弹窗提示错误
                            isErrorSubmit.set(currentPos, true);
                            stopEva();
                            showErrorDialog(5);
                        } else {
                            stopEva();
                        }
                    }
                }
                break;
            case R.id.ll_exit_test:
                if (isConvert) {
                    return;
                }

                //简单时间过滤
                if (System.currentTimeMillis() - lastClick1 < 1000) {
                    return;
                }
                lastClick1 = System.currentTimeMillis();

                if (mEngine == null || !isEva) {
                    return;
                }
                // The exit dialog stops the recording; choosing to continue restarts the section.
                showErrorDialog(2);
                break;
        }
    }

    /**
     * Restarts the current section: resets the UI and timer, then after 1300 ms plays the beep and
     * records again into the same wav path. isReTest is cleared only after startXs, so results
     * until then are still dropped.
     */
    private void reTest() {

        ivLoad.setVisibility(View.INVISIBLE);

        llNext.setBackgroundResource(R.mipmap.eroom_fullscreen_btn_p);

        startMainAnim();

        startCountDown(ContentUtils.getTestTime(currentPos));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //播放提示音
                mp3Player.playNativeFile(R.raw.du, new PlayMp3Listener() {
                    @Override
                    public void startDown() {

                    }

                    @Override
                    public void progress(int progress) {

                    }

                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void showTime(String currentTime, String timeAll) {

                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (currentPos == 0) {
                            MobclickAgent.onEvent(mContext, "singsound_initiate_count", "1.单音节");
                            // Section 0 also sets its path here, because after the first recording
                            // the engine may still point to it only by chance.
                            mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_character.wav");
                        }

                        if (currentPos == 1) {
                            MobclickAgent.onEvent(mContext, "singsound_initiate_count", "2.多音节");
                            mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_term.wav");
                        } else if (currentPos == 2) {
                            MobclickAgent.onEvent(mContext, "singsound_initiate_count", "3.短文");
                            mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_essay.wav");
                        }

                        startXs(testString);

                        isReTest = false;
                    }

                    @Override
                    public void downComplete() {

                    }
                });

            }
        }, 1300);

    }

    /**
     * 开始评测
     *
     * @param string 评测文本
     */
    private void startXs(String string) {
        // Resets totalVolume for each recording, so the quiet check in onResult sees only this
        // take. If the engine is missing or start fails, isEva is cleared and dialog 4 closes the
        // exam.
        try {
            isEva = true;
            totalVolume = 0;
            JSONObject params = new JSONObject();
            // 题型
            params.put("coreType", "cn.pred.score");
            // 文本
            params.put("refText", string);
            // 评分分制
            params.put("rank", 100);
            // Sent unchanged to the engine in the start config, built with the user's uuid.
            params.put("outputPhones", 2);
            params.put("symbol", 0);
            params.put("feedback", 0);
            UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
            JSONObject initConfig = mEngine.buildStartJson(userEntity.getUuid(), params);
            mEngine.setStartCfg(initConfig);

            mEngine.start();
        } catch (Exception e) {
            e.printStackTrace();
            isEva = false;
            showErrorDialog(4);
        }
    }

    public static boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
