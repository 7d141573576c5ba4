/*
 * Assigns WebActivity's llWebTop and wvWeb by id from source, throwing if either is missing or has
 * the wrong type. unbind nulls both fields and throws if called twice.
 */
package com.jalviza.pth.ui.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Binds from the window's decor view, so the content view must already be set.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.llWebTop = Utils.findRequiredViewAsType(source, R.id.ll_web_top, "field 'llWebTop'", TopLayout.class);
    target.wvWeb = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'wvWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWebTop = null;
    target.wvWeb = null;
  }
}
