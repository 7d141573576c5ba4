/*
 * Shows the essay practice titles as numbered rows, adds each row's average score and a
 * most-recent marker, and opens SinglePracticeActivity for a tapped or randomly chosen row.
 * initData builds mList from MaterialUtils essay titles and asks the presenter for scores.
 * queryScoreSuccess then writes the scores into those same entries and hands the list back to the
 * adapter. Main-thread login and upload events either re-query scores or, on logout, rebuild plain
 * rows. The value 3 is used as the practice type for the score query, the recent-practice setting,
 * the upload-event filter and the launch extra.
 */
package com.jalviza.pth.ui.practice.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.model.practice.OtherPracticeEntity;
import com.jalviza.pth.model.practice.SpecialData;
import com.jalviza.pth.ui.practice.adapter.OtherAdapter;
import com.jalviza.pth.ui.practice.contract.AllPracticeContract;
import com.jalviza.pth.ui.practice.presenter.AllPracticePresenter;
import com.jalviza.pth.ui.profile.message.LoginEvent;
import com.jalviza.pth.ui.test.message.UploadSingleDataEvent;
import com.jalviza.pth.view.TopLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单项练习选题页面
 */

public class SinglePracticeEssayShowActivity extends BaseActivity<AllPracticeContract.Presenter> implements AllPracticeContract.View {

    @BindView(R.id.rv_practice)
    RecyclerView rvPractice;
    @BindView(R.id.top_layout)
    TopLayout topLayout;

    /**
     * One list is read by the adapter, the score callback and the launch Intent, so entries are
     * changed in place and the same instance is passed back to setData.
     */
    private List<OtherPracticeEntity> mList;
    private OtherAdapter otherAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadSingleDataEvent data) {
        // Uploads of other practice types are ignored. A type-3 upload re-queries scores so the
        // averages shown follow it.
        if (data.type == 3) {
            mPresenter.queryScore(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent data) {
        if (data.isLogin) {
            mPresenter.queryScore(3);
        } else {
            // On logout the list is cleared and refilled in place, which drops every score and
            // recent marker, so the rows show only titles and numbers.
            mList.clear();
            List<String> list = MaterialUtils.getSingleBaseData(mContext).getEssayTitles();
            for (int i = 0; i < list.size(); i++) {
                OtherPracticeEntity entity = new OtherPracticeEntity();
                entity.setTitle(list.get(i));
                entity.setNumber(ContentUtils.getNumberByPos(i));
                entity.setPracticeRecently(false);
                mList.add(entity);
            }
            otherAdapter.setData(mList);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        otherAdapter = new OtherAdapter(mContext, R.layout.item_other);
        rvPractice.setLayoutManager(new LinearLayoutManager(mContext));
        rvPractice.setAdapter(otherAdapter);
        otherAdapter.setData(mList);
        rvPractice.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is wired first because the last step of this method calls
        // mPresenter.queryScore.
        new AllPracticePresenter().setView(mContext, this);
        mList = new ArrayList<>();
        List<String> list = MaterialUtils.getSingleBaseData(mContext).getEssayTitles();
        // Index of the most recently practiced essay, e.g. 2 marks the third row. A value that
        // matches no index marks no row.
        int num = BaseSettingSp.getInstance().getRecentPractice(3);
        for (int i = 0; i < list.size(); i++) {
            OtherPracticeEntity entity = new OtherPracticeEntity();
            entity.setTitle(list.get(i));
            entity.setNumber(ContentUtils.getNumberByPos(i));
            if (num == i) {
                entity.setPracticeRecently(true);
            } else {
                entity.setPracticeRecently(false);
            }
            mList.add(entity);
        }
        // Averages are applied later in queryScoreSuccess. Until then each row carries only its
        // title, number and recent flag.
        mPresenter.queryScore(3);
    }

    @Override
    protected void initEvent() {
        otherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int pos) {
                toTest(pos);
            }
        });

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
    public void queryScoreSuccess(List<SpecialData> list) {
        for (int i = 0; i < list.size(); i++) {
            SpecialData data = list.get(i);
            // getSpecialNo() is used directly as a 0-based row index, so it must be below
            // mList.size(). For example, a result with specialNo 0 sets the average on the first
            // essay.
            mList.get(data.getSpecialNo()).setAvaScore(data.getAverageScore());
        }
        // The recent marker is re-read from settings on every result instead of being kept from
        // initData.
        int num = BaseSettingSp.getInstance().getRecentPractice(3);
        for (int i = 0; i < mList.size(); i++) {
            if (i == num) {
                mList.get(i).setPracticeRecently(true);
            } else {
                mList.get(i).setPracticeRecently(false);
            }
        }
        otherAdapter.setData(mList);
    }

    /**
     * On failure nothing changes, and the rows keep whatever scores they already had.
     */
    @Override
    public void queryScoreFailure() {

    }

    private void toTest(int pos) {
        Intent toTest = new Intent(mContext, SinglePracticeActivity.class);
        toTest.putExtra("type", 3);
        toTest.putExtra("pos", pos);
        // The cast works because mList is created as an ArrayList. The next screen receives every
        // row together with the chosen pos, not just the tapped entry.
        toTest.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
        startActivity(toTest);
    }

    @OnClick(R.id.rl_word)
    public void onClick() {
        // Picks a random position from 0 to 59 and opens it the same way a row tap does.
        toTest(new Random().nextInt(60));
    }

    @Override
    protected void initImmersionBar() {
        // The first chain pads the top bar below the status bar, and the second switches the
        // status-bar text to dark.
        ImmersionBar.with(this)
                .titleBar(R.id.top_layout)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_single_practice_essay_show;
    }
}
