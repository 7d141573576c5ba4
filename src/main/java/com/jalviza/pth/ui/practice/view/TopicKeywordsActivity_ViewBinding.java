/*
 * Binds TopicKeywordsActivity's topLayout from a view root, using the window's decor view when no
 * root is given. unbind clears the field and throws on a second call, because target is nulled on
 * the first.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;

public class TopicKeywordsActivity_ViewBinding implements Unbinder {
    private TopicKeywordsActivity target;

    public TopicKeywordsActivity_ViewBinding(TopicKeywordsActivity target) {
        // The decor view holds the activity's content only once it has been set, so this
        // constructor must run after the layout is in place.
        this(target, target.getWindow().getDecorView());
    }

    public TopicKeywordsActivity_ViewBinding(TopicKeywordsActivity target, View source) {
        this.target = target;

        // Throws if top_layout is absent or is not a TopLayout, so the activity never receives a
        // null title bar from this binding.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    }

    @Override
    public void unbind() {
        TopicKeywordsActivity mTarget = target;
        if (mTarget == null) {throw new IllegalStateException("Bindings already cleared.");}
        target = null;

        mTarget.topLayout = null;
    }
}
