/*
 * MVP contract for product search. The presenter holds search history, runs searches, loads the
 * device list and reports the just-soft mode. The view shows the history tags, an empty message,
 * or results split into car icons, products and devices.
 */
package com.evratix.thinksnsplus.modules.home.productsearch;

import com.renvenix.data.beans.AdBean;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.evratix.baseproject.base.IBaseTouristPresenter;
import com.evratix.common.mvp.i.IBaseView;

import java.util.List;

public interface ProductSearchContract {

    interface Presenter extends IBaseTouristPresenter {

        /**
         * @return 获取搜索历史
         */
        List<String> getSearchHistory();

        void clearSearchHistory();

        List<String> loadSearchHistory();

        void search(String key);

        void getDeviceList();

        boolean isJustSoft();
    }

    interface View extends IBaseView<Presenter> {
        void showSearchContent(List<CarIcon> carIcons, List<CarIcon> mProductResult, List<AdBean.Product> mDeviceResult);

        void showSearchHistory();

        void showSearchEmpty();

    }
}
