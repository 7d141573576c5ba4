/*
 * Binds the views of QuicklyTestActivity to its fields, sends taps on the recording wave and the
 * notice area to its onClick, and reverses both in unbind. Every lookup is required, so a layout
 * lacking any of these ids fails at bind time instead of leaving a null field. Unbind nulls each
 * field it set and clears both listeners.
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

public class QuicklyTestActivity_ViewBinding implements Unbinder {
    private QuicklyTestActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners; the other views are
     * stored only on the activity.
     */
    private View wvRecordView;
    private View rlNoticeView;

    public QuicklyTestActivity_ViewBinding(QuicklyTestActivity target) {
        // The window's decor view is the search root when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    public QuicklyTestActivity_ViewBinding(final QuicklyTestActivity target,
                                           View source) {
        this.target = target;

        View view;
        target.rvWord = Utils.findRequiredViewAsType(source, R.id.rv_word, "field 'rvWord'", RecyclerView.class);
        // The wv_record view is bound to the waveLineView field as a WaveLineView and is also made
        // clickable, so it is looked up once for both roles.
        view = Utils.findRequiredView(source, R.id.wv_record, "field 'waveLineView' and method 'onClick'");
        target.waveLineView = Utils.castView(view, R.id.wv_record, "field 'waveLineView'", WaveLineView.class);
        wvRecordView = view;
        // Both listeners forward the tapped view, so the activity's onClick must tell wv_record
        // and rl_notice apart by id. Debouncing drops a tap that comes too soon after the last
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
        target.cvWord = Utils.findRequiredViewAsType(source, R.id.cv_word, "field 'cvWord'", LCardView.class);
        target.cvArticle = Utils.findRequiredViewAsType(source, R.id.cv_article, "field 'cvArticle'", LCardView.class);
        target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        // rl_notice is not stored on the activity; it only gets a click listener.
        view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClick'");
        rlNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuicklyTestActivity target = this.target;
        // Calling unbind twice throws; target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is reset to null so the activity no longer holds the views of its
        // discarded layout.
        target.rvWord = null;
        target.waveLineView = null;
        target.topLayout = null;
        target.cvWord = null;
        target.cvArticle = null;
        target.tvArticle = null;
        target.tvCountDown = null;
        target.llRecord = null;
        target.tvRecord = null;
        target.ivSubmit = null;
        target.rlMain = null;

        wvRecordView.setOnClickListener(null);
        wvRecordView = null;
        rlNoticeView.setOnClickListener(null);
        rlNoticeView = null;
    }
}
