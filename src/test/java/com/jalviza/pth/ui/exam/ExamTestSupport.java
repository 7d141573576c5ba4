package com.jalviza.pth.ui.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalviza.pth.AppTestSupport;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.ui.exam.view.AuditionActivity;
import com.jalviza.pth.ui.exam.view.ExamCheckInfoActivity;
import com.jalviza.pth.ui.exam.view.ExamInputNumberActivity;
import com.jalviza.pth.ui.exam.view.ExamPreparationActivity;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.profile.view.AccountActivity;
import com.jalviza.pth.ui.test.view.PaperShowActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.IntUnaryOperator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the exam-room and iFlytek jobs: every bundled clip plays for one second, the microphone
 * hears a square wave of a chosen amplitude, and a new user registers as the app leads one to.
 */
public abstract class ExamTestSupport extends AppTestSupport {

    /** 20*log10(3000) = 69.5 dB: above the sound check's 56 dB. */
    protected static final int LOUD = 3000;
    /** 20*log10(400) = 52 dB: a reading level the engines score 80 per syllable. */
    protected static final int SOFT = 400;

    protected static final String PHONE = "13800001234";

    /** What the current recording has yet to hear of a reading of a set length (0 for a voice that goes on). */
    protected static volatile int unheard;
    /** The room's first screens, open under the exam until it ends. */
    protected ExamPreparationActivity preparation;
    protected ExamInputNumberActivity number;

    @Before
    public void clipsAndMicrophone() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        speak(LOUD);
    }

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    /** The microphone hears a square wave of this amplitude from now on. */
    protected static void speak(int amplitude) {
        unheard = 0;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) ((i / 20) % 2 == 0 ? amplitude : -amplitude);
                }
                return size;
            }
        });
    }

    /**
     * From now on each recording hears this many samples of a square wave, its amplitude chosen
     * by the sample's position, then nothing.
     */
    protected static void speak(IntUnaryOperator amplitudeAt, int samples) {
        Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources = new WeakHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> sources.computeIfAbsent(record, r -> {
            unheard = samples;
            return new ShadowAudioRecord.AudioRecordSource() {
                private int at;

                @Override
                public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                    int n = Math.min(size, samples - at);
                    for (int i = 0; i < n; i++, at++) {
                        int amplitude = amplitudeAt.applyAsInt(at);
                        data[offset + i] = (short) ((at / 20) % 2 == 0 ? amplitude : -amplitude);
                    }
                    unheard = samples - at;
                    return n;
                }
            };
        }));
    }

    /** The launcher with the online parameters loaded. */
    protected MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !ParamTools.paramList.isEmpty());
        return main;
    }

    /** The test tab's "start test" opens the chosen paper. */
    protected PaperShowActivity openPaper(MainActivity main) {
        click(main.findViewById(R.id.rl_to_test));
        return next(main, PaperShowActivity.class);
    }

    /** A logged-in user picks the paper at this position (0-based) on the test tab. */
    protected static void choosePaper(MainActivity main, int position) {
        advance(600);   // the papers' list reaches the test tab half a second after start
        click(main.findViewById(R.id.ll_paper));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup wheel = dialog.findViewById(R.id.paper_wheel_view);
        click(((ViewGroup) wheel.getChildAt(0)).getChildAt(position + 2));
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals(position, BaseSettingSp.getInstance().getCurrentChosePaper());
    }

    /** A guest taps start on a paper, registers with a phone number and a password. */
    protected void register(PaperShowActivity paper) {
        click(paper.findViewById(R.id.tv_start_test));
        AccountActivity account = next(paper, AccountActivity.class);
        ((TextView) account.findViewById(R.id.et_login_phone)).setText(PHONE);
        click(account.findViewById(R.id.tv_login_phone_btn));
        waitFor(() -> account.findViewById(R.id.et_register_pwd) != null);
        ((TextView) account.findViewById(R.id.et_register_pwd)).setText("abc12345");
        click(account.findViewById(R.id.tv_register_pwd_btn));
        waitFor(() -> BaseSettingSp.getInstance().isLogin() && account.isFinishing());
    }

    /**
     * A new user (then made a member if vip, with this many free tests left) switches a paper to
     * exam mode and starts it.
     */
    protected ExamPreparationActivity openExamRoom(boolean vip, int testCount) {
        server.state().params().put("exam_mode_switch", "on");
        MainActivity main = launch();
        register(openPaper(main));
        if (vip) {
            server.state().setVip(PHONE, 661, 0);
        }
        server.state().setTestCount(PHONE, testCount);
        PaperShowActivity paper = openPaper(main);
        // Opening a paper renews the session, which reloads the user.
        waitFor(() -> BaseSettingSp.getInstance().isVip() == vip
                && BaseSettingSp.getInstance().getUserEntity().getTestCount() == testCount);
        click(paper.findViewById(R.id.iv_switch));
        click(paper.findViewById(R.id.tv_start_test));
        return next(paper, ExamPreparationActivity.class);
    }

    /** On through the preparation and the number screen to the candidate's details. */
    protected ExamCheckInfoActivity enterExamRoom(boolean vip) {
        preparation = openExamRoom(vip, 1);
        click(preparation.findViewById(R.id.tv_next));
        number = next(preparation, ExamInputNumberActivity.class);
        click(number.findViewById(R.id.tv_enter));
        return next(number, ExamCheckInfoActivity.class);
    }

    /**
     * From the room through a loud sound check to the exam screen the app picks, where the user
     * then reads softly.
     */
    protected <T extends Activity> T passSoundCheck(Class<T> exam, boolean vip) {
        ExamCheckInfoActivity check = enterExamRoom(vip);
        click(check.findViewById(R.id.tv_enter));
        AuditionActivity audition = next(check, AuditionActivity.class);
        advance(3500);
        sleep(500);
        advance(20000);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        speak(SOFT);
        return next(audition, exam);
    }

    /**
     * One exam section: the lead-in sound, about a second of reading, the clock run on to the
     * section's shortest time, then "next"; returns once the screen has moved on.
     */
    protected static void readExamSection(Activity exam, int seconds, BooleanSupplier movedOn) {
        advance(2500);
        sleep(1000);
        waitFor(() -> unheard == 0);
        advance(seconds * 1000L);
        click(exam.findViewById(R.id.ll_next));
        waitAdvancing(movedOn);
    }

    /** Like waitFor, but lets the main looper's clock run on as well (delayed steps). */
    protected static void waitAdvancing(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            advance(100);
            sleep(50);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Gives answers from other threads time to arrive where nothing on screen tells of them. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            idle();
            sleep(100);
        }
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** Lets the main looper's clock run on by this much. */
    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
