package messagebus

/** The app's event bus under the name the saved videos' search screen uses (de.greenrobot's default bus). */
typealias MessageBus = de.greenrobot.event.EventBus
