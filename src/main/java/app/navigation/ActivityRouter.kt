package app.navigation

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saved.SavedModule

/**
 * The saved rows' way to open a screen: hands (context, params) to the saved items' channel, whose
 * collector (app.valtara.handleSavedChannel) starts the lesson, video or article.
 */
class ActivityRouter private constructor() {

    fun start(target: Pair<Context, Any>) {
        // As the other modules send: the caller never suspends.
        CoroutineScope(Dispatchers.Default).launch { SavedModule.channel.send(target) }
    }

    companion object {
        val instance = ActivityRouter()
    }
}
