package app.ui.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The live data helpers the screens call by name: a view model's mutable live data handed on as
 * read-only, and a source whose values reach the observer only once each.
 */
object LiveDataUtils {

    /** The same live data, seen as read-only. */
    fun <T> toLiveData(source: LiveData<T>): LiveData<T> = source

    /** Each value [source] takes, delivered once: not again when the observer comes back. */
    fun <T> asSingleEvent(source: LiveData<T>): LiveData<T> {
        val pending = AtomicBoolean(false)
        val output = object : MediatorLiveData<T>() {
            override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
                super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
            }
        }
        output.addSource(source) {
            pending.set(true)
            output.value = it
        }
        return output
    }
}
