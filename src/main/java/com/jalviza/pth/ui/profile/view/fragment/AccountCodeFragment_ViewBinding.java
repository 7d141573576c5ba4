/*
 * Connects AccountCodeFragment to its inflated layout. The constructor finds the three annotated
 * views, stores them in the fragment's fields, and sends clicks from the resend, contact and close
 * views to onViewClicked through debouncing listeners. unbind undoes this once by nulling the
 * fields and removing the listeners; a second call throws IllegalStateException.
 */
package com.jalviza.pth.ui.profile.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.VerificationCodeEditText;

public class AccountCodeFragment_ViewBinding implements Unbinder {
  private AccountCodeFragment target;

  /**
   * Each of these fields keeps a clicked view so unbind can remove its listener; this one holds
   * tv_register_code_get.
   */
  private View view7f090448;

  private View view7f0903bd;

  private View view7f09010b;

  public AccountCodeFragment_ViewBinding(final AccountCodeFragment target, View source) {
    this.target = target;

    View view;
    target.tvRegisterCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_register_code_phone, "field 'tvRegisterCodePhone'", TextView.class);
    // tv_register_code_get is both a bound field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_register_code_get, "field 'tvRegisterCodeGet' and method 'onViewClicked'");
    target.tvRegisterCodeGet = Utils.castView(view, R.id.tv_register_code_get, "field 'tvRegisterCodeGet'", TextView.class);
    view7f090448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vcetRegisterCode = Utils.findRequiredViewAsType(source, R.id.vcet_register_code, "field 'vcetRegisterCode'", VerificationCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    view7f0903bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_account_code_close, "method 'onViewClicked'");
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountCodeFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of
    // dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegisterCodePhone = null;
    target.tvRegisterCodeGet = null;
    target.vcetRegisterCode = null;

    view7f090448.setOnClickListener(null);
    view7f090448 = null;
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
  }
}
