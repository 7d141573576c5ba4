/*
 * Binds LikeDetailsActivity's eleven views by id, using the window's decor view when no source is
 * given, and routes clicks on the close icon to the activity's onClick. Each lookup fails if the
 * view is missing or has the wrong type. The close view is kept separately, so unbind can detach
 * its listener after clearing the activity's fields. unbind may run only once.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.HeadZoomScrollView;

public class LikeDetailsActivity_ViewBinding implements Unbinder {
    private LikeDetailsActivity target;

    /**
     * Kept so unbind can remove the click listener, because the listener holds a reference to the
     * activity.
     */
    private View ivCloseView;

    public LikeDetailsActivity_ViewBinding(LikeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LikeDetailsActivity_ViewBinding(final LikeDetailsActivity target, View source) {
        this.target = target;

        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HeadZoomScrollView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        // The close view serves both as a field and as a click target, so it is looked up once and
        // then cast, instead of using findRequiredViewAsType.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        this.ivCloseView = view;
        // DebouncingOnClickListener filters rapid repeat taps, so one burst of taps calls onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvContainerTitle = Utils.findRequiredViewAsType(source, R.id.tv_container_title, "field 'tvContainerTitle'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        LikeDetailsActivity target = this.target;
        // Cleared bindings make a repeated unbind an error rather than a silent second pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLike = null;
        target.rlTop = null;
        target.scrollView = null;
        target.viewDivider = null;
        target.ivClose = null;
        target.tvTitle = null;
        target.tvReadNumber = null;
        target.tvTag = null;
        target.tvContainerTitle = null;
        target.tvIntroduce = null;
        target.tvContent = null;

        // Removing the listener drops the captured activity reference that is still held by the
        // view.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
