/*
 * Checks the black box purchase state on the server and passes the outcome to the view. checkOrder
 * subscribes to the repository's checkOrder call and registers the subscription through
 * addSubscrebe. It maps the three endings to showCheckResult: the response itself on success, null
 * on exception, and a new MessageResponse holding the failure message on failure.
 */
package app.di;

import android.util.Log;

import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import observer.ApiObserver;
import presenter.BasePresenter2;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

import androidx.annotation.NonNull;

public class BlackBoxPresenterImpl extends BasePresenter2<BlackBoxContract.BlackBoxView> implements BlackBoxContract.BlackBoxPresenter {

    @Inject
    public BaseDynamicRepository dynamicRepository;

    @Inject
    public BlackBoxPresenterImpl(BlackBoxContract.BlackBoxView rootView) {
        super(rootView);
    }

    @Override
    public void checkOrder(String userid,String sn,String paysn,String price,String paytype) {

        // The first argument is fixed at "2", and the other five pass through as given; the
        // fragment fills in only sn.
        dynamicRepository.checkOrder("2",userid,sn,paysn,price,paytype)
                .subscribe(new ApiObserver<MessageResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        addSubscrebe(d);
                    }

                    @Override
                    public void onSuccess(MessageResponse data) {
                        Log.e("weige","data="+data.toString());
                        mRootView.showCheckResult(data);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        Log.e("weige","throwable="+throwable.getMessage());
                        // Null makes the view do nothing, so an exception neither unlocks the
                        // feature nor prompts a purchase.
                        mRootView.showCheckResult(null);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        Log.e("weige","message="+message+" ,code="+code);
                        // The failure text becomes the message, so the view opens the purchase
                        // dialog unless that text is "1" or "1000".
                        MessageResponse messageResponse = new MessageResponse();
                        messageResponse.setMessage(message);
                        mRootView.showCheckResult(messageResponse);
                    }
                });

    }




}
