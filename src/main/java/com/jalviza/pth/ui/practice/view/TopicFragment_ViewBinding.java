/*
 * Finds TopicFragment's rvPractice inside the given view root and stores it on the fragment.
 * unbind nulls that field and throws on a second call.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class TopicFragment_ViewBinding implements Unbinder {
    private TopicFragment target;

    public TopicFragment_ViewBinding(TopicFragment target, View source) {
        this.target = target;

        target.rvPractice = Utils.findRequiredViewAsType(source, R.id.rv_practice, "field 'rvPractice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TopicFragment mTarget = target;
        // A null target means unbind already ran, so the call fails here instead of silently doing
        // nothing.
        if (mTarget == null) {throw new IllegalStateException("Bindings already cleared.");}
        target = null;

        mTarget.rvPractice = null;
    }
}
