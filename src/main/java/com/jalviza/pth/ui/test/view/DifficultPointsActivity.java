/*
 * Lists the difficult-point practice entries and fills in each entry's average score. The entries
 * come from MaterialUtils into `list`, and the adapter is handed that same list instance, so later
 * score updates change the rows it shows. Scores are requested with code 44 from initData, right
 * after the presenter is attached with setView, and again whenever a type-5 UploadSingleDataEvent
 * arrives. queryScoreSuccess writes each returned score into the entry it points to and resets the
 * adapter data. Tapping a row opens PandaPracticeActivity in mode 5 with the whole list and the
 * tapped position.
 */
package com.jalviza.pth.ui.test.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.model.practice.SpecialData;
import com.jalviza.pth.model.test.DifficultPoint;
import com.jalviza.pth.ui.practice.contract.AllPracticeContract;
import com.jalviza.pth.ui.practice.presenter.AllPracticePresenter;
import com.jalviza.pth.ui.practice.view.PandaPracticeActivity;
import com.jalviza.pth.ui.test.adapter.DifficultPointsAdapter;
import com.jalviza.pth.ui.test.message.UploadSingleDataEvent;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.decoration.DifficultDecoration;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 重难点
 */
public class DifficultPointsActivity extends BaseActivity<AllPracticeContract.Presenter>
        implements AllPracticeContract.View {

    @BindView(R.id.top_layout)
    TopLayout topLayout;
    @BindView(R.id.rv_practice)
    RecyclerView rvPractice;
    private DifficultPointsAdapter difficultPointsAdapter;

    /**
     * Shared by the adapter, the score callback and the click handler, so it must not be replaced
     * with a new list after initView.
     */
    private List<DifficultPoint> list = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadSingleDataEvent event) {
        // Only type 5 refreshes the scores, matching the "type" extra this screen sends to
        // PandaPracticeActivity.
        if (event.type == 5) {
            mPresenter.queryScore(44);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_diffcult_point;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        difficultPointsAdapter = new DifficultPointsAdapter(mContext, R.layout.item_difficult_point);
        rvPractice.setLayoutManager(new LinearLayoutManager(mContext));
        rvPractice.setAdapter(difficultPointsAdapter);
        rvPractice.addItemDecoration(new DifficultDecoration(mContext));

        difficultPointsAdapter.setData(list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new AllPracticePresenter().setView(mContext, this);

        // Appends rather than assigns, so the adapter, which already holds this list object, sees
        // the entries.
        list.addAll(MaterialUtils.getDifficultPointList(mContext));

        mPresenter.queryScore(44);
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

        difficultPointsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int pos) {
                Intent intent = new Intent(mContext, PandaPracticeActivity.class);
                // "pos" is the adapter position, which is also the index into the list sent
                // alongside, so the target can start at the tapped entry.
                intent.putExtra("type", 5);
                intent.putExtra("pos", pos);
                // The cast holds because `list` is always created as an ArrayList here.
                intent.putParcelableArrayListExtra("list", (ArrayList) list);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // The first call sizes the top layout under the status bar, and the second switches to
        // dark status bar text.
        ImmersionBar.with(this).titleBar(R.id.top_layout).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void queryScoreSuccess(List<SpecialData> list) {
        // An empty result changes no score but still resets the adapter data below.
        for (int i = 0; i < list.size(); i++) {
            SpecialData specialData = list.get(i);
            // specialNo is used directly as a zero-based index into the local list. A specialNo of
            // 3 updates the fourth entry, and a value outside 0..size-1 throws
            // IndexOutOfBoundsException.
            this.list.get(specialData.getSpecialNo()).setAvaScore(specialData.getAverageScore());
        }

        BaseSettingSp.getInstance().getRecentPractice(5);

        // Resets the adapter with the same, now updated, list so the new averages are redrawn.
        difficultPointsAdapter.setData(this.list);
    }

    @Override
    public void queryScoreFailure() {

    }
}
