/*
 * Lists offline diagnostic feedback records for the stored serial number and uploads the checked
 * ones one at a time. A tap on the upload button, or a network-change event while no run is
 * active, fills uploadQueue and calls refreshBottomItem with REQUEST_OFFLINE_UPLOAD.
 * doInBackground then pops the head of the queue and either discards an invalid record or hands it
 * to SettingAction. The upload callback or onSuccess, whichever holds the turn, then requests the
 * next item. Once the queue is empty, it clears uploadRunning, hides the loading dialog and
 * reloads the list, and the pendingUploads counter decides which of the two continues.
 */
package app.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.view.pulltorefresh.PullToRefreshBase;
import com.renvenix.diagnose.widget.view.pulltorefresh.PullToRefreshListView;
import com.renvenix.diagnosemodule.diagnoselog.DiagnoseLogOfflineFeedbackManager;
import com.renvenix.diagnosemodule.diagnoselog.OfflineFeedbackItem;
import com.renvenix.feedback.action.SettingAction;
import com.renvenix.feedback.model.UploadDiagnosticLogResponse;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.R;

import feedback.ui.OfflineFeedbackAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.diagnose.config.FileUtils2;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StringUtils2;
import app.diagnose.config.StoragePaths;
import app.report2.ToastUtils2;
import base.BaseFragment2;
import prefs.PreferenceHelper;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OfflineFeedbackFragment extends BaseFragment2 {

    /**
     * Request code passed to refreshBottomItem to start one upload step, and matched in
     * doInBackground, onSuccess and onFailure.
     */
    public static final int REQUEST_OFFLINE_UPLOAD = 150;

    public DiagnoseLogOfflineFeedbackManager feedbackManager;
    public List<OfflineFeedbackItem> offlineItems;
    public OfflineFeedbackAdapter adapter;
    /**
     * Item popped by the latest doInBackground step, which onSuccess uses to delete a record. It
     * is overwritten on every step, so the upload callback keeps its own copy.
     */
    public OfflineFeedbackItem currentItem;
    public SettingAction settingAction;
    public String serialNo;
    public PullToRefreshListView listView;
    public ViewGroup bottomLayout;
    /**
     * Items still waiting for upload, head first. Each step removes index 0, so it must hold an
     * item whenever the upload request starts.
     */
    public List<OfflineFeedbackItem> uploadQueue;
    public ImageView emptyView;
    /**
     * Set from the start of a run until the queue drains or a step fails. netstateChange checks it
     * so a network event cannot start a second run over the first.
     */
    private boolean uploadRunning;
    /**
     * Counts uploads whose continuation belongs to the SettingAction callback. onSuccess takes one
     * count and leaves advancing the queue to that callback.
     */
    private final AtomicInteger pendingUploads = new AtomicInteger();

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.renvenix.x431.diag.R.layout.fragment_diagnose_feedback_offline, container, false);
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        if (requestCode == REQUEST_OFFLINE_UPLOAD) {
            if (offlineItems != null && !offlineItems.isEmpty()) {
                // Takes and removes the head of the queue. onBottomItemClick and netstateChange
                // fill the queue and check that it is non-empty before starting a run.
                currentItem = uploadQueue.remove(0);
                DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo logInfo = new DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo();
                logInfo.setDeviceSN(currentItem.getDeviceSN());
                final String zipPath = feedbackManager.getOfflineFeedbackZipFullFilename(currentItem
                        .getZipFilename());
                logInfo.setZipFilePath(zipPath);
                logInfo.setVehicleSoftname(currentItem.getVehicleType());
                logInfo.setCreateDate(currentItem.getCreateDate());
                logInfo.setModel(currentItem.getModel());
                logInfo.setYear(currentItem.getYear());
                logInfo.setVIN(currentItem.getVin());
                // A record without a serial number or vehicle name, or whose zip is missing, is
                // deleted with its zip. Null is returned without raising pendingUploads, so
                // onSuccess, given a null result, skips response handling and advances the queue
                // itself.
                if (StringUtils2.isEmpty(logInfo.getDeviceSN())
                        || StringUtils2.isEmpty(logInfo.getVehicleSoftname())
                        || !new File(zipPath).exists()) {
                    // Invalid, just delete from local
                    FileUtils2.deleteFile(logInfo.getZipFilePath());
                    feedbackManager.deleteOfflineFeedbackItem(currentItem.getZipFilename());
                    return null;
                }

                // Created on the first upload and reused for later items.
                if (settingAction == null) {
                    settingAction = new SettingAction(context);
                }
                // Captured because currentItem is reassigned by the next step, possibly before
                // this callback runs. The callback must delete the files of this item.
                final OfflineFeedbackItem uploadItem = currentItem;
                // Raised before the upload call, so onSuccess for this step sees the count and
                // leaves the continuation to the callback.
                pendingUploads.incrementAndGet();
                settingAction.uploadDiagnosticLog(logInfo, currentItem.getRemark(),
                        currentItem.getLogType(), currentItem.getLang(),
                        currentItem.getSubLogType(),
                        new SettingAction.Callback<String>() {

                            @Override
                            public void onResult(final int resultCode, String info) {
                                // Posted to the UI thread because the work touches the dialog, the
                                // list and the queue also used by the UI handlers.
                                hostActivity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Only result code 0 removes the local files and the
                                        // record. Any other code keeps the item on disk, so it
                                        // reappears after the reload, but the run still moves on.
                                        if (resultCode == 0) {
                                            // Delete the local log files
                                            if (!TextUtils.isEmpty(uploadItem
                                                    .getDiagnoseLogFullFilePath())) {
                                                FileUtils2.deleteFile(uploadItem
                                                        .getDiagnoseLogFullFilePath());
                                            }
                                            if (!TextUtils.isEmpty(zipPath)) {
                                                FileUtils2.deleteFile(zipPath);
                                            }
                                            feedbackManager
                                                    .deleteOfflineFeedbackItem(uploadItem
                                                            .getZipFilename());
                                        }
                                        // Same continuation as in onSuccess: another step while
                                        // items remain, otherwise the run ends and the list is
                                        // rebuilt without the deleted records.
                                        if (uploadQueue != null
                                                && !uploadQueue.isEmpty()) {
                                            refreshBottomItem(REQUEST_OFFLINE_UPLOAD);
                                        } else {
                                            uploadRunning = false;
                                            LoadingDialog3.dismissLoading(context);
                                            refreshIfAdded();
                                        }
                                    }
                                });
                            }
                        });
            }
        }
        // The valid path returns the base class result, after the upload has been handed to
        // SettingAction.
        return super.doInBackground(requestCode);
    }

    @Subscriber(tag = "netstate_change")
    public void netstateChange(boolean netstate) {
        // Connectivity is read from NetworkUtils3, and no run starts while uploadRunning is set.
        if (NetworkUtils3.isNetworkConnected(hostActivity) && !uploadRunning) {
            // On reconnect every listed item is checked and queued, so all offline records are
            // uploaded regardless of the user's earlier selection.
            adapter.selectAll();
            uploadQueue = adapter.getCheckedItems();
            if (uploadQueue != null && uploadQueue.size() > 0) {
                setBottomButtonText(bottomLayout, getString(R.string.common_select),
                        getString(R.string.common_unselect));
                uploadRunning = true;
                LoadingDialog3.showLoading(context);
                refreshBottomItem(REQUEST_OFFLINE_UPLOAD);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before onResume, whose refreshData call reads records through it.
        feedbackManager = new DiagnoseLogOfflineFeedbackManager(context,
                StoragePaths.getRootPath());
        // Paired with the unregister call in onDestroy, so network events reach the fragment only
        // between the two.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        setTitleRes(R.string.diagloghistory_btn);
        bottomLayout = (ViewGroup) rootView.findViewById(com.renvenix.x431.diag.R.id.bottom_layout);
        emptyView = (ImageView) rootView.findViewById(com.renvenix.x431.diag.R.id.iv_empty);

        buildBottomMenu(bottomLayout, bottomClickListener, R.string.common_select, R.string.upload_log);
        // Looked up through the activity rather than rootView, so lv_offline must already be in
        // the activity's view hierarchy here.
        listView = (PullToRefreshListView) getActivity().findViewById(com.renvenix.x431.diag.R.id.lv_offline);
        offlineItems = new ArrayList<OfflineFeedbackItem>();

        // The adapter keeps this list instance, so refreshData clears and refills it in place
        // instead of replacing it.
        adapter = new OfflineFeedbackAdapter(context, offlineItems);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Waits 1000 ms before reloading from storage and closing the refresh indicator.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshIfAdded();
                        listView.onRefreshComplete();
                    }

                }, 1000);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Positions are offset by one for the pull-to-refresh header
                adapter.toggleItem(position - 1);
                // The label switches to the all-selected state when the checked count is one below
                // getCount(). For example, with a count of 4, three checked items switch it, and
                // any other number switches it back.
                if (adapter.getCheckedCount() == adapter.getCount() - 1) {
                    setBottomButtonText(bottomLayout,
                            getString(R.string.common_select),
                            getString(R.string.common_unselect));

                } else {
                    setBottomButtonText(bottomLayout,
                            getString(R.string.common_unselect),
                            getString(R.string.common_select));
                }
            }
        });
        // View type 1 at position 0 is treated as the empty state and shows the placeholder image.
        // refreshData repeats this check after every reload.
        if (adapter.getItemViewType(0) == 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        refreshIfAdded();
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Without rootView the views used below are gone, so a late result is dropped.
        if (rootView == null) {
            return;
        }
        LoadingDialog3.dismissLoading(context);
        // A failed step ends the run. Items left in uploadQueue are not requested until a new run
        // replaces the queue.
        if (requestCode == REQUEST_OFFLINE_UPLOAD) {
            uploadRunning = false;
            listView.onRefreshComplete();
        }
        super.onFailure(requestCode, state, result);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (rootView == null) {
            return;
        }
        if (requestCode == REQUEST_OFFLINE_UPLOAD) {
            if (result != null) {
                final UploadDiagnosticLogResponse ud = (UploadDiagnosticLogResponse) result;
                // Codes 0 and 657 delete the original and zip paths named in the response, plus
                // the record of currentItem. Code 656 shows a message and keeps the files, and
                // other codes change nothing here.
                if (ud.getCode() == 0 || ud.getCode() == 657) {
                    // Delete the local log files
                    if (!TextUtils.isEmpty(ud.getExtraOriginalfullFilenamePath())) {
                        FileUtils2.deleteFile(ud.getExtraOriginalfullFilenamePath());
                    }
                    if (!TextUtils.isEmpty(ud.getExtraZipfullFilenamePath())) {
                        FileUtils2.deleteFile(ud.getExtraZipfullFilenamePath());
                    }
                    feedbackManager.deleteOfflineFeedbackItem(currentItem
                            .getZipFilename());
                } else if (ud.getCode() == 656) {
                    ToastUtils2.show(getView(), context, context
                            .getString(R.string.feedback_error_tips_offline_656));
                }
            }
            // For example, with one upload in flight the count is 1. This call lowers it to 0 and
            // returns without requesting the next step, which the callback does instead.
            if (pendingUploads.get() > 0) {
                // The upload callback continues the run for this item.
                pendingUploads.decrementAndGet();
            } else if (uploadQueue != null && !uploadQueue.isEmpty()) {
                refreshBottomItem(REQUEST_OFFLINE_UPLOAD);
            } else {
                uploadRunning = false;
                LoadingDialog3.dismissLoading(context);
                refreshIfAdded();
            }
        }
        super.onSuccess(requestCode, result);
    }

    private void refreshIfAdded() {
        // Results and delayed refreshes can arrive after the fragment is detached, when the string
        // and context reads in refreshData are not usable, so the reload is skipped.
        if (!isAdded()) {
            return;
        }
        refreshData();
    }


    private void refreshData() {
        // rebuild the data
        PreferenceHelper shared = PreferenceHelper.getInstance(context);
        // Records are filtered by the serial number saved under the "serialNo" preference key,
        // read fresh on each reload.
        serialNo = shared.getString("serialNo");
        offlineItems.clear();
        offlineItems.addAll(feedbackManager.buildOfflineFeedbackItems(serialNo));
        adapter.notifyDataSetChanged();
        // Nothing is checked after a reload, so the label is reset to the nothing-selected state.
        setBottomButtonText(bottomLayout, getString(R.string.common_unselect),
                getString(R.string.common_select));
        if (adapter.getItemViewType(0) == 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onBottomItemClick(int index, View view) {
        switch (index) {
            case 0:
                // Select all
                if (offlineItems != null && !offlineItems.isEmpty()) {
                    // Button 0's label doubles as the selection state. If it reads the unselect
                    // text, everything is checked, so this tap clears the selection; otherwise it
                    // checks all items.
                    if (getString(R.string.common_unselect)
                            .equalsIgnoreCase(
                                    getBottomButtonText(bottomLayout, 0))) {// clear all
                        adapter.clearSelection();
                        setBottomButtonText(bottomLayout,
                                getString(R.string.common_unselect),
                                getString(R.string.common_select));
                    } else {// select all
                        adapter.selectAll();
                        setBottomButtonText(bottomLayout,
                                getString(R.string.common_select),
                                getString(R.string.common_unselect));
                    }
                }
                break;

            case 1:
                // Upload
                uploadQueue = adapter.getCheckedItems();
                if (uploadQueue == null || uploadQueue.isEmpty()) {
                    ToastUtils2.show(getView(), context, context
                            .getString(R.string.empty_diaglog_flle));
                    return;
                }

                if (!NetworkUtils3.isNetworkConnected(context)) {
                    ToastUtils2.show(getView(), context, context
                            .getString(R.string.network));
                    return;
                }
                // Set before the first step, so a network event during the run cannot start
                // another.
                uploadRunning = true;
                LoadingDialog3.showLoading(context);
                refreshBottomItem(REQUEST_OFFLINE_UPLOAD);
                break;
            default:
                break;
        }
    }
}
