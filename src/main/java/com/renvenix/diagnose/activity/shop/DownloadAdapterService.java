/*
 * Backs a download list screen with a CarIconDownloadAdapter and OkDownload. setupDownloadList
 * restores saved OkDownload tasks and fills the given RecyclerView with the icons for the stored
 * "serialNo". It then tells the DownloadListener2 through onDeleteModeChanged whether any pending
 * download sits idle. setEditable either queues every eligible icon (startAll, which runs
 * downloadAllAvailable on an I/O scheduler) or pauses all tasks (pauseAll2), with onSelectChanged
 * marking start and end. The adapter field acts as the liveness flag: init2, startAll and
 * pauseAll2 do nothing until setupDownloadList has run, and nothing again after destroy.
 */
package com.renvenix.diagnose.activity.shop;

import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.carlist.CarIconManager;
import app.device.DiagnoseNavigatorImpl;
import app.diag.CarSoftManager;
import app.diagnose.config.StringUtils2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenix.diagnose.Activity.diagnose.adapter.IDownLoadAdapterService;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.evratix.common.base.BaseApplication;

import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import executors.BackgroundExecutor;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import schedulers.IoSchedulers;

@Route(path = "/download/adapter")
public class DownloadAdapterService implements IDownLoadAdapterService {
    /**
     * Non-null only between setupDownloadList and destroy; init2, startAll, pauseAll2 and
     * downloadAllAvailable test it before touching the list or the UI.
     */
    public CarIconDownloadAdapter adapter;
    public CarSoftManager iconManager;
    /**
     * Set and cleared together with adapter, so startAll can read preferences through it once its
     * adapter check has passed.
     */
    public Context context;
    /**
     * Receives delete-mode and busy-state callbacks; destroy leaves it set, so Rx callbacks
     * already in flight still reach it.
     */
    public IDownLoadAdapterService.DownloadListener2 listener;

