/*
 * Binds AgreementActivity's title and body text and routes clicks on the close icon to its
 * onClick(). The close view is kept in a field so that unbind can remove the listener, which holds
 * the activity through the anonymous class.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View ivAgreementClose;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    target.tvAgreementTitle = Utils.findRequiredViewAsType(source, R.id.tv_agreement_title, "field 'tvAgreementTitle'", TextView.class);
    target.tvAgreementText = Utils.findRequiredViewAsType(source, R.id.tv_agreement_text, "field 'tvAgreementText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_agreement_close, "method 'onClick'");
    ivAgreementClose = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap calls onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreementTitle = null;
    target.tvAgreementText = null;

    // Detaching the listener releases its reference to the activity before the view reference is
    // dropped.
    ivAgreementClose.setOnClickListener(null);
    ivAgreementClose = null;
  }
}
