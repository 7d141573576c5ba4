/*
 * Reports an error in a paper from its study screen. An empty report is refused with a prompt and
 * sends nothing. A filled report closes the dialog, shows the thanks toast and is stored once on
 * the server with the paper's position and the user's uuid.
 */
package com.jalviza.pth.ui.practice;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalviza.pth.R;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.practice.view.PracticeActivity;
import com.jalviza.pth.view.dialog.FeedBackDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends PracticeTestSupport {

    /** An error in a paper is reported from its study screen and reaches the server. */
    @Test
    public void reportMaterialError() {
        String uuid = register("13800000061");
        MainActivity main = practiceTab();
        RecyclerView rows = main.findViewById(R.id.rv_practice);
        // The practice tab's rows come from the server, so the test waits until all three are
        // there.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Row 2 is the paper whose position must come back in the report.
        click(row(rows, 2));
        PracticeActivity practice = next(main, PracticeActivity.class);
        click(practice, R.id.rl_feedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FeedBackDialog);

        // With the text box empty, confirm only shows the prompt and the dialog stays open.
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请描述您发现的错误", toast());
        ((EditText) dialog.findViewById(R.id.et_feedback)).setText("第3个字的拼音标错了");
        click(dialog.findViewById(R.id.tv_confirm));
        // The dialog closes once the server answers; only then is the thanks toast checked.
        waitFor(() -> !dialog.isShowing());
        assertEquals("感谢您的反馈，我们会尽快核实修改", toast());
        JsonObject sent = server.state().feedback().get(0);
        // The position sent is the row index tapped above.
        assertEquals(2, sent.get("pos").getAsInt());
        assertEquals("第3个字的拼音标错了", sent.get("content").getAsString());
        assertEquals(uuid, sent.get("uuid").getAsString());
        // One entry only: the empty attempt sent nothing.
        assertEquals(1, server.state().feedback().size());
    }
}
