/*
 * Lists the practice papers passed in through the intent and shows how many have been tested, both
 * as a count and as a circular percentage. Tapping a paper opens its test, but only once the user
 * is logged in and has granted record and file-read permissions. The list and learnNumber are
 * shared state: the intent seeds them, and the presenter callbacks loadDataSuccess, loadNoData and
 * loadDataFailure rewrite or keep them, each ending in setProgress. An UploadRecordEvent received
 * on the main thread schedules a presenter reload after 300 ms. Rebuilt lists are posted on the
 * default EventBus as LoadPracticeEvent.
 */
package com.jalviza.pth.ui.practice.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.constant.AppConfig;
import com.jalviza.pth.common.tools.PermissionManager;
import com.jalviza.pth.model.practice.MandarinTestPractice;
import com.jalviza.pth.model.practice.PracticeShowEntity;
import com.jalviza.pth.ui.main.adapter.PracticeAdapter;
import com.jalviza.pth.ui.main.contract.PracticeContract;
import com.jalviza.pth.ui.main.message.LoadPracticeEvent;
import com.jalviza.pth.ui.main.message.UploadRecordEvent;
import com.jalviza.pth.ui.main.presenter.PracticePresenter;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.view.ProgressCircleView;
import com.jalviza.pth.view.TopLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperActivity extends BaseActivity<PracticeContract.Presenter> implements PracticeContract.View {
    @BindView(R.id.rv_practice)
    RecyclerView rvPractice;
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    @BindView(R.id.circle_view)
    ProgressCircleView circleView;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    private PracticeAdapter practiceAdapter;
    private List<PracticeShowEntity> mList = new ArrayList<>();
    /**
     * Counts papers taken so far; it is read from the intent, recounted from test counts in
     * loadDataSuccess and reset to 0 in loadNoData.
     */
    private int learnNumber;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_paper;
    }

    @Override
    protected void initImmersionBar() {
        // Two separate ImmersionBar chains: the first offsets the top_layout title bar below the
        // status bar, the second switches to dark status-bar icons with 0.2 passed as the alpha
        // value.
        ImmersionBar.with(this).titleBar(R.id.top_layout).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initData has already run (see BaseActivity), so the adapter gets the papers from the
        // intent.
        practiceAdapter = new PracticeAdapter(mContext, R.layout.item_practice);
        rvPractice.setAdapter(practiceAdapter);
        rvPractice.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the same list object that the success and no-data callbacks later
        // edit in place, and both pass it to setData again to refresh the rows.
        practiceAdapter.setData(mList);
        practiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int position) {
                // The row position is passed on unchanged and becomes the "pos" extra for
                // PracticeActivity.
                toTest(position);
            }
        });
        rvPractice.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new PracticePresenter().setView(mContext, this);
        // The extra replaces the empty list created at field initialization with the papers
        // carried by the intent.
        mList = getIntent().getParcelableArrayListExtra("practice");
        // A missing extra gives 0.
        learnNumber = getIntent().getIntExtra("learnNumber", 0);
        setProgress();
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
    public void loadDataSuccess(List<MandarinTestPractice> mandarinTestPracticeList) {
        // learnNumber is recounted from scratch so repeated loads don't add to the old total. Each
        // loaded record matches at most one entry by paper number, because the inner loop stops at
        // the first match, and unmatched records are ignored. Example: three matches with test
        // counts 2, 0 and 5 give learnNumber 2 and lock two entries.
        learnNumber = 0;
        // The stored recent value is compared with j, the list position, not with the paper
        // number; only matched entries have their recent flag rewritten.
        int recentPractice = BaseSettingSp.getInstance().getRecentPractice(4);
        for (int i = 0; i < mandarinTestPracticeList.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                MandarinTestPractice practice = mandarinTestPracticeList.get(i);
                PracticeShowEntity entity = mList.get(j);
                if (practice.getPaperNo().equals(entity.getPaperNo())) {
                    mList.get(j).setAverageScore(practice.getAverageScore());
                    mList.get(j).setTestCount(practice.getTestCount());
                    // Entries with a zero count keep whatever lock state they already had; only a
                    // nonzero count sets it.
                    if (practice.getTestCount() != 0) {
                        learnNumber++;
                        mList.get(j).setLock(true);
                    }
                    if (recentPractice == j) {
                        mList.get(j).setPracticeRecently(true);
                    } else {
                        mList.get(j).setPracticeRecently(false);
                    }
                    break;
                }
            }
        }
        setProgress();
        practiceAdapter.setData(mList);
        EventBus.getDefault().post(new LoadPracticeEvent(mList));
    }

    @Override
    public void loadNoData() {
        // Rebuilds the list from AppConfig.paperList with the index as paper number and zero
        // scores, so nothing counts as learned.
        learnNumber = 0;
        List<String> paperList = AppConfig.paperList;
        mList.clear();
        for (int i = 0; i < paperList.size(); i++) {
            PracticeShowEntity entity = new PracticeShowEntity();
            entity.setTitle(paperList.get(i));
            entity.setPaperNo(i);
            entity.setAverageScore(0.0f);
            mList.add(entity);
        }
        EventBus.getDefault().post(new LoadPracticeEvent(mList));
        // The adapter may not exist yet if this callback runs before initView.
        if (practiceAdapter != null) {
            practiceAdapter.setData(mList);
        }
        setProgress();
    }

    @Override
    public void loadDataFailure() {
        // Failure keeps the current list and count and only redraws the progress.
        setProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UploadRecordEvent uploadRecordEvent) {
        loadPracticeData();
    }

    private void loadPracticeData() {
        // new Handler() binds to the calling thread's looper, which is the main one because
        // onMessage is delivered on MAIN; the reload then runs 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取所以的测试数量
                mPresenter.loadData();
            }
        }, 300);
    }

    private void setProgress() {
        // Skipped while tvProgress is unbound. Integer maths: 7 learned out of 30 shows "7/30" and
        // 7*100/30 = 23 percent, rounded down.
        if (tvProgress != null) {
            tvProgress.setText(learnNumber + "/" + mList.size());
            circleView.setProgress(learnNumber * 100 / mList.size());
        }
    }

    private void toTest(int position) {
        // Checks run in order: login, record permission, file-read permission. Each failed check
        // starts only its own step and the test is not opened, so the user taps again after
        // granting.
        if (BaseSettingSp.getInstance().isLogin()) {
            if (PermissionManager.judgeRecordPermission((mContext))) {
                if (PermissionManager.judgeFileReadPermission(mContext)) {
                    Intent intent = new Intent(mContext, PracticeActivity.class);
                    intent.putExtra("pos", position);
                    startActivity(intent);
                } else {
                    PermissionManager.requestFileReadPermission((this));
                }
            } else {
                PermissionManager.requestRecordPermission((this));
            }
        } else {
            ProfileUtils.toLogin(((Activity) mContext), "practice");
        }
    }

    @OnClick(R.id.rl_top_paper)
    public void onClick() {
        // Picks a paper index from 0 to 29 inclusive, regardless of mList's actual size.
        toTest(new Random().nextInt(30));
    }
}
