/*
 * Tests entry into the exam room from the preparation screen. A new user goes through the
 * candidate-number and check-info screens, and exiting there closes the whole chain. Closing the
 * number screen at once leaves its intro player stopped. With free tests used up, a membership
 * offer replaces the room.
 */
package com.jalviza.pth.ui.exam;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.ui.exam.view.ExamCheckInfoActivity;
import com.jalviza.pth.ui.exam.view.ExamInputNumberActivity;
import com.jalviza.pth.ui.exam.view.ExamPreparationActivity;
import com.jalviza.pth.ui.main.PandaVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamRoomEntryTest extends ExamTestSupport {

    @Test
    public void examModeLeadsANewUserToTheCandidateNumberAndExitClosesTheRoom() {
        ExamPreparationActivity preparation = openExamRoom(false, 1);
        click(preparation.findViewById(R.id.tv_next));
        ExamInputNumberActivity number = next(preparation, ExamInputNumberActivity.class);
        click(number.findViewById(R.id.et_zkz));
        // The field is read-only; tapping it shows a custom toast whose text sits in tv_toast
        // inside the toast's view.
        assertEquals("模拟内容，不支持修改", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText());
        click(number.findViewById(R.id.tv_enter));

        ExamCheckInfoActivity check = next(number, ExamCheckInfoActivity.class);
        assertEquals("准考证号：2020210399432", text(check, R.id.tv_number));
        assertEquals("姓名：" + server.state().user(PHONE).nickName, text(check, R.id.tv_name));

        click(check.findViewById(R.id.tv_exit));
        // One exit finishes the check-info screen and the two screens beneath it together.
        assertTrue(check.isFinishing() && number.isFinishing() && preparation.isFinishing());
    }

    @Test
    public void closingTheNumberScreenAtOnceLeavesItsIntroUnplayed() {
        ExamPreparationActivity preparation = openExamRoom(false, 1);
        click(preparation.findViewById(R.id.tv_next));
        // Built by hand instead of through next() so the test keeps the controller and can drive
        // the teardown.
        ActivityController<ExamInputNumberActivity> number = Robolectric.buildActivity(ExamInputNumberActivity.class,
                shadowOf(preparation).getNextStartedActivity()).setup();
        click(number.get().findViewById(R.id.iv_close));
        // The full lifecycle runs down before the clock moves, then 1 s passes to let any delayed
        // playback fire.
        number.pause().stop().destroy();
        advance(1000);
        // The player is private to the screen, so it is read by reflection.
        assertFalse(((Mp3Player) field(number.get(), "mp3Player")).isPlaying());
    }

    @Test
    public void aUserWithoutFreeTestsIsOfferedMembershipInsteadOfTheRoom() {
        // Set on the server before the room opens, so the app reads "off" when it fetches its
        // parameters.
        server.state().params().put("normal_free_switch", "off");
        ExamPreparationActivity preparation = openExamRoom(false, 0);
        click(preparation.findViewById(R.id.tv_next));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("免费考场次数已用完", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Confirming opens the membership screen, tagged with source "examVip".
        click(dialog.findViewById(R.id.tv_confirm));
        Intent vip = shadowOf(preparation).getNextStartedActivity();
        assertEquals(PandaVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("examVip", vip.getStringExtra("source"));
    }
}
