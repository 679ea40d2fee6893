package bus

/** The app's event bus, under the name the sign-up screen imports. */
typealias AppEventBus = events.AppEventBus
