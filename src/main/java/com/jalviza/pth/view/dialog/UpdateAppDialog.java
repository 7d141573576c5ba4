package com.jalviza.pth.view.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.ToastUtils;

/**
 * Tells the user a newer version is out (online parameter update_app_setting, "<versionCode>@<channels>")
 * and on confirm opens the app's page in the installed app market.
 */
public class UpdateAppDialog extends AlertDialog {
    @BindView(R.id.tv_update_title)
    TextView tvUpdateTitle;
    @BindView(R.id.tv_update_subtitle)
    TextView tvUpdateSubtitle;

    private Context context;

    /**
     * updateAppSetting is the parameter that triggered the prompt; the caller has already checked
     * it, so only the fixed texts are shown.
     */
    public UpdateAppDialog(Context context, String updateAppSetting) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_update_app);
        ButterKnife.bind(this);

        tvUpdateTitle.setText("发现新版本");
        tvUpdateSubtitle.setText("新版本已发布，更新后体验更完整的测试与练习功能");
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToastCustomize(context, "未找到应用市场，请手动更新");
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
