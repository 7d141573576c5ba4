/*
 * Binds UserInfoActivity's three view fields and attaches a debounced click listener to each of
 * four row views, all calling onViewClicked with the tapped view. unbind reverses this by nulling
 * the fields and removing the listeners.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    /**
     * Row views are kept here only so unbind can remove their listeners; they are not fields of
     * the activity.
     */
    private View viewRlUserinfoUsername;
    private View viewRlUserinfoChangePassword;
    private View viewRlUserinfoChangePhone;
    private View viewRlUserinfoUserDelete;

    /**
     * Looks views up from the window's decor view, so the content layout must already be set.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        target.tlUserinfoTop = Utils.findRequiredViewAsType(source, R.id.tl_userinfo_top, "field 'tlUserinfoTop'", TopLayout.class);
        target.tvUserinfoUsername = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_username, "field 'tvUserinfoUsername'", TextView.class);
        target.tvUserinfoChangePhone = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_change_phone, "field 'tvUserinfoChangePhone'", TextView.class);

        // Throws if the id is absent; the message names onViewClicked to point at the binding that
        // failed.
        viewRlUserinfoUsername = Utils.findRequiredView(source, R.id.rl_userinfo_username, "method 'onViewClicked'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable,
        // posted to the main thread, has run, so a quick double tap opens one dialog or screen
        // rather than two.
        viewRlUserinfoUsername.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewRlUserinfoChangePassword = Utils.findRequiredView(source, R.id.rl_userinfo_change_password, "method 'onViewClicked'");
        viewRlUserinfoChangePassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewRlUserinfoChangePhone = Utils.findRequiredView(source, R.id.rl_userinfo_change_phone, "method 'onViewClicked'");
        viewRlUserinfoChangePhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewRlUserinfoUserDelete = Utils.findRequiredView(source, R.id.rl_userinfo_user_delete, "method 'onViewClicked'");
        viewRlUserinfoUserDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Throws on a second call, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlUserinfoTop = null;
        target.tvUserinfoUsername = null;
        target.tvUserinfoChangePhone = null;

        // Listeners are removed before the references are dropped, so a view that outlives this
        // binding stops calling into the activity.
        viewRlUserinfoUsername.setOnClickListener(null);
        viewRlUserinfoUsername = null;
        viewRlUserinfoChangePassword.setOnClickListener(null);
        viewRlUserinfoChangePassword = null;
        viewRlUserinfoChangePhone.setOnClickListener(null);
        viewRlUserinfoChangePhone = null;
        viewRlUserinfoUserDelete.setOnClickListener(null);
        viewRlUserinfoUserDelete = null;
    }
}
