/*
 * Connects an UpdateAppDialog to its layout. It looks up the title and subtitle text views and
 * stores them in the dialog's fields. Clicks on the confirm and cancel views go to the dialog's
 * onClick(View), which must tell them apart by view id. Both pass through
 * DebouncingOnClickListener, so rapid repeat taps are dropped. unbind() undoes each step and may
 * run only once.
 */
package com.jalviza.pth.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class UpdateAppDialog_ViewBinding implements Unbinder {
    private UpdateAppDialog target;

    private View view7f0903bc;
    private View view7f0903a3;

    /**
     * Searches from the window's decor view, so the dialog's content view must already be set or
     * the required lookups throw.
     */
    public UpdateAppDialog_ViewBinding(UpdateAppDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateAppDialog_ViewBinding(final UpdateAppDialog target, View source) {
        this.target = target;

        View view;
        target.tvUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tv_update_title, "field 'tvUpdateTitle'", TextView.class);
        target.tvUpdateSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_update_subtitle, "field 'tvUpdateSubtitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view7f0903bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f0903a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateAppDialog target = this.target;
        // Clearing target before the other fields makes a second call fail here, not on the
        // already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpdateTitle = null;
        target.tvUpdateSubtitle = null;

        view7f0903bc.setOnClickListener(null);
        view7f0903bc = null;
        view7f0903a3.setOnClickListener(null);
        view7f0903a3 = null;
    }
}
