/*
 * Adds bindToLifecycle and bindUntilEvent extensions to each RxJava 3 stream type, so a stream can
 * be tied to an androidx LifecycleOwner through RxLifecycle. Each call builds a lifecycle provider
 * from the owner and applies its transformer with compose. bindToLifecycle ends the stream at the
 * event matching the one current at subscription, such as ON_STOP after ON_START. bindUntilEvent
 * ends it at the event passed in.
 */
package rxlifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

fun Completable.bindToLifecycle(owner: LifecycleOwner): Completable{
    // Completable has no element type to infer, so the transformer's type argument is given
    // explicitly. The generic overloads infer T from the receiver.
    return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle<Completable>())
}

fun <T : Any> Flowable<T>.bindToLifecycle(owner: LifecycleOwner): Flowable<T>{
    return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle())
}

fun <T : Any> Maybe<T>.bindToLifecycle(owner: LifecycleOwner): Maybe<T>{
    return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle())
}

fun <T : Any> Observable<T>.bindToLifecycle(owner: LifecycleOwner): Observable<T>{
    return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle())
}

fun <T : Any> Single<T>.bindToLifecycle(owner: LifecycleOwner): Single<T>{
    return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle())
}

/**
 * The returned Completable ends when the owner's lifecycle emits the given event, whatever state
 * it was in at subscription.
 */
fun Completable.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event):
        Completable{
    return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<Completable>(event))
}

fun <T : Any> Flowable<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event):
        Flowable<T>{
    return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(event))
}

fun <T : Any> Maybe<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event):
        Maybe<T>{
    return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(event))
}

fun <T : Any> Observable<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event):
        Observable<T>{
    return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(event))
}

fun <T : Any> Single<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event): Single<T>{
    return this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(event))
}
