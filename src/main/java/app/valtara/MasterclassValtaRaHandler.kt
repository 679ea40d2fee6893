/*
 * Turns analytics dispatcher messages into navigation: invoke launches one coroutine on the given
 * scope that handles each message from AnalyticsDispatcher.getChannel() in order. The first
 * element is read as an optional Context and the second picks the branch. Recorded and live lesson
 * clicks open CourseVideoActivity, deeplink params start a view intent, and opt-in bundles are
 * shown through LoginModuleLauncher. When the first element is not a Context, or the event matches
 * no branch, the message is skipped.
 */
package app.valtara

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dispatch.AnalyticsDispatcher
import masterclass.LiveLessonClickEvent
import masterclass.RecordedLessonClickEvent

internal object MasterclassValtaRaHandler {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            for (message in AnalyticsDispatcher.getChannel()) {
                // This is a safe cast, so a non-Context first element yields null and each branch
                // below then does nothing.
                val context = message.first as? Context
                when (val event = message.second) {
                    is RecordedLessonClickEvent -> {
                        context?.let { nonNullContext ->
                            with(event) {
                                // Recorded lessons pass no start time and derive the argument that
                                // the live branch fills with isLocked from purchase state:
                                // isPurchased true gives false, while false or null gives true, so
                                // an unknown state is treated like not purchased.
                                CourseVideoActivity.start(
                                    nonNullContext,
                                    lessonId,
                                    seriesId,
                                    "masterClassSeries",
                                    seriesName,
                                    lessonName,
                                    false,
                                    "",
                                    isPurchased?.not() ?: true,
                                    moduleId,
                                    null,
                                    instructorId,
                                    goalId,
                                    goalTitle,
                                    productId,
                                    productName,
                                    null,
                                    true
                                )
                            }
                        }
                    }
                    is LiveLessonClickEvent -> {
                        context?.let { nonNullContext ->
                            with(event) {
                                // This is the same call as the recorded branch except for three
                                // arguments: isLocked is passed directly, startTime fills the slot
                                // the recorded branch leaves null, and the last flag is false
                                // instead of true.
                                CourseVideoActivity.start(
                                    nonNullContext,
                                    lessonId,
                                    seriesId,
                                    "masterClassSeries",
                                    seriesName,
                                    lessonName,
                                    false,
                                    "",
                                    isLocked,
                                    moduleId,
                                    null,
                                    instructorId,
                                    goalId,
                                    goalTitle,
                                    productId,
                                    productName,
                                    startTime,
                                    false
                                )
                            }
                        }
                    }
                    is NorveRaDeeplinkParams -> {
                        context?.let { nonNullContext ->
                            try {
                                // Building the intent sits inside the try, so an
                                // ActivityNotFoundException from building or starting it is
                                // reported to Crashlytics and the loop moves on to the next
                                // message; other exception types are not caught here.
                                val intent: Intent = LoginModuleLauncher.buildViewIntent(event.deeplink, nonNullContext)
                                nonNullContext.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                    is OptInConfirmationFragmentBundle -> {
                        context?.let {
                            LoginModuleLauncher.showWeldeZo(event, it)
                        }
                    }
                }
            }
        }
    }
}
