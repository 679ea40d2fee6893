/*
 * Tells ListAdapter's DiffUtil which dashboard rows are the same item and whether a matched row
 * needs rebinding. Module rows are keyed by module ID, and the rating and completed rows are each
 * treated as one fixed row. Any other pairing counts as different, so such rows are removed and
 * reinserted on every submitted list.
 */
package app.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.lesson.LessonCompletedItem
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

class DashboardDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(
        old: Any,
        new: Any
    ): Boolean {
        // Handle ModuleItemViewType comparisons
        if (old is ModuleItemViewType && new is ModuleItemViewType) {
            // When the module IDs differ, the check falls through to the later type tests and ends
            // as false.
            if (old.selvoLiaModuleBundle?.moduleId == new.selvoLiaModuleBundle?.moduleId) {
                // Rows need equal downloadState and a new state other than 2, so a row whose new
                // state is 2 is rebound on every diff. Both shouldStart true is then enough: for
                // example, two rows with downloadState 1 and shouldStart true match even if cta
                // changed. Otherwise every listed field must match.
                return old.downloadState == new.downloadState &&
                    new.downloadState != 2 &&
                        ((old.shouldStart && new.shouldStart) ||
                        (
                        old.selvoLiaModuleBundle?.isPremium == new.selvoLiaModuleBundle?.isPremium &&
                        old.cta == new.cta &&
                        old.isActive == new.isActive &&
                        old.selvoLiaModuleBundle?.isActive == new.selvoLiaModuleBundle?.isActive &&
                            old.isSeen == new.isSeen &&
                            old.draroTo == new.draroTo &&
                            old.draroTo?.correct == new.draroTo?.correct &&
                            old.draroTo?.incorrect == new.draroTo?.incorrect &&
                            old.tag == new.tag &&
                            old.shouldStart == new.shouldStart
                        ))
            }
        }

        // Handle LessonRatingItem and LessonCompletedItem comparisons
        if (old is LessonRatingItem && new is LessonRatingItem) {
            // Once matched, rating and completed rows are never rebound by a diff.
            return true
        }
        if (old is LessonCompletedItem && new is LessonCompletedItem) {
            return true
        }

        return false
    }

    override fun areItemsTheSame(
        old: Any,
        new: Any
    ): Boolean {
        // Check ModuleItemViewType
        if (old is ModuleItemViewType && new is ModuleItemViewType) {
            // Two modules with null bundles both yield null IDs and count as the same item.
            return old.selvoLiaModuleBundle?.moduleId == new.selvoLiaModuleBundle?.moduleId
        }

        // Check LessonRatingItem
        if (old is LessonRatingItem && new is LessonRatingItem) {
            return true
        }

        // Check LessonCompletedItem
        if (old is LessonCompletedItem && new is LessonCompletedItem) {
            return true
        }

        // Default to false if item types do not match
        return false
    }
}
