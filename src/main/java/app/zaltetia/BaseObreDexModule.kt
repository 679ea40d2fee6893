/*
 * Keeps the Application reference for the module and a channel of untyped Triples. postEvent sends
 * a Triple into that channel for whatever code collects events. initialize must run before
 * application is read.
 */
package app.zaltetia

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object BaseObreDexModule {
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    val TAG = "BaseObreDexModule"

    /**
     * Channel() with no capacity is a rendezvous channel, so each send waits until a collector
     * receives it.
     */
    var events: Channel<Triple<Any, Any, Any>> = Channel()
        private set

    fun postEvent(triple: Triple<Any, Any, Any>) {
        // A new scope is made on each call, so postEvent returns at once while the send waits on
        // the main thread.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            events.send(triple)
        }
    }

    fun initialize(
        tbApplication: Application,
    ) {
        application = tbApplication
    }

    enum class NavigationTarget {
        STARTS_GOAL_STUDY_NOTES_ACTIVITY,
        START_GOAL_PRACTICE_ACTIVITY,
        START_EDUCATORS_ACTIVITY,
        START_COURSE_ACTIVITY,
        START_PROMOTED_VIDEO_ACTIVITY,
        START_GOAL_ALL_COURSES_ACTIVITY,
        START_DASHBOARD_ACTIVITY_CLEAR_TASK,
        START_ZALTETIA_FRAGMENT,
        NAVIGATE_VIA_DEEPLINK,
        START_GOAL_SELECTION_ACTIVITY,
    }
}
