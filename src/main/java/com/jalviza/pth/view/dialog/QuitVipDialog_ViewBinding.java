/*
 * Connects a QuitVipDialog to its layout: it finds the reminder text, left and right buttons,
 * container and close icon under a root view, and stores them in the dialog's fields. Clicks on
 * the left button, right button and close icon go to the dialog's onClick through debouncing
 * listeners. All lookups run once in the constructor, and unbind clears the fields and listeners.
 * Unbind may run only once, and a second call throws.
 */
package com.jalviza.pth.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class QuitVipDialog_ViewBinding implements Unbinder {
    private QuitVipDialog target;

    private View tvLeftSource, tvRightSource, ivCloseSource;

    public QuitVipDialog_ViewBinding(QuitVipDialog target) {
        // The content view must be set before this constructor runs, since required views are
        // looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public QuitVipDialog_ViewBinding(final QuitVipDialog target, View source) {
        this.target = target;

        // Views without a click handler are looked up and cast in one step; a missing id or a
        // wrong type throws with the quoted description.
        target.tvReminderNumber = Utils.findRequiredViewAsType(source, R.id.tv_reminder_number, "field 'tvReminderNumber'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        // The raw view is kept so its listener can still be removed after the field is nulled.
        tvLeftSource = view;
        // Clicks that come during an earlier click's handling are dropped, so a double tap calls
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The container has no listener, so no source reference is kept for it.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        QuitVipDialog target = this.target;
        // The target is cleared before the fields so that a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReminderNumber = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.llContainer = null;
        target.ivClose = null;

        // Detaching each listener removes the views' references to the dialog held by the
        // anonymous classes.
        tvLeftSource.setOnClickListener(null);
        tvLeftSource = null;
        tvRightSource.setOnClickListener(null);
        tvRightSource = null;
        ivCloseSource.setOnClickListener(null);
        ivCloseSource = null;
    }
}
