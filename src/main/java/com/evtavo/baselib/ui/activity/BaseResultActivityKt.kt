/*
 * Adds a lifecycle-scoped click debounce that gates a one-value flow with a flag.
 */
package com.evtavo.baselib.ui.activity

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

// Runs block on click, ignoring further clicks for 500 ms after each accepted one.
fun LifecycleOwner.setDebouncedClick(view: View, block: () -> Unit) {
    // One flag is shared by every click on this view; lifecycleScope runs on the main thread, so
    // clicks see it in order.
    var click = false
    view.setOnClickListener {
        lifecycleScope.launch {
            flow {
                emit("")
            }.filter {
                !click
            }.collect {
                // Set before block runs, so clicks during block or the delay are filtered out.
                click = true
                block.invoke()
                delay(500)
                click = false
            }
        }

    }
}
