/*
 * Drives the product search screen: it keeps a per-user search history, can preload an ad product
 * list, and matches a search key against names by finding each key character, in order, in the
 * lowercased name. search records the key, then takes one of two paths chosen by justSoft:
 * searchLocal searches products, cloud icons and local icons, and searchPurchasedIcons searches
 * local icons only. matchAndRecordIndex shares the remainingText and inputIndex fields with its
 * calling loop, so each loop resets both before testing an item. Matched items carry their
 * recorded offsets for highlighting and are handed to the view through showSearchContent.
 */
package com.evratix.thinksnsplus.modules.home.productsearch;

import android.text.TextUtils;
import android.util.Log;

import com.renvenix.data.beans.AdBean;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;

import app.carlist.CarIconManager;
import app.diag.CarSoftManager;
import app.network3.DataRepository;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProductSearchPresenter extends BasePresenter2<ProductSearchContract.View> implements ProductSearchContract.Presenter {

    @Inject
    public DataRepository productRepository;
    /**
     * getDeviceList fills this only when its request succeeds, and searchLocal reads it. It stays
     * empty in justSoft mode or before the load finishes, so there are no product matches then.
     */
    public List<AdBean.Product> products = new ArrayList<>();
    public CarSoftManager carIconManager;
    public String serialNo, userId;
    public List<String> searchHistory = new ArrayList<>();
    public boolean justSoft;
    /**
     * Scratch state for matchAndRecordIndex. remainingText is the part of the name still to
     * search. inputIndex collects one offset per matched key character, each relative to the text
     * it was found in, as a comma-terminated string.
     */
    public String remainingText = "";
    public String inputIndex = "";

    public ProductSearchPresenter(ProductSearchContract.View mRootView, boolean justSoft) {
        super(mRootView);
        // Injection runs first so productRepository is set before getDeviceList uses it. serialNo
        // keys the icon queries and userId keys the history storage; both are read once here.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        carIconManager = CarSoftManager.getInstance();
        serialNo = PreferenceHelper.getInstance(mContext).getString("serialNo");
        userId = PreferenceHelper.getInstance(mContext).getString("user_id");
        this.justSoft = justSoft;
    }

    @Override
    public void clearSearchHistory() {
        // Storing null under the per-user key makes the next loadSearchHistory fall back to an
        // empty list.
        SharePreferenceUtils.saveObject(mContext, "product_search_history" + userId, null);
        searchHistory.clear();
    }

    @Override
    public void getDeviceList() {
        // In justSoft mode only local icons are searched, so no product list is fetched and no
        // loading indicator appears.
        if (justSoft) {
            return;
        }
        mRootView.showCenterLoading("");
        AdAndProductHelper.INSTANCE.getProductList(productRepository, new AdAndProductHelper.ProductListener() {

            @Override
            public void onFail(@NotNull String msg, int code) {
                // On failure products keeps the list it already held, which is empty on the first
                // load.
                mRootView.hideCenterLoading();
            }

            @Override
            public void onSuccess(@Nullable List<? extends AdBean.Product> list) {
                products = (List<AdBean.Product>) list;
                mRootView.hideCenterLoading();
            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }
        });
    }

    @Override
    public List<String> getSearchHistory() {
        return searchHistory;
    }

    @Override
    public boolean isJustSoft() {
        return justSoft;
    }

    @Override
    public List<String> loadSearchHistory() {
        // Replaces the in-memory list with the stored one. When nothing is stored, or the entry
        // was cleared, it uses a fresh empty list so search can always add to it.
        searchHistory = (List) SharePreferenceUtils.getObject(mContext, "product_search_history" + userId);
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        return searchHistory;
    }

    /**
     * Tests one key character against text. On a hit it appends the offset to inputIndex and moves
     * remainingText to just past the hit, so the next character must occur later in the name.
     * Example: name "audi a4" with key "aa". The first call finds 'a' at 0, giving "0," and
     * remainingText "udi a4". The second call finds 'a' at 4 there, giving "0,4,". Only
     * parentheses are escaped; other characters go to Pattern.compile unchanged, and a compile
     * failure is caught and counts as no match.
     */
    public final boolean matchAndRecordIndex(String target, String text, String s) {
        boolean isMatch = false;
        //将遍历的字符串转换为正则字符串
        target = target.replace("(", "\\(");
        target = target.replace(")", "\\)");
        try {
            //对字符串进行正则判定
            Pattern pattern = Pattern.compile(target);
            Matcher matcher = pattern.matcher(text);
            // The loop returns on its first find, so only the earliest occurrence is recorded.
            while (matcher.find()) {
                isMatch = true;
                // 返回当前匹配的初始索引
                inputIndex += matcher.start() + ",";
                //获取第一个匹配的locus,截取再次遍历
                remainingText = text.substring(matcher.start() + 1);
                Log.e("xiong---nameEn", s + "");
                Log.e("xiong---index", inputIndex + "");
                return isMatch;
            }

            //结束正则判定
            return isMatch;
        } catch (Exception e) {
            e.printStackTrace();
            return isMatch;
        }
    }

    public final void searchLocal(String searchKey) {
        List<AdBean.Product> productList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(products)) {
            // The labelled continue drops a product as soon as one key character has no later
            // match. Only products that match every character get their offsets and join
            // productList.
            flag_advert:
            for (AdBean.Product product : products) {
                remainingText = product.getName().toLowerCase();
                inputIndex = "";
                for (int i = 0; i < searchKey.length(); i++) {
                    String target = String.valueOf(searchKey.charAt(i)).toLowerCase();
                    if (!matchAndRecordIndex(target, remainingText, product.getName().toLowerCase())) {
                        continue flag_advert;
                    }
                }
                product.setInputIndex(inputIndex);
                productList.add(product);
            }
        }
        // Cloud icons are matched on getCloudSoftName, the same name CarIconResetAdapter
        // highlights with these offsets.
        List<CarIcon> cloudIcons = carIconManager.getIconsByKey(serialNo);
        List<CarIcon> cloudSerial = new ArrayList<>();
        if (!CollectionUtils.isEmpty(cloudIcons)) {
            flag1:
            for (CarIcon car : cloudIcons) {
                remainingText = car.getCloudSoftName().toLowerCase();
                inputIndex = "";
                for (int i = 0; i < searchKey.length(); i++) {
                    String target = String.valueOf(searchKey.charAt(i)).toLowerCase();
                    if (!matchAndRecordIndex(target, remainingText, car.getCloudSoftName().toLowerCase())) {
                        continue flag1;
                    }
                }
                car.setInputIndex(inputIndex);
                cloudSerial.add(car);
            }
        }
        // carList starts with marker rows told apart by itmeType. The type 1 row stands for the
        // cloud section and is named "empty" when cloudSerial has no match. The type 2 row stands
        // for the product section; it is added only when diagnosis is on and isShowDiag holds, and
        // is named "empty" when productList has no match.
        List<CarIcon> carList = new ArrayList<>();
        CarIcon carIcon = new CarIcon();
        carIcon.itmeType = 1;

        if (cloudSerial.isEmpty()) {
            carIcon.setName("empty");
        }
        carList.add(carIcon);
        if (ApplicationConfig.isDiag() && isShowDiag()) {
            CarIcon carIcon12 = new CarIcon();
            carIcon12.itmeType = 2;
            if (productList.isEmpty()) {
                carIcon12.setName("empty");
            }
            carList.add(carIcon12);
        }
        List<CarIcon> localSerial = CarIconManager.getInstance(BaseApplication.getContext()).queryIconsByType(serialNo, 1);
        List<CarIcon> searchResultList = new ArrayList<>();
        if (localSerial != null && localSerial.size() > 0) {
            flag:
            for (CarIcon item : localSerial) {
                remainingText = item.getName().toLowerCase();
                inputIndex = "";
                for (int i = 0; i < searchKey.length(); i++) {
                    String target = String.valueOf(searchKey.charAt(i)).toLowerCase();
                    if (!matchAndRecordIndex(target, remainingText, item.getName().toLowerCase())) {
                        continue flag;
                    }
                }
                searchResultList.add(item);
                item.setInputIndex(inputIndex);
            }
            // Sorts local matches by getHotModel, highest first. For values 5 and 2, compare
            // returns 2 - 5 = -3, so 5 comes first.
            Collections.sort(searchResultList, new Comparator<CarIcon>() {
                @Override
                public int compare(CarIcon o1, CarIcon o2) {
                    return o2.getHotModel() - o1.getHotModel();
                }
            });
        }
        // When no source matches, the view gets a null carList instead of the marker rows.
        if (searchResultList.isEmpty() && productList.isEmpty() && cloudSerial.isEmpty()) {
            mRootView.showSearchContent(null, cloudSerial, productList);
            return;
        }
        //构建封装数据集合对象
        if (searchResultList.isEmpty()) {
            CarIcon carIcon1 = new CarIcon();
            carIcon1.itmeType = 0;
            carIcon1.setName("empty");
            carList.add(carIcon1);
        } else {
            carList.addAll(searchResultList);
        }
        mRootView.showSearchContent(carList, cloudSerial, productList);
    }

    @Override
    public void search(String searchKey) {
        // An empty or null key is ignored. Without this check the matching loops would accept
        // every item, because their inner loop would never run.
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        // History keeps keys in upper case, newest first. A repeated key is neither moved nor
        // saved again. The list is cut to its 7 newest entries before it is stored under the
        // per-user key.
        if (!searchHistory.contains(searchKey.toUpperCase())) {
            searchHistory.add(0, searchKey.toUpperCase());
            if (searchHistory.size() > 7) {
                searchHistory = new ArrayList<>(searchHistory.subList(0, 7));
            }
            SharePreferenceUtils.saveObject(mContext, "product_search_history" + userId, searchHistory);
        }
        if (justSoft) {
            searchPurchasedIcons(searchKey);
        } else {
            searchLocal(searchKey);
        }
    }

    /**
     * Searches all local icons and shows the matches sorted by hot model, with empty cloud and
     * product lists. An item joins the results when its last key character matches, and the
     * labelled break stops at the first miss.
     */
    public final void searchPurchasedIcons(String searchKey) {
        List<CarIcon> localSerial = CarIconManager.getInstance(BaseApplication.getContext()).queryAllIcons(serialNo);
        List<CarIcon> searchResultList = new ArrayList<>();
        if (localSerial != null && localSerial.size() > 0) {
            for (Iterator<CarIcon> iterator = localSerial.iterator(); iterator.hasNext(); ) {
                CarIcon item = iterator.next();
                remainingText = item.getName().toLowerCase();
                inputIndex = "";

                flag:
                for (int i = 0; i < searchKey.length(); i++) {
                    String target = String.valueOf(searchKey.charAt(i)).toLowerCase();
                    if (!matchAndRecordIndex(target, remainingText, item.getName().toLowerCase())) {
                        // 不满足条件，继续外层 for 循环
                        break flag;
                    }
                    if (i == searchKey.length() - 1) {
                        searchResultList.add(item);
                        item.setInputIndex(inputIndex);
                    }
                }
                if (!TextUtils.equals(item.getIsPurchased(), "1")) {
                    iterator.remove();
                }
            }
            Collections.sort(searchResultList, new Comparator<CarIcon>() {
                @Override
                public int compare(CarIcon o1, CarIcon o2) {
                    return o2.getHotModel() - o1.getHotModel();
                }
            });
        }
        // When nothing matches, all three lists are passed as null.
        if (searchResultList.isEmpty()) {
            mRootView.showSearchContent(null, null, null);
            return;
        }
        int size = searchResultList.size();
        mRootView.showSearchContent(searchResultList, new ArrayList<>(), new ArrayList<>());
    }

    /**
     * Diagnosis entries are shown unless the Ediag configuration is on or the device name is
     * ScanMate.
     */
    public boolean isShowDiag() {
        return !ApplicationConfig.isEdiag() && !DeviceTypeUtils.getDeviceName().equals("ScanMate");
    }

}
