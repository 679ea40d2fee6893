package app.ui.ext

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * SingleLiveData extends MutableLiveData<T> and delivers each newly set value to its observers only once.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    /**
     * One wrapper per owner. Observers under the same owner share its pending flag, and all
     * observeForever observers share the ProcessLifecycleOwner entry.
     */
    private val observerWrappers: MutableMap<LifecycleOwner, ObserverWrapper> = ConcurrentHashMap()

    /**
     * Adds an [observer] to cache list only once.
     *
     * @param [owner] The LifecycleOwner that controls the observer.
     * @param [observer] The observer that will receive the events.
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A later observer for a known owner only joins the existing wrapper, so it receives
        // values only while that first registration is active.
        var wrapper = observerWrappers[owner]
        if (wrapper == null) {
            wrapper = ObserverWrapper(observer)
            super.observe(owner, wrapper)
            observerWrappers[owner] = wrapper
        } else {
            wrapper.addObserver(observer)
        }
    }

    /**
     * Adds an [observer] to cache list only once.
     *
     * @param [observer] The observer that will receive the events.
     */
    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        // ProcessLifecycleOwner serves only as the map key here. The wrapper is still registered
        // forever.
        val owner = ProcessLifecycleOwner.get()
        var wrapper = observerWrappers[owner]
        if (wrapper == null) {
            wrapper = ObserverWrapper(observer)
            super.observeForever(wrapper)
            observerWrappers[owner] = wrapper
        } else {
            wrapper.addObserver(observer)
        }
    }

    /**
     * Every wrapper is flagged before the value is queued. Each wrapper's next onChanged then
     * delivers it once.
     */
    override fun postValue(value: T?) {
        observerWrappers.forEach {
            it.value.markPending()
        }
        super.postValue(value)
    }

    /**
     * Removes the given observer from the observers cache list.
     *
     * @param [observer] The Observer to receive events.
     */
    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // LiveData knows only the wrappers, so the observer leaves through the wrapper sets. A
        // wrapper left empty stays subscribed.
        observerWrappers.forEach {
            it.value.removeObserver(observer)
        }
        super.removeObserver(observer)
    }

    /**
     * removes all the observers that are tied to the given [owner].
     *
     * @param [owner] The [LifecycleOwner] scope for the observers to be removed.
     */
    @MainThread
    override fun removeObservers(owner: LifecycleOwner) {
        // A later observe with this owner starts a fresh wrapper.
        observerWrappers.remove(owner)
        super.removeObservers(owner)
    }

    @MainThread
    override fun setValue(value: T?) {
        observerWrappers.forEach {
            it.value.markPending()
        }
        super.setValue(value)
    }

    /** Sets an empty value, for events that carry none. */
    @MainThread
    fun call() {
        value = null
    }

    /**
     * ObserverWrapper wraps the observers so that each pending value reaches them only once.
     */
    inner class ObserverWrapper(
        observer: Observer<in T>
    ) : Observer<T> {

        private val observers = mutableSetOf<Observer<in T>>()
        private val pending = AtomicBoolean(false)

        init {
            observers.add(observer)
        }

        fun addObserver(observer: Observer<in T>) = observers.add(observer)
        fun removeObserver(observer: Observer<in T>) = observers.remove(observer)
        fun markPending() = pending.set(true)

        /**
         * A new wrapper starts not pending, so it never receives a value set before it subscribed.
         * Once the flag is cleared, reactivation replays nothing.
         */
        override fun onChanged(t: T) {
            if (pending.compareAndSet(true, false)) {
                observers.forEach {
                    it.onChanged(t)
                }
            }
        }

    }

}
