/*
 * Sends remote-diagnosis requests through the injected repository and turns each outcome into a
 * view update. Each of the four public methods makes one repository call and subscribes an
 * ApiObserver. That observer maps the success, failure and exception callbacks onto one view
 * method, and failures and exceptions are also logged. In onSubscribe, every Disposable is handed
 * to the base presenter's addSubscrebe. No scheduler is chosen here, so the callbacks run on
 * whatever thread the repository's observable emits on. The view comes in through the constructor
 * and the repository through field injection.
 */
package com.renvenix.diagnose.activity.remote.start;

import android.util.Log;

import com.us.evtavo.R;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.data.beans.RemoteCode;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import observer.ApiObserver;
import presenter.BasePresenter2;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import javax.inject.Inject;

public class RemoteStartPresenter extends BasePresenter2<RemoteStartContract.View2> implements RemoteStartContract.Presenter {

    /**
     * Dagger fills this field only after the constructor returns, so it is still null inside the
     * constructor and can only be used from the request methods.
     */
    @Inject
    public BaseDynamicRepository dynamicRepository;



    @Inject
    public RemoteStartPresenter(RemoteStartContract.View2 rootView) {
        super(rootView);
    }




    /**
     * Hands checkOrder a fixed "1" as its first argument, followed by this method's parameters in
     * their declared order.
     */
    @Override
    public void startRemoteSession(String vendor, String vin_key, String locale, String device_descriptor, String serial_no) {
          dynamicRepository.checkOrder( "1",  vendor,  vin_key,  locale,  device_descriptor,  serial_no)
                .subscribe(new ApiObserver<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse data) {
                        Log.e("RemoteStart", "data=" + data.toString());
                        mRootView.showMessage(data);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        Log.e("RemoteStart", "throwable=" + throwable.getMessage());
                        // An exception reaches the view as a null response, so showMessage must
                        // cope with null.
                        mRootView.showMessage((MessageResponse) null);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        Log.e("RemoteStart", "message="+ message+" ,code="+code);
                        // Unlike the exception path, a failure sends a new MessageResponse whose
                        // only value set here is the server message.
                        MessageResponse msg=new MessageResponse();
                        msg.setMessage(message);
                        mRootView.showMessage(msg);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        // Each observer in this class registers its Disposable this way, after the
                        // super call.
                        addSubscrebe(d);
                    }
                });
    }

    /**
     * Unlike the other request methods, this one takes vin_key before vendor. The values pass to
     * makeSaleOrder in the same order, with a fixed "1" inserted as the sixth argument, ahead of
     * random_code.
     */
    @Override
    public void startRemoteSessionWithKey(String vin_key, String vendor, String serial_no, String locale, String device_descriptor, String random_code) {
        dynamicRepository.makeSaleOrder(vin_key, vendor, serial_no, locale, device_descriptor, "1", random_code)
                .subscribe(new ApiObserver<MessageBean>() {
                    @Override
                    public void onSuccess(MessageBean data) {
                        Log.e("RemoteStart", "data=" + data.toString());
                        // All outcomes, success included, go to showError: success forwards the
                        // bean's message, failure forwards the server message, and an exception
                        // passes null.
                        mRootView.showError(data.getMessage());
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        Log.e("RemoteStart", "throwable=" + throwable.getMessage());
                        mRootView.showError(null);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        Log.e("RemoteStart", "message="+ message+" ,code="+code);
                        mRootView.showError(message);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        addSubscrebe(d);
                    }
                });
    }

    @Override
    public void connectRemote(String vendor, String vin_key, String locale, String device_descriptor, String serial_no) {
        // doOnSubscribe shows the loading snack message when the request is subscribed, before any
        // response arrives.
        dynamicRepository.getRemoteDiagnoseCode(vendor, vin_key, locale, device_descriptor, serial_no)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Throwable {
                        mRootView.showSnackLoadingMessage(mContext.getString(R.string.interface_getting));
                    }
                })
                .subscribe(new ApiObserver<RemoteCode>() {
                    @Override
                    public void onSuccess(RemoteCode data) {
                        mRootView.showSnackSuccessMessage(mContext.getString(R.string.interface_getting_succ));
                        Log.e("RemoteStart", "data=" + data);
                        // The remote code arrives as a string and is parsed as a decimal int, so
                        // "2" becomes showConnectionState(2). A value that is not numeric makes
                        // parseInt throw inside onSuccess.
                        mRootView.showConnectionState(Integer.parseInt(data.getRemote_code()));
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        mRootView.showSnackErrorMessage(mContext.getString(R.string.interface_getting_failed));
                        // The view gets -1 whenever no code could be fetched, both here and in
                        // onFailure.
                        mRootView.showConnectionState(-1);
                        Log.e("RemoteStart", "throwable=" + throwable.getMessage());
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // On failure the snack shows the server's own message rather than the
                        // localized failure string used for exceptions.
                        mRootView.showSnackErrorMessage(message);
                        Log.e("RemoteStart", "message="+ message+" ,code="+code);
                        mRootView.showConnectionState(-1);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        addSubscrebe(d);
                    }
                });
    }

    @Override
    public void ifBuyDevice(String vin, String vendor, String serial_no) {
        // Reports results the same way as startRemoteSession: the bean itself on success, null on
        // exception, and a new IfBuyBean holding only the message on failure.
        dynamicRepository.ifBuyDevice(vin, vendor, serial_no)
                .subscribe(new ApiObserver<IfBuyBean>() {
                    @Override
                    public void onSuccess(IfBuyBean data) {
                        Log.e("RemoteStart", "data=" + data.toString());
                        mRootView.showBuyStatus(data);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        Log.e("RemoteStart", "throwable=" + throwable.getMessage());
                        mRootView.showBuyStatus(null);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        Log.e("RemoteStart", "message="+ message+" ,code="+code);
                        IfBuyBean msg=new IfBuyBean();
                        msg.setMessage(message);
                        mRootView.showBuyStatus(msg);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        addSubscrebe(d);
                    }
                });
    }
}
