/*
 * Walks a registered user from the profile tab to VipCodeActivity and checks both ways a code is
 * turned down. An empty field is caught on the device with a toast. A typed code goes to the local
 * server, which answers that no such code exists and leaves the user's member type at 0.
 */
package com.jalviza.pth.ui.vip;

import android.widget.EditText;

import com.jalviza.pth.R;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.profile.view.VipCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VipCodeTest extends JobTestSupport {

    @Test
    public void blankCodeIsCaughtAndEveryCodeIsRefused() throws Exception {
        registered("13800002222");
        MainActivity main = launch();
        click(main, R.id.tv_main_tab_profile);
        click(main, R.id.rl_vip_code);
        VipCodeActivity page = next(main, VipCodeActivity.class);

        click(page, R.id.tv_confirm);
        assertEquals("会员码不能为空", toast());

        ((EditText) page.findViewById(R.id.et_code)).setText("PSC-2024-0001");
        click(page, R.id.tv_confirm);
        waitFor(() -> "没有此会员码".equals(toast()));
        assertEquals(0, server.state().user("13800002222").memberType);
    }
}
