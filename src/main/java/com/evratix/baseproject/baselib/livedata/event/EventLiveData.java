package com.evratix.baseproject.baselib.livedata.event;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * LiveData for one-off events (a message to show, a screen to open): an observer gets only the
 * values set after it started observing, never one that was set before (no replay on rotation or
 * when a new screen subscribes).
 */
public class EventLiveData<T> extends MutableLiveData<T> {
    private final AtomicInteger currentVersion = new AtomicInteger(-1);
    private final Map<Observer<? super T>, Observer<T>> foreverWrappers = new HashMap<>();

    public EventLiveData() {
    }

    public EventLiveData(T value) {
        super(value);
        currentVersion.incrementAndGet();
    }

    public void observeInActivity(@NonNull LifecycleOwner activity, @NonNull Observer<? super T> observer) {
        super.observe(activity, wrap(observer));
    }

    public void observeInFragment(@NonNull Fragment fragment, @NonNull Observer<? super T> observer) {
        super.observe(fragment.getViewLifecycleOwner(), wrap(observer));
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = wrap(observer);
        foreverWrappers.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = foreverWrappers.remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        final int versionAtStart = currentVersion.get();
        return value -> {
            if (currentVersion.get() > versionAtStart) {
                observer.onChanged(value);
            }
        };
    }

    @Override
    public void setValue(T value) {
        currentVersion.incrementAndGet();
        super.setValue(value);
    }
}
