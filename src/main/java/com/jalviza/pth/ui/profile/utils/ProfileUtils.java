/*
 * Wraps the account calls of a remote user service. Each static method takes the current time in
 * milliseconds and builds an MD5 signature from some request fields plus SIGN_SALT, with a field
 * order that differs between methods. It then sends the request through NetWorkManager on the
 * schedulers from SchedulerProvider, and turns the server's integer error code into a success flag
 * and a Chinese user-facing message on a listener. Shared state lives in the BaseSettingSp
 * singleton, which supplies the stored user id and phone and receives user data after login or a
 * profile refresh. Successful SSO, phone change and name change call getUser() to refresh the
 * stored user; login also fetches coupons and posts a LoginEvent on the default EventBus.
 */
package com.jalviza.pth.ui.profile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.CouponTools;
import com.jalviza.pth.common.tools.DeviceUtils;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.model.profile.BaseResult;
import com.jalviza.pth.model.profile.LoginResult;
import com.jalviza.pth.ui.profile.message.LoginEvent;
import com.jalviza.pth.ui.profile.view.AccountActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no instance state: every method is static, and anything that must persist between calls is
 * read from or written to BaseSettingSp.
 */
public class ProfileUtils {

    // Salt mixed into every request signature
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    /**
     * Opens AccountActivity from the given activity and passes the caller's source string as the
     * "source" extra; nothing waits for a result.
     */
    public static void toLogin(Activity context, String source) {
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * Checks the stored session for this device. The signature is the MD5 of device id + stored
     * user id + timestamp + salt, in that order, and the same timestamp is sent alongside it. The
     * listener hears the outcome from either onNext or onError.
     */
    public static void loginSSO(OnAccountBaseListener listener) {
        final long timeStamp = System.currentTimeMillis();
        String deviceCode = DeviceUtils.getInstance().getDeviceId();
        String userId = BaseSettingSp.getInstance().getUserId();
        String userIdAndCode = deviceCode + userId + timeStamp + SIGN_SALT;
        String passwordMd5 = "";
        // If MD5 encoding throws, only the stack trace is printed and the request still goes out
        // with passwordMd5 at its initial value; the other methods follow the same pattern.
        try {
            passwordMd5 = MD5Utils.md5Encode(userIdAndCode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().SSO(userId, deviceCode, timeStamp, passwordMd5)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        int errorCode = baseResult.getErrorCode();
                        // Code 0 is success. Codes 40001 and 50000 both ask the user to log in
                        // again, and the 50000 text says the account was logged in on another
                        // device. Any other code reports failure with a null message, so the
                        // caller must supply its own text.
                        switch (errorCode) {
                            case 0:
                                // Starts a separate profile refresh whose result is not passed on,
                                // so the listener reports success as soon as the SSO check passes.
                                getUser();
                                listener.onComplete(true, null);
                                break;

                            case 40001:
                                listener.onComplete(false, "请重新登录");
                                break;

                            case 50000:
                                listener.onComplete(false, "账户在其他设备登录，请重新登录");
                                break;

                            default:
                                listener.onComplete(false, null);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors are reported the same way as an unknown
                        // code: failure with a null message.
                        listener.onComplete(false, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Requests a verification code for phone; type is sent as given and also leads the signature
     * input. Example: type 2, phone "555" and timeStamp 1000 give "25551000" followed by
     * SIGN_SALT, and the MD5 of that string is sent.
     */
    public static void getCode(int type, String phone, OnAccountBaseListener listener) {
        final long timeStamp = System.currentTimeMillis();
        String codeAndPhone = type + phone + timeStamp + SIGN_SALT;
        String codeAndPhoneMd5 = "";
        try {
            codeAndPhoneMd5 = MD5Utils.md5Encode(codeAndPhone);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().getCode(type, phone, timeStamp, codeAndPhoneMd5)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                        int errorCode = baseResult.getErrorCode();
                        // Code 1 gets a fixed message about checking the network or contacting
                        // support, and 50003 passes the server's own errorMsg through. Every other
                        // nonzero code, like onError, shows the generic network message.
                        switch (errorCode) {
                            case 0:
                                listener.onComplete(true, null);
                                break;

                            case 1:
                                listener.onComplete(false, "获取验证码失败，请检查网络，如果仍然失败，请联系客服");
                                break;

                            case 50003:
                                listener.onComplete(false, baseResult.getErrorMsg());
                                break;

                            default:
                                listener.onComplete(false, "网络异常，请稍后再试");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onComplete(false, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks a code the user received. The signature input places the code between phone and
     * timestamp, so type 2, phone "555", code "77" and timeStamp 1000 give "2555771000" plus the
     * salt.
     */
    public static void verifyCode(int type, String phone, String code, OnAccountBaseListener listener) {
        final long timeStamp = System.currentTimeMillis();
        String codeAndPhone = type + phone + code + timeStamp + SIGN_SALT;
        String codeAndPhoneMd5 = "";
        try {
            codeAndPhoneMd5 = MD5Utils.md5Encode(codeAndPhone);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetWorkManager.getRequest().verieyCode(type, phone, code, timeStamp, codeAndPhoneMd5)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        int errorCode = baseResult.getErrorCode();
                        // 40003 maps to the invalid-code text and 80002 to the wrong-code text;
                        // unknown codes and transport errors share the generic network text.
                        switch (errorCode) {
                            case 0:
                                listener.onComplete(true, null);
                                break;

                            case 40003:
                                listener.onComplete(false, "验证码无效");
                                break;

                            case 80002:
                                listener.onComplete(false, "验证码错误");
                                break;

                            default:
                                listener.onComplete(false, "网络异常，请稍后再试");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onComplete(false, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * When type is 1 the password is hashed and sent; otherwise passwordMd5 is sent as null, and
     * code is sent in every case. The signature covers the params array joined in order: device
     * id, phone, salt, type, timestamp. Keep that exact order when editing, since each method in
     * this class orders its parts differently.
     */
    public static void login(Context context, String phone, int type, String password, String code, OnLoginListener listener) {
        final long timeStamp = System.currentTimeMillis();
        String dcode = DeviceUtils.getInstance().getDeviceId();
        String[] params = new String[]{dcode, phone, SIGN_SALT, String.valueOf(type), String.valueOf(timeStamp)};
        String wholeMd5 = "";
        try {
            wholeMd5 = MD5Utils.md5Encode(params[0] + params[1] + params[2] + params[3] + params[4]);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String passwordMd5 = null;
        if (type == 1) {
            // getMd5 is called here without a checked exception, unlike md5Encode for the
            // signature; only this hash reaches the request, never the plain password.
            passwordMd5 = MD5Utils.getMd5(password);
        }
        // The same literal "2021201" is passed by login, setPassword, modifyPassword, changePhone,
        // changeName, accountLogout and both getUser overloads, but not by loginSSO, getCode or
        // verifyCode.
        NetWorkManager.getRequest().login(dcode, phone, type, passwordMd5, code, timeStamp, wholeMd5, "2021201")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<LoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResult loginResult) {
                        // On success the user data goes to BaseSettingSp first, then coupons are
                        // fetched, then LoginEvent(true) is posted, and the listener is called
                        // last. Codes 40002, 40003, 80001 and 80002 forward the server's errorMsg,
                        // and any other code gets a fixed retry-or-contact-support message. The
                        // last listener argument is the server code, or 0 on success.
                        switch (loginResult.getErrorCode()) {
                            case 0:
                                BaseSettingSp.getInstance().setUserStatus(loginResult.getData());
                                CouponTools.getCoupon(context);
                                EventBus.getDefault().post(new LoginEvent(true));
                                listener.onComplete(true, null, loginResult.getData(), 0);
                                break;
                            case 40002:
                            case 40003:
                            case 80001:
                            case 80002:
                                listener.onComplete(false, loginResult.getErrorMsg(), null, loginResult.getErrorCode());
                                break;

                            default:
                                listener.onComplete(false, "登录异常，请稍后重试，如果仍然失败，请联系客服", null, loginResult.getErrorCode());
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors pass 1 as the code argument because there is no server
                        // code to report.
                        listener.onComplete(false, "网络异常，请稍后再试", null, 1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sets a password for mobile. The plain password is hashed once, and that hash is used both in
     * the signature (mobile + hash + timestamp + salt) and in the request.
     */
    public static void setPassword(String mobile, String password, OnAccountBaseListener listener) {
        final long timeStamp = System.currentTimeMillis();
        String passwordMd5 = MD5Utils.getMd5(password);
        String wholeMd5 = "";
        try {
            wholeMd5 = MD5Utils.md5Encode(mobile + passwordMd5 + timeStamp + SIGN_SALT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetWorkManager.getRequest().setPwd(mobile, passwordMd5, timeStamp, wholeMd5, "2021201")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                        // Only code 0 counts as success. In that case setUserPwdStatus(true) is
                        // recorded before the listener runs, and every other code shares one retry
                        // message.
                        if (baseResult.getErrorCode() == 0) {
                            BaseSettingSp.getInstance().setUserPwdStatus(true);
                            listener.onComplete(true, null);
                        } else {
                            listener.onComplete(false, "设置密码异常，请稍后重试");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onComplete(false, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Proves the old credential one of two ways. When oldType is 0, oldCode is sent as thirdParam
     * and password stays null. For any other oldType, the MD5 of oldPassword is sent and
     * thirdParam is left unchanged. The phone comes from BaseSettingSp, and newPassword is hashed
     * inline in the request call.
     */
    public static void modifyPassword(int oldType, String newPassword, String oldCode, String oldPassword, OnAccountBaseListener listener) {
        final long timeStamp = System.currentTimeMillis();
        String mobile = BaseSettingSp.getInstance().getPhone();
        String thirdParam = "";
        String password = null;
        if (oldType == 0) {
            thirdParam = oldCode;
        } else {
            password = MD5Utils.getMd5(oldPassword);
        }

        String wholeMd5 = "";
        try {
            // The signature order is mobile, salt, oldType, thirdParam, timestamp. Example: mobile
            // "555", oldType 0, oldCode "77" and timeStamp 1000 give "555" + salt + "0771000".
            wholeMd5 = MD5Utils.md5Encode(mobile + SIGN_SALT + oldType + thirdParam + timeStamp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().modifyPassword(mobile, oldType, MD5Utils.getMd5(newPassword), thirdParam, password, timeStamp, wholeMd5, "2021201")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                        int errorCode = baseResult.getErrorCode();
                        // 40003 maps to the expired-code text, 80001 to the wrong-password text
                        // and 80002 to the wrong-code text, matching the two proof paths chosen
                        // above.
                        switch (errorCode) {
                            case 0:
                                listener.onComplete(true, null);
                                break;

                            case 40003:
                                listener.onComplete(false, "验证码失效");
                                break;

                            case 80001:
                                listener.onComplete(false, "密码错误");
                                break;

                            case 80002:
                                listener.onComplete(false, "验证码错误");
                                break;

                            default:
                                listener.onComplete(false, "修改密码异常，请稍后重试");
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onComplete(false, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Moves the account from the phone stored in BaseSettingSp to newMobile. The signature covers
     * newMobile + code + timestamp + salt; oldMobile is sent but is not part of the signature.
     */
    public static void changePhone(String newMobile, String code, OnAccountBaseListener listener) {
        final long timeStamp = System.currentTimeMillis();
        String oldMobile = BaseSettingSp.getInstance().getPhone();
        String wholeMd5 = "";
        try {
            wholeMd5 = MD5Utils.md5Encode(newMobile + code + timeStamp + SIGN_SALT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetWorkManager.getRequest().changePhone(oldMobile, newMobile, code, timeStamp, wholeMd5, "2021201")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                        int errorCode = baseResult.getErrorCode();
                        switch (errorCode) {
                            case 0:
                                // After success the stored user is refreshed through getUser()
                                // rather than by writing newMobile locally.
                                getUser();
                                listener.onComplete(true, null);
                                break;

                            // 40002 means the old phone was not found, 40003 means the code has
                            // expired and 80002 means the code is wrong; any other code gets a
                            // generic retry message.
                            case 40002:
                                listener.onComplete(false, "原手机号不存在");
                                break;

                            case 40003:
                                listener.onComplete(false, "验证码失效");
                                break;

                            case 80002:
                                listener.onComplete(false, "验证码错误");
                                break;

                            default:
                                listener.onComplete(false, "更换手机号码异常，请稍收重试");
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onComplete(false, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Renames the user identified by the stored phone. The signature covers only mobile + salt +
     * timestamp, and newName is sent but not signed. context is used only for the logout on code
     * 40002.
     */
    public static void changeName(Context context, String newName, OnAccountBaseListener listener) {
        final long timeStamp = System.currentTimeMillis();
        String mobile = BaseSettingSp.getInstance().getPhone();
        String wholeMd5 = "";
        try {
            wholeMd5 = MD5Utils.md5Encode(mobile + SIGN_SALT + timeStamp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().changeName(mobile, newName, timeStamp, wholeMd5, "2021201")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                        int errorCode = baseResult.getErrorCode();
                        // 40002 clears the local session through BaseSettingSp.logout(context)
                        // before asking the user to log in again. 50002 reports a duplicate
                        // nickname, and success refreshes the stored user through getUser().
                        switch (errorCode) {
                            case 0:
                                getUser();
                                listener.onComplete(true, null);
                                break;

                            case 40002:
                                BaseSettingSp.getInstance().logout(context);
                                listener.onComplete(false, "用户数据异常，请重新登录");
                                break;

                            case 50002:
                                listener.onComplete(false, "昵称不能重复");
                                break;

                            default:
                                listener.onComplete(false, "修改失败，请稍后重试");
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onComplete(false, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the account-cancellation request for mobile after hashing password. The signature is
     * mobile + salt + password hash + timestamp.
     */
    public static void accountLogout(String mobile, String password, OnAccountBaseListener listener) {
        final long timeStamp = System.currentTimeMillis();
        String passwordMd5 = MD5Utils.getMd5(password);
        String md5 = "";
        try {
            md5 = MD5Utils.md5Encode(mobile + SIGN_SALT + passwordMd5 + timeStamp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().accountLogout(mobile, passwordMd5, timeStamp, md5, "2021201")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                        int errorCode = baseResult.getErrorCode();
                        // Only 80001 gets its own wrong-password text; every other nonzero code
                        // shares the cancellation-failed message.
                        switch (errorCode) {
                            case 0:
                                listener.onComplete(true, null);
                                break;

                            case 80001:
                                listener.onComplete(false, "密码错误");
                                break;

                            default:
                                listener.onComplete(false, "注销失败，请稍后重试");
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onComplete(false, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Refreshes the stored user without reporting back; loginSSO, changePhone and changeName call
     * it after their own success. Whatever ResponseTransformer.handleResult() emits is handed to
     * setUserStatus, and the empty error handler drops failures, so nothing is written when the
     * refresh fails. The signature is userId + salt + timestamp.
     */
    public static void getUser() {
        final long timeStamp = System.currentTimeMillis();
        String userId = BaseSettingSp.getInstance().getUserId();
        String wholeMd5 = "";
        try {
            wholeMd5 = MD5Utils.md5Encode(userId + SIGN_SALT + timeStamp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().getUser(userId, timeStamp, wholeMd5, "2021201")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(userEntity -> {
                    BaseSettingSp.getInstance().setUserStatus(userEntity);
                }, throwable -> {

                });
    }

    /**
     * Uses the same request and signature as getUser(). The listener hears success only after
     * setUserStatus has been called with the result, and failure with a null message on any error.
     */
    public static void getUser(OnAccountBaseListener listener) {
        final long timeStamp = System.currentTimeMillis();
        String userId = BaseSettingSp.getInstance().getUserId();
        String wholeMd5 = "";
        try {
            wholeMd5 = MD5Utils.md5Encode(userId + SIGN_SALT + timeStamp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().getUser(userId, timeStamp, wholeMd5, "2021201")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(userEntity -> {
                    BaseSettingSp.getInstance().setUserStatus(userEntity);
                    listener.onComplete(true, null);
                }, throwable -> {
                    listener.onComplete(false, null);
                });
    }
}
