/*
 * Two runs of the SingSound exam for a non-member. The first test refuses an early "next" once,
 * reads every section, and checks the section scores and the spent free test. It also checks that
 * the room's earlier screens are finished. The second test makes the last syllables of each
 * reading silent, then closes the talk screen instead of submitting it. Both rely on
 * readExamSection waiting until the square-wave source has played out.
 */
package com.jalviza.pth.ui.exam;

import android.app.Dialog;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.ui.exam.view.ExamFreeActivity;
import com.jalviza.pth.ui.exam.view.XsExamActivity;
import com.jalviza.pth.ui.test.view.XsTestResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XsExamTest extends ExamTestSupport {

    @Test
    public void theExamIsSatSectionBySectionAndEndsInTheResultOfTheReading() {
        XsExamActivity exam = passSoundCheck(XsExamActivity.class, false);
        // The candidate number comes through from the number screen to the exam header.
        assertEquals("准考号:2020210399432", text(exam, R.id.tv_exam_number));
        // Lets background answers arrive before the first section's timing starts.
        settle();

        // "Next" before the section's shortest time is refused once, and the section starts again.
        advance(2500);
        sleep(300);
        // Runs the same 2.5 s lead-in as readExamSection, but only 10 s of clock instead of 35 s,
        // so "next" comes before the section's shortest time.
        advance(10000);
        click(exam.findViewById(R.id.ll_next));
        Dialog early = ShadowDialog.getLatestDialog();
        assertEquals("请读完所有内容后提交", ((TextView) early.findViewById(R.id.tv_title)).getText().toString());
        // Closing the refusal restarts the section, so the next readExamSection begins again from
        // the lead-in sound.
        click(early.findViewById(R.id.tv_right));
        readExamSection(exam, 35, () -> text(exam, R.id.tv_audition).startsWith("二、"));
        readExamSection(exam, 20, () -> text(exam, R.id.tv_audition).startsWith("三、"));
        readExamSection(exam, 60, exam::isFinishing);

        ExamFreeActivity free = next(exam, ExamFreeActivity.class);
        // The talk screen shows the first topic of the bundled material.
        assertEquals(MaterialUtils.getBaseData(app).getTalks().get(0)[0], text(free, R.id.tv_speech1));
        advance(5000);
        click(free.findViewById(R.id.wv_record));
        XsTestResultActivity result = next(free, XsTestResultActivity.class);
        // Waits for the stored record so the scores below are final before the test reads them.
        waitFor(() -> server.state().records(server.state().user(PHONE).uuid).size() == 1);
        // Every syllable read at 52 dB scores 80: 8 + 16 + 80 * 0.93 * 0.3 + the talk's estimate.
        assertEquals("8.0分/10分", text(result, R.id.tv_word_score));
        assertEquals("16.0分/20分", text(result, R.id.tv_term_score));
        // 80 × 0.93 × 0.3 = 22.32, which the screen shows to one decimal as 22.3.
        assertEquals("22.3分/30分", text(result, R.id.tv_sentence_score));
        assertEquals("本次测评分数预估74.9分", text(result, R.id.tv_test_score));
        // A non-member's single free test is spent by the exam: 1 becomes 0.
        waitFor(() -> server.state().user(PHONE).testCount == 0);
        // The exam is over: nothing of the room is left under the result.
        assertTrue(free.isFinishing() && number.isFinishing() && preparation.isFinishing());
    }

    @Test
    public void silentSyllablesCountForTheirSectionAloneAndTheLastStepCloses() {
        // Starts from the same point as the first test; only the microphone differs from here on.
        XsExamActivity exam = passSoundCheck(XsExamActivity.class, false);
        // A second's reading of a hundred syllables whose last three stay silent; six are refused.
        speak(at -> at < 15520 ? SOFT : 0, 16000);
        readExamSection(exam, 35, () -> text(exam, R.id.tv_audition).startsWith("二、"));
        readExamSection(exam, 20, () -> text(exam, R.id.tv_audition).startsWith("三、"));
        readExamSection(exam, 60, exam::isFinishing);

        // Built through a controller rather than next() so the screen's lifecycle can be driven to
        // its end below.
        ActivityController<ExamFreeActivity> free =
                Robolectric.buildActivity(ExamFreeActivity.class, shadowOf(exam).getNextStartedActivity()).setup();
        click(free.get().findViewById(R.id.iv_close));
        assertTrue(free.get().isFinishing());
        // Closing from the talk screen leads to no result screen.
        assertNull(shadowOf(free.get()).getNextStartedActivity());
        free.pause().stop().destroy();  // as the system ends a finished screen: its recorder stops
    }
}
