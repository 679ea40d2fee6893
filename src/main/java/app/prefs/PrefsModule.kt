package app.prefs

import kotlinx.coroutines.channels.Channel

/**
 * The preferences' messages to the app's start-up handlers: (context, value, action) triples.
 */
object PrefsModule {
    private val channel = Channel<Triple<Any?, Any?, Action>>()

    fun getChannel(): Channel<Triple<Any?, Any?, Action>> = channel

    enum class Action {
        CLEAR_SINGLETON_DATA_ON_LOGOUT
    }
}
