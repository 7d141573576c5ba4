/*
 * Binds the fragment's only RecyclerView field from rv_show under source and clears it on unbind;
 * a second unbind throws because target is nulled first.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class PracticeYunFragment_ViewBinding implements Unbinder {

    private PracticeYunFragment target;

    public PracticeYunFragment_ViewBinding(PracticeYunFragment target, View source) {
        this.target = target;

        target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PracticeYunFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvShow = null;
    }
}
