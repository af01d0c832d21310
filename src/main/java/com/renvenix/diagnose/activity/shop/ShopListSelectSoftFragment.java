/*
 * Lets the user pick, up to a configured maximum, which softs to claim for free, then claims them
 * from the server and starts their download. initData reads the limit and the server's soft list
 * from the arguments, filterSelectableSofts keeps only eligible entries and feeds CarIconAdapter,
 * and each tap updates the n/max counter. The obtain button opens a confirmation dialog whose
 * confirm button calls requestFreeSofts. On success the local CarIcon records are marked
 * purchased, and checkNetworkAndDownload hands the deduplicated selection to SelnoNoCallback.
 * Errors and server failures show a message and close the activity 1.5 seconds later.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DaggerFragmentComponent;
import app.diag.CarSoftManager;
import app.network3.DataRepository;
import app.report2.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.diagnose.model.CarIconData;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.google.gson.Gson;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.evratix.thinksnsplus.utils.NetWorkUtils;

import schedulers.IoSchedulers;

import observer.ApiObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.carlist.CarIconManager;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import executors.BackgroundExecutor;

import io.reactivex.rxjava3.core.Observable;

/**
 * @Describe 商店软件列表已选项
 */

public class ShopListSelectSoftFragment extends TSFragment {


    public RecyclerView recyclerView;

    public List<CarIcon> carIcons;

