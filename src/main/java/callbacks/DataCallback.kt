package callbacks

/** A listener's data callback: the request callback's onSuccess form. */
typealias DataCallback<T> = app.network2.ResponseCallback<T>
