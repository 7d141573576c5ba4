/*
 * First step of a phone sign-in: the user types a number, ticks the agreement box and taps the
 * button, and the presenter checks the number. The input is checked on every edit, and the button
 * sends a request only when the number is valid, the agreement is ticked and no check is already
 * running. The outcome is posted as an AccoutMessage on EventBus (2 or 6 on success depending on
 * isRegister, 1 on a failed check), and the close tap posts code 0; this screen does not navigate
 * itself.
 */
package com.jalviza.pth.ui.profile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.ui.main.WebActivity;
import com.jalviza.pth.ui.profile.contract.AccountContract;
import com.jalviza.pth.ui.profile.message.AccoutMessage;
import com.jalviza.pth.ui.profile.presenter.AccountPresenter;
import com.jalviza.pth.ui.profile.view.AgreementActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * description：登录注册Fragment
 */
public class AccountFragment extends BaseFragment<AccountContract.Presenter> implements AccountContract.View {

    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.iv_login_check)
    ImageView ivLoginCheck;
    @BindView(R.id.tv_login_phone_btn)
    TextView tvLoginPhoneBtn;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;

    private String phone = null;
    /**
     * Copy of the number taken when a check is sent, so later typing cannot change the phone in
     * the posted message.
     */
    private String checkedPhone = null;
    /**
     * True only when the current text has 11 characters and passes checkPhone.
     */
    private boolean status = false;
    /**
     * Agreement tick state; its starting value comes from the "sign_protocol" switch in initData.
     */
    private boolean checkStatus = false;
    private Context context;
    /**
     * initView's span offsets are hard-coded against this exact text, so any change here must
     * update them.
     */
    private String agreement = "我已经阅读并同意《用户协议》和《隐私政策》";
    /**
     * Set while a checkUser call is running and cleared by both presenter callbacks, so repeated
     * taps send only one request.
     */
    private boolean isCheckStatus = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 初始化
     */
    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_account;
    }

    @Override
    protected void initView() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(agreement);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtils.showToastCustomize(getContext(),"用户协议");
                Intent intent = new Intent(context, AgreementActivity.class);
                // Type 0 opens AgreementActivity for the user agreement; the second span uses type
                // 1 for the privacy policy.
                intent.putExtra("type", 0);
                context.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // Offsets count characters: 《 sits at index 8 and 》 at 13, so [8,14) covers 《用户协议》. With 和
        // at 14, [15,21) covers 《隐私政策》.
        style.setSpan(clickableSpan, 8, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtils.showToastCustomize(getContext(),"隐私协议");
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
                }
        };
        style.setSpan(clickableSpan, 15, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(getColorSpan(), 8, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 用户协议
        style.setSpan(getColorSpan(), 15, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 隐私政策
        tvLoginAgreement.setText(style);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpans.
        tvLoginAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        new AccountPresenter().setView(context, this);
        //协议是否默认勾选
        if (ParamTools.getSwitch("sign_protocol", true)){
            checkStatus = true;
            ivLoginCheck.setImageResource(R.mipmap.login_ic_check);
        }else {
            checkStatus = false;
            ivLoginCheck.setImageResource(R.mipmap.login_ic_uncheck);
        }
    }

    private ForegroundColorSpan getColorSpan() {
        // A new span is needed for each range, because setting the same span object again would
        // move it instead of adding a second one.
        return new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme));
    }

    @Override
    protected void initEvent() {
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                // Length 11 is checked first, then checkPhone needs a leading 1 and ten more
                // digits, so an 11-digit string starting with 2 leaves the button disabled.
                if (phone.length() == 11) {
                    if (checkPhone()) {
                        status = true;
                        tvLoginPhoneBtn.setBackgroundResource(R.drawable.bg_login_btn_click);
                    } else {
                        status = false;
                        tvLoginPhoneBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                    }
                } else {
                    status = false;
                    tvLoginPhoneBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                }
            }
        });
    }

    @OnClick({R.id.iv_account_close, R.id.iv_login_check, R.id.tv_login_phone_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_check:
                checkStatus = !checkStatus;
                if (checkStatus) {
                    ivLoginCheck.setImageResource(R.mipmap.login_ic_check);
                } else
                    ivLoginCheck.setImageResource(R.mipmap.login_ic_uncheck);
                break;
            case R.id.iv_account_close:
                // Close carries no phone, only code 0.
                EventBus.getDefault().post(new AccoutMessage(null, 0));
                break;
            case R.id.tv_login_phone_btn:
                // The checks run in order: valid number, then agreement ticked, then no check
                // already running. Each failure shows its own toast, except that a running check
                // is silently ignored.
                if (status) {
                    if (checkStatus) {
                        if (!isCheckStatus) {
                            checkedPhone = phone;
                            mPresenter.checkUser(checkedPhone);
                            isCheckStatus = true;
                        }
                    } else {
                        ToastUtils.showShortToastCustomize(context, "请同意服务条款");
                    }
                } else {
                    ToastUtils.showToastCustomize(context, "请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * A blank value fails before the pattern is tried.
     */
    private boolean checkPhone() {
        if (Utils.isBlank(phone))
            return false;
        if (Pattern.matches("^[1][0-9]{10}$", phone)) {
            return true;
        } else {
            return false;
        }
    }

    private void goWeb(String h5Url) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("h5Url", h5Url);
        startActivity(intent);
    }

    @Override
    public void checkUserSuccess(boolean success, boolean isRegister) {
        // Reset first so the button works again whatever the outcome.
        isCheckStatus = false;
        if (success) {
            if (isRegister) {
                EventBus.getDefault().post(new AccoutMessage(checkedPhone, 2));
            } else {
                EventBus.getDefault().post(new AccoutMessage(checkedPhone, 6));
            }

        } else {
            EventBus.getDefault().post(new AccoutMessage(checkedPhone, 1));
        }
    }

    @Override
    public void checkUserFailure(String message) {
        isCheckStatus = false;
        // Shows a fixed network message; the presenter's message text is not shown.
        ToastUtils.showToastCustomize(context, "网络异常，请稍后再试");
    }

    @Override
    public void initImmersionBar() {
        // Same bar setup as the code screen: rl_top as the title bar and a dark status-bar font.
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
