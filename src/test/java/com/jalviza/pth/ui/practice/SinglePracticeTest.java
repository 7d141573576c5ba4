/*
 * Robolectric tests of the single-practice sets for characters, terms and essays, each run against
 * the local server. A test first stores special-practice scores with seed. It then opens one set
 * and checks the average shown for it, its title, the first word of its grid and the length of its
 * reference clip. What the test entry does depends on membership: a non-member gets a VipDialog
 * and no activity starts, while a member gets XsSingleTestActivity with the set's type, index and
 * average in its intent. A guest is sent to AccountActivity from every entry instead.
 */
package com.jalviza.pth.ui.practice;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.constant.AppConfig;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.practice.view.SinglePracticeActivity;
import com.jalviza.pth.ui.practice.view.SinglePracticeCharacterShowActivity;
import com.jalviza.pth.ui.practice.view.SinglePracticeEssayShowActivity;
import com.jalviza.pth.ui.practice.view.SinglePracticeTermShowActivity;
import com.jalviza.pth.ui.practice.view.XsSingleTestActivity;
import com.jalviza.pth.ui.profile.view.AccountActivity;
import com.jalviza.pth.view.dialog.VipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SinglePracticeTest extends PracticeTestSupport {

    /**
     * Posts one special record per score for the user, type and set index, blocking on each reply.
     * Any nonzero error code fails the test right there, so the later checks never run against a
     * half-seeded server.
     */
    private void seed(String uuid, int type, int no, String... scores) {
        for (String score : scores) {
            assertEquals(0, NetWorkManager.getRequest().specialRecord(uuid, type, no, score, 0, "").blockingFirst().getErrorCode());
        }
    }

    /** Plays the set's reference clip, fetched from the local server, and waits for its length on screen. */
    private void playReference(SinglePracticeActivity practice, String name) {
        String clip = AppConfig.practiceFile + name + ".mp3";
        // Deleting the clip first means the later total time can only come from a copy fetched in
        // this test, not from one left by an earlier test.
        new File(clip).delete();
        // The clip is made playable with a length of 42000 ms, which is 42 s, so the total-time
        // label must read 00:42.
        playable(clip, 42000);
        click(practice, R.id.iv_pause);
        waitFor(() -> "00:42".equals(text(practice, R.id.tv_total_time)));
    }

    /** Character sets with the server's averages; one set with its characters and reference audio. */
    @Test
    public void singleCharacters() {
        // Two scores for type 1, set 2: the average is (70.0 + 81.0) / 2 = 75.5, the value the set
        // must show.
        seed(register("13800000011"), 1, 2, "70.0", "81.0");
        // Set index 2 is titled with "三" and its clip is single_character_3, so set indexes count
        // from zero.
        SinglePracticeActivity practice = openSet(R.id.rl_character, SinglePracticeCharacterShowActivity.class, 2, "75.5");
        assertEquals("单音节练习三", text(practice, R.id.tv_title));
        // The pinyin setting is chosen before the grid is read, and the first word is then looked
        // up in rv_word_no_pinyin.
        click(practice, R.id.ll_setting);
        click(practice, R.id.ll_setting_pinyin);
        RecyclerView grid = practice.findViewById(R.id.rv_word_no_pinyin);
        assertEquals("偶", text(row(grid, 0), R.id.tv_word));
        playReference(practice, "single_character_3");

        // G2: the evaluated test is for members only.
        click(practice, R.id.ll_test);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipDialog);
        assertEquals("单项测试仅限会员使用", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        // No started activity proves that the tap showed only the dialog and did not also open the
        // test.
        assertNull(shadowOf(practice).getNextStartedActivity());
    }

    /** Term sets; a member's test entry opens the evaluated test with the set's average. */
    @Test
    public void words() {
        String phone = "13800000012";
        // A single score of 64.0 makes the average 64.0. The vip call below is what lets the test
        // entry start an activity.
        seed(register(phone), 2, 3, "64.0");
        vip(phone);
        SinglePracticeActivity practice = openSet(R.id.rl_term, SinglePracticeTermShowActivity.class, 3, "64.0");
        assertEquals("多音节练习四", text(practice, R.id.tv_title));
        click(practice, R.id.ll_setting);
        click(practice, R.id.ll_setting_pinyin);
        assertEquals("丑陋", text(row(practice.findViewById(R.id.rv_word_no_pinyin), 0), R.id.tv_word));
        playReference(practice, "single_term_4");

        click(practice, R.id.ll_test);
        XsSingleTestActivity test = next(practice, XsSingleTestActivity.class);
        // The defaults, 0 for type and -1 for position, differ from the expected values, so a
        // missing extra fails the check.
        assertEquals(2, test.getIntent().getIntExtra("type", 0));
        assertEquals(3, test.getIntent().getIntExtra("currentPaperPos", -1));
        assertEquals(64f, test.getIntent().getFloatExtra("score", 0), 0.01);
    }

    /** In a list loop: the next set is tested with its own average, and with none when it has none. */
    @Test
    public void listLoopHandsTheNextSetItsOwnScore() {
        String phone = "13800000014";
        // Only set 3 is seeded. Set 4, which the loop reaches next, has no record of its own.
        seed(register(phone), 2, 3, "89.0");
        vip(phone);
        SinglePracticeActivity practice = openSet(R.id.rl_term, SinglePracticeTermShowActivity.class, 3, "89.0");
        click(practice, R.id.ll_setting);
        // Choosing the play setting turns on the list loop that moves on to the next set when the
        // clip ends.
        click(practice, R.id.ll_setting_play);
        playReference(practice, "single_term_4");
        // The next set's clip is made playable ahead of time so the loop can load it when the
        // first clip ends.
        playable(AppConfig.practiceFile + "single_term_5.mp3", 42000);
        // Moving the clock 42000 ms runs the first clip to its end, which starts the move to set 4
        // ("五" in its title).
        advance(42000);
        waitAdvancing(() -> "多音节练习五".equals(text(practice, R.id.tv_title)));

        click(practice, R.id.ll_test);
        XsSingleTestActivity test = next(practice, XsSingleTestActivity.class);
        // Position 4 is the set after 3, not the one that was opened.
        assertEquals(4, test.getIntent().getIntExtra("currentPaperPos", -1));
        // The default of -1 makes 0 an explicit value, so the 89.0 of the earlier set was not
        // carried over.
        assertEquals(0f, test.getIntent().getFloatExtra("score", -1), 0.01);
    }

    /** The essays, titled from the material, with their reference audio. */
    @Test
    public void essays() {
        // Essay index 5 matches clip single_essay_6. Its title comes from the essay itself, not
        // from a numbered set name.
        seed(register("13800000013"), 3, 5, "90.0");
        SinglePracticeActivity practice = openSet(R.id.rl_essay, SinglePracticeEssayShowActivity.class, 5, "90.0");
        assertEquals("灯塔", text(practice, R.id.tv_title));
        playReference(practice, "single_essay_6");
    }

    /** G7: a guest is sent to log in from the papers and the single-practice entries. */
    @Test
    public void guestIsSentToLogin() {
        MainActivity main = practiceTab();
        RecyclerView rows = main.findViewById(R.id.rv_practice);
        // The paper list fills asynchronously, so the test waits for its three rows before tapping
        // the first one.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        click(row(rows, 0));
        assertEquals("practice", next(main, AccountActivity.class).getIntent().getStringExtra("source"));
        // Each of the four single-practice entries must also lead a guest to AccountActivity.
        for (int entry : new int[]{R.id.rl_character, R.id.rl_term, R.id.rl_essay, R.id.rl_topic}) {
            click(main, entry);
            next(main, AccountActivity.class);
        }
    }
}
