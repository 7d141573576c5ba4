/*
 * Connects an UrgentNoticeDialog to its layout: it fills the title, content and button text view
 * fields and sends debounced clicks on the button to the dialog's no-argument onClick(). The
 * button is both a field and a click target. It is fetched once and cast, and the raw view is also
 * kept so unbind() can remove its listener. unbind() clears all three fields and the listener, and
 * throws if called a second time.
 */
package com.jalviza.pth.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class UrgentNoticeDialog_ViewBinding implements Unbinder {
    private UrgentNoticeDialog target;

    private View view7f09041f;

    public UrgentNoticeDialog_ViewBinding(UrgentNoticeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public UrgentNoticeDialog_ViewBinding(final UrgentNoticeDialog target, View source) {
        this.target = target;

        View view;
        target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
        target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_notice_know, "field 'tvNoticeKnow' and method 'onClick'");
        target.tvNoticeKnow = Utils.castView(view, R.id.tv_notice_know, "field 'tvNoticeKnow'", TextView.class);
        view7f09041f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        UrgentNoticeDialog target = this.target;
        // Reading target into a local and clearing the field first makes any repeat call stop at
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoticeTitle = null;
        target.tvNoticeContent = null;
        target.tvNoticeKnow = null;

        view7f09041f.setOnClickListener(null);
        view7f09041f = null;
    }
}
