/*
 * Checks what a first run shows, with recording and storage denied. The agreement dialog comes
 * first. Accepting it brings up a separate permission dialog, and the test delivers the grant to
 * the activity by hand. It then switches through all four tabs. The second test closes the
 * agreement instead and expects the app to end.
 */
package com.jalviza.pth.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import com.jalviza.pth.AppTestSupport;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void firstRunAgreementThenPermissionsThenTabs() {
        // Denied up front so the app has permissions to ask for after the agreement.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without the stored agreement flag the agreement dialog shows on launch.
        clearAgreement();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_login_agreement_btn).performClick();
        idle();
        assertTrue(BaseSettingSp.getInstance().getAgreeRules());

        Dialog permission = ShadowDialog.getLatestDialog();
        // The permission dialog is a new dialog that opens once the agreement is accepted.
        assertTrue(permission != agreement && permission.isShowing());
        permission.findViewById(R.id.tv_confirm).performClick();
        idle();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Recording is the first permission in the request.
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[0]);
        shadowOf(app).grantPermissions(asked);
        // Robolectric does not answer a permission request on its own, so the result is passed in
        // directly; 0 is PERMISSION_GRANTED for both entries.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, new int[]{0, 0});
        assertFalse(activity.isFinishing());

        // The test tab shows first with the chosen paper and a guest's free tests.
        waitFor(() -> "剩余免费测试1次".equals(text(activity, R.id.tv_free_times)));
        assertEquals("真题测试卷一", text(activity, R.id.tv_paper_title));

        String[] tags = {"test", "practice", "study", "profile"};
        int[] tabs = {R.id.tv_main_tab_test, R.id.tv_main_tab_practice, R.id.tv_main_tab_study, R.id.tv_main_tab_profile};
        // Goes from profile back to test so every click changes the tab, and the last click
        // returns to the first tab. After each click exactly one fragment is visible. A tag with
        // no fragment would throw here, so all four must be attached.
        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            for (String tag : tags) {
                assertEquals(tag.equals(tags[i]), activity.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
            }
        }
    }

    @Test
    public void closingTheAgreementLeavesTheApp() {
        // Only the agreement is cleared; the permissions stay as the test runner leaves them.
        clearAgreement();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        idle();
        assertTrue(BaseSettingSp.getInstance().getIsDisagree());
        assertTrue(activity.isFinishing());
    }

    private void clearAgreement() {
        // commit() writes at once, before the activity below reads the preferences.
        app.getSharedPreferences("base_setting", 0).edit().remove("agreeRules").commit();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
