/*
 * Base of the app's screens. onCreate inflates the layout from getContentLayout, binds the
 * ButterKnife fields, registers with EventBus only when needed, then calls the four init hooks.
 * onDestroy undoes the registration and the binding, and onResume and onPause report page
 * statistics to Umeng.
 */
package com.jalviza.pth.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jalviza.pth.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Every screen's base: sets the layout, binds the views, then runs initImmersionBar, initData,
 * initView and initEvent in that order. Screens with @Subscribe methods receive EventBus events
 * while they exist.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView {

    protected Context mContext;
    /**
     * Set by BasePresenter.setView through setPresenter, so it stays null until a presenter is
     * attached to this screen.
     */
    protected P mPresenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentLayout());
        // Must follow setContentView, because binding looks up views in the inflated layout; the
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        // EventBus rejects registering an object that has no @Subscribe methods, so this
        // reflection check stops screens without handlers from failing. The isRegistered test
        // avoids registering the same screen twice.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initImmersionBar();
        initData(savedInstanceState);
        initView(savedInstanceState);
        initEvent();
    }

    private boolean hasSubscriber() {
        // getMethods lists only public methods, inherited ones included, which matches EventBus
        // subscriber methods being public.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which dispatches it to this activity's permission
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void setPresenter(Object presenter) {
        // Not checked at runtime; a mismatched presenter surfaces as a ClassCastException only
        // where a method of P is called.
        mPresenter = (P) presenter;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    protected abstract int getContentLayout();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initEvent();
}
