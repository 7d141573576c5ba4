/*
 * Connects the views of the practice screen's layout to fields of PracticeActivity and sends
 * clicks on twelve of them to the activity's single onClick method. The constructor looks up each
 * view by id under a source view. Where the activity has a typed field, the view is cast to that
 * type. Each clicked view is also kept in a field of its own, so that unbind can later detach its
 * listener. unbind nulls the activity's fields and those listeners, and it may run only once for
 * each binding.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.ScrollTabView;

/**
 * Holds the bound activity until unbind runs; a null target marks a binding that has already been
 * cleared.
 */
public class PracticeActivity_ViewBinding implements Unbinder {
    private PracticeActivity target;

    /**
     * Each of these fields keeps one view that was given a click listener, so that unbind can
     * remove that listener later. Views that only fill a typed field, such as the pager and the
     * seek bar, get no listener and need no field here.
     */
    private View view7f0904ce;
    private View view7f09048d;
    private View view7f090399;
    private View view7f090152;
    private View view7f0901e6;
    private View view7f0901e4;
    private View view7f0901e7;
    private View view7f0901e5;
    private View view7f0901f0;
    private View view7f09029d;
    private View view7f0901e3;
    private View view7f090114;

    /**
     * Binds against the window's decor view, so every required id must already be present in the
     * content set on the window. A missing id makes the lookup throw.
     */
    public PracticeActivity_ViewBinding(PracticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every view under source. findRequiredView fails on a missing id and castView fails
     * on a view of the wrong class. The description strings are only used in the messages of those
     * failures. Every listener is a DebouncingOnClickListener, which drops a repeat click that
     * arrives right after one it has already passed on.
     */
    public PracticeActivity_ViewBinding(final PracticeActivity target, View source) {
        this.target = target;

        View view;
        // This title view is both a field and a click target, so it is cast for the field and also
        // stored so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.tv_word_title, "field 'tvWordTitle' and method 'onClick'");
        target.tvWordTitle = Utils.castView(view, R.id.tv_word_title, "field 'tvWordTitle'", TextView.class);
        view7f0904ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_term_title, "field 'tvTermTitle' and method 'onClick'");
        target.tvTermTitle = Utils.castView(view, R.id.tv_term_title, "field 'tvTermTitle'", TextView.class);
        view7f09048d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article_title, "field 'tvArticleTitle' and method 'onClick'");
        target.tvArticleTitle = Utils.castView(view, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
        view7f090399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These views only fill typed fields; clicks on them are not sent to the activity from
        // here.
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", ScrollTabView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.sbPractice = Utils.findRequiredViewAsType(source, R.id.sb_practice, "field 'sbPractice'", SeekBar.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'onClick'");
        target.ivPause = Utils.castView(view, R.id.iv_pause, "field 'ivPause'", ImageView.class);
        view7f090152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
        target.ivSettingPinyin = Utils.findRequiredViewAsType(source, R.id.iv_setting_pinyin, "field 'ivSettingPinyin'", ImageView.class);
        target.ivSettingText = Utils.findRequiredViewAsType(source, R.id.iv_setting_text, "field 'ivSettingText'", ImageView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.ivSettingPlay = Utils.findRequiredViewAsType(source, R.id.iv_setting_play, "field 'ivSettingPlay'", ImageView.class);
        target.tvSettingPlay = Utils.findRequiredViewAsType(source, R.id.tv_setting_play, "field 'tvSettingPlay'", TextView.class);
        // These containers have no field on the activity. They are looked up only to attach the
        // click listener, so target.onClick must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_setting_play, "method 'onClick'");
        view7f0901e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_feedback, "method 'onClick'");
        view7f0901e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_text_size, "method 'onClick'");
        view7f0901e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_pinyin, "method 'onClick'");
        view7f0901e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_test, "method 'onClick'");
        view7f0901f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
        view7f09029d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
        view7f0901e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view7f090114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clearing target first makes a second call throw instead of repeating the work. After this
     * call the activity's bound fields are null, so any code that runs after unbind must not touch
     * them.
     */
    @Override
    public void unbind() {
        PracticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWordTitle = null;
        target.tvTermTitle = null;
        target.tvArticleTitle = null;
        target.vpContent = null;
        target.tab = null;
        target.tvTime = null;
        target.sbPractice = null;
        target.tvTotalTime = null;
        target.ivPause = null;
        target.llControl = null;
        target.ivSettingPinyin = null;
        target.ivSettingText = null;
        target.ivSetting = null;
        target.ivSettingPlay = null;
        target.tvSettingPlay = null;

        // Removing each listener drops the reference that the view held, through the anonymous
        // listener, back to the activity.
        view7f0904ce.setOnClickListener(null);
        view7f0904ce = null;
        view7f09048d.setOnClickListener(null);
        view7f09048d = null;
        view7f090399.setOnClickListener(null);
        view7f090399 = null;
        view7f090152.setOnClickListener(null);
        view7f090152 = null;
        view7f0901e6.setOnClickListener(null);
        view7f0901e6 = null;
        view7f0901e4.setOnClickListener(null);
        view7f0901e4 = null;
        view7f0901e7.setOnClickListener(null);
        view7f0901e7 = null;
        view7f0901e5.setOnClickListener(null);
        view7f0901e5 = null;
        view7f0901f0.setOnClickListener(null);
        view7f0901f0 = null;
        view7f09029d.setOnClickListener(null);
        view7f09029d = null;
        view7f0901e3.setOnClickListener(null);
        view7f0901e3 = null;
        view7f090114.setOnClickListener(null);
        view7f090114 = null;
    }
}
