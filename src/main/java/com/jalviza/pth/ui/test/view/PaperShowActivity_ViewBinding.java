/*
 * Connects PaperShowActivity to its layout: the constructor looks up each bound view in the given
 * root, stores it in the activity's fields and attaches debounced click listeners that forward to
 * the activity's onClick. Five views are clickable; the three with no field of their own are kept
 * here only so unbind can detach their listeners. unbind clears every field and listener and works
 * only once, since it sets target to null and a second call throws.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.test.ShowTermView;
import com.jalviza.pth.view.test.ShowWordView;

public class PaperShowActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null means the bindings are already released.
     */
    private PaperShowActivity target;

    /**
     * Views kept only so unbind can remove their click listeners.
     */
    private View ivSwitchView;
    private View tvQuicklyTestView;
    private View tvPracticeView;
    private View ivCloseView;
    private View tvStartTestView;

    /**
     * Uses the window's decor view as the root, so views are searched across the whole window
     * content.
     */
    public PaperShowActivity_ViewBinding(PaperShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaperShowActivity_ViewBinding(final PaperShowActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, naming the quoted field in its message, when the id is
        // missing or the view has another type.
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.swWordView = Utils.findRequiredViewAsType(source, R.id.sw_word_view, "field 'swWordView'", ShowWordView.class);
        target.swTermView = Utils.findRequiredViewAsType(source, R.id.sw_term_view, "field 'swTermView'", ShowTermView.class);
        target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
        target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
        target.tvTopicSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_subtitle, "field 'tvTopicSubtitle'", TextView.class);
        // iv_switch is both a field and a click source: the view is found once, cast for the field
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        ivSwitchView = view;
        // DebouncingOnClickListener suppresses clicks that arrive before the previous one has been
        // handled, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", TextView.class);
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_quickly_test, "field 'tvQuicklyTest' and method 'onClick'");
        target.tvQuicklyTest = Utils.castView(view, R.id.tv_quickly_test, "field 'tvQuicklyTest'", TextView.class);
        tvQuicklyTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
        // tv_practice, iv_close and tv_start_test have no field; only their click listeners are
        // bound.
        view = Utils.findRequiredView(source, R.id.tv_practice, "method 'onClick'");
        tvPracticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_test, "method 'onClick'");
        tvStartTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PaperShowActivity target = this.target;
        // Reading and clearing target first makes a second unbind throw instead of touching the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTop = null;
        target.swWordView = null;
        target.swTermView = null;
        target.tvSentence = null;
        target.tvTopicTitle = null;
        target.tvTopicSubtitle = null;
        target.ivSwitch = null;
        target.tvExamTitle = null;
        target.rlTips = null;
        target.tvQuicklyTest = null;
        target.rlBottom = null;
        target.tvTopTitle = null;
        target.llAll = null;
        target.ivTips = null;

        // Detaching the listeners drops their hold on the activity through the captured target.
        ivSwitchView.setOnClickListener(null);
        ivSwitchView = null;
        tvQuicklyTestView.setOnClickListener(null);
        tvQuicklyTestView = null;
        tvPracticeView.setOnClickListener(null);
        tvPracticeView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvStartTestView.setOnClickListener(null);
        tvStartTestView = null;
    }
}
