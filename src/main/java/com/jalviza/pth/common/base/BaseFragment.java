/*
 * A base fragment that inflates its layout once, caches the root view and binds ButterKnife to it.
 * It runs init exactly once per load: right after onActivityCreated when isLazyLoad() is false,
 * otherwise as soon as the view is ready and the fragment is visible to the user. onResume and
 * onPause report the page to MobclickAgent. The presenter arrives through setPresenter.
 */
package com.jalviza.pth.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

/**
 * 所有Fragment的基类
 * 包括缓存视图，懒加载，生命周期等控制
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment implements IBaseView {

    /**
     * Cached root view; later onCreateView calls return it, so inflation and binding happen only
     * once per instance.
     */
    private View mContentView;

    protected P mPresenter;

    /**
     * Guards init so it runs only once; onDestroy resets it.
     */
    protected boolean isLoaded;
    /*  宿主Activity，在onAttach中赋值  */
    protected Activity mActivity;

    /*   是否对用户可见，即setUserVisibleHint()  */
    private boolean isFragmentVisible;

    /*   界面是否准备好，即onActivityCreated   */
    private boolean isViewReady;

    private Unbinder unbinder;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            try {
                mContentView = inflater.inflate(getContentLayout(), container, false);
            }catch (Resources.NotFoundException e) {
                e.printStackTrace();
                // The error is printed and then rethrown, so a bad layout id still fails view
                // creation.
                throw e;
            }
            unbinder = ButterKnife.bind(this, mContentView);
        }
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewReady = true;

        // A non-lazy fragment loads here at once; a lazy one loads here only if it is already
        // visible.
        if (!isLazyLoad() || isFragmentVisible) {
            init();
        }
    }

    /**
     * 友盟页面统计
     */
    @Override
    public void onResume() {
        MobclickAgent.onResume(mActivity);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(mActivity);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;

        // Both the view and visibility must be ready, so whichever of this call and
        // onActivityCreated comes second triggers init.
        if (isLazyLoad() && isViewReady && isFragmentVisible) {
            init();
        }
    }


    public void init() {
        // The steps run in a fixed order: immersion bar, then data, then views, then events.
        if (!isLoaded) {
            isLoaded = true;
            initImmersionBar();
            initData();
            initView();
            initEvent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both flags lets a fragment created again load again.
        isViewReady = false;
        isLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        mPresenter = (P) presenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the status bar style when the fragment is shown again, but only after it has
        // loaded.
        if (!hidden && isLoaded) {
            initImmersionBar();
        }
    }

    /**
     * Each fragment styles the status bar here; applied when it loads and when it is shown again.
     */
    public void initImmersionBar() {
    }

    /**
     * 是否懒加载（是否需要区分可见和不可见时加载）
     */
    protected abstract boolean isLazyLoad();

    protected abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

}
