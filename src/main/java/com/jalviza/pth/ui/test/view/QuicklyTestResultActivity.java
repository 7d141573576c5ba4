/*
 * Turns the speech-evaluation results passed in the intent into a weighted quick-test score and
 * shows it with a grade, a rank bar, comment lines and per-part initial, final and tone scores.
 * initData does all the work in one pass: it reads the section weights, walks the phones of the
 * word, term and sentence sections in that order, adds the topic part through ContentUtils, then
 * fills the views. The views are bound before initData runs, since initData writes to them.
 * Tapping close just finishes the page, while tapping enter also opens exam preparation for the
 * same paper position.
 */
package com.jalviza.pth.ui.test.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.model.test.XsResult;
import com.jalviza.pth.ui.exam.view.ExamPreparationActivity;
import com.jalviza.pth.view.RankHistogramView;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 快速检测结果页
 */
public class QuicklyTestResultActivity extends BaseActivity {

	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_grade)
	TextView tvGrade;
	@BindView(R.id.tv_score)
	TextView tvScore;
	@BindView(R.id.tv_sheng_score)
	TextView tvShengScore;
	@BindView(R.id.tv_yun_score)
	TextView tvYunScore;
	@BindView(R.id.tv_tone_score)
	TextView tvToneScore;
	@BindView(R.id.rank_view)
	RankHistogramView rankView;
	@BindView(R.id.tv_comment_1)
	TextView tvComment1;
	@BindView(R.id.tv_comment_2)
	TextView tvComment2;
	@BindView(R.id.tv_comment_3)
	TextView tvComment3;
	@BindView(R.id.ll_container)
	LinearLayout llContainer;
	@BindView(R.id.rl_enter)
	RelativeLayout rlEnter;
	@BindView(R.id.tv_appraise)
	TextView tvAppraise;

	/**
	 * Paper position read from the intent and passed on unchanged to ExamPreparationActivity when
	 * the user taps enter.
	 */
	private int currentPaperPos;
	private List<XsResult.ResultBean> resultList;

	// 声母得分
	private List<Float> shengScoreList = new ArrayList<>();
	// 韵母得分
	private List<Float> yunScoreList = new ArrayList<>();
	// 比例列表
	private List<Float> ratioList = new ArrayList<>();

	/**
	 * Running totals for the word section. The counts are the divisors of the per-section averages
	 * below, so they must start at zero and be filled only once.
	 */
	private float totalWordPhoneScore;
	private float totalWordShengScore;
	private float totalWordYunScore;
	private int wordShengCount;
	private int wordYunCount;
	private int wordCount;
	private float wordRatio;

	private float totalTermPhoneScore;
	private float totalTermShengScore;
	private float totalTermYunScore;
	private int termShengCount;
	private int termYunCount;
	private int termCount;
	private float termRatio;

	private float totalSentencePhoneScore;
	private float totalSentenceShengScore;
	private float totalSentenceYunScore;
	private int sentenceShengCount;
	private int sentenceYunCount;
	private int sentenceCount;
	private float sentenceRatio;
	private float topicRatio;
	private float score;


	@Override
	protected int getContentLayout() {
		return R.layout.activity_quickly_test_result;
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		MobclickAgent.onEvent(mContext,"quicktest_finish_click" );
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The fallback is the field's own initial value, so a missing extra gives 0.
		currentPaperPos = getIntent().getIntExtra("currentPaperPos", currentPaperPos);
		// 当前如果不是vip的话直接完成本次次数
		if (!BaseSettingSp.getInstance().isVip()) {
			BaseSettingSp.getInstance().setQuicklyTestTimes(1);
		}

		// The weights arrive as one "@"-separated string in the order word, term, sentence, topic.
		// With the default, the parts are 1, 1, 0.93 and 0.85.
		String ratio = ParamTools.getString("score_ratio", "1@1@0.93@0.85");
		String[] ratioList = ratio.split("@");
		// The config must have at least four numeric parts. Fewer parts throw an
		// ArrayIndexOutOfBoundsException, and a non-number throws a NumberFormatException.
		wordRatio = Float.parseFloat(ratioList[0]);
		termRatio = Float.parseFloat(ratioList[1]);
		sentenceRatio = Float.parseFloat(ratioList[2]);
		topicRatio = Float.parseFloat(ratioList[3]);
		this.ratioList.add(wordRatio);
		this.ratioList.add(termRatio);
		this.ratioList.add(sentenceRatio);
		this.ratioList.add(topicRatio);

		// 朗读结果展示逻辑————海南版
		resultList = (List<XsResult.ResultBean>) getIntent().getSerializableExtra("resultXs");

		// 单词部分判断
		XsResult.ResultBean wordResult = resultList.get(0);
		// The list must hold the word, term and sentence sections at indexes 0, 1 and 2. For the
		// word section, only the first snt_details entry of each item is read, unlike the other
		// two sections.
		List<XsResult.ResultBean.DetailsBean> wordBeans = wordResult.getDetails();
		for (int i = 0; i < wordBeans.size(); i++) {
			XsResult.ResultBean.DetailsBean wordBean = wordBeans.get(i);
			List<XsResult.ResultBean.DetailsBean.SntDetailsBean> sntDetailsBeans = wordBean.getSnt_details();
			XsResult.ResultBean.DetailsBean.SntDetailsBean sntDetailsBean = sntDetailsBeans.get(0);
			List<XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean> phoneBeans = sntDetailsBean.getPhone();
			for (int j = 0; j < phoneBeans.size(); j++) {
				XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean phoneBean = phoneBeans.get(j);
				totalWordPhoneScore += phoneBean.getScore();
				wordCount++;

				// Splits phones into initials and finals by position. For phones [zh, ong], zh
				// counts as an initial and ong as a final. For a lone [a], it counts as a final.
				if (phoneBeans.size() == 1) {
					// 一个音素时，只有韵母
					totalWordYunScore += phoneBean.getScore();
					wordYunCount++;
				} else if (j == 0) {
					// 首音素，声母
					totalWordShengScore += phoneBean.getScore();
					wordShengCount++;
				} else {
					// 其他音素，韵母
					totalWordYunScore += phoneBean.getScore();
					wordYunCount++;
				}
			}
		}

		// The word part is worth accuracy times weight divided by 10. For example, accuracy 90
		// with weight 1 gives 9.
		float wordScore = wordResult.getAccuracy() * wordRatio / 10;
		score += wordScore;
		// This is float division, so a section with no initial phones gives NaN here rather than
		// throwing.
		shengScoreList.add(totalWordShengScore / wordShengCount);
		yunScoreList.add(totalWordYunScore / wordYunCount);

		// 词语部分判断
		XsResult.ResultBean termResult = resultList.get(1);
		// Unlike the word section, every snt_details entry of each term is scanned.
		List<XsResult.ResultBean.DetailsBean> termBeans = termResult.getDetails();
		for (int i = 0; i < termBeans.size(); i++) {
			XsResult.ResultBean.DetailsBean molecule = termBeans.get(i);
			List<XsResult.ResultBean.DetailsBean.SntDetailsBean> sntDetailsBeans = molecule.getSnt_details();
			for (int j = 0; j < sntDetailsBeans.size(); j++) {
				XsResult.ResultBean.DetailsBean.SntDetailsBean snt_details = sntDetailsBeans.get(j);
				List<XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean> phoneBeans = snt_details.getPhone();
				for (int k = 0; k < phoneBeans.size(); k++) {
					XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean phoneBean = phoneBeans.get(k);
					totalTermPhoneScore += phoneBean.getScore();
					termCount++;

					if (phoneBeans.size() == 1) {
						// 一个音素时，只有韵母
						totalTermYunScore += phoneBean.getScore();
						termYunCount++;
					} else if (k == 0) {
						// 首音素，声母
						totalTermShengScore += phoneBean.getScore();
						termShengCount++;
					} else {
						// 其他音素，韵母
						totalTermYunScore += phoneBean.getScore();
						termYunCount++;
					}
				}

			}
		}

		// The term part divides by 5. For example, accuracy 90 with weight 1 gives 18.
		float termScore = termResult.getAccuracy() * termRatio / 5;
		score += termScore;
		shengScoreList.add(totalTermShengScore / termShengCount);
		yunScoreList.add(totalTermYunScore / termYunCount);

		// 短句部分判断
		XsResult.ResultBean sentenceResult = resultList.get(2);
		List<XsResult.ResultBean.DetailsBean> sentenceList = sentenceResult.getDetails();
		for (int i = 0; i < sentenceList.size(); i++) {
			XsResult.ResultBean.DetailsBean sentenceDetail = sentenceList.get(i);
			List<XsResult.ResultBean.DetailsBean.SntDetailsBean> sntDetails = sentenceDetail.getSnt_details();
			for (int j = 0; j < sntDetails.size(); j++) {
				XsResult.ResultBean.DetailsBean.SntDetailsBean sntDetail = sntDetails.get(j);
				List<XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean> phoneBeans = sntDetail.getPhone();
				for (int k = 0; k < phoneBeans.size(); k++) {
					XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean phoneBean = phoneBeans.get(k);
					totalSentencePhoneScore += phoneBean.getScore();
					sentenceCount++;

					if (phoneBeans.size() == 1) {
						// 一个音素时，只有韵母
						totalSentenceYunScore += phoneBean.getScore();
						sentenceYunCount++;
					} else if (k == 0) {
						// 首音素，声母
						totalSentenceShengScore += phoneBean.getScore();
						sentenceShengCount++;
					} else {
						// 其他音素，韵母
						totalSentenceYunScore += phoneBean.getScore();
						sentenceYunCount++;
					}
				}
			}
		}

		// The sentence part is accuracy times weight times 3/10. For example, 90 × 0.93 × 0.3
		// gives 25.11.
		float sentenceScore = sentenceResult.getAccuracy() * sentenceRatio * 3 / 10;
		score += sentenceScore;
		shengScoreList.add(totalSentenceShengScore / sentenceShengCount);
		yunScoreList.add(totalSentenceYunScore / sentenceYunCount);

		// 短文部分判断
		float paragraphScore = ContentUtils.getHaiNanXsTopicScore(resultList, this.ratioList) * 4 / 10;
		score += paragraphScore;

		DecimalFormat df = new DecimalFormat("0.0");
		// The initial, final and tone figures are not averaged here. Each one is worked out by
		// ContentUtils.getXsOtherScore from the full result list and one of the per-section
		// average lists.
		tvShengScore.setText(df.format(ContentUtils.getXsOtherScore(resultList, 5, shengScoreList)));
		tvYunScore.setText(df.format(ContentUtils.getXsOtherScore(resultList, 6, yunScoreList)));
		tvToneScore.setText(df.format(ContentUtils.getXsOtherScore(resultList, 4, yunScoreList)));

		tvScore.setText(df.format(score));
		// The grade text, the rank bar position and the comment rows all come from the same summed
		// score.
		tvGrade.setText(ContentUtils.getRankTextByScore(score));
		rankView.setSelectPos(ContentUtils.getPosByScore(score));
		// Positions 0 and 1 hide all three comment lines. Position 6 uses two comments from row 4.
		// Any other position uses row pos-2; for example, position 3 reads comments[1][0..2].
		if (ContentUtils.getPosByScore(score) <= 1) {
			tvComment1.setVisibility(View.GONE);
			tvComment2.setVisibility(View.GONE);
			tvComment3.setVisibility(View.GONE);
		} else if (ContentUtils.getPosByScore(score) == 6) {
			tvComment1.setVisibility(View.GONE);
			tvComment2.setText(ContentUtils.comments[ContentUtils.getPosByScore(score) - 2][0]);
			tvComment3.setText(ContentUtils.comments[ContentUtils.getPosByScore(score) - 2][1]);
		} else {
			tvComment1.setText(ContentUtils.comments[ContentUtils.getPosByScore(score) - 2][0]);
			tvComment2.setText(ContentUtils.comments[ContentUtils.getPosByScore(score) - 2][1]);
			tvComment3.setText(ContentUtils.comments[ContentUtils.getPosByScore(score) - 2][2]);
		}

		tvAppraise.setText(ContentUtils.getAppraise(score));
	}

	@Override
	protected void initImmersionBar() {
		ImmersionBar.with(this)
				.titleBar(R.id.rl_top)
				.init();
	}

	@OnClick({R.id.iv_close, R.id.rl_enter})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.rl_enter:
				// finish() only marks this page to close, so the startActivity call after it still
				// opens exam preparation.
				finish();
				Intent intent = new Intent(mContext, ExamPreparationActivity.class);
				intent.putExtra("currentPaperPos", currentPaperPos);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

}
