package app.diag;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.base.AppApplication;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.activity.sn.SnTpmsRegisterActivity;

import java.util.List;

import javax.inject.Inject;

import app.device.DaggerFragmentComponent;
import app.network3.DataRepository;
import app.sytevex.SyteVexManager;
import executors.BackgroundExecutor;
import observer.ApiObserver;
import prefs.PreferenceHelper;
import schedulers.IoSchedulers;

/**
 * Entry to TPMS diagnosis with the tyre-pressure gun. Without a gun serial the user registers one
 * first (SnTpmsRegisterActivity). With one, the server's list of the user's guns is asked: a gun
 * still bound opens the TPMS diagnosis, an unbound one is forgotten and registration opens. When
 * the list can't be had, the stored gun is trusted. The TPMS demo enters without a gun.
 */
public class TpmsRegisterLogic {

    @Inject
    public DataRepository repository;

    public TpmsRegisterLogic() {
        DaggerFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().injectTpmsRegister(this);
    }

    public void enterDiagnose(final Activity activity, final String gunSerial) {
        if (ApplicationConfig.isTpms) {
            SyteVexManager.getInstance(activity).openSyteVexDiagnosis(activity);
            return;
        }
        if (TextUtils.isEmpty(gunSerial)) {
            openRegister(activity);
            return;
        }
        repository.getTpmsSnList()
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<BaseResult<List<DeviceListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<DeviceListBean>> data) {
                        if (isBound(data.getData(), gunSerial)) {
                            SyteVexManager.getInstance(activity).openSyteVexDiagnosis(activity);
                        } else {
                            PreferenceHelper.getInstance(activity).putString("SyteVexSerialNo", "");
                            openRegister(activity);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        SyteVexManager.getInstance(activity).openSyteVexDiagnosis(activity);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        SyteVexManager.getInstance(activity).openSyteVexDiagnosis(activity);
                    }
                });
    }

    static boolean isBound(List<DeviceListBean> guns, String gunSerial) {
        if (guns == null) {
            return false;
        }
        for (DeviceListBean gun : guns) {
            if (gunSerial.equalsIgnoreCase(gun.getDevice_sn())) {
                return true;
            }
        }
        return false;
    }

    private static void openRegister(Activity activity) {
        activity.startActivity(new Intent(activity, SnTpmsRegisterActivity.class));
    }
}
