/*
 * Looks up each view that PandaVipActivity declares by its id in a source view, casts it to the
 * field's type and stores it on the activity. It then wires the close and activate views to the
 * activity's onClick through debouncing listeners. The binding keeps the activity and the two
 * clickable views so that unbind can later null every bound field and detach both listeners.
 * Construction must happen after the activity's layout is in place, and unbind succeeds only once
 * per binding.
 */
package com.jalviza.pth.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.BUTextSwitchView;

public class PandaVipActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released and makes a second unbind throw.
   */
  private PandaVipActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored on the
   * activity as ivClose, which unbind nulls first.
   */
  private View ivCloseListenerView;

  private View tvActiveVipListenerView;

  /**
   * Searches the whole window through its decor view, so every id below must already be in the
   * content the activity has set; a missing id makes the lookup throw rather than leave a null
   * field.
   */
  public PandaVipActivity_ViewBinding(PandaVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PandaVipActivity_ViewBinding(final PandaVipActivity target, View source) {
    this.target = target;

    target.tsvVipUsernameBuy = Utils.findRequiredViewAsType(source, R.id.tsv_vip_username_buy, "field 'tsvVipUsernameBuy'", BUTextSwitchView.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    View view;
    // Fetched as a plain View first because the same instance is needed twice: cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseListenerView = view;
    // Rapid repeat taps are filtered by the debouncing listener before they reach onClick, which
    // receives the tapped view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvQuarterTitle = Utils.findRequiredViewAsType(source, R.id.tv_quarter_title, "field 'tvQuarterTitle'", TextView.class);
    target.tvQuarterPrice = Utils.findRequiredViewAsType(source, R.id.tv_quarter_price, "field 'tvQuarterPrice'", TextView.class);
    target.tvQuarterDiscount = Utils.findRequiredViewAsType(source, R.id.tv_quarter_discount, "field 'tvQuarterDiscount'", TextView.class);
    target.rlQuarterOuter = Utils.findRequiredViewAsType(source, R.id.rl_quarter_outer, "field 'rlQuarterOuter'", RelativeLayout.class);
    target.tvYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_year_title, "field 'tvYearTitle'", TextView.class);
    target.tvYearPrice = Utils.findRequiredViewAsType(source, R.id.tv_year_price, "field 'tvYearPrice'", TextView.class);
    target.tvYearDiscount = Utils.findRequiredViewAsType(source, R.id.tv_year_discount, "field 'tvYearDiscount'", TextView.class);
    target.tvYearTag = Utils.findRequiredViewAsType(source, R.id.tv_year_tag, "field 'tvYearTag'", TextView.class);
    target.rlYearOuter = Utils.findRequiredViewAsType(source, R.id.rl_year_outer, "field 'rlYearOuter'", RelativeLayout.class);
    target.llVipPrice = Utils.findRequiredViewAsType(source, R.id.ll_vip_price, "field 'llVipPrice'", LinearLayout.class);
    target.rlVipIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_vip_introduce, "field 'rlVipIntroduce'", LinearLayout.class);
    target.tvVipUser = Utils.findRequiredViewAsType(source, R.id.tv_vip_user, "field 'tvVipUser'", TextView.class);
    target.tvVipPrivate = Utils.findRequiredViewAsType(source, R.id.tv_vip_private, "field 'tvVipPrivate'", TextView.class);
    target.llVipUser = Utils.findRequiredViewAsType(source, R.id.ll_vip_user, "field 'llVipUser'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // Same pattern as the close button: both clickable views route to the single onClick method on
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_active_vip, "field 'tvActiveVip' and method 'onClick'");
    target.tvActiveVip = Utils.castView(view, R.id.tv_active_vip, "field 'tvActiveVip'", TextView.class);
    tvActiveVipListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llQuarterInside = Utils.findRequiredViewAsType(source, R.id.ll_quarter_inside, "field 'llQuarterInside'", LinearLayout.class);
    target.llYearInside = Utils.findRequiredViewAsType(source, R.id.ll_year_inside, "field 'llYearInside'", LinearLayout.class);
    target.rvVipPrice = Utils.findRequiredViewAsType(source, R.id.rv_vip_price, "field 'rvVipPrice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PandaVipActivity target = this.target;
    // After the first call target is null, so a second call fails fast instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tsvVipUsernameBuy = null;
    target.ivTopBg = null;
    target.ivClose = null;
    target.tvQuarterTitle = null;
    target.tvQuarterPrice = null;
    target.tvQuarterDiscount = null;
    target.rlQuarterOuter = null;
    target.tvYearTitle = null;
    target.tvYearPrice = null;
    target.tvYearDiscount = null;
    target.tvYearTag = null;
    target.rlYearOuter = null;
    target.llVipPrice = null;
    target.rlVipIntroduce = null;
    target.tvVipUser = null;
    target.tvVipPrivate = null;
    target.llVipUser = null;
    target.rlMain = null;
    target.tvActiveVip = null;
    target.llQuarterInside = null;
    target.llYearInside = null;
    target.rvVipPrice = null;

    // Listeners are removed through the kept views rather than the activity fields, which were
    // already set to null above.
    ivCloseListenerView.setOnClickListener(null);
    ivCloseListenerView = null;
    tvActiveVipListenerView.setOnClickListener(null);
    tvActiveVipListenerView = null;
  }
}
