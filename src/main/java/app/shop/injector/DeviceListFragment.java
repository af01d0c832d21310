/*
 * Shows shop products in a two-column grid, with a cart badge for the current serial number.
 * initView binds the views, wires the back and cart buttons, reads the saved cart count into the
 * badge and sets up the grid. initData needs the recycler view that initView finds. It injects the
 * repository, restores saved downloads, attaches an adapter backed by an empty list and calls
 * loadProducts. Loaded products replace the adapter's data through listener callbacks, which also
 * hide the loading view on success or failure.
 */
package app.shop.injector;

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

import app.network3.DataRepository;

import com.chad.library.R;
import com.renvenix.data.beans.AdBean;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter;
import com.renvenix.diagnose.module.dao.ProDbManager;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prefs.PreferenceHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows the shop's devices in a two-column grid with a shopping cart badge.
 */
public class DeviceListFragment extends TSFragment {
    /**
     * Filled by the app component's inject call in initData; loadProducts reads it, so injection
     * has to happen before the first load.
     */
    @Inject
    public DataRepository mLaunchRepository;

    public ImageButton backButton;
    public TextView titleView;
    public Toolbar toolbar;
    public ImageView shopCarIcon;
    public TextView badgeView;
    public RecyclerView recyclerView;

    /**
     * Holds the adapter's current list. It starts as the empty list made in initData and is
     * replaced by each successful load, which may deliver null.
     */
    public List<AdBean.Product> products;
    public DeviceAdapter adapter;

    public static DeviceListFragment newInstance(Bundle bundle) {
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onBackClicked(View v) {
        getActivity().finish();
    }

    private void onShopCarClicked(View v) {
        startActivity(new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag", 2));
    }

    /**
     * Shows the loading view, then asks AdAndProductHelper for the product list. Results arrive
     * only through the listener, which hides the loading view on both success and failure.
     */
    private void loadProducts() {
        showLoadingView();
        AdAndProductHelper.INSTANCE.getProductList(mLaunchRepository, new AdAndProductHelper.ProductListener() {
            @Override
            public void onSuccess(@Nullable List<? extends AdBean.Product> plist) {
                // The unchecked cast changes only the static type, and the received list object is
                // handed to the adapter. A null result leaves the adapter showing its previous
                // data.
                products = (List<AdBean.Product>) plist;
                if(products != null) {
                    adapter.setNewInstance(products);
                }
                hideCenterLoading();
            }


            @Override
            public void onFail(@NotNull String msg, int errorCode) {
                hideCenterLoading();
            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {
                // The subscription is handed to the base fragment's addSubscrebe rather than kept
                // in a field here.
                addSubscrebe(d);
            }
        });

        // Runs right after the request is started, so it reapplies whatever products holds at that
        // moment. On the first call from initData, that is the empty list created there.
        if (products != null) {
            adapter.setNewInstance(products);
        }
    }

    private void setupRecyclerView() {
        // Grid layout with 2 columns
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // The item count changes with each load, so the size is not declared fixed. Up to 10
        // off-screen item views are kept before they are recycled.
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With single-span items, even positions form the left column, so only they get a
                // right gap of the dp_10 dimension to separate the columns. Every item gets the
                // same bottom gap. Example: positions 0 and 2 get right and bottom spacing, while
                // 1 and 3 get only bottom spacing.
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.right =(int) (AppBootstrap.getContext().getResources().getDimension(R.dimen.dp_10));
                }
                outRect.bottom =(int) (AppBootstrap.getContext().getResources().getDimension(R.dimen.dp_10));
            }
        });
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.fragment_device_list;
    }

    /**
     * Must run after initView, because it attaches the adapter to recyclerView, and initView is
     * where that view is looked up.
     */
    @Override
    public void initData() {
        // Dependency injection
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        // Restore saved downloads
        DownloadManager downloadManager = DownloadManager.getInstance();
        // Hands every record held by okgo's DownloadManager to OkDownload.restore, so those
        // download tasks are registered with OkDownload again.
        List<Progress> progressList = downloadManager.getAll();
        OkDownload.restore(progressList);

        // Initialize products list
        products = new ArrayList<>();

        // Create and setup adapter
        adapter = new DeviceAdapter();
        // The adapter starts out on the same empty products list, so the grid stays empty until a
        // load returns data.
        adapter.setNewData(products);

        // Set adapter to RecyclerView
        recyclerView.setAdapter(adapter);

        // Load products
        loadProducts();
    }

    @Override
    public void initView(View rootView) {
        // Initialize views
        recyclerView = rootView.findViewById(com.us.evtavo.R.id.recyclerView);
        this.titleView = rootView.findViewById(com.us.evtavo.R.id.tv_toolbar_center_outside);
        this.badgeView = rootView.findViewById(com.us.evtavo.R.id.bage_view);
        this.backButton = rootView.findViewById(com.us.evtavo.R.id.iv_back);
        this.shopCarIcon = rootView.findViewById(com.us.evtavo.R.id.iv_shop_car);
        this.toolbar = rootView.findViewById(com.us.evtavo.R.id.toolbar_layout);

        // Set up title and back button
        this.titleView.setText(getString(com.evratix.common.R.string.shop_device_title));
        this.backButton.setOnClickListener(v -> onBackClicked(v));

        // Set up shopping cart icon with badge
        String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        ShoppingCarDao carDao = ProDbManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao();

        if(carDao.loadCars(serialNo).size()>0){
            badgeView.setText(""+carDao.loadCars(serialNo).size());
            badgeView.setVisibility(View.VISIBLE);
        }else {
            badgeView.setVisibility(View.GONE);
        }

        this.shopCarIcon.setOnClickListener(v -> onShopCarClicked(v));

        // Set up RecyclerView
        setupRecyclerView();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the fragment has an activity, so dark status bar
        // mode is set only once mActivity exists.
        if (isVisibleToUser && mActivity != null) {
            StatusBarUtils.setDarkMode(mActivity);
        }
    }

    /**
     * The base toolbar is off; the title and back button used here are views found in this
     * fragment's own layout.
     */
    @Override
    public boolean showToolbar() {
        return false;
    }
}
