/*
 * Float LiveData that starts at 0f and whose getValue asserts non-null, throwing if the stored
 * value is null.
 */
package com.evratix.baseproject.baselib.livedata

import androidx.lifecycle.MutableLiveData

class FloatLiveData(value:Float = 0f):MutableLiveData<Float>(value) {

    override fun getValue(): Float {
        return super.getValue()!!
    }
}
