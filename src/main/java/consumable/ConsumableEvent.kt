package consumable

import app.events.Event2

/** An event whose content is handled once: the project's Event2 under the name its callers use. */
typealias ConsumableEvent<T> = Event2<T>
