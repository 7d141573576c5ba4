/*
 * Runs a practice screen for one spoken topic: it shows the title, tag, advice, text and keyword
 * groups of the MandarinSpecialTalk passed in the intent, plays a demo audio with a seek bar, and
 * records the user's answer under a countdown for later replay. initData has to run before
 * initView, because initView reads mandarinSpecialTalk and isTopicSwitch, which only initData
 * sets. Two layouts share the screen: the demo panel (llContainer1, rlBottom1) and the topic-only
 * panel (rlContainer2, llBottom2), swapped by the change cards. The click handler, stopRecord and
 * the countdown share the isRecording, isRecorded and isShowing flags and the keyword map.
 */
package com.jalviza.pth.ui.practice.view;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.model.practice.Keyword;
import com.jalviza.pth.model.practice.MandarinSpecialTalk;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.jalviza.pth.view.dialog.VipDialog;
import com.jalviza.pth.view.record.WaveMp3Recorder;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 命题说话
 *
 */
public class TopicActivity extends BaseActivity {

    @BindView(R.id.sb_practice)
    SeekBar sbPractice;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;//总时间
    @BindView(R.id.tv_time)
    TextView tvTime;//播放时间
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_advice_title)
    TextView tvAdviceTitle;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;//建议文字
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.fl_keywords)
    AutoFlowLayout flKeywords;

    @BindView(R.id.top_topic)
    TopLayout topTopic;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.wv_record)
    WaveMp3Recorder wvRecord;
    @BindView(R.id.iv_replay)
    ImageView ivReplay;
    @BindView(R.id.ll_bottom2)
    LinearLayout llBottom2;
    @BindView(R.id.rl_bottom1)
    RelativeLayout rlBottom1;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.ll_container1)
    LinearLayout llContainer1;
    @BindView(R.id.rl_container2)
    RelativeLayout rlContainer2;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;

    /**
     * Filled in initData from the "talk" extra; initView and playMp3 use it with no null check, so
     * the extra must be present.
     */
    private MandarinSpecialTalk mandarinSpecialTalk;
    /**
     * Playback position in milliseconds, worked out from the seek bar fraction while the user
     * drags; it is applied only when the drag ends and is reset to 0 when playback completes.
     */
    private int micProgress;//拖拉条进度
    /**
     * True only between start and stop of a touch drag, so progress updates pushed by playback
     * never change micProgress.
     */
    private boolean isSeeking;
    private String practiceName;
    private Mp3Player mp3Player;
    /**
     * A second player keeps replay of the user's recording apart from the demo, so each keeps its
     * own pause state and icon.
     */
    private Mp3Player mp3RePlayer;//播放录音的播放器
    private List<Keyword> keywordList=new ArrayList<>();
    /**
     * The key is the group index starting at 0, and each value holds the keywords of one
     * '@'-separated group of the example string.
     */
    private Map<Integer,List<Keyword>> mapList=new HashMap<>();//分类关键词集合
    private boolean isRecording;
    /**
     * Adds one per countdown tick and is not reset when a timer restarts, so it counts seconds
     * across resumed countdowns until recording stops.
     */
    private int spendTotalTime;
    /**
     * Whole seconds that have passed on the current timer only, recomputed on each tick.
     */
    private int spendTime;
    private CountDownTimer countDownTimer;
    private boolean isReplay;
    private FlowAdapter flowAdapter;
    /**
     * Read in initData with default true; false makes initView open straight in the topic-only
     * panel.
     */
    private boolean isTopicSwitch;
    /**
     * Index into mapList of the keyword group on screen; tv_change cycles it.
     */
    private int currentPos;
    /**
     * Set only in stopRecord and never cleared; it gates replay and the one-time exit prompt.
     */
    private boolean isRecorded;//有录音
    /**
     * Read by the adapter's getView, so a change shows only after setView rebuilds the views.
     */
    private boolean isShowing=true;//关键词是否显示

    @Override
    protected int getContentLayout() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both players are created here, before any click handler can reach them.
        mp3Player = new Mp3Player(mContext);
        mp3RePlayer=new Mp3Player(mContext);

        topTopic.setTitle(mandarinSpecialTalk.getTitle());
        tvTag.setText(mandarinSpecialTalk.getTag());
        tvAdvice.setText(mandarinSpecialTalk.getAdvice());
        // Only the first content entry is shown, with every "¥" replaced by two U+3000 ideographic
        // spaces.
        String str=mandarinSpecialTalk.getContent().get(0).replaceAll("¥","\u3000\u3000");
        tvContent.setText(str);
        //解析mandarinSpecialTalk 后添加
        llContainer1.setVisibility(View.VISIBLE);
        rlBottom1.setVisibility(View.VISIBLE);
        // Example "a,b@c,d" gives two groups: 0 maps to [a, b] and 1 maps to [c, d]; a string with
        // no '@' gives a single group.
        int length=mandarinSpecialTalk.getExample().split("@").length;
        for (int i = 0; i < length; i++) {
            List<Keyword> listTemp=new ArrayList<>();
            String[] exl=mandarinSpecialTalk.getExample().split("@");
            String[] exl2=exl[i].split(",");
            for (int j = 0; j <exl2.length ; j++) {
                Keyword kw=new Keyword();
                kw.setName(exl2[j]);
                listTemp.add(kw);
            }
            mapList.put(i,listTemp);
        }
        //设置一开始显示的关键词内容
        keywordList.addAll(mapList.get(0));
        //设置适配器
        setAdapter();
        // Runs after the demo panel was made visible above, so with the switch off the topic-only
        // panel wins.
        if(!isTopicSwitch){
            llContainer1.setVisibility(View.GONE);
            rlBottom1.setVisibility(View.GONE);
            rlContainer2.setVisibility(View.VISIBLE);
            llBottom2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a new FlowAdapter over keywordList on each call; getView inflates a fresh item per
     * position with no reuse, and tv_hide gets the same text as tv_name but is visible only while
     * isShowing is false.
     */
    private void setAdapter() {
        //设置适配器
        flowAdapter=new FlowAdapter(keywordList) {
            @Override
            public View getView(int position) {
                View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_keywords_flow, null);
                TextView tvName = convertView.findViewById(R.id.tv_name);
                TextView tvHide=convertView.findViewById(R.id.tv_hide);
                tvHide.setText(keywordList.get(position).getName());
                tvName.setText(keywordList.get(position).getName());
                if(isShowing){//显示关键词
                    tvHide.setVisibility(View.GONE);
                }else {//隐藏关键词
                    tvHide.setVisibility(View.VISIBLE);
                }
                return convertView;
            }
        };
        flKeywords.setAdapter(flowAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read here because initView branches on it.
        isTopicSwitch=ParamTools.getSwitch("topic_switch", true);
        mandarinSpecialTalk = getIntent().getParcelableExtra("talk");
        //友盟
        MobclickAgent.onEvent(mContext,"paper_single_count","命题说话");
    }

    @Override
    protected void initEvent() {
        sbPractice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // mediaPlayer is null until the demo has first been played, so dragging before
                // that records nothing.
                if(mp3Player.mediaPlayer!=null){
                    if(isSeeking){
                        // Example: max 100, progress 25, duration 200000 ms gives rate 0.25 and
                        // micProgress 50000.
                        float rate=progress/(float)seekBar.getMax();
                        micProgress=(int)(mp3Player.mediaPlayer.getDuration()*rate);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking=true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens once on release rather than on every progress change during the
                // drag.
                isSeeking=false;
                if(mp3Player!=null&&mp3Player.mediaPlayer!=null){
                    mp3Player.setSeek(micProgress);
                }
            }
        });
        topTopic.setOnBaseClickListener(new OnBaseClickListener() {
            @Override
            public void click() {
               // Prompts only when a finished recording exists and the notice has not yet been
               // shown; the flag is stored right after showing, so the prompt appears once, and
               // the screen then closes only via the dialog's right button.
               if(isRecorded&&!BaseSettingSp.getInstance().getExitNotice()){
                   showExitDialog();
                   BaseSettingSp.getInstance().setExitNotice();
               }else {
                   finish();
               }


            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.top_topic).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Three-way toggle on the replay player: if paused, resume; if playing, pause; otherwise start
     * the recorder's file from the beginning. The pause check comes first so a paused take resumes
     * instead of restarting.
     */
    private void rePlay(){
        if(mp3RePlayer.isPause()){
            mp3RePlayer.play();
            //播放图标
            ivReplay.setImageResource(R.mipmap.talks_case_pause);
        }else {
            if((mp3RePlayer.mediaPlayer!=null&&mp3RePlayer.mediaPlayer.isPlaying())){
                mp3RePlayer.pause();
                //暂停图标
                ivReplay.setImageResource(R.mipmap.talks_case_play_n);
            }else {
                //播放该文件
                mp3RePlayer.playFile(wvRecord.getRecordFilePath(),new PlayMp3Listener(){
                    @Override
                    public void start() {
                        //播放图标
                        ivReplay.setImageResource(R.mipmap.talks_case_pause);
                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //暂停图标
                        ivReplay.setImageResource(R.mipmap.talks_case_play_n);
                    }

                    @Override
                    public void downComplete() {

                    }

                    @Override
                    public void progress(int currentPosition) {

                    }

                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void startDown() {

                    }

                    @Override
                    public void showTime(String currentTime, String totalTime) {

                    }
                });
            }
        }
    }

    /**
     * Same three-way toggle as rePlay, but for the demo audio named by the topic id plus "_0" and
     * fetched from the base address given as the last argument; the listener drives the icon, the
     * seek bar and the time labels.
     */
    private void playMp3() {
        //播放命题说话说话的demo
        practiceName=mandarinSpecialTalk.getId()+"_0";
        if(mp3Player.isPause()){
            mp3Player.play();
            //播放图标
            ivPause.setImageResource(R.mipmap.paper_ic_pause);
        }else {
            if((mp3Player.mediaPlayer!=null&&mp3Player.mediaPlayer.isPlaying())){
                mp3Player.pause();
                //暂停图标
                ivPause.setImageResource(R.mipmap.paper_ic_play);
            }else {
                //播放该文件
                mp3Player.playPractice(practiceName, new PlayMp3Listener() {
                    @Override
                    public void start() {
                        //播放图标
                        ivPause.setImageResource(R.mipmap.paper_ic_pause);
                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //暂停图标
                        ivPause.setImageResource(R.mipmap.paper_ic_play);
                        // Clears the stored seek target and the displayed position so the next
                        // play starts from zero.
                        micProgress=0;
                        sbPractice.setProgress(0);
                        tvTime.setText("00:00");
                    }

                    @Override
                    public void downComplete() {
                        //下载完成的图标
                        ivPause.setImageResource(R.mipmap.paper_ic_pause);

                    }

                    @Override
                    public void progress(int currentPosition) {
                        sbPractice.setProgress(currentPosition);
                    }

                    @Override
                    public void error(String error) {
                        ivPause.setImageResource(R.mipmap.paper_ic_play);
                        ToastUtils.showShortToastCustomize(mContext, error);
                    }

                    @Override
                    public void startDown() {
                        // Shows the download image in the play button while the file is fetched;
                        // downComplete swaps it for the pause icon.
                        Glide.with(mContext).load(R.mipmap.download).into(ivPause);
                    }

                    @Override
                    public void showTime(String currentTime, String totalTime) {
                        tvTime.setText(currentTime);
                        tvTotalTime.setText(totalTime);
                    }
                },"http://media.example/testMaterials_new/");
            }
        }
    }



    /**
     * Stops the recorder, cancels the countdown and stops both players, so none of them keeps
     * running after the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(wvRecord!=null){
            wvRecord.stopRecord();
            wvRecord.release();
        }
        stopCountTime();
        if(mp3Player!=null){
            mp3Player.stop();
        }
        if(mp3RePlayer!=null){
            mp3RePlayer.stop();
        }

    }
    /**
     * Cancels without clearing the reference and does nothing when no timer was ever started.
     */
    public void stopCountTime(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled the same way as the title bar's back button, and super is not called, so
        // the default back handling does not also run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(isRecorded&&!BaseSettingSp.getInstance().getExitNotice()){
                showExitDialog();
                BaseSettingSp.getInstance().setExitNotice();
            }else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the right button does anything (it closes the screen); the left listener is empty.
     */
    private void showExitDialog() {
        new BasicDialog(mContext)
                .setTitle("退出后录音不再保存")
                .setShowSubTitle(false)
                .setIsChangeToOne(true)
                .setRightBtn("知道了,不再提醒")
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void leftClick(AlertDialog dialog) {

                    }

                    @Override
                    public void rightClick(AlertDialog dialog) {
                        finish();
                    }
                })
                .show();
    }

    @OnClick({R.id.tv_change,R.id.iv_pause,R.id.wv_record,R.id.iv_record,R.id.cv_replay,R.id.cv_change1,
            R.id.cv_change2,R.id.iv_eyes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_replay:
                // Replay needs a take finished through stopRecord; until then only a toast is
                // shown.
                if(isRecorded){
                    rePlay();
                }else {
                    ToastUtils.showShortToastCustomize(mContext, "您还没开始录音呢");
                }
                break;
            // Pauses the demo before hiding its panel so it does not keep playing out of view.
            case R.id.cv_change1://考生答题模式切换到仅命题模式
                if(mp3Player!=null){
                    if(mp3Player.mediaPlayer!=null&&mp3Player.mediaPlayer.isPlaying()){
                        mp3Player.pause();
                        //暂停图标
                        ivPause.setImageResource(R.mipmap.paper_ic_play);
                    }
                }
                llContainer1.setVisibility(View.GONE);
                rlBottom1.setVisibility(View.GONE);
                rlContainer2.setVisibility(View.VISIBLE);
                llBottom2.setVisibility(View.VISIBLE);

                break;
            // Pauses replay of the user's take before its panel is hidden.
            case R.id.cv_change2://仅命题模式切换到考生答题模式
                if(mp3RePlayer!=null){
                    if(mp3RePlayer.mediaPlayer!=null&&mp3RePlayer.mediaPlayer.isPlaying()){
                        mp3RePlayer.pause();
                        //暂停图标
                        ivReplay.setImageResource(R.mipmap.talks_case_play_n);
                    }
                }
                llContainer1.setVisibility(View.VISIBLE);
                rlBottom1.setVisibility(View.VISIBLE);
                rlContainer2.setVisibility(View.GONE);
                llBottom2.setVisibility(View.GONE);
                break;
            case R.id.iv_pause:
                playMp3();
                break;
            case R.id.iv_eyes:
                // Flips keyword masking and rebuilds the views, since getView reads isShowing only
                // when it builds an item.
                if(isShowing){
                    ivEyes.setImageResource(R.mipmap.test_ic_sound_p);
                    isShowing=false;
                    setView();
                }else {
                    ivEyes.setImageResource(R.mipmap.test_ic_sound_n);
                    isShowing=true;
                    setView();
                }


                break;
            case R.id.iv_record:
               if(!isRecording){//未录音
                   //友盟
                   MobclickAgent.onEvent(mContext,"talk_record_click");
                   // A non-VIP user may start one recording: the first time getRecorded is false,
                   // setRecorded below marks it, and every later attempt opens the VIP dialog.
                   if(!BaseSettingSp.getInstance().isVip()){//不是vip
                       if(BaseSettingSp.getInstance().getRecorded()){//说话录音仅限vip
                           new VipDialog(mContext).setSource("topic").setTitle("本功能仅限会员使用").show();
                           return;
                       }
                   }
                   BaseSettingSp.getInstance().setRecorded();
                   rlNotice.setVisibility(View.VISIBLE);
                   rlTop.setVisibility(View.GONE);
                   ivEyes.setVisibility(View.VISIBLE);
                   isRecording=true;
                   llBottom2.setVisibility(View.GONE);
                   wvRecord.setVisibility(View.VISIBLE);
                   llRecord.setVisibility(View.VISIBLE);
                   //开始录音
                   wvRecord.startRecord();
                   // getTestTime(3) supplies the countdown length in seconds, the unit
                   // startCountDown expects.
                   startCountDown(ContentUtils.getTestTime(3));
                   // The close button stays hidden while recording and comes back in both stop
                   // paths.
                   topTopic.setCloseVisibility(false);
                }else {
                   //停止录音
                   rlNotice.setVisibility(View.GONE);
                   rlTop.setVisibility(View.VISIBLE);
                   ivEyes.setVisibility(View.GONE);
                   // Unlike stopRecord, this stop leaves isRecorded unchanged, so a take stopped
                   // here does not enable replay or the exit prompt unless an earlier take did.
                   isRecording=false;
                   llBottom2.setVisibility(View.VISIBLE);
                   wvRecord.clearAnimation();
                   wvRecord.setVisibility(View.GONE);
                   llRecord.setVisibility(View.GONE);
                   wvRecord.stopRecord();
                   stopCountTime();
                   //重置初始时间
                   spendTotalTime=0;
                   spendTime=0;
                   topTopic.setCloseVisibility(true);
                   // Keywords are unmasked again so the next session starts with them visible.
                   ivEyes.setImageResource(R.mipmap.test_ic_sound_n);
                   isShowing=true;
                   setView();
               }
                break;
            case R.id.wv_record:
                // The timer pauses while the dialog is open; the left button submits the take and
                // the right button resumes the countdown.
                stopCountTime();
                new BasicDialog(mContext)
                        .setTitle("确定要提前提交吗?")
                        .setSubTitle("考试时必须说满3分钟,开始了就\n不要轻言放弃!")
                        .setLeftBtn("确定")
                        .setRightBtn("继续练习")
                        .setOnBtnClickListener(new OnBtnClickListener() {
                            @Override
                            public void leftClick(AlertDialog dialog) {
                                dialog.dismiss();
                                stopRecord();
                            }

                            @Override
                            public void rightClick(AlertDialog dialog) {
                                // Example: with getTestTime(3) at 180 and 30 ticks counted, the
                                // countdown restarts at 180 - 30 + 1 = 151 seconds. spendTotalTime
                                // is not reset here, so later pauses subtract the full count.
                                if(ContentUtils.getTestTime(3)-spendTotalTime>0){
                                    startCountDown(ContentUtils.getTestTime(3)-spendTotalTime+1);
                                }
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.tv_change://换一批关键词
                //友盟
                MobclickAgent.onEvent(mContext,"talk_keywords_click");
                // Changing keywords is for VIP users only, checked before the index moves.
                if(!BaseSettingSp.getInstance().isVip()){//不是vip
                    new VipDialog(mContext).setSource("topic").setTitle("本功能仅限会员使用").show();
                    return;
                }
                // Wraps to 0 after the last group; example with 3 groups: 0 to 1 to 2 to 0, and
                // with one group it stays 0.
                if(currentPos+1==mapList.size()){
                    currentPos=0;
                    setView();
                }else {
                    currentPos=currentPos+1;
                    setView();
                }
                break;

        }
    }

    /**
     * Ends a take as a submission, reached from the dialog's confirm button and from the
     * countdown's end. It marks isRecorded, restores the non-recording layout, resets the replay
     * icon and counters, and unmasks the keywords.
     */
    private void stopRecord() {
        isRecorded =true;
        //停止录音
        rlNotice.setVisibility(View.GONE);
        rlTop.setVisibility(View.VISIBLE);
        ivEyes.setVisibility(View.GONE);
        isRecording=false;
        llBottom2.setVisibility(View.VISIBLE);
        llRecord.setVisibility(View.GONE);
        wvRecord.stopRecord();
        ivReplay.setImageResource(R.mipmap.talks_case_play_n);
        //重置初始时间
        spendTotalTime=0;
        spendTime=0;
        wvRecord.clearAnimation();
        wvRecord.setVisibility(View.GONE);
        topTopic.setCloseVisibility(true);

        ivEyes.setImageResource(R.mipmap.test_ic_sound_n);
        isShowing=true;
        setView();
    }

    /**
     * Clears the views the flow layout holds, refills keywordList in place with group currentPos,
     * and builds a new adapter so every item is created again with the current isShowing.
     */
    private void setView() {
        flKeywords.deleteView();
        flKeywords.clearViews();
        List<Keyword> listTemp=mapList.get(currentPos);
        keywordList.clear();
        keywordList.addAll(listTemp);
        setAdapter();

    }

    /**
     * Takes seconds and ticks once a second; any running timer is cancelled first so only one
     * counts down.
     */
    private void startCountDown(int second){
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(second*1000L, 1000) {
            @Override
            public void onTick(long l) {
                // Example: l = 125000 gives totalTime 125, m = 2 and s = 5, each formatted by
                // ContentUtils.getTv.
                long totalTime=l/1000L;
                int m = (int) (totalTime / 60);
                int s = (int) (totalTime % 60);
                tvCountDown.setText( ContentUtils.getTv(m)+ ":" + ContentUtils.getTv(s));
                // Example: second 180 and l 150000 give (180000 - 150000) / 1000 = 30 seconds
                // spent.
                spendTime= (int) (second*1000L-l)/1000;
                spendTotalTime+=1;
            }
            @Override
            public void onFinish() {
                // Running out of time counts as submitting the take, the same as confirming early.
                stopRecord();
            }
        }.start();

    }

}
