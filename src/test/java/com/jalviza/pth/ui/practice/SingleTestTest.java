/*
 * Robolectric end-to-end tests of the evaluated single test. A member opens the test from a
 * practice set, speak() is called to supply a voice (the silence test leaves it out), the
 * recording runs for a fixed time and is submitted, and then both the result screen and the
 * server's stored record are checked. By default the test opens in XsSingleTestActivity; with
 * evaType set to 2 it opens in SingleTestActivity. The result helper and assertUploaded link the
 * screen to the server: the score shown must equal the score of the one record uploaded.
 */
package com.jalviza.pth.ui.practice;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.ui.practice.view.SinglePracticeActivity;
import com.jalviza.pth.ui.practice.view.SinglePracticeCharacterShowActivity;
import com.jalviza.pth.ui.practice.view.SinglePracticeEssayShowActivity;
import com.jalviza.pth.ui.practice.view.SingleTestActivity;
import com.jalviza.pth.ui.practice.view.SingleTestResultActivity;
import com.jalviza.pth.ui.practice.view.XsSingleTestActivity;
import com.jalviza.pth.ui.practice.view.XsSingleTestResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import localserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleTestTest extends PracticeTestSupport {

    /**
     * Runs before each test. MediaInfo(1000, 0) gives every media source a length of 1000 ms and
     * no preparation delay, so the notice sounds end as the test clock moves.
     */
    @Before
    public void clips() {
        // The app's own notice sounds (res/raw) play for one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Advances the clock until the test starts an activity, takes it as cls, and then waits for
     * the rl_load overlay to be hidden. Without that wait, the score could be read before it
     * appears.
     */
    private <T extends Activity> T result(Activity test, Class<T> cls) {
        waitAdvancing(() -> shadowOf(test).peekNextStartedActivity() != null);
        T result = next(test, cls);
        waitFor(() -> result.findViewById(R.id.rl_load).getVisibility() == View.GONE);
        return result;
    }

    /**
     * Exactly one record must exist. The score shown is parsed and compared to within 0.001, so
     * the screen and the stored value agree.
     */
    private void assertUploaded(String uuid, int type, int no, String shown) {
        List<ServerState.Special> uploaded = server.state().specials(uuid);
        assertEquals(1, uploaded.size());
        assertEquals(type, uploaded.get(0).type);
        assertEquals(no, uploaded.get(0).no);
        assertEquals(Float.parseFloat(shown), uploaded.get(0).score, 0.001);
    }

    /** SingSound: a member reads a character set; the engine scores the recording; the score is uploaded. */
    @Test
    public void characterTestScoredAndUploaded() {
        String phone = "13800000021";
        String uuid = register(phone);
        vip(phone);
        // No scores are seeded for this user before the set is opened.
        SinglePracticeActivity practice = openSet(R.id.rl_character, SinglePracticeCharacterShowActivity.class, 4, "_");
        click(practice, R.id.ll_test);
        XsSingleTestActivity test = openXsTest(practice);
        speak();
        // The character set is read for 36000 ms of the advanced clock before it is submitted.
        readAndSubmit(test, 36000);

        XsSingleTestResultActivity result = result(test, XsSingleTestResultActivity.class);
        String score = text(result, R.id.tv_score);
        float value = Float.parseFloat(score);
        // The engine's score varies from run to run, so only a band from 30 up to below 100 is
        // checked. The score text is used as the failure message.
        assertTrue(score, value >= 30 && value < 100);
        assertEquals(score + "分/100分", text(result, R.id.tv_word_score));
        // Type 1 is the character type and 4 the set index, the same values passed to openSet.
        assertUploaded(uuid, 1, 4, score);
        // The set just tested is stored as the most recent practice for type 1.
        assertEquals(4, BaseSettingSp.getInstance().getRecentPractice(1));
    }

    /** iFlytek (preference evaType 2): the same for an essay, scored from the evaluator's XML. */
    @Test
    public void iflytekEssayTest() {
        String phone = "13800000022";
        String uuid = register(phone);
        vip(phone);
        // Set before the essay is opened, so its test entry goes to SingleTestActivity instead of
        // XsSingleTestActivity.
        BaseSettingSp.getInstance().setEvaType(2);
        SinglePracticeActivity practice = openSet(R.id.rl_essay, SinglePracticeEssayShowActivity.class, 1, "_");
        click(practice, R.id.ll_test);
        SingleTestActivity test = next(practice, SingleTestActivity.class);
        speak();
        readAndSubmit(test, 61000);

        SingleTestResultActivity result = result(test, SingleTestResultActivity.class);
        String score = text(result, R.id.tv_score);
        assertTrue(score, Float.parseFloat(score) >= 30);
        assertEquals(score + "分/100分", text(result, R.id.tv_sentence_score));
        // Type 3 is the essay type and 1 the set index.
        assertUploaded(uuid, 3, 1, score);
    }

    /** Silence is not scored: the test asks the user to read aloud, uploads nothing, and the retest is submitted and scored. */
    @Test
    public void silenceAsksToReadAloudAndTheRetestIsScored() {
        String phone = "13800000023";
        String uuid = register(phone);
        vip(phone);
        SinglePracticeActivity practice = openSet(R.id.rl_character, SinglePracticeCharacterShowActivity.class, 0, "_");
        click(practice, R.id.ll_test);
        XsSingleTestActivity test = openXsTest(practice);
        // No speak() call comes before this read, so the recording holds silence.
        readAndSubmit(test, 36000);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请大声朗读内容", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        // The silent attempt uploaded nothing before the dialog appeared.
        assertTrue(server.state().specials(uuid).isEmpty());

        // The right-hand button of the dialog starts the retest on the same screen.
        click(dialog.findViewById(R.id.tv_right));
        speak();
        advance(1300);          // the retest's lead-in sound starts
        // The retest runs 34000 ms, and the single upload it makes must match the score on the new
        // result screen.
        readAndSubmit(test, 34000);
        XsSingleTestResultActivity result = result(test, XsSingleTestResultActivity.class);
        assertUploaded(uuid, 1, 0, text(result, R.id.tv_score));
    }
}
