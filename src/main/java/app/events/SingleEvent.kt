package app.events

/**
 * The same one-shot wrapper as Event2, under the name the payment screens use.
 */
typealias SingleEvent<T> = Event2<T>
