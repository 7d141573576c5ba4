/*
 * Binds eleven views of SingleTestActivity by id and routes clicks from the record wave view and
 * the notice area to the activity's single onClick(View). unbind clears every field assignment and
 * both listeners. Because both click sources share one handler, the activity must tell them apart
 * by the View it receives.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.record.WaveLineView;

import www.linwg.org.lib.LCardView;

public class SingleTestActivity_ViewBinding implements Unbinder {
  private SingleTestActivity target;

  private View wvRecordView;

  private View rlNoticeView;

  @UiThread
  public SingleTestActivity_ViewBinding(SingleTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleTestActivity_ViewBinding(final SingleTestActivity target, View source) {
    this.target = target;

    View view;
    target.rvWord = Utils.findRequiredViewAsType(source, R.id.rv_word, "field 'rvWord'", RecyclerView.class);
    // wv_record is both a field and a click source. It is looked up once as a plain View, kept for
    // unbinding, and then cast to WaveLineView, and castView throws if the class differs.
    view = Utils.findRequiredView(source, R.id.wv_record, "field 'waveLineView' and method 'onClick'");
    target.waveLineView = Utils.castView(view, R.id.wv_record, "field 'waveLineView'", WaveLineView.class);
    wvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the shared handler can branch on its id.
        target.onClick(p0);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    // cv_word and cv_article must be LCardView instances in the layout, or the typed lookup
    // throws.
    target.cvWord = Utils.findRequiredViewAsType(source, R.id.cv_word, "field 'cvWord'", LCardView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.cvArticle = Utils.findRequiredViewAsType(source, R.id.cv_article, "field 'cvArticle'", LCardView.class);
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // rl_notice has no field. Only the view is kept, in rlNoticeView, so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClick'");
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleTestActivity target = this.target;
    // Calling unbind a second time throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, so activity code that runs later must not use these
    // views.
    target.rvWord = null;
    target.waveLineView = null;
    target.topLayout = null;
    target.cvWord = null;
    target.tvCountDown = null;
    target.cvArticle = null;
    target.tvArticle = null;
    target.llRecord = null;
    target.tvRecord = null;
    target.ivSubmit = null;
    target.rlMain = null;

    // Removing the listeners drops the click callbacks that point back at the activity.
    wvRecordView.setOnClickListener(null);
    wvRecordView = null;

    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
  }
}
