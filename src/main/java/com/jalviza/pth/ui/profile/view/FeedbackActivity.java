/*
 * Shows four feedback topics as an accordion: tapping a title opens its detail panel and closes
 * whichever panel was open before, so at most one is visible. The field item remembers the open
 * panel; initOpen reads it and clickItem writes it. The close icon finishes the activity, and the
 * bottom button opens FeedbackCustomerActivity. The three init hooks are empty, because the views
 * come from the layout and the bindings.
 */
package com.jalviza.pth.ui.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.iv_feedback_title_1)
    ImageView ivFeedbackTitle1;
    @BindView(R.id.rl_feedback_open_1)
    RelativeLayout rlFeedbackOpen1;
    @BindView(R.id.iv_feedback_title_2)
    ImageView ivFeedbackTitle2;
    @BindView(R.id.rl_feedback_open_2)
    RelativeLayout rlFeedbackOpen2;
    @BindView(R.id.iv_feedback_title_3)
    ImageView ivFeedbackTitle3;
    @BindView(R.id.rl_feedback_open_3)
    RelativeLayout rlFeedbackOpen3;
    @BindView(R.id.iv_feedback_title_4)
    ImageView ivFeedbackTitle4;
    @BindView(R.id.rl_feedback_open_4)
    RelativeLayout rlFeedbackOpen4;
    /**
     * Number of the open panel, 1 to 4, or 0 before any title has been tapped; with 0, initOpen
     * hides nothing.
     */
    private int item = 0;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.iv_feedback_close, R.id.rl_feedback_title_1, R.id.rl_feedback_title_2, R.id.rl_feedback_title_3, R.id.rl_feedback_title_4, R.id.tv_feedback_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_feedback_close:
                finish();
                break;
            // initOpen must run before clickItem, because it reads the old item that clickItem
            // overwrites. Tapping the title that is already open closes it and reopens it, so it
            // stays open. Example: with panel 2 open, tapping title 3 hides open_2 and resets its
            // arrow, then shows open_3 with the down arrow and sets item to 3.
            case R.id.rl_feedback_title_1:
                initOpen();
                clickItem(1);
                break;
            case R.id.rl_feedback_title_2:
                initOpen();
                clickItem(2);
                break;
            case R.id.rl_feedback_title_3:
                initOpen();
                clickItem(3);
                break;
            case R.id.rl_feedback_title_4:
                initOpen();
                clickItem(4);
                break;
            case R.id.tv_feedback_btn:
                startActivity(new Intent(this, FeedbackCustomerActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Collapses the panel named by item and resets its arrow icon, leaving item itself unchanged.
     */
    private void initOpen() {
        switch (item) {
            case 1:
                rlFeedbackOpen1.setVisibility(View.GONE);
                ivFeedbackTitle1.setImageResource(R.mipmap.list_ic_next);
                break;
            case 2:
                rlFeedbackOpen2.setVisibility(View.GONE);
                ivFeedbackTitle2.setImageResource(R.mipmap.list_ic_next);
                break;
            case 3:
                rlFeedbackOpen3.setVisibility(View.GONE);
                ivFeedbackTitle3.setImageResource(R.mipmap.list_ic_next);
                break;
            case 4:
                rlFeedbackOpen4.setVisibility(View.GONE);
                ivFeedbackTitle4.setImageResource(R.mipmap.list_ic_next);
                break;
        }
    }

    /**
     * Stores position in item first, so the next initOpen call knows which panel to close, then
     * expands that panel and turns its arrow down.
     */
    private void clickItem(int position) {
        item = position;
        switch (item) {
            case 1:
                rlFeedbackOpen1.setVisibility(View.VISIBLE);
                ivFeedbackTitle1.setImageResource(R.mipmap.list_ic_down);
                break;
            case 2:
                rlFeedbackOpen2.setVisibility(View.VISIBLE);
                ivFeedbackTitle2.setImageResource(R.mipmap.list_ic_down);
                break;
            case 3:
                rlFeedbackOpen3.setVisibility(View.VISIBLE);
                ivFeedbackTitle3.setImageResource(R.mipmap.list_ic_down);
                break;
            case 4:
                rlFeedbackOpen4.setVisibility(View.VISIBLE);
                ivFeedbackTitle4.setImageResource(R.mipmap.list_ic_down);
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        // Two separate ImmersionBar chains: the first fits the bar to view_top, and the second
        // sets dark status-bar text. Each takes effect on its own init call.
        ImmersionBar.with(this).titleBar(R.id.view_top).init();
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
    }
}
