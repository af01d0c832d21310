/*
 * Asks the injected repository for the open-check result and publishes it as a Boolean in
 * openStatus for observers. The init block injects the repository from the application component,
 * so it is set before checkOpenStatus can run. The request runs on the IO scheduler and its result
 * is delivered on the main thread, which assigning LiveData.value requires.
 */
package launch.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network3.DataRepository
import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.OpenCheckBean
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.thinksnsplus.base.AppApplication
import schedulers.IoSchedulers
import observer.ApiObserver
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import executors.BackgroundExecutor

class OpenStatusViewModel : BaseViewModel() {

    @Inject
    lateinit var mLaunchRepository: DataRepository

    var openStatus = MutableLiveData<Boolean>()

    init {
        AppApplication.AppComponentHolder.getAppComponent().inject(this)
    }

    fun checkOpenStatus() {
        mLaunchRepository.getOpenCheckStatus()
            .subscribeOn(IoSchedulers.io())
            .observeOn(BackgroundExecutor.mainThread())
            .subscribe(object : ApiObserver<BaseResult<OpenCheckBean>>() {

                override fun onFailure(message: String, code: Int) {
                    super.onFailure(message, code)
                    // A failed request also posts a value, so observers get false instead of
                    // waiting for an answer.
                    openStatus.value = false
                }
                override fun onSubscribe(d: Disposable) {
                    addSubscrebe(d)
                }

                override fun onSuccess(data: BaseResult<OpenCheckBean>) {
                    // True only when data is non-null and is_open equals 1; a missing body or any
                    // other number gives false.
                    openStatus.value = data.data?.is_open == 1
                }

            })

    }

}
