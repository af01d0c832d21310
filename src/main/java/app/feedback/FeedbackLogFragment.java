/*
 * Lists the software packages that have diagnosis log files for the device serial number saved in
 * preferences, and uploads a package's logs when its row is tapped or long-pressed. refreshList
 * reads the serial number, then loadCarIcons scans the log files and builds one icon per matching
 * package, and finally the adapter is redrawn. The refresh runs on resume, on becoming visible,
 * and after a configuration change. onActivityCreated must run first, because it sets the icon
 * cache and the views that loading uses.
 */
package app.feedback;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.carlist.CarIconManager;
import app.diagnose.config.DeviceUtils2;
import base.BaseFragment2;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil;
import com.evratix.common.R;
import feedback.ui.CarIconAdapter;
import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 按当前设备序列号列出有诊断日志的车型
 */
public class FeedbackLogFragment extends BaseFragment2 {
    /**
     * Icons built by loadCarIcons, one per distinct package; a package with no cached icon gets a
     * placeholder.
     */
    public List<CarIcon> carIcons;

    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public ListView carListView;
    public CarIconAdapter carAdapter;
    public CarIconManager iconCache;
    public String serialNo;

    /**
     * All log files from the last search, and the subset belonging to the current serial number.
     * Every entry in checked has its checked flag cleared.
     */
    public Vector<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo> logFiles;
    public Vector<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo> checked;

    public FeedbackLogFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        return inflater.inflate(com.renvenix.x431.diag.R.layout.fragment_diagnose_feedback_diag, container, false);
    }

    private void loadCarIcons() {
        // Every call rebuilds all three collections from scratch, so nothing from a previous
        // serial number carries over.
        logFiles = DiagnoseLogInfoSearchUtil.searchLogFiles(0);
        checked = new Vector<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo>();
        carIcons = new ArrayList<>();

        // With an empty or missing serial number no file is matched, the list stays empty and the
        // empty layout is shown.
        if (!TextUtils.isEmpty(serialNo)) {
            for (int i = 0; i < logFiles.size(); i++) {
                if (serialNo.equals(logFiles.get(i).getDeviceSN())) {
                    logFiles.get(i).setChecked(false);
                    checked.add(logFiles.get(i));
                    String softPackageID = logFiles.get(i).getVehicleSoftname();
                    CarIcon icon = iconCache.getCarIcon(serialNo, softPackageID);
                    if (icon != null) {
                        icon.initZHShowName(context);
                        // Several logs for the same package add its icon only once, as far as
                        // CarIcon equality treats the fetched icons as equal.
                        if (!carIcons.contains(icon)) {
                            carIcons.add(icon);
                        }
                    } else {
                        //上传未下载的车型日志文件
                        CarIcon iconTemp = new CarIcon();
                        // The placeholder uses the package id for every name field and is marked
                        // not downloaded, so the row still shows a readable label.
                        iconTemp.setSoftPackageId(softPackageID);
                        iconTemp.setSerialNo(serialNo);
                        iconTemp.setName(softPackageID);
                        iconTemp.setName_zh(softPackageID);
                        iconTemp.setSname(softPackageID);
                        iconTemp.setSname_zh(softPackageID);
                        iconTemp.zhShowName = softPackageID;
                        iconTemp.setIsDownload(false);
                        if (!carIcons.contains(iconTemp)) {
                            carIcons.add(iconTemp);
                        }
                    }
                }
            }
        }

        // carIcons is never null at this point, so only an empty list hides the content and shows
        // the empty layout.
        if (carIcons == null || carIcons.size() == 0) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void refreshList() {
        // The serial number is read again on each refresh, so a device switched in preferences
        // shows up the next time the list loads.
        serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        loadCarIcons();
        carAdapter.setIcons(carIcons);
        carAdapter.notifyDataSetChanged();
    }

    private void initView() {
        setTitleRes(R.string.setting_onekey_feedback_txt);
        carAdapter = new CarIconAdapter(context);
        carListView = rootView.findViewById(com.renvenix.x431.diag.R.id.ls_car);
        emptyLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.ll_default);
        contentLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.ll_content);

        carListView.setAdapter(carAdapter);
        carListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap that isFastClick reports within its 2000 ms window is ignored, so repeated
                // taps do not start repeated uploads.
                if (DeviceUtils2.isFastClick(2000L)) {
                    return;
                }

                String softPackageID = ((CarIcon) parent
                        .getItemAtPosition(position)).getSoftPackageId();
                // Uploads the logs of the tapped package under the current serial number. A long
                // press does the same but skips the fast-click check.
                DiagnoseLogInfoSearchUtil.uploadLogFiles(getClickContext(FeedbackLogFragment.this), null, false, getSerialNo(FeedbackLogFragment.this), softPackageID);

            }
        });
        carListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                String softPackageID = ((CarIcon) parent
                        .getItemAtPosition(position)).getSoftPackageId();
                DiagnoseLogInfoSearchUtil.uploadLogFiles(getLongClickContext(FeedbackLogFragment.this), null, false, getSerialNo(FeedbackLogFragment.this), softPackageID);

                // Returning true consumes the long press, so the item click does not also
                // fire afterwards.
                return true;
            }
        });
    }

    /**
     * These static accessors let the listener classes read the fragment's serial number and
     * context; both context getters return the same field.
     */
    public static String getSerialNo(FeedbackLogFragment feedbackLogFragment) {
        return feedbackLogFragment.serialNo;
    }

    public static Context getClickContext(FeedbackLogFragment feedbackLogFragment) {
        return feedbackLogFragment.context;
    }

    public static Context getLongClickContext(FeedbackLogFragment feedbackLogFragment) {
        return feedbackLogFragment.context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The icon cache is taken from the application context before initView, because
        // loadCarIcons reads it during the first refresh in onResume.
        iconCache = CarIconManager.getInstance(AppBootstrap.getContext());
        initView();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the adapter and listeners against the views, then reloads so that the new
        // adapter gets data.
        initView();
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skips the refresh while the view does not exist yet; onResume covers that first load.
        if (isVisibleToUser && rootView != null) {
            refreshList();
        }
    }
}
