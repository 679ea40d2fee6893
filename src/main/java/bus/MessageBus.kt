package bus

/**
 * The app's event bus under the name the chat screens use: subscribers' onEventMainThread methods
 * hear what is posted to de.greenrobot's default bus (the report dialog posts there).
 */
typealias MessageBus = de.greenrobot.event.EventBus
