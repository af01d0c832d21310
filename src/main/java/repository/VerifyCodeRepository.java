package repository;

import com.evratix.thinksnsplus.data.source.remote.RegisterClient;

import app.di.remote.ApiClients;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The verification codes of the sign-up: a code e-mailed to an address that has no account yet. */
public class VerifyCodeRepository {
    private final RegisterClient mRegisterClient;

    public VerifyCodeRepository(ApiClients serviceManager) {
        this.mRegisterClient = serviceManager.getRegisterClient();
    }

    public Observable<Object> getNonMemberVerifyCodeByEmail(String email) {
        return mRegisterClient.getNonMemberVerifyCodeByEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
