/*
 * Binds views from a PandaFragment layout into the fragment's fields and routes clicks on five
 * views to the fragment's single onClick method through debouncing listeners. The constructor must
 * run on the inflated layout before the fragment reads those fields. unbind reverses both steps:
 * it nulls the fields and detaches the listeners.
 */
package com.jalviza.pth.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.NoTouchNoAnimViewPager;

public class PandaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already cleared.
   */
  private PandaFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including iv_note and
   * rl_difficult, which have no field on the fragment.
   */
  private View tvTabRecommend1View;

  private View tvTabRecommend2View;

  private View tvTabRecommend3View;

  private View ivNoteView;

  private View rlDifficultView;

  public PandaFragment_ViewBinding(final PandaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the description string appears in that error.
    target.tvPandaWrongTitle = Utils.findRequiredViewAsType(source, R.id.tv_panda_wrong_title, "field 'tvPandaWrongTitle'", TextView.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", NoTouchNoAnimViewPager.class);
    // Looked up once, then used both to fill the field and to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_tab_recommend1, "field 'tvTabRecommend1' and method 'onClick'");
    target.tvTabRecommend1 = Utils.castView(view, R.id.tv_tab_recommend1, "field 'tvTabRecommend1'", TextView.class);
    tvTabRecommend1View = view;
    // DebouncingOnClickListener drops clicks that follow another click in quick succession, so
    // double taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_recommend2, "field 'tvTabRecommend2' and method 'onClick'");
    target.tvTabRecommend2 = Utils.castView(view, R.id.tv_tab_recommend2, "field 'tvTabRecommend2'", TextView.class);
    tvTabRecommend2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_recommend3, "field 'tvTabRecommend3' and method 'onClick'");
    target.tvTabRecommend3 = Utils.castView(view, R.id.tv_tab_recommend3, "field 'tvTabRecommend3'", TextView.class);
    tvTabRecommend3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_note, "method 'onClick'");
    ivNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_difficult, "method 'onClick'");
    rlDifficultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PandaFragment target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on view references
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPandaWrongTitle = null;
    target.vpNews = null;
    target.tvTabRecommend1 = null;
    target.tvTabRecommend2 = null;
    target.tvTabRecommend3 = null;

    // Detaching the listeners drops their references to the fragment, so views that outlive it do
    // not keep it reachable.
    tvTabRecommend1View.setOnClickListener(null);
    tvTabRecommend1View = null;
    tvTabRecommend2View.setOnClickListener(null);
    tvTabRecommend2View = null;
    tvTabRecommend3View.setOnClickListener(null);
    tvTabRecommend3View = null;
    ivNoteView.setOnClickListener(null);
    ivNoteView = null;
    rlDifficultView.setOnClickListener(null);
    rlDifficultView = null;
  }
}
