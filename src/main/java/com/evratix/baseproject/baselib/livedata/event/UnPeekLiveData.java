package com.evratix.baseproject.baselib.livedata.event;

/**
 * LiveData whose observers get only the values set after they subscribed; it is an EventLiveData.
 */
public class UnPeekLiveData<T> extends EventLiveData<T> {
}
