package com.jalviza.pth.ui.vip;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.ui.main.AboutUsActivity;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.main.SettingActivity;
import com.jalviza.pth.ui.main.WebActivity;
import com.jalviza.pth.ui.profile.view.AgreementActivity;
import com.jalviza.pth.ui.profile.view.FeedbackActivity;
import com.jalviza.pth.ui.profile.view.FeedbackCustomerActivity;
import com.jalviza.pth.ui.profile.view.NoteInstructionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test builds the screens it needs through JobTestSupport's launch, click, next and text
 * helpers and checks them as a logged-out or registered user.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSettingsTest extends JobTestSupport {

    @Test
    public void helpAnswersOneAtATimeThenContactFromTheParameters() {
        // Both parameters are in place before launch so the contact screen reads them. The QQ
        // value is a state and a group number separated by ";".
        server.state().params().put("customer_email", "help@pth.example");
        server.state().params().put("customer_qq", "on;654321");
        MainActivity main = launch();
        click(main, R.id.tv_main_tab_profile);
        click(main, R.id.rl_feedback);
        FeedbackActivity help = next(main, FeedbackActivity.class);
        click(help, R.id.rl_feedback_title_2);
        assertEquals(View.VISIBLE, help.findViewById(R.id.rl_feedback_open_2).getVisibility());
        // Opening the third answer collapses the second, so only one answer is shown at a time.
        click(help, R.id.rl_feedback_title_3);
        assertEquals(View.GONE, help.findViewById(R.id.rl_feedback_open_2).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.rl_feedback_open_3).getVisibility());

        click(help, R.id.tv_feedback_btn);
        FeedbackCustomerActivity contact = next(help, FeedbackCustomerActivity.class);
        // The email parameter appears inside the sentence asking users to write to it.
        assertTrue(text(contact, R.id.tv_feedback_email).contains("发送至邮箱help@pth.example，"));
        assertEquals(View.VISIBLE, contact.findViewById(R.id.ll_feedback_qq).getVisibility());
        assertEquals("您的问题若需要尽快解决，可添加我们的QQ群：654321", text(contact, R.id.tv_feedback_qq));
        // The copy button both shows a toast and puts the email on the clipboard.
        click(contact, R.id.tv_feedback_email_btn);
        assertEquals("已复制邮箱", toast());
        ClipboardManager clip = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds exactly the configured email.
        assertEquals("help@pth.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** customer_qq holding only the state "off" hides the QQ row; the contact screen still opens. */
    @Test
    public void contactWithTheQqRowSwitchedOff() {
        server.state().params().put("customer_qq", "off");
        MainActivity main = launch();
        click(main, R.id.tv_main_tab_profile);
        click(main, R.id.rl_feedback);
        FeedbackActivity help = next(main, FeedbackActivity.class);
        click(help, R.id.tv_feedback_btn);
        FeedbackCustomerActivity contact = next(help, FeedbackCustomerActivity.class);
        assertEquals(View.GONE, contact.findViewById(R.id.ll_feedback_qq).getVisibility());
    }

    @Test
    public void settingsClearTheCacheAndShowAboutUs() throws Exception {
        // A registered user is set up first; registered() can throw, hence the throws clause.
        registered("13800004444");
        // A file is put under the cache folder so that its removal proves the clear step ran.
        // mkdirs is needed because the folder may not exist yet, and createNewFile returning true
        // shows the file is new.
        File cached = new File(FileTools.getBasePath() + "practiceMp3/1_2.mp3");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        MainActivity main = launch();
        click(main, R.id.tv_main_tab_profile);
        click(main, R.id.rl_setting);
        SettingActivity settings = next(main, SettingActivity.class);

        click(settings, R.id.rl_setting_clear);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定清除缓存的文件?", text(ask, R.id.tv_title));
        // The right button confirms, and the file is gone straight after the click is idled.
        click(ask, R.id.tv_right);
        assertFalse(cached.exists());
        assertEquals("已清除缓存成功", toast());

        click(settings, R.id.rl_setting_aboutus);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        assertEquals("普通话测试 1.0", text(about, R.id.tv_title));
    }

    @Test
    public void agreementsOpenFromTheFirstRunDialogAndTheSettings() throws Exception {
        registered("13800005555");
        // Removing the consent flag makes the first-run agreement dialog show again. commit writes
        // synchronously, so the main screen built next reads the flag as absent.
        app.getSharedPreferences("base_setting", 0).edit().remove("agreeRules").commit();
        // Built directly rather than through launch(), so the test does not wait for the
        // parameters before reading the dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView consent = ShadowDialog.getLatestDialog().findViewById(R.id.tv_login_agreement_content);
        ClickableSpan[] links = ((Spanned) consent.getText()).getSpans(0, consent.length(), ClickableSpan.class);
        // The first link in the consent text opens the user agreement.
        links[0].onClick(consent);
        AgreementActivity user = next(main, AgreementActivity.class);
        assertEquals("用户协议", text(user, R.id.tv_agreement_title));
        assertEquals(user.getString(R.string.user_agreement_text), text(user, R.id.tv_agreement_text));
        // The consent dialog is still the latest one; agreeing closes it so the profile tab can be
        // used.
        click(ShadowDialog.getLatestDialog(), R.id.tv_login_agreement_btn);

        click(main, R.id.tv_main_tab_profile);
        click(main, R.id.rl_setting);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.rl_setting_private_agreement);
        AgreementActivity privacy = next(settings, AgreementActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_agreement_title));
        // Any Context resolves the resource, so the finished agreement activity still serves to
        // read the expected text.
        assertEquals(user.getString(R.string.privacy_policy_text), text(privacy, R.id.tv_agreement_text));
        click(privacy, R.id.iv_agreement_close);
        // The close button finishes the agreement screen.
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void scoreQueryOpensTheOfficialPage() {
        MainActivity main = launch();
        click(main, R.id.rl_query);
        WebActivity web = next(main, WebActivity.class);
        assertEquals("普通话成绩查询", web.getIntent().getStringExtra("title"));
        WebView page = web.findViewById(R.id.wv_web);
        // Robolectric's WebView shadow records the URL the screen loaded.
        assertEquals("http://www.cltt.org/studentscore", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void examInstructionsFromTheStudyTab() {
        MainActivity main = launch();
        click(main, R.id.tv_main_tab_study);
        click(main, R.id.iv_note);
        NoteInstructionsActivity note = next(main, NoteInstructionsActivity.class);
        ExpandableListView list = note.findViewById(R.id.ex_list_view);
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        // The first row is the header; the groups follow.
        assertEquals("普通话水平测试等级标准", text(list.getChildAt(3), R.id.tv_title));
        // With the header at position 0, position 3 is group 2 and position 2 is group 1. Clicking
        // group 2 and then group 1 leaves only group 1 open, so groups open one at a time.
        list.performItemClick(list.getChildAt(3), 3, 0);
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertTrue(list.isGroupExpanded(1));
        assertFalse(list.isGroupExpanded(2));
        idle();
        // Once group 1 is open, its child row takes position 3, where group 2's title was before.
        assertTrue(text(list.getChildAt(3), R.id.tv_group1).startsWith("普通话资格考试可在网上报名"));
    }
}
