/*
 * Lets an implementer serve as a data-binding Observable by sending callback registration and
 * notification to the PropertyChangeRegistry it supplies.
 */
package app.observable

import android.annotation.SuppressLint
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

interface ObservableObject: Observable {

    /**
     * This must return the same registry on each read, or callbacks added earlier are never
     * notified.
     */
    val callbacks: PropertyChangeRegistry

    @SuppressLint("RestrictedApi")
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    fun notifyChange() {
        // Field id 0 tells listeners that every property may have changed.
        callbacks.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }

    @SuppressLint("RestrictedApi")
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }
}
