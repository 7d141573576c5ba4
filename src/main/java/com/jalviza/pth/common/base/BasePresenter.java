package com.jalviza.pth.common.base;

import android.content.Context;

/**
 * Keeps the view and its context, and hands itself to the view as its presenter.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {

    protected Context context;
    protected V mView;

    public void setView(Context context, V view) {
        this.context = context;
        this.mView = view;
        view.setPresenter(this);
    }
}
