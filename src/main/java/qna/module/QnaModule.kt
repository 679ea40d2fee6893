/*
 * Holds the Application passed to init and a process-wide channel that screens such as QnaFragment
 * use to send navigation requests as Triples. emitTriple launches a coroutine on the main
 * dispatcher that sends onto the channel.
 */
package qna.module

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object QnaModule {

    private val tag = "QnaModule"
    /**
     * A plain Channel() is a rendezvous channel, so each send suspends until a receiver takes the
     * value.
     */
    private var channel: Channel<Triple<Any, Any, Any>> = Channel()
    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    fun getChannel() = channel
    fun init(tbApplication: Application) {
            application = tbApplication
    }

    fun emitTriple(triple: Triple<Any, Any, Any>) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            getChannel().send(triple)
        }
    }

    /**
     * Carried as the third element of an emitted Triple to name the destination.
     */
    enum class NavigationTarget {
        START_ZALTETIA_FRAGMENT, START_TESTS_AND_QUIZZES, START_YEAR_WISE_PAPER_ACTIVITY, START_PYP_TEST_WITH_TEST_ID

    }


}
