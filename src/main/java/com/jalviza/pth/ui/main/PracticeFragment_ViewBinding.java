/*
 * Connects PracticeFragment's layout to its fields and click handling. The constructor looks up
 * each id in source, stores twelve of the views in fields on target, and gives ten views a
 * DebouncingOnClickListener that forwards to target.onClick. Views that only take clicks are kept
 * in this object's private fields, so unbind can still detach their listeners. unbind is meant to
 * run once after construction: it nulls the twelve target fields, removes all ten listeners, and
 * throws if called again.
 */
package com.jalviza.pth.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.google.android.material.appbar.AppBarLayout;

public class PracticeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private PracticeFragment target;

  /**
   * Each ...View field keeps the view that received a listener, so unbind can remove that listener
   * even when target has no field for the view.
   */
  private View llCharacterView;

  private View llTermView;

  private View llVipView;

  private View ivBottomLeftStartView;

  private View ivSmView;

  private View ivYmView;

  private View ivSdView;

  private View rlEssay2View;

  private View rlEssay1View;

  private View tvStartView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source or has the
   * wrong type, so a layout mismatch fails here rather than at the first click; the quoted
   * descriptions only appear in that error message.
   */
  public PracticeFragment_ViewBinding(final PracticeFragment target, View source) {
    this.target = target;

    target.ivCharacter = Utils.findRequiredViewAsType(source, R.id.iv_character, "field 'ivCharacter'", ImageView.class);
    target.ivTerm = Utils.findRequiredViewAsType(source, R.id.iv_term, "field 'ivTerm'", ImageView.class);
    View view;
    // A view that is both a field and a click target is looked up once; castView checks its type
    // for the field, and the same View object then gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_character, "field 'llCharacter' and method 'onClick'");
    target.llCharacter = Utils.castView(view, R.id.ll_character, "field 'llCharacter'", LinearLayout.class);
    llCharacterView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a double tap reaches onClick once; every listener here calls the same
    // target.onClick, which must tell views apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_term, "field 'llTerm' and method 'onClick'");
    target.llTerm = Utils.castView(view, R.id.ll_term, "field 'llTerm'", LinearLayout.class);
    llTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onClick'");
    target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only get fields and no click handling.
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.ivVipTab = Utils.findRequiredViewAsType(source, R.id.iv_vip_tab, "field 'ivVipTab'", ImageView.class);
    target.rlShareTop = Utils.findRequiredViewAsType(source, R.id.rl_share_top, "field 'rlShareTop'", RelativeLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.sbPractice = Utils.findRequiredViewAsType(source, R.id.sb_practice, "field 'sbPractice'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_left_start, "field 'ivBottomLeftStart' and method 'onClick'");
    target.ivBottomLeftStart = Utils.castView(view, R.id.iv_bottom_left_start, "field 'ivBottomLeftStart'", ImageView.class);
    ivBottomLeftStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_sm, iv_ym, iv_sd, rl_essay2, rl_essay1 and tv_start have no field on target; the View
    // reference lives only in this object.
    view = Utils.findRequiredView(source, R.id.iv_sm, "method 'onClick'");
    ivSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ym, "method 'onClick'");
    ivYmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sd, "method 'onClick'");
    ivSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_essay2, "method 'onClick'");
    rlEssay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_essay1, "method 'onClick'");
    rlEssay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets this.target be nulled before any work, so a second unbind
    // finds null and throws instead of clearing fields twice.
    PracticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops target's references to the bound views.
    target.ivCharacter = null;
    target.ivTerm = null;
    target.llCharacter = null;
    target.llTerm = null;
    target.llVip = null;
    target.vpContainer = null;
    target.ivVipTab = null;
    target.rlShareTop = null;
    target.appbarLayout = null;
    target.sbPractice = null;
    target.tvPercent = null;
    target.ivBottomLeftStart = null;

    // Each listener is anonymous and captures target, so clearing it stops the view from keeping
    // the fragment reachable; the view fields are non-null here because the constructor set all
    // ten.
    llCharacterView.setOnClickListener(null);
    llCharacterView = null;
    llTermView.setOnClickListener(null);
    llTermView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    ivBottomLeftStartView.setOnClickListener(null);
    ivBottomLeftStartView = null;
    ivSmView.setOnClickListener(null);
    ivSmView = null;
    ivYmView.setOnClickListener(null);
    ivYmView = null;
    ivSdView.setOnClickListener(null);
    ivSdView = null;
    rlEssay2View.setOnClickListener(null);
    rlEssay2View = null;
    rlEssay1View.setOnClickListener(null);
    rlEssay1View = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
