/*
 * Robolectric tests of the test tab's paper flow. The first registers a user and opens the main
 * screen. It waits for the practice progress to load, then picks a paper from the wheel dialog and
 * confirms it. It then opens that paper and checks its title and first two topics against the base
 * material data. The second runs as a guest: every gated control opens the account screen, while
 * the paper itself still opens on the default first paper.
 */
package com.jalviza.pth.ui.test;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.profile.view.AccountActivity;
import com.jalviza.pth.ui.test.view.PaperShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opening the paper chosen on the test tab, and its login gates. */
@RunWith(RobolectricTestRunner.class)
public class PaperShowTest extends MockTestSupport {

    @Test
    public void chosenPaperOpensWithItsContent() {
        // A registered user is needed because the paper chooser is gated for guests, as the second
        // test shows.
        register("13800000011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The chooser lists the papers the practice tab loaded (LoadPracticeEvent, with its progress).
        waitFor(() -> "0/30".equals(text(main, R.id.tv_progress)));
        main.findViewById(R.id.ll_paper).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wheel's rows live in its first child, not in the wheel view itself.
        ViewGroup rows = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.paper_wheel_view)).getChildAt(0);
        // The 30 papers come with 4 more children, so 34 children means every paper row is
        // present.
        waitFor(() -> rows.getChildCount() == 30 + 4);
        // The child at index 6 is clicked. The title and talks checked below belong to index 4 of
        // the base data.
        rows.getChildAt(2 + 4).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Lets the confirm click's posted work run before the main screen's paper title is read.
        idle();
        assertEquals("真题测试卷五", text(main, R.id.tv_paper_title));

        main.findViewById(R.id.rl_to_test).performClick();
        // Builds the activity whose Intent the click left on the main screen's shadow.
        PaperShowActivity paper = next(main);
        assertEquals("真题测试卷五", text(paper, R.id.tv_top_title));
        String[] talks = MaterialUtils.getBaseData(app).getTalks().get(4);
        // The topic title is the first talk of the chosen paper prefixed with "1.", and the
        // subtitle below is the second talk prefixed with "2.".
        assertEquals("1." + talks[0], text(paper, R.id.tv_topic_title));
        assertEquals("2." + talks[1], text(paper, R.id.tv_topic_subtitle));
    }

    @Test
    public void guestMustLogInToChooseTestOrSeeRecords() {
        // No register call, so the app runs logged out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.ll_paper, R.id.rl_test_times, R.id.rl_recommend_friend}) {
            main.findViewById(id).performClick();
            idle();
            // getNextStartedActivity removes the Intent it returns, so each pass sees only the
            // start caused by its own click.
            assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Opening a paper is not gated; a guest gets the default first paper.
        main.findViewById(R.id.rl_to_test).performClick();
        Activity paper = next(main);
        assertEquals("真题测试卷一", text(paper, R.id.tv_top_title));
        // Both ways of starting a test from the paper screen send a guest to the account screen.
        for (int id : new int[]{R.id.tv_start_test, R.id.tv_quickly_test}) {
            paper.findViewById(id).performClick();
            idle();
            assertEquals(AccountActivity.class.getName(), shadowOf(paper).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
