/*
 * Shows a swipeable pager of the photos handed in through the launching Intent. The "photoList"
 * extra feeds PhotoPagerAdapter, and paging starts at the "currentPosition" extra, which defaults
 * to 0. currentPosition is then kept equal to the selected page. initViews must run before
 * initData, which uses the pager.
 */
package com.renvenix.feedback;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.feedback.model.PhotoInfo;
import com.renvenix.x431.diag.R;

import feedback.ui.PhotoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity {
	public ViewPager pager;

	public PhotoPagerAdapter pagerAdapter;

	public List<PhotoInfo> photos;

	public int currentPosition;
	
	@Override
	public String getScreenName() {
		return "照片预览页面";
	}

	public boolean isSwipeEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_viewpager);
		initViews();
		initData();
	}

	private void initViews() {
		pager = (ViewPager) findViewById(R.id.pager);
	}

	private void initData() {
		Intent intent = getIntent();
		currentPosition = intent.getIntExtra("currentPosition", 0);
		photos = (ArrayList<PhotoInfo>) intent.getSerializableExtra("photoList");
		pagerAdapter = new PhotoPagerAdapter(PhotoViewActivity.this, (ArrayList<PhotoInfo>) photos);

		pager.setAdapter(pagerAdapter);
		// Passing false jumps straight to the start page without a scroll animation.
		pager.setCurrentItem(currentPosition, false);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Keeps currentPosition in step with the page the user has swiped to.
				currentPosition = position;

			}
		});
	}

}
