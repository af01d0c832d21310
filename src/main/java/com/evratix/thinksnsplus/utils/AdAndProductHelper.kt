/*
 * Keeps one advertising configuration (an AdBean) in memory, in a JSON file on external storage
 * and partly in SPUtils, and hands slices of it to callers: advertising filtered by type, product
 * lists, and the customized block. Lookups try the in-memory bean first, then the local file, and
 * only then a network request through DataRepository. Concurrent refreshes through refreshAdConfig
 * share one request, with callers queued in a synchronized listener map that takeAdConfigListeners
 * drains. Each successful fetch also rewrites the launch-ad entries in SPUtils, and a separate
 * group of methods loads, stores and deletes the launch image file.
 */
package com.evratix.thinksnsplus.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.renvenix.data.beans.AdBean
import com.renvenix.data.beans.AdBean.Advertising
import com.renvenix.data.beans.AdBean.Customized
import com.renvenix.data.beans.AdBean.Product
import com.renvenix.data.beans.BaseResult
import com.google.gson.Gson
import com.luck.picture.lib.tools.SPUtils
import com.evratix.common.base.BaseApplication
import com.evratix.common.utils.FileUtils
import com.evratix.common.utils.MLog
import digest.fileMd5
import executors.BackgroundExecutor
import files.readFileToString
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.IOException
import observer.ApiObserver
import app.network3.DataRepository
import schedulers.IoSchedulers

/**
 * 广告
 */
