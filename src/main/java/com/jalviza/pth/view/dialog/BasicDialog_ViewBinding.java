/*
 * Binds BasicDialog's seven view fields to its layout and routes taps on the left button, right
 * button and notice view to BasicDialog.onClick. ButterKnife.bind on the dialog reaches the
 * two-argument constructor with the window's decor view as the search root, and unbind later
 * clears every field and listener exactly once.
 */
package com.jalviza.pth.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class BasicDialog_ViewBinding implements Unbinder {
    private BasicDialog target;

    /**
     * References to the three clickable views, kept so unbind can detach their listeners after the
     * dialog's own fields are nulled.
     */
    private View tvLeftView;
    private View tvRightView;
    private View tvNoticeView;

    public BasicDialog_ViewBinding(BasicDialog target) {
        // The decor view is the search root, so the dialog's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public BasicDialog_ViewBinding(final BasicDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        // findRequiredView throws when the id is absent, and castView then checks the same view
        // against TextView, because this view is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that are only fields, with no click handler, are found and typed in a single call.
        target.tvDivided = Utils.findRequiredViewAsType(source, R.id.tv_divided, "field 'tvDivided'", TextView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onClick'");
        target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        tvNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target before anything else makes a repeated unbind throw IllegalStateException
        // rather than clear fields twice.
        BasicDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.tvDivided = null;
        target.rlMain = null;
        target.tvNotice = null;

        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvNoticeView.setOnClickListener(null);
        tvNoticeView = null;
    }
}
