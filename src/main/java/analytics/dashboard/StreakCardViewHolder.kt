/*
 * The factory builds an empty ComposeView as the row, and bind composes StudyStreakCard inside
 * ThemedContent from the streak data, the streak actions and the course module listener. No view
 * is inflated from a layout; the card exists only once bind has run.
 */
package analytics.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.compose.ThemedContent
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import app.studystreak.StudyStreakActions
import app.course.callbacks.CourseModuleListener
import analytics.summary.StudyStreakCard

/**
 * The study-streak card of a goal's dashboard, drawn in Compose inside a RecyclerView
 * row; each bind replaces the composition.
 */
class StreakCardViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    /**
     * actions and listener may each be null and are handed to the card unchanged.
     */
    fun bind(data: StudyStreakUiData, actions: StudyStreakActions?, listener: CourseModuleListener?) {
        composeView.setContent {
            ThemedContent {
                StudyStreakCard(data, actions, listener)
            }
        }
    }

    companion object factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): StreakCardViewHolder {
            val view = ComposeView(inflater.context).apply {
                // Full width and wrap-content height let the composed streak card decide the row's
                // height.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return StreakCardViewHolder(view)
        }
    }
}
