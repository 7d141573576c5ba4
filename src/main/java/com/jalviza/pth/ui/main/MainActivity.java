package com.jalviza.pth.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.PermissionManager;
import com.jalviza.pth.ui.profile.message.ToBuyVipEvent;
import com.jalviza.pth.ui.main.utils.VipUtils;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.view.dialog.AgreementDialog;
import com.jalviza.pth.view.dialog.PermissionDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: hosts the test, practice, study and profile tabs, asks for the agreement and the
 * permissions on first run, and fetches the online parameters.
 */
public class MainActivity extends BaseActivity {

    private static final String[] TAGS = {"test", "practice", "study", "profile"};
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ToBuyVipEvent event) {
        VipUtils.toVip(this, "homePage");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        BaseSettingSp.getInstance().setEnterTimes(BaseSettingSp.getInstance().getEnterTimes() + 1);
        ParamTools.GetParam();
        if (BaseSettingSp.getInstance().isLogin()) {
            ProfileUtils.getUser();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabs = new TextView[]{findViewById(R.id.tv_main_tab_test), findViewById(R.id.tv_main_tab_practice),
                findViewById(R.id.tv_main_tab_study), findViewById(R.id.tv_main_tab_profile)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            if (fragments[i] == null) {
                fragments[i] = i == 0 ? PandaTestFragment.newInstance() : i == 1 ? PandaPracticeFragment.newInstance()
                        : i == 2 ? PandaFragment.newInstance() : PandaProfileFragment.newInstance();
                transaction.add(R.id.fl_main_content, fragments[i], TAGS[i]);
            }
        }
        transaction.commitNow();
        showTab(0);
    }

    @Override
    protected void initEvent() {
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        if (!BaseSettingSp.getInstance().getAgreeRules()) {
            showAgreement();
        } else {
            askPermissions();
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.theme : R.color.colorTabUnSelect));
        }
        transaction.commitNow();
    }

    private void showAgreement() {
        AgreementDialog dialog = new AgreementDialog(this).setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void leftClick(AlertDialog dialog) {
            }

            @Override
            public void rightClick(AlertDialog dialog) {
                BaseSettingSp.getInstance().setAgreeRules();
                BaseSettingSp.getInstance().setIsDisagree(false);
                dialog.dismiss();
                askPermissions();
            }
        });
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            // Closed without agreeing: the app is not used.
            if (!BaseSettingSp.getInstance().getAgreeRules()) {
                BaseSettingSp.getInstance().setIsDisagree(true);
                finish();
            }
        });
        dialog.show();
    }

    private void askPermissions() {
        if (!PermissionManager.judgeRecordPermission(this) || !PermissionManager.judgeFileReadPermission(this)) {
            new PermissionDialog(this).show();
        }
    }
}
