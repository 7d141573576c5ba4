/*
 * Binds DifficultPointsActivity's top bar and practice list to the views with matching ids, using
 * the window's decor view when no source view is given. Each lookup fails if the view is absent or
 * of the wrong type. unbind clears both fields and can run only once.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;

public class DifficultPointsActivity_ViewBinding implements Unbinder {
    private DifficultPointsActivity target;

    public DifficultPointsActivity_ViewBinding(DifficultPointsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DifficultPointsActivity_ViewBinding(DifficultPointsActivity target, View source) {
        this.target = target;

        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
        target.rvPractice = Utils.findRequiredViewAsType(source, R.id.rv_practice, "field 'rvPractice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DifficultPointsActivity target = this.target;
        // A second unbind throws here, because the target reference was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;
        target.rvPractice = null;
    }
}
