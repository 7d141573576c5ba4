/*
 * Lists the single-syllable practice sets, one row per entry in getSingleBaseData's characters,
 * and overlays the user's average scores from the server and the most recent practice from local
 * settings. initData registers for events, attaches an AllPracticePresenter, builds mList and
 * queries score type 1; queryScoreSuccess then writes the averages into mList by index and
 * re-renders the list. Login events and single-result uploads trigger new queries, while a logout
 * rebuilds mList without scores. Tapping a row, or the random button, opens SinglePracticeActivity
 * once login and both permissions are in place.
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
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.PermissionManager;
import com.jalviza.pth.common.tools.WordUtils;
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

public class CharacterPracticeFragment extends BaseFragment<AllPracticeContract.Presenter> implements AllPracticeContract.View {

    @BindView(R.id.rv_practice)
    RecyclerView rvPractice;


    /**
     * Row models shared with the adapter and passed whole to the practice screen. Entry i is
     * practice set i, which is what lets queryScoreSuccess index it by specialNo.
     */
    private List<OtherPracticeEntity> mList = new ArrayList<>();

    private OtherAdapter otherAdapter;

    /**
     * Refreshes scores after a single-syllable practice result was uploaded.
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadSingleDataEvent message) {
        // Only uploads of type 1 concern this list, and other types are ignored.
        if (message.type == 1) {
            mPresenter.queryScore(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent message) {
        if (message.isLogin) {
            mPresenter.queryScore(1);
        } else {
            // On logout the list is rebuilt from local material alone, which drops every average
            // score and clears the recent marker on all rows.
            mList.clear();
            List<?> list=MaterialUtils.getSingleBaseData(mActivity).getCharacters();
            for (int i=0;i<list.size();i++) {
                OtherPracticeEntity otherPracticeEntity = new OtherPracticeEntity();
                // Titles count from one while setNumber receives the zero-based position; for
                // example, i of 0 gives a title ending in WordUtils.getNumber(1).
                otherPracticeEntity.setTitle("单音节练习" + WordUtils.getNumber(i + 1));
                otherPracticeEntity.setNumber(ContentUtils.getNumberByPos(i));
                otherPracticeEntity.setPracticeRecently(false);
                mList.add(otherPracticeEntity);
            }
            otherAdapter.setData(mList);
        }
    }

    @Override
    protected void initView() {
        // The adapter is handed mList itself, the same instance that is later filled and updated
        // in place.
        otherAdapter = new OtherAdapter(mActivity, R.layout.item_other);
        rvPractice.setLayoutManager(new LinearLayoutManager(mActivity));
        rvPractice.setAdapter(otherAdapter);
        otherAdapter.setData(mList);
        rvPractice.setNestedScrollingEnabled(false);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initData() {
        // This registration pairs with the unregister in onDestroy, and both onEventMainThread
        // handlers are delivered on the main thread.
        EventBus.getDefault().register(this);
        new AllPracticePresenter().setView(mActivity, this);
        List<?> list=MaterialUtils.getSingleBaseData(mActivity).getCharacters();
        // The stored recent value is compared with each zero-based row index, and a value that
        // matches no row marks none as recent.
        int recent = BaseSettingSp.getInstance().getRecentPractice(1);
        for (int i=0;i<list.size();i++) {
            OtherPracticeEntity otherPracticeEntity = new OtherPracticeEntity();
            otherPracticeEntity.setTitle("单音节练习" + WordUtils.getNumber(i + 1));
            otherPracticeEntity.setNumber(ContentUtils.getNumberByPos(i));
            if (recent == i) {
                otherPracticeEntity.setPracticeRecently(true);
            } else {
                otherPracticeEntity.setPracticeRecently(false);
            }
            mList.add(otherPracticeEntity);
        }
        // Scores load asynchronously, so rows show without averages until queryScoreSuccess runs.
        mPresenter.queryScore(1);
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

    private void toTest(int pos) {
        // Checks run in this order: login, record permission, then file-read permission. Each
        // missing one triggers its own request or login screen and stops there, so the user may
        // need several taps before the practice opens.
        if (BaseSettingSp.getInstance().isLogin()) {
            if (PermissionManager.judgeRecordPermission(mActivity)) {
                if (PermissionManager.judgeFileReadPermission(mActivity)) {
                    Intent intent = new Intent(mActivity, SinglePracticeActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("pos", pos);
                    // The whole mList is cast to ArrayList and sent as parcelables along with the
                    // type and the tapped position, so OtherPracticeEntity must be Parcelable.
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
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

    public static CharacterPracticeFragment newInstance() {

        Bundle args = new Bundle();

        CharacterPracticeFragment fragment = new CharacterPracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_character;
    }

    @Override
    public void queryScoreSuccess(List<SpecialData> list) {
        // Each SpecialData's specialNo is used directly as a row index, so it must lie between 0
        // and mList.size() - 1. Rows with no matching entry keep their earlier average.
        for (int i = 0; i < list.size(); i++) {
            SpecialData data = list.get(i);
            mList.get(data.getSpecialNo()).setAvaScore(data.getAverageScore());
        }
        // The recent marker is re-read from settings on every result, so each refresh shows the
        // value stored at that moment.
        int recent = BaseSettingSp.getInstance().getRecentPractice(1);
        for (int i = 0; i < mList.size(); i++) {
            if (i == recent) {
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
    public void initImmersionBar() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the event bus from holding this fragment and delivering events to it
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.rl_word)
    public void onClick() {
        // nextInt(10) picks a position from 0 to 9 inclusive, which is then opened exactly like a
        // row tap.
        int pos = new Random().nextInt(10);
        toTest(pos);
    }
}
