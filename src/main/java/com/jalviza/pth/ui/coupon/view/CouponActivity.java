/*
 * Lists every NativeCoupon stored in the local database in a vertical RecyclerView. initView
 * creates the adapter and hands it couponList. initData reads all coupon rows through DaoManager
 * and appends them to that same list. initEvent makes the top bar's back action finish the screen
 * and sends any row tap to VipUtils.toVip with the source tag "coupon".
 */
package com.jalviza.pth.ui.coupon.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.tools.DaoManager;
import com.jalviza.pth.model.pay.NativeCoupon;
import com.jalviza.pth.ui.coupon.adapter.CouponAdapter;
import com.jalviza.pth.ui.main.utils.VipUtils;
import com.jalviza.pth.view.TopLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    private CouponAdapter couponAdapter;
    /**
     * The same list object is passed to the adapter in initView and filled in place in initData.
     */
    private List<NativeCoupon> couponList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        couponAdapter = new CouponAdapter(mContext, R.layout.item_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        rvCoupon.setAdapter(couponAdapter);
        couponAdapter.setData(couponList);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The query has no conditions, so all stored coupons are loaded, in whatever order the DAO
        // returns them.
        List<NativeCoupon> list = DaoManager.getInstance(mContext).getDaoSession().getNativeCouponDao()
                .queryBuilder().list();
        couponList.addAll(list);
    }

    @Override
    protected void initEvent() {
        topLayout.setOnBaseClickListener(new OnBaseClickListener() {
            @Override
            public void click() {
                CouponActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });

        couponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int position) {
                // The tapped position is not used; every row leads to the same VIP screen.
                VipUtils.toVip((Activity) mContext,"coupon");
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.top_layout)
                .init();

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_coupon;
    }
}
