package repository;

import com.evratix.thinksnsplus.data.source.remote.PasswordClient;

import app.di.remote.ApiClients;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The password calls of the older (Rx) screens: the signed-in user's new password. */
public class PasswordRepository {
    private final PasswordClient mPasswordClient;

    public PasswordRepository(ApiClients serviceManager) {
        this.mPasswordClient = serviceManager.getPasswordClient();
    }

    public Observable<Object> changePasswordV2(String oldPassword, String password) {
        return mPasswordClient.changePasswordV2(oldPassword, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
