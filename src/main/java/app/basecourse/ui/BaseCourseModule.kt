package app.basecourse.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import navigation.NavigationArgs

object BaseCourseModule {
    val channel = Channel<Pair<Any, Any>>()

    /**
     * The channel is unbuffered, so each launched coroutine stays suspended until something
     * receives the pair.
     */
    fun initBaseCourseValtaRa(baseCourseValtaRaData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Main).launch {
            channel.send(baseCourseValtaRaData)
        }
    }

    /** Sends an assignment's params to the course module's channel, like any other course screen. */
    fun openAssignment(args: NavigationArgs) {
        initBaseCourseValtaRa(args.context to args.params)
    }
}
