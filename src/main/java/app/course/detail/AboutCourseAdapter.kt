/*
 * Shows a mixed list of course-detail items in a RecyclerView, picking a different row layout for
 * each item class. getItemViewType maps an item's runtime class to a layout resource id, and that
 * id is the view type. onCreateViewHolder maps the id back to a holder factory, and
 * onBindViewHolder casts the item to the class that holder expects. So each item class must map to
 * a distinct layout id that has a matching branch in all three methods. Items of any unlisted
 * class get type 0 and an empty holder.
 */
package app.course.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SkillCoursesBannerBinding
import app.basecourse.ui.CourseFaqItemHolder
import app.select.holders.CourseCoveredTitleViewHolder
import app.ui.components.EmptyItemViewHolder
import app.instructor.holders.InstructorAndGuestSpeakerHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesBannerViewHolder
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.aboutTheCourse.CourseDetails
import com.dornerio.tbapp.models.course.aboutTheCourse.WhatYouGotItem
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorAndGuestSpeakerList
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.viewType.TitleItem
import course.viewholders.AboutCourseDescriptionViewHolder
import course.viewholders.CourseTitleViewHolder
import course.viewholders.WhatYouGotViewHolder
import velvira.viewholders.CourseDetailPointerHolder
import velvira.viewholders.InstructorViewHolder
import velvira.viewholders.StudentReviewsViewHolder
import velvira.viewholders.WhatWillYouGetViewHolder

class AboutCourseAdapter(
    private val context: Context,
    private val parentFragmentManager: FragmentManager,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(AboutCourseDiffCallback()) {

    /**
     * Made public so CourseItemDecoration can read the item at an adapter position and choose its
     * spacing.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        // The first matching `is` branch wins, so a class that extends another listed class must
        // come before it. Resource ids are never 0, so the `else` value cannot clash with a real
        // layout and always reaches the fallback in onCreateViewHolder.
        return when (item) {
            is CourseStudentReviews -> StudentReviewsViewHolder.getLayoutRes()
            is CourseFaqItem -> CourseFaqItemHolder.layoutId
            is TitleItem -> CourseTitleViewHolder.getLayoutId()
            is Instructor -> InstructorViewHolder.layoutRes
            is CourseDetails -> AboutCourseDescriptionViewHolder.getLayoutId()
            is WhatYouGotItem -> WhatYouGotViewHolder.getLayoutId()
            is SkillCoursesBanner -> R.layout.skill_course_banner_item
            is CourseDetailPointerData -> CourseDetailPointerHolder.layoutRes
            is WhatWillYouGetData -> WhatWillYouGetViewHolder.layoutRes
            is CourseWhatIsCoveredTitleItem -> CourseCoveredTitleViewHolder.layoutId
            is InstructorAndGuestSpeakerList -> InstructorAndGuestSpeakerHolder.layoutId
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Dispatches on the holder rather than the item. Each cast holds only because the holder
        // was created from the layout id that getItemViewType chose for that item's class.
        // EmptyItemViewHolder has no branch, so fallback rows bind nothing.
        when (holder) {
            is StudentReviewsViewHolder -> {
                // Unlike the other branches, a mismatched item here is skipped rather than cast,
                // so the row keeps whatever it showed before.
                if (item is CourseStudentReviews) {
                    holder.bind(item.reviews as ArrayList<Any>)
                }
            }

            is CourseFaqItemHolder -> holder.bind(item as CourseFaqItem)

            is CourseTitleViewHolder -> holder.bind(item as TitleItem)

            is InstructorViewHolder -> holder.bind(item as Instructor)
            is AboutCourseDescriptionViewHolder -> holder.bind(item as CourseDetails)
            is WhatYouGotViewHolder -> holder.bind()
            is SkillCoursesBannerViewHolder -> holder.bind(item as SkillCoursesBanner, parentFragmentManager)
            is CourseDetailPointerHolder -> holder.bind(item as CourseDetailPointerData)
            is WhatWillYouGetViewHolder -> holder.bind(item as WhatWillYouGetData)
            is CourseCoveredTitleViewHolder -> holder.bind(item as CourseWhatIsCoveredTitleItem)
            is InstructorAndGuestSpeakerHolder -> holder.bind(item as InstructorAndGuestSpeakerList)
        }
    }

    /**
     * viewType is the layout id returned by getItemViewType. It is matched in this order, so two
     * holders sharing a layout id would always resolve to the first.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            // Only the reviews holder receives fromScreen.
            StudentReviewsViewHolder.getLayoutRes() -> StudentReviewsViewHolder.create(context, inflater, viewGroup, fromScreen)
            CourseFaqItemHolder.layoutId -> CourseFaqItemHolder.create(inflater, viewGroup)
            InstructorViewHolder.layoutRes -> InstructorViewHolder.create(context, inflater, viewGroup)
            CourseTitleViewHolder.getLayoutId() -> CourseTitleViewHolder.create(context, inflater, viewGroup)
            AboutCourseDescriptionViewHolder.getLayoutId() -> AboutCourseDescriptionViewHolder.create(context, inflater, viewGroup)
            WhatYouGotViewHolder.getLayoutId() -> WhatYouGotViewHolder.create(context, inflater, viewGroup)
            // The banner has no holder factory. It is inflated with data binding, and viewType can
            // be passed straight to inflate because it equals R.layout.skill_course_banner_item
            // here.
            R.layout.skill_course_banner_item -> {
                val binding = DataBindingUtil.inflate<SkillCoursesBannerBinding>(inflater, viewType, viewGroup, false)
                return SkillCoursesBannerViewHolder(context, binding)
            }
            CourseDetailPointerHolder.layoutRes -> CourseDetailPointerHolder.create(inflater, viewGroup)
            WhatWillYouGetViewHolder.layoutRes -> WhatWillYouGetViewHolder.create(inflater, viewGroup)
            CourseCoveredTitleViewHolder.layoutId -> CourseCoveredTitleViewHolder.create(inflater, viewGroup)
            InstructorAndGuestSpeakerHolder.layoutId -> InstructorAndGuestSpeakerHolder.create(inflater, viewGroup)

            else -> {
                // Reached for type 0 and for any layout id without a branch above.
                EmptyItemViewHolder.create(viewGroup)
            }
        }
    }
}
