/*
 * Lists the term exercises as numbered rows, marks the most recently practiced one and, once the
 * presenter replies, shows each row's average score. Tapping a row or the random button starts
 * SinglePracticeActivity with the whole list. The rows depend only on how many entries getTerms()
 * returns, and each title is a fixed prefix plus WordUtils.getNumber of the row's 1-based
 * position. Practice type 2 is used for the score query, the recent setting, the upload-event
 * filter and the launch extra, so all four must stay the same. Logout rebuilds bare rows, while
 * login or a type-2 upload re-queries scores.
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
import com.jalviza.pth.common.tools.WordUtils;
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

public class SinglePracticeTermShowActivity extends BaseActivity<AllPracticeContract.Presenter> implements AllPracticeContract.View {

    @BindView(R.id.rv_practice)
    RecyclerView rvPractice;
    @BindView(R.id.top_layout)
    TopLayout topLayout;

    /**
     * initData replaces this instance with a new list and fills it before initView hands it to
     * the adapter (see BaseActivity).
     */
    private List<OtherPracticeEntity> mList = new ArrayList<>();
    private OtherAdapter otherAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadSingleDataEvent data) {
        // Reacts only to type-2 uploads, re-fetching scores so the averages reflect the upload.
        if (data.type == 2) {
            mPresenter.queryScore(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent data) {
        // On login the existing rows stay and only their scores are fetched. On logout the rows
        // are rebuilt from scratch.
        if (data.isLogin) {
            mPresenter.queryScore(2);
        } else {
            // Refilling the same list instance keeps the adapter and any later Intent on one
            // object. No score and no recent flag survive this step.
            mList.clear();
            // Only the size of this list is used and its elements are never read. For example, i =
            // 0 gives the prefix followed by WordUtils.getNumber(1).
            List<?> list = MaterialUtils.getSingleBaseData(mContext).getTerms();
            for (int i = 0; i < list.size(); i++) {
                OtherPracticeEntity entity = new OtherPracticeEntity();
                entity.setTitle("多音节练习" + WordUtils.getNumber(i + 1));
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
        // Wiring comes first, since this method ends with queryScore(2) through mPresenter.
        new AllPracticePresenter().setView(mContext, this);
        mList = new ArrayList<>();
        List<?> list = MaterialUtils.getSingleBaseData(mContext).getTerms();
        // Most recent practice index for type 2. Only the row whose 0-based position equals it is
        // flagged, so 0 flags the first row.
        int num = BaseSettingSp.getInstance().getRecentPractice(2);
        for (int i = 0; i < list.size(); i++) {
            OtherPracticeEntity entity = new OtherPracticeEntity();
            entity.setTitle("多音节练习" + WordUtils.getNumber(i + 1));
            entity.setNumber(ContentUtils.getNumberByPos(i));
            if (num == i) {
                entity.setPracticeRecently(true);
            } else {
                entity.setPracticeRecently(false);
            }
            mList.add(entity);
        }
        // Scores are filled in later by queryScoreSuccess.
        mPresenter.queryScore(2);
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
            // Each result's getSpecialNo() indexes mList directly, so a negative value or one of
            // mList.size() or more throws IndexOutOfBoundsException. Rows with no matching result
            // keep their previous score.
            mList.get(data.getSpecialNo()).setAvaScore(data.getAverageScore());
        }
        // The marker is recomputed from settings on every call, so it follows whatever practice is
        // recorded there now.
        int num = BaseSettingSp.getInstance().getRecentPractice(2);
        for (int i = 0; i < mList.size(); i++) {
            if (i == num) {
                mList.get(i).setPracticeRecently(true);
            } else {
                mList.get(i).setPracticeRecently(false);
            }
        }
        otherAdapter.setData(mList);
    }

    @Override
    public void queryScoreFailure() {

    }

    private void toTest(int pos) {
        Intent toTest = new Intent(mContext, SinglePracticeActivity.class);
        toTest.putExtra("type", 2);
        toTest.putExtra("pos", pos);
        // mList must remain an ArrayList of Parcelable entities for this cast to hold. The
        // receiver gets type 2, the tapped position and all rows.
        toTest.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
        startActivity(toTest);
    }

    @OnClick(R.id.rl_word)
    public void onClick() {
        // Chooses a random position from 0 to 9 and launches it exactly like a tapped row.
        toTest(new Random().nextInt(10));
    }

    @Override
    protected void initImmersionBar() {
        // The first call keeps the top bar clear of the status bar, and the second darkens the
        // status-bar text.
        ImmersionBar.with(this)
                .titleBar(R.id.top_layout)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getContentLayout() {
        // This layout must provide rv_practice, top_layout and rl_word, because the bindings look
        // them up as required views.
        return R.layout.activity_single_practice_character_show;
    }
}
