/*
 * Three tests of a paper's study screen. The first browses the characters without pinyin, plays
 * the reference clip and jumps to the essay page. It then sets the text size, closes the settings
 * and opens the mock test. The second keeps a user with no free tests out of the mock test. The
 * third checks that the player's timer thread ends when the screen is destroyed.
 */
package com.jalviza.pth.ui.practice;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.constant.AppConfig;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.practice.view.PracticeActivity;
import com.jalviza.pth.ui.test.view.PaperShowActivity;
import com.jalviza.pth.view.dialog.VipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest extends PracticeTestSupport {

    /** A paper's characters and essay, reference audio from the server, the mock-test entry. */
    @Test
    public void studyOnePaper() {
        register("13800000002");
        MainActivity main = practiceTab();
        RecyclerView rows = main.findViewById(R.id.rv_practice);
        // Rows arrive from the server; tapping before they exist would find no row.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        click(row(rows, 1));
        PracticeActivity practice = next(main, PracticeActivity.class);

        click(practice, R.id.ll_setting);
        // The pinyin toggle lives in the settings menu, so the menu is opened first.
        click(practice, R.id.ll_setting_pinyin);
        ViewPager pager = practice.findViewById(R.id.vp_content);
        // Page 0 of the pager holds the hundred characters.
        RecyclerView grid = pager.getChildAt(0).findViewById(R.id.rv_word_no_pinyin);
        assertEquals(100, grid.getAdapter().getItemCount());
        assertEquals("希", text(row(grid, 0), R.id.tv_word));

        String clip = AppConfig.practiceFile + "character_1.mp3";
        // A file left from an earlier run is removed, so the length check below means this run's
        // play wrote it.
        new File(clip).delete();
        // 65000 ms is shown as 01:05 once the player has prepared the clip.
        playable(clip, 65000);
        click(practice, R.id.iv_pause);
        waitFor(() -> "01:05".equals(text(practice, R.id.tv_total_time)));
        // After playing, the clip exists at its local path with content.
        assertTrue(new File(clip).length() > 0);

        click(practice, R.id.tv_article_title);
        // The essay is page 2, the third page.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("奶奶的菜园", text(pager.getChildAt(2), R.id.tv_title));

        click(practice, R.id.ll_setting_text_size);
        // One tap on text size stores size type 1.
        assertEquals(1, BaseSettingSp.getInstance().getSizeType());
        click(practice, R.id.ll_setting);
        // A second tap on settings closes the menu, and its icon goes back to the closed image.
        assertEquals(R.mipmap.setting_more_n, shadowOf(((ImageView) practice.findViewById(R.id.iv_setting)).getDrawable()).getCreatedFromResId());

        click(practice, R.id.ll_test);
        // The mock test opens on the paper from row 1.
        assertEquals(1, next(practice, PaperShowActivity.class).getIntent().getIntExtra("currentPaperPos", -1));
    }

    /** G1: a non-VIP user without free tests is sent to the VIP offer instead of the mock test. */
    @Test
    public void mockTestNeedsFreeTestsOrVip() {
        // With no free tests given to new users, this user has none.
        server.state().params().put("test_times", "0");
        register("13800000003");
        MainActivity main = practiceTab();
        RecyclerView rows = main.findViewById(R.id.rv_practice);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        click(row(rows, 0));
        PracticeActivity practice = next(main, PracticeActivity.class);
        click(practice, R.id.ll_test);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        // The paper screen starts nothing, so the VIP offer is the only way on.
        assertEquals(null, shadowOf(practice).getNextStartedActivity());
    }

    /** Leaving the paper after its audio has played ends the player's timer thread with it. */
    @Test
    public void leavingThePaperEndsItsPlayerTimer() {
        register("13800000004");
        MainActivity main = practiceTab();
        RecyclerView rows = main.findViewById(R.id.rv_practice);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        click(row(rows, 1));
        // Taken before the paper screen exists, so any timer thread it starts is new.
        Set<Thread> before = timerThreads();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built through a controller so the screen can be paused, stopped and destroyed below.
        ActivityController<PracticeActivity> practice = Robolectric.buildActivity(PracticeActivity.class, intent).setup();
        playable(AppConfig.practiceFile + "character_1.mp3", 65000);
        click(practice.get(), R.id.iv_pause);
        waitFor(() -> "01:05".equals(text(practice.get(), R.id.tv_total_time)));
        practice.pause().stop().destroy();
        // Passes once every timer thread alive is one from before, meaning the player's thread has
        // ended.
        waitFor(() -> before.containsAll(timerThreads()));
    }
}
