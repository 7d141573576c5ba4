/*
 * Attaches click listeners to the four tone text views so each tap reaches
 * PracticeToneFragment.onClick, and detaches them in unbind. No fragment fields are set because
 * the fragment only declares the handler for these views. Each view is still kept in a field so
 * its listener can be removed later.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class PracticeToneFragment_ViewBinding implements Unbinder {
  private PracticeToneFragment target;

  private View view7f090561;

  private View view7f090562;

  private View view7f090563;

  private View view7f090564;

  /**
   * Each tv_tone id must exist under source, or the lookup fails with the quoted text in its
   * message.
   */
  public PracticeToneFragment_ViewBinding(final PracticeToneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tone1, "method 'onClick'");
    view7f090561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tone2, "method 'onClick'");
    view7f090562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tone3, "method 'onClick'");
    view7f090563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tone4, "method 'onClick'");
    view7f090564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the captured fragment reference held by each view.
    view7f090561.setOnClickListener(null);
    view7f090561 = null;
    view7f090562.setOnClickListener(null);
    view7f090562 = null;
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
    view7f090564.setOnClickListener(null);
    view7f090564 = null;
  }
}
