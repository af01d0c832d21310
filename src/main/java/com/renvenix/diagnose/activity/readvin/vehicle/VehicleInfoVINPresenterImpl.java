package com.renvenix.diagnose.activity.readvin.vehicle;

import android.util.Log;

import com.us.evtavo.R;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import io.reactivex.rxjava3.disposables.Disposable;

import observer.ApiObserver;
import presenter.BasePresenter2;

import javax.inject.Inject;

/**
 * The three requests report to the view in three ways. Success passes the server data. A reported
 * failure passes an object or string holding only the message. An exception passes null.
 */
public class VehicleInfoVINPresenterImpl extends BasePresenter2<VehicleInfoVINContract.View2>
        implements VehicleInfoVINContract.Presenter {


    @Inject
    public VehicleInfoVINPresenterImpl(VehicleInfoVINContract.View2 rootView) {
        super(rootView);
    }

    @Inject
    public BaseDynamicRepository repository;


    @Override
    public void checkOrder(String serialNo, String vin, String describe, String partno, String userId) {
        // The leading "1" is passed unchanged to the repository.
        repository.checkOrder("1",serialNo, vin, describe, partno, userId).doOnSubscribe(new io.reactivex.rxjava3.functions.Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Throwable {
                // Only checkOrder shows a loading snack. On success it is dismissed; on an error,
                // the error snack replaces it.
                mRootView.showSnackLoadingMessage(mContext.getString(R.string.interface_getting));
            }
        }).subscribe(new ApiObserver<MessageResponse>() {
            @Override
            public void onSuccess(MessageResponse data) {
                mRootView.dismissSnackBar();
                Log.e("rroe", "data=" + data.toString());
                mRootView.onVinStatusLoaded(data);
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                mRootView.showSnackErrorMessage(mContext.getString(R.string.interface_getting_failed));
                Log.e("rroe", "throwable=" + throwable.getMessage());
                mRootView.onVinStatusLoaded(null);
            }

            @Override
            public void onFailure(String message, int code) {
                super.onFailure(message, code);
                mRootView.showSnackErrorMessage(message);
                Log.e("rroe", "message=" + message + " ,code=" + code);
                // A new response holding just the message lets the view tell a failure apart from
                // an exception, which passes null.
                MessageResponse response = new MessageResponse() ;
                response.setMessage(message);
                mRootView.onVinStatusLoaded(response);
            }

            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                super.onSubscribe(d);
                // Registers the subscription with the presenter, the same way in all three
                // requests.
                addSubscrebe(d);
            }
        });
    }

    @Override
    public void makeOrder(String serialNo, String vin, String describe, String partno, String buyNumber, String userId) {
        // The "1" between buyNumber and userId is passed unchanged to the repository.
        repository.makeSaleOrder(serialNo, vin, describe, partno,buyNumber, "1", userId).subscribe(new ApiObserver<MessageBean>() {
            @Override
            public void onSuccess(MessageBean data) {
                Log.e("rroe", "data=" + data.toString());
                mRootView.onRefreshVin(data.getMessage());
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                Log.e("rroe", "throwable=" + throwable.getMessage());
                mRootView.onRefreshVin(null);
            }

            @Override
            public void onFailure(String message, int code) {
                super.onFailure(message, code);
                Log.e("rroe", "message=" + message + " ,code=" + code);
                // Passes the failure message on the same callback that success uses, so the view
                // cannot tell them apart by type.
                mRootView.onRefreshVin(message);
            }

            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }
        });
    }

    @Override
    public void ifBuyDevice(String vin, String partno, String userId) {
        repository.ifBuyDevice(vin,partno,userId).subscribe(new ApiObserver<IfBuyBean>() {
            @Override
            public void onSuccess(IfBuyBean data) {
                Log.e("rroe", "data=" + data.toString());
                mRootView.onIfBuyResult(data);
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                Log.e("rroe", "throwable=" + throwable.getMessage());
                mRootView.onIfBuyResult(null);
            }

            @Override
            public void onFailure(String message, int code) {
                super.onFailure(message, code);
                Log.e("rroe", "message=" + message + " ,code=" + code);
                // As in checkOrder, a failure yields a bean holding only the message, while an
                // exception yields null.
                IfBuyBean bean = new IfBuyBean();
                bean.setMessage(message);
                mRootView.onIfBuyResult(bean);
            }

            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }
        });
    }
}
