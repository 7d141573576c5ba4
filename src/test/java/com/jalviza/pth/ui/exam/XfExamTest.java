/*
 * Runs a member through the exam with the iFlytek engine from the first screen to the stored
 * result. The engine type is set first, the loud sound check passes, and the three sections are
 * read softly. The free-talk screen then submits, and the test checks the result screen, the
 * record the server keeps and the member's test count.
 */
package com.jalviza.pth.ui.exam;

import android.view.View;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.ui.exam.view.ExamFreeActivity;
import com.jalviza.pth.ui.exam.view.XfExamActivity;
import com.jalviza.pth.ui.test.view.TestResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XfExamTest extends ExamTestSupport {

    @Test
    public void aMemberSitsTheExamWithTheIflytekEngineAndSeesItsResult() {
        // Set before passSoundCheck, whose next() fails unless the sound check leads to
        // XfExamActivity.
        BaseSettingSp.getInstance().setEvaType(2);
        XfExamActivity exam = passSoundCheck(XfExamActivity.class, true);

        // Each section moves on only when the heading changes to the next section's prefix, and
        // the last when the screen finishes; 35, 20 and 60 are the seconds the clock runs after
        // reading.
        readExamSection(exam, 35, () -> text(exam, R.id.tv_audition).startsWith("二、"));
        readExamSection(exam, 20, () -> text(exam, R.id.tv_audition).startsWith("三、"));
        readExamSection(exam, 60, exam::isFinishing);

        ExamFreeActivity free = next(exam, ExamFreeActivity.class);
        advance(5000);
        click(free.findViewById(R.id.wv_record));
        TestResultActivity result = next(free, TestResultActivity.class);
        // Every syllable read at 52 dB scores 80 (plus the engine's bonus); a member's result is open.
        assertEquals("本次测评分数预估84.2分", text(result, R.id.tv_test_score));
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_analysis_report_top).getVisibility());
        String uuid = server.state().user(PHONE).uuid;
        // The record is uploaded off the main thread, so the test polls for it before reading its
        // score.
        waitFor(() -> server.state().records(uuid).size() == 1);
        assertEquals(84.2, server.state().records(uuid).get(0).get("totalScore").getAsDouble(), 0.01);
        // enterExamRoom gave the user one test, and it is still there afterwards, so a member's
        // exam leaves the count as it was.
        assertEquals(1, server.state().user(PHONE).testCount);
    }
}
