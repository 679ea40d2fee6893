/*
 * Holds process-wide state: an Application reference that init must set before anything reads it,
 * and a channel through which callers hand triples to whatever coroutine receives from it. Each
 * emitTriple call starts its own IO coroutine to do the send, so callers never suspend.
 * NavigationTarget lists named destination values.
 */
package app.testseries3

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object BaseTestSeriesModule {
    val TAG: String = "BaseTestSeriesModule"
    /**
     * Channel() with no capacity is a rendezvous channel, so each send waits until a receiver
     * takes the value; only this object can replace it.
     */
    var triples: Channel<Triple<Any, Any, Any>> = Channel()
        private set

    /**
     * Reading this before init runs throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    fun init(tbApplication: Application) {
        this.application = tbApplication
    }

    // Sends the triple to the channel from a background coroutine
    fun emitTriple(triple: Triple<Any, Any, Any>) {
        // Each call creates a fresh scope whose coroutine stays suspended until the triple is
        // received; separate calls send in whatever order their coroutines run.
        CoroutineScope(Dispatchers.IO).launch {
            triples.send(triple)
        }
    }

    enum class NavigationTarget {
        START_PASS_ACTIVITY,
        START_SEARCH_ACTIVITY,
        START_SCHOLARSHIP_DETAILS_ACTIVITY,
        START_TEST_SERIES_SECTION_ACTIVITY,
        START_COURSE_SELLING_ACTIVITY,
        START_COURSE_SELLING_KNOW_MORE_ACTIVITY,
        START_COURSE_SELLING_CLAIM_NOW_ACTIVITY,
        START_ADD_EXAMS_ACTIVITY,
        START_TEST_PROMOTION_ACTIVITY,
        START_ATTEMPTED_TEST_ACTIVITY,
        START_ATTEMPTED_TEST_FOR_SUPER_ACTIVITY,
        START_SUGGESTED_TEST_ACTIVITY,
        START_SECTION_TEST_VIEW_HOLDER,
        START_TEST_ANALYSIS_ACTIVITY,
        START_TEST_ATTEMPT_WITH_PARENT_ID_ACTIVITY,
        START_TEST_ATTEMPT_WITHOUT_PARENT_ID_ACTIVITY
    }
}
