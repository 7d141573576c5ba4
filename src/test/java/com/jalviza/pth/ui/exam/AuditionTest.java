/*
 * Covers both outcomes of the sound check. A normal voice passes into the exam screen; a soft
 * voice fails twice and ends at the preparation screen. The timing comes from sample() and the
 * helpers of ExamTestSupport.
 */
package com.jalviza.pth.ui.exam;

import android.app.Dialog;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.ui.exam.view.AuditionActivity;
import com.jalviza.pth.ui.exam.view.ExamCheckInfoActivity;
import com.jalviza.pth.ui.exam.view.ExamPreparationActivity;
import com.jalviza.pth.ui.exam.view.XsExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AuditionTest extends ExamTestSupport {

    @Test
    public void aLoudEnoughVoicePassesTheSoundCheckIntoTheExam() {
        AuditionActivity audition = soundCheck();
        String nick = server.state().user(PHONE).nickName;
        // The prompt is built from the server's nickname for PHONE and a fixed candidate number.
        assertEquals("我叫" + nick + "，我的准考证号是2020210399432", text(audition, R.id.tv_content));
        assertEquals("试音结束，点击“确定”按钮继续考试！", sample());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        next(audition, XsExamActivity.class);
    }

    @Test
    public void aVoiceTooQuietTwiceEndsTheExamBackAtThePreparation() {
        // The level is set before the room opens, so every recording samples it.
        speak(SOFT);
        AuditionActivity audition = soundCheck();
        assertEquals("试音不成功,需要再次试音", sample());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        // Confirming asks for a retry; the second round fails too and shows the exam-end dialog.
        sleep(500);
        advance(20000);
        assertEquals("考试结束。点击\"确定\"按钮返回登录界面", title());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        next(audition, ExamPreparationActivity.class);
    }

    private AuditionActivity soundCheck() {
        ExamCheckInfoActivity check = enterExamRoom(false);
        click(check.findViewById(R.id.tv_enter));
        return next(check, AuditionActivity.class);
    }

    /** The two prompts play, then 20 s of recording are sampled every 100 ms. */
    private static String sample() {
        // 3.5 s of clock covers the prompts, and the real sleep lets work from other threads
        // arrive before the 20 s recording window.
        advance(3500);
        sleep(500);
        advance(20000);
        return title();
    }

    private static String title() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is closed, so a stale title never matches.
        return dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString() : null;
    }
}
