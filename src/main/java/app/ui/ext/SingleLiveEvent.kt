package app.ui.ext

/**
 * The name most view models use for SingleLiveData: each value set is delivered once.
 */
typealias SingleLiveEvent<T> = SingleLiveData<T>
