/*
 * Runs a timed pronunciation test for one set of practice material and hands the outcome to the
 * result screen. setEvaText builds both the displayed items and the reference text, chosen by type
 * and currentPaperPos, and setShowContent lays them out. After an intro clip, a countdown starts
 * and SingEngine records to a WAV file and scores the speech in the cloud. Engine callbacks feed
 * the volume to the wave view and deliver a JSON result, which is checked for low volume and runs
 * of zero scores. An accepted result triggers the presenter's audio conversion, whose callbacks
 * open XsSingleTestResultActivity. Shared flags (isEva, isReTest, isConvert, isFinish, isPaused)
 * decide which callbacks act, and initView reads fields that initData sets, so initData must run
 * first.
 */
package com.jalviza.pth.ui.practice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.model.practice.BaseSingleDataEntity;
import com.jalviza.pth.model.practice.SpecialDataEntity;
import com.jalviza.pth.model.practice.WarrantEntity;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.model.test.XsResult;
import com.jalviza.pth.ui.practice.contract.SingleTestContract;
import com.jalviza.pth.ui.practice.presenter.SingleTestPresenter;
import com.jalviza.pth.ui.test.adapter.TestAdapter;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.jalviza.pth.view.record.WaveLineView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.xs.SingEngine;
import com.xs.impl.AudioErrorCallback;
import com.xs.impl.ResultListener;
import com.xs.impl.WarrantIdNeedUpdateCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import www.linwg.org.lib.LCardView;

/**
 * 单项测试
 *
 */
public class XsSingleTestActivity extends BaseActivity<SingleTestContract.Presenter> implements SingleTestContract.View, ResultListener, AudioErrorCallback {

