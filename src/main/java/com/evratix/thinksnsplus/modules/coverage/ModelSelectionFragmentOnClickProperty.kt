/*
 * Wraps a ModelSelectionHost as a bound, mutable property reference to its modelListBean, so
 * callers can read and write that property through generic get and set calls.
 */
package com.evratix.thinksnsplus.modules.coverage

import app.base.modules.coverage.selection.ModelSelectionHost
import com.evratix.thinksnsplus.data.beans.coverage.ModelListBean
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the host's modelListBean property.
 */
class ModelSelectionFragmentOnClickProperty(host: ModelSelectionHost)
    : MutablePropertyReference0Impl(host, ModelSelectionHost::class.java, "modelListBean", "getModelListBean()Lcom/evratix/thinksnsplus/data/beans/coverage/ModelListBean;", 0) {

    /**
     * Reads through the receiver given to the superclass constructor, which is the host passed in,
     * so the cast holds.
     */
    override fun get(): Any? {
        return (this.receiver as ModelSelectionHost).modelListBean
    }

    /**
     * The cast to nullable ModelListBean lets null clear the property; a value of any other type
     * throws ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as ModelSelectionHost).modelListBean = value as ModelListBean?
    }
}
