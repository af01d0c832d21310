/*
 * Drives an account-deletion flow. checkDelete asks the repository for bound devices and a TPMS
 * list, then publishes whether deletion is allowed. getCode requests an email verification code
 * and starts a five-minute countdown, and deleteCount submits the email and code. Each request
 * runs through requestFlow inside viewModelScope, and results and failures go out through
 * EventLiveData fields and error tips. getCode and the timer share sendCodeState and
 * countdownSeconds, and onCleared cancels the timer.
 */
package com.evratix.thinksnsplus.modules.settings.account

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.thinksnsplus.data.source.newRepository.AccountRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 账户注销ViewModel
 * 处理账户注销的流程
 */
class DeleteAccountViewModel : BaseViewModel() {

    /**
     * Created on first use, so the repository is only built once a request actually runs.
     */
    val repository by lazy { AccountRepository() }
    
    var status = DeleteAccountStep.STEP_ONE.value
    
    // UI状态
    val step = EventLiveData<Int>()  // 当前步骤
    val deleteResult = EventLiveData<Boolean>()
   val sendCodeState = EventLiveData<Int>() // 0未发送, 1发送中, 2已发送
    val countdownSeconds = EventLiveData<Int>()
    //检车是否可以删除
    val checkResult = EventLiveData<Boolean>()

    /**
     * Counts down 300 seconds in 1-second ticks: 300 * 1000 ms is the total length and 1000 ms is
     * the tick interval.
     */
    var timer: CountDownTimer? = object : CountDownTimer(300 * 1000, 1000) {
        override fun onTick(p0: Long) {
            // Remaining time is truncated to whole seconds, so 299500 ms becomes 299.
            countdownSeconds.value = (p0 / 1000).toInt()
        }

        override fun onFinish() {
            // Resetting to 0 when the countdown ends lets the user request another code.
            sendCodeState.value = 0
        }
    }
    /**
     * 检测是否可以删除
     */
    fun checkDelete() {
        viewModelScope.launch {
            requestFlow(
                block = {
                    //判断是否绑定了设备
                    val deviceList = repository.getDeviceList()
                    var devicesIsEmpty = false
                    var tpmsIsEmpty = false
                     // 获取TPMS列表
                     repository.getTpmsCheck().let { result ->
                        val code = result.code
                        // The TPMS result is used only when code is 0 with non-null data, or when
                        // code is 200. In any other case tpmsIsEmpty stays false, so deletion is
                        // refused.
                        if ((result.data == null || code == null || code != 0) && (code == null || code != 200)) {
                           return@let
                        } else {
                            // With code 200 and null data, or with data that isn't a List, this
                            // falls back to true and the list counts as empty.
                            tpmsIsEmpty = (result.data as? List<*> )?.isEmpty() ?: true
                        }


                    }
                    val delete = (deviceList.isEmpty() || devicesIsEmpty) && tpmsIsEmpty
                     delete
                },
                onError = {

                    hideLoading()
                    // 显示错误提示
                    showErrorTips(it.errorMsg)
                },
                showLoading = true
            ).collect { result ->
                // 隐藏加载状态
                hideLoading()
                // True only when no devices are bound and the TPMS list counted as empty.
                checkResult.value = result

            }

        }

    }
    /**
     * 删除账号
     * @param email 邮箱
     * @param code 验证码
     */
    fun deleteCount(email: String, code: String) {
        viewModelScope.launch {
            requestFlow(
                block = {
                    repository.deleteAccount(email, code)
                },
                onError = {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                    deleteResult.value  = false
                },
                showLoading = true
            ).collect { result ->
                hideLoading()
                val resultCode = result.code
                // A null code also falls into this branch, so only an explicit 0 counts as
                // success.
                if (resultCode != 0) {
                    // 显示错误提示
                    showErrorTips(result.msg)
                } else {
                    deleteResult.value  = resultCode == 0
                }
            }
        }
    }

    /**
     * 发送删除账号验证码
     * @param email 邮箱
     */
    fun getCode(email: String) {
        // Set before the request starts so the UI shows the sending state at once. Every failure
        // path below sets it back to 0.
        sendCodeState.value = 1

        viewModelScope.launch {
            requestFlow(
                block = {
                    repository.getVerifyCode(email, 4)
                },
                onError = {
                    // 显示错误提示
                    showErrorTips(it.errorMsg)
                    sendCodeState.value = 0
                }
            ).collect { result ->
                // 隐藏加载状态
                hideLoading()
                val code = result.code

                // 处理结果
                when {
                    code == null -> {
                        // 显示错误提示
                        showErrorTips("验证码发送失败")
                        sendCodeState.value = 0
                    }
                    code == 0 || code == 6004 -> {
                        // 发送成功或验证码没过期都显示发送成功
                        showSuccessTips("验证码已发送至$email")
                        // State 2 stays in place until the timer's onFinish resets it to 0 after
                        // 300 seconds.
                        sendCodeState.value = 2
                        // 启动倒计时
                        timer?.start()
                    }
                    // Unlike the generic branch below, this one ignores result.msg and always
                    // shows the fixed user-does-not-exist message.
                    code == 2003 -> {
                        // 显示错误提示
                        showErrorTips("验证码发送失败:用户不存在")
                        sendCodeState.value = 0
                    }
                    else -> {
                        // 显示错误提示
                        showErrorTips(result.msg ?: "验证码发送失败")
                        sendCodeState.value = 0
                    }
                }
            }
        }
    }

    fun setStep(i: Int) {
        step.value = i
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so no further ticks write to the LiveData fields after the ViewModel
        // is cleared.
        timer?.cancel()
    }
}
