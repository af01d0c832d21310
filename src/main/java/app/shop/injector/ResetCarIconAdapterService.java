/*
 * ARouter service registered at "/reset/adapter" that shows the car icon list for the current
 * device. bindRecyclerView must run first. It clears OkDownload listeners, restores saved download
 * tasks, creates the adapter and loads the icons for the serial number stored under "serialNo" in
 * preferences. init2 reloads that list into the existing adapter and does nothing if there is no
 * adapter yet. loadIcons and startDownload hand off to DiagnoseNavigatorImpl, and destroy drops
 * the adapter and context and clears download listeners.
 */
package app.shop.injector;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DiagnoseNavigatorImpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenix.diagnose.Activity.diagnose.adapter.IDownLoadAdapterService;
import com.renvenix.diagnose.activity.shop.ResetCarIconDownloadAdapter;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.evratix.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.diag.CarSoftManager;

import app.carlist.CarIconManager;

import prefs.PreferenceHelper;

@Route(path = "/reset/adapter")
public class ResetCarIconAdapterService implements IDownLoadAdapterService {

    /**
     * These fields are set in bindRecyclerView. destroy nulls adapter and context, so init2 after
     * destroy does nothing.
     */
    public CarSoftManager iconService;

    public IconClickListener callback;

    public ResetCarIconDownloadAdapter adapter;

    public Context context;

    @Override
    public void init(Context context) {

    }

    /**
     * 检查未下载车系的下载任务状态
     *
     * @param tasks
     */
    private void hasPendingDownload(List<CarIcon> tasks) {
        if (tasks == null || tasks.size() <= 0)
            return;
        for (CarIcon bean : tasks) {
            if (!bean.getIsDownload()) {
                // Download tasks are looked up by the serial number joined with the version detail
                // id, for example "SN1" and "42" give the key "SN142".
                DownloadTask downloadTask = OkDownload.getInstance().getTask(bean.getSerialNo() + bean.getVersionDetailId());
                if (downloadTask == null)
                    return;
                if (downloadTask.progress == null)
                    return;
                if (downloadTask.progress.status == Progress.NONE || downloadTask.progress.status == Progress.PAUSE)
                    return;
            }
        }
    }

    @Override
    public void init2(Context context) {

        // 刷新软件列表

        if (adapter != null) {
            // Old download listeners are cleared before the list is rebuilt, so rows from an
            // earlier binding receive no more updates.
            OkDownload.getInstance().clearListener();
            String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
            List<CarIcon> carIcons;
            if (DeviceTypeUtils.isSnType1()) {
                carIcons = CarIconManager.getInstance(BaseApplication.getContext()).getCarIconList(serialNo);

            } else {
                carIcons = CarIconManager.getInstance(BaseApplication.getContext()).getCarIconList(serialNo);
            }
            //清空输入内容
            for (CarIcon carIcon : carIcons) {
                carIcon.setInputIndex("");
            }
            adapter.setNewData(carIcons);

            hasPendingDownload(carIcons);
        }
    }

    @Override
    public void bindRecyclerView(Context context, RecyclerView recyclerView, IconClickListener callback) {
        OkDownload.getInstance().clearListener();

        this.callback = callback;
        this.context = context;
        String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        iconService = CarSoftManager.getInstance();
        // All stored download tasks are restored into OkDownload before the adapter exists, so
        // rows can find their tasks by key.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        DownloadManager.getInstance().getFinished();
        adapter = new ResetCarIconDownloadAdapter(context);

        recyclerView.setAdapter(adapter);
        List<CarIcon> carIcons;
        if (DeviceTypeUtils.isSnType1()) {
            carIcons = CarIconManager.getInstance(BaseApplication.getContext()).getCarIconList(serialNo);
        } else {
            carIcons = CarIconManager.getInstance(BaseApplication.getContext()).getCarIconList(serialNo);
        }
        adapter.setNewData(carIcons);
        // A vertical linear layout, fixed size and a cache of 10 item views. The drawing cache and
        // the default animator cover item changes.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void loadIcons(Context context, String serialNo) {
        // The context is cast to Activity, so passing an application context throws a
        // ClassCastException.
        new DiagnoseNavigatorImpl().navigateTo((Activity) context, serialNo);
    }

    @Override
    public void destroy() {
        // Only adapter and context are dropped; iconService and callback stay referenced.
        adapter = null;
        context = null;
        OkDownload.getInstance().clearListener();
    }

    @Override
    public void setEditable(boolean editable) {
    }

    /**
     * 过滤出有效的车系
     *
     * @param icons
     * @return
     */
    public List<CarIcon> filterAvailable(List<CarIcon> icons) {
        // Keeps icons that pass three filters. It skips soft package id "DEMO", skips "EOBD2" as
        // either the parent or own package id, and skips expired icons. For example, [DEMO, EOBD2,
        // expired X, Y] gives [Y]. getSoftPackageId() is called with equals on it directly, so it
        // must not be null.
        List<CarIcon> availables = new ArrayList<>();
        for (CarIcon carIcon : icons) {
            if (carIcon.getSoftPackageId().equals("DEMO")) {
                continue;
            }
            //过滤出匹配0BD2的ICON
            if ("EOBD2".equals(carIcon.getPsoftPackageId()) || "EOBD2".equals(carIcon.getSoftPackageId())) {
                continue;
            }
            if (carIcon.isExpired()) {
                continue;
            }
            availables.add(carIcon);
        }
        return availables;
    }

    @Override
    public void startDownload(String version, Activity activity) {
        // Opens the diagnose screen for the given version, passing the fixed argument "14".
        new DiagnoseNavigatorImpl().openDiagnose(activity, version, "14");
    }

    @Override
    public void setupDownloadList(Context context, RecyclerView downloadList, DownloadListener2 downloadListener2) {

    }
}
