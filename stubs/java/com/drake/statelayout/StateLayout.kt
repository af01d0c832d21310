/*
 * Stand-in for StateLayout (com.github.liangjingkanji:StateLayout, not fetchable here; Kotlin like
 * the library): a container showing one state view (loading, empty, error or content) at a time,
 * swapped through its StateChangedHandler.
 */
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

interface StateChangedHandler {
    /** Takes the view of the state being left out of the container. */
    fun onRemove(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (container == state.parent) container.removeView(state)
    }

    /** Puts the view of the state being entered into the container. */
    fun onAdd(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (state.parent == null) container.addView(state)
    }

    companion object DEFAULT : StateChangedHandler
}

class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val views = mutableMapOf<Status, View>()

    var status: Status = Status.CONTENT
        private set

    var stateChangedHandler: StateChangedHandler = StateChangedHandler

    /** The view shown for status. */
    fun setStateView(status: Status, view: View) {
        views[status] = view
    }

    /** Shows the view set for status in place of the current one. */
    fun showState(status: Status, tag: Any? = null) {
        val old = views[this.status]
        this.status = status
        val view = views[status]
        if (old != null && old != view) stateChangedHandler.onRemove(this, old, status, tag)
        if (view != null) stateChangedHandler.onAdd(this, view, status, tag)
    }
}
