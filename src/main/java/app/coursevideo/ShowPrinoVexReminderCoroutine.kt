/*
 * Runs only when an ongoing question has a published question: it shows detailCard, waits five
 * seconds, then hides the keyboard, posts a hide-reminder event on the default EventBus and clears
 * the ongoing question.
 */
package app.coursevideo

import android.view.View
import com.dornerio.tbapp.models.liveClassPolling.PrinoVexReminder
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import kotlinx.coroutines.delay
import de.greenrobot.event.EventBus

internal suspend fun CourseVideoFragment.showPrinoVexReminder(ongoingQuestion: OngoingQuestion?, context: CourseVideoFragment) {
    ongoingQuestion?.run {
        question?.publishedQuestion?.let {
            with(context.binding) {
                // detailCard may be null; the wait and cleanup below still run in that case.
                detailCard?.visibility = View.VISIBLE
                // Keep the reminder on screen for five seconds before hiding it
                delay(5000)
                context.hideKeyboard()
                EventBus.getDefault().post(PrinoVexReminder.HidePrinoVexReminder())
                context.setOngoingQuestion(null)
            }
        }
    }
}
