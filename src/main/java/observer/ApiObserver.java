package observer;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Observer for API calls: a value goes to onSuccess; an HTTP error status to onFailure with the
 * server's message and code; any other error (no network, bad answer) to onException.
 */
public abstract class ApiObserver<T> implements Observer<T> {

    public Disposable disposable;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(@NonNull T t) {
        onSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            onFailure(he.message(), he.code());
        } else {
            onException(e);
        }
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T data) {
    }

    public void onFailure(String message, int code) {
    }

    public void onException(Throwable throwable) {
    }
}
