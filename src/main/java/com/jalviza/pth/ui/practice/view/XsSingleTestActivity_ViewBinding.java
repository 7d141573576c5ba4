/*
 * Binds an XsSingleTestActivity's word list, record wave, cards and text views from a view root
 * and sends two clicks to its onClick. The wave view under wv_record is both a field and a click
 * target. The notice area under rl_notice is bound for clicks only. Both views are kept in
 * view7f... fields so that unbind can remove their listeners after clearing the activity's eleven
 * view fields. A second unbind throws.
 */
package com.jalviza.pth.ui.practice.view;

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

public class XsSingleTestActivity_ViewBinding implements Unbinder {
    private XsSingleTestActivity target;

    /**
     * This reference lets unbind detach the listener from the wave view.
     */
    private View view7f090506;
    /**
     * rl_notice has no field on the activity, so this reference is the only way for unbind to
     * reach its listener.
     */
    private View view7f0902b4;

    public XsSingleTestActivity_ViewBinding(XsSingleTestActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public XsSingleTestActivity_ViewBinding(final XsSingleTestActivity target, View source) {
        this.target = target;

        View view;
        target.rvWord = Utils.findRequiredViewAsType(source, R.id.rv_word, "field 'rvWord'", RecyclerView.class);
        // Looked up once and then cast to WaveLineView. The same instance becomes both the
        // waveLineView field and the click target, and the cast throws if the view has another
        // type.
        view = Utils.findRequiredView(source, R.id.wv_record, "field 'waveLineView' and method 'onClick'");
        target.waveLineView = Utils.castView(view, R.id.wv_record, "field 'waveLineView'", WaveLineView.class);
        view7f090506 = view;
        // Both listeners forward to the same onClick, so the activity has to tell wv_record and
        // rl_notice apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
        target.cvWord = Utils.findRequiredViewAsType(source, R.id.cv_word, "field 'cvWord'", LCardView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.cvArticle = Utils.findRequiredViewAsType(source, R.id.cv_article, "field 'cvArticle'", LCardView.class);
        target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
        target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        // The notice area is looked up only to attach a click listener. It throws like the field
        // lookups if rl_notice is missing.
        view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClick'");
        view7f0902b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first means a repeated call throws before it touches any field.
        XsSingleTestActivity mTarget = target;
        if (mTarget == null) {throw new IllegalStateException("Bindings already cleared.");}
        target = null;

        mTarget.rvWord = null;
        mTarget.waveLineView = null;
        mTarget.topLayout = null;
        mTarget.cvWord = null;
        mTarget.tvCountDown = null;
        mTarget.cvArticle = null;
        mTarget.tvArticle = null;
        mTarget.llRecord = null;
        mTarget.tvRecord = null;
        mTarget.ivSubmit = null;
        mTarget.rlMain = null;

        // Removing the listeners breaks the link from each view back to the activity captured in
        // its anonymous listener.
        view7f090506.setOnClickListener(null);
        view7f090506 = null;
        view7f0902b4.setOnClickListener(null);
        view7f0902b4 = null;
    }
}
