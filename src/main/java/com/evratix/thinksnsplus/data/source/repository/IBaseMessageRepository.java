package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import reactive.RxObservable;

public interface IBaseMessageRepository {

    /**
     * Takes the request URL string itself rather than a user id.
     */
    RxObservable<UserInfoBean> getUserInfo(String url);
}
