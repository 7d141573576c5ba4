/*
 * Shows the list of single-syllable practice sets, one row per entry in the character material,
 * and opens SinglePracticeActivity for a chosen row. Rows are first built locally from
 * MaterialUtils. Scores from the presenter's queryScore(1) are then written onto them, and the
 * recent-practice flag is refreshed from BaseSettingSp. On the main thread, EventBus messages
 * trigger a new score query after an upload of type 1 or a login, and a logout rebuilds the rows
 * with no recent mark. The same mList feeds the adapter and is handed to the practice screen.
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

public class SinglePracticeCharacterShowActivity extends BaseActivity<AllPracticeContract.Presenter>
        implements AllPracticeContract.View {

    @BindView(R.id.rv_practice)
    RecyclerView rvPractice;
    @BindView(R.id.top_layout)
    TopLayout topLayout;

    private OtherAdapter otherAdapter;
    /**
     * Row order follows the character material, so a row index also serves as the score's
     * specialNo, the stored recent position and the pos extra.
     */
    private List<OtherPracticeEntity> mList = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadSingleDataEvent uploadSingleDataEvent){
        // Only uploads of type 1 refresh scores on this screen; other types are ignored.
        if (uploadSingleDataEvent.type == 1){
            mPresenter.queryScore(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent loginEvent){
        if (loginEvent.isLogin){
            mPresenter.queryScore(1);
        } else {
            // On logout the rows are recreated from the material without calling the presenter,
            // and every recent mark is cleared.
            mList.clear();
            List<?> list = MaterialUtils.getSingleBaseData(mContext).getCharacters();
            for (int i = 0; i < list.size();i++){
                OtherPracticeEntity entity = new OtherPracticeEntity();
                // For i = 0 the title is built from WordUtils.getNumber(1), so displayed numbering
                // is 1-based while list positions stay 0-based.
                entity.setTitle("单音节练习" + WordUtils.getNumber(i + 1));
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
        // queryScore below goes through mPresenter, so the presenter is set up before the rows are
        // built and queried.
        new AllPracticePresenter().setView(mContext, this);
        List<?> list = MaterialUtils.getSingleBaseData(mContext).getCharacters();
        int recentPos = BaseSettingSp.getInstance().getRecentPractice(1);
        for (int i = 0; i < list.size();i++){
            OtherPracticeEntity entity = new OtherPracticeEntity();
            entity.setTitle("单音节练习" + WordUtils.getNumber(i + 1));
            entity.setNumber(ContentUtils.getNumberByPos(i));
            // Exactly one row is marked when recentPos is a valid index; if it matches no index,
            // no row is marked.
            if (recentPos == i){
                entity.setPracticeRecently(true);
            } else {
                entity.setPracticeRecently(false);
            }
            mList.add(entity);
        }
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
        topLayout.setOnBaseClickListener(new OnBaseClickListener() {
            @Override
            public void rightClick() {

            }

            @Override
            public void click() {
                finish();
            }
        });
    }

    @Override
    public void queryScoreSuccess(List<SpecialData> dataList) {
        for (int i = 0; i < dataList.size(); i++){
            SpecialData data = dataList.get(i);
            // specialNo is used directly as an index into mList, so it must lie between 0 and
            // mList.size() - 1; each result overwrites that row's average score.
            mList.get(data.getSpecialNo()).setAvaScore(data.getAverageScore());
        }
        // Recent flags are reapplied from the stored value on every score result, so the mark
        // follows the current setting rather than the one read in initData.
        int recentPos = BaseSettingSp.getInstance().getRecentPractice(1);
        for (int i = 0; i < mList.size(); i++){
            if (i == recentPos){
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

    private void toTest (int pos){
        Intent intent = new Intent(mContext, SinglePracticeActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("pos", pos);
        // The cast holds because mList is created as an ArrayList; the whole list is sent, with
        // pos selecting the entry.
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
        startActivity(intent);
    }

    @OnClick(R.id.rl_word)
    public void onClick() {
        // nextInt(10) yields 0 to 9, so the random pick always comes from the first ten rows,
        // whatever mList's size.
        int pos = new Random().nextInt(10);
        toTest(pos);
    }

    @Override
    protected void initImmersionBar() {
        // The first call places the bar above top_layout; the second switches to dark status-bar
        // text with 0.2 as ImmersionBar's alpha fallback.
        ImmersionBar.with(this).titleBar(R.id.top_layout).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_single_practice_character_show;
    }
}
