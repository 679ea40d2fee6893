/*
 * Shows the onboarding list in a RecyclerView, choosing each row's layout and view holder from the
 * runtime class of its item. getItemViewType maps the item class to a layout resource ID.
 * onCreateViewHolder maps that same ID back to a holder factory, and onBindViewHolder casts the
 * item to the type that holder expects. When a new list is submitted, ListAdapter compares items
 * through OnboardingItemDiffCallback. The shared view model, exam type and tag flag come in
 * through the constructor and are handed to holders at create or bind time.
 */
package app.onboarding.examcategories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.onboarding.R
import onboarding.ui.model.RequestNewExamItem
import onboarding.ui.model.SectionTitleItem
import onboarding.ui.viewholder.PopularCourseViewHolder
import onboarding.ui.viewholder.SubtitleViewHolder
import onboarding.ui.viewholder.SuperGroupViewHolder
import onboarding.ui.adapter.RequestNewExamViewHolder

class OnboardingAdapter(private val context: Context,
                        private val onboardingSharedViewModel: OnboardingSharedViewModel,
                        private val examType: OnboardingCategoryClickedEvent.Companion.ExamType?,
                        private val showTags: Boolean) :
    ListAdapter<Any, RecyclerView.ViewHolder>(OnboardingItemDiffCallback(context)) {

    /**
     * Made public so OnboardingItemDecoration can read the item behind a child view's adapter
     * position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        // The base result is discarded; the view type depends only on the item's class.
        super.getItemViewType(position)
        val item = getItem(position)

        // Layout IDs double as view types, so each one must match a branch in onCreateViewHolder.
        // Any other item class yields 0, which onCreateViewHolder turns into null, and the !!
        // assertion then throws.
        return when (item) {
            is SectionTitleItem -> R.layout.exam_item_section_title
            is Target -> R.layout.onboarding_target_rv_item
            is RequestNewExamItem -> R.layout.request_new_exam_item
            is PopularCourse -> R.layout.popular_course_tag
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Dispatch is on the holder class, and the casts rely on getItemViewType having picked
        // that holder for this item's class. The skill flag given to SuperGroupViewHolder is true
        // only when examType is TYPE_SKILL, so a null examType gives false.
        when (holder) {
            is SubtitleViewHolder -> holder.bind(item as SectionTitleItem)
            is SuperGroupViewHolder -> holder.bind(item as Target, onboardingSharedViewModel, examType == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_SKILL, showTags)
            is PopularCourseViewHolder -> holder.bind(item as PopularCourse, onboardingSharedViewModel, showTags)
            is RequestNewExamViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        // The inflater comes from the parent view's context, while the adapter's own context is
        // handed to each factory.
        return when (viewType) {
            R.layout.exam_item_section_title ->
                SubtitleViewHolder.create(context, inflater, viewGroup)

            // SuperGroupViewHolder is the only holder that receives the exam type at creation.
            R.layout.onboarding_target_rv_item ->
                SuperGroupViewHolder
                    .create(context, inflater, viewGroup, examType)

            R.layout.request_new_exam_item ->
                RequestNewExamViewHolder.create(context, inflater, viewGroup)

            R.layout.popular_course_tag ->
                PopularCourseViewHolder.create(context, inflater, viewGroup)

            else -> null
        }!!
    }
}
