package app.events

/**
 * The same one-shot wrapper as Event2, under the name most screens use.
 */
typealias Event<T> = Event2<T>
