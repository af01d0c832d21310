/*
 * Drives the diagnostic report list. It saves and deletes reports through the injected
 * BaseDynamicRepository, fetches one page of reports, keeps those matching the current vehicle and
 * hands them to the view. It can also scan a storage folder for local report files. Each remote
 * call subscribes an ApiObserver whose Disposable goes to addSubscrebe, and results reach the view
 * through mRootView callbacks. The repository must be injected before any request method runs,
 * because every request dereferences it.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report;

import android.text.TextUtils;
import android.util.Log;

import com.renvenix.diagnose.utils.DiagnoseReportComparator;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.data.beans.ReportResultBean;
import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import presenter.BasePresenter2;
import observer.ApiObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.diagnose.config.StoragePaths;

import org.jetbrains.annotations.NotNull;

/**
 * @Describe 报告列表
 */
@FragmentScoped
public class DiagnoseReportPresenter extends BasePresenter2<DiagnoseReportContract.View> implements DiagnoseReportContract.Presenter {

    /**
     * Set by member injection after the constructor returns (see
     * DiagnoseReportPresenter_Factory.get), so it is still null inside the constructor.
     */
    @Inject
    public BaseDynamicRepository repository;

    @Inject
    public DiagnoseReportPresenter(DiagnoseReportContract.View view) {
        super(view);
    }



    @Override
    public void saveReportData(String mAppId, String remoteDate, String vin, String filePath, String md5,
                               String name, String remove, String remove1, String remove2, String remove3,
                               String protect, String bytes, String MULTI, int id, int i,int vno) {
        Log.e("qdd", "saveReportData: 调用保存  检测报告");
        // Arguments are forwarded in order, with a fixed "3" inserted after id. On success only
        // the view is notified; the returned ReportResultBean is not read.
        repository.saveDiagnoseReportInfo(mAppId, remoteDate, vin, filePath, md5,
                name, remove, remove1, remove2, remove3, protect, bytes, MULTI,
                id,"3",i,vno)
                .subscribe(new ApiObserver<ReportResultBean>() {
                    @Override
                    public void onSuccess(ReportResultBean data) {
                        mRootView.uploadReportSucc();

                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // Errors here reach only the ApiObserver defaults; unlike delReport, this
                        // method sends no message to the view.
                        super.onException(throwable);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        addSubscrebe(d);
                    }
                });

    }

    @Override
    public void delReport(String diagnoseID) {
        repository.delReport(diagnoseID)
                .subscribe(new ApiObserver<ReportResultBean>() {
                    @Override
                    public void onSuccess(ReportResultBean data) {
                        mRootView.delReportSucc();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // A failure reported by the server is shown to the user as its message; an
                        // exception goes only to the default handler.
                        mRootView.showMessage(msg);
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        addSubscrebe(d);
                    }
                });

    }

    @Override
    public void getToken() {

    }

