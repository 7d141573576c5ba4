/*
 * Binds RemakePwdActivity's two password inputs and its submit button. Clicks on the submit button
 * and the close icon go to the activity's onViewClicked, which tells them apart by view id. The
 * clicked views are kept in fields so unbind can remove their listeners. unbind clears the
 * activity's view fields and throws if called a second time.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class RemakePwdActivity_ViewBinding implements Unbinder {
    private RemakePwdActivity target;

    private View view7f09044d;
    private View view7f09015d;

    /**
     * Searches from the window's decor view, so the activity's content must already be set.
     */
    public RemakePwdActivity_ViewBinding(RemakePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RemakePwdActivity_ViewBinding(final RemakePwdActivity target, View source) {
        this.target = target;

        View view;
        target.etRemakePwdOld = Utils.findRequiredViewAsType(source, R.id.et_remake_pwd_old, "field 'etRemakePwdOld'", EditText.class);
        target.etRemakePwdNew = Utils.findRequiredViewAsType(source, R.id.et_remake_pwd_new, "field 'etRemakePwdNew'", EditText.class);
        // One lookup gives both the typed field and the click source. If the id is missing, it
        // throws with this description in the message.
        view = Utils.findRequiredView(source, R.id.tv_remake_pwd_btn, "field 'tvRemakePwdBtn' and method 'onViewClicked'");
        target.tvRemakePwdBtn = Utils.castView(view, R.id.tv_remake_pwd_btn, "field 'tvRemakePwdBtn'", TextView.class);
        view7f09044d = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread
        // re-enables it, which filters out near-simultaneous taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_remake_pwd_close, "method 'onViewClicked'");
        view7f09015d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RemakePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRemakePwdOld = null;
        target.etRemakePwdNew = null;
        target.tvRemakePwdBtn = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the released activity.
        view7f09044d.setOnClickListener(null);
        view7f09044d = null;
        view7f09015d.setOnClickListener(null);
        view7f09015d = null;
    }
}