    /**
     * Stores the bundle as the fragment's arguments; initData reads the int "max" and the
     * serializable CarIconData "confAllowSoftDiagResult" from it.
     */
    public static ShopListSelectSoftFragment newInstance(Bundle bundle) {
        ShopListSelectSoftFragment selectLanguageFragment = new ShopListSelectSoftFragment();
        selectLanguageFragment.setArguments(bundle);
        return selectLanguageFragment;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.software);
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_select_soft;
    }

    /**
     * reloadAdapter creates a new instance each time the list is rebuilt, so don't hold a
     * long-lived reference to it.
     */
    public CarIconAdapter adapter;

    /**
     * Server result taken from the arguments. When it is null the list stays empty, because
     * filterSelectableSofts then does nothing.
     */
    public CarIconData confAllowData;

    /**
     * Reused across rebuilds: filterSelectableSofts clears and refills it before handing it to the
     * adapter.
     */
    public List<X431PadDtoSoft> selectableSofts = new ArrayList<>();

    /**
     * Set by the Dagger injection at the start of initData; requestFreeSofts needs it.
     */
    @Inject
    public DataRepository repository;

    /**
     * Device serial number, read from preferences in initData and again on every successful event.
     * It is used for the claim request, the icon lookups and the downloads.
     */
    public String serialNo;
    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // initView must run before initData, which writes the counter text into selectCountView.
        selectCountView = rootView.findViewById(R.id.tv_select_count);
        freeObtainButton = rootView.findViewById(R.id.btn_free_obtain);

        initRecyclerView();
        //免费获取
        freeObtainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, only a toast appears; otherwise the confirmation dialog
                // shows the checked count.
                int selectCount = adapter.getCheckedCount();
                if (selectCount > 0) { // 选择了软件
                    showFreeSoftConfirm(selectCount);
                } else {
                    ToastUtils2.show(getView(), mActivity, mActivity.getString(com.us.thinkdiag.plus.R.string.toast_need_select_before));
                }
            }
        });


    }

    /**
     * Sets up a vertical list; reloadAdapter attaches the adapter later.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initData() {
        // Injection comes first so that repository is set before any request.
        DaggerFragmentComponent.builder()
                .appComponent(AppApplication.componentHolder.getAppComponent())
                .build()
                .injectSoftSelect(this);
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        setCenterTextColor(com.us.thinkdiag.plus.R.color.black);
        // Restores the download tasks recorded by OkGo's DownloadManager into OkDownload.
        OkDownload.restore(DownloadManager.getInstance().getAll());

        if (getArguments() != null) {
            // A missing "max" gives 0, and then the adapter refuses every check.
            this.maxSelectCount = getArguments().getInt("max", 0);
            this.confAllowData = (CarIconData) getArguments().getSerializable("confAllowSoftDiagResult");

            // The counter starts at zero of the limit, e.g. "0/3" when max is 3.
            selectCountView.setText("0/" + maxSelectCount);
        }
        reloadAdapter(false);
    }

    /**
     * Attaches a new empty adapter before filtering, because filterSelectableSofts writes its
     * result into adapter.
     */
    private void reloadAdapter(boolean isUpdateUI) {
        adapter = new CarIconAdapter();
        recyclerView.setAdapter(adapter);
        // 过滤出可选择的软件
        filterSelectableSofts();

    }


    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent commonEvent) {
        if (commonEvent == null) {
            return;
        }
        // Null events are ignored. Any successful event re-reads serialNo, and only types 128 and
        // 129 rebuild the list from confAllowData.
        if (commonEvent.isSuccessful()) {
            serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            if (commonEvent.getEventType() == 128 || commonEvent.getEventType() == 129) {
                reloadAdapter(false);
            }
        }
    }

    public TextView selectCountView;
    public TextView freeObtainButton;
    // 最多可选的数量
    public int maxSelectCount;

    /**
     * Shows checked/limit, e.g. "2/3" with two items checked and a limit of 3; called after every
     * tap.
     */
    public void updateSelectCount() {
        selectCountView.setText(adapter.getCheckedCount() + "/" + maxSelectCount);
    }


    /**
     * 如果非空，就过滤初初相关数据
     */
    public final void filterSelectableSofts() {

        // Keeps only entries whose isSelect, is_son and is_free are all 0, then applies the two
        // quotas. Both above 0 admits any type, only model_select_number above 0 admits type 1,
        // only reset_select_number above 0 admits type 2, and any other combination, such as both
        // 0, admits nothing. For example, with quotas 2 and 0 a type-1 soft is kept and a type-2
        // soft is dropped.
        if (confAllowData != null) {
            Gson gson = new Gson();
            String str = gson.toJson(confAllowData.getList());

            int model_select_number = confAllowData.getModel_select_number();
            int reset_select_number = confAllowData.getReset_select_number();

            List<X431PadDtoSoft> allSoftList = confAllowData.getList();
            // The loop walks the list returned by CarSoftManager.sortSofts, so selectableSofts
            // keeps that order.
            allSoftList = CarSoftManager.sortSofts(allSoftList);

            // Cleared first so that repeated rebuilds from receiveEvent don't duplicate entries.
            selectableSofts.clear();

            for (X431PadDtoSoft soft : allSoftList) {

                // Package IDs must be non-null here. Any "_SF" is stripped and the shorter ID is
                // written back into the soft object itself, e.g. "ABC_SF" becomes "ABC". Later
                // CarIcon lookups and the dedupe by package ID therefore use the stripped form.
                String softPackageId = soft.getSoftPackageID();

                // 去掉 _SF 后缀
                if (softPackageId.contains("_SF")) {
                    softPackageId = softPackageId.replace("_SF", "");
                    soft.setSoftPackageID(softPackageId);
                }

                if (soft.getIsSelect() == 0) {
                    if (soft.getIs_son() == 0) {
                        if (soft.getIs_free() == 0) {
                            if (model_select_number > 0 && reset_select_number > 0) {
                                selectableSofts.add(soft);
                            } else if (model_select_number > 0 && reset_select_number == 0) {
                                if (soft.getType() == 1) {
                                    selectableSofts.add(soft);
                                }
                            } else if (model_select_number == 0 && reset_select_number > 0) {
                                if (soft.getType() == 2) {
                                    selectableSofts.add(soft);
                                }
                            }
                        }
                    }


                }
            }
            // Only reached when confAllowData is non-null; the adapter then shows the filtered
            // entries.
            adapter.setList(selectableSofts);
        }


    }

    /**
     * Binds each selectable soft to a title and a checkbox. The checked state lives on the
     * X431PadDtoSoft objects themselves, and each query method below scans getData() for it.
     */
    public class CarIconAdapter extends BaseQuickAdapter<X431PadDtoSoft, BaseViewHolder> {

        public CarIconAdapter() {
            super(R.layout.item_grid_select_language, new ArrayList<>());
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, X431PadDtoSoft languageItem) {
            baseViewHolder.setText(R.id.tv_list_title, languageItem.getSoftName());
            CheckBox radioButton = baseViewHolder.getView(R.id.cb_list_select);
            radioButton.setChecked(languageItem.isChecked());
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a checked row unchecks it. An unchecked row is checked only while
                    // fewer than maxSelectCount are checked, so with a limit of 3 and 3 checked, a
                    // fourth tap changes nothing. notifyDataSetChanged rebinds all rows so each
                    // checkbox matches its flag.
                    if (languageItem.isChecked()) {
                        languageItem.setChecked(false);
                        notifyDataSetChanged();
                    } else {
                        if (getCheckedCount() < maxSelectCount) {
                            languageItem.setChecked(true);
                            notifyDataSetChanged();
                        }
                    }
                    // The counter is refreshed even when a tap was refused.
                    updateSelectCount();
                }
            });
        }

        /**
         * 获取已经勾选的列表
         */
        public List<X431PadDtoSoft> getSelectedSofts() {
            List<X431PadDtoSoft> list = getData();
            // Returns null for empty data but an empty list when nothing is checked; the order
            // follows the displayed list.
            if (null == list || list.size() <= 0)
                return null;

            // A new list, so removeDuplicateSofts can later shrink it without touching the
            // adapter's data.
            List<X431PadDtoSoft> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked())
                    items.add(list.get(i));
            }
            return items;
        }


        /**
         * Comma-joined soft IDs of the checked items, e.g. "12,34"; returns "" when nothing is
         * checked or the data is empty.
         */
        public String getSelectedSoftIds() {

            List<X431PadDtoSoft> list = getData();
            if (null == list || list.size() <= 0)
                return "";

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                X431PadDtoSoft item = list.get(i);
                if (item.isChecked()) {
                    sb.append(item.getSoftId()).append(",");
                }
            }
            // Drops the trailing comma left by the loop.
            if (sb.length() > 0)
                sb.deleteCharAt(sb.length() - 1);

            return sb.toString();
        }

        /**
         * Counts the items whose checked flag is set, or 0 for empty data. It drives the tap
         * limit, the counter and the obtain button.
         */
        public int getCheckedCount() {

            List<X431PadDtoSoft> list = getData();
            if (null == list || list.size() <= 0)
                return 0;
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                X431PadDtoSoft item = list.get(i);
                if (item.isChecked()) {
                    count++;
                }
            }

            return count;
        }

        /**
         * Same format as getSelectedSoftIds but with package IDs, already stripped of "_SF"; this
         * is the string requestFreeSofts sends.
         */
        public String getSelectedSoftPackageIds() {

            List<X431PadDtoSoft> list = getData();
            if (null == list || list.size() <= 0)
                return "";

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                X431PadDtoSoft item = list.get(i);
                if (item.isChecked()) {
                    sb.append(item.getSoftPackageID()).append(",");
                }
            }
            if (sb.length() > 0)
                sb.deleteCharAt(sb.length() - 1);

            return sb.toString();
        }


    }


    /**
     * Non-cancelable confirmation naming the selected count. Only the confirm button goes on to
     * requestFreeSofts; the cancel button has no listener.
     */
    public void showFreeSoftConfirm(int selectCount) {

        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getString(com.evratix.common.R.string.free_soft_tips, String.valueOf(selectCount)));
        dialog.setTitle("");
        dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.confirm, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFreeSofts();
            }
        });
        dialog.setBetaOnClickListener(com.us.thinkdiag.plus.R.string.cancel_img,
                true, null);
        dialog.show();


    }

    public final void requestFreeSofts() {
        String ids = adapter.getSelectedSoftIds();

        // The deduplicated list of checked items is taken before the request, so the success
        // handler updates and downloads exactly those.
        List<X431PadDtoSoft> rawList = adapter.getSelectedSofts();
        List<X431PadDtoSoft> refinedList = removeDuplicateSofts(rawList);

        showCenterLoading(getString(com.us.thinkdiag.plus.R.string.loading));
        // The server receives the comma-joined package IDs and the serial number. The work is
        // subscribed on the IO scheduler, results arrive on BackgroundExecutor's scheduler, and
        // bindToLifecycle ties the stream to the fragment's lifecycle.
        repository.sendCommandRequest(adapter.getSelectedSoftPackageIds(), serialNo)
                .compose(bindToLifecycle())
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler())
                .subscribe(new ApiObserver<CommonResponse>() {

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Hands the disposable to addSubscrebe and shows the loading indicator
                        // again.
                        addSubscrebe(disposable);
                        showCenterLoading(getString(com.us.thinkdiag.plus.R.string.loading));
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        // The error snackbar shows at once, and finishAfterError closes the
                        // activity 1.5 seconds later.
                        Observable.timer(1500, TimeUnit.MILLISECONDS)
                                .compose(bindToLifecycle())
                                .observeOn(BackgroundExecutor.scheduler())
                                .subscribe(l -> this.finishAfterError((Long) l));


                        showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.err_net_not_work));
                    }

                    @Override
                    public void onSuccess(CommonResponse data) {

                        // A null or unsuccessful response counts as a failure: a message is shown
                        // and the activity closes after 1.5 seconds.
                        if (null == data || !data.isSuccess()) {
                            showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.failed));

                            Observable.timer(1500, TimeUnit.MILLISECONDS)
                                    .compose(bindToLifecycle())
                                    .observeOn(BackgroundExecutor.scheduler())
                                    .subscribe(l -> this.finishAfterFailure((Long) l));

                        } else {
                            hideCenterLoading();
                            // Each deduplicated soft's CarIcon is marked purchased, with today's
                            // date as server time and the end time from getTimeAddOneYear, then
                            // saved. queryCarIcon must return a record here. The icon list for the
                            // stored serial number is reloaded after each update.
                            if (null != refinedList && refinedList.size() > 0) {
                                for (X431PadDtoSoft soft : refinedList) {
                                    if (null != soft) {
                                        CarIcon carIcon = CarIconManager.getInstance(getActivity()).queryCarIcon(serialNo, soft.getSoftPackageID());
                                        carIcon.setIsPurchased("1");
                                        carIcon.setServerTime(TimeUtils.getCurTimeYMD());
                                        carIcon.setFreeUseEndTime(TimeUtils.getTimeAddOneYear());
                                        CarIconManager.getInstance(mActivity).updateCarIcon(carIcon);
                                        CarSoftManager.getInstance().loadCarIcons(PreferenceHelper.getInstance(BaseApplication.getContext()).getString("serialNo"));
                                    }
                                }
                            }

                            PreferenceHelper.getInstance(mActivity).putBoolean("IconNeedRefresh", true);

                            CarSoftManager.getInstance().loadIconsAsync(serialNo);

                            showSnackSuccessMessage(getString(com.evratix.common.R.string.obtain_success));
                            // After 1.5 seconds, downloadAfterSuccess runs the network check with
                            // the same deduplicated list.
                            Observable.timer(1500, TimeUnit.MILLISECONDS)
                                    .compose(bindToLifecycle())
                                    .observeOn(BackgroundExecutor.scheduler())
                                    .subscribe(l -> this.downloadAfterSuccess(refinedList, (Long) l));

                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Also hides the loading indicator when the stream completes.
                        hideCenterLoading();
                    }

                    public final void finishAfterError(Long l) throws Throwable {
                        finishIfAttached();
                    }

                    // Uses the fragment's serialNo field as it is when the timer fires.
                    public final void downloadAfterSuccess(List<X431PadDtoSoft> refinedList, Long l) throws Throwable {
                        checkNetworkAndDownload(refinedList, serialNo);
                    }

                    public final void finishAfterFailure(Long l) throws Throwable {
                        finishIfAttached();
                    }
                });

    }

    /**
     * getActivity() returns null once the fragment is detached, so a delayed callback then does
     * nothing.
     */
    private void finishIfAttached() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // 供同包的下载回调类使用
    public static void finishFragmentOf(ShopListSelectSoftFragment fragment) {
        fragment.finishIfAttached();
    }

    /**
     * Both accessors return the same mActivity, which SelnoNoCallback passes to
     * AutoDownloadManager.getInstance.
     */
    public static Activity upgradeActivityOf(ShopListSelectSoftFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity downloadActivityOf(ShopListSelectSoftFragment fragment) {
        return fragment.mActivity;
    }

    /**
     * Pending auto-download requests are cancelled before the network check. SelnoNoCallback
     * then chooses between downloading these softs and a full upgrade.
     */
    public void checkNetworkAndDownload(List<X431PadDtoSoft> softs, String serialNo) {
        // 检测网络问题
        AutoDownloadManager.getInstance(mActivity).cancelAllRequest();

        // The callback keeps this fragment in order to finish its activity on every outcome, so
        // mActivity must still be set when NetWorkUtils calls back.
        NetWorkUtils.checkNetWorkBeforeDownload(getActivity(), new SelnoNoCallback(this, serialNo, softs));

    }


    // 按 softPackageID 去重，保留靠前的项
    public static List<X431PadDtoSoft> removeDuplicateSofts(List<X431PadDtoSoft> list) {
        // Works in place and returns the same list, which must be non-null. j runs downward, so a
        // removal only shifts entries that were already compared. Example with IDs [A,B,A,C,B]:
        // i=0 removes index 2, giving [A,B,C,B]; i=1 removes the last B, giving [A,B,C]; then the
        // loop stops.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                X431PadDtoSoft iCar1 = list.get(j);
                X431PadDtoSoft iCar = list.get(i);
                if (iCar1.getSoftPackageID().equals(iCar.getSoftPackageID())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

}
