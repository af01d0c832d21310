package com.evratix.thinksnsplus.data.source.repository.i;

import android.content.Context;

import com.evratix.common.base.BaseJsonV2;
import com.evratix.thinksnsplus.data.beans.AllAdverListBean;
import com.evratix.thinksnsplus.data.beans.CarInfoBean;
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.beans.UpdateInfoBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * What every screen may ask of the common repository: adverts, the app update, the cache size and
 * its cleaning, and the reset functions of a car.
 */
public interface ICommonRepository {

    Observable<List<RealAdvertListBean>> getRealAdverts(long adId);

    Observable<List<RealAdvertListBean>> getAllRealAdverts(List<Object> adIds);

    Observable<UpdateInfoBean> checkUpdate();

    Observable<Boolean> cleanCache();

    Observable<String> getDirCacheSize(Context application);

    Observable<String> getDirCacheSize();

    Observable<List<AllAdverListBean>> getLaunchAdverts();

    Observable<BaseJsonV2<ArrayList<CarInfoBean>>> getResetInfo(String user_id, String types, String car_brand,
                                                                Integer country_id);
}
