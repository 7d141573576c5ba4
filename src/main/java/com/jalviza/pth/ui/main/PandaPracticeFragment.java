/*
 * Shows the practice tab: a list of test papers, of which only the first three are displayed, a
 * progress ring counting the papers that have been tested, and buttons that open other practice
 * screens. initData seeds thirty placeholder papers and asks the presenter to load results. The
 * presenter answers through loadDataSuccess, loadNoData or loadDataFailure. Each of these updates
 * the shared mList and learnNumber, refreshes the adapter and progress where views exist, and the
 * first two post a LoadPracticeEvent carrying the full list. Most screens open only after a login
 * check and then record and file-read permission checks.
 */
package com.jalviza.pth.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.constant.AppConfig;
import com.jalviza.pth.common.tools.PermissionManager;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.MandarinTestPractice;
import com.jalviza.pth.model.practice.PracticeShowEntity;
import com.jalviza.pth.ui.main.adapter.PracticeAdapter;
import com.jalviza.pth.ui.main.contract.PracticeContract;
import com.jalviza.pth.ui.main.message.LoadPracticeEvent;
import com.jalviza.pth.ui.main.presenter.PracticePresenter;
import com.jalviza.pth.ui.practice.view.PaperActivity;
import com.jalviza.pth.ui.practice.view.PracticeActivity;
import com.jalviza.pth.ui.practice.view.SYMPracticeActivity;
import com.jalviza.pth.ui.practice.view.SinglePracticeCharacterShowActivity;
import com.jalviza.pth.ui.practice.view.SinglePracticeEssayShowActivity;
import com.jalviza.pth.ui.practice.view.SinglePracticeTermShowActivity;
import com.jalviza.pth.ui.practice.view.SingleTopicShowActivity;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.view.ProgressCircleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PandaPracticeFragment extends BaseFragment<PracticeContract.Presenter>
        implements PracticeContract.View {

    @BindView(R.id.rv_practice)
    RecyclerView rvPractice;

    @BindView(R.id.circle_view)
    ProgressCircleView circleView;

    @BindView(R.id.tv_progress)
    TextView tvProgress;

    private PracticeAdapter practiceAdapter;

    /**
     * Full paper list; the presenter's results are merged into these entries in place.
     */
    private List<PracticeShowEntity> mList = new ArrayList<>();

    /**
     * A subList view over the first three entries of mList, so edits to those entries show
     * through; it is rebuilt whenever mList is refilled.
     */
    private List<PracticeShowEntity> showList = new ArrayList<>();

    /**
     * Number of papers whose test count is non-zero; it is the numerator of the progress display.
     */
    private int learnNumber;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_panda_practice;
    }

    @Override
    protected void initView() {
        practiceAdapter = new PracticeAdapter(mActivity, R.layout.item_practice);

        rvPractice.setAdapter(practiceAdapter);
        rvPractice.setLayoutManager(new LinearLayoutManager(mActivity));
        // subList(0,3) requires mList to hold at least three entries at this point, otherwise it
        // throws IndexOutOfBoundsException.
        showList = mList.subList(0,3);
        practiceAdapter.setData(showList);
        practiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int position) {
                // The position is an index into showList, which is the head of mList, so it also
                // indexes mList.
                toTest(position);
            }
        });
        rvPractice.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        new PracticePresenter().setView(mActivity,this);
        // Paper numbers 0..29 are added before loadData so that the presenter's results can be
        // matched onto these entries by paper number.
        for (int i = 0; i < 30 ; i++) {
            PracticeShowEntity entity = new PracticeShowEntity();
            entity.setPaperNo(i);
            entity.setTitle("真题测试卷"+WordUtils.getNumber(i+1));
            mList.add(entity);
        }
        mPresenter.loadData();
    }

    private void toTest(int position) {
        // Checks run in order: login, then record permission, then file read. Only the first
        // missing one is requested, so after granting it the user must tap again.
        if (BaseSettingSp.getInstance().isLogin()) {
            if (PermissionManager.judgeRecordPermission(mActivity)) {
                if (PermissionManager.judgeFileReadPermission(mActivity)) {
                    Intent intent = new Intent(mActivity, PracticeActivity.class);
                    intent.putExtra("pos", position);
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

    @Override
    public void loadDataSuccess(List<MandarinTestPractice> practiceList) {
        // The count is rebuilt from scratch on each load, so repeated loads do not add up.
        learnNumber = 0;
        // A position in mList; the entry at that position is flagged as recently practised.
        int index = BaseSettingSp.getInstance().getRecentPractice(4);
        for (int i = 0; i < practiceList.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                MandarinTestPractice practice = practiceList.get(i);
                PracticeShowEntity entity = mList.get(j);
                // Matches each loaded result to the entry with the same paper number. The break
                // after a match means that only the first entry with that number is updated;
                // entries without a match keep their earlier values.
                if (!practice.getPaperNo().equals(entity.getPaperNo())) {
                    continue;
                }

                mList.get(j).setAverageScore(practice.getAverageScore());
                mList.get(j).setTestCount(practice.getTestCount());
                // Example: results for papers 0 and 2 with test counts 3 and 0 give learnNumber 1,
                // and only paper 0 is marked.
                if (practice.getTestCount() != 0) {
                    learnNumber = learnNumber + 1;
                    // 解锁
                    mList.get(j).setLock(true);
                }

                if (index == j){
                    mList.get(j).setPracticeRecently(true);
                } else {
                    mList.get(j).setPracticeRecently(false);
                }
                break;
            }
        }
        setProgress();
        showList = mList.subList(0,3);
        practiceAdapter.setData(showList);
        // Subscribers receive mList itself, not a copy, so later changes to these entries are
        // visible to them.
        EventBus.getDefault().post(new LoadPracticeEvent(mList));
    }

    @Override
    public void loadNoData() {
        // Rebuilds the list from AppConfig.paperList titles with zero scores; learnNumber is
        // reset to match.
        learnNumber = 0;
        List<String> paperList = AppConfig.paperList;
        // Clearing mList invalidates the old showList view, so showList must be rebuilt from the
        // new contents before the adapter uses it.
        mList.clear();
        for (int i = 0 ; i < paperList.size(); i ++) {
            PracticeShowEntity entity = new PracticeShowEntity();
            entity.setTitle(paperList.get(i));
            entity.setPaperNo(i);
            entity.setAverageScore(0f);
            mList.add(entity);
        }
        EventBus.getDefault().post(new LoadPracticeEvent(mList));
        // This callback can arrive before initView has created the adapter. In that case only
        // mList and the event are updated, and initView picks up the list later.
        if(practiceAdapter != null) {
            showList = mList.subList(0,3);
            practiceAdapter.setData(showList);
        }
        setProgress();
    }

    private void setProgress() {
        // The views are null until binding and again after unbind, so the update is skipped then.
        if (tvProgress!= null) {
            tvProgress.setText(learnNumber + "/" + mList.size());
            // Integer division with mList.size() as divisor, so mList must not be empty. Example:
            // 7 of 30 gives 700 / 30 = 23.
            circleView.setProgress(100 * learnNumber / mList.size());
        }
    }

    @Override
    public void loadDataFailure() {
        // Shows whatever learnNumber and mList already hold; no entries are changed.
        setProgress();
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void initImmersionBar() {
        // Two separate builders: the first sets ll_container as the title bar, and the second
        // switches the status bar to dark font.
        ImmersionBar.with(this)
                .titleBar(R.id.ll_container)
                .init();

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @OnClick({R.id.tv_see_all,R.id.ll_sm, R.id.ll_ym, R.id.ll_sd,
            R.id.rl_character, R.id.rl_term,R.id.rl_essay, R.id.rl_topic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_see_all:
                toPaper();
                break;
            case R.id.ll_sm:
                // Indexes 0, 1 and 2 are passed as the "type" extra; unlike the other buttons,
                // these screens open without login or permission checks.
                toSym(0);
                break;
            case R.id.ll_ym:
                toSym(1);
                break;
            case R.id.ll_sd:
                toSym(2);
                break;
            case R.id.rl_character:
                toCharacter();
                break;
            case R.id.rl_term:
                toTerm();
                break;
            case R.id.rl_essay:
                toEssay();
                break;
            case R.id.rl_topic:
                toTopic();
                break;
            default:
                break;
        }
    }

    private void toPaper() {
        Intent intent = new Intent(mActivity, PaperActivity.class);
        // The cast holds because mList is created as an ArrayList and never reassigned; the
        // entries must be Parcelable to go into the intent.
        intent.putParcelableArrayListExtra("practice",(ArrayList<? extends Parcelable>) mList);
        intent.putExtra("learnNumber",learnNumber);
        startActivity(intent);
    }

    private void toTerm() {
        if (BaseSettingSp.getInstance().isLogin()) {
            if (PermissionManager.judgeRecordPermission(mActivity)) {
                if (PermissionManager.judgeFileReadPermission(mActivity)) {
                    startActivity(new Intent(mActivity, SinglePracticeTermShowActivity.class));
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

    private void toCharacter() {
        if (BaseSettingSp.getInstance().isLogin()) {
            if (PermissionManager.judgeRecordPermission(mActivity)) {
                if (PermissionManager.judgeFileReadPermission(mActivity)) {
                    startActivity(new Intent(mActivity, SinglePracticeCharacterShowActivity.class));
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

    private void toSym(int type) {
        Intent intent = new Intent(mActivity, SYMPracticeActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void toTopic() {
        if (BaseSettingSp.getInstance().isLogin()) {
            if (PermissionManager.judgeRecordPermission(mActivity)) {
                if (PermissionManager.judgeFileReadPermission(mActivity)) {
                    startActivity(new Intent(mActivity, SingleTopicShowActivity.class));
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

    private void toEssay() {
        if (BaseSettingSp.getInstance().isLogin()) {
            if (PermissionManager.judgeRecordPermission(mActivity)) {
                if (PermissionManager.judgeFileReadPermission(mActivity)) {
                    startActivity(new Intent(mActivity, SinglePracticeEssayShowActivity.class));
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

    @Override
    protected boolean isLazyLoad() {
        // With false, the base class loads this fragment's data without waiting for it to become
        // visible.
        return false;
    }

    public static PandaPracticeFragment newInstance() {
        Bundle args = new Bundle();
        PandaPracticeFragment fragment = new PandaPracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
