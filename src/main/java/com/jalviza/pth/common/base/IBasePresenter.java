package com.jalviza.pth.common.base;

/**
 * 说明：Presenter的基础接口.
 */

public interface IBasePresenter {
}
