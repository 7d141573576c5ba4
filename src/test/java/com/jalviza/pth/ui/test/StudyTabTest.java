/*
 * Robolectric tests of study-tab screens. The first opens the skills news page, then an article,
 * and checks its read count, its indented intro and the bold run inside it. The second uploads two
 * scores for one difficult point before launch. It checks that the list shows their average, that
 * a point with no scores shows a placeholder, and that tapping a row starts practice with the
 * row's type and position. The third builds the wrong-pinyin screen directly from its single
 * extra. currentPage() and bold() pick out the visible pager page and the bold span.
 */
package com.jalviza.pth.ui.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.practice.view.PandaPracticeActivity;
import com.jalviza.pth.ui.test.view.RealResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article from the study tab's news pages, the difficult points, the wrong-pinyin screen. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest extends MockTestSupport {

    @Test
    public void articleOfTheSkillsPageOpensWithItsBoldRuns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_tab_study).performClick();
        idle();
        // Selects the second recommend tab, whose page holds the skills articles.
        main.findViewById(R.id.tv_tab_recommend2).performClick();
        idle();
        // A ViewPager keeps neighbouring pages as children too, so the visible one is located by
        // scroll position rather than by index.
        RecyclerView news = currentPage(main.findViewById(R.id.vp_news)).findViewById(R.id.rv_news);
        assertEquals(3, news.getAdapter().getItemCount());
        assertEquals("分清前鼻音和后鼻音", ((TextView) news.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        news.getChildAt(0).performClick();

        Activity article = next(main);
        assertEquals("阅读1875", text(article, R.id.tv_read_number));
        CharSequence intro = ((TextView) article.findViewById(R.id.tv_introduce)).getText();
        // The intro starts with two full-width spaces as a paragraph indent, and these are part of
        // the expected text.
        assertEquals("　　前后鼻音是很多人的难点，掌握收尾的位置是关键。", intro.toString());
        // Only the phrase under a bold StyleSpan is compared, not the whole intro.
        assertEquals("收尾的位置", bold(intro));
    }

    @Test
    public void difficultPointsShowTheUsersAveragesAndOpenPractice() {
        register("13800000041");
        String uuid = BaseSettingSp.getInstance().getUserId();
        // Two scores for point 44 of type 1 average to (70 + 81) / 2 = 75.5, the value awaited
        // below.
        for (float score : new float[]{70f, 81f}) {
            // blockingFirst waits for each upload, so both records exist before the main screen
            // loads the list.
            NetWorkManager.getRequest().specialRecord2(uuid, 44, 1, score, System.currentTimeMillis(), "").blockingFirst();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_tab_study).performClick();
        idle();
        main.findViewById(R.id.rl_difficult).performClick();
        Activity points = next(main);
        RecyclerView list = points.findViewById(R.id.rv_practice);
        // The list loads asynchronously, so the test polls until row 1 shows the average of the
        // two uploaded scores.
        waitFor(() -> "75.5".equals(((TextView) list.getChildAt(1).findViewById(R.id.tv_ava_score)).getText().toString()));
        assertEquals("平舌音与翘舌音", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Row 0 has no records and shows "_" instead of a number.
        assertEquals("_", ((TextView) list.getChildAt(0).findViewById(R.id.tv_ava_score)).getText().toString());

        list.getChildAt(1).performClick();
        Intent practice = shadowOf(points).getNextStartedActivity();
        assertEquals(PandaPracticeActivity.class.getName(), practice.getComponent().getClassName());
        // The practice screen receives type 5 and the clicked row's position, 1.
        assertEquals(5, practice.getIntExtra("type", 0));
        assertEquals(1, practice.getIntExtra("pos", -1));
    }

    @Test
    public void wrongPinyinScreenShowsItsText() {
        // Nothing in the app starts this screen; it is opened with the one extra it reads.
        Intent intent = new Intent(app, RealResultActivity.class).putExtra("txt", "zhōng");
        Activity wrong = Robolectric.buildActivity(RealResultActivity.class, intent).setup().get();
        // The screen puts a label and six spaces in front of the pinyin it was given.
        assertEquals("错误拼音：      zhōng", text(wrong, R.id.tv_wrong));
    }

    /**
     * Pages sit side by side at multiples of the pager width, and the shown page's left edge
     * equals the pager's scrollX. For example, with a width of 1080 and scrollX 1080, the page
     * whose left is 1080 is returned. If no page lines up, as can happen mid-scroll, the method
     * throws.
     */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }

    /**
     * Returns the text covered by the first bold StyleSpan that getSpans yields, or null if there
     * is none. The cast fails if the text carries no spans.
     */
    private static String bold(CharSequence text) {
        Spanned s = (Spanned) text;
        for (StyleSpan span : s.getSpans(0, s.length(), StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD) {
                return s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString();
            }
        }
        return null;
    }
}
