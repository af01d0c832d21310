package com.renvenix.feedback;

import android.os.Bundle;

import app.feedback.FeedbackFragment;
import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.x431.diag.R;

/**
 * 诊断反馈页面 (the Me tab's diagnose feedback entry). Hosts FeedbackFragment: log feedback,
 * history and offline feedback.
 */
public class DiagnoseFeedbackActivity extends BaseActivity {

	@Override
	public String getScreenName() {
		return "诊断反馈页面";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_common_fragment);
		if (savedInstanceState == null) {
			addFragment(FeedbackFragment.class.getName(), getIntent().getExtras());
		}
	}
}
