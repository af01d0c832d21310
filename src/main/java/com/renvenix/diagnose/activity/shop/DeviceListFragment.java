/*
 * Shows a device product list in a two-column grid under a custom toolbar with a back button and a
 * cart icon. initView sets the toolbar text, the button handlers and the cart badge, then
 * configures the grid. initData injects presenter, restores saved download tasks, attaches an
 * adapter over an empty list and starts loadProducts. The product fetch runs through
 * AdAndProductHelper, and its callback swaps the adapter's data when a list arrives.
 */
package com.renvenix.diagnose.activity.shop;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvenix.data.beans.AdBean;
import com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.dao.ShoppingCarDbManager;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import appcontext.AppContext;

import prefs.PreferenceHelper;

import service.ServiceManager;

public class DeviceListFragment extends TSFragment {

	@BindView(R.id.tv_toolbar_center_outside) public TextView mTvToolbarCenter;
	@BindView(R.id.bage_view) public TextView mBageView;
	@BindView(R.id.iv_back) public ImageButton mIvBack;
	@BindView(R.id.iv_shop_car) public ImageView mIvShopCar;
	@BindView(com.zenmeno.core.R.id.recyclerView) public RecyclerView mRecyclerView;
	@BindView(com.zenmeno.core.R.id.toolbar_layout) public Toolbar mToolbar;

	/**
	 * Starts as the empty list from initData and is replaced by the fetched list on success.
	 */
	public List<AdBean.Product> products;
	public DeviceAdapter adapter;
	@Inject
	public ServiceManager presenter ;

	@Override
	public int getBodyLayoutId() {
		return R.layout.fragment_device_list;
	}

	@Override
	public boolean needCenterLoadingDialog() {
		return true;
	}

	@Override
	public boolean setStatusBarView() {
		return true;
	}

	@Override
	public boolean showToolbar() {
		return false;
	}

	private void onBackClick(View v) {
		getActivity().finish();
	}

	private void onShopCarClick(View v){
		// Opens SoftDetailActivity with flag 2 from the cart icon.
		startActivity(new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag",2));
	}

	public static DeviceListFragment newInstance(Bundle bundle) {
		DeviceListFragment fragment = new DeviceListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * onFail only hides the loading dialog, so the current list stays on screen. The subscription
	 * is registered through addSubscrebe.
	 */
	public final void loadProducts() {
		showLoadingView();
		AdAndProductHelper.INSTANCE.getProductList(presenter, new AdAndProductHelper.ProductListener() {
			@Override
			public void onSuccess(@Nullable List<? extends AdBean.Product> products) {
				// The wildcard list is cast unchecked to List<AdBean.Product>. A null result
				// leaves the adapter's data unchanged.
				DeviceListFragment.this.products = (List<AdBean.Product>) products;
				if (DeviceListFragment.this.products != null) {
					adapter.setNewInstance(DeviceListFragment.this.products);
				}
				hideCenterLoading();
			}

			@Override
			public void onFail(@NotNull String msg, int code) {
				hideCenterLoading();
			}

			@Override
			public void onSubscribe(@NotNull Disposable d) {
				addSubscrebe(d);
			}
		});
		// This runs right after the request starts, with whatever products holds at that moment,
		// usually the empty list from initData.
		if (products != null) {
			adapter.setNewInstance(products);
		}
	}

	public final void setupRecyclerView() {
		mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		mRecyclerView.setHasFixedSize(false);
		mRecyclerView.setItemViewCacheSize(10);
		mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// In a two-span grid an even position is the left column. Positions 0, 2 and 4 get
				// a dp_10 gap on the right, while position 3 gets only the bottom gap that every
				// item receives.
				int s = parent.getChildLayoutPosition(view);
				// Items in the left column get a right gap
				if (s % 2 == 0) {
					outRect.right = (int) AppContext.get().getResources().getDimension(com.fenrerix.video.R.dimen.dp_10);
				}
				outRect.bottom = (int) AppContext.get().getResources().getDimension(com.fenrerix.video.R.dimen.dp_10);
			}
		});
		mRecyclerView.setDrawingCacheEnabled(true);
		mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
	}

	@Override
	public void initData() {
		// Injection must come before loadProducts, which passes presenter to the helper.
		AppApplication.AppModule.getAppComponent().inject(this);
		DownloadManager downloadManager = DownloadManager.getInstance();
		List<Progress> progressesList = downloadManager.getAll();
		// Rebuilds OkDownload tasks from the progress records that DownloadManager has saved.
		OkDownload.restore(progressesList);
		products = new ArrayList<>();
		adapter = new DeviceAdapter();
		// The adapter is attached before loadProducts, so the success callback always has an
		// adapter to update.
		adapter.setNewData(products);
		mRecyclerView.setAdapter(adapter);
		loadProducts();
	}

	@Override
	public void initView(View rootView) {
		mTvToolbarCenter.setText(getString(com.fenrerix.video.R.string.shop_device_title));
		mIvBack.setOnClickListener(this::onBackClick);
		// The badge shows how many cart rows match the stored serialNo. Three rows show "3", and
		// zero rows hide the badge. It is computed only here, at view setup.
		String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
		ShoppingCarDao shoppingCarDao = ShoppingCarDbManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao();
		if (shoppingCarDao.queryBySerialNo(serialNo).size() > 0) {
			mBageView.setText("" + shoppingCarDao.queryBySerialNo(serialNo).size());
			mBageView.setVisibility(View.VISIBLE);
		} else {
			mBageView.setVisibility(View.GONE);
		}
		mIvShopCar.setOnClickListener(this::onShopCarClick);
		setupRecyclerView();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The status bar switches to dark mode only when the fragment becomes visible and is
		// attached to an activity.
		if (isVisibleToUser && mActivity != null) {
			StatusBarUtils.setDarkMode(mActivity);
		}
	}
}
