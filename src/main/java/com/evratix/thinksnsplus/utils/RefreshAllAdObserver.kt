/*
 * Handles the response to an ad-config request. On success it overwrites the config file at
 * AD_CONFIG_PATH with the ad data and stores the same data in AdAndProductHelper.adBean. It then
 * refreshes the saved launch-screen ad and only afterwards passes the data to the listener.
 * Subscription and failure go to the base ApiObserver first and are then forwarded to the
 * listener.
 */
package com.evratix.thinksnsplus.utils

import com.renvenix.data.beans.AdBean
import com.renvenix.data.beans.BaseResult
import com.luck.picture.lib.tools.SPUtils
import com.evratix.common.utils.FileUtils
import io.reactivex.rxjava3.disposables.Disposable
import observer.ApiObserver
import java.io.File

class RefreshAllAdObserver(listener: AdAndProductHelper.AdConfigListener<in AdBean>) : ApiObserver<BaseResult<AdBean>>() {
    private val adConfigListener: AdAndProductHelper.AdConfigListener<in AdBean>

    override fun onFailure(message: String, code: Int) {
        super.onFailure(message, code)
        adConfigListener.onFail(message, code)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        adConfigListener.onSubscribe(d)
    }

    override fun onSuccess(data: BaseResult<AdBean>) {
        // The append flag is false, so each success replaces the file, and null fields are kept in
        // the JSON.
        FileUtils.writeFileFromString(File(AdAndProductHelper.AD_CONFIG_PATH), GsonUtils.toJsonWithSerializeNulls(data.data), false)
        AdAndProductHelper.adBean = data.data
        // 类型 2：启动页广告
        val advertisingList = AdAndProductHelper.getAdvertingByType(2)
        // When there are no type-2 ads, the saved launch image file is removed.
        if (advertisingList == null || advertisingList.isEmpty()) {
            AdAndProductHelper.removeLaunchImageFile()
        } else {
            val advertising = advertisingList[0]
            val url = advertising.img
            // An empty image leaves the previously stored launch preferences untouched.
            if (!url.isEmpty()) {
                SPUtils.getInstance().put(AdAndProductHelper.AD_LAUNCH_JSON_KEY, GsonUtils.toJsonWithSerializeNulls(advertisingList))
                SPUtils.getInstance().put(AdAndProductHelper.AD_LAUNCH_IMG_KEY, advertising.img[0])
            }
        }
        adConfigListener.onSuccess(data.data)
    }

    init {
        adConfigListener = listener
    }
}
