package com.jalviza.pth.ui.practice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalviza.pth.AppTestSupport;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.model.profile.RegisterResult;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.practice.view.SinglePracticeActivity;
import com.jalviza.pth.ui.practice.view.XsSingleTestActivity;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the practice-area job tests: a registered user, the practice tab, the next screen. */
public abstract class PracticeTestSupport extends AppTestSupport {

    private static final int NOTICE_MS = 3000;

    /** Registers a new user through the app's own request and keeps it logged in as the app does. */
    protected String register(String phone) {
        RegisterResult result = NetWorkManager.getRequest()
                .register("device", phone, "777702", "2021201", System.currentTimeMillis(), "").blockingFirst();
        assertEquals(0, result.getErrorCode());
        BaseSettingSp.getInstance().setUserStatus(result.getData());
        return result.getData().getUuid();
    }

    /** Makes the registered user a member on the server (test code only) and lets the app fetch it. */
    protected void vip(String phone) {
        server.state().setVip(phone, 661, 0);
        ProfileUtils.getUser();
        waitFor(() -> BaseSettingSp.getInstance().isVip());
    }

    /** Opens a single-practice list from the practice tab, waits for the server's average on a row and opens it. */
    protected SinglePracticeActivity openSet(int entry, Class<? extends Activity> listClass, int row, String average) {
        MainActivity main = practiceTab();
        click(main, entry);
        Activity list = next(main, listClass);
        RecyclerView rows = list.findViewById(R.id.rv_practice);
        waitFor(() -> average.equals(text(row(rows, row), R.id.tv_ava_score)));
        click(row(rows, row));
        return next(list, SinglePracticeActivity.class);
    }

    /** The launcher with its practice tab shown. */
    protected MainActivity practiceTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_main_tab_practice);
        return main;
    }

    /** Opens the screen the given activity started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps a view the user can see. */
    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView().findViewById(id));
    }

    protected static void click(View view) {
        assertTrue("not on screen: " + view, view.isShown());
        view.performClick();
        idle();
    }

    /** The text of the app's custom toast (ToastUtils). */
    protected static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_toast);
    }

    /** Lets MediaPlayer prepare the given file or URL as a clip of the given length. */
    protected static void playable(String path, int ms) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /** Lays the list out (Robolectric draws no frames) and returns its row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 20000));
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Moves the app's clock on, running what falls due (timers, delayed posts, player events). */
    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Like waitFor, but the app's clock moves on 100 ms per round. */
    protected static void waitAdvancing(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            advance(100);
            sleep(50);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * Opens the SingSound test screen and waits until its engine is created and holds the server's
     * warrant. Its start notice lasts NOTICE_MS: each frame of the slide-in animation moves the
     * app's clock on, and a 1 s notice could end before the warrant has arrived.
     */
    protected static XsSingleTestActivity openXsTest(Activity from) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + from.getPackageName() + "/"
                + R.raw.start_test_notice), new ShadowMediaPlayer.MediaInfo(NOTICE_MS, 0));
        XsSingleTestActivity test = next(from, XsSingleTestActivity.class);
        waitFor(() -> field(test, "mEngine") != null && field(field(test, "mEngine"), "warrantId") != null);
        return test;
    }

    /** Reads aloud on a test screen for the given time on the app's clock, then taps the wave to submit. */
    protected static void readAndSubmit(Activity test, long appMs) {
        advance(NOTICE_MS + 300);   // the notice ends; 200 ms later the countdown and the recording start
        sleep(1500);            // the user reads
        idle();
        advance(appMs);
        click(test, R.id.wv_record);
    }

    /** A reader's voice for the recorder: a tone whose loudness changes every 120 ms. */
    protected static void speak() {
        int[] samples = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, samples[0]++) {
                    int amplitude = (samples[0] / 1920) % 3 == 2 ? 2500 : 9000;
                    data[offset + i] = (short) (amplitude * Math.sin(samples[0] * 0.2));
                }
                return size;
            }
        });
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
