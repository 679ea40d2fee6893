package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Mirrors this LiveData, but hands each new value to its observer once only, so a screen that
 * comes back does not act on the last value again.
 */
fun <T> LiveData<T>.toSingleEvent(): LiveData<T> {
    val result = object : MediatorLiveData<T>() {
        private val pending = AtomicBoolean(false)

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
        }

        override fun setValue(value: T?) {
            pending.set(true)
            super.setValue(value)
        }
    }
    result.addSource(this) { result.value = it }
    return result
}
