package com.jalviza.pth.ui.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalviza.pth.AppTestSupport;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.DeviceUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the launcher with the online parameters fetched, and reads screens, dialogs and toasts. */
abstract class JobTestSupport extends AppTestSupport {

    MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ParamTools.paramList.containsKey("test_times"));
        return main;
    }

    /** A new user as the register screen leaves one: registered on the server, with a password, logged in. */
    UserEntity registered(String phone) throws Exception {
        UserEntity user = register(phone);
        BaseSettingSp.getInstance().setUserStatus(user);
        BaseSettingSp.getInstance().setUserPwdStatus(true);
        return user;
    }

    /** Registers a phone number on the server, as the register screen does. */
    UserEntity register(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "OrganizationTest/accounts/register").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("phoneNumber=" + phone + "&deviceId=" + DeviceUtils.getInstance().getDeviceId()).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return JSON.parseObject(body.toString("UTF-8")).getObject("data", UserEntity.class);
    }

    /** The activity the given one started, created from the Intent it built. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of the app's own toast (ToastUtils shows a custom view). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
