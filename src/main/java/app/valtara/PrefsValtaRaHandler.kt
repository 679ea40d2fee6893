/*
 * Reacts to preference-module messages in one coroutine that invoke launches on the given scope.
 * Only the logout clear action is handled, and only when the message carries both a Context and a
 * String user id, which are passed to LoginModuleLauncher.handleCustomerGluFeature.
 */
package app.valtara

import android.content.Context
import app.prefs.PrefsModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal object PrefsValtaRaHandler {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            for (message in PrefsModule.getChannel()) {
                val context = message.first as? Context
                if (message.third == PrefsModule.Action.CLEAR_SINGLETON_DATA_ON_LOGOUT) {
                    val userId = message.second as? String

                    if (context != null && userId != null) {
                        LoginModuleLauncher.handleCustomerGluFeature(context, userId)
                    }
                }
            }
        }
    }
}
