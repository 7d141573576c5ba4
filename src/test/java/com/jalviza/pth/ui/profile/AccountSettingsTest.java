/*
 * Robolectric tests of account management against the local server: changing the password with the
 * old one or with an SMS code, changing the phone number and the nickname, logging out, deleting
 * the account, losing the session to a login elsewhere, setting a first password, and what the
 * profile header shows. Each flow drives the screens through their view ids and waits for a toast,
 * a finishing activity or a server value before it asserts. It then checks the user the server
 * stores, so the screen and the stored state must agree. lastCode(phone, n) gives the newest code
 * issued for a phone; the n values used here are 0 for login, 3 for password change and 4 for
 * phone change.
 */
package com.jalviza.pth.ui.profile;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.main.SettingActivity;
import com.jalviza.pth.ui.profile.view.AccountActivity;
import com.jalviza.pth.ui.profile.view.AccountLogoutActivity;
import com.jalviza.pth.ui.profile.view.CodeActivity;
import com.jalviza.pth.ui.profile.view.NewPhoneActivity;
import com.jalviza.pth.ui.profile.view.RegisterPwdActivity;
import com.jalviza.pth.ui.profile.view.RemakePwdActivity;
import com.jalviza.pth.ui.profile.view.UserInfoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest extends AccountTestSupport {

    /** Change the password by the old one. */
    @Test
    public void changePasswordByOldPassword() {
        MainActivity main = loggedIn(PHONE, PWD);
        UserInfoActivity info = tapHeader(main, UserInfoActivity.class);
        click(info, R.id.rl_userinfo_change_password);
        // The dialog's left button picks the old-password path. idle then runs the pending
        // main-thread work so the dialog closes and the next screen starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RemakePwdActivity remake = next(info, RemakePwdActivity.class);
        type(remake, R.id.et_remake_pwd_old, "wrong123");
        type(remake, R.id.et_remake_pwd_new, "new12345");
        click(remake, R.id.tv_remake_pwd_btn);
        waitToast("密码错误");
        // Only the old password is typed again. The new one stays in its field from the failed
        // try.
        type(remake, R.id.et_remake_pwd_old, PWD);
        click(remake, R.id.tv_remake_pwd_btn);
        waitToast("修改成功");
        assertTrue(remake.isFinishing());
        // The server stores the password's MD5, so it is compared with MD5Utils.getMd5 of the new
        // password.
        assertEquals(MD5Utils.getMd5("new12345"), server.state().user(PHONE).pwdMd5);
    }

    /** Change the password with an SMS code (a wrong code first). */
    @Test
    public void changePasswordBySmsCode() {
        MainActivity main = loggedIn(PHONE, PWD);
        UserInfoActivity info = tapHeader(main, UserInfoActivity.class);
        click(info, R.id.rl_userinfo_change_password);
        // The dialog's right button picks the SMS-code path.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();
        CodeActivity code = next(info, CodeActivity.class);
        waitFor(() -> server.state().lastCode(PHONE, 3) != null);
        String right = server.state().lastCode(PHONE, 3);
        // The wrong code must differ from the real one: if the real code is 000000, 111111 is
        // typed; otherwise 000000 is.
        type(code, R.id.vcet_code, right.equals("000000") ? "111111" : "000000");
        waitToast("验证码错误");
        type(code, R.id.vcet_code, right);
        // The code screen has no submit button here. It finishes by itself once the right code is
        // typed.
        waitFor(code::isFinishing);
        RemakePwdActivity remake = next(code, RemakePwdActivity.class);
        type(remake, R.id.et_remake_pwd_new, "new12345");
        click(remake, R.id.tv_remake_pwd_btn);
        waitToast("修改成功");
        assertEquals(MD5Utils.getMd5("new12345"), server.state().user(PHONE).pwdMd5);
    }

    /** Change the phone number: verify the current one, then the new one by code. */
    @Test
    public void changePhone() {
        String newPhone = "13700001111";
        MainActivity main = loggedIn(PHONE, PWD);
        UserInfoActivity info = tapHeader(main, UserInfoActivity.class);
        click(info, R.id.rl_userinfo_change_phone);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();
        CodeActivity current = next(info, CodeActivity.class);
        // The code for the current number is issued first, and the new number gets its own code
        // afterwards.
        waitFor(() -> server.state().lastCode(PHONE, 4) != null);
        type(current, R.id.vcet_code, server.state().lastCode(PHONE, 4));
        waitFor(current::isFinishing);
        NewPhoneActivity phone = next(current, NewPhoneActivity.class);
        type(phone, R.id.et_new_phone, newPhone);
        click(phone, R.id.tv_new_phone_btn);
        // Tapping the button starts the code screen only after the request is sent, so the test
        // waits for it.
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        CodeActivity code = next(phone, CodeActivity.class);
        waitFor(() -> server.state().lastCode(newPhone, 4) != null);
        type(code, R.id.vcet_code, server.state().lastCode(newPhone, 4));
        waitToast("修改成功");
        assertTrue(phone.isFinishing());
        // The user is no longer found under the old number.
        assertNull(server.state().user(PHONE));
        // The number is masked to its first three and last four digits: 13700001111 becomes
        // 137****1111.
        waitFor(() -> "137****1111".equals(text(info, R.id.tv_userinfo_change_phone)));
    }

    /** Change the nickname; the info screen and the profile header show it. */
    @Test
    public void changeNickname() {
        MainActivity main = loggedIn(PHONE, PWD);
        UserInfoActivity info = tapHeader(main, UserInfoActivity.class);
        click(info, R.id.rl_userinfo_username);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_username)).setText("小明");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The header of the profile tab updates as well as the info screen and the server.
        waitFor(() -> "小明".equals(header(main, R.id.tv_user_name)));
        assertEquals("小明", text(info, R.id.tv_userinfo_username));
        assertEquals("小明", server.state().user(PHONE).nickName);
    }

    /** Log out from the settings; the profile header shows a guest. */
    @Test
    public void logOut() {
        MainActivity main = loggedIn(PHONE, PWD);
        // The settings row sits in the fragment tagged "profile", so it is reached through that
        // fragment's view.
        main.getSupportFragmentManager().findFragmentByTag("profile").getView().findViewById(R.id.rl_setting).performClick();
        idle();
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.tv_setting_sign_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_right).performClick();
        idle();
        assertTrue(setting.isFinishing());
        // Both header texts go back to the guest prompts once logged out.
        assertEquals("立即登录", header(main, R.id.tv_user_name));
        assertEquals("登录后体验所有功能", header(main, R.id.tv_grade));
    }

    /** Delete the account with its password; the server forgets it and the header shows a guest. */
    @Test
    public void deleteAccount() {
        MainActivity main = loggedIn(PHONE, PWD);
        UserInfoActivity info = tapHeader(main, UserInfoActivity.class);
        click(info, R.id.rl_userinfo_user_delete);
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        AccountLogoutActivity logout = next(info, AccountLogoutActivity.class);
        // The first page's next button leads to the password page used below.
        click(logout, R.id.tv_logout_main_next_btn);
        type(logout, R.id.et_logout_pwd, "wrong123");
        click(logout, R.id.tv_logout_pwd_btn);
        waitToast("密码错误");
        type(logout, R.id.et_logout_pwd, PWD);
        click(logout, R.id.tv_logout_pwd_btn);
        waitToast("注销成功");
        // Both the delete screen and the user-info screen behind it close.
        assertTrue(logout.isFinishing() && info.isFinishing());
        assertNull(server.state().user(PHONE));
        assertEquals("立即登录", header(main, R.id.tv_user_name));
    }

    /** loginSSO: starting a test after the account logged in on another device logs this one out. */
    @Test
    public void otherDeviceLoginEndsTheSession() {
        MainActivity main = loggedIn(PHONE, PWD);
        // A second login with the same credentials but another device id goes straight to the
        // server. This session does not see it until its next request.
        NetWorkManager.getRequest().login("other-device", PHONE, 1, MD5Utils.getMd5(PWD), null, 0, "", "2021201").blockingFirst();
        main.findViewById(R.id.tv_main_tab_test).performClick();
        // Starting a test sends the request that reveals the other login, and the app then shows
        // the toast and logs out.
        main.findViewById(R.id.rl_to_test).performClick();
        waitToast("账户在其他设备登录，请重新登录");
        main.findViewById(R.id.tv_main_tab_profile).performClick();
        assertEquals("立即登录", header(main, R.id.tv_user_name));
    }

    /** A user who logged in by code and has no password yet sets a first one. */
    @Test
    public void setFirstPassword() {
        // The user exists with no password, so the only way in is by code.
        existingUser(PHONE, null);
        MainActivity main = profileTab();
        AccountActivity account = tapHeader(main, AccountActivity.class);
        type(account, R.id.et_login_phone, PHONE);
        click(account, R.id.tv_login_phone_btn);
        waitFor(() -> server.state().lastCode(PHONE, 0) != null);
        type(account, R.id.vcet_register_code, server.state().lastCode(PHONE, 0));
        // After the code is accepted the screen shows iv_login_forget_close. Closing it leaves the
        // user logged in with no password and finishes AccountActivity.
        waitFor(() -> account.findViewById(R.id.iv_login_forget_close) != null);
        click(account, R.id.iv_login_forget_close);
        assertTrue(account.isFinishing());

        UserInfoActivity info = tapHeader(main, UserInfoActivity.class);
        click(info, R.id.rl_userinfo_change_password);
        // With no password stored, the same row opens RegisterPwdActivity directly, without the
        // choice dialog.
        RegisterPwdActivity setPwd = next(info, RegisterPwdActivity.class);
        assertEquals("设置登录密码，登录更快捷", text(setPwd, R.id.tv_register_title));
        type(setPwd, R.id.et_register_pwd, PWD);
        click(setPwd, R.id.tv_register_pwd_btn);
        waitToast("设置成功");
        assertEquals(MD5Utils.getMd5(PWD), server.state().user(PHONE).pwdMd5);
    }

    /** The header shows the grade and the tests from the server's records, and the membership. */
    @Test
    public void headerShowsGradeTestsAndMembership() throws ParseException {
        existingUser(PHONE, PWD);
        // Two test records are uploaded with scores 90 and 85, which the header counts as 2 tests.
        for (float score : new float[]{90f, 85f}) {
            MandarinTestRecord record = new MandarinTestRecord();
            record.setUuid(server.state().user(PHONE).uuid);
            record.setTotalScore(score);
            NetWorkManager.getRequest().uploadResult(record).blockingFirst();
        }
        // The expiry is parsed from the same yyyy-MM-dd form that the header shows, so the date
        // reads back unchanged.
        long expire = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2031-05-20").getTime();
        server.state().setVip(PHONE, 771, expire);
        MainActivity main = loggedIn(PHONE, PWD);
        assertEquals("二级甲等", header(main, R.id.tv_grade));
        assertEquals("2", header(main, R.id.tv_test_times));
        assertEquals("会员2031-05-20到期", header(main, R.id.tv_profile_vip_des));
        assertEquals("立即续费", header(main, R.id.tv_profile_vip_start));
        assertTrue(main.findViewById(R.id.iv_vip_tag).isShown());
    }
}
