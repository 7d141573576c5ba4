/*
 * Connects PandaProfileFragment's annotated view fields and its onClick handler to views found in
 * the fragment's layout, and undoes those connections on unbind. The constructor looks up each
 * required view by id, casts it to the field's widget type and stores it on the target; for ids
 * tied to onClick it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the target's fields,
 * detaches every stored listener and drops the references, and it works only once, because the
 * target field marks whether bindings are live.
 */
package com.jalviza.pth.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

/**
 * Holds the bound fragment until unbind; the sixteen view fields exist only so unbind can find and
 * remove the listeners the constructor attached.
 */
public class PandaProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that to refuse a second
   * call.
   */
  private PandaProfileFragment target;

  /**
   * Each of these keeps one clickable view so its listener can be cleared later; each is assigned
   * once in the constructor and nulled in unbind.
   */
  private View view2131296566;

  private View view2131297473;

  private View view2131296651;

  private View view2131296990;

  private View view2131296707;

  private View view2131296603;

  private View view2131296688;

  private View view2131296925;

  private View view2131296918;

  private View view2131296996;

  private View view2131297335;

  private View view2131296915;

  private View view2131297002;

  private View view2131297001;

  private View view2131296960;

  private View view2131296968;

  /**
   * Every lookup is required: if an id is absent from source, findRequiredView throws with the
   * quoted description, so the layout must contain all the listed ids. Views that are only
   * displayed use findRequiredViewAsType and get no listener and no stored view.
   */
  public PandaProfileFragment_ViewBinding(final PandaProfileFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    // castView checks that the found view is an ImageView and fails with the same id and
    // description otherwise.
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view2131296566 = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
    // thread, then calls doClick, which hands the tapped view to the fragment's switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view2131297473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_edit, "field 'ivUserEdit' and method 'onClick'");
    target.ivUserEdit = Utils.castView(view, R.id.iv_user_edit, "field 'ivUserEdit'", ImageView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvGrade and ivVipTag are display-only: found and typed in a single call, with no listener.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.ivVipTag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'ivVipTag'", ImageView.class);
    // rlTop gets both a field and a listener; its clicks reach the rl_top case in onClick.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onClick'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    // Cast to RelativeLayout because the field is declared as one; a different widget type at this
    // id in the layout would fail here.
    view = Utils.findRequiredView(source, R.id.ll_history_record, "field 'llHistoryRecord' and method 'onClick'");
    target.llHistoryRecord = Utils.castView(view, R.id.ll_history_record, "field 'llHistoryRecord'", RelativeLayout.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_recommend, ll_center, rl_update, tv_psc_title and rl_down_psc are wired to onClick the
    // same way, but the fragment's switch has no case for them, so their taps end there.
    view = Utils.findRequiredView(source, R.id.iv_recommend, "field 'ivRecommend' and method 'onClick'");
    target.ivRecommend = Utils.castView(view, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_center, "field 'llCenter' and method 'onClick'");
    target.llCenter = Utils.castView(view, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onClick'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_encourage, "field 'rlEncourage' and method 'onClick'");
    target.rlEncourage = Utils.castView(view, R.id.rl_encourage, "field 'rlEncourage'", RelativeLayout.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onClick'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_psc_title, "field 'tvPscTitle' and method 'onClick'");
    target.tvPscTitle = Utils.castView(view, R.id.tv_psc_title, "field 'tvPscTitle'", TextView.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_down_psc, "field 'rlDownPsc' and method 'onClick'");
    target.rlDownPsc = Utils.castView(view, R.id.rl_down_psc, "field 'rlDownPsc'", RelativeLayout.class);
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvTestTimes and tvFeedBack are display-only, written later by initUser, the upload-record
    // handler and initView.
    target.tvTestTimes = Utils.findRequiredViewAsType(source, R.id.tv_test_times, "field 'tvTestTimes'", TextView.class);
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip_code, "field 'rlVipCode' and method 'onClick'");
    target.rlVipCode = Utils.castView(view, R.id.rl_vip_code, "field 'rlVipCode'", RelativeLayout.class);
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fragment's initEvent also sets a listener on this same view; whichever of the two is set
    // later is the one that runs.
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onClick'");
    target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProfileVipDes = Utils.findRequiredViewAsType(source, R.id.tv_profile_vip_des, "field 'tvProfileVipDes'", TextView.class);
    target.tvProfileVipStart = Utils.findRequiredViewAsType(source, R.id.tv_profile_vip_start, "field 'tvProfileVipStart'", TextView.class);
    // rl_recommend and rl_setting have no field in the fragment, so only the view reference for
    // the listener is kept and the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.rl_recommend, "method 'onClick'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must run at most once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    PandaProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later call fails at the guard whatever
    // happens below.
    this.target = null;

    // Drops the fragment's references to the views, so these fields read null after unbind.
    target.ivIcon = null;
    target.tvUserName = null;
    target.ivUserEdit = null;
    target.tvGrade = null;
    target.ivVipTag = null;
    target.rlTop = null;
    target.ivHistory = null;
    target.llHistoryRecord = null;
    target.ivRecommend = null;
    target.llCenter = null;
    target.rlFeedback = null;
    target.rlEncourage = null;
    target.rlUpdate = null;
    target.tvPscTitle = null;
    target.rlDownPsc = null;
    target.tvTestTimes = null;
    target.tvFeedBack = null;
    target.rlVipCode = null;
    target.rlVip = null;
    target.tvProfileVipDes = null;
    target.tvProfileVipStart = null;

    // Removing each listener releases the anonymous listener, which holds the fragment through the
    // final target parameter; the stored view is then forgotten.
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    // The two views bound only to the method are cleared the same way as the rest.
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
  }
}
