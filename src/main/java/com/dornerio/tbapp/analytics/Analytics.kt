/*
 * Keeps an ordered set of registered providers and a set of paused ones, and routes every send
 * method to dispatch. Dispatch logs the event name and attributes once for each provider that is
 * registered and not paused. Screen methods first record the event's name as the current screen,
 * keeping the old one as the previous screen, then dispatch the event. Every method that changes
 * state is synchronized on the object.
 */
package com.dornerio.tbapp.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import events.TrackedEvent

/**
 * The app's single entry for analytics. Providers are registered when the application starts;
 * every event sent through any of the send methods goes to each registered provider that is
 * tracking. Screen events also set the current screen name, which later events read back.
 */
object Analytics {
    private const val TAG = "Analytics"

    enum class AnalyticsProvider { WEB_ENGAGE, FB, FIREBASE, MIX_PANEL, BRANCH }

    enum class EventName { EVENT_SIGN_IN, EVENT_SIGN_UP, EVENT_PURCHASED }

    /**
     * Insertion-ordered, so providers are logged in the order they were first registered;
     * registering one twice adds nothing.
     */
    private val registered = LinkedHashSet<AnalyticsProvider>()
    /**
     * Pausing and resuming change only this set, so a provider paused before it registers stays
     * paused once registered.
     */
    private val stopped = HashSet<AnalyticsProvider>()
    private var currentScreen = ""
    private var previousScreen = ""

    @JvmStatic
    @Synchronized
    fun register(provider: AnalyticsProvider, context: Context?) {
        registered.add(provider)
    }

    /** Registers a provider outside the application's start (the push service's new token). */
    @JvmStatic
    fun initialize(provider: AnalyticsProvider, context: Context?, packageManager: PackageManager?) =
        register(provider, context)

    /** Resumes delivery to a registered provider (after stopTracking). */
    @JvmStatic
    @Synchronized
    fun track(provider: AnalyticsProvider, context: Context?) {
        stopped.remove(provider)
    }

    @JvmStatic
    @Synchronized
    fun stopTracking(provider: AnalyticsProvider, context: Context?) {
        stopped.add(provider)
    }

    @JvmStatic
    @Synchronized
    fun dispatch(event: Any?, context: Context?) {
        // A null event sends nothing.
        if (event == null) return
        val name = eventName(event)
        // Only a TrackedEvent carries attributes; any other event is logged with an empty map.
        val attributes = (event as? TrackedEvent)?.attributes ?: emptyMap<String, Any?>()
        for (provider in registered) {
            if (provider in stopped) continue
            Log.d(TAG, "$provider <- $name $attributes")
        }
    }

    /**
     * The name comes from the first case that applies: a TrackedEvent's name, the text of a String
     * or other CharSequence, or else the class's simple name. For example, the plain string "Home"
     * yields Home.
     */
    private fun eventName(event: Any): String =
        (event as? TrackedEvent)?.eventName
            ?: (event as? CharSequence)?.toString()
            ?: event.javaClass.simpleName

    @JvmStatic
    @Synchronized
    fun setScreen(event: Any?, context: Context?) {
        if (event == null) return
        val name = eventName(event)
        // Reporting the same screen twice in a row leaves the previous screen unchanged; for
        // example, Home, Quiz, Quiz keeps Home as the previous screen.
        if (name != currentScreen) {
            previousScreen = currentScreen
            currentScreen = name
        }
        // A screen event is also sent as an ordinary event, after the screen names are updated.
        dispatch(event, context)
    }

    /**
     * All these names do the same dispatch, and only trackEvent lets the context be left out.
     * Calling track with an AnalyticsProvider picks the resume overload above instead, because
     * that parameter type is more specific.
     */
    @JvmStatic fun track(event: Any?, context: Context?) = dispatch(event, context)
    @JvmStatic @JvmOverloads fun trackEvent(event: Any?, context: Context? = null) = dispatch(event, context)
    @JvmStatic fun logEvent(event: Any?, context: Context?) = dispatch(event, context)
    @JvmStatic fun sendEvent(event: Any?, context: Context?) = dispatch(event, context)
    @JvmStatic fun postEvent(event: Any?, context: Context?) = dispatch(event, context)
    @JvmStatic fun send(event: Any?, context: Context?) = dispatch(event, context)
    @JvmStatic fun log(event: Any?, context: Context?) = dispatch(event, context)
    @JvmStatic fun sendAnalytics(event: Any?, context: Context?) = dispatch(event, context)
    @JvmStatic fun sendEventForActivity(event: Any?, context: Context?) = dispatch(event, context)
    @JvmStatic fun addEvent(event: Any?, context: Context?) = dispatch(event, context)
    @JvmStatic fun trackClevertapEvent(event: Any?, context: Context?) = dispatch(event, context)

    @JvmStatic fun trackScreen(event: Any?, context: Context?) = setScreen(event, context)
    @JvmStatic fun trackScreenView(event: Any?, context: Context?) = setScreen(event, context)
    @JvmStatic fun trackScreenEvent(event: Any?, context: Context?) = setScreen(event, context)
    @JvmStatic fun logScreen(event: Any?, context: Context?) = setScreen(event, context)
    @JvmStatic fun logScreenView(event: Any?, context: Context?) = setScreen(event, context)
    @JvmStatic fun logScreenEvent(event: Any?, context: Context?) = setScreen(event, context)
    @JvmStatic fun sendScreenEvent(event: Any?, context: Context?) = setScreen(event, context)

    /**
     * Empty until the first screen event.
     */
    @JvmStatic fun getCurrentScreenName(): String = currentScreen
    @JvmStatic fun getCurrentScreen(): String = currentScreen
    @JvmStatic fun currentScreenName(): String = currentScreen
    @JvmStatic fun getScreenName(): String = currentScreen
    @JvmStatic fun screenName(): String = currentScreen
    @JvmStatic fun getPreviousScreenName(): String = previousScreen
}
