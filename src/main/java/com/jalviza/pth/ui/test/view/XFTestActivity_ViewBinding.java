/*
 * Looks up eleven views in the activity's view tree, stores them in the activity's fields, and
 * routes clicks on the wave view and the record text to the activity's single onClick. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set when binding happens. The binding keeps the target and the two clickable views so that
 * unbind can clear every field, detach both listeners and reject a second call.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.record.WaveLineView;

import www.linwg.org.lib.LCardView;

/**
 * Binds the eleven fields of XFTestActivity and its two click targets, wv_record and tv_record.
 */
public class XFTestActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind relies on null here to detect a
     * repeated call.
     */
    private XFTestActivity target;

    /**
     * Kept only so unbind can still reach the view to remove its listener after the target's field
     * is cleared.
     */
    private View wvRecordView;
    private View tvRecordView;

    public XFTestActivity_ViewBinding(XFTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XFTestActivity_ViewBinding(final XFTestActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error, so one missing view aborts the whole bind.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        // Fetched as a plain View first so the same instance can be cast into the field and also
        // get a listener.
        view = Utils.findRequiredView(source, R.id.wv_record, "field 'waveLineView' and method 'onClick'");
        target.waveLineView = Utils.castView(view, R.id.wv_record, "field 'waveLineView'", WaveLineView.class);
        wvRecordView = view;
        // The debouncing listener drops a click that follows too closely on one already delivered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views share this onClick, which must tell them apart by the view
                // passed in.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onClick'");
        target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
        tvRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cvWord = Utils.findRequiredViewAsType(source, R.id.cv_word, "field 'cvWord'", LCardView.class);
        target.cvArticle = Utils.findRequiredViewAsType(source, R.id.cv_article, "field 'cvArticle'", LCardView.class);
        target.rvWord = Utils.findRequiredViewAsType(source, R.id.rv_word, "field 'rvWord'", RecyclerView.class);
        target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
        target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    }

    @Override
    public void unbind() {
        XFTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call fails the check above instead of nulling
        // fields twice.
        this.target = null;

        target.topLayout = null;
        target.rlMain = null;
        target.tvCountDown = null;
        target.waveLineView = null;
        target.tvRecord = null;
        target.cvWord = null;
        target.cvArticle = null;
        target.rvWord = null;
        target.tvArticle = null;
        target.llRecord = null;
        target.ivSubmit = null;

        // Listeners are removed through the saved views because the target's fields are already
        // null here.
        wvRecordView.setOnClickListener(null);
        wvRecordView = null;
        tvRecordView.setOnClickListener(null);
        tvRecordView = null;
    }
}
