package download3

// Creates the value on first request and releases the creator afterwards.
open class LazyValue<T : Any, A>(creator: (A) -> T) {
    @Volatile
    private var cachedValue: T? = null

    private var creator: ((A) -> T)? = creator

    /**
     * Only the first successful call's arg is used; later args are ignored once a value is cached.
     */
    fun getValue(arg: A): T = cachedValue ?: synchronized(this) {
        // The second check under the lock stops two racing callers from both invoking creator.
        cachedValue ?: creator!!.invoke(arg).also {
            cachedValue = it
            // Dropping creator after success lets whatever it captured be collected.
            creator = null
        }
    }
}
