/*
 * A member's path through a difficult-sound drill, reached from the study tab. It browses the
 * drill without pinyin and plays its clip. It is turned away from the scored test while not a
 * member, then takes it once made one. It then checks the stored special record and the new
 * average on the list row it came from.
 */
package com.jalviza.pth.ui.practice;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.constant.AppConfig;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.practice.view.PandaPracticeActivity;
import com.jalviza.pth.ui.practice.view.XsSingleTestActivity;
import com.jalviza.pth.ui.practice.view.XsSingleTestResultActivity;
import com.jalviza.pth.ui.test.view.DifficultPointsActivity;
import com.jalviza.pth.view.dialog.VipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DifficultPracticeTest extends PracticeTestSupport {

    /** A difficult-sound drill from the study tab; members test it and the list shows the new average. */
    @Test
    public void drillAndTest() {
        String phone = "13800000051";
        // The uuid is what the fake server files this user's special records under.
        String uuid = register(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_main_tab_study);
        click(main, R.id.rl_difficult);
        DifficultPointsActivity points = next(main, DifficultPointsActivity.class);
        RecyclerView rows = points.findViewById(R.id.rv_practice);
        assertEquals("鼻音与边音", text(row(rows, 1), R.id.tv_title));
        // "_" is what the row shows before any score exists.
        assertEquals("_", text(row(rows, 1), R.id.tv_ava_score));
        click(row(rows, 1));
        PandaPracticeActivity drill = next(points, PandaPracticeActivity.class);
        assertEquals("鼻音与边音", text(drill, R.id.tv_title));
        click(drill, R.id.ll_setting);
        click(drill, R.id.ll_setting_pinyin);
        // With pinyin off, the first word appears in the no-pinyin grid.
        assertEquals("能力", text(row(drill.findViewById(R.id.rv_word_no_pinyin), 0), R.id.tv_word));

        String clip = AppConfig.practiceFile + "special_term_2.mp3";
        // A file left at this path is removed first. playable then gives the clip 9 s, which the
        // total-time label must show as 00:09.
        new File(clip).delete();
        playable(clip, 9000);
        click(drill, R.id.iv_pause);
        waitFor(() -> "00:09".equals(text(drill, R.id.tv_total_time)));
        // Pauses the clip again before the test button is used.
        click(drill, R.id.iv_pause);

        // G3: the evaluated test is for members only.
        click(drill, R.id.ll_test);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipDialog);
        assertEquals("单项测试仅限会员使用", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        // Dismissed so the next tap opens a fresh screen, not a dialog on top of this one.
        dialog.dismiss();

        vip(phone);
        // After becoming a member, every clip without its own length plays for one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(drill, R.id.ll_test);
        XsSingleTestActivity test = openXsTest(drill);
        assertEquals("鼻音与边音", text(test, R.id.tv_title));
        // The recorder hears a tone from now on, so the test has a reading to score.
        speak();
        // 21 s of reading on the app's clock before the wave is tapped to submit.
        readAndSubmit(test, 21000);
        // The result screen starts after delayed steps, so the clock must run on while waiting.
        waitAdvancing(() -> shadowOf(test).peekNextStartedActivity() != null);
        XsSingleTestResultActivity result = next(test, XsSingleTestResultActivity.class);
        assertEquals("鼻音与边音", text(result, R.id.tv_term));
        waitFor(() -> !server.state().specials(uuid).isEmpty());
        String score = text(result, R.id.tv_score);
        // Type 44 and number 1 match the drill opened from row 1.
        assertEquals(44, server.state().specials(uuid).get(0).type);
        assertEquals(1, server.state().specials(uuid).get(0).no);
        // The list screen is still open, and its row 1 picks up the same score as the result
        // screen.
        waitFor(() -> score.equals(text(row(rows, 1), R.id.tv_ava_score)));
    }
}
