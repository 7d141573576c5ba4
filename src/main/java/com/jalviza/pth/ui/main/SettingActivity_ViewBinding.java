/*
 * Connects six clickable views of SettingActivity to its onViewClicked handler. The constructor
 * finds each id in source, keeps the View in a private field and installs a
 * DebouncingOnClickListener that passes the view on. No activity fields are assigned, so target
 * serves only as the click receiver and as the marker unbind checks. unbind removes all six
 * listeners and throws if called a second time.
 */
package com.jalviza.pth.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rlSettingClearView;

  private View ivSettingCloseView;

  private View rlSettingAboutusView;

  private View rlSettingPrivateAgreementView;

  private View rlSettingUserAgreementView;

  private View tvSettingSignOutView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if any of the six ids is missing from source, so a layout mismatch
   * fails at bind time.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_setting_clear, "method 'onViewClicked'");
    rlSettingClearView = view;
    // All six listeners call the same method, and onViewClicked branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_close, "method 'onViewClicked'");
    ivSettingCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_aboutus, "method 'onViewClicked'");
    rlSettingAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_private_agreement, "method 'onViewClicked'");
    rlSettingPrivateAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_user_agreement, "method 'onViewClicked'");
    rlSettingUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_sign_out, "method 'onViewClicked'");
    tvSettingSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The anonymous listeners capture target, so removing them stops the views from keeping the
   * activity reachable; the null check makes a second call throw.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlSettingClearView.setOnClickListener(null);
    rlSettingClearView = null;
    ivSettingCloseView.setOnClickListener(null);
    ivSettingCloseView = null;
    rlSettingAboutusView.setOnClickListener(null);
    rlSettingAboutusView = null;
    rlSettingPrivateAgreementView.setOnClickListener(null);
    rlSettingPrivateAgreementView = null;
    rlSettingUserAgreementView.setOnClickListener(null);
    rlSettingUserAgreementView = null;
    tvSettingSignOutView.setOnClickListener(null);
    tvSettingSignOutView = null;
  }
}
