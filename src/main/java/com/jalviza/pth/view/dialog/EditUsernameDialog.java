/*
 * Dialog for editing the logged-in user's nickname. onCreate pre-fills the field with the stored
 * nickname and puts the caret at the end. Confirm runs submit, which trims the input, rejects a
 * blank name, and closes without a request if the name is unchanged. Otherwise it calls
 * ProfileUtils.changeName, and isSending blocks further submits until the callback, which closes
 * on success or shows the returned message on failure.
 */
package com.jalviza.pth.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;

/**
 * Edits the nickname of the logged-in user. Confirm sends it to the server; on success the stored
 * user is refreshed (AccountLoginMessage), which updates the screens showing the name.
 */
public class EditUsernameDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText etUsername;
    private boolean isSending;

    public EditUsernameDialog(Context context) {
        super(context, R.style.FullDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_edit_username);
        // Full screen width with height fitted to the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        etUsername = findViewById(R.id.et_username);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        String name = currentName();
        if (!Utils.isBlank(name)) {
            etUsername.setText(name);
            etUsername.setSelection(etUsername.getText().length());
        }
    }

    private String currentName() {
        // Null when logged out, so nothing is pre-filled and any non-blank name counts as a
        // change.
        return BaseSettingSp.getInstance().isLogin() ? BaseSettingSp.getInstance().getNickName() : null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Ignores repeat taps while a change request is still pending.
        if (isSending) {
            return;
        }
        final String name = etUsername.getText().toString().trim();
        if (Utils.isBlank(name)) {
            ToastUtils.showToastCustomize(context, "昵称不能为空");
            return;
        }
        // The trimmed input is compared with the stored name; equals(null) is false, so a
        // logged-out user always sends a request.
        if (name.equals(currentName())) {
            dismiss();
            return;
        }
        isSending = true;
        ProfileUtils.changeName(context, name, (success, result) -> {
            // Cleared before the outcome is handled, so the user can retry after a failure while
            // the dialog stays open.
            isSending = false;
            if (success) {
                ToastUtils.showToastCustomize(context, "修改成功");
                dismiss();
            } else {
                ToastUtils.showToastCustomize(context, result);
            }
        });
    }
}
