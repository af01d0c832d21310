package com.renvenix.feedback;

import android.os.Bundle;

import app.feedback.HistoryDetailFragment;

import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.x431.diag.R;

/**
 * The detail of one fed-back diagnostic log, opened from the feedback history list. Hosts
 * HistoryDetailFragment and passes it the intent extras ("diagLogHistoryInfo").
 */
public class DiagnoseFeedbackHistoryDetailActivity extends BaseActivity {

	@Override
	public String getScreenName() {
		return "诊断反馈历史详情页面";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_common_fragment);
		if (savedInstanceState == null) {
			addFragment(HistoryDetailFragment.class.getName(), getIntent().getExtras());
		}
	}
}
