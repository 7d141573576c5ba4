/*
 * Drives the account flows end to end on Robolectric: each test opens the launcher's profile tab,
 * taps the header to reach the account screen, types into its fields and clicks its buttons, then
 * waits on the fake server state kept by the support classes. Assertions check both what the
 * server stored, such as the MD5 of the password or the SMS code it issued, and what the profile
 * header shows afterwards. A test passes only when the app's request, the server record and the
 * header refresh all agree.
 */
package com.jalviza.pth.ui.profile;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.profile.view.AccountActivity;
import com.jalviza.pth.ui.profile.view.RegisterPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest extends AccountTestSupport {

    /** A new number registers with a password (no SMS), the profile header shows the new user. */
    @Test
    public void registerWithPassword() {
        MainActivity main = profileTab();
        // A guest sees the login prompt, so no user is stored before the flow starts and the later
        // header check proves this test logged in.
        assertEquals("立即登录", header(main, R.id.tv_user_name));
        AccountActivity account = tapHeader(main, AccountActivity.class);
        type(account, R.id.et_login_phone, PHONE);
        click(account, R.id.tv_login_phone_btn);
        // The account screen swaps its layout in place; the register password field appearing
        // means the number was unknown and, with register_code_switch not turned on here, no SMS
        // step comes first.
        waitFor(() -> account.findViewById(R.id.et_register_pwd) != null);
        // The title groups the 11 digits as 3-4-4: 13912345678 becomes 139 1234 5678.
        assertEquals("正在注册139 1234 5678", text(account, R.id.tv_register_title));
        type(account, R.id.et_register_pwd, PWD);
        click(account, R.id.tv_register_pwd_btn);
        waitFor(account::isFinishing);
        // The screen can finish before the stored hash is read back, so the hash is polled instead
        // of read once.
        waitFor(() -> MD5Utils.getMd5(PWD).equals(server.state().user(PHONE).pwdMd5));

        // The nick name is read from the server record, so the check holds whatever name the new
        // user was given.
        assertEquals(server.state().user(PHONE).nickName, header(main, R.id.tv_user_name));
        // A fresh account has no test record, so grade, test count and VIP lines show their
        // empty-state texts.
        assertEquals("无等级,快去测试吧", header(main, R.id.tv_grade));
        assertEquals("0", header(main, R.id.tv_test_times));
        assertEquals("开通会员，享无限测试", header(main, R.id.tv_profile_vip_des));
        assertTrue(main.findViewById(R.id.iv_user_edit).isShown());
    }

    /** With register_code_switch on, a new number registers with the SMS code, then sets its password. */
    @Test
    public void registerWithSmsCode() {
        // The switch is set on the server before the launcher starts; the wait below holds until
        // the app's ParamTools copy has it, or the phone step could still take the password path.
        server.state().params().put("register_code_switch", "on");
        MainActivity main = profileTab();
        waitFor(() -> "on".equals(ParamTools.paramList.get("register_code_switch")));
        AccountActivity account = tapHeader(main, AccountActivity.class);
        type(account, R.id.et_login_phone, PHONE);
        click(account, R.id.tv_login_phone_btn);
        // The second argument is 1 for this register code and 0 in the login and forgot-password
        // tests below.
        waitFor(() -> server.state().lastCode(PHONE, 1) != null);
        assertEquals("验证码已发送至 139 1234 5678", text(account, R.id.tv_register_code_phone));
        // No button is clicked: typing the full code into the code view is what completes
        // registration.
        type(account, R.id.vcet_register_code, server.state().lastCode(PHONE, 1));
        waitToast("注册成功");
        assertEquals(server.state().user(PHONE).nickName, header(main, R.id.tv_user_name));

        // With an SMS register, password setting runs on a separate activity and the account
        // screen finishes, unlike the no-SMS path.
        RegisterPwdActivity setPwd = next(account, RegisterPwdActivity.class);
        assertTrue(account.isFinishing());
        assertEquals("注册成功！请设置登录密码", text(setPwd, R.id.tv_register_title));
        type(setPwd, R.id.et_register_pwd, PWD);
        click(setPwd, R.id.tv_register_pwd_btn);
        waitToast("设置成功");
        assertTrue(setPwd.isFinishing());
        assertEquals(MD5Utils.getMd5(PWD), server.state().user(PHONE).pwdMd5);
    }

    /** A registered number logs in with its password. */
    @Test
    public void loginWithPassword() {
        // The toast can be read at once because loggedIn already waited for the account screen to
        // finish.
        MainActivity main = loggedIn(PHONE, PWD);
        assertEquals("登录成功", toast());
        assertEquals(server.state().user(PHONE).nickName, header(main, R.id.tv_user_name));
        assertEquals("无等级,快去测试吧", header(main, R.id.tv_grade));
    }

    /** A number without a password logs in with an SMS code and then sets a password. */
    @Test
    public void loginWithSmsCodeThenSetPassword() {
        // A null password makes existingUser skip setPwd, so the user has no password hash and the
        // phone step leads to an SMS code.
        existingUser(PHONE, null);
        MainActivity main = profileTab();
        AccountActivity account = tapHeader(main, AccountActivity.class);
        type(account, R.id.et_login_phone, PHONE);
        click(account, R.id.tv_login_phone_btn);
        waitFor(() -> server.state().lastCode(PHONE, 0) != null);
        type(account, R.id.vcet_register_code, server.state().lastCode(PHONE, 0));
        // The header already shows the user before any password is set; the new password goes into
        // the same et_forget_pwd field the forgot-password test uses.
        waitFor(() -> account.findViewById(R.id.et_forget_pwd) != null);
        assertEquals(server.state().user(PHONE).nickName, header(main, R.id.tv_user_name));
        type(account, R.id.et_forget_pwd, PWD);
        click(account, R.id.tv_login_forget_btn);
        waitToast("设置成功");
        assertTrue(account.isFinishing());
        assertEquals(MD5Utils.getMd5(PWD), server.state().user(PHONE).pwdMd5);
    }

    /** Forgot password: from the password screen, log in with a code and set a new password. */
    @Test
    public void forgotPassword() {
        // A stored password is needed so the phone step leads to the password screen, where the
        // forget link is.
        existingUser(PHONE, "old12345");
        MainActivity main = profileTab();
        AccountActivity account = tapHeader(main, AccountActivity.class);
        type(account, R.id.et_login_phone, PHONE);
        click(account, R.id.tv_login_phone_btn);
        waitFor(() -> account.findViewById(R.id.tv_login_pwd_forget) != null);
        click(account, R.id.tv_login_pwd_forget);
        waitFor(() -> server.state().lastCode(PHONE, 0) != null);
        type(account, R.id.vcet_register_code, server.state().lastCode(PHONE, 0));
        waitFor(() -> account.findViewById(R.id.et_forget_pwd) != null);
        type(account, R.id.et_forget_pwd, PWD);
        click(account, R.id.tv_login_forget_btn);
        waitToast("设置成功");
        assertTrue(account.isFinishing());
        assertEquals(MD5Utils.getMd5(PWD), server.state().user(PHONE).pwdMd5);
        // The code login signs the user in as well as allowing the new password.
        assertEquals(server.state().user(PHONE).nickName, header(main, R.id.tv_user_name));
    }

    /** A malformed number, a wrong password and a wrong code each show the app's message. */
    @Test
    public void wrongInputShowsTheMessages() {
        existingUser(PHONE, PWD);
        MainActivity main = profileTab();
        AccountActivity account = tapHeader(main, AccountActivity.class);
        // Ten digits starting with 2 fail the app's own number check, so the toast is read with no
        // wait.
        type(account, R.id.et_login_phone, "2391234567");
        click(account, R.id.tv_login_phone_btn);
        assertEquals("请输入正确的手机号", toast());

        type(account, R.id.et_login_phone, PHONE);
        click(account, R.id.tv_login_phone_btn);
        waitFor(() -> account.findViewById(R.id.et_login_pwd) != null);
        type(account, R.id.et_login_pwd, "wrong123");
        click(account, R.id.tv_login_pwd_btn);
        waitToast("密码错误");

        click(account, R.id.tv_login_pwd_forget);
        waitFor(() -> server.state().lastCode(PHONE, 0) != null);
        // The typed code is chosen to differ from whatever was issued: 111111 if the server sent
        // 000000, otherwise 000000.
        String wrong = server.state().lastCode(PHONE, 0).equals("000000") ? "111111" : "000000";
        type(account, R.id.vcet_register_code, wrong);
        waitToast("验证码错误");
        // A rejected code leaves the guest header and keeps the account screen open.
        assertEquals("立即登录", header(main, R.id.tv_user_name));
        assertFalse(account.isFinishing());
    }
}
