/*
 * Wires the skip and start buttons of PropositionalSpeechChooseActivity to its single onClick
 * handler and removes those listeners in unbind. It binds no fields on the activity, only clicks.
 * A missing id makes Utils.findRequiredView throw at bind time.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class PropositionalSpeechChooseActivity_ViewBinding implements Unbinder {
    private PropositionalSpeechChooseActivity target;

    /**
     * These views are held only so unbind can clear their listeners.
     */
    private View tvJumpView;
    private View tvStartProView;

    public PropositionalSpeechChooseActivity_ViewBinding(PropositionalSpeechChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PropositionalSpeechChooseActivity_ViewBinding(final PropositionalSpeechChooseActivity target,
                                                         View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
        tvJumpView = view;
        // Passing the tapped view p0 lets onClick switch on its id, since both buttons share the
        // one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_pro, "method 'onClick'");
        tvStartProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PropositionalSpeechChooseActivity target = this.target;
        // Throws on a second call. Target is cleared before the listeners are removed, which marks
        // the binding as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        tvJumpView.setOnClickListener(null);
        tvJumpView = null;
        tvStartProView.setOnClickListener(null);
        tvStartProView = null;
    }
}
