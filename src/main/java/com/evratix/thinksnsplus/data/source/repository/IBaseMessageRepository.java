/*
 * Declares one lookup that fetches a UserInfoBean from a given URL as an Observable.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import io.reactivex.rxjava3.core.Observable;

public interface IBaseMessageRepository {

    Observable<UserInfoBean> getUserInfo(String url);
}
