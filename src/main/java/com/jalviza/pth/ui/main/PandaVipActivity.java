/*
 * Shows the VIP membership plans, lets the user pick one and pay for it, then confirms the
 * purchase with a status check. Plans come from a parameter string parsed by setVipPrice into
 * vipEntityList, which a horizontal list shows; a tap changes selectPos and the cached finalPrice
 * and paySymbol. The buy button leads through goPay to a channel dialog and choosePayMethod, which
 * creates orderNo and starts PaymentTask. When the payment screen returns, onActivityResult turns
 * its result into orderErrorMsg and schedules runnable. Two seconds later runnable asks
 * VipUtils.checkVip whether the order succeeded; on success it records analytics, refreshes the
 * user, posts BuyVipEvent and closes the page.
 */
package com.jalviza.pth.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.payment.PFPayBody;
import com.jalviza.pth.common.payment.PaymentTask;
import com.jalviza.pth.common.payment.PaymentUtil;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.model.pay.VipEntity;
import com.jalviza.pth.ui.main.adapter.VipPriceAdapter;
import com.jalviza.pth.ui.main.message.BuyVipEvent;
import com.jalviza.pth.ui.main.utils.VipUtils;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.view.BUTextSwitchView;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.jalviza.pth.view.dialog.LoadingDialog;
import com.jalviza.pth.view.dialog.QuitVipDialog;
import com.jalviza.pth.view.dialog.VipChannelDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.pingplusplus.android.Pingpp;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PandaVipActivity extends BaseActivity {

    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.ll_vip_price)
    LinearLayout llVipPrice;
    @BindView(R.id.rv_vip_price)
    RecyclerView rvVipPrice;
    @BindView(R.id.tv_quarter_title)
    TextView tvQuarterTitle;
    @BindView(R.id.tv_quarter_discount)
    TextView tvQuarterDiscount;
    @BindView(R.id.ll_quarter_inside)
    LinearLayout llQuarterInside;
    @BindView(R.id.tv_quarter_price)
    TextView tvQuarterPrice;
    @BindView(R.id.rl_quarter_outer)
    RelativeLayout rlQuarterOuter;
    @BindView(R.id.tv_year_tag)
    TextView tvYearTag;
    @BindView(R.id.tv_year_title)
    TextView tvYearTitle;
    @BindView(R.id.tv_year_discount)
    TextView tvYearDiscount;
    @BindView(R.id.tv_year_price)
    TextView tvYearPrice;
    @BindView(R.id.ll_year_inside)
    LinearLayout llYearInside;
    @BindView(R.id.rl_year_outer)
    RelativeLayout rlYearOuter;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.rl_vip_introduce)
    LinearLayout rlVipIntroduce;
    @BindView(R.id.tv_active_vip)
    TextView tvActiveVip;
    @BindView(R.id.tsv_vip_username_buy)
    BUTextSwitchView tsvVipUsernameBuy;
    @BindView(R.id.ll_vip_user)
    LinearLayout llVipUser;
    @BindView(R.id.tv_vip_user)
    TextView tvVipUser;
    @BindView(R.id.tv_vip_private)
    TextView tvVipPrivate;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Set by choosePayMethod each time a payment starts; runnable returns early while it is null,
     * so no status check runs before an order exists.
     */
    String orderNo;
    /**
     * Shown once a payment is launched and dismissed by the checkVip callbacks; the "已支付" branch
     * reuses it or creates it if absent.
     */
    LoadingDialog loadingDialog;

    /**
     * Filled in onActivityResult from the payment result and shown only when the manual recheck
     * after "已支付" fails; a "success" result leaves it unchanged.
     */
    String orderErrorMsg = null;
    /**
     * Filled once by setVipPrice; selectPos, finalPrice and paySymbol all refer to its entries.
     */
    List<VipEntity> vipEntityList = new ArrayList<>();

    private String source;

    private VipPriceAdapter vipPriceAdapter;
    /**
     * Starts at 0, so the first parsed plan is preselected.
     */
    int selectPos = 0;
    /**
     * finalPrice and paySymbol cache the selected entry's price and product id; setVipPrice and
     * the item click keep them in step, and goPay and choosePayMethod read them.
     */
    private float finalPrice;
    String paySymbol; //productId

    @Override
    protected int getContentLayout() {
        return R.layout.activity_panda_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter has to exist before setVipPrice hands it data and before initEvent attaches
        // its click listener.
        vipPriceAdapter = new VipPriceAdapter(mContext, R.layout.item_vip_price);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvVipPrice.setLayoutManager(linearLayoutManager);
        rvVipPrice.setAdapter(vipPriceAdapter);
        setVipPrice();
        tsvVipUsernameBuy.setTextStillTime(1500);
        tvVipUser.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvVipPrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Only a logged-in VIP sees the renewal label; logged-out users and non-VIP users both see
        // the activation label.
        if (BaseSettingSp.getInstance().isLogin()) {
            if (BaseSettingSp.getInstance().isVip()) {
                tvActiveVip.setText("立即续费");
            } else {
                tvActiveVip.setText("立即开通");
            }
        } else {
            tvActiveVip.setText("立即开通");
        }
    }

    private void setVipPrice() {
        // 每项格式：标签@标题@价格@描述@商品id，各项以";"分隔
        String params = ParamTools.getString("sc_vip_price_setting_pro",
                "7天无限测试@周卡会员@9.99@每天仅需0.8元@organization.test.sc.7;30天无限测试@月卡会员@19.99@每天仅需0.8元@organization.test.sc.7;90天无限测试@季卡会员@50@每天仅需0.25元@organization.test.sc.90;全年无限测试@年卡会员@90@每天仅需0.25元@organization.test.sc.365");
        String[] prices = params.split(";");
        for (int i = 0; i < prices.length; i++) {
            VipEntity vipEntity = new VipEntity();
            String[] dates = prices[i].split("@");
            vipEntity.setTag(dates[0]);
            vipEntity.setTitle(dates[1]);
            vipEntity.setPrice(Float.parseFloat(dates[2]));
            vipEntity.setDes(dates[3]);
            vipEntity.setProductId(dates[4]);
            // Only the entry at selectPos is flagged, so the adapter draws exactly one highlighted
            // plan.
            if (i == selectPos) {
                vipEntity.setSelected(true);
            } else {
                vipEntity.setSelected(false);
            }
            vipEntityList.add(vipEntity);
        }
        // String.split always returns at least one element, so once parsing succeeds, index 0
        // exists for the default selection.
        finalPrice = vipEntityList.get(selectPos).getPrice();
        paySymbol = vipEntityList.get(selectPos).getProductId();
        vipPriceAdapter.setData(vipEntityList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Starting at -1 means a result string outside the five known values falls to the
            // default message.
            int ret = -1;  //0：成功，1：失败，2：取消，3：支付软件未安装，4：未知
            String result;
            if (resultCode == Activity.RESULT_OK) {
                result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                switch (result) {
                    case "success":
                        ret = 0;//成功
                        break;
                    case "cancel":
                        ret = 2;
                        break;
                    case "invalid":
                        ret = 3;
                        break;
                    case "unknown":
                        ret = 4;
                        break;
                    case "fail":
                        ret = 1;
                        break;
                }
                switch (ret) {
                    // Success sets no message, because the server check decides what the user is
                    // told.
                    case 0:
                        break;
                    case 1:
                        orderErrorMsg = "支付失败";
                        break;
                    case 2:
                        orderErrorMsg = "您取消了支付";
                        break;
                    case 3:
                        orderErrorMsg = "支付出错啦～请确认支付软件已安装";
                        break;
                    case 4:
                        orderErrorMsg = "支付出错啦～请重试";
                        break;
                    default:
                        orderErrorMsg = "支付未能正常进行";
                        break;
                }
            }
            // The check runs even after cancel or failure, because only the checkVip answer marks
            // the purchase as done; for example, a "cancel" result still leads to a query of
            // orderNo two seconds later.
            handler.postDelayed(runnable, 2 * 1000); //2s后查询支付结果
        }
    }

    /**
     * Built when the activity is constructed on the main thread, so runnable and its dialogs run
     * on that thread.
     */
    Handler handler = new Handler();

    /**
     * Asks once whether orderNo was paid. On failure the user is asked whether they paid: "未支付"
     * reopens the channel dialog through goPay, and "已支付" shows loading and runs one more check,
     * falling back to a toast of orderErrorMsg.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending posts of this runnable, so several scheduled checks do not
            // run back to back.
            handler.removeCallbacks(runnable);
            if (orderNo == null) {
                return;
            }
            String phone = BaseSettingSp.getInstance().getPhone();
            // Uses the plan selected at the moment of the check together with the cached product
            // id and the stored order number.
            VipUtils.checkVip(vipEntityList.get(selectPos), paySymbol, phone, orderNo, (status, result) -> {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (status) {
                    ToastUtils.showToastCustomize(PandaVipActivity.this, "恭喜！成功购买会员");
                    buySuccess();
                    updateUser();
                    EventBus.getDefault().post(new BuyVipEvent());
                } else {
                    new BasicDialog(PandaVipActivity.this).setLeftBtn("未支付")
                            .setRightBtn("已支付")
                            .setTitle("是否已完成支付")
                            .setShowSubTitle(false)
                            .setOnBtnClickListener(new OnBtnClickListener() {
                                @Override
                                public void leftClick(AlertDialog alertDialog) {
                                    goPay();
                                    alertDialog.dismiss();
                                }

                                @Override
                                public void rightClick(AlertDialog alertDialog) {
                                    if (loadingDialog == null) {
                                        loadingDialog = new LoadingDialog(PandaVipActivity.this);
                                        loadingDialog.show();
                                    } else {
                                        loadingDialog.show();
                                    }
                                    // A second, user-triggered check of the same orderNo. If this
                                    // one also fails, the message from onActivityResult is shown
                                    // instead of asking again.
                                    VipUtils.checkVip(vipEntityList.get(selectPos), paySymbol, BaseSettingSp.getInstance().getPhone(), orderNo, (status, result) -> {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        if (status) {
                                            EventBus.getDefault().post(new BuyVipEvent());
                                            ToastUtils.showToastCustomize(PandaVipActivity.this, "恭喜！成功购买会员");
                                            buySuccess();
                                            updateUser();
                                        } else {
                                            ToastUtils.showToastCustomize(PandaVipActivity.this, orderErrorMsg);
                                        }
                                    });
                                    alertDialog.dismiss();
                                }
                            })
                            .show();
                }
            });
        }
    };

    /**
     * If the local flag already says VIP, the page closes at once. Otherwise the profile is
     * fetched first, and the page closes whatever the result, with a hint to restart when the
     * fetch fails.
     */
    final void updateUser() {
        if (BaseSettingSp.getInstance().isVip()) {
            finish();
        } else {
            ProfileUtils.getUser((status, msg) -> {
                if (!status) {
                    ToastUtils.showToastCustomize(PandaVipActivity.this, "网络异常，请重启软件更新会员状态");
                }
                finish();
            });
        }
    }

    /**
     * 购买场景统计
     */
    final void buySuccess() {
        // Maps the launching source to an analytics label for the "vip_succeed_count" event; a
        // source not listed here records nothing.
        switch (source) {
            case "homePage":
                MobclickAgent.onEvent(this, "vip_succeed_count", "1.首页-点击立即测试");
                break;
            case "profileFragment":
                MobclickAgent.onEvent(this, "vip_succeed_count", "2.我的");
                break;
            case "practice":
                MobclickAgent.onEvent(this, "vip_succeed_count", "3.练习-点击测试按钮");
                break;
            case "TestFragmentBanner":
                MobclickAgent.onEvent(this, "vip_succeed_count", "4 首页广告位"); //4 首页广告位
                break;
            case "word_practice":
                MobclickAgent.onEvent(this, "vip_succeed_count", "5 字");
                break;
            case "term_practice":
                MobclickAgent.onEvent(this, "vip_succeed_count", "6词");
                break;
            case "sentence_practice":
                MobclickAgent.onEvent(this, "vip_succeed_count", "7文章");
                break;
            case "tab_practice":
                MobclickAgent.onEvent(this, "vip_succeed_count", "8练习tab");
                break;
            case "examVip":
                MobclickAgent.onEvent(this, "vip_succeed_count", "9.考场模式-会员弹窗");
                break;
            case "topic":
                MobclickAgent.onEvent(this, "vip_succeed_count", "10.命题说话");
                break;
            case "result":
                MobclickAgent.onEvent(this, "vip_succeed_count", "10.结果页");
                break;
            case "result2":
                MobclickAgent.onEvent(this, "vip_succeed_count", "11.结果页2");
                break;
            case "quickly":
                MobclickAgent.onEvent(this, "vip_succeed_count", "快速测试");
                break;
            case "coupon":
                MobclickAgent.onEvent(this, "vip_succeed_count", "通过我的页面优惠券");
                break;
            case "couponDialog":
                MobclickAgent.onEvent(this, "vip_succeed_count", "通过优惠券弹窗进入");
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "source" extra from the launching intent is read only by buySuccess.
        source = getIntent().getStringExtra("source");
    }

    @Override
    protected void initEvent() {
        // A tap moves the selection flag to the tapped entry, refreshes the adapter and updates
        // the cached price and product id that the next payment will use.
        vipPriceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int position) {
                selectPos = position;
                for (int i = 0; i < vipEntityList.size(); i++) {
                    if (i == selectPos) {
                        vipEntityList.get(i).setSelected(true);
                    } else {
                        vipEntityList.get(i).setSelected(false);
                    }
                }
                vipPriceAdapter.setData(vipEntityList);
                finalPrice = vipEntityList.get(selectPos).getPrice();
                paySymbol = vipEntityList.get(selectPos).getProductId();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Adjusts the rl_top bar for the status bar so the top background can extend behind it.
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
    }

    @OnClick({R.id.iv_close, R.id.tv_active_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Once a day, leaving is met with the discount offer (QuitVipDialog).
                if (BaseSettingSp.getInstance().getShowQuitVipDialog()) {
                    finish();
                    break;
                }
                BaseSettingSp.getInstance().setShowQuitVipDialog();
                new QuitVipDialog(this, BaseSettingSp.getInstance().getDiscount()).setOnBtnListener(new QuitVipDialog.OnBtnListener() {
                    @Override
                    public void clickLeft(QuitVipDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void clickRight(QuitVipDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_active_vip:
                // A logged-out user is sent to login with the "pandaVipActivity" tag instead of
                // paying.
                if (BaseSettingSp.getInstance().isLogin()) {
                    goPay();
                } else {
                    ProfileUtils.toLogin(PandaVipActivity.this, "pandaVipActivity");
                }
                break;
        }
    }

    /**
     * Opens the channel picker with the cached price and selected plan and passes the chosen
     * channel on; it is called from the buy button and from the "未支付" answer.
     */
    final void goPay() {
        new VipChannelDialog(PandaVipActivity.this)
                .setPrice(String.valueOf(finalPrice))
                .setVipEntity(vipEntityList.get(selectPos))
                .setOnBtnClickListener((dialog, channel) -> {
                    choosePayMethod(channel);
                    dialog.dismiss();
                }).show();
    }


    private void choosePayMethod(String channel) {
        // With no network, nothing is created or shown, and orderNo keeps its previous value.
        if (!Utils.isNetOk(getApplicationContext())) {
            ToastUtils.showToastCustomize(getApplicationContext(), "网络不可用，请先开启网络");
        } else {
            // A fresh order id replaces the previous one, so later status checks query only the
            // newest order.
            orderNo = PaymentUtil.getPayOrderId(0);
            Log.d("1111", "choosePayMethod: " + orderNo + "..." + paySymbol);
            new PaymentTask(this).execute(
                    new PFPayBody(orderNo,
                            paySymbol,
                            BaseSettingSp.getInstance().getPhone(), finalPrice,
                            channel, Utils.getMeteDate(this, "UMENG_CHANNEL"),
                            Utils.getVersion(this), 1));

            // The loading dialog stays up through the payment screen until a checkVip callback
            // dismisses it; each payment replaces the earlier reference.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }
}
