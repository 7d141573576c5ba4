/*
 * Robolectric tests of the charts of initials, finals and tones, and of the detail page for the
 * initial "x". The page helper finds a fragment's view by its class, and icon reads the resource
 * an ImageView's drawable came from, so tests can tell playing from paused by resource id. A guest
 * who taps any chart cell is sent to AccountActivity. A registered user on the detail page gets a
 * description, a sound that plays by itself, a recording saved as temp.mp3, and a video from the
 * local server. The last three tests rebuild the detail activity from the intent that initialX
 * captures, to check pausing and what happens when the page is left.
 */
package com.jalviza.pth.ui.practice;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalviza.pth.R;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.practice.view.PracticeShengDetailFragment;
import com.jalviza.pth.ui.practice.view.PracticeShengFragment;
import com.jalviza.pth.ui.practice.view.PracticeToneFragment;
import com.jalviza.pth.ui.practice.view.PracticeYunFragment;
import com.jalviza.pth.ui.practice.view.SYMPracticeActivity;
import com.jalviza.pth.ui.practice.view.SYMPracticeDetailsActivity;
import com.jalviza.pth.ui.profile.view.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SymPracticeTest extends PracticeTestSupport {

    /** The view of the pager's fragment of the given class. */
    private static View page(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Only fragments now added to the support manager are searched, and the first one of the
        // class wins. If none matches, an AssertionError naming the class fails the test.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private static int icon(View root, int id) {
        // getCreatedFromResId gives the resource id the ImageView's drawable was made from, so
        // icons are compared by id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A guest sees the chart of finals and tones; picking one asks to log in. */
    @Test
    public void chartOfFinalsAndTones() {
        MainActivity main = practiceTab();
        click(main, R.id.ll_ym);
        SYMPracticeActivity sym = next(main, SYMPracticeActivity.class);
        // Entering from ll_ym opens the pager at item 1, the finals page.
        assertEquals(1, ((ViewPager) sym.findViewById(R.id.vp_container)).getCurrentItem());
        RecyclerView groups = page(sym, PracticeYunFragment.class).findViewById(R.id.rv_show);
        // The finals chart has 8 groups, each row holding its own rv_word grid of cells.
        assertEquals(8, groups.getAdapter().getItemCount());
        assertEquals("前鼻韵母", text(row(groups, 4), R.id.tv_title));
        RecyclerView finals = row(groups, 1).findViewById(R.id.rv_word);
        // The eighth cell of group 1 is checked by text and then tapped as a guest.
        assertEquals("-i(前)", text(row(finals, 7), R.id.tv_word));
        click(row(finals, 7));
        next(sym, AccountActivity.class);

        // Switches to the tone tab so that its fragment, and the tv_tone3 cell, are shown.
        click(sym, R.id.tv_tone);
        click(page(sym, PracticeToneFragment.class).findViewById(R.id.tv_tone3));
        next(sym, AccountActivity.class);
    }

    /** One initial in detail: its description, its sound, the user's recording and the video. */
    @Test
    public void oneInitialInDetail() {
        register("13800000041");
        // Every media source lasts 2000 ms in this test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainActivity main = practiceTab();
        click(main, R.id.ll_sm);
        SYMPracticeActivity sym = next(main, SYMPracticeActivity.class);
        RecyclerView groups = page(sym, PracticeShengFragment.class).findViewById(R.id.rv_show);
        assertEquals("舌面音", text(row(groups, 8), R.id.tv_title));
        // The third cell of group 9 in the initials chart is the one that opens "x".
        click(row(row(groups, 9).findViewById(R.id.rv_word), 2));
        SYMPracticeDetailsActivity details = next(sym, SYMPracticeDetailsActivity.class);
        View sheng = page(details, PracticeShengDetailFragment.class);
        assertEquals("x", text(sheng, R.id.tv_show_word));
        assertTrue(text(sheng, R.id.tv_des).contains("舌面清擦音"));

        advance(300);       // the sound plays by itself
        // The pause icon means the sound is playing.
        assertEquals(R.mipmap.talks_case_pause, icon(sheng, R.id.iv_correct_pron));

        File recording = new File(FileTools.getBasePath(), "temp.mp3");
        // Deleting the file first means a nonzero length below can only come from this recording.
        recording.delete();
        speak();
        click(sheng.findViewById(R.id.iv_record));
        assertEquals("开始录音", toast());
        // Real time passes between the two taps so the recorder has time to write data.
        sleep(800);
        click(sheng.findViewById(R.id.iv_record));
        assertTrue(recording.length() > 0);
        // Playing the user's recording also switches its icon to pause.
        click(sheng.findViewById(R.id.cv_vs_pron));
        assertEquals(R.mipmap.talks_case_pause, icon(sheng, R.id.iv_vs_pron_u));

        click(sheng.findViewById(R.id.play_video));
        VideoView video = sheng.findViewById(R.id.video_view);
        assertTrue(video.isShown());
        // The video address is the local server's url followed by testMaterials_new/s_x.mp4.
        assertEquals(server.url() + "testMaterials_new/s_x.mp4", shadowOf(video).getVideoURIString());
    }

    /** The intent that opens the initial "x" in detail, from the chart of initials. */
    private Intent initialX() {
        MainActivity main = practiceTab();
        click(main, R.id.ll_sm);
        SYMPracticeActivity sym = next(main, SYMPracticeActivity.class);
        RecyclerView groups = page(sym, PracticeShengFragment.class).findViewById(R.id.rv_show);
        click(row(row(groups, 9).findViewById(R.id.rv_word), 2));
        // The intent is returned rather than started, so each test can build the detail activity
        // itself.
        return shadowOf(sym).getNextStartedActivity();
    }

    /** Tapping the sound while it plays pauses it; the next tap goes on. */
    @Test
    public void theSoundPausesAndGoesOn() {
        register("13800000043");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Building from the captured intent gives the same detail page as tapping the chart.
        SYMPracticeDetailsActivity details = Robolectric.buildActivity(SYMPracticeDetailsActivity.class, initialX())
                .setup().get();
        View sheng = page(details, PracticeShengDetailFragment.class);
        advance(300);       // the sound plays by itself
        click(sheng.findViewById(R.id.cv_correct_pron));
        // After the first tap the icon is play_n, so the sound is paused. After the second it is
        // pause again, so the sound goes on.
        assertEquals(R.mipmap.talks_case_play_n, icon(sheng, R.id.iv_correct_pron));
        click(sheng.findViewById(R.id.cv_correct_pron));
        assertEquals(R.mipmap.talks_case_pause, icon(sheng, R.id.iv_correct_pron));
    }

    /** Leaving the page before its sound starts by itself: no sound plays afterwards. */
    @Test
    public void leavingBeforeTheSoundStarts() {
        register("13800000042");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<SYMPracticeDetailsActivity> details =
                Robolectric.buildActivity(SYMPracticeDetailsActivity.class, initialX()).setup();
        // The fragment is kept as an object, since its view is gone once the activity is
        // destroyed. If several match, the last one is kept.
        Object sheng = null;
        for (Fragment fragment : details.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PracticeShengDetailFragment) {
                sheng = fragment;
            }
        }
        click(details.get(), R.id.iv_close);
        // The page is closed and destroyed before the 300 ms after which the other tests find the
        // sound playing.
        details.pause().stop().destroy();
        advance(300);
        // Reads the fragment's mp3Player field through the field helper. A null mediaPlayer means
        // no player was created after the page was left.
        assertNull(((Mp3Player) field(sheng, "mp3Player")).mediaPlayer);
    }

    /** Leaving the page after its sound has played to the end leaves no player timer running. */
    @Test
    public void leavingAfterTheSoundEnded() {
        register("13800000044");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Timer threads that already exist are recorded so that only new ones are held against the
        // page.
        Set<Thread> before = timerThreads();
        ActivityController<SYMPracticeDetailsActivity> details =
                Robolectric.buildActivity(SYMPracticeDetailsActivity.class, initialX()).setup();
        View sheng = page(details.get(), PracticeShengDetailFragment.class);
        advance(300);       // the sound plays by itself
        // 2500 ms is more than the 2000 ms clip, so the sound has ended, as the play_n icon
        // confirms.
        advance(2500);
        assertEquals(R.mipmap.talks_case_play_n, icon(sheng, R.id.iv_correct_pron));
        click(details.get(), R.id.iv_close);
        details.pause().stop().destroy();
        // Waits until every timer thread still running was already there before the page opened.
        waitFor(() -> before.containsAll(timerThreads()));
    }
}
