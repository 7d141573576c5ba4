/*
 * Looks up twelve views in the activity's view tree, stores them in the activity's fields, and
 * routes clicks on the submit image and the wave view to the activity's single onClick. Unlike the
 * similar binding for XFTestActivity, here the submit image is clickable, the record text is not,
 * and a notice text is bound as well. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. unbind clears every field, detaches both
 * listeners and throws if called a second time.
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

public class XsTestActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until the first unbind; null marks bindings as already cleared.
     */
    private XsTestActivity target;

    /**
     * Held so unbind can remove the click listener even after the activity's field is set to null.
     */
    private View ivSubmitView;
    private View wvRecordView;

    public XsTestActivity_ViewBinding(XsTestActivity target) {
        // The decor view is the root of the whole window, so every id must be inside the content
        // view already set.
        this(target, target.getWindow().getDecorView());
    }

    public XsTestActivity_ViewBinding(final XsTestActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id exists; the quoted text names the field and method in the
        // error message.
        view = Utils.findRequiredView(source, R.id.iv_submit, "field 'ivSubmit' and method 'onClick'");
        target.ivSubmit = Utils.castView(view, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
        ivSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same onClick receives clicks from both views and has to distinguish them by
                // the view argument.
                target.onClick(p0);
            }
        });
        // A missing or wrongly typed view throws here and leaves the fields bound so far set.
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
        target.rvWord = Utils.findRequiredViewAsType(source, R.id.rv_word, "field 'rvWord'", RecyclerView.class);
        target.cvWord = Utils.findRequiredViewAsType(source, R.id.cv_word, "field 'cvWord'", LCardView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.cvArticle = Utils.findRequiredViewAsType(source, R.id.cv_article, "field 'cvArticle'", LCardView.class);
        target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wv_record, "field 'waveLineView' and method 'onClick'");
        target.waveLineView = Utils.castView(view, R.id.wv_record, "field 'waveLineView'", WaveLineView.class);
        wvRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        XsTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before clearing the fields so a second unbind reaches the check above and throws.
        this.target = null;

        target.ivSubmit = null;
        target.tvRecord = null;
        target.llRecord = null;
        target.topLayout = null;
        target.rvWord = null;
        target.cvWord = null;
        target.tvCountDown = null;
        target.cvArticle = null;
        target.tvArticle = null;
        target.waveLineView = null;
        target.rlMain = null;
        target.tvNotice = null;

        // The listeners are detached through the saved views since the activity's own fields are
        // null by now.
        ivSubmitView.setOnClickListener(null);
        ivSubmitView = null;
        wvRecordView.setOnClickListener(null);
        wvRecordView = null;
    }
}
