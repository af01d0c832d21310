package com.evratix.thinksnsplus.modules.settings;

import android.text.TextUtils;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;
import com.renvenix.data.beans.BaseResult;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import app.network3.DataRepository;
import app.repository.AuthRepository2;
import app.repository.CommonRepository;
import app.repository.SystemRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MultipartBody;
import observer.ApiObserver;
import presenter.BasePresenter2;

/**
 * The settings page's work, done through the repositories as SettingsViewModel does it for
 * SettingActivityNew: cache size and cleaning, the help accounts of the launch configuration,
 * sign-out and the upload of the app log (cleared once the server took it).
 */
public class SettingsPresenter extends BasePresenter2<SettingsContract.View> implements SettingsContract.Presenter {

    @Inject
    AuthRepository2 mIAuthRepository;

    @Inject
    SystemRepository mSystemRepository;

    @Inject
    CommonRepository mCommonRepository;

    @Inject
    DataRepository mLaunchRepository;

    @Inject
    public SettingsPresenter(SettingsContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getDirCacheSize() {
        addSubscrebe(mCommonRepository.getDirCacheSize().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> mRootView.setCacheDirSize(TextUtils.isEmpty(size)
                        ? mContext.getString(R.string.cache_zero_size) : size), Throwable::printStackTrace));
    }

    @Override
    public void cleanCache() {
        addSubscrebe(mCommonRepository.cleanCache().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cleaned -> {
                    if (cleaned) {
                        mRootView.showSnackSuccessMessage(mContext.getString(R.string.clean_success));
                        mRootView.setCacheDirSize(mContext.getString(R.string.cache_zero_size));
                    } else {
                        mRootView.showSnackErrorMessage(mContext.getString(R.string.clean_failure));
                    }
                }, e -> {
                    e.printStackTrace();
                    mRootView.showSnackErrorMessage(mContext.getString(R.string.clean_failure));
                }));
    }

    @Override
    public List<SystemConfigBean.ImHelperBean> getImHelper() {
        return mSystemRepository.getBootstrappersInfoFromLocal().getIm_helper();
    }

    @Override
    public boolean loginOut() {
        mIAuthRepository.clearAuthBean();
        mIAuthRepository.clearThridAuth();
        return true;
    }

    @Override
    public void uploadFile() {
        File logFile = new File(MLog.getLogFile());
        if (!logFile.exists()) {
            mRootView.uploadLogFail("No Log File");
            return;
        }
        // The same body SettingsViewModel sends (the file name carries the user id as a prefix).
        MultipartBody body = new SettingsViewModel().buildLogBody(logFile.getPath(), "file");
        mLaunchRepository.uploadMultipart(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResult<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        addSubscrebe(d);
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> data) {
                        if (data.getCode() != null && data.getCode() == 0) {
                            MLog.clearLog();
                            mRootView.uploadLogSuc();
                        } else {
                            mRootView.uploadLogFail("Err Code-" + data.getCode());
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        mRootView.uploadLogFail(message);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        mRootView.uploadLogFail(throwable.getMessage());
                    }
                });
    }
}
