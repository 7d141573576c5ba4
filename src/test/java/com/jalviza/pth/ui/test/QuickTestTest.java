/*
 * Robolectric tests of the quick test. paper() switches the feature on in the mock server's
 * parameters, registers a phone and opens the paper screen. startQuickTest() moves through the
 * prepare screen into the test. The first test reads both parts, checks that the score and grade
 * agree, and then finds a second quick test on the same account blocked by the VIP dialog. The
 * second test checks that reading the second part in silence is handled just like reading the
 * first part in silence.
 */
package com.jalviza.pth.ui.test;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.test.view.QuicklyTestResultActivity;
import com.jalviza.pth.view.dialog.VipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The quick test on half the paper, its result from the recorded voice, and its one-time gate. */
@RunWith(RobolectricTestRunner.class)
public class QuickTestTest extends MockTestSupport {

    @Test
    public void quickTestScoresTheVoiceOnceThenAsksForVip() {
        Activity paper = paper("13800000021");
        Activity test = startQuickTest(paper);

        // Silence is not scored: the test asks to read aloud and starts the section again.
        retestQuietReading(test, 25000);

        // The cast also asserts that the last screen reached is the quick test's result screen.
        QuicklyTestResultActivity result = (QuicklyTestResultActivity) readSections(test);
        String score = ((TextView) result.findViewById(R.id.tv_score)).getText().toString();
        float value = Float.parseFloat(score);
        // Passing the score text as the message shows the value actually displayed when the range
        // check fails.
        assertTrue(score, value > 45 && value < 100);
        // The grade must be the rank text for the same parsed score, so score and grade come from
        // one value.
        assertEquals(ContentUtils.getRankTextByScore(value), ((TextView) result.findViewById(R.id.tv_grade)).getText().toString());

        result.findViewById(R.id.iv_close).performClick();
        closed(result);
        idle();
        // The same user starting a second quick test gets the VIP dialog instead of a new test,
        // which is the one-time gate.
        paper.findViewById(R.id.tv_quickly_test).performClick();
        idle();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof VipDialog && vip.isShowing());
        assertEquals("开通会员可享受无限快速测试以及其他特权", ((TextView) vip.findViewById(R.id.tv_subtitle)).getText().toString());
    }

    /** The first part read aloud does not count for the second: read in silence, it is asked to be read aloud. */
    @Test
    public void silenceInTheSecondPartIsAskedToBeReadAloud() {
        Activity test = startQuickTest(paper("13800000022"));

        read();
        clock(61000);
        // After 61 s of reading the first part, tapping the record control stops it, and the
        // submit button must then be visible.
        test.findViewById(R.id.wv_record).performClick();
        assertTrue(shown(test, R.id.iv_submit));

        retestQuietReading(test, 15000);
    }

    private Activity paper(String phone) {
        // Set before the main screen is built, so the app sees the switch turned on when it
        // fetches its parameters.
        server.state().params().put("quickly_test_switch", "on");
        register(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_to_test).performClick();
        return next(main);
    }

    private Activity startQuickTest(Activity paper) {
        paper.findViewById(R.id.tv_quickly_test).performClick();
        Activity prepare = next(paper);
        // Moves the clock 3.1 s so the prepare screen hands over to the test screen.
        clock(3100);
        Activity test = next(prepare);
        // The prepare screen must finish once it has started the test.
        closed(prepare);
        return test;
    }
}