    @Override
    public boolean insertOrUpdateData(@NotNull List<DiagnoseReportBean> data, boolean isLoadMore) {
        return false;
    }


    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
        // Reports no cached data by passing a null list straight to the view, without touching the
        // repository.
        mRootView.onCacheResponseSuccess(null, isLoadMore);
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {

    }
    @Override
    public void requestReportData(Long maxId, boolean isLoadMore,int version,String vin) {
        // A null maxId becomes 0L, so the repository always receives a value.
        if (maxId == null) {
            maxId = 0L;
        }
        // DEFAULT_PAGE_DB_SIZE is used only when DEFAULT_PAGE_SIZE is a null Integer.
        Integer defaultPageSize = TSListFragment.DEFAULT_PAGE_SIZE;
        if (defaultPageSize==null){
            defaultPageSize=TSListFragment.DEFAULT_PAGE_DB_SIZE;
        }
        repository.getDiagnoseReportList(maxId, defaultPageSize).subscribe(new ApiObserver<List<DiagnoseReportBean>>() {
            @Override
            public void onSuccess(List<DiagnoseReportBean> data) {
                //写入 maxid=id
                Collections.sort(data, new DiagnoseReportComparator());
                // Copies each non-null bean's id into its maxId, so a bean with id 42 gets maxId
                // 42L; null entries are skipped.
                if (data!=null&&data.size()>0){
                    for (int i=0;i<data.size();i++){
                        DiagnoseReportBean reportBean = data.get(i);
                        if (reportBean!=null){
                            reportBean.setMaxId((long) reportBean.getId());
                        }
                    }
                }
                Collections.sort(data, new DiagnoseReportComparator());
                List<DiagnoseReportBean> mData = new ArrayList<>();
                // Keeps a report when its device_sn equals vin, or when device_sn is null or
                // empty. With vin "ABC", device_sn "ABC" and "" are kept and "XYZ" is dropped.
                // TextUtils.equals treats two nulls as equal, so a null vin still keeps reports
                // with a null device_sn.
                if (data != null&&data.size()>0) {
                    for (DiagnoseReportBean reportBean : data) {
                        if (TextUtils.equals(reportBean.getDevice_sn(), vin)) {
                            mData.add(reportBean);
                        } else {
                            if (TextUtils.isEmpty(reportBean.getDevice_sn())) {
                                mData.add(reportBean);
                            }
                        }
                    }
                }

                // The filtered list, even when empty, is delivered as a network success.
                mRootView.onNetResponseSuccess(mData,isLoadMore);
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                // Both error paths first report the error for this page and then call
                // loadAllError; onFailure passes a null throwable because only msg and code are
                // available.
                mRootView.onResponseError(throwable, isLoadMore);
                mRootView.loadAllError();
            }

            @Override
            public void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                mRootView.onResponseError(null, isLoadMore);
                mRootView.loadAllError();
            }

            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }


        });
    }
    /**
     * Adds to and returns the same list that was passed in, so the caller's list is modified;
     * nothing is added when no matching files are found. The version argument becomes the id of
     * every local bean.
     */
    public final List<DiagnoseReportBean> appendLocalReports(List<DiagnoseReportBean> data,int version,String vin) {
        //扫描本地文件内容
        String folderPath = StoragePaths.getLocalReportPath();
        List<DiagnoseReportBean> localReports = scanLocalReports(folderPath, version);
        if (localReports!=null&&localReports.size()>0){
            data.addAll(localReports);
        }

        return data;
    }

    /**
     * 扫描指定路径下的 431 / .TC 报告文件，按修改时间倒序排列。
     */
    public final List<DiagnoseReportBean> scanLocalReports(String folderPath, int id) {
        List<DiagnoseReportBean> localReports = new ArrayList<DiagnoseReportBean>();
        // listFiles returns null when the path is not a readable directory, and in that case an
        // empty list is returned.
        File folder = new File(folderPath);
        File[] files = folder.listFiles();
        if (null != files) {
            for (int i = 0; i < files.length; ++i) {
                File file = files[i];
                String fileName = file.getName();
                // Compares the last three characters of the name, ignoring case. For example,
                // "scan.431" gives "431" and "log.tc" gives ".tc", so both files are accepted.
                String typeStr = fileName.substring(fileName.length() - 3, fileName.length());
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(file.lastModified());
                if (typeStr.equalsIgnoreCase("431") || typeStr.equalsIgnoreCase(".TC")) {
                    DiagnoseReportBean reportBean = new DiagnoseReportBean();
                    reportBean.setVin(file.getName());
                    // created_at holds the file's last-modified time as epoch milliseconds in
                    // string form, and createDate holds the same moment as a Date.
                    reportBean.setCreated_at(cal.getTime().getTime() + "");
                    reportBean.setCreateDate(cal.getTime());
                    reportBean.setReport_type(5);
                    // Every local bean gets the passed id as both its id and its maxId, and setVin
                    // receives the file name.
                    reportBean.setMaxId((long) id);
                    reportBean.setId(id);
                    localReports.add(reportBean);
                }
            }

            Collections.sort(localReports, new LocalDiagnoseReportFragment.ReportDateComparator());


        }
        return localReports;
    }


}
