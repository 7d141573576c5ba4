/*
 * Shows the pinyin text passed in the intent under the "txt" extra, behind a fixed label.
 */
package com.jalviza.pth.ui.test.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;

public class RealResultActivity extends BaseActivity {

	@BindView(R.id.tv_wrong)
	TextView tvWrong;

	private String txt;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_real_result;
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// txt is set only in initData. If this method runs first, string concatenation shows
		// "null".
		tvWrong.setText("错误拼音：      "+txt);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		txt = getIntent().getStringExtra("txt");
	}
}
