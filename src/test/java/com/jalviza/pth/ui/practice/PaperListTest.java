/*
 * Checks progress drawn from the server's records. Two scores are uploaded for one paper before
 * the practice tab opens. The tab must show one paper of thirty tried in three rows. The full list
 * must show that paper's average and its number of tries, and opening it passes its position on.
 */
package com.jalviza.pth.ui.practice;

import androidx.recyclerview.widget.RecyclerView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.practice.view.PaperActivity;
import com.jalviza.pth.ui.practice.view.PracticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PaperListTest extends PracticeTestSupport {

    /** The practice tab and the papers list show the user's progress from the server. */
    @Test
    public void papersShowProgressFromTheServer() {
        String uuid = register("13800000001");
        // blockingFirst waits for each upload, so both records exist before the tab asks for them.
        for (float score : new float[]{80f, 91f}) {
            MandarinTestRecord record = new MandarinTestRecord();
            record.setUuid(uuid);
            record.setPaperNo(1);
            record.setTotalScore(score);
            NetWorkManager.getRequest().uploadResult(record).blockingFirst();
        }
        MainActivity main = practiceTab();
        // One paper with records out of thirty gives "1/30".
        waitFor(() -> "1/30".equals(text(main, R.id.tv_progress)));
        RecyclerView rows = main.findViewById(R.id.rv_practice);
        assertEquals(3, rows.getAdapter().getItemCount());

        click(main, R.id.tv_see_all);
        PaperActivity papers = next(main, PaperActivity.class);
        assertEquals("1/30", text(papers, R.id.tv_progress));
        RecyclerView list = papers.findViewById(R.id.rv_practice);
        assertEquals(30, list.getAdapter().getItemCount());
        // A paperNo of 1 appears at list position 1.
        assertEquals("真题测试卷二", text(row(list, 1), R.id.tv_title));
        // (80 + 91) / 2 = 85.5, from the two uploads above.
        assertEquals("85.5", text(row(list, 1), R.id.tv_ava_score));
        assertEquals("2", text(row(list, 1), R.id.tv_test_times));
        // A paper with no records shows "-".
        assertEquals("-", text(row(list, 0), R.id.tv_ava_score));

        click(row(list, 1));
        PracticeActivity practice = next(papers, PracticeActivity.class);
        // The study screen gets the tapped row's position.
        assertEquals(1, practice.getIntent().getIntExtra("pos", -1));
    }
}
