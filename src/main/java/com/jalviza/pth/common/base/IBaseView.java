/*
 * Views receive their presenter, of type T, through setPresenter.
 */
package com.jalviza.pth.common.base;

/**
 * 说明：每个View都需要extend的接口，使用了泛型，将所要绑定的Presenter传入.
 */

public interface IBaseView<T> {

    void setPresenter(T presenter);
}
