/*
 * Bottom sheet that shows one tested unit's per-syllable results and plays back the user's own
 * reading of it. The constructor takes the first result's currentPos as the starting index.
 * onCreate reads the score limits, sets up a horizontal list with SingleTestResultAdapter and
 * calls showResult. Left and right call moveTo, which stops playback, rebuilds resultList from
 * allList (through the term's posList for terms) and refreshes the title, list and arrows. Play
 * creates an Mp3Player on first use and plays the unit's time span of the test recording; dismiss
 * always stops playback first.
 */
package com.jalviza.pth.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.player.PlaySingleWordListener;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.model.practice.SingleTestResult;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.ui.test.adapter.SingleTestResultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one tested character (type 1) or term (type 2): the initial, final and tone verdict of
 * each syllable, and the user's own reading of it cut from the recording of the test rid.
 * Previous/next walk through the other characters (all) or terms (termTempList, whose position
 * lists point into all) of the same test.
 */
public class ShowSingleWordDialog extends Dialog implements View.OnClickListener {
    /**
     * Any type other than this one is handled as single characters.
     */
    private static final int TYPE_TERM = 2;

    private Context context;
    /**
     * Syllables of the unit on screen: one entry for a character, one per character for a term.
     */
    private List<SingleTestResult> resultList;
    private List<ShowPinYinCharacter> allList;
    private List<ShowPinYinCharacter> termTempList;
    private int type;
    private String rid;
    /**
     * Index of the shown unit: into termTempList for terms, into allList otherwise.
     */
    private int currentPos;

    private TextView tvTitle;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView ivPlay;
    private SingleTestResultAdapter adapter;
    private Mp3Player mp3Player;
    /**
     * True while the play button shows pause; resetPlayView clears it.
     */
    private boolean isPlaying;

    public ShowSingleWordDialog(Context context, List<SingleTestResult> resultList,
                                List<ShowPinYinCharacter> allList, int type, String rid) {
        this(context, resultList, allList, type, null, rid);
    }

    public ShowSingleWordDialog(Context context, List<SingleTestResult> resultList,
                                List<ShowPinYinCharacter> allList, int type,
                                List<ShowPinYinCharacter> termTempList, String rid) {
        super(context, R.style.FullDialog);
        this.context = context;
        this.resultList = resultList;
        this.allList = allList;
        this.type = type;
        this.termTempList = termTempList;
        this.rid = rid;
        // An empty resultList starts at index 0; otherwise the first result's currentPos, the same
        // value moveTo stores through toResult, is used.
        this.currentPos = resultList.isEmpty() ? 0 : resultList.get(0).getCurrentPos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_show_single_word);

        tvTitle = findViewById(R.id.tv_title);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        ivPlay = findViewById(R.id.iv_play);
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivPlay.setOnClickListener(this);

        // Same limits as the result screens: below red is wrong, below black is a defect.
        float redScore = 55;
        float blackScore = 70;
        try {
            // Only the first and third "@" fields are used, as red and black limits; the default
            // gives 55 and 70. A parse error or a missing field keeps any value not yet assigned
            // at its default.
            String[] limits = ParamTools.getString("score_control_setting", "55@85@70").split("@");
            redScore = Integer.parseInt(limits[0]);
            blackScore = Integer.parseInt(limits[2]);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The adapter takes two limit pairs, and both get the same red and black values here.
        adapter = new SingleTestResultAdapter(context, R.layout.item_single_word_result,
                redScore, blackScore, redScore, blackScore);
        RecyclerView rvWord = findViewById(R.id.rv_word);
        rvWord.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvWord.setAdapter(adapter);

        showResult();
    }

    @Override
    public void show() {
        super.show();
        // As in the other bottom sheets, the window is pinned to the bottom at full width after
        // super.show() has created it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private int getCount() {
        // Terms are navigated through termTempList and characters through allList; a null list
        // counts as 0.
        if (type == TYPE_TERM) {
            return termTempList == null ? 0 : termTempList.size();
        }
        return allList == null ? 0 : allList.size();
    }

    private void showResult() {
        StringBuilder words = new StringBuilder();
        for (SingleTestResult result : resultList) {
            words.append(result.getWord());
        }
        tvTitle.setText(words.toString());
        adapter.setData(resultList);
        // Ends are only dimmed to 0.3, not disabled; moveTo ignores the out-of-range click.
        // Example: with 5 units at index 4, the right arrow is dimmed.
        tvLeft.setAlpha(currentPos > 0 ? 1f : 0.3f);
        tvRight.setAlpha(currentPos < getCount() - 1 ? 1f : 0.3f);
    }

