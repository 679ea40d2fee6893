/*
 * Routes login results from LoginModule.channel to screens: invoke launches a coroutine on the
 * given scope and returns at once, while that coroutine takes each message in turn until the
 * source ends. A message must be an android.util.Pair with a Context first. A Student second
 * starts background work and then the dashboard or onboarding, and a BlockedUserDetails second
 * opens the account-blocking screen. Any other message is dropped without effect.
 */
package app.valtara

import android.content.Context
import android.util.Pair
import app.login2.LoginModule
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.userprofile.accountBlockFlow.AccountBlockingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal object LoginValtaRaHandler {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            for (message in LoginModule.channel) {
                when {
                    (message is Pair<*, *> && message.first is Context && message.second is Student) -> {
                        // Background work is started before a screen is chosen, so it runs on both
                        // the dashboard and the onboarding path.
                        LoginModuleLauncher.startNetworkAndNotesWork(message.first as Context)
                        val student = message.second as Student
                        if (student.hasTargets()) {
                            DashboardActivity.start(message.first as Context)
                        } else {
                            OnboardingActivity.launch(
                                message.first as Context,
                                true
                            )
                        }
                    }
                    (message is Pair<*, *> && message.first is Context && message.second is BlockedUserDetails) -> {
                        val blockingData = message.second as BlockedUserDetails
                        blockingData.apply {
                            // Every field is read through safe calls, so a missing data,
                            // loginState or markupData passes null for the arguments beneath it
                            // instead of throwing.
                            AccountBlockingActivity.launch(
                                message.first as Context,
                                data?.loginState?.selfUnblockAt,
                                data?.loginState?.firstTimeBlocked,
                                data?.markupData?._id,
                                data?.markupData?.title,
                                data?.markupData?.type,
                                data?.markupData?.icon,
                                data?.markupData?.description,
                                data?.markupData?.submitText
                            )
                        }
                    }
                }
            }
        }
    }
}
