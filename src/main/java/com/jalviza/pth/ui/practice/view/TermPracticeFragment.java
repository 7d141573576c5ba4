/*
 * Lists the multi-syllable (term) practice sets, practice type 2, and enriches them with average
 * scores and a recently-practised marker. initData builds one entry per term group from local
 * material and asks the presenter for scores. queryScoreSuccess writes the returned scores into
 * those entries and pushes the list to the adapter. EventBus events refresh the list after a
 * type-2 upload or a login change. Opening a set is gated on login and on record and file-read
 * permissions.
 */
package com.jalviza.pth.ui.practice.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.PermissionManager;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.BaseSingleDataEntity;
import com.jalviza.pth.model.practice.OtherPracticeEntity;
import com.jalviza.pth.model.practice.SpecialData;
import com.jalviza.pth.ui.practice.adapter.OtherAdapter;
import com.jalviza.pth.ui.practice.contract.AllPracticeContract;
import com.jalviza.pth.ui.practice.presenter.AllPracticePresenter;
import com.jalviza.pth.ui.profile.message.LoginEvent;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.ui.test.message.UploadSingleDataEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多音节练习页面
 */
public class TermPracticeFragment extends BaseFragment<AllPracticeContract.Presenter> implements AllPracticeContract.View{

    @BindView(R.id.rv_practice)
    RecyclerView rvPractice;

    private OtherAdapter otherAdapter;
    /**
     * Always created as an ArrayList in initData, which is what makes the ArrayList cast in toTest
     * succeed. Indexes match adapter positions and group numbers.
     */
    private List<OtherPracticeEntity> mList;

    public static TermPracticeFragment newInstance() {
        Bundle args = new Bundle();
        TermPracticeFragment fragment = new TermPracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: a SpecialData with specialNo 3 and average 85 sets entry 3's score to 85. specialNo
     * is used directly as a list index, so it must lie within 0..mList.size()-1.
     */
    @Override
    public void queryScoreSuccess(List<SpecialData> list) {
        for (int i = 0; i < list.size(); i++) {
            SpecialData specialData = list.get(i);
            mList.get(specialData.getSpecialNo()).setAvaScore(specialData.getAverageScore());
        }
        // The recent-practice marker is re-read and reapplied here because it may have changed
        // since initData set it.
        int recentPractice = BaseSettingSp.getInstance().getRecentPractice(2);
        for (int i = 0; i < mList.size(); i++) {
            if (i == recentPractice) {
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

    @Override
    protected void initView() {
        otherAdapter = new OtherAdapter(mActivity, R.layout.item_other);
        rvPractice.setLayoutManager(new LinearLayoutManager(mActivity));
        rvPractice.setAdapter(otherAdapter);
        otherAdapter.setData(mList);
        rvPractice.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy. Both event handlers below depend on this
        // registration.
        EventBus.getDefault().register(this);
        new AllPracticePresenter().setView(mActivity, this);
        mList = new ArrayList<>();
        BaseSingleDataEntity fileSpecialData = MaterialUtils.getSingleBaseData(mActivity);
        // One practice entry is made per term group. With three groups, the titles get
        // WordUtils.getNumber(1) to (3), and the numbers come from ContentUtils.getNumberByPos(0)
        // to (2).
        List<?> numbers = fileSpecialData.getTerms();
        int recentPractice = BaseSettingSp.getInstance().getRecentPractice(2);
        for (int i = 0; i < numbers.size(); i++) {
            OtherPracticeEntity otherPracticeEntity = new OtherPracticeEntity();
            otherPracticeEntity.setTitle("多音节练习" + WordUtils.getNumber(i+1));
            otherPracticeEntity.setNumber(ContentUtils.getNumberByPos(i));
            // Only the entry whose index equals the stored recent practice for type 2 is flagged.
            // If the stored index matches no position, none is flagged.
            if(recentPractice == i){
                otherPracticeEntity.setPracticeRecently(true);
            }else {
                otherPracticeEntity.setPracticeRecently(false);
            }
            mList.add(otherPracticeEntity);
        }
        // Scores arrive asynchronously through queryScoreSuccess, which then refreshes the
        // adapter.
        mPresenter.queryScore(2);
    }

    /**
     * Runs on the main thread, so it can touch the adapter. Only uploads of type 2, this
     * fragment's practice type, trigger a re-query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadSingleDataEvent event) {
        if (event.type == 2) {
            mPresenter.queryScore(2);
        }
    }

    /**
     * On login the scores are fetched again. On logout the list is rebuilt from the material
     * without scores or a recent flag and shown at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin) {
            mPresenter.queryScore(2);
        } else {
            // The list is cleared in place, so the adapter and any reader of mList see the same
            // object being refilled.
            mList.clear();
            BaseSingleDataEntity baseSingleDataEntity = MaterialUtils.getSingleBaseData(mActivity);
            List<?> numbers = baseSingleDataEntity.getTerms();
            for (int i = 0; i < numbers.size(); i++) {
                OtherPracticeEntity otherPracticeEntity = new OtherPracticeEntity();
                otherPracticeEntity.setTitle("多音节练习" + WordUtils.getNumber(i+1));
                otherPracticeEntity.setNumber(ContentUtils.getNumberByPos(i));
                otherPracticeEntity.setPracticeRecently(false);
                mList.add(otherPracticeEntity);
            }
            otherAdapter.setData(mList);
        }
    }

    @Override
    protected void initEvent() {
        otherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int pos) {
                toTest(pos);
            }
        });
    }

    /**
     * Checks run in order: login, then record permission, then file-read permission. The first one
     * that fails triggers its login or request flow and nothing is opened on that tap.
     */
    private void toTest(int pos) {
        if (BaseSettingSp.getInstance().isLogin()) {
            if (PermissionManager.judgeRecordPermission(mActivity)) {
                if (PermissionManager.judgeFileReadPermission(mActivity)) {
                    Intent intent = new Intent(mActivity, SinglePracticeActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("pos", pos);
                    // The whole list is passed with the type and position, so the practice screen
                    // receives every set along with the chosen index.
                    intent.putParcelableArrayListExtra("list", (ArrayList<OtherPracticeEntity>) mList);
                    startActivity(intent);
                } else {
                    PermissionManager.requestFileReadPermission(mActivity);
                }
            } else {
                PermissionManager.requestRecordPermission(mActivity);
            }
        } else {
            ProfileUtils.toLogin(mActivity, "practice");
        }
    }

    @OnClick(R.id.rl_word)
    public void onClick() {
        // nextInt(10) yields 0 to 9 inclusive, whatever the number of entries in mList.
        int pos = new Random().nextInt(10);
        toTest(pos);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_term;
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Pairs the EventBus registration made in initData so the destroyed fragment stops receiving
     * upload and login events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
