/*
 * Tells ListAdapter's DiffUtil which old and new items are the same row and whether a matched row
 * needs rebinding. Header view types match on class alone, section titles match on their resolved
 * title text, and Target pairs never match. The context is used only to resolve section titles.
 */
package app.onboarding.examcategories

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.BackViewType
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.EnrolledSuperGroupsViewType
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.ExamSearchViewType
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.models.targetFamilyResponse.ExamSubTitleViewType
import com.dornerio.tbapp.models.targetFamilyResponse.ExamTitleViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

class OnboardingItemDiffCallback(private val context:Context) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        if (old is BackViewType && new is BackViewType)
            return true

        if (old is ExamTitleViewType && new is ExamTitleViewType)
            return true

        if (old is ExamSubTitleViewType && new is ExamSubTitleViewType)
            return true

        if (old is ExamSearchViewType && new is ExamSearchViewType)
            return true

        // When the old item is a section title, the result is settled here: a new item of another
        // class never matches, and otherwise the titles are compared as text.
        if (old is SectionTitleViewType2) {
            if (new !is SectionTitleViewType2)
                return false

            val item = old.getTitle(context)

            val newTitle = new.getTitle(context)

            return item == newTitle
        }

        // Because no Target pair ever matches, DiffUtil treats every target as removed and
        // re-inserted on each submission instead of moved or updated.
        if (old is Target && new is Target)
            return false

        // Any pair not handled above does not match, including mixed classes. This covers the
        // PopularCourse, SectionTitleItem and RequestNewExamItem rows that OnboardingAdapter
        // shows.
        return old is EnrolledSuperGroupsViewType && new is EnrolledSuperGroupsViewType
                || old is TargetGroupItemsViewType && new is TargetGroupItemsViewType
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        if (old is BackViewType && new is BackViewType)
            return true

        if (old is ExamTitleViewType && new is ExamTitleViewType)
            return true

        if (old is ExamSubTitleViewType && new is ExamSubTitleViewType)
            return true

        if (old is ExamSearchViewType && new is ExamSearchViewType)
            return true

        // The result relies on each class's equals implementation.
        if (old is SectionTitleViewType2 && new is SectionTitleViewType2)
            return old == new

        if (old is Target && new is Target)
            return false

        if (old is EnrolledSuperGroupsViewType && new is EnrolledSuperGroupsViewType)
            return old == new

        // TargetGroupItemsViewType pairs are always considered unchanged, so they are never
        // rebound by a diff.
        return old is TargetGroupItemsViewType && new is TargetGroupItemsViewType
    }
}
