/*
 * Binds the practice activity's tab texts, title bar and pager to its fields, and forwards taps on
 * the three tabs and the close button to its onClick through debouncing listeners. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. unbind nulls the fields, detaches each listener, and may run only once.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class SYMPracticeActivity_ViewBinding implements Unbinder {

    private SYMPracticeActivity target;

    /**
     * Views carrying a listener, kept for unbind; the close view is among them although it has no
     * field on the activity.
     */
    private View shengClickView;
    private View yunClickView;
    private View toneClickView;
    private View closeClickView;

    public SYMPracticeActivity_ViewBinding(SYMPracticeActivity target) {
        // Uses the whole window as the search root, so any id in the activity's layout is found.
        this(target, target.getWindow().getDecorView());
    }

    public SYMPracticeActivity_ViewBinding(final SYMPracticeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onClick'");
        target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
        shengClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yun, "field 'tvYun' and method 'onClick'");
        target.tvYun = Utils.castView(view, R.id.tv_yun, "field 'tvYun'", TextView.class);
        yunClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tone, "field 'tvTone' and method 'onClick'");
        target.tvTone = Utils.castView(view, R.id.tv_tone, "field 'tvTone'", TextView.class);
        toneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
        // iv_close is looked up only for its click, so no field is assigned and the description
        // names only the method.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SYMPracticeActivity target = this.target;
        // target is nulled before the fields are reset, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSheng = null;
        target.tvYun = null;
        target.tvTone = null;
        target.rlTop = null;
        target.vpContainer = null;

        // Each anonymous listener holds the activity, so it is removed to stop the views keeping
        // the activity reachable.
        shengClickView.setOnClickListener(null);
        shengClickView = null;
        yunClickView.setOnClickListener(null);
        yunClickView = null;
        toneClickView.setOnClickListener(null);
        toneClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
