/*
 * Shows a web page inside a WebView. initData stores the h5Url and title extras; initView
 * configures the WebView, installs the two clients and loads h5Url, so it depends on initData
 * having run first. Links starting with http stay in the WebView and others go to an ACTION_VIEW
 * intent; the tianxiangaction scheme additionally copies an id to the clipboard and calls
 * Utils.toQQ or Utils.toWetchat after 500 ms. Back presses from the top bar or the back key step
 * through the WebView history before finishing, and the lifecycle overrides pause, resume and
 * destroy the WebView.
 */
package com.jalviza.pth.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.view.TopLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {

  @BindView(R.id.ll_web_top)
  TopLayout llWebTop;
  @BindView(R.id.wv_web)
  WebView wvWeb;

  public static final String WECHAT = "com.tencent.mm";
  public static final String qq = "com.tencent.mobileqq";

  /**
   * Set only when onPause actually paused the WebView, so onResume resumes only a WebView it
   * paused.
   */
  private boolean isOnPause = false;
  private String h5Url;
  private String mTitle;

  @Override
  protected void initView(Bundle savedInstanceState) {
    WebViewClient wvc = new WebViewClient() {
      // Returning true tells the WebView the app handled the url; each non-null url returns true,
      // and the http case loads it explicitly.
      @Override
      public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        if (null == url)
          return false;

        Uri uri = Uri.parse(url);
        if (uri.getScheme().equals("tianxiangaction")) {
          if (uri.getAuthority().startsWith("qq")) {
            String[] strings = uri.getAuthority().split("@");
            if (strings.length == 2) {
              ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
              cmb.setText(strings[1]);
              ToastUtils.showToastCustomize(WebActivity.this,"已复制qq：" + strings[1] + "并跳转到qq");
            }
            // new Handler() binds to the current thread's looper, and this callback runs on the UI
            // thread.
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                Utils.toQQ(mContext);
              }
            }, 500);
          } else if (uri.getAuthority().startsWith("wechat")) {
            String[] strings = uri.getAuthority().split("@");
            if (strings.length == 2) {
              ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
              cmb.setText(strings[1]);
              ToastUtils.showToastCustomize(WebActivity.this,"已复制微信：" + strings[1] + "并跳转到微信");
            }
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                Utils.toWetchat(mContext);
              }
            }, 500);
          }
        }

        // http地址加载进webview，其他交给系统处理
        if (url.startsWith("http")) {
          // Empty map: the url is loaded with no extra headers.
          Map<String, String> mapAuthorization = new HashMap<String, String>();
          webview.loadUrl(url, mapAuthorization);
          return true;
        } else {
          // A tianxiangaction url also lands in this branch, so an ACTION_VIEW intent is attempted
          // for it too; startActivity throws when no activity handles the url, and the catch
          // absorbs that.
          try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
          } catch (Exception e) {
          }
          return true;
        }
      }

      @Override
      public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load instead of proceeding.
        handler.cancel();
      }
    };
    // setMixedContentMode exists only from API 21; compatibility mode lets some insecure
    // subresources load inside a secure page.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      wvWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    wvWeb.getSettings().setJavaScriptEnabled(true);
    wvWeb.getSettings().setAppCacheEnabled(false);
    wvWeb.getSettings().setDomStorageEnabled(true);
    // Lays the page out at its viewport width and starts zoomed out so that width fits the screen.
    wvWeb.getSettings().setUseWideViewPort(true);
    wvWeb.getSettings().setLoadWithOverviewMode(true);
    wvWeb.getSettings().setSupportZoom(true);
    wvWeb.getSettings().setBuiltInZoomControls(true);
    wvWeb.getSettings().setDisplayZoomControls(false);
    wvWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
    wvWeb.setWebViewClient(wvc);
    wvWeb.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (title == null || title.equals("")) {
          llWebTop.setTitle("");
        } else {
          llWebTop.setTitle(title);
        }
        if (!Utils.isBlank(mTitle)) {
          llWebTop.setTitle(mTitle);
        }
      }
    });

    Map<String, String> extraHeaders = new HashMap<String, String>();
    wvWeb.loadUrl(h5Url, extraHeaders);
    llWebTop.setOnBaseClickListener(new OnBaseClickListener() {
      @Override
      public void click() {
        if (wvWeb.canGoBack()) {
          wvWeb.goBack();
        } else {
          finish();
        }
      }

      @Override
      public void rightClick() {
      }
    });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    h5Url = getIntent().getStringExtra("h5Url");
    mTitle = getIntent().getStringExtra("title");
  }

  @Override
  protected void initEvent() {

  }

  @Override
  protected void onPause() {
    super.onPause();
    try {
      if (wvWeb != null) {
        wvWeb.onPause();
        isOnPause = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    try {
      if (isOnPause) {
        if (wvWeb != null) {
          wvWeb.onResume();
        }
        isOnPause = false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Tears the WebView down before super.onDestroy, clearing cache and history, hiding it, removing
   * its children and destroying it; the field is nulled so the null checks in onPause and onResume
   * skip it.
   */
  @Override
  protected void onDestroy() {
    if (wvWeb != null) {
      wvWeb.clearCache(true);
      wvWeb.clearHistory();
      wvWeb.setVisibility(View.GONE);
      wvWeb.removeAllViews();
      wvWeb.destroy();
      wvWeb = null;
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key moves back through WebView history while there is any; otherwise the default
    // handling runs.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (wvWeb.canGoBack()) {
        wvWeb.goBack();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void initImmersionBar() {
    // ll_web_top is the title bar ImmersionBar pads below the status bar.
    ImmersionBar.with(this)
        .titleBar(R.id.ll_web_top)
        .init();
    ImmersionBar.with(WebActivity.this)
        .statusBarDarkFont(true, 0.2f)
        .init();
  }


  @Override
  protected int getContentLayout() {
    return R.layout.activity_web;
  }

}
