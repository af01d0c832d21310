/*
 * Sends one-off commands, each a name with an optional payload, to whatever observes actions, and
 * the three helpers all go through postAction.
 */
package ui.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.Identifiable

class ActionViewModel : ViewModel() {

    private val actionEvents = MutableLiveData<Pair<String, Any?>>()

    val actions: LiveData<Pair<String, Any?>> = actionEvents

    fun removeItems(item: List<Identifiable>) {
        postAction("removeItems", item)
    }

    fun setCurrentItem(item: Int) {
        postAction("setCurrentItem", item)
    }

    fun dismiss() {
        postAction("dismiss", null)
    }

    fun postAction(action: String, payload: Any?) {
        // Setting the pair and then null straight away delivers the command to active observers
        // and leaves null stored, so late observers get no replay. Observers must skip null, and
        // because setValue is used, calls must run on the main thread.
        actionEvents.value = action to payload
        actionEvents.value = null
    }

}
