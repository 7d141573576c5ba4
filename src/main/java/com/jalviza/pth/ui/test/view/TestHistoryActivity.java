/*
 * Shows the user's past test records. initView builds the list and its adapter over mList.
 * initData attaches a TestHistoryPresenter and asks it to load while the state view animates. The
 * three TestHistoryContract.View callbacks then switch between the filled list, an error state and
 * an empty state. The title bar's back action closes the screen.
 */
package com.jalviza.pth.ui.test.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.ui.test.adapter.TestHistoryAdapter;
import com.jalviza.pth.ui.test.contract.TestHistoryContract;
import com.jalviza.pth.ui.test.presenter.TestHistoryPresenter;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.UiStateView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class TestHistoryActivity extends BaseActivity<TestHistoryContract.Presenter> implements TestHistoryContract.View {
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.state_view)
    UiStateView stateView;

    private TestHistoryAdapter testHistoryAdapter;
    private List<MandarinTestRecord> mList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to 30 when no "history_number" parameter is stored. The number only appears
        // in the right-hand title text; for example, 30 is embedded as "30".
        int number = ParamTools.getInt("history_number", 30);
        topLayout.setRightTitle("保存最近" + number + "条记录");
        testHistoryAdapter = new TestHistoryAdapter(mContext, R.layout.item_test_history);
        testHistoryAdapter.setData(mList);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rvRecord.setAdapter(testHistoryAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is attached to this view before loadData is called through mPresenter, and
        // the loading animation starts right after the request.
        new TestHistoryPresenter().setView(mContext, this);
        mPresenter.loadData();
        stateView.startLoadAnim();
    }

    @Override
    protected void initEvent() {
        topLayout.setOnBaseClickListener(new OnBaseClickListener() {
            @Override
            public void click() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    public void loadDataSuccess(List<MandarinTestRecord> list) {
        stateView.setVisibility(View.GONE);
        rvRecord.setVisibility(View.VISIBLE);
        // mList is cleared and refilled in place instead of reassigned, so it stays the same
        // object passed to setData in initView. notifyDataSetChanged then redraws all rows.
        mList.clear();
        mList.addAll(list);
        testHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFailure() {
        // The failure and no-data callbacks both hide the list and leave the state view showing
        // the matching message.
        rvRecord.setVisibility(View.GONE);
        stateView.setNetError();
    }

    @Override
    public void loadNoData() {
        rvRecord.setVisibility(View.GONE);
        stateView.setNoData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        // Pads the area above the top layout for the status bar, then requests dark status-bar
        // icons with 0.2 as the alpha argument.
        ImmersionBar.with(this).titleBar(R.id.top_layout).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_test_history;
    }
}