    /** Moves to the character or term at pos, built as the result screens build it. */
    private void moveTo(int pos) {
        // An out-of-range index returns before stopPlay, so a click at either end leaves any
        // playback running.
        if (pos < 0 || pos >= getCount()) {
            return;
        }
        // Stops the previous unit's audio before the index and results change.
        stopPlay();
        currentPos = pos;
        List<SingleTestResult> list = new ArrayList<>();
        if (type == TYPE_TERM) {
            // For a term, posList holds allList indices of its characters. Example: term 3 with
            // posList [6, 7] builds results from allList[6] and allList[7], each with currentPos
            // 3. A null posList leaves the list empty and the title blank.
            List<Integer> posList = termTempList.get(pos).getPosList();
            if (posList != null) {
                for (Integer i : posList) {
                    list.add(toResult(allList.get(i), i, pos));
                }
            }
        } else {
            // For a character, both the position and the navigation index are pos.
            list.add(toResult(allList.get(pos), pos, pos));
        }
        resultList = list;
        showResult();
    }

    private static SingleTestResult toResult(ShowPinYinCharacter model, int pos, int currentPos) {
        SingleTestResult result = new SingleTestResult();
        result.setWord(model.getWord());
        result.setPinYin(model.getPinYin());
        result.setToneScore(model.getToneScore());
        result.setShengScore(model.getShengScore());
        // A null initial or final is stored as "", so these two fields are never null in the
        // result.
        result.setSheng(model.getSheng() == null ? "" : model.getSheng());
        result.setYunScore(model.getYunScore());
        result.setYun(model.getYun() == null ? "" : model.getYun());
        result.setWrong(model.getIsWrong());
        result.setPos(pos);
        result.setCurrentPos(currentPos);
        result.setStart(model.getStart());
        result.setEnd(model.getEnd());
        result.setTone(model.getTone());
        result.setPinYinTs(model.getPinYinTs());
        return result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_left:
                moveTo(currentPos - 1);
                break;
            case R.id.tv_right:
                moveTo(currentPos + 1);
                break;
            case R.id.iv_play:
                if (isPlaying) {
                    stopPlay();
                } else {
                    playMyVoice();
                }
                break;
            default:
                break;
        }
    }

    /** Plays the user's reading of the shown unit: its [start, end] ms of the test recording. */
    private void playMyVoice() {
        if (resultList.isEmpty()) {
            return;
        }
        // The span runs from the first syllable's start to the last syllable's end, so a term
        // plays whole, e.g. 1200 to 1850 ms.
        final long start = resultList.get(0).getStart();
        final long end = resultList.get(resultList.size() - 1).getEnd();
        // An empty or reversed span shows a toast and returns before any player is created.
        if (end <= start) {
            ToastUtils.showShortToastCustomize(context, "暂无该字的录音");
            return;
        }
        if (mp3Player == null) {
            mp3Player = new Mp3Player(context);
        }
        isPlaying = true;
        ivPlay.setImageResource(R.mipmap.report_pronounce_pause);
        // Each test type has its own recording file: rid + "_term.mp3" for terms, rid +
        // "_character.mp3" for characters.
        String fileName = rid + (type == TYPE_TERM ? "_term.mp3" : "_character.mp3");
        mp3Player.playMyVoice(fileName, new PlayMp3Listener() {
            @Override
            public void startDown() {
            }

            @Override
            public void downComplete() {
            }

            @Override
            public void start() {
                // Once playback has started, it jumps to the unit's start and stops at its end;
                // the listener then resets the button.
                mp3Player.setSeekAndStop((int) start, (int) end, new PlaySingleWordListener() {
                    @Override
                    public void complete() {
                        resetPlayView();
                    }
                });
            }

            @Override
            public void progress(int progress) {
            }

            @Override
            public void showTime(String showTime, String totalTime) {
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                resetPlayView();
            }

            @Override
            public void error(String error) {
                // Any playback error restores the play icon before showing the failure toast.
                resetPlayView();
                ToastUtils.showShortToastCustomize(context, "录音播放失败");
            }
        });
    }

    /**
     * Works before any playback too: the player may be null, and the button is reset either way.
     */
    private void stopPlay() {
        if (mp3Player != null) {
            mp3Player.stop();
        }
        resetPlayView();
    }

    private void resetPlayView() {
        isPlaying = false;
        // ivPlay is still null if dismiss runs before onCreate.
        if (ivPlay != null) {
            ivPlay.setImageResource(R.mipmap.report_pronounce_sound_g);
        }
    }

    @Override
    public void dismiss() {
        // Stops playback first, so audio does not continue after the sheet closes.
        stopPlay();
        super.dismiss();
    }
}
