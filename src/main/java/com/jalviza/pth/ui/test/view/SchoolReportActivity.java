/*
 * Shows the user's report page: cached profile data first, then charts and the latest test records
 * loaded by the presenter. initView fills the name, test count and cached forecast score, and
 * attaches the history adapter to newestRecords. initData then starts two loads whose callbacks
 * fill the charts and list, or show an error state. A successful history load replaces the
 * forecast score with an average of recent qualifying scores.
 */
package com.jalviza.pth.ui.test.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.model.test.MandarinTestRecordDaily;
import com.jalviza.pth.ui.test.adapter.TestHistoryAdapter;
import com.jalviza.pth.ui.test.contract.SchoolReportContract;
import com.jalviza.pth.ui.test.presenter.SchoolReportPresenter;
import com.jalviza.pth.view.RecentScoreView;
import com.jalviza.pth.view.RecentTestTimesView;
import com.jalviza.pth.view.UiStateView;
import com.gyf.immersionbar.ImmersionBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 成绩报告页
 */
public class SchoolReportActivity extends BaseActivity<SchoolReportContract.Presenter> implements SchoolReportContract.View {

	@BindView(R.id.iv_icon)
	ImageView ivIcon;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_test_times)
	TextView tvTestTimes;
	@BindView(R.id.tv_score)
	TextView tvScore;
	@BindView(R.id.tv_predict_score)
	TextView tvPredictScore;
	@BindView(R.id.iv_degree)
	ImageView ivDegree;
	@BindView(R.id.ll_main_data)
	LinearLayout llMainData;
	@BindView(R.id.recent_score_view)
	RecentScoreView recentScoreView;
	@BindView(R.id.recent_test_times_view)
	RecentTestTimesView recentTestTimesView;
	@BindView(R.id.rv_history_record)
	RecyclerView rvHistoryRecord;
	@BindView(R.id.rl_history)
	RelativeLayout rlHistory;
	@BindView(R.id.state_view)
	UiStateView stateView;
	@BindView(R.id.rl_load)
	RelativeLayout rlLoad;

	/**
	 * newestRecords is handed to the adapter in initView and filled later by loadDataSuccess,
	 * followed by a notifyDataSetChanged call.
	 */
	private TestHistoryAdapter testHistoryAdapter;
	private List<MandarinTestRecordDaily> dailyRecords = new ArrayList<>();
	private List<MandarinTestRecord> newestRecords = new ArrayList<>();

	@Override
	protected int getContentLayout() {
		return R.layout.activity_school_report;
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Shows cached profile values right away. The score set here may be overwritten by
		// loadDataHistorySuccess.
		setUserView();
		testHistoryAdapter = new TestHistoryAdapter(mContext, R.layout.item_test_history);
		testHistoryAdapter.setData(newestRecords);
		rvHistoryRecord.setLayoutManager(new LinearLayoutManager(mContext));
		rvHistoryRecord.setAdapter(testHistoryAdapter);
	}

	private void setUserView() {
		UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
		if (userEntity != null) {
			tvName.setText(userEntity.getNickName());
			DecimalFormat df = new DecimalFormat("0.0");
			tvScore.setText(df.format(userEntity.getForecastScore()));
			tvTestTimes.setText(userEntity.getTotalTestCount() + "");
			ContentUtils.setRankImg(userEntity.getForecastScore(), ivDegree);
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// mPresenter is read right after this call, so this line must run before the two loads.
		new SchoolReportPresenter().setView(mContext, this);
		stateView.startLoadAnim();
		mPresenter.loadSchoolReportData();
		mPresenter.loadHistoryData();
	}

	@OnClick({2131296532, 2131296566, 2131297386})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.tv_see_all:
				toHistory();
				break;
			default:
				break;
		}
	}

	private void toHistory() {
		Intent intent = new Intent(mContext, TestHistoryActivity.class);
		startActivity(intent);
	}

	@Override
	protected void initImmersionBar() {
		ImmersionBar.with(this)
				.titleBar(R.id.rl_main)
				.init();
	}

	@Override
	public void loadDataSuccess(List<MandarinTestRecordDaily> daily, List<MandarinTestRecord> newest) {
		llMainData.setVisibility(View.VISIBLE);
		rlLoad.setVisibility(View.GONE);
		// The new records are added to what is already in the lists, not swapped in, so a repeated
		// success callback shows the records twice.
		dailyRecords.addAll(daily);
		newestRecords.addAll(newest);
		setMainView();
	}

	private void setMainView() {
		recentScoreView.setDates(dailyRecords);
		recentTestTimesView.setDates(dailyRecords);
		// The history section is hidden whenever no recent record exists, including after
		// loadNoData.
		if (newestRecords.size() == 0) {
			rlHistory.setVisibility(View.GONE);
		} else {
			rlHistory.setVisibility(View.VISIBLE);
		}
		testHistoryAdapter.notifyDataSetChanged();
	}

	@Override
	public void loadDataFailure() {
		// On failure, the main data is hidden and the state view switches to its network-error
		// display.
		llMainData.setVisibility(View.GONE);
		stateView.setNetError();
	}

	@Override
	public void loadNoData() {
		// Shows the main area with whatever the lists already hold, which is empty if no success
		// came first.
		llMainData.setVisibility(View.VISIBLE);
		rlLoad.setVisibility(View.GONE);
		setMainView();
	}

	@Override
	public void loadDataHistorySuccess(List<MandarinTestRecord> list) {
		// 最近至多10次、不低于45分的成绩取平均
		float totalScore = 0;
		int count = 0;
		// At most the first 10 records are read. Scores below 45 are skipped, but they still use
		// up one of those 10 places.
		if (list.size() >= 10) {
			for (int i = 0; i < 10; i++) {
				Float score = list.get(i).getTotalScore();
				// A null total score throws here when the Float is unboxed for the comparison.
				if (score >= 45) {
					totalScore += score;
					count++;
				}
			}
		} else {
			for (int i = 0; i < list.size(); i++) {
				Float score = list.get(i).getTotalScore();
				if (score >= 45) {
					totalScore += score;
					count++;
				}
			}
		}
		// If no record reaches 45, the cached score from setUserView stays. For scores [80, 40,
		// 70], the average is (80+70)/2, shown as 75.0.
		if (count > 0) {
			DecimalFormat df = new DecimalFormat("0.0");
			float avg = totalScore / (float) count;
			tvScore.setText(df.format(avg));
			ContentUtils.setRankImg(avg, ivDegree);
		}
	}

	@Override
	public void loadDataHistoryFailure() {

	}

	@Override
	public void loadHistoryNoData() {

	}
}
