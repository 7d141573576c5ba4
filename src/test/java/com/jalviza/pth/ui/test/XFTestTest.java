/*
 * Robolectric tests of the full test with evaluation type 2 set. takeTest() opens the current
 * paper, waits out the prepare screen and reads the three timed sections with readSection(). It
 * skips the propositional speech choice and returns the result screen. The tests check the
 * per-section and total scores, the marks on each term, the uploaded record on the mock server,
 * and total formatting under a comma-decimal locale. termsVoice lets a test change the voice just
 * before the terms section.
 */
package com.jalviza.pth.ui.test;

import android.view.View;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.ui.exam.ExamTestSupport;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.test.view.PaperShowActivity;
import com.jalviza.pth.ui.test.view.PropositionalSpeechChooseActivity;
import com.jalviza.pth.ui.test.view.TestPrepareActivity;
import com.jalviza.pth.ui.test.view.TestResultActivity;
import com.jalviza.pth.ui.test.view.XFTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.DecimalFormat;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XFTestTest extends ExamTestSupport {

    @Test
    public void theFullTestRunsThroughTheIflytekEngineIntoItsResult() {
        // Set before launch so the screens built afterwards read evaluation type 2.
        BaseSettingSp.getInstance().setEvaType(2);
        MainActivity main = launch();
        register(openPaper(main));
        choosePaper(main, 2);
        TestResultActivity result = takeTest(main, () -> { });
        // Every syllable read at 52 dB scores 80 (plus the engine's bonus) in each section.
        assertEquals("8.2分/10分", text(result, R.id.tv_word_score));
        assertEquals("16.4分/20分", text(result, R.id.tv_term_score));
        assertEquals("24.6分/30分", text(result, R.id.tv_sentence_score));
        assertEquals("35.0分/40分", text(result, R.id.tv_propositional_speech_score));
        // The total is the sum of the four sections: 8.2 + 16.4 + 24.6 + 35.0 = 84.2.
        assertEquals("本次测评分数预估84.2分", text(result, R.id.tv_test_score));
        String uuid = server.state().user(PHONE).uuid;
        // The record upload and the user's test count change asynchronously, so the test polls
        // until both have landed on the mock server.
        waitFor(() -> server.state().records(uuid).size() == 1 && server.state().user(PHONE).testCount == 0);
        // The stored total goes through floating point, so it is compared within 0.01.
        assertEquals(84.2, server.state().records(uuid).get(0).get("totalScore").getAsDouble(), 0.01);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachTermIsMarkedFromItsOwnSyllables() {
        BaseSettingSp.getInstance().setEvaType(2);
        MainActivity main = launch();
        register(openPaper(main));
        // The terms are read with a pause from 5000 to 13000 samples of the second's reading.
        TestResultActivity result = takeTest(main, () -> speak(at -> at >= 5000 && at < 13000 ? 0 : SOFT, 16000));

        // The term view keeps its items in a private field, read here by reflection.
        List<ShowPinYinCharacter> terms = (List<ShowPinYinCharacter>) field(result.findViewById(R.id.xf_term_view), "mData");
        // The paper has 48 terms. The first and the last are marked 3, and the pause makes at
        // least one term marked 1.
        assertEquals(48, terms.size());
        assertEquals(3, terms.get(0).getIsWrong());
        assertEquals(3, terms.get(47).getIsWrong());
        assertTrue(terms.stream().anyMatch(term -> term.getIsWrong() == 1));
    }

    @Test
    @Config(qualifiers = "de")
    public void aCommaDecimalLocaleGetsItsResultAndRecord() {
        BaseSettingSp.getInstance().setEvaType(2);
        MainActivity main = launch();
        register(openPaper(main));
        TestResultActivity result = takeTest(main, () -> { });
        String uuid = server.state().user(PHONE).uuid;
        waitFor(() -> server.state().records(uuid).size() == 1);
        String total = new DecimalFormat("0.0").format(server.state().records(uuid).get(0).get("totalScore").getAsFloat());
        assertEquals("本次测评分数预估" + total + "分", text(result, R.id.tv_test_score));
    }

    /** From the current paper through the three read sections, the terms read as given, to the result. */
    private TestResultActivity takeTest(MainActivity main, Runnable termsVoice) {
        PaperShowActivity paper = openPaper(main);
        click(paper.findViewById(R.id.tv_start_test));
        TestPrepareActivity prepare = next(paper, TestPrepareActivity.class);
        // Waits out the prepare screen, then starts a soft voice for the first section.
        advance(3000);
        speak(SOFT);
        XFTestActivity test = next(prepare, XFTestActivity.class);

        // The word section lasts 35 s. It counts as finished once the title switches to the terms
        // section.
        readSection(test, 35, () -> "读多音节词语".equals(text(test, R.id.tv_title)));
        termsVoice.run();
        // The terms section lasts 20 s. It counts as finished once the word card is gone.
        readSection(test, 20, () -> test.findViewById(R.id.cv_word).getVisibility() == View.GONE);
        // Restores the soft voice in case termsVoice changed it.
        speak(SOFT);
        // The sentence section lasts 60 s and is the last section, so the test screen finishes.
        readSection(test, 60, test::isFinishing);

        PropositionalSpeechChooseActivity choose = next(test, PropositionalSpeechChooseActivity.class);
        // Skips the propositional speech, and the result screen opens next.
        click(choose.findViewById(R.id.tv_jump));
        return next(choose, TestResultActivity.class);
    }

    /**
     * Advances the clock 2.5 s, then waits 1 s of real time until unheard reaches 0. It then
     * advances the section length in milliseconds (35 gives 35000), taps record to stop, and keeps
     * advancing until movedOn holds. The long multiplication keeps the millisecond count out of
     * int arithmetic.
     */
    private static void readSection(XFTestActivity test, int seconds, BooleanSupplier movedOn) {
        advance(2500);
        sleep(1000);
        waitFor(() -> unheard == 0);
        advance(seconds * 1000L);
        click(test.findViewById(R.id.wv_record));
        waitAdvancing(movedOn);
    }
}
