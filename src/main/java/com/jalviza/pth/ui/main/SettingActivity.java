/*
 * Settings screen whose three init hooks are empty: all behaviour runs through onViewClicked,
 * which is reached from six ids wired by SettingActivity_ViewBinding. Close finishes, the two
 * agreement rows open AgreementActivity with an int "type" extra, and about-us opens
 * AboutUsActivity. Clearing the cache and signing out each show a BasicDialog first, and only its
 * right button performs the action. getContentLayout and initImmersionBar supply the layout and
 * the status bar setup.
 */
package com.jalviza.pth.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.ui.profile.view.AgreementActivity;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.gyf.immersionbar.ImmersionBar;

public class SettingActivity extends BaseActivity {

  @Override
  protected void initView(Bundle savedInstanceState) {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void initEvent() {

  }

  /**
   * The ids listed here match those given listeners in SettingActivity_ViewBinding; the switch on
   * view.getId() picks the action for whichever one was clicked.
   */
  @OnClick({R.id.iv_setting_close, R.id.tv_setting_sign_out, R.id.rl_setting_private_agreement,
      R.id.rl_setting_user_agreement, R.id.rl_setting_clear, R.id.rl_setting_aboutus})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_setting_close:
        finish();
        break;
      case R.id.rl_setting_private_agreement:
        // AgreementActivity learns which row was tapped from the "type" extra: 1 for this private
        // agreement row, 0 for the user agreement row.
        Intent intent = new Intent(mContext, AgreementActivity.class);
        intent.putExtra("type", 1);
        mContext.startActivity(intent);
        break;
      case R.id.rl_setting_user_agreement:
        // Reuses the intent variable declared in the previous case, since all cases of a switch
        // share one scope.
        intent = new Intent(mContext, AgreementActivity.class);
        intent.putExtra("type", 0);
        mContext.startActivity(intent);
        break;

      case R.id.rl_setting_clear:
        clearPracticeData();
        break;
      case R.id.rl_setting_aboutus:
        startActivity(new Intent(this, AboutUsActivity.class));
        break;

      case R.id.tv_setting_sign_out:
        // Left button only dismisses; right button dismisses, calls BaseSettingSp logout with
        // mContext and then finishes this screen.
        BasicDialog dialog = new BasicDialog(SettingActivity.this);
        dialog.setTitle("是否退出登录？")
            .setLeftBtn("取消")
            .setRightBtn("确定")
            .setShowSubTitle(false)
            .setOnBtnClickListener(new OnBtnClickListener() {
              @Override
              public void leftClick(AlertDialog dialog) {
                dialog.dismiss();
              }

              @Override
              public void rightClick(AlertDialog dialog) {
                dialog.dismiss();
                BaseSettingSp.getInstance().logout(mContext);
                finish();
              }
            })
            .show();
        break;
    }
  }

  /**
   * After confirmation, deletes the practiceMp3 and practiceMp4 folders under
   * FileTools.getBasePath() on the click thread, between a wait toast and a completion toast; the
   * left button dismisses the dialog without deleting anything.
   */
  private void clearPracticeData() {
    BasicDialog dialog = new BasicDialog(mContext);
    dialog.setTitle("确定清除缓存的文件?")
        .setLeftBtn("取消")
        .setRightBtn("确定")
        .setShowSubTitle(false)
        .setOnBtnClickListener(new OnBtnClickListener() {
          @Override
          public void leftClick(AlertDialog dialog) {
            dialog.dismiss();
          }

          @Override
          public void rightClick(AlertDialog dialog) {
            ToastUtils.showShortToastCustomize(mContext, "正在清除缓存,请稍等");
            FileTools.deleteDirectory(FileTools.getBasePath() + "/practiceMp3/");
            FileTools.deleteDirectory(FileTools.getBasePath() + "/practiceMp4/");
            dialog.dismiss();
            ToastUtils.showToastCustomize(mContext, "已清除缓存成功");
          }
        })
        .show();
  }

  /**
   * Passes url under the key "h5Url", the key WebActivity.initData reads before its WebView loads
   * the page.
   */
  private void goWeb(String url) {
    Intent intent = new Intent(this, WebActivity.class);
    intent.putExtra("h5Url", url);
    startActivity(intent);
  }


  /**
   * The first chain treats view_top as the title bar; the second requests a dark status bar font,
   * with 0.2f as the alpha ImmersionBar applies where a dark font is not supported.
   */
  @Override
  protected void initImmersionBar() {
    // 使用顶部留的view
    ImmersionBar.with(this)
        .titleBar(R.id.view_top)
        .init();
    ImmersionBar.with(SettingActivity.this)
        .statusBarDarkFont(true, 0.2f)
        .init();
  }

  @Override
  protected int getContentLayout() {
    return R.layout.activtiy_setting;
  }
}
