package com.jalviza.pth.ui.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviza.pth.AppTestSupport;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.tools.DeviceUtils;
import com.jalviza.pth.model.profile.RegisterResult;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start of the mock-test jobs: sounds that play, a voice at the microphone, a registered user. */
public abstract class MockTestSupport extends AppTestSupport {

    private static final int VOICE_SAMPLES = 16000;

    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    /** Loudness of the voice at the microphone (0 = silence). */
    protected volatile float voice = 1f;
    /** Samples the current recording has taken from the microphone. */
    protected volatile int heard;

    @Before
    public void voiceAndSounds() throws Exception {
        // ButterKnife re-enables clicks from the main looper, whose queue an earlier test may have
        // left with that message still in it.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Every recording hears the same second of reading: a tone whose loudness rises and falls
        // four times (louder and quieter syllables), then silence.
        Map<Object, ShadowAudioRecord.AudioRecordSource> sources = new WeakHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> sources.computeIfAbsent(record, r -> {
            heard = 0;
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                    int n = Math.min(size, VOICE_SAMPLES - heard);
                    for (int i = 0; i < n; i++, heard++) {
                        double level = voice * (0.6 + 0.4 * Math.sin(2 * Math.PI * 4 * heard / VOICE_SAMPLES));
                        data[offset + i] = (short) (9000 * level * Math.sin(2 * Math.PI * 220 * heard / 16000.0));
                    }
                    return n;
                }
            };
        }));
    }

    /** Registers a new user through the app's own register request and stores it as the app does. */
    protected void register(String phone) {
        RegisterResult r = NetWorkManager.getRequest().register(DeviceUtils.getInstance().getDeviceId(), phone,
                "777702", "2021201", System.currentTimeMillis(), "").blockingFirst();
        BaseSettingSp.getInstance().setUserStatus(r.getData());
    }

    /** Lets the clock run until the microphone has heard the whole reading. */
    protected void read() {
        heard = 0;
        runUntil(() -> heard >= VOICE_SAMPLES);
    }

    /**
     * From the test tab: the current paper, the three read sections, then the speech step spoken
     * to its end or skipped. Returns the result screen.
     */
    protected Activity takeFullTest(Activity main, boolean speak) {
        Activity choose = readSections(openFullTest(main));
        choose.findViewById(speak ? R.id.tv_start_pro : R.id.tv_jump).performClick();
        Activity after = next(choose);
        closed(choose);
        if (!speak) {
            return after;
        }
        clock(181000);
        Activity result = next(after);
        closed(after);
        return result;
    }

    /** From the test tab: the current paper's full test, past its preparation screen. */
    protected Activity openFullTest(Activity main) {
        main.findViewById(R.id.rl_to_test).performClick();
        Activity paper = next(main);
        paper.findViewById(R.id.tv_start_test).performClick();
        Activity prepare = next(paper);
        closed(paper);
        clock(3100);
        Activity test = next(prepare);
        closed(prepare);
        return test;
    }

    /**
     * Reads the first section in silence and submits it on the wave after the given time, then
     * takes the retest that the "read aloud" dialog offers: the wave is there to submit it with.
     */
    protected void retestQuietReading(Activity test, long ms) {
        voice = 0;
        read();
        clock(ms);
        test.findViewById(R.id.wv_record).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog quiet = ShadowDialog.getLatestDialog();
        assertEquals("请大声朗读内容", ((TextView) quiet.findViewById(R.id.tv_title)).getText().toString());
        quiet.findViewById(R.id.tv_right).performClick();
        voice = 1;
        assertTrue(shown(test, R.id.wv_record));
    }

    /** Reads the three sections of a test screen, each submitted on the wave after a minute. */
    protected Activity readSections(Activity test) {
        for (int section = 0; section < 3; section++) {
            read();
            clock(61000);
            test.findViewById(R.id.wv_record).performClick();
            assertTrue(shown(test, R.id.iv_submit));
            waitFor(() -> !shown(test, R.id.tv_record));
        }
        runUntil(test::isFinishing);
        Activity after = next(test);
        closed(test);
        return after;
    }

    /** Starts the activity the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from, intent != null);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Takes a finished activity through the rest of its life, as the system would. */
    protected void closed(Activity activity) {
        assertTrue(activity.isFinishing());
        controllers.remove(activity).pause().stop().destroy();
    }

    /** Lets the clock run (timers, sounds) in 100 ms steps until the condition holds, at most 300 steps. */
    protected static void runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            clock(100);
            sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static void clock(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static int imageRes(Activity a, int id) {
        android.graphics.drawable.Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }
}