    @Override
    public void init2(Context context) {
        // Refreshes the list with the current serial number's icons, but only after
        // setupDownloadList; clearing OkDownload listeners first drops those attached for the
        // earlier data.
        if (adapter != null) {
            OkDownload.getInstance().clearListener();
            String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
            List<CarIcon> carIcons = CarIconManager.getInstance(BaseApplication.getContext()).getCarIcons(serialNo);

            for (CarIcon carIcon : carIcons) {
                // Each icon's input index is reset to an empty string before display, the same as
                // in setupDownloadList.
                carIcon.setInputIndex("");
            }
            adapter.setNewData(carIcons);
            notifyDownloadState(carIcons);
        }
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void loadIcons(Context context, String serialNo) {
        DiagnoseNavigatorImpl navigator = new DiagnoseNavigatorImpl();
        // The cast requires the passed Context to be an Activity; any other Context throws
        // ClassCastException.
        navigator.navigateTo((Activity)context,serialNo);
    }

    /**
     * 回收相关引用
     */
    @Override
    public void destroy() {
        // After this, init2, startAll and pauseAll2 return at once, and pending Rx callbacks skip
        // notifyDataSetChanged.
        adapter = null;
        context = null;
        OkDownload.getInstance().clearListener();
    }

    @Override
    public void startDownload(String fileKey, Activity activity) {
        DiagnoseNavigatorImpl navigator = new DiagnoseNavigatorImpl();
        navigator.navigateTo(activity,fileKey);
    }

    @Override
    public void setupDownloadList(Context context, RecyclerView rvDownload, IDownLoadAdapterService.DownloadListener2 listener) {
        OkDownload.getInstance().clearListener();
        this.listener = listener;
        this.context = context;
        String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        iconManager = CarSoftManager.getInstance();
        // Reloads every saved download record into OkDownload so notifyDownloadState can find
        // tasks started before this screen opened.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        DownloadManager.getInstance().getFinished();
        adapter = new CarIconDownloadAdapter(context);
        adapter.setExpiredListener(new CarIconDownloadAdapter.ExpiredClickListener() {
            @Override
            public void onExpiredClick(CarIcon icon) {
                // Expired icons are passed straight back to the caller's listener through
                // onIconUpdated.
                listener.onIconUpdated(icon);
            }
        });
        rvDownload.setAdapter(adapter);
        List<CarIcon> carIcons = CarIconManager.getInstance(BaseApplication.getContext()).getCarIcons(serialNo);

        for (CarIcon carIcon : carIcons) {
            carIcon.setInputIndex("");
        }
        adapter.setNewData(carIcons);
        rvDownload.setLayoutManager(new LinearLayoutManager(context));
        rvDownload.setHasFixedSize(true);
        rvDownload.setItemViewCacheSize(10);
        rvDownload.setDrawingCacheEnabled(true);
        ((SimpleItemAnimator) rvDownload.getItemAnimator()).setSupportsChangeAnimations(false);
        rvDownload.setDrawingCacheQuality(1024 * 1024);
        // Runs after setNewData so the listener gets the delete-mode state for the list just
        // shown.
        notifyDownloadState(carIcons);
    }

    /**
     * Calls onDeleteModeChanged(false) at the first icon that is not downloaded and whose task is
     * missing, has no progress, or is in NONE or PAUSE. The task is looked up by the key serialNo
     * plus versionDetailId. Otherwise it calls onDeleteModeChanged(true), including for a null or
     * empty list. Example: icons A (downloaded) and B (task in PAUSE) give false; if B's task were
     * in any other status, true.
     */
    public final void notifyDownloadState(List<CarIcon> carIcons) {
        if (carIcons != null && carIcons.size() > 0) {
            for (CarIcon carIcon : carIcons
            ) {
                if (carIcon.getIsDownload()) {
                    continue;
                }
                DownloadTask task = OkDownload.getInstance().getTask(carIcon.getSerialNo() + carIcon.getVersionDetailId());
                if (task == null || task.progress == null || task.progress.status == Progress.NONE || task.progress.status == Progress.PAUSE) {
                    if (listener != null) {
                        listener.onDeleteModeChanged(false);
                    }
                    return;
                }
            }
        }
        if (listener != null) {
            listener.onDeleteModeChanged(true);
        }
    }

    @Override
    public void setEditable(boolean isVisible) {
        // True queues downloads through startAll; false pauses every task through pauseAll2.
        if (isVisible) {
            startAll();
        } else {
            pauseAll2();
        }
    }

    @Override
    public void bindRecyclerView(Context context, RecyclerView rvDownload, IDownLoadAdapterService.IconClickListener iconClickListener) {

    }

    /**
     * Runs on an I/O thread and reads the adapter's list; returns false once destroy has cleared it. Icons
     * without a version detail id, or expired ones, are skipped. A downloaded icon is queued again
     * only when the version check passes. Returns true if anything was queued, and false for an
     * empty list.
     */
    public final Boolean downloadAllAvailable(String serialNo) throws Exception {
        // Reads the field once, so a destroy on the main thread while this loop runs on the I/O
        // thread cannot null the list mid-way.
        CarIconDownloadAdapter current = adapter;
        if (current == null) {
            return false;
        }
        List<CarIcon> carIcons = (ArrayList<CarIcon>) current.getData();
        boolean hasDownAll = false;
        if (null != carIcons && !carIcons.isEmpty()) {
            for (int i = 0; i < carIcons.size(); i++) {
                CarIcon carIcon = carIcons.get(i);
                if (StringUtils2.isEmpty(carIcon.getVersionDetailId()) || carIcon.isExpired()) {
                    continue;
                }
                if (carIcon.getIsDownload()) {
                    // Already-downloaded icons go on only when isVersionNewer(getVersionNo(),
                    // getMaxversion()) is true; both branches then make the same downSoft call.
                    if (!StringUtils2.isVersionNewer(carIcon.getVersionNo(), carIcon.getMaxversion())) {
                        continue;
                    }
                    AutoDownloadManager.getInstance(BaseApplication.getContext()).downSoft(carIcon, serialNo, null);
                } else {
                    AutoDownloadManager.getInstance(BaseApplication.getContext()).downSoft(carIcon, serialNo, null);
                }
                // Set by any queued icon, so one queued icon among five skipped ones still returns
                // true and refreshes the list.
                hasDownAll = true;
            }
        } else {
            return false;
        }

        return hasDownAll;
    }


    public void pauseAll2() {
        if (adapter == null) {
            return;
        }
        // OkDownload.pauseAll runs on the I/O scheduler; callbacks come back on the main thread.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                OkDownload.getInstance().pauseAll();
                return true;
            }
        }).subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onComplete() {
                        // Pairs with the onSelectChanged(true) sent at subscribe time.
                        if (listener != null) {
                            listener.onSelectChanged(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (listener != null) {
                            listener.onSelectChanged(true);
                        }
                    }

                    @Override
                    public void onNext(Boolean paused) {
                        // Refreshes the rows only if destroy has not run meanwhile.
                        if (paused && adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void startAll() {
        if (adapter == null) {
            return;
        }
        // The serial number is read on the calling thread before the work moves to the I/O
        // scheduler.
        String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        Observable.fromCallable(() -> downloadAllAvailable(serialNo))
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())

                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onSelectChanged(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed run still ends the busy state with false.
                        if (listener != null) {
                            listener.onSelectChanged(false);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (listener != null) {
                            listener.onSelectChanged(true);
                        }
                    }

                    @Override
                    public void onNext(Boolean queued) {
                        // A false result (nothing queued, or the adapter already gone) leaves the
                        // rows untouched.
                        if (queued && adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

}
