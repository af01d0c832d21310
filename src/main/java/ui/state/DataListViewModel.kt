/*
 * Exposes list results from a ListRepository that this model creates itself, along with a loading
 * flag that the screen sets.
 */
package ui.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.function.ActionCallback
import listing.ListItem
import listing.ListRepository
import common.Resource

class DataListViewModel : ViewModel() {

    private val repository = ListRepository()

    val resultLiveData: LiveData<Resource<ListItem>> = repository.observeResult()

    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Only a List gets passed on, so any other value, including null, is ignored and emptyCallback
     * never reaches the repository.
     */
    fun loadList(userId: Any?, emptyCallback: ActionCallback<Unit>) {
        (userId as? List<*>)?.let { ids ->
            repository.submitList(ids, emptyCallback)
        }
    }

    fun setLoading(loading: Boolean) {
        // Writes only on change, so a repeated value causes no extra notification, while the first
        // call always writes because the starting value is null.
        if (loadingLiveData.value != loading) {
            loadingLiveData.value = loading
        }
    }

}
