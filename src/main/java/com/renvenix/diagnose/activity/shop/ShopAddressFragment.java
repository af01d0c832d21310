/*
 * Lists the user's shop addresses and lets them add, edit, delete or mark one as default; outside
 * info mode, tapping a row hands that address back to the host activity. initView injects the
 * service, sets up the list and calls loadAddresses, which fetches the addresses and installs a
 * fresh adapter each time. setDefaultAddress and deleteAddress post changes through the same API
 * and then update that adapter. Each request is bound to the fragment lifecycle, subscribes on the
 * IO scheduler and is handled on the main thread, showing the center loading dialog on subscribe
 * and hiding it in onComplete.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.data.beans.BaseResult;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.ShopAddress;
import com.evratix.thinksnsplus.widget.pager_recyclerview.RecyclerViewUtils;

import observer.SimpleHttpObserver;

import component.AppComponent2;

import ioschedulers.IoScheduler;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import strings.StringUtils;

import mainschedulers.MainScheduler;

import nullness.NonNull;

import shopapi.ShopService;

import decoration.DividerItemDecoration;

public class ShopAddressFragment extends TSFragment {
    /**
     * Filled from R.id.single_recycler by ShopAddressFragment_ViewBinding; it is given a new
     * adapter on every successful load.
     */
    @BindView(R.id.single_recycler)
    public RecyclerView singleRecycler;
    /**
     * Set by the AppComponent2 injection in initView; every request method reads it, so none may
     * run before that injection.
     */
    @Inject
    public ShopService shopService;
    /**
     * Read from the "info" argument in initData and false when absent; when false, tapping a row
     * returns that address to the host activity, and when true it opens the address for editing.
     */
    public boolean infoMode;
    /**
     * Null until the first successful load and replaced on each later one, so delete and default
     * changes act on the adapter from the most recent load.
     */
    public ShopAddressAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // With no arguments infoMode keeps its default of false.
        if (getArguments() != null)
            infoMode = getArguments().getBoolean("info", false);
    }

    @Override
    public void initView(View rootView) {
        // Runs before loadAddresses below so shopService is set when the first request is built.
        AppComponent2.builder().appComponent(AppApplication.AppComponent.get()).build().inject(this);
        super.initView(rootView);
        RecyclerViewUtils.initVeRecyleView(getActivity(), singleRecycler);
        // The gap is 12 dp converted to pixels for the current screen and drawn in a transparent
        // colour, so rows are separated by empty space only.
        singleRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), 1, ConvertUtils.dp2px(getActivity(), 12.0F), getResources().getColor(com.fenrerix.video.R.color.transparent)));
        loadAddresses();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.single_recyleview_layout;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.shop_address_title);
    }

    @Override
    public String setRightTitle() {
        return getString(com.fenrerix.video.R.string.add);
    }

    @Override
    public void setRightClick() {
        // Opens the address screen without a "data" extra; request code 1002 lets onActivityResult
        // reload the list when that screen returns RESULT_OK.
        startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class).putExtra("flag", 2), 1002);
    }

    @Override
    public void setPresenter(Object object) {

    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code leaves the shown list as it is.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            loadAddresses();
        }
    }

    /**
     * Sends the address id as a decimal string, so id 42 becomes "42".
     */
    public final void setDefaultAddress(ShopAddress address, int position) {
        shopService.getShopApi().setDefaultShopAddress(address.getId() + "").compose(bindToLifecycle()).subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get())
                .subscribe(new SimpleHttpObserver<BaseResult<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.Network_error));
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        // On code 0 the row is flagged and redrawn at once, then the full list is
                        // fetched so every row's flag comes from the server; any other code
                        // changes nothing and shows no message.
                        if (result.getCode() == 0) {
                            address.setIs_default(1);
                            adapter.notifyDataSetChanged();
                            loadAddresses();
                        }
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }
                });
    }

    /**
     * Fetches all addresses and rebuilds the list; it runs at start, after the address screen
     * returns OK and after a default is set.
     */
    public final void loadAddresses() {
        shopService.getShopApi().getShopAddresses().compose(bindToLifecycle()).subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get())
                .subscribe(new SimpleHttpObserver<BaseResult<List<ShopAddress>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.Network_error));
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ShopAddress>> result) {
                        if (result.getCode() == 0) {
                            // A new adapter is attached on every success, so the rows from the
                            // previous load are dropped; a non-zero code leaves the old list on
                            // screen.
                            adapter = new ShopAddressAdapter();
                            singleRecycler.setAdapter(adapter);
                            adapter.setNewData(result.getData());
                            if (adapter.getData().size() > 0) {
                                // Without a default address, the first one becomes the default
                                boolean hasDefault = false;
                                for (ShopAddress address : adapter.getData()) {
                                    // Any non-zero is_default counts as a default, not only 1.
                                    if (address.getIs_default() != 0) {
                                        hasDefault = true;
                                    }
                                }
                                if (!hasDefault) {
                                    // For example, if three rows all have is_default 0, the first
                                    // is sent as default and its success reloads the list; once
                                    // the server reports that flag, this branch is skipped on the
                                    // next load.
                                    setDefaultAddress(adapter.getData().get(0), 0);
                                }
                                // The empty view follows the row count: it is shown for zero rows
                                // and hidden otherwise.
                                setEmptyViewVisiable(false);
                            } else {
                                setEmptyViewVisiable(true);
                            }
                        }
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }
                });
    }

    /**
     * position is the row's layout position at the moment delete was tapped.
     */
    public final void deleteAddress(ShopAddress address, int position) {
        shopService.getShopApi().deleteShopAddress(address.getId() + "").compose(bindToLifecycle()).subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get())
                .subscribe(new SimpleHttpObserver<BaseResult<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.Network_error));
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (result.getCode() == 0) {
                            // The row is removed locally without a reload, so if it was the
                            // default, no new default is chosen until the next load.
                            adapter.remove(position);
                            if (adapter.getData().size() > 0) {
                                setEmptyViewVisiable(false);
                            } else {
                                setEmptyViewVisiable(true);
                            }
                        }
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }
                });
    }

    /**
     * Inner and non-static so its click handlers can read infoMode and call the fragment's request
     * and navigation methods.
     */
    public class ShopAddressAdapter extends BaseQuickAdapter<ShopAddress, BaseViewHolder> {

        public ShopAddressAdapter() {
            super(R.layout.select_address_item);
        }

        @Override
        public void convert(BaseViewHolder helper, ShopAddress item) {
            // A single row always shows checked, whatever its is_default value.
            if (getData().size() == 1) {
                ((CheckBox) helper.getView(R.id.seleteBox)).setChecked(true);
            } else {
                ((CheckBox) helper.getView(R.id.seleteBox)).setChecked(item.getIs_default() != 0);
            }
            // Phone number and zip code share one text view, on two lines.
            helper.setText(R.id.phone, item.getPhone_number() + "\n" + item.getZip_code());
            StringBuilder stringBuilder = new StringBuilder();
            // The optional extra street line leads the address with a comma after it. For example,
            // "Apt 4" with "1 Main St", "Springfield", "IL" and "US" gives "Apt 4,1 Main
            // St,Springfield,IL,US"; when the extra line is empty, the text starts at the street
            // address.
            if (!StringUtils.isEmpty(item.getStreet_address_add())) {
                stringBuilder.append(item.getStreet_address_add()).append(",");
            }
            helper.setText(R.id.name, item.getFirst_name() + " " + item.getLast_name());
            helper.setText(R.id.email, item.getEmail());

            helper.setText(R.id.address, stringBuilder.append(item.getStreet_address() + "," + item.getCity() + "," + item.getState() + "," + item.getCountry()).toString());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside info mode the tapped address goes back to the host activity as the
                    // "data" extra with RESULT_OK, and the host is finished.
                    if (!infoMode) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("data", item);
                        mActivity.setResult(Activity.RESULT_OK, mIntent);
                        mActivity.finish();
                    } else {
                        // In info mode a tap opens the same editor as the edit button, and a
                        // RESULT_OK return under 1002 reloads the list.
                        startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class).putExtra("flag", 2).putExtra("data", item), 1002);
                    }
                }
            });
            helper.getView(R.id.edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class).putExtra("flag", 2).putExtra("data", item), 1002);
                }
            });
            helper.getView(R.id.del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at tap time, so it matches the row's current
                    // place even after earlier rows were removed.
                    deleteAddress(item, helper.getLayoutPosition());
                }
            });
            helper.getView(R.id.seleteBox).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CheckBox) helper.getView(R.id.seleteBox)).setChecked(true);
                    if (((CheckBox) helper.getView(R.id.seleteBox)).isChecked()) {
                        // A tap always leaves the box checked and asks the server to make this
                        // address the default; the box cannot be unchecked from here.
                        setDefaultAddress(item, helper.getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * The bundle may carry the "info" boolean that initData reads.
     */
    public static ShopAddressFragment newInstance(Bundle bundle) {
        ShopAddressFragment shopAddressFragment = new ShopAddressFragment();
        shopAddressFragment.setArguments(bundle);
        return shopAddressFragment;
    }
}