object AdAndProductHelper {
    /**
     * Built once when the object is first touched, so the application context from BaseApplication
     * must already exist by then.
     */
    val AD_CONFIG_PATH = "${BaseApplication.getContext().getExternalFilesDir(null)}${File.separator}ad.json"
    /**
     * Directory prefix with a trailing separator; the launch-image helpers append
     * AD_LAUNCH_IMG_NAME to it.
     */
    val AD_LAUNCH_IMG_PATH = "${FileUtils.getCacheFile(BaseApplication.getContext(), false)
            .absolutePath}${File.separator}"
    val AD_LAUNCH_IMG_NAME = "ad_launch.png"
    val AD_LAUNCH_IMG_KEY = "ad_launch_img_key"
    val AD_LAUNCH_JSON_KEY = "ad_launch_json_key"

    /**
     * Callback set shared by all lookups; onSubscribe gets the Disposable of a network request so
     * the caller can cancel it.
     */
    interface AdConfigListener<T> {
        fun onSubscribe(d: Disposable)
        fun onSuccess(data: T?)
        fun onFail(message: String, code: Int)
    }

    interface OnDrawableListener {
        fun onDrawableReady(drawable: Drawable)
    }

    /**
     * The subtype decides what refreshAdConfig delivers: a type-filtered advertising list, the
     * product list or the customized block.
     */
    interface AdvertisingListener : AdConfigListener<List<Advertising>>

    interface CustomizedListener : AdConfigListener<Customized>

    interface ProductListener : AdConfigListener<List<Product>>


    /**
     * True while a refreshAdConfig request is in flight; read and written only inside
     * synchronized(this), together with adConfigListeners.
     */
    private var isRequest = false
    /**
     * In-memory copy of the last config loaded from the file or the network; when it is non-null,
     * most getters answer from it without any I/O.
     */
    var adBean: AdBean? = null
    /**
     * Listeners waiting for the pending request, each mapped to the advertising type it asked for;
     * registering the same listener again overwrites its type.
     */
    private var adConfigListeners: MutableMap<AdConfigListener<*>, Int> = mutableMapOf()

    /**
     * Lookup order is memory, then local file, then network, unless forceRefresh skips straight to
     * the network. The cast to T assumes the caller wants the advertising list.
     */
    private fun <T> getAdConfig(repository: DataRepository, forceRefresh: Boolean = false, type: Int, listener: AdConfigListener<in T>) {
        if (forceRefresh) {
            refreshAdConfig(repository, type, listener)
            return
        }
        if (adBean != null) {
            listener.onSuccess(getAdvertingByType(type) as T)
            return
        }

        // A successful file read is cached in adBean, so later calls stay in memory.
        adBean = getLocalAdConfig()
        if (adBean != null) {
            listener.onSuccess(getAdvertingByType(type) as T)
            return
        }

        return refreshAdConfig(repository, type, listener)
    }

    /**
     * Returns null when no config is loaded and an empty list when nothing matches; e.g. entries
     * of types 1, 2, 2 with type 2 gives the last two.
     */
    fun getAdvertingByType(type: Int): List<Advertising>? {
        return adBean?.advertising?.filter { it.type == type }
    }

    /**
     * Any exception while reading or parsing is caught and turned into null, the same result as a
     * missing file.
     */
    private fun getLocalAdConfig(): AdBean? {
        if (FileUtils.getFileByPath(AD_CONFIG_PATH).exists()) {
            try {
                return Gson().fromJson(AD_CONFIG_PATH.readFileToString(), AdBean::class.java)
            } catch (e: Exception) {
            }

        }

        return null
    }

    /**
     * Snapshots and clears the waiting listeners and resets isRequest in one locked step, so a
     * refresh started afterwards sends a new request and registers into an empty map.
     */
    private fun takeAdConfigListeners(): Map<AdConfigListener<*>, Int> = synchronized(this) {
        adConfigListeners.toMap().also {
            adConfigListeners.clear()
            isRequest = false
        }
    }

    /**
     * Coalesces refreshes: the first caller sets isRequest and sends the request, and later
     * callers only add themselves to the map. E.g. caller A with type 2 starts it, caller B with
     * type 3 joins, and on success A gets type-2 entries and B gets type-3 entries.
     */
    private fun <T> refreshAdConfig(repository: DataRepository, type: Int, listener: AdConfigListener<in T>) {
        MLog.e("adrefresh", "----refreshAdConfig----")
        val startRequest = synchronized(this) {
            adConfigListeners[listener] = type
            (!isRequest).also { isRequest = true }
        }
        // Only the caller that flipped isRequest from false sets up the subscription, so only that
        // caller's listener receives onSubscribe.
        if (startRequest) {

            repository.api.getNewAdvertise("customized")
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(BackgroundExecutor.scheduler())
                    .subscribe(object : ApiObserver<BaseResult<AdBean>>() {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            listener.onSubscribe(d)
                        }

                        // The response is written to AD_CONFIG_PATH and cached in adBean before
                        // any listener is called, so callbacks that read adBean already see the
                        // new data.
                        override fun onSuccess(data: BaseResult<AdBean>) {
                            val adBean: AdBean? = data.data
                            if (adBean != null) {
                                val json = GsonUtils.toJsonWithSerializeNulls(adBean)
                                FileUtils.writeFileFromString(File(AD_CONFIG_PATH), json, false)
                                this@AdAndProductHelper.adBean = adBean

                                // The first type-2 entry is stored in SPUtils as JSON together
                                // with its first image URL; getLaunchAdverting reads that JSON
                                // back. With no type-2 entries, the stored launch data and image
                                // file are removed.
                                val launchAd = getAdvertingByType(2)
                                if (launchAd.isNullOrEmpty()) {
                                    clearLaunchAd()
                                } else {
                                    val advertising = launchAd[0]
                                    // If the first entry has no images, the values already in
                                    // SPUtils are kept.
                                    if (advertising.img.isNotEmpty()) {
                                        SPUtils.getInstance()
                                                .put(AD_LAUNCH_JSON_KEY, GsonUtils.toJsonWithSerializeNulls(advertising))
                                        SPUtils.getInstance()
                                                .put(AD_LAUNCH_IMG_KEY, advertising.img[0])
                                    }
                                }

                                // Dispatch depends on the listener's subtype; the stored type is
                                // used only for AdvertisingListener.
                                takeAdConfigListeners().forEach {
                                    when (val adConfigListener = it.key) {
                                        is AdvertisingListener -> {
                                            adConfigListener.onSuccess(getAdvertingByType(it.value))
                                        }
                                        is ProductListener -> {
                                            adConfigListener.onSuccess(this@AdAndProductHelper.adBean?.product)
                                        }
                                        is CustomizedListener -> {
                                            adConfigListener.onSuccess(this@AdAndProductHelper.adBean?.customized)
                                        }
                                    }
                                }

                            } else {
                                // The listener map is cleared as isRequest is reset, so the next
                                // refresh starts with no stale listeners.
                                takeAdConfigListeners()
                            }
                        }

                        // On an exception the waiting listeners are dropped without any callback,
                        // and isRequest is reset.
                        override fun onException(e: Throwable) {
                            super.onException(e)
                            takeAdConfigListeners()
                        }

                        override fun onFailure(message: String, code: Int) {
                            super.onFailure(message, code)
                            // Every queued listener receives the same failure message and code.
                            takeAdConfigListeners().forEach {
                                val configListener = it.key
                                configListener?.onFail(message, code)
                            }
                        }
                    })
        }
    }

    /**
     * Unlike refreshAdConfig this does not share requests: each call sends its own request and
     * reports the whole AdBean to the single listener it was given.
     */
    private fun refreshAll(repository: DataRepository, listener: AdConfigListener<in AdBean>) {
        MLog.e("adrefresh", "----refreshAll----")
        repository.api.getNewAdvertise("customized")
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler())
                .subscribe(object : ApiObserver<BaseResult<AdBean>>() {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        listener.onSubscribe(d)
                    }

                    override fun onSuccess(data: BaseResult<AdBean>) {
                        val adBean: AdBean? = data.data
                        if (adBean != null) {
                            val json = GsonUtils.toJsonWithSerializeNulls(adBean)
                            FileUtils.writeFileFromString(File(AD_CONFIG_PATH), json, false)
                            // The launch-ad handling filters the freshly fetched list, not adBean,
                            // which is updated only afterwards.
                            val launchAd = getAdvertingByType(2, adBean.advertising)
                            if (getAdvertingByType(2, adBean.advertising).isNullOrEmpty()) {
                                clearLaunchAd()
                            }
                            if (!launchAd.isNullOrEmpty() && launchAd?.get(0)?.img?.isNullOrEmpty() == false) {
                                val advertising = launchAd[0]
                                SPUtils.getInstance().put(AD_LAUNCH_JSON_KEY, GsonUtils.toJsonWithSerializeNulls(advertising))
                                SPUtils.getInstance().put(AD_LAUNCH_IMG_KEY, advertising.img[0])
                            }
                            adBean?.let {
                                this@AdAndProductHelper.adBean = adBean
                                listener.onSuccess(adBean)
                            }
                        }

                    }

                    override fun onException(e: Throwable) {
                        super.onException(e)
                        listener.onFail(e.message ?: "", -1)
                    }

                    override fun onFailure(message: String, code: Int) {
                        super.onFailure(message, code)
                        listener.onFail(message, code)

                    }
                })
    }

    private fun removeLocalAdConfig() {
        FileUtils.getFileByPath(AD_CONFIG_PATH).apply {
            if (exists()) {
                delete()
            }
        }
    }

    /**
     * isUpdate forces a network refresh only when a repository is given. Otherwise memory is
     * checked first, then the local file. A file result is filtered but not cached in adBean.
     */
    fun getAdvertisingList(repository: DataRepository? = null, type: Int, isUpdate: Boolean = false, advertisingListener: AdvertisingListener) {
        MLog.e("adrefresh", "getAdvertisingList $isUpdate")
        if (isUpdate && repository != null) {
            getAdConfig(repository, isUpdate, type, advertisingListener)
            return
        }

        if (adBean != null) {
            advertisingListener.onSuccess(getAdvertingByType(type))
            return
        }

        val adBean = getLocalAdConfig()?.advertising
        // A non-empty local list, or no repository to fetch with, ends the lookup; with no
        // repository, onSuccess may get null.
        if (adBean.isNullOrEmpty().not() || repository == null) {
            advertisingListener.onSuccess(getAdvertingByType(type, adBean))
            return
        }

        getAdConfig(repository, isUpdate, type, advertisingListener)
    }

    /**
     * A missing customized block in the file with a repository forces a refresh; the type value 1
     * is not used for a CustomizedListener.
     */
    fun getDemoInfo(repository: DataRepository? = null, customizedListener: CustomizedListener) {
        if (adBean != null) {
            customizedListener.onSuccess(adBean?.customized)
            return
        }

        val customized = getLocalAdConfig()?.customized
        // With no repository, the listener gets whatever the file held, which may be null.
        if (customized == null && repository != null) {
            getAdConfig(repository, true, 1, customizedListener)
            return
        }

        customizedListener.onSuccess(customized)
    }

    /**
     * Any URL containing ".gif" anywhere, not only as its extension, is decoded as an animated
     * GifDrawable; everything else goes through Glide's default drawable loading.
     */
    fun getDrawable(context: Context, imageUrl: String, listener: OnDrawableListener) {
        if (imageUrl.indexOf(".gif") != -1) {
            Glide.with(context)
                    .asGif()
                    .load(imageUrl)
                    .into(object : CustomTarget<GifDrawable>() {
                        override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                            listener.onDrawableReady(resource)
                        }

                        // Nothing is released here, so the listener keeps using the drawable it
                        // received.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            return
        }

        Glide.with(context)
                .load(imageUrl)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        listener.onDrawableReady(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
    }

    /**
     * Parses the JSON stored by the last successful refresh; the key is set to an empty string
     * when there is no launch ad.
     */
    fun getLaunchAdverting(): Advertising? {
        val launchJson = SPUtils.getInstance().getString(AD_LAUNCH_JSON_KEY)
        return GsonUtils.parseJsonWithGson(launchJson, Advertising::class.java)
    }

    fun getLaunchImageFile(): File? {
        return File("$AD_LAUNCH_IMG_PATH$AD_LAUNCH_IMG_NAME")
    }

    fun getLaunchImageLocal(context: Context): Bitmap? {
        // Only checks that the file under AD_LAUNCH_IMG_PATH exists; reading is left to
        // FileUtils.readImgFromFile with the bare file name.
        if (FileUtils.isFileExists("$AD_LAUNCH_IMG_PATH$AD_LAUNCH_IMG_NAME")) {
            return FileUtils.readImgFromFile(context, AD_LAUNCH_IMG_NAME)
        }
        return null
    }

    /**
     * Returns products from memory, then from a non-empty local list, and otherwise forces a
     * refresh; with no repository the file result is returned as is.
     */
    fun getProductList(repository: DataRepository? = null, productListener: ProductListener) {
        if (adBean != null) {
            productListener.onSuccess(adBean?.product)
            return
        }
        val product = getLocalAdConfig()?.product
        if (product.isNullOrEmpty().not() || repository == null) {
            productListener.onSuccess(product)
            return
        }

        getAdConfig(repository, true, 1, productListener)
    }


    /**
     * isUpdate always goes to the network. Otherwise memory and then the file are tried, and a
     * file hit is cached in adBean.
     */
    fun getRefreshAll(launchRepository: DataRepository, isUpdate: Boolean, adConfigListener: AdConfigListener<in AdBean>) {
        MLog.e("adrefresh", "getRefreshAll $isUpdate")
        if (isUpdate) {
            refreshAll(launchRepository, adConfigListener)
        } else {
            if (adBean != null) {
                adConfigListener.onSuccess(adBean)
                return
            }
            adBean = getLocalAdConfig()
            if (adBean != null) {
                adConfigListener.onSuccess(adBean)
                return
            }
            refreshAll(launchRepository, adConfigListener)
        }
    }

    fun removeLaunchImageFile() {
        if (FileUtils.isFileExists("$AD_LAUNCH_IMG_PATH$AD_LAUNCH_IMG_NAME")) {
            File("$AD_LAUNCH_IMG_PATH$AD_LAUNCH_IMG_NAME").delete()
        }
    }

    /**
     * Removes the cached image and empties both SPUtils keys, so getLaunchAdverting no longer
     * finds a stored launch ad.
     */
    private fun clearLaunchAd() {
        removeLaunchImageFile()
        SPUtils.getInstance().put(AD_LAUNCH_JSON_KEY, "")
        SPUtils.getInstance().put(AD_LAUNCH_IMG_KEY, "")
    }

    /**
     * Copies resource into the launch-image path when no file is there yet or when the MD5 digests
     * differ, so an unchanged image is not rewritten.
     */
    fun saveLaunchImage(resource: File) {
        try {

            val launchImageFile = getLaunchImageFile()
            if (launchImageFile == null || launchImageFile.exists().not()) {
                FileUtils.saveFileByFileData(resource, AD_LAUNCH_IMG_NAME, AD_LAUNCH_IMG_PATH)
                return
            }
            val oldMd5 = launchImageFile.fileMd5()
            val newMd5 = resource.fileMd5()

            MLog.e("AdDebug", "md5 $newMd5\n$oldMd5")
            if (newMd5 == oldMd5) {
                return
            }

            FileUtils.saveFileByFileData(resource, AD_LAUNCH_IMG_NAME, AD_LAUNCH_IMG_PATH)
        } catch (e: IOException) {
            e.printStackTrace()
            MLog.e("AdDebug", "$e")
        }
    }

    /**
     * Same filter as the one-argument form but over a given list, e.g. a freshly fetched list not
     * yet stored in adBean; a null list gives null.
     */
    fun getAdvertingByType(type: Int, list: List<Advertising>?): List<Advertising>? {
        return list?.filter { it.type == type }
    }
}