    @BindView(R.id.cv_article)
    LCardView cvArticle;
    @BindView(R.id.cv_word)
    LCardView cvWord;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.rv_word)
    RecyclerView rvWord;
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.wv_record)
    WaveLineView waveLineView;

    /**
     * Set in onDestroy; the exit dialog that onPause posts with a delay checks it, so no dialog is
     * shown for a destroyed activity.
     */
    private boolean isDestroy;
    /**
     * True between onPause and onResume; the clip-completion callback in reTest returns early
     * while it is set, so evaluation does not restart in the background.
     */
    private boolean isPaused;
    /**
     * Set in onDestroy only when an evaluation is running; onResult then drops any late result,
     * and showErrorDialog shows nothing.
     */
    private boolean isFinish;
    /**
     * For type 3, the character offset in showArticle from which setShowContent greys the text;
     * setEvaText computes it by adding indent widths and the article length.
     */
    private int endTestIndex;
    /**
     * Once true, onResult skips the low-volume and zero-score checks, and a second early press on
     * the wave view stops the engine without showing the dialog again.
     */
    private boolean isErrorSubmit;
    /**
     * Reference text sent to the engine as refText; setEvaText rebuilds it from empty on each
     * call.
     */
    private String testString = "";
    /**
     * Items shown by testAdapter; setEvaText clears and refills the same list instance that the
     * adapter was given.
     */
    private List<ShowPinYinCharacter> mList = new ArrayList<>();
    /**
     * Test kind from the intent: 1 single-syllable words, 2 multi-syllable words, 3 essay, 5
     * special terms. Any other value builds no text, shows no content and sets no WAV path.
     */
    private int type;
    private String showArticle = "";
    /**
     * Whole seconds elapsed in the current countdown, updated on each tick; onClick compares it
     * with a per-type minimum before allowing an early stop.
     */
    private int spendTime;
    private CountDownTimer countDownTimer;
    private TestAdapter testAdapter;
    /**
     * Size of the window of most recent sentence scores that onResult examines for zeros; it
     * defaults to 6 when no parameter is stored.
     */
    private int NNumber;
    /**
     * Zero scores found in the checked window; it accumulates across onResult calls, and onResult
     * compares it with NNumber.
     */
    private int count;
    /**
     * Every sentence score from every accepted result, appended in order; only its tail is
     * examined.
     */
    private List<Float> scoreList = new ArrayList<>();
    private BasicDialog errorDialog;
    private BasicDialog exitDialog;
    /**
     * Read from the intent and passed through unchanged to the result screen.
     */
    private float score;
    /**
     * Sum of the volume readings since the last startXs. A total of 500 or less, together with
     * accuracy under 5, counts as speaking too quietly.
     */
    private int totalVolume;
    /**
     * True from the moment a result is accepted until a conversion callback arrives; onResult
     * ignores any further results meanwhile.
     */
    private boolean isConvert;
    /**
     * Index into the material lists that selects which paper to test; it is also forwarded to the
     * result screen.
     */
    private int currentPaperPos;
    /**
     * Concatenation of the essay items as they are read; its length is added to endTestIndex.
     */
    private String tempTestArticleString = "";
    private SingEngine mEngine;
    /**
     * True while the engine is evaluating; stopEva only acts when it is set, and onClick only
     * reacts when it is set.
     */
    private boolean isEva;
    /**
     * While true, onResult discards engine results, so a stop caused by an error, the exit button
     * or a pause does not lead to conversion; reTest clears it once evaluation restarts.
     */
    private boolean isReTest;
    /**
     * Fixed in initData; it names the WAV file in initEngine and is passed to the presenter's
     * convert and to the result screen.
     */
    private String rid;
    private XsResult.ResultBean result;
    /**
     * Set only by convertFailure and forwarded to the result screen.
     */
    private boolean isConverted;
    /**
     * Progress notes appended at each stage of result handling: onResult entry, conversion
     * outcome, and whether a result exists.
     */
    private String mText;
    private String title;
    private Mp3Player mp3Player;
    private BaseSingleDataEntity baseSingleDataEntity;
    private SpecialDataEntity specialDataEntity;

    /**
     * 开始倒计时
     */
    private void startCountDown(int totalTime) {
        // Cancels any earlier timer, so a retest never leaves two timers ticking and updating
        // spendTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Counts down totalTime seconds with one tick per second; for example, totalTime 60 gives
        // 60000 ms.
        countDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 75000 ms left: time is 75, minute is 1 and second is 15.
                long time = millisUntilFinished / 1000;
                int minute = (int) (time / 60);
                int second = (int) (time % 60);
                tvCountDown.setText(ContentUtils.getTv(minute) + ":" + ContentUtils.getTv(second));
                // Elapsed seconds: with totalTime 60 and 45000 ms left, (60000 − 45000) / 1000 =
                // 15.
                spendTime = (int) (((totalTime * 1000) - millisUntilFinished) / 1000);
            }

            @Override
            public void onFinish() {
                // When time runs out the engine is stopped, and its result then arrives through
                // onResult like any other stop.
                stopEva();
            }
        };
        countDownTimer.start();
    }

    private void showResult() {
        // Hides the panel, rebuilds the evaluation text and content state, then runs the slide-in
        // and navigation.
        rlMain.setVisibility(View.GONE);
        setEvaText();
        toHandleResult();
    }

    private void toHandleResult() {
        // The panel slides back in first. Navigation happens only if onResult stored a result;
        // otherwise the activity stays, and only a note is added.
        startMainAnim();
        if (result != null) {
            mText = mText + "\nresult有值";
            toPropositionalSpeechChoose(result, currentPaperPos);
        } else {
            mText = mText + "\nresult无值";
        }
    }

    private void stopEva() {
        // isEva is cleared before stop, so repeated calls (timer end, VAD timeout, clicks,
        // lifecycle) stop the engine only once.
        if (mEngine != null && isEva) {
            isEva = false;
            mEngine.stop();
        }
    }

    /**
     * errorType 0 is low volume and 1 is too many zero scores; both come from onResult and offer a
     * retest. Types 2 and 3 offer exit or retest. Type 4 is shown for engine, start or network
     * failures and finishes the activity on its only button. Other values show nothing.
     */
    private void showErrorDialog(int errorType) {
        // The timer, retest flag and engine are handled before the finishing check, so even with
        // no dialog shown, the test is halted and late results are dropped.
        stopCountTime();

        isReTest = true;
        stopEva();
        // No dialog is built once the activity is finishing or destroyed with an evaluation in
        // progress.
        if (isFinish || isFinishing()) {
            return;
        }
        if (errorType == 0) {
            errorDialog = new BasicDialog(mContext).setOutSideClick(true)
                    .setTitle("请大声朗读内容")
                    .setSubTitle("大声匀速朗读有利于评分更准确")
                    .setIsChangeToOne(true)
                    .setRightBtn("重新测试").setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            // Restarts the whole test before closing the dialog.
                            reTest();
                            alertDialog.dismiss();
                        }

                        @Override
                        public void leftClick(AlertDialog alertDialog) {
                        }
                    });
            errorDialog.show();
        } else if (errorType == 1) {
            errorDialog = new BasicDialog(mContext).setOutSideClick(true)
                    .setTitle("请认真朗读,别开小差")
                    .setSubTitle("朗读过程中应逐行朗读，避免\n添字，漏字，改字")
                    .setIsChangeToOne(true)
                    .setShowNotice(true)
                    .setRightBtn("重新测试").setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            reTest();
                            alertDialog.dismiss();
                        }

                        @Override
                        public void leftClick(AlertDialog alertDialog) {
                        }
                    });
            errorDialog.show();
        } else if (errorType == 2) {
            errorDialog = new BasicDialog(mContext).setOutSideClick(true)
                    .setTitle("请认真朗读,别开小差")
                    .setSubTitle("重新测试以获取准确分数")
                    .setLeftBtn("退出")
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            reTest();
                            alertDialog.dismiss();
                        }
                    });
            errorDialog.show();
        } else if (errorType == 3) {
            errorDialog = new BasicDialog(mContext).setOutSideClick(true)
                    .setTitle("糟糕,提交失败")
                    .setSubTitle("请重新测试以获取准确分数")
                    .setLeftBtn("退出")
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            reTest();
                            alertDialog.dismiss();
                        }
                    });
            errorDialog.show();
        } else if (errorType == 4) {
            // The only button closes the dialog and the activity, so a failed engine or network is
            // never retried from here.
            errorDialog = new BasicDialog(mContext)
                    .setTitle("网络异常")
                    .setSubTitle("网络连接失败，请重新测试")
                    .setIsChangeToOne(true)
                    .setRightBtn("知道了")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void leftClick(AlertDialog alertDialog) {
                        }
                    });
            errorDialog.show();
        }
    }

    /**
     * 跳到测试结果页
     */
    private void toPropositionalSpeechChoose(XsResult.ResultBean result, int dynamicId) {
        // Hands the parsed result, paper position, rid, type, score, conversion-failure flag and
        // title to the result screen. The activity then finishes, so going back does not return to
        // the finished test.
        Intent intent = new Intent(mContext, XsSingleTestResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("currentPaperPos", dynamicId);
        intent.putExtra("rid", rid);
        intent.putExtra("type", type);
        intent.putExtra("score", score);
        intent.putExtra("isConverted", isConverted);
        intent.putExtra("title", title);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_single_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: the engine starts on its own thread first, the text and content are
        // built, the panel slides in, and evaluation only begins after the intro clip plus 200 ms
        // in startVoice.
        Glide.with(this).load(R.mipmap.submit_anim).into(ivSubmit);
        initEngine();
        setEvaText();
        setShowContent();
        startMainAnim();
        startVoice();
    }

    private void startVoice() {
        mp3Player.playNativeFile(R.raw.start_test_notice, new PlayMp3Listener() {
            @Override
            public void start() {

            }

            @Override
            public void progress(int rate) {

            }

            @Override
            public void showTime(String currentTime, String finishedTime) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // After the intro clip ends, the recording panel appears. 200 ms later, the
                // countdown and evaluation start with the text built by setEvaText.
                llRecord.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvRecord.setVisibility(View.VISIBLE);
                        // Type 5 uses the same time index as type 2; other types use type − 1, so
                        // type 1 maps to 0 and type 3 maps to 2.
                        if (type == 5) {
                            startCountDown(ContentUtils.getTestTime(1));
                        } else {
                            startCountDown(ContentUtils.getTestTime(type - 1));
                        }

                        startXs(testString);
                    }
                }, 200);
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void startDown() {
            }

            @Override
            public void downComplete() {
            }
        });
    }

    private void setShowContent() {
        // Relies on setEvaText having filled mList, showArticle and endTestIndex. Single syllables
        // use a 10-column grid; types 2 and 5 use a 5-column grid with adapter type 1.
        if (type == 1) {
            testAdapter = new TestAdapter(mContext, R.layout.item_test_word);
            testAdapter.setData(mList);
            rvWord.setLayoutManager(new GridLayoutManager(mContext, 10));
            rvWord.setAdapter(testAdapter);
            topLayout.setTitle("读单音节词语");
        } else if (type == 2) {
            testAdapter = new TestAdapter(mContext, R.layout.item_test_word);
            testAdapter.setType(1);
            topLayout.setTitle("读多音节词语");
            testAdapter.setData(mList);
            rvWord.setLayoutManager(new GridLayoutManager(mContext, 5));
            rvWord.setAdapter(testAdapter);
        } else if (type == 3) {
            cvWord.setVisibility(View.GONE);
            cvArticle.setVisibility(View.VISIBLE);

            // For the essay, text from endTestIndex to the end is drawn in a light grey span, and
            // the earlier part keeps the default colour.
            SpannableString spannableString = new SpannableString(showArticle);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CBD3E0")),
                    endTestIndex, showArticle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvArticle.setText(spannableString);
            topLayout.setTitle("朗读短文");
        } else if (type == 5) {
            testAdapter = new TestAdapter(mContext, R.layout.item_test_word);
            testAdapter.setType(1);
            topLayout.setTitle(title);
            testAdapter.setData(mList);
            rvWord.setLayoutManager(new GridLayoutManager(mContext, 5));
            rvWord.setAdapter(testAdapter);
        }
    }

    private void startMainAnim() {
        // Slides rlMain in from 1000 px to the right over 1 s after a 300 ms delay. It is made
        // visible only when the animation starts, and the wave animation starts at the end with
        // the volume at zero.
        waveLineView.setVolume(0);
        ObjectAnimator rlMainAnim = ObjectAnimator.ofFloat(rlMain, "translationX", 1000, 0);
        rlMainAnim.setDuration(1000);
        rlMainAnim.setStartDelay(300);
        rlMainAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                rlMain.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                waveLineView.startAnim();
                waveLineView.setVolume(0);
            }
        });
        rlMainAnim.start();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keeps the screen on for the length of the recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Creates the presenter and gives it this view; onResult later calls mPresenter.convert.
        new SingleTestPresenter().setView(mContext, this);

        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        // The zero-score window size comes from stored parameters, defaulting to 6.
        NNumber = ParamTools.getInt("NNumber", 6);
        score = getIntent().getFloatExtra("score", 0);
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);
        // Always the same identifier, so each attempt of a given type writes to the same WAV file
        // name.
        rid = "temp_data";
        mp3Player = new Mp3Player(mContext);
        // Both material sets are loaded regardless of type; setEvaText picks from
        // baseSingleDataEntity for types 1–3 and from specialDataEntity for type 5.
        baseSingleDataEntity = MaterialUtils.getSingleBaseData(mContext);
        specialDataEntity = MaterialUtils.getSpecialDataEntity(mContext);
    }

    @Override
    protected void initEvent() {
        topLayout.setOnBaseClickListener(new OnBaseClickListener() {
            @Override
            public void click() {
                // The retest flag is set and the engine stopped before the dialog appears, so the
                // result produced by the stop is discarded rather than converted.
                isReTest = true;
                stopEva();
                showExitDialog();
            }

            @Override
            public void rightClick() {
            }
        });
    }

    @OnClick({2131296948, 2131297542})
    public void onClick(View view) {
        // Pressing the wave view submits early, but only while evaluating. Each type has a minimum
        // elapsed time: 35 s for type 1, 20 s for types 2 and 5, and 60 s for type 3. Reaching it
        // stops the engine and timer and shows the submit animation, and the result then flows
        // through onResult.
        if (view.getId() == R.id.wv_record) {
            if (mEngine != null && isEva) {
                if (type == 1 && spendTime >= 35) {  //读单音节词语到规定时间停止评测
                    stopEva();
                    spendTime = 0;
                    countDownTimer.cancel();
                    llRecord.setVisibility(View.GONE);
                    ivSubmit.setVisibility(View.VISIBLE);
                } else {
                    if (type == 2 && spendTime >= 20) {   //读多音节词语到规定时间停止评测
                        stopEva();
                        spendTime = 0;
                        countDownTimer.cancel();
                        llRecord.setVisibility(View.GONE);
                        ivSubmit.setVisibility(View.VISIBLE);
                    } else {
                        if (type == 3 && spendTime >= 60) {   //读短文到规定时间停止评测
                            stopEva();
                            spendTime = 0;
                            countDownTimer.cancel();
                            llRecord.setVisibility(View.GONE);
                            ivSubmit.setVisibility(View.VISIBLE);
                        } else {
                            if (type == 5 && spendTime >= 20) {
                                stopEva();
                                spendTime = 0;
                                countDownTimer.cancel();
                                llRecord.setVisibility(View.GONE);
                                ivSubmit.setVisibility(View.VISIBLE);
                            } else {
                                // Pressing before the minimum the first time stops the engine,
                                // drops the result and asks for a retest. For example, with type 2
                                // at 19 s, the dialog appears; after a retest, an early press
                                // again just stops the engine, and that result is converted
                                // without the quality checks.
                                if (!isErrorSubmit) {
                                    isReTest = true;
                                    isErrorSubmit = true;
                                    stopEva();
                                    new BasicDialog(mContext).setOutSideClick(true)
                                            .setTitle("请读完所有内容后提交")
                                            .setSubTitle("请重新测试以获取正确分数")
                                            .setLeftBtn("退出")
                                            .setRightBtn("重新测试")
                                            .setOnBtnClickListener(new OnBtnClickListener() {
                                                @Override
                                                public void leftClick(AlertDialog alertDialog) {
                                                    alertDialog.dismiss();
                                                    finish();
                                                }

                                                @Override
                                                public void rightClick(AlertDialog alertDialog) {
                                                    reTest();
                                                    alertDialog.dismiss();
                                                }
                                            }).show();
                                } else {
                                    stopEva();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置评测文
     */
    private void setEvaText() {
        // Every call starts from an empty list and an empty reference text; trimming writes back
        // into the material arrays themselves.
        mList.clear();
        testString = "";
        if (type == 1) {
            // Single syllables are joined with commas: items "a" and "b" give "a,b".
            String[] character = baseSingleDataEntity.getCharacters().get(currentPaperPos);
            for (int i = 0; i < character.length; i++) {
                character[i] = character[i].trim();
                mList.add(new ShowPinYinCharacter(character[i], ""));
                if (Utils.isBlank(testString)) {
                    testString = testString + character[i];
                } else {
                    testString = testString + "," + character[i];
                }
            }
        } else if (type == 2) {
            // Display items come from the terms list. The reference text is built from the test
            // terms with each phonetic in parentheses, giving "x(p1),y(p2)", so the phonetics
            // array must be at least as long as the items array.
            String[] terms = baseSingleDataEntity.getTerms().get(currentPaperPos);
            for (int i = 0; i < terms.length; i++) {
                terms[i] = terms[i].trim();
                mList.add(new ShowPinYinCharacter(terms[i], ""));
            }

            List temps = baseSingleDataEntity.getTestTerms();
            String[] tempPhonetics = baseSingleDataEntity.getTestTermPhoneticsTrue().get(currentPaperPos);
            String[] items = (String[]) temps.get(currentPaperPos);
            for (int i = 0; i < items.length; i++) {
                if (Utils.isBlank(testString)) {
                    testString = testString + items[i] + "(" + tempPhonetics[i] + ")";
                } else {
                    testString = testString + "," + items[i] + "(" + tempPhonetics[i] + ")";
                }
            }
        } else if (type == 3) {
            // Essay items with a phonetic of a single space go into the reference text bare; the
            // others get their phonetic in parentheses. The "$" paragraph markers are included
            // here.
            List temps = baseSingleDataEntity.getEssayTest();
            List essayTestPhoneticsTrue = baseSingleDataEntity.getEssayTestPhoneticsTrue();

            String[] items = (String[]) temps.get(currentPaperPos);
            String[] tempPhonetics = (String[]) essayTestPhoneticsTrue.get(currentPaperPos);

            for (int i = 0; i < items.length; i++) {
                items[i] = items[i].trim();
                mList.add(new ShowPinYinCharacter(items[i], ""));
                tempTestArticleString = tempTestArticleString + items[i];
                if (tempPhonetics[i].equals(" ")) {
                    testString = testString + items[i];
                } else {
                    testString = testString + items[i] + "(" + tempPhonetics[i] + ")";
                }
            }

            // The same trimmed essay array is read again to build the displayed article. Each
            // paragraph opens with two full-width spaces, and "$" marks a paragraph break.
            items = baseSingleDataEntity.getEssayTest().get(currentPaperPos);

            showArticle = "　　";
            // Starting from 0 with items A, B, $, C: the indent gives 2, the "$" at index 2 (≤ 4)
            // gives 4, and adding tempTestArticleString "AB$C" (length 4) gives 8. That equals the
            // length of the indented, two-paragraph article "AB / C", so nothing is greyed.
            endTestIndex = endTestIndex + 2;
            for (int i = 0; i < items.length; i++) {
                items[i] = items[i].trim();
                if (items[i].equals("$")) {
                    showArticle = showArticle + items[i];
                    showArticle = showArticle + "　　";
                    if (i <= tempTestArticleString.length()) {
                        endTestIndex = endTestIndex + 2;
                    }
                } else {
                    showArticle = showArticle + items[i];
                }
            }

            // In the article, "$" becomes a line break; in the reference text it is dropped, so
            // that example sends "ABC".
            showArticle = showArticle.replaceAll("\\$", "\n");
            testString = testString.replaceAll("\\$", "");
            endTestIndex = endTestIndex + tempTestArticleString.length();
        } else if (type == 5) {
            // The same as type 2, but read from the special material set.
            String[] terms = specialDataEntity.getTerms().get(currentPaperPos);
            for (int i = 0; i < terms.length; i++) {
                terms[i] = terms[i].trim();
                mList.add(new ShowPinYinCharacter(terms[i], ""));
            }

            List temps = specialDataEntity.getTestTerms();
            String[] tempPhonetics = specialDataEntity.getTestTermPhoneticsTrue().get(currentPaperPos);
            String[] items = (String[]) temps.get(currentPaperPos);
            for (int i = 0; i < items.length; i++) {
                if (Utils.isBlank(testString)) {
                    testString = testString + items[i] + "(" + tempPhonetics[i] + ")";
                } else {
                    testString = testString + "," + items[i] + "(" + tempPhonetics[i] + ")";
                }
            }
        }
    }

    @Override
    public void convertComplete(int error) {
        // Clears isConvert. After 200 ms it resets the panels and calls showResult, which
        // navigates when a result is stored.
        mText = mText + "\n转换成功";
        isConvert = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlMain.setVisibility(View.GONE);
                llRecord.setVisibility(View.VISIBLE);
                ivSubmit.setVisibility(View.GONE);
                showResult();
            }
        }, 200);
    }

    @Override
    public void convertFailure(int error) {
        mText = mText + "\n转换失败";
        // Records an analytics event. isConverted tells the result screen that conversion failed,
        // and navigation proceeds exactly as on success.
        MobclickAgent.onEvent(mContext, "singsound_mistake_count", "音频转换异常");
        isConvert = false;
        isConverted = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlMain.setVisibility(View.GONE);
                llRecord.setVisibility(View.VISIBLE);
                ivSubmit.setVisibility(View.GONE);
                showResult();
            }
        }, 200);
    }

    public void showExitDialog() {
        // 停止计时
        stopCountTime();

        // VIP and non-VIP dialogs differ only in the subtitle and the analytics events. In both,
        // the left button finishes the activity and the right button calls reTest, which restarts
        // the test with a full countdown rather than resuming it.
        if (BaseSettingSp.getInstance().isVip()) {
            exitDialog = new BasicDialog(mContext).setTitle("确定要退出测试吗")
                    .setOutSideClick(true)
                    .setShowSubTitle(false)
                    .setLeftBtn("退出")
                    .setRightBtn("继续测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            MobclickAgent.onEvent(mContext, "test_quit_click", "2.退出测试");
                            finish();
                        }

                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            MobclickAgent.onEvent(mContext, "test_quit_click", "1.重新测试");
                            reTest();
                            alertDialog.dismiss();
                        }
                    });

            if (exitDialog != null) {
                exitDialog.show();
            }
        } else {
            exitDialog = new BasicDialog(mContext).setTitle("确定要退出测试吗")
                    .setSubTitle("再考虑一下吧！免费测试机会可别浪费了")
                    .setLeftBtn("退出")
                    .setRightBtn("继续测试")
                    .setOutSideClick(true)
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            reTest();
                            alertDialog.dismiss();
                        }
                    });

            if (exitDialog != null) {
                exitDialog.show();
            }
        }
    }

    private void reTest() {
        // The countdown restarts at once, so the 1300 ms delay and the cue clip count against the
        // test time.
        ivSubmit.setVisibility(View.GONE);

        startMainAnim();
        if (type == 5) {
            startCountDown(ContentUtils.getTestTime(1));
        } else {
            startCountDown(ContentUtils.getTestTime(type - 1));
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mp3Player.playNativeFile(R.raw.du, new PlayMp3Listener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If the activity was paused while the clip played, evaluation is not
                        // restarted; onPause's exit dialog handles the next step.
                        if (isPaused) {
                            return;
                        }
                        //重新测试
                        startXs(testString);
                        waveLineView.startAnim();
                        tvRecord.setVisibility(View.VISIBLE);
                        // Cleared only after evaluation restarts, so results from the stopped
                        // attempt were dropped up to this point.
                        isReTest = false;
                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void progress(int rate) {

                    }

                    @Override
                    public void showTime(String currentTime, String finishedTime) {

                    }

                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void startDown() {
                    }

                    @Override
                    public void downComplete() {
                    }
                });
            }
        }, 1300);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back-key event, so the system back button never closes the test; leaving
        // goes through the top layout or a dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the pause, drops results and stops the engine. 300 ms later it shows the exit
        // dialog unless the activity has been destroyed.
        isPaused = true;
        isReTest = true;
        stopEva();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroy) {
                    showExitDialog();
                }
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets a pending retest clip start evaluation again once the activity is visible.
        isPaused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;

        // isFinish is set before stopping, so the result produced by this stop is ignored in
        // onResult.
        if (mEngine != null && isEva) {
            isFinish = true;
            stopEva();
        }
        if (mEngine != null) {
            // The engine is deleted whenever it exists, after any running evaluation has been
            // stopped.
            mEngine.delete();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        // The player is stopped while playing and again whenever its MediaPlayer exists, so a clip
        // cannot call back into a destroyed activity.
        if (mp3Player != null && mp3Player.mediaPlayer.isPlaying()) {
            mp3Player.stop();
        }
        if (mp3Player != null && mp3Player.mediaPlayer != null) {
            mp3Player.stop();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    /**
     * Cancels the timer but keeps the reference, so startCountDown can still cancel it again
     * safely.
     */
    public void stopCountTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void initImmersionBar() {
        // The first call pads the top layout for the status bar; the second switches to dark
        // status-bar text.
        ImmersionBar.with(this).
                titleBar(R.id.top_layout)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 初始化引擎
     */
    private void initEngine() {
        // Engine setup runs on a new thread, and mEngine is assigned there. startXs, on the main
        // thread, uses it after the intro clip.
        new Thread() {
            public void run() {
                try {
                    mEngine = SingEngine.newInstance(XsSingleTestActivity.this);
                    mEngine.setListener(XsSingleTestActivity.this);
                    mEngine.setAudioErrorCallback(XsSingleTestActivity.this);

                    // Records a WAV file under the base path's test folder, named by rid and type;
                    // type 2, for example, gives …/test/temp_data_term.wav, which the presenter's
                    // convert is given type and rid for.
                    mEngine.setAudioType(AudioTypeEnum.WAV);
                    mEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                    if (type == 1) {
                        mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_character.wav");
                    } else if (type == 2) {
                        mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_term.wav");
                    } else if (type == 3) {
                        mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_essay.wav");
                    } else if (type == 5) {
                        mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_termSc.wav");
                    }
                    mEngine.setLogLevel(4);
                    // When the engine reports that its warrant needs updating, a new one is
                    // fetched from the server.
                    mEngine.setWarrantIdNeedUpdateCallback(new WarrantIdNeedUpdateCallback() {
                        @Override
                        public void onWarrantIdNeedUpdate() {
                            getWarrantId();
                        }
                    });
                    // Front and back VAD times are set to the same value, and VAD is opened with
                    // the named model file.
                    mEngine.setFrontVadTime(100000);
                    mEngine.setBackVadTime(100000);
                    mEngine.setOpenVad(true, "vad.0.1.bin");

                    JSONObject initJson = mEngine.buildInitJson("YOUR_APP_KEY", "YOUR_SECRET_KEY");
                    mEngine.setNewCfg(initJson);
                    mEngine.createEngine();

                    // The initial warrant is requested right after the engine is created.
                    getWarrantId();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any setup failure shows the type 4 dialog on the UI thread, because dialogs
                    // must be built there.
                    runOnUiThread(() -> showErrorDialog(4));
                }
            }

        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onRecordingBuffer(byte[] data, int size) {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onPlayCompeleted() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onResult(final JSONObject jsonObject) {
        // Results are dropped while the activity is finishing, while a conversion is in progress,
        // or while a stop was caused by an error, the exit button or a pause.
        mText = mText + "\n进入了onResult";
        if (isFinish) {
            return;
        }
        if (isConvert) {
            return;
        }
        if (isReTest) {
            return;
        }

        // Runs on the UI thread because it updates views and may show dialogs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String result = jsonObject.toString();
                Gson gson = new Gson();
                XsResult bean = gson.fromJson(result, XsResult.class);
                XsSingleTestActivity.this.result = bean.getResult();

                if (XsSingleTestActivity.this.result != null && !isErrorSubmit) {
                    // The low-volume rule: accuracy under 5 with a summed volume of 500 or less
                    // shows dialog 0, and the volume sum is reset.
                    if (XsSingleTestActivity.this.result.getAccuracy() < 5 && totalVolume <= 500) {
                        totalVolume = 0;
                        isErrorSubmit = true;
                        showErrorDialog(0);
                        MobclickAgent.onEvent(mContext, "singsound_mistake_count", "4.声音太小");
                        return;
                    } else {
                        // Every sentence score from every detail is appended to scoreList, so the
                        // window spans results from earlier attempts too.
                        List<XsResult.ResultBean.DetailsBean> details = XsSingleTestActivity.this.result.getDetails();
                        for (int i = 0; i < details.size(); i++) {
                            XsResult.ResultBean.DetailsBean detailsBean = details.get(i);
                            List<XsResult.ResultBean.DetailsBean.SntDetailsBean> sntDetails = detailsBean.getSnt_details();
                            for (int j = 0; j < sntDetails.size(); j++) {
                                XsResult.ResultBean.DetailsBean.SntDetailsBean sntDetailsBean = sntDetails.get(j);
                                float score = sntDetailsBean.getScore();
                                scoreList.add(score);
                            }
                        }
                        // Only the last NNumber scores are checked. With NNumber 6 and 10 stored
                        // scores, k runs from 4 to 9; Math.max keeps the start at 0 when fewer
                        // scores exist.
                        for (int k = Math.max(0, scoreList.size() - NNumber); k < scoreList.size(); k++) {
                            if (scoreList.get(k) == 0) {
                                count++;
                            }
                        }
                        // count carries over between results, so zeros found on earlier attempts
                        // add up toward the limit.
                        if (count >= NNumber) {
                            totalVolume = 0;
                            isErrorSubmit = true;
                            showErrorDialog(1);
                            MobclickAgent.onEvent(mContext, "singsound_mistake_count", "2.分数连续小于0");
                            return;
                        }
                    }
                }

                // An accepted result, including a null one or any result when isErrorSubmit is
                // set, blocks further results, shows the submit animation and asks the presenter
                // to convert the recording; its callbacks continue the flow.
                isConvert = true;
                waveLineView.setVolume(0);
                tvRecord.setVisibility(View.GONE);
                llRecord.setVisibility(View.GONE);
                ivSubmit.setVisibility(View.VISIBLE);
                mPresenter.convert(type, rid);
            }
        });
    }

    @Override
    public void onAudioError(int i) {

    }

    @Override
    public void onEnd(final ResultBody resultBody) {
        runOnUiThread(() -> {
            // A non-zero end code is treated as a network failure; a zero code only logs the
            // engine's message as an analytics event.
            if (resultBody.getCode() != 0) {
                showErrorDialog(4);
            } else {
                MobclickAgent.onEvent(mContext, "singsound_mistake_count", resultBody.getMessage());
            }
        });
    }

    @Override
    public void onUpdateVolume(int volume) {
        // Raw readings are summed for the low-volume check; the wave is drawn 40 above the
        // reading.
        totalVolume = totalVolume + volume;
        waveLineView.setVolume(volume + 40);
    }

    @Override
    public void onFrontVadTimeOut() {
        // Stopping on front VAD timeout makes the engine deliver its result to onResult.
        stopEva();
        Log.d("111111", "onFrontVadTimeOut: ");
    }

    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void onRecordLengthOut() {

    }

    private void getWarrantId() {
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
        // Requests a warrant for the current user's uuid. It is called from the engine thread at
        // setup and from the engine's update callback.
        NetWorkManager.getRequest().auth(userEntity.getUuid())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<WarrantEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WarrantEntity value) {
                        // Only code 0 with the message "success" counts as success; then the
                        // warrant id and expiry are passed to the engine. Anything else, or a
                        // request error, only shows a toast.
                        if (value.code == 0 && TextUtils.equals("success", value.message)) {
                            WarrantEntity.WarrantDetailEntity detail = value.data;
                            mEngine.setAuthInfo(detail.warrantId, detail.expireAt);
                        } else {
                            Toast.makeText(XsSingleTestActivity.this,
                                    "鉴权信息获取失败--", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(XsSingleTestActivity.this,
                                "鉴权信息获取失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 开始评测
     *
     * @param str 评测文
     */
    private void startXs(String str) {
        try {
            // isEva is set before starting, so stopEva can stop this attempt, and the volume sum
            // is reset for each attempt.
            isEva = true;
            totalVolume = 0;
            JSONObject cfg = new JSONObject();
            // The reference text goes in refText; the other keys are fixed settings for every
            // type.
            cfg.put("coreType", "cn.pred.score");
            cfg.put("refText", str);
            cfg.put("rank", 100);
            cfg.put("outputPhones", 2);
            cfg.put("symbol", 0);
            cfg.put("feedback", 0);

            UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
            // The start settings are tied to the current user's uuid.
            JSONObject startJson = mEngine.buildStartJson(userEntity.getUuid(), cfg);
            mEngine.setStartCfg(startJson);
            mEngine.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null mEngine before initEngine's thread has assigned it,
            // clears isEva and shows the type 4 dialog.
            isEva = false;
            showErrorDialog(4);
        }
    }
}
