/*
 * A MutableLiveData that hands each set value to observers once. setValue raises a pending flag,
 * and the wrapped observer delivers only if it can clear that flag. A value that LiveData replays
 * to a new or restarted observer is dropped, and with several observers only the first to run
 * receives it.
 */
package app.prefs

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        // Forward a value only once after it has been set
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag must be raised before super.setValue, because super notifies active observers
        // at once and they check the flag then.
        pending.set(true)
        super.setValue(value)
    }
}
