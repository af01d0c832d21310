package cache;

import android.app.Application;

import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.data.beans.InfoTypeBean;

import javax.inject.Inject;

/**
 * The news categories of the channel page (subscribed and others) kept on the device, in the
 * preferences under "info_type".
 */
public class ShareCache {
    public static final String SHAREPREFERENCE_INFO_TYPE = "info_type";

    public final Application mContext;

    @Inject
    public ShareCache(Application application) {
        this.mContext = application;
    }

    public void saveInfoType(InfoTypeBean infoTypeBean) {
        SharePreferenceUtils.saveObject(mContext, SHAREPREFERENCE_INFO_TYPE, infoTypeBean);
    }

}
