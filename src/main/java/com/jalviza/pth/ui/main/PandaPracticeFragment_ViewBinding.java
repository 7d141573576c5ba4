/*
 * Binds PandaPracticeFragment's list, progress ring and progress text from its layout, and routes
 * clicks from eight views to the fragment's onClick, which tells the views apart by id. The
 * constructor must run on the inflated layout before the fragment uses these fields, and
 * setProgress relies on them being non-null only while bound. unbind undoes the binding once: it
 * nulls the fields and detaches every listener.
 */
package com.jalviza.pth.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.ProgressCircleView;

public class PandaPracticeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null then marks the bindings as released.
   */
  private PandaPracticeFragment target;

  /**
   * These views have no field on the fragment; they are held only so unbind can detach their
   * listeners.
   */
  private View tvSeeAllView;

  private View llSmView;

  private View llYmView;

  private View llSdView;

  private View rlCharacterView;

  private View rlTermView;

  private View rlEssayView;

  private View rlTopicView;

  public PandaPracticeFragment_ViewBinding(final PandaPracticeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if rv_practice is missing from source or is not a RecyclerView, so a layout mismatch
    // fails at bind time rather than on first use.
    target.rvPractice = Utils.findRequiredViewAsType(source, R.id.rv_practice, "field 'rvPractice'", RecyclerView.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", ProgressCircleView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // A missing view throws here with the method name in the message, because onClick would
    // otherwise never be wired.
    view = Utils.findRequiredView(source, R.id.tv_see_all, "method 'onClick'");
    tvSeeAllView = view;
    // All eight listeners forward to the same onClick; the debouncing ignores a click that closely
    // follows another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sm, "method 'onClick'");
    llSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ym, "method 'onClick'");
    llYmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sd, "method 'onClick'");
    llSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_character, "method 'onClick'");
    rlCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_term, "method 'onClick'");
    rlTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_essay, "method 'onClick'");
    rlEssayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic, "method 'onClick'");
    rlTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PandaPracticeFragment target = this.target;
    // Calling unbind twice fails here, before any view reference that was already nulled is used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's setProgress skips its work, because it checks
    // tvProgress for null.
    target.rvPractice = null;
    target.circleView = null;
    target.tvProgress = null;

    // Removing the listeners stops them from keeping the fragment reachable through the views.
    tvSeeAllView.setOnClickListener(null);
    tvSeeAllView = null;
    llSmView.setOnClickListener(null);
    llSmView = null;
    llYmView.setOnClickListener(null);
    llYmView = null;
    llSdView.setOnClickListener(null);
    llSdView = null;
    rlCharacterView.setOnClickListener(null);
    rlCharacterView = null;
    rlTermView.setOnClickListener(null);
    rlTermView = null;
    rlEssayView.setOnClickListener(null);
    rlEssayView = null;
    rlTopicView.setOnClickListener(null);
    rlTopicView = null;
  }
}
