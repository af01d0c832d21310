/*
 * A base ViewModel that turns UI requests into one-shot events: showing or hiding a loading
 * dialog, success or error snack messages, and request errors. Each is posted on a lazily created
 * EventLiveData inside UiLoadingChange, which a screen reaches through loadingChange. It also
 * collects RxJava Disposables in a CompositeDisposable that unSubscribe disposes. Email checks
 * report failures through the error-tip event.
 */
package com.evratix.baseproject.baselib.base.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.common.R
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.RegexUtils
import com.evratix.common.utils.StringUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open class BaseViewModel : ViewModel() {

    val TAG = javaClass.simpleName

    private var mCompositeSubscription: CompositeDisposable? = null


    //显示吐司提示
    fun showErrorTips(message: String?) {
        // postValue may be called from any thread; a null message is sent as an empty string.
        loadingChange.snackErrorMessageLiveData.postValue(message ?: "")
    }

    /**
     * 显示成功提示
     */
    fun showSuccessTips(message: String) {
        // Setting value directly must happen on the main thread, unlike showErrorTips.
        loadingChange.snackSuccessMessageLiveData.value = message
    }

    //显示加载框
    fun showLoading(message: String) {
        loadingChange.showDialog.value = message
    }

    //隐藏加载框
    fun hideLoading() {
        loadingChange.dismissDialog.value = true
    }

    //请求错误提示方法
    fun requestError(message: String?) {
        loadingChange.requestErrorLiveData.value = message
    }

    /**
     * @param errorMessage 错误内容
     */
    fun showErrorTips(@StringRes errorMessage: Int) {
        showErrorTips(ApplicationConfig.context.getString(errorMessage))
    }

    /* *
* 添加rxjava 的订阅
*/
    fun addSubscrebe(disposable: Disposable?) {
        // The container is created on the first call, so unSubscribe before any add does nothing;
        // a null disposable still creates it.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = CompositeDisposable()
        }
        if (disposable != null) {
            mCompositeSubscription?.add(disposable)
        }
    }

    /**
     * 邮箱验证
     * @param email 邮箱
     * @return 验证的结果 true 为通过
     */
    fun checkEmail(email: String): Boolean {
        var errorMsg = getErrorEmailTips(email)
        // Zero means valid; for example, an empty email yields email_address_is_empty, which is
        // shown as an error tip before returning false.
        if (errorMsg != 0) {
            showErrorTips(errorMsg)
            return false
        }
        return true
    }

    /**
     * 返回错误提示的字符串资源 id，无错误则为 0
     */
    private fun getErrorEmailTips(email: String?): Int {
        // 未填写邮箱
        if (StringUtils.isEmpty(email)) {
            return R.string.email_address_is_empty
        }
        // 非邮箱格式
        if (!RegexUtils.isEmail(email)) {
            return R.string.email_address_toast_hint
        }

        // Zero serves as the no-error result because it is never a valid resource id.
        return 0
    }


    open fun unSubscribe() {
        // The field is not cleared, so disposables added afterwards go into a disposed container,
        // which disposes them at once.
        mCompositeSubscription?.dispose()
    }

    /**
     * 定义 UI 操作的 事件
     * 使用 LiveData 将数据转化为可被订阅的数据
     * 1. 加载框 显示 隐藏 事件
     * 2. 成功/错误信息提示 事件
     * 3. 请求错误 界面提示 事件
     */
    inner class UiLoadingChange {
        // 显示加载框
        val showDialog by lazy { EventLiveData<String>() }

        // 隐藏加载框
        val dismissDialog by lazy { EventLiveData<Boolean>() }

        // 请求错误 界面提示
        val requestErrorLiveData by lazy { EventLiveData<String>() }


        // 成功 吐司提示
        val snackSuccessMessageLiveData by lazy { EventLiveData<String>() }

        // 错误 吐司提示
        val snackErrorMessageLiveData by lazy { EventLiveData<String>() }

    }

    /**
     * This is created on first access and is bound to this ViewModel instance as an inner class.
     */
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }
}
