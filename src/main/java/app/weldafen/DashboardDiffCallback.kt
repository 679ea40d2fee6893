/*
 * Tells the dashboard list's DiffUtil whether two entries are the same item and whether their
 * content is unchanged. Items match by plain equality, and only two StudyStreakUiData values can
 * report equal contents, by comparing their five fields.
 */
package app.weldafen

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData

class DashboardDiffCallback : DiffUtil.ItemCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        // Any other pair, even an equal one, counts as changed, so DiffUtil rebinds it every time.
        return when {
            oldItem is StudyStreakUiData && newItem is StudyStreakUiData -> {
                oldItem.dailyGoalReached == newItem.dailyGoalReached &&
                        oldItem.currentStreak == newItem.currentStreak &&
                        oldItem.maxStreak == newItem.maxStreak &&
                        oldItem.timeSpent == newItem.timeSpent &&
                        oldItem.timeSpentLog == newItem.timeSpentLog
            }
            else -> false
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean  = oldItem == newItem
}
