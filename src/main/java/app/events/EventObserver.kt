package app.events

/**
 * The same observer of one-shot events as UnhandledContentObserver, under the name the payment
 * screens use.
 */
typealias EventObserver<T> = UnhandledContentObserver<T>
