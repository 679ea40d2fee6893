/*
 * Keeps an Application set by initialize and a channel of triples, each tagged with a
 * NavigationTarget. launch hands each triple to that channel. Because the channel has no buffer,
 * each coroutine that launch starts stays suspended until something receives from searchChannel.
 */
package app.search

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object SearchModule {

    val moduleName = "SearchModule"

    private var application: Application? = null

    /**
     * Channel() with no capacity is a rendezvous channel: send completes only when a receiver
     * takes the value. The private setter stops outside code from swapping the channel.
     */
    var searchChannel = Channel<Triple<Any, Any, NavigationTarget>>()
        private set

    fun initialize(tbApplication: Application) {
        application = tbApplication
    }

    // Sends from a separate coroutine so the caller never suspends on the channel
    fun launch(triple: Triple<Any, Any, NavigationTarget>) {
        // Each call builds its own scope on the main dispatcher, so each pending send is a
        // separate coroutine that no lifecycle cancels.
        CoroutineScope(Dispatchers.Main).launch {
            searchChannel.send(triple)
        }
    }


    /**
     * The third element of every triple sent through searchChannel is one of these values.
     */
    enum class NavigationTarget {
        START_EXAM_SCREEN_ACTIVITY,
        START_BLOG_POST_ACTIVITY,
        START_VIDEO_ACTIVITY,
        START_COURSE_SELLING_ACTIVITY,
        START_COURSE_ACTIVITY,
        START_SUPER_COURSE_ACTIVITY,
        START_EDUCATORS_ACTIVITY,
        START_PURCHASED_COURSE_ACTIVITY,
        START_COURSE_VIDEO_ACTIVITY,
        START_LIVE_COURSE_NOTES_ACTIVITY,
        START_TEST_ANALYSIS2_ACTIVITY,
        START_TEST_QUESTION_ACTIVITY,
        START_TEST_PROMOTION_ACTIVITY,
        START_TEST_ATTEMPT_ACTIVITY,
        START_LESSON_EXPLORE_ACTIVITY,
        START_COURSE_PRACTICE_ACTIVITY,
        START_ZALTETIA_FRAGMENT
    }
}
