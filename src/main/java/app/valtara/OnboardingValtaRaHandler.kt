/*
 * Opens the dashboard for each item received from OnboardingModule.getChannel(), inside one
 * coroutine that invoke launches on the given scope and leaves running.
 */
package app.valtara

import android.content.Context
import com.dornerio.tbapp.android.DashboardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import onboarding.OnboardingModule

internal object OnboardingValtaRaHandler {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            for (context in OnboardingModule.getChannel()) {
                DashboardActivity.start(context as Context)
            }
        }
    }
}
