package app.device

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.network3.DataRepository
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.thinksnsplus.base.AppApplication
import com.renvenix.data.beans.BaseResult
import com.evratix.common.bean.DeviceListBean
import com.renvenix.data.beans.DeviceListNewBean
import com.renvenix.diagnose.module.base.CommonResponse
import executors.BackgroundExecutor
import io.reactivex.rxjava3.disposables.Disposable
import observer.ApiObserver
import schedulers.IoSchedulers
import java.util.HashMap
import javax.inject.Inject

/**
 * View model of the device screens (SnListActivity, SnRegisterActivity, SnTpmsRegisterActivity):
 * the bound-device list, diagnose-device activation, TPMS gun binding and unbinding.
 */
class SnListViewModel : BaseViewModel() {

    @Inject
    lateinit var mLaunchRepository: DataRepository

    private val snList = MutableLiveData<List<DeviceListBean>>()
    private val unbindResult = MutableLiveData<Boolean>()

    /** Answer of the serial activation (SnRegisterActivity). */
    val registerResult = EventLiveData<CommonResponse>()

    /** TPMS gun binding: success flag and the server code (SnTpmsRegisterActivity). */
    val tpmsRegisterResult = EventLiveData<Pair<Boolean, Int>>()

    init {
        AppApplication.AppComponentHolder.getAppComponent().inject(this)
    }

    fun getSnList(): MutableLiveData<List<DeviceListBean>> = snList

    fun getUnbindResult(): MutableLiveData<Boolean> = unbindResult

    /**
     * Loads the user's bound devices; the screen groups them (DemoTpmsUtils.initSnList). A failed
     * request posts an empty list so the loading ends.
     */
    fun loadSnList() {
        mLaunchRepository.getSnList()
            .subscribeOn(IoSchedulers.io())
            .observeOn(BackgroundExecutor.mainThread())
            .subscribe(object : ApiObserver<BaseResult<DeviceListNewBean>>() {
                override fun onSubscribe(d: Disposable) {
                    addSubscrebe(d)
                }

                override fun onSuccess(data: BaseResult<DeviceListNewBean>) {
                    snList.value = data.data?.list ?: emptyList()
                }

                override fun onFailure(message: String, code: Int) {
                    showErrorTips(message)
                    snList.value = emptyList()
                }

                override fun onException(throwable: Throwable) {
                    showErrorTips(throwable.message)
                    snList.value = emptyList()
                }
            })
    }

    /** Unbinds a TPMS gun; the map carries "pressure_serial_number". */
    fun unbindTpms(params: HashMap<String, String>) {
        mLaunchRepository.unbindPressureDevice(params)
            .subscribeOn(IoSchedulers.io())
            .observeOn(BackgroundExecutor.mainThread())
            .subscribe(object : ApiObserver<BaseResult<Any>>() {
                override fun onSubscribe(d: Disposable) {
                    addSubscrebe(d)
                }

                override fun onSuccess(data: BaseResult<Any>) {
                    unbindResult.value = data.isSuccess
                }

                override fun onFailure(message: String, code: Int) {
                    unbindResult.value = false
                }

                override fun onException(throwable: Throwable) {
                    unbindResult.value = false
                }
            })
    }

    /** Activates a diagnose device serial with its activation code. */
    fun activateDevice(params: HashMap<String, String>, context: Context) {
        mLaunchRepository.submitCommonRequest(params)
            .subscribeOn(IoSchedulers.io())
            .observeOn(BackgroundExecutor.mainThread())
            .subscribe(object : ApiObserver<CommonResponse>() {
                override fun onSubscribe(d: Disposable) {
                    addSubscrebe(d)
                }

                override fun onSuccess(data: CommonResponse) {
                    registerResult.value = data
                }

                override fun onFailure(message: String, code: Int) {
                    registerResult.value = CommonResponse().apply {
                        this.code = code
                        this.message = message
                    }
                }

                override fun onException(throwable: Throwable) {
                    registerResult.value = CommonResponse().apply {
                        this.message = throwable.message
                    }
                }
            })
    }

    /** Binds a TPMS gun to the user (and to the matching diagnose serial, when one was sent). */
    fun submitRegister(params: HashMap<String, String>) {
        mLaunchRepository.submitMapRequest(params)
            .subscribeOn(IoSchedulers.io())
            .observeOn(BackgroundExecutor.mainThread())
            .subscribe(object : ApiObserver<BaseResult<Any>>() {
                override fun onSubscribe(d: Disposable) {
                    addSubscrebe(d)
                }

                override fun onSuccess(data: BaseResult<Any>) {
                    tpmsRegisterResult.value = Pair(data.isSuccess, data.code ?: -1)
                }

                override fun onFailure(message: String, code: Int) {
                    tpmsRegisterResult.value = Pair(false, code)
                }

                override fun onException(throwable: Throwable) {
                    tpmsRegisterResult.value = Pair(false, -1)
                }
            })
    }
}
