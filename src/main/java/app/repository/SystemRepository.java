package app.repository;

import android.app.Application;
import android.content.Context;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.utils.SharePreferenceUtils;

import javax.inject.Inject;

import app.cache2.CacheRepository;
import app.di.remote.ApiClients;
import cache.UserTagBeanGreenDao;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The launch configuration the server hands out (wallet, currency, site, IM helpers, ...): fetched
 * at start and kept under the "system_config" preference, so the last one seen is there on the
 * next start, even offline.
 */
public class SystemRepository {
    public static final String SHAREPREFERENCE_SYSTEM_CONFIG = "system_config";

    public ApiClients mServiceManager;
    public Application mContext;

    @Inject
    public CacheRepository mCacheRepository;
    @Inject
    public UserTagBeanGreenDao mUserTagBeanGreenDao;

    @Inject
    public SystemRepository(ApiClients serviceManager, Application application) {
        this.mServiceManager = serviceManager;
        this.mContext = application;
    }

    /** The configuration saved last; an empty one before the first fetch succeeds. */
    public SystemConfigBean getBootstrappersInfoFromLocal() {
        SystemConfigBean bean = (SystemConfigBean) SharePreferenceUtils.getObject(mContext, SHAREPREFERENCE_SYSTEM_CONFIG);
        return bean != null ? bean : new SystemConfigBean();
    }

    /** Fetches the configuration and saves it; a failed fetch keeps the saved one. */
    public void getBootstrappersInfoFromServer() {
        mServiceManager.getCommonClient().getBootstrappersInfo()
                .subscribeOn(Schedulers.io())
                .subscribe(systemConfigBean -> SharePreferenceUtils.saveObject(mContext, SHAREPREFERENCE_SYSTEM_CONFIG, systemConfigBean),
                        throwable -> {
                        });
    }

    /** Forgets the saved configuration (on sign-out). */
    public static void clear(Context context) {
        SharePreferenceUtils.remove(context, SHAREPREFERENCE_SYSTEM_CONFIG);
    }
}
