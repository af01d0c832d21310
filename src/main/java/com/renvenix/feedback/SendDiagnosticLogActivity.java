/*
 * Hosts SendDiagnosticLogFragment in a common fragment container, passing the launching Intent's
 * extras as its arguments. The fragment is added only on first creation, because a recreated
 * activity restores the fragments it already had. The container gets a negative top padding of 100
 * pixels, and Back finishes the activity directly.
 */
package com.renvenix.feedback;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.feedback.SendDiagnosticLogFragment;

import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.x431.diag.R;

public class SendDiagnosticLogActivity extends BaseActivity {

	@Override
	public String getScreenName() {
		return "发送诊断报告页面";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleLeftVisibility(View.GONE);
		setContentView(R.layout.layout_common_fragment);
		if (savedInstanceState == null) {
			addFragment(SendDiagnosticLogFragment.class.getName(), getIntent().getExtras());
		}
		findViewById(R.id.layout_fragment_contanier).setPadding(0, -100, 0, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
