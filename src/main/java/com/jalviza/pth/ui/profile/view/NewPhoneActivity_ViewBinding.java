/*
 * Connects NewPhoneActivity to its views through Butter Knife. The constructor finds the phone
 * input and the button and stores them on the activity. Clicks on that button and on the close
 * icon are both sent to the activity's onViewClicked. Both clicked views are kept in fields so
 * unbind can detach their listeners. After unbind the activity's view fields are null, and unbind
 * can run only once.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class NewPhoneActivity_ViewBinding implements Unbinder {
    private NewPhoneActivity target;

    private View view7f090417;
    private View view7f090153;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set,
     * or the required lookups throw.
     */
    public NewPhoneActivity_ViewBinding(NewPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewPhoneActivity_ViewBinding(final NewPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
        // One lookup gives both the typed field and the click source. If the id is missing, it
        // throws with this description in the message.
        view = Utils.findRequiredView(source, R.id.tv_new_phone_btn, "field 'tvNewPhoneBtn' and method 'onViewClicked'");
        target.tvNewPhoneBtn = Utils.castView(view, R.id.tv_new_phone_btn, "field 'tvNewPhoneBtn'", TextView.class);
        view7f090417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone_close, "method 'onViewClicked'");
        view7f090153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewPhoneActivity target = this.target;
        // A second call throws here instead of clearing the same fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNewPhone = null;
        target.tvNewPhoneBtn = null;

        view7f090417.setOnClickListener(null);
        view7f090417 = null;
        view7f090153.setOnClickListener(null);
        view7f090153 = null;
    }
}
