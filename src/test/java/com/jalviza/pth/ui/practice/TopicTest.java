/*
 * Walks one topic-speech session as a registered non-member: the topic list, a topic's category,
 * text and keywords, the model answer's audio, a recording submitted early and then replayed, and
 * the VIP dialogs on other keywords and on a second recording. Every media source lasts 30000 ms,
 * so the total time must read 00:30.
 */
package com.jalviza.pth.ui.practice;

import android.app.Dialog;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.library.AutoFlowLayout;
import com.jalviza.pth.R;
import com.jalviza.pth.common.constant.AppConfig;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.practice.view.SingleTopicShowActivity;
import com.jalviza.pth.ui.practice.view.TopicActivity;
import com.jalviza.pth.view.dialog.VipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicTest extends PracticeTestSupport {

    /** A topic with its model answer and keywords; one free recording, replayed; members-only extras. */
    @Test
    public void topicSpeech() {
        register("13800000031");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        MainActivity main = practiceTab();
        click(main, R.id.rl_topic);
        SingleTopicShowActivity list = next(main, SingleTopicShowActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_practice);
        // The list shows ten topics. Row 1 is the one opened.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("一件让我感动的小事", text(row(rows, 1), R.id.tv_title));
        click(row(rows, 1));
        TopicActivity topic = next(list, TopicActivity.class);
        assertEquals("叙述类", text(topic, R.id.tv_tag));
        // The content starts with two U+3000 ideographic spaces as its indent.
        assertTrue(text(topic, R.id.tv_content).startsWith("\u3000\u3000去年冬天"));
        AutoFlowLayout keywords = topic.findViewById(R.id.fl_keywords);
        assertEquals(3, keywords.getChildCount());
        assertEquals("公交车", text(keywords.getChildAt(0), R.id.tv_name));

        String clip = AppConfig.practiceFile + "talk_2_0.mp3";
        // The clip is deleted so that its nonzero length afterwards proves it was fetched during
        // this test.
        new File(clip).delete();
        click(topic, R.id.iv_pause);
        waitFor(() -> "00:30".equals(text(topic, R.id.tv_total_time)));
        assertTrue(new File(clip).length() > 0);

        // G5: other keywords are for members.
        click(topic, R.id.tv_change);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        // Dismissing the dialog means the next getLatestDialog call returns the submit dialog, not
        // this one.
        ShadowDialog.getLatestDialog().dismiss();

        click(topic, R.id.cv_change1);
        speak();
        click(topic, R.id.iv_record);
        // Real time passes so the recorder writes data before it is stopped.
        sleep(1000);
        // Tapping the recording wave before time is up asks whether to submit early. The left
        // button confirms.
        click(topic, R.id.wv_record);
        Dialog submit = ShadowDialog.getLatestDialog();
        assertEquals("确定要提前提交吗?", text(submit.getWindow().getDecorView(), R.id.tv_title));
        click(submit.findViewById(R.id.tv_left));
        assertTrue(new File(FileTools.getBasePath(), "topic_record.mp3").length() > 0);

        click(topic, R.id.cv_replay);
        ImageView replay = topic.findViewById(R.id.iv_replay);
        // The pause icon on replay means the user's recording is playing.
        assertEquals(R.mipmap.talks_case_pause, shadowOf(replay.getDrawable()).getCreatedFromResId());

        // G4: a non-member records once only.
        click(topic, R.id.iv_record);
        // The second recording is refused because the user is not a member.
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof VipDialog);
        assertEquals("本功能仅限会员使用", text(vip.getWindow().getDecorView(), R.id.tv_title));
    }
}
