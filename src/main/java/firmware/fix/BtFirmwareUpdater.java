/*
 * Looks up the latest Bluetooth firmware for a product and reports the result over the default
 * EventBus. startUpgrade stores the product and package id, then runs request 10 through
 * RequestManager2. The request manager calls doInBackground to query the server, then onSuccess or
 * onFailure with the result. A found version becomes an X431PadDtoSoft that is appended to
 * softList and posted as event type 17; no result or a failure posts type 18. A shared instance
 * lives in a static field until release clears it.
 */
package firmware.fix;

import android.content.Context;

import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.upgrade.model.LatestBTFirwareResponse;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.baseproject.eventbus.CommonEvent;

import java.util.ArrayList;
import java.util.List;

import app.request.RequestListener;

import app.request.RequestManager2;

import app.renromex.net.CarIconDataSource;

import app.selnono.CarSoftListPresenter;

import locale.CountryCodes;

import locale.LocaleUtils;

import org.simple.eventbus.EventBus;

public class BtFirmwareUpdater implements RequestListener {
    public String otaType = "BLE_OTA";
    public CarIconDataSource firmwareApi;
    /**
     * Shared instance; release sets it back to null.
     */
    public static BtFirmwareUpdater instance;
    public RequestManager2 taskManager;
    public String tag = CarSoftListPresenter.class.getSimpleName();
    public Context context;
    public String languageCode;

    public List<X431PadDtoSoft> softList;

    public String productId;
    public String regionCode;

    public BtFirmwareUpdater(Context context) {
        this.context = context;
        softList = new ArrayList<X431PadDtoSoft>();
        initLocale();
    }

    /**
     * Chinese locales choose a code per region. Taiwan and Hong Kong get their own language code
     * with English as the region code; other Chinese regions use the mainland code for both. Every
     * other language uses its own server code, with English as the region code.
     */
    public final void initLocale() {
        this.taskManager = RequestManager2.getInstance(this.context);
        this.firmwareApi = new CarIconDataSource(context);
        // 设置区域和语言代码
        String language = LocaleUtils.getLanguage();
        if (language.equalsIgnoreCase("zh")) {
            String region = LocaleUtils.getCountry();
            if (region.equalsIgnoreCase("TW")) {
                this.languageCode = LocaleUtils.getServerCode(CountryCodes.ALT_TW);
                this.regionCode = LocaleUtils.getServerCode(CountryCodes.LANG_EN);
            } else if (region.equalsIgnoreCase("HK")) {
                this.languageCode = LocaleUtils.getServerCode(CountryCodes.ALT_HK);
                this.regionCode = LocaleUtils.getServerCode(CountryCodes.LANG_EN);
            } else {
                this.languageCode = LocaleUtils.getServerCode(CountryCodes.ALT_CN);
                this.regionCode = languageCode;
            }
        } else {
            this.languageCode = LocaleUtils.getServerCode(language);
            this.regionCode = LocaleUtils.getServerCode(CountryCodes.LANG_EN);
        }
    }

    /**
     * Every event is marked successful; the type tells a found result (17) from none (18), and
     * softList is attached as the data.
     */
    public final void postEvent(int eventType) {
        CommonEvent event = new CommonEvent();
        event.setEventType(eventType);
        event.setSuccessful(true);
        event.setData(this.softList);
        EventBus.getDefault().post(event);
    }

    public void release() {
        if (softList != null) {
            softList.clear();
        }
        instance = null;
    }

    /**
     * A synchronized method with an inner double check. The context from the first call is kept
     * for the whole life of the instance.
     */
    public static synchronized BtFirmwareUpdater getInstance(Context context) {
        if (instance == null) {
            synchronized (BtFirmwareUpdater.class) {
                if (instance == null) {
                    instance = new BtFirmwareUpdater(context);
                }
            }
        }
        return instance;
    }

    public void requestDownload(int id) {
        taskManager.execute(id, true, this);
    }

    public void startUpgrade(String productCode, String softPackageId) {
        this.productId = productCode;
        // The package id is stored in otaType; doInBackground sends it to the server and uses it
        // as the dto's package id, file name and soft name.
        this.otaType = softPackageId;
        requestDownload(10);
    }

    @Override
    public Object doInBackground(int id) throws HttpException {
        LatestBTFirwareResponse response = this.firmwareApi.getLatestBtFirmware(productId, languageCode, otaType);
        // Only a response that carries a max version produces a dto; the null returned otherwise
        // makes onSuccess post type 18.
        if (response != null && response.getAppSoftSoftMaxVersion() != null) {
            X431PadDtoSoft dto = new X431PadDtoSoft();
            dto.setSoftPackageID(otaType);
            dto.setFileName(otaType);
            dto.setSoftName(otaType);
            dto.setUrl("http://softcenter.example/public/downloadPublicSoftWs.action");
            dto.setType(4);
            dto.setMust(true);
            dto.setVersionNo(response.getAppSoftSoftMaxVersion().getVersionNo());
            dto.setVersionDetailId(response.getAppSoftSoftMaxVersion().getVersionDetailId());
            return dto;
        }
        return null;
    }

    @Override
    public void onSuccess(int id, Object result) {
        switch (id) {
            case 10:
                if (result != null) {
                    // 处理的数据
                    if (softList == null) {
                        softList = new ArrayList<>();
                    }
                    synchronized (softList) {
                        // Each success adds one entry, so repeated upgrades add up in softList
                        // until release clears it.
                        softList.add((X431PadDtoSoft) result);
                    }
                    postEvent(17);

                } else {
                    // 数据为空
                    postEvent(18);
                }
                break;
        }
    }

    @Override
    public void onFailure(int id, int state, Object result) {
        // Any failure, whatever its id, posts the same not-found event as an empty result.
        postEvent(18);
    }
}
