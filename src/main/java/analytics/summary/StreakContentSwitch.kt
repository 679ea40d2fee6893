/*
 * Chooses which composable renders the study streak data, DailyGoalReached or TargetTimeText, and
 * passes the same data to either one.
 */
package analytics.summary

import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope

internal class StreakContentSwitch(private val data: StudyStreakUiData) {
    @Composable
    fun Content(animatedContentScope: AnimatedVisibilityScope, animationPlaying: Boolean?) {
        // A null or false animationPlaying selects TargetTimeText even when dailyGoalReached is
        // true.
        if (animationPlaying == true && data.dailyGoalReached) {
            DailyGoalReached(studyStreakUiData = data)
        } else {
            TargetTimeText(studyStreakUiData = data)
        }
    }
}
