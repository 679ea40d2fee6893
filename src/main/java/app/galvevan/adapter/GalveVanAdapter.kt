/*
 * Renders a list of mixed screen sections in a RecyclerView. Each item's class picks a view type,
 * that view type picks a holder factory, and the holder's class picks the cast used when binding.
 * The when blocks in getItemViewType, onCreateViewHolder and onBindViewHolder must stay in step,
 * so a new section type needs a branch in each. Constructor values are handed on: fragmentManager
 * to several factories, viewModel to the live coaching holder, context to the image-title holder,
 * and parent_screen_type to two bind calls.
 */
package app.galvevan.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.EnrolledCourseViewHolder
import app.dashboard.livecoaching.LiveCoachingViewHolder2
import app.databinding3.SuggestedCourseBinding
import app.examscreen.ExamScreenViewModel
import app.select.holders.SuggestedCourseViewHolder
import app.ui.studylanding.LandingScreenTitleViewHolder
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalParent
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesData
import com.dornerio.tbapp.select.R
import examscreen.viewholder.ImgTitleViewAllViewHolder
import masterclass.diff.MasterclassDiffCallback
import chapterpractice.ChapterPracticeViewHolder
import horizontalparent.HorizontalParentViewHolder
import talbelor.card.SimpleCardViewHolder
import viewpagergrid.ViewPagerGridViewHolder

class GalveVanAdapter(
    private val context: Context,
    private val viewModel: ExamScreenViewModel,
    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val activity: Activity,
    private val parent_screen_type: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(MasterclassDiffCallback()) {

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        if (currentList.isNotEmpty()) {
            // Branches are tested top to bottom, so if one model class extends another, the first
            // matching branch wins. The returned ids are also the keys that onCreateViewHolder
            // matches, so they must be distinct across holders.
            when (val item = getItem(position)) {
                is ViewPagerGridParentData -> return ViewPagerGridViewHolder.Factory.getLayoutRes()
                is HorizontalParent -> return HorizontalParentViewHolder.Factory.getLayoutRes()
                is MyClassesData -> return LiveCoachingViewHolder2.VIEW_TYPE
                is LandingScreenTitle -> return LandingScreenTitleViewHolder.layoutRes
                is Course -> return SuggestedCourseViewHolder.layoutId
                is SimpleCard -> return SimpleCardViewHolder.Factory.getLayoutRes()
                is ImgTitleViewAllModel -> return ImgTitleViewAllViewHolder.Factory.getLayoutRes()
                is ChapterPracticeCard -> return ChapterPracticeViewHolder.Factory.getLayoutRes()
                is EnrolledClassData -> return EnrolledCourseViewHolder.Factory.layoutId()

            }
        } else {
            // With an empty list the call falls back to RecyclerView's default type, which is 0.
            return super.getItemViewType(position)
        }
        // An item of any class not listed above gets 0. Unless some factory's id is also 0, that
        // matches no branch in onCreateViewHolder and reaches its null branch.
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Each branch compares against the same id that getItemViewType returns. For example, a
        // Course item yields SuggestedCourseViewHolder.layoutId and so gets a
        // SuggestedCourseViewHolder.
        return when (viewType) {
            ViewPagerGridViewHolder.Factory.getLayoutRes() -> {
                ViewPagerGridViewHolder.Factory.create(layoutInflater, parent, fragmentManager)
            }
            HorizontalParentViewHolder.Factory.getLayoutRes() -> {
                HorizontalParentViewHolder.Factory.create(layoutInflater, parent, fragmentManager)
            }
            LiveCoachingViewHolder2.VIEW_TYPE -> {
                LiveCoachingViewHolder2.Factory.create(layoutInflater, parent, viewModel)
            }
            LandingScreenTitleViewHolder.layoutRes -> {
                LandingScreenTitleViewHolder.Factory.create(layoutInflater, parent)
            }
            SuggestedCourseViewHolder.layoutId -> {
                // Inflated with attachToParent false because RecyclerView attaches the row itself.
                // This holder is built here directly and given the fixed label "Exam Screen".
                val binding = DataBindingUtil.inflate<SuggestedCourseBinding>(layoutInflater, R.layout.item_suggested_course, parent, false)
                SuggestedCourseViewHolder(binding, fragmentManager, "Exam Screen")
            }
            SimpleCardViewHolder.Factory.getLayoutRes() -> {
                SimpleCardViewHolder.Factory.create(layoutInflater, parent, fragmentManager)
            }
            ImgTitleViewAllViewHolder.Factory.getLayoutRes() -> {
                ImgTitleViewAllViewHolder.Factory.create(context, layoutInflater, parent)
            }
            ChapterPracticeViewHolder.Factory.getLayoutRes() -> {
                ChapterPracticeViewHolder.Factory.create(layoutInflater, parent, fragmentManager)
            }
            EnrolledCourseViewHolder.Factory.layoutId() -> {
                EnrolledCourseViewHolder.Factory.create(layoutInflater, parent)
            }
            else -> {
                // An unmatched view type yields null, and the !! after the when then throws
                // NullPointerException.
                null
            }
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder class, and the item at this position is cast to the model that
        // holder expects. An item of another type throws ClassCastException, and holder classes
        // not listed here are left unbound.
        when (holder) {
            is ViewPagerGridViewHolder -> {
                // Binds with a fixed 3f elevation and passes null for lifecycle.
                holder.bind(getItem(position) as ViewPagerGridParentData, elevation = 3f, lifecycle = null)
            }
            is HorizontalParentViewHolder -> {
                // parent_screen_type from the constructor is passed through unchanged, as it is
                // for SimpleCardViewHolder.
                holder.bind(getItem(position) as HorizontalParent, parent_screen_type)
            }
            is LiveCoachingViewHolder2 -> {
                holder.bind(getItem(position) as LiveCoachingCardData)
            }
            is LandingScreenTitleViewHolder -> {
                holder.bind(getItem(position) as LandingScreenTitle)
            }
            is SuggestedCourseViewHolder -> {
                holder.bind(getItem(position) as Course)
            }
            is SimpleCardViewHolder -> {
                holder.bind(getItem(position) as SimpleCard, parent_screen_type, elevation = 3f)
            }
            is ImgTitleViewAllViewHolder -> {
                holder.bind(getItem(position) as ImgTitleViewAllModel)
            }
            is ChapterPracticeViewHolder -> {
                holder.bind(getItem(position) as ChapterPracticeCard)
            }
            is EnrolledCourseViewHolder -> {
                holder.bind(getItem(position) as EnrolledClassData)
            }
        }
    }
}
