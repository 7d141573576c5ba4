/*
 * Runs the whole mock test on Robolectric through the MockTestSupport steps: the test tab opens
 * the current paper, three sections are read to a synthetic microphone voice, and the speech step
 * is spoken or skipped to reach the result screen. Each test then compares the fake server state,
 * meaning uploaded records and files and the user's counts, with what the result, history, report
 * and school screens show. Every test registers PHONE first, so the user id that register stores
 * is the key under which server records are read back.
 */
package com.jalviza.pth.ui.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.test.view.PropositionalSpeechChooseActivity;
import com.jalviza.pth.ui.test.view.TestReportMaxActivity;
import com.jalviza.pth.view.dialog.ShowSingleWordDialog;
import com.jalviza.pth.view.dialog.VipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The full test with the speech engine, the speech step, its result with the upload
 * and the free test it uses, what the result plays and explains, history and
 * reports read back from the server, and the free-test gate.
 */
@RunWith(RobolectricTestRunner.class)
public class FullTestTest extends MockTestSupport {

    private static final String PHONE = "13800000031";

    /**
     * Speaking the speech step gives the result a speech score, and the upload leaves one record
     * plus four files under sc/ named by the rid extra of the result intent.
     */
    @Test
    public void fullTestIsScoredUploadedAndCounted() {
        register(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity result = takeFullTest(main, true);
        waitFor(() -> !shown(result, R.id.rl_load));

        List<JsonObject> records = server.state().records(BaseSettingSp.getInstance().getUserId());
        assertEquals(1, records.size());
        // The shown total is the record's float with one decimal, e.g. 85 becomes 85.0.
        String total = new DecimalFormat("0.0").format(records.get(0).get("totalScore").getAsFloat());
        assertEquals("本次测评分数预估" + total + "分", text(result, R.id.tv_test_score));
        assertTrue(shown(result, R.id.tv_propositional_speech_score));
        String rid = result.getIntent().getStringExtra("rid");
        for (String file : new String[]{"data.txt", "character.mp3", "term.mp3", "essay.mp3"}) {
            assertTrue(file, server.state().file("sc/" + rid + "_" + file).length > 0);
        }
        // The server's testCount stays 0 after a scored upload, while the tab below counts one
        // test and no free tests left.
        assertEquals(0, server.state().user(PHONE).testCount);

        result.findViewById(R.id.iv_close).performClick();
        // The tab's counters refresh after the result closes, so the test count is polled before
        // the average and free-test texts are read.
        waitFor(() -> text(main, R.id.tv_test_times).equals("1"));
        assertEquals(total, text(main, R.id.tv_ava_score));
        assertEquals("剩余免费测试0次", text(main, R.id.tv_free_times));
    }

    @Test
    public void aQuietReadingIsRetestedAndSubmittedOnTheWave() {
        register(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity test = openFullTest(main);
        // The silent first reading is submitted after 36 s instead of the 61 s readSections uses;
        // after the retest the three normal sections still lead to the speech choice screen.
        retestQuietReading(test, 36000);
        assertTrue(readSections(test) instanceof PropositionalSpeechChooseActivity);
    }

    /** The finished test screen, its sounds played to their end, leaves no player timer running. */
    @Test
    public void theFinishedTestLeavesNoPlayerTimer() {
        register(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only timer threads started after this snapshot must end; the wait passes once none of
        // them is left alive.
        Set<Thread> before = timerThreads();
        readSections(openFullTest(main));
        waitFor(() -> before.containsAll(timerThreads()));
    }

    @Test
    public void resultPlaysRecordingsSamplesAndDetails() {
        register(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity result = takeFullTest(main, false);
        waitFor(() -> !shown(result, R.id.rl_load));

        // Each media source reports 5000 ms through the player shadow set up before the test, so
        // playback is still running when the pause icons are polled.
        result.findViewById(R.id.iv_test_word_sound).performClick();
        waitFor(() -> imageRes(result, R.id.iv_test_word_sound) == R.mipmap.test_ic_pause);
        result.findViewById(R.id.ll_teacher_play_volume).performClick();
        waitFor(() -> imageRes(result, R.id.iv_teacher_play_volume) == R.mipmap.report_case_pause);

        RecyclerView vowels = result.findViewById(R.id.rv_vowel);
        // The second vowel row is used, so at least two rows are required; its text keys the
        // material's vowel map to check the description.
        assertTrue(vowels.isShown() && vowels.getChildCount() > 1);
        String vowel = ((TextView) vowels.getChildAt(1).findViewById(R.id.tv_vowel)).getText().toString();
        vowels.getChildAt(1).performClick();
        idle();
        assertTrue(text(result, R.id.tv_des).contains(MaterialUtils.getVowelListMap(app).get(vowel).getContent()));
        result.findViewById(R.id.play_video).performClick();
        assertTrue(shown(result, R.id.video_view));

        // An ACTION_UP at (5, 5), near the word view's top-left, opens the single-word dialog for
        // the first character of the base data.
        result.findViewById(R.id.word_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShowSingleWordDialog && dialog.isShowing());
        // The dialog fills its texts after it is shown, so the looper runs before they are read.
        idle();
        String first = MaterialUtils.getBaseData(app).getCharacters().get(0)[0];
        assertEquals(first, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(first, ((TextView) dialog.findViewById(R.id.tv_word)).getText().toString());
        assertEquals(MaterialUtils.getBaseData(app).getCharacterPhonetics().get(0)[0],
                ((TextView) dialog.findViewById(R.id.tv_pinyin)).getText().toString());
    }

    /**
     * NATIVE graphics mode makes the canvas draw real pixels, so comparing two bitmaps actually
     * tests what the triangle draws.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resultTriangleLooksTheSameWhenDrawnAgain() {
        register(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity result = takeFullTest(main, false);
        waitFor(() -> !shown(result, R.id.rl_load));
        View triangle = result.findViewById(R.id.tri_view);
        // Drawing twice and comparing catches view state that changes during a draw.
        assertTrue(drawn(triangle).sameAs(drawn(triangle)));
    }

    /**
     * The bitmap takes the laid-out size; a view of zero width or height would make createBitmap
     * throw IllegalArgumentException.
     */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void historyAndReportsReadTheTestBackAfterARestart() {
        register(PHONE);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Activity result = takeFullTest(first.get(), false);
        waitFor(() -> !shown(result, R.id.rl_load));
        String score = text(result, R.id.tv_test_score);
        String topic = text(result, R.id.tv_propositional_speech_score);
        result.finish();
        first.pause().stop().destroy();
        // Another start of the app, on a phone that no longer holds the test's files.
        for (File f : new File(FileTools.getBasePath(), "test").listFiles()) {
            f.delete();
        }
        // A new launcher stands for the restart; with the local test files gone, history and
        // report must come from the server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.rl_test_times).performClick();
        Activity history = next(main);
        RecyclerView rows = history.findViewById(R.id.rv_record);
        waitFor(() -> rows.getChildCount() == 1);
        String row = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_rank_and_score)).getText().toString();
        // The row text is cut between its first space and its last character, so "ab 85.0c" leaves
        // "85.0", which must appear in the result's score line.
        assertTrue(row, score.contains(row.substring(row.indexOf(' ') + 1, row.length() - 1)));
        rows.getChildAt(0).performClick();
        TestReportMaxActivity report = next(history);
        waitFor(() -> !shown(report, R.id.rl_load));
        assertEquals(score, text(report, R.id.tv_test_score));
        assertEquals(topic, text(report, R.id.tv_propositional_speech_score));
        // The play icon still switches to pause even though the local recordings were deleted.
        report.findViewById(R.id.iv_test_word_sound).performClick();
        waitFor(() -> imageRes(report, R.id.iv_test_word_sound) == R.mipmap.test_ic_pause);

        idle();
        // The screen this row opens must show the same test count and, first in its recent list,
        // the same row text as the history list.
        main.findViewById(R.id.rl_recommend_friend).performClick();
        Activity school = next(main);
        waitFor(() -> !shown(school, R.id.rl_load));
        assertEquals("1", text(school, R.id.tv_test_times));
        RecyclerView recent = school.findViewById(R.id.rv_history_record);
        assertEquals(row, ((TextView) recent.getChildAt(0).findViewById(R.id.tv_rank_and_score)).getText().toString());
    }

    @Test
    public void aReportTheServerCannotSendShowsTheNetworkError() {
        register(PHONE);
        MandarinTestRecord record = new MandarinTestRecord();
        // An id the server has no report for makes the report request fail, and the screen shows
        // the network message in tv_content.
        record.setrId("no_such_test");
        record.setTotalScore(80f);
        Intent intent = new Intent(app, TestReportMaxActivity.class).putExtra("mandarinTestRecord", record);
        TestReportMaxActivity report = Robolectric.buildActivity(TestReportMaxActivity.class, intent).setup().get();
        waitFor(() -> "网络不给力，请稍后再试".equals(text(report, R.id.tv_content)));
        assertTrue(shown(report, R.id.tv_content));
    }

    @Test
    public void withoutFreeTestsOneLockedTrialThenTheVipOffer() {
        // The parameter is set before register so the new user starts with no free tests.
        server.state().params().put("test_times", "0");
        register(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity result = takeFullTest(main, false);
        idle();
        // A locked trial hides the score behind "?", offers the full report through VIP and
        // uploads no record.
        assertEquals("?", text(result, R.id.tv_report_sheng_score_hide));
        assertEquals("查看完整分析报告", text(result, R.id.tv_start_vip));
        assertTrue(server.state().records(BaseSettingSp.getInstance().getUserId()).isEmpty());
        result.findViewById(R.id.iv_close).performClick();
        // The result screen is taken through pause, stop and destroy so its controller is released
        // before the next paper opens.
        closed(result);
        idle();

        main.findViewById(R.id.rl_to_test).performClick();
        Activity paper = next(main);
        paper.findViewById(R.id.tv_start_test).performClick();
        Dialog vip = ShadowDialog.getLatestDialog();
        // The second attempt stops at the VIP dialog, leaving the paper screen open.
        assertTrue(vip instanceof VipDialog && vip.isShowing());
        assertFalse(paper.isFinishing());
    }
}
