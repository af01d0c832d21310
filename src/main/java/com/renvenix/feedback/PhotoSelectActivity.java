/*
 * Shows the device's photos in a grid grouped by folder and lets the user pick some of them.
 * onCreate builds the views, then scanPhotos loads the folders on a worker thread and fills the
 * shared lists with the first folder's photos. It then posts a refresh message, and the handler
 * notifies both adapters. Taps on the folder list swap the grid contents through onFolderSelected,
 * while taps on the grid add or remove entries in selectedPhotos, which the grid adapter receives
 * when it is created. Tapping the count view calls confirmSelection.
 */
package com.renvenix.feedback;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.feedback.model.PhotoFolderInfo;
import com.renvenix.feedback.model.PhotoInfo;
import com.evratix.common.R;

import feedback.ui.PhotoFolderAdapter;
import feedback.ui.PhotoGridAdapter2;
import photo.PhotoFolderLoader;
import photo.PhotoSelector;
import app.report2.ToastUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoSelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	public TextView subTitleView;
	public ImageView folderArrowView;
	public ListView folderList;

	public GridView photoGrid;
	public List<PhotoFolderInfo> folders;
	public PhotoFolderAdapter folderAdapter;

	// 照片集合
	public List<PhotoInfo> photos;
	public PhotoGridAdapter2 photoAdapter;

	// 已经选择的
	public TextView chooseCountView;
	public TextView emptyView;

	/**
	 * Only this message code is acted on by handler; messages with other codes are passed to the
	 * base Handler and otherwise ignored.
	 */
	public final int refreshMessageWhat = 1002;
	/**
	 * Shared with photoAdapter and handed to PhotoFolderLoader during the scan;
	 * togglePhotoSelection refuses additions once its size equals PhotoSelector.maxCount.
	 */
	public ArrayList<PhotoInfo> selectedPhotos = new ArrayList<PhotoInfo>();
	/**
	 * Must run after setContentView. Both lists are created empty here and the adapters keep
	 * references to them, so later code refills them in place rather than replacing them.
	 */
	public final void initViews() {
		ImageView exitImag=(ImageView) findViewById(com.renvenix.x431.diag.R.id.diagnsoe_exit);
		exitImag.setVisibility(View.GONE);
		photoGrid = (GridView) findViewById(com.renvenix.x431.diag.R.id.gv_photo_list);
		photoGrid.setOnItemClickListener(this);
		folderList = (ListView) findViewById(com.renvenix.x431.diag.R.id.lv_folder_list);
		folderList.setOnItemClickListener(this);
		subTitleView = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_sub_title);
		subTitleView.setOnClickListener(this);
		folderArrowView = (ImageView) findViewById(com.renvenix.x431.diag.R.id.iv_folder_arrow);
		folderArrowView.setOnClickListener(this);
		chooseCountView = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_choose_count);
		chooseCountView.setOnClickListener(this);
		emptyView = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_empty_view);
		photoGrid.setEmptyView(emptyView);

		folders = new ArrayList<PhotoFolderInfo>();
		folderAdapter = new PhotoFolderAdapter(this, folders);
		folderList.setAdapter(folderAdapter);

		photos = new ArrayList<PhotoInfo>();
		photoAdapter = new PhotoGridAdapter2(this, photos, selectedPhotos);
		photoGrid.setAdapter(photoAdapter);
	}

	/**
	 * Empty hook, called in onCreate, after each selection toggle and on each refresh message.
	 */
	public void onPhotosUpdated() {

	}

	/**
	 * position indexes folders as shown by folderAdapter. The photos list is refilled in place so
	 * photoAdapter sees the change, and a folder whose photo list is null leaves the grid empty
	 * with the no-photo text.
	 */
	public final void onFolderSelected(int position) {
		photos.clear();
		PhotoFolderInfo f = folders.get(position);
		if (f.getPhotoList() != null) {
			photos.addAll(f.getPhotoList());
		}
		photoAdapter.notifyDataSetChanged();
		subTitleView.setText(f.getFolderName());
		folderAdapter.setSelectedFolder(f);
		folderAdapter.notifyDataSetChanged();
		folderList.setVisibility(View.GONE);
		folderList.setAnimation(AnimationUtils.loadAnimation(this, com.renvenix.x431.diag.R.anim.activity_right_to_left_in));
		if (photos.size() == 0) {
			emptyView.setText(R.string.no_photo);
		}
	}

	/**
	 * The grid stays disabled until the handler re-enables it after the scan. The scan runs on
	 * the worker thread; the lists are refilled on the main thread, and the adapters are notified
	 * there later, through the refresh message.
	 */
	public final void scanPhotos() {
		emptyView.setText(R.string.waiting);
		photoGrid.setEnabled(false);
		new Thread() {
			@Override
			public void run() {
				super.run();
				List<PhotoFolderInfo> f = PhotoFolderLoader.getPhotoFolders(PhotoSelectActivity.this, selectedPhotos);
				List<PhotoInfo> p = new ArrayList<PhotoInfo>();
				// 默认显示第一个文件夹的照片
				PhotoFolderInfo pf = null ;
				// With an empty folder list pf stays null and p stays empty, so the grid falls
				// back to its empty view.
				if(f!=null && f.size()>0) {
					pf=f.get(0);
				}
				if (pf != null && pf.getPhotoList() != null) {
					p.addAll(pf.getPhotoList());
				}
				// Clearing and refilling, instead of assigning new lists, keeps the references
				// that folderAdapter and photoAdapter already hold.
				runOnUiThread(() -> {
					folders.clear();
					folders.addAll(f);
					photos.clear();
					photos.addAll(p);
				});
				// Queued from the worker thread; the handler handles it about 100 ms later on the
				// main thread.
				sendRefreshMessage();
			}
		}.start();
	}

	/**
	 * view is the tapped grid cell and position indexes photos. An unselected photo is added
	 * unless the selection is already full, in which case a tip is shown and nothing changes. A
	 * selected photo is removed by matching its path.
	 */
	public final void togglePhotoSelection(View view, int position) {
		PhotoInfo photo = photos.get(position);
		boolean isSelected = false;
		if (!selectedPhotos.contains(photo)) {
			// Example: with maxCount 9 and 9 photos already chosen, tapping a tenth unselected
			// photo only shows the tip and returns before any update.
			if (selectedPhotos.size() == PhotoSelector.maxCount) {
				ToastUtils2.show(view, context, context.getString(R.string.select_max_tips));
				return;
			}

			selectedPhotos.add(photo);
			isSelected = true;
		} else {
			// Removal compares paths with TextUtils.equals rather than object equality, and stops
			// after the first entry with the same path.
			try {
				// 判断是否有关联
				Iterator<PhotoInfo> list = selectedPhotos.iterator();
				while (list.hasNext()) {
					PhotoInfo info = list.next();
					if (info != null && TextUtils.equals(info.getPhotoPath(), photo.getPhotoPath())) {
						list.remove();
						break;
					}
				}
			} catch (Exception e) {

			}
			isSelected = false;
		}
		
		onPhotosUpdated();
		// 刷新界面
		PhotoGridAdapter2.PhotoViewHolder vh = (PhotoGridAdapter2.PhotoViewHolder) view.getTag();
		if (vh != null) {
			if (isSelected) {
				vh.checkBox.setActivated(true);
			} else {
				vh.checkBox.setActivated(false);
			}

		} else {
			photoAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public String getScreenName() {
		return "图片选择页面";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.renvenix.x431.diag.R.layout.activity_photo_select);
		initViews();
		onPhotosUpdated();
		// Order matters: scanPhotos touches emptyView and photoGrid, which exist only after
		// initViews.
		scanPhotos();
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		// The title and the arrow both toggle the folder list with a slide animation, the count
		// view confirms, and any other id goes to BaseActivity.
		if (vid == com.renvenix.x431.diag.R.id.tv_sub_title || vid == com.renvenix.x431.diag.R.id.iv_folder_arrow) {
			if (folderList.getVisibility() == View.VISIBLE) {
				folderList.setVisibility(View.GONE);
				folderList.setAnimation(AnimationUtils.loadAnimation(this, com.renvenix.x431.diag.R.anim.activity_left_to_right_out));
			} else {
				folderList.setAnimation(AnimationUtils.loadAnimation(this, com.renvenix.x431.diag.R.anim.activity_right_to_left_in));
				folderList.setVisibility(View.VISIBLE);
			}
		} else if (vid == com.renvenix.x431.diag.R.id.tv_choose_count) {
			confirmSelection(selectedPhotos);
		} else {
			super.onClick(v);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The folder list and the photo grid both report item clicks here; the parent's id tells
		// them apart.
		if (parent.getId() == com.renvenix.x431.diag.R.id.lv_folder_list) {
			onFolderSelected(position);
		} else {
			togglePhotoSelection(view, position);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The column count is read from a resource so it can differ per configuration; the grid
		// keeps the same adapter and data.
		photoGrid.setNumColumns(getResources().getInteger(R.integer.photo_select_columns));
	}

	/**
	 * Calls finish before PhotoSelector.clearSelected, so the shared selection is cleared while
	 * the activity is closing.
	 */
	public final void confirmSelection(ArrayList<PhotoInfo> selectedPhotoList) {
		if (PhotoSelector.pendingCallback != null && selectedPhotoList != null) {
			selectedPhotoList.size();
		}
		finish();
		PhotoSelector.clearSelected();
	}

	/**
	 * Created during construction on the main thread, so messages sent from the scan thread are
	 * handled there. On a refresh it shows the no-photo text when there is no folder or the first
	 * folder is empty or null.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == refreshMessageWhat) {
				onPhotosUpdated();
				photoAdapter.notifyDataSetChanged();
				folderAdapter.notifyDataSetChanged();
				if (folders.isEmpty() || folders.get(0).getPhotoList()==null || folders.get(0).getPhotoList().isEmpty()) {
					emptyView.setText(R.string.no_photo);
				}
				photoGrid.setEnabled(true);
			}
		}
	};

	public final void sendRefreshMessage() {
		handler.sendEmptyMessageDelayed(refreshMessageWhat, 100);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly and consumes the event; other keys go to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
