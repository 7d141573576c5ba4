package com.jalviza.pth.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalviza.pth.AppTestSupport;
import com.jalviza.pth.R;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.profile.view.AccountActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the account screens, shared by the account job tests. */
abstract class AccountTestSupport extends AppTestSupport {

    static final String PHONE = "13912345678";
    static final String PWD = "abc12345";

    /** The launcher with the profile tab shown. */
    MainActivity profileTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_tab_profile).performClick();
        idle();
        return main;
    }

    /** Taps the header name (立即登录 for a guest) and opens the screen it starts. */
    <T extends Activity> T tapHeader(MainActivity main, Class<T> screen) {
        main.getSupportFragmentManager().findFragmentByTag("profile").getView().findViewById(R.id.tv_user_name).performClick();
        idle();
        return next(main, screen);
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A text of the profile tab (the test tab shares some ids). */
    static String header(MainActivity main, int id) {
        View v = main.getSupportFragmentManager().findFragmentByTag("profile").getView().findViewById(id);
        return v.isShown() ? ((TextView) v).getText().toString() : null;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Text of the newest toast (the app's custom toast view or a plain one). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        View v = t.getView();
        TextView tv = v == null ? null : v.findViewById(R.id.tv_toast);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String expected) {
        waitFor(() -> expected.equals(toast()));
    }

    /** Logs in with the password through the login screens; returns the launcher on the profile tab. */
    MainActivity loggedIn(String phone, String pwd) {
        if (server.state().user(phone) == null) {
            existingUser(phone, pwd);
        }
        MainActivity main = profileTab();
        AccountActivity account = tapHeader(main, AccountActivity.class);
        type(account, R.id.et_login_phone, phone);
        click(account, R.id.tv_login_phone_btn);
        waitFor(() -> account.findViewById(R.id.et_login_pwd) != null);
        type(account, R.id.et_login_pwd, pwd);
        click(account, R.id.tv_login_pwd_btn);
        waitFor(account::isFinishing);
        return main;
    }

    /** An account that already exists on the server (made through the app's own client). */
    void existingUser(String phone, String pwd) {
        NetWorkManager.getRequest().register("other-device", phone, "777702", "2021201", 0, "").blockingFirst();
        if (pwd != null) {
            NetWorkManager.getRequest().setPwd(phone, MD5Utils.getMd5(pwd), 0, "", "2021201").blockingFirst();
        }
    }
}
