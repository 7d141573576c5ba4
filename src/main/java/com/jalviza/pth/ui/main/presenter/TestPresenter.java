/*
 * A presenter for the test screen that adds nothing of its own. All of its behaviour comes from
 * BasePresenter bound to TestContract.View.
 */
package com.jalviza.pth.ui.main.presenter;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.ui.main.contract.TestContract;

public class TestPresenter extends BasePresenter<TestContract.View> implements TestContract.Presenter {
}
