/*
 * Turns each dashboard item into a row by mapping it to a layout resource id, using that id as the
 * view type to pick and inflate a data-bound view holder, and binding the item to that holder. The
 * three overrides must stay in step: getItemViewType and onBindViewHolder test the same type and
 * flag conditions, and onCreateViewHolder must build the holder class that onBindViewHolder later
 * casts to. The shared DailyPlanItemViewModel goes to every bind call, while
 * VideoDownloadViewModel goes only to active or prelaunch live class, doubt class and video lesson
 * rows.
 */
package app.dailyplan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardDiffCallback
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.AssignmentModuleViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType

import app.basecourse.ui.AssignmentViewHolder
import app.basecourse.ui.DoubtClassInactiveViewHolder
import app.basecourse.ui.DoubtClassViewHolder2
import app.basecourse.ui.LiveClassActiveViewHolder
import app.basecourse.ui.LiveClassInactiveViewHolder
import app.basecourse.ui.NotesViewHolder
import app.basecourse.ui.PracticeActiveViewHolder
import app.basecourse.ui.PracticeInactiveViewHolder
import app.basecourse.ui.QuizActiveViewHolder
import app.basecourse.ui.QuizInactiveViewHolder
import app.basecourse.ui.TestItemDetailedViewHolder
import app.basecourse.ui.TestItemViewHolder
import app.basecourse.ui.VideoDownloadViewModel
import app.basecourse.ui.VideoLessonInactiveViewHolder
import app.basecourse.ui.VideoLessonItemViewHolder

import app.lesson.adapter.CodingViewHolder
import app.lesson.adapter.LessonModuleViewHolder

import app.ui.components.EmptyItemViewHolder

/**
 * Shows a mixed list of course dashboard items. Each item's Kotlin type picks its layout and view
 * holder, and for six types so do its isActive and isPrelaunch flags.
 * SelvoLiaDashboardDiffCallback decides item identity and content changes.
 */
class SelvoLiaDashboardAdapter(
    private val context: Context,
    private val viewModel: DailyPlanItemViewModel,
    private val videoDownloadViewModel: VideoDownloadViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(SelvoLiaDashboardDiffCallback()) {

    /**
     * The returned layout id doubles as the view type, so it must match a branch of
     * onCreateViewHolder. Branches are tested in order with is, so an item matching more than one
     * listed type takes the first. Example: a QuizItemViewType with isActive false and isPrelaunch
     * true still gets the quiz active layout, because either flag selects it.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Any item type not listed yields 0, which no branch of onCreateViewHolder matches, so
        // that row gets an EmptyItemViewHolder and onBindViewHolder binds nothing to it.
        return when (val item = getItem(position)) {
            is NotesItemViewType -> R.layout.purchased_course_item_notes
            is QuizItemViewType -> when{
                (item.isActive || item.isPrelaunch)-> R.layout.purchased_course_item_quiz_active
                else ->R.layout.purchased_course_item_quiz_inactive
            }
            is TestItemViewType -> when{
                (item.isActive || item.isPrelaunch)-> R.layout.purchased_course_item_test_active
                else ->R.layout.purchased_course_item_test_inactive
            }
            is LiveClassItemViewType -> when{
                (item.isActive || item.isPrelaunch)-> R.layout.purchased_course_item_live_course_active
                else ->R.layout.purchased_course_item_live_course_inactive
            }
            is DoubtClassItemViewType -> when{
                (item.isActive || item.isPrelaunch)-> R.layout.purchased_course_item_doubt_class_active
                else ->R.layout.purchased_course_item_doubt_class_inactive
            }
            is VideoLessonItemViewType -> when{
                (item.isActive || item.isPrelaunch)-> R.layout.purchased_course_item_video_lesson_active
                else ->R.layout.purchased_course_item_video_lesson_inactive
            }
            is PracticeModuleItemViewType -> when{
                (item.isActive || item.isPrelaunch)-> R.layout.purchased_course_item_practice_module_active
                else ->R.layout.purchased_course_item_practice_module_inactive
            }

            is LessonItemViewType -> R.layout.purchased_course_lessons_item
            is CodingDataItemViewType -> R.layout.coding_assessment
            is AssignmentModuleViewType -> R.layout.purchased_course_assignment_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With an empty current list there is no item to fetch for the position, so binding is
        // skipped.
        if (currentList.isEmpty()) return
        // Each branch casts the holder to the class onCreateViewHolder built for the layout that
        // getItemViewType chose. If the active or prelaunch test here and the one there ever
        // differ, the cast throws ClassCastException. Types with no branch here are left unbound.
        when (val item = getItem(position)) {
            is NotesItemViewType -> (holder as NotesViewHolder).bind(viewModel, item)

            is QuizItemViewType ->{
                // Either flag counts as active, matching getItemViewType. With isActive false and
                // isPrelaunch true this binds QuizActiveViewHolder, and with both false it binds
                // QuizInactiveViewHolder.
                if (item.isActive || item.isPrelaunch) (holder as QuizActiveViewHolder).bind(viewModel, item)
                else (holder as QuizInactiveViewHolder).bind(viewModel, item)
            }

            is TestItemViewType ->{
                // Active or prelaunch tests use the detailed holder, and other tests use the plain
                // TestItemViewHolder, following the test_active and test_inactive layouts.
                if (item.isActive || item.isPrelaunch) (holder as TestItemDetailedViewHolder).bind(viewModel, item)
                else (holder as TestItemViewHolder).bind(viewModel, item)
            }
            is LiveClassItemViewType -> {
                // Only the active live class holder also receives the video download view model.
                // The inactive one binds from the dashboard view model and the item alone.
                if (item.isActive || item.isPrelaunch) (holder as LiveClassActiveViewHolder).bind(viewModel, item, videoDownloadViewModel)
                else (holder as LiveClassInactiveViewHolder).bind(viewModel, item)
            }
            is DoubtClassItemViewType -> {
                // As with live classes, only the active doubt class holder gets
                // videoDownloadViewModel.
                if (item.isActive || item.isPrelaunch) (holder as DoubtClassViewHolder2).bind(viewModel, item, videoDownloadViewModel)
                else (holder as DoubtClassInactiveViewHolder).bind(viewModel, item)
            }
            is VideoLessonItemViewType -> {

                // Active or prelaunch video lessons bind with videoDownloadViewModel, and inactive
                // ones bind without it.
                if(item.isActive || item.isPrelaunch) (holder as VideoLessonItemViewHolder).bind(viewModel, item, videoDownloadViewModel)
                else (holder as VideoLessonInactiveViewHolder).bind(viewModel, item)
            }
            is PracticeModuleItemViewType -> {
                if(item.isActive || item.isPrelaunch) (holder as PracticeActiveViewHolder).bind(viewModel, item)
                else (holder as PracticeInactiveViewHolder).bind(viewModel, item)
            }
            is LessonItemViewType -> (holder as LessonModuleViewHolder).bind(viewModel, item, viewModel)
            is CodingDataItemViewType -> (holder as CodingViewHolder).bind(viewModel, item)
            is AssignmentModuleViewType -> (holder as AssignmentViewHolder).bind(viewModel, item)
        }
    }
    /**
     * Maps each view type, which is a layout id from getItemViewType, to its holder class. It
     * inflates that layout with DataBindingUtil into the binding the holder's constructor expects,
     * without attaching it to parent. A view type outside these branches, such as 0, falls through
     * to EmptyItemViewHolder.create.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.purchased_course_item_notes -> {
                NotesViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false),
                )
            }
            R.layout.purchased_course_item_quiz_active -> {
                QuizActiveViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false),
                )
            }
            R.layout.purchased_course_item_quiz_inactive -> {
                QuizInactiveViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false),
                )
            }
            // The test layouts map to TestItemDetailedViewHolder when active and to
            // TestItemViewHolder when inactive, the same pairing that onBindViewHolder casts to.
            R.layout.purchased_course_item_test_active-> {
                TestItemDetailedViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false),
                )
            }
            R.layout.purchased_course_item_test_inactive-> {
                TestItemViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false),
                )
            }
            R.layout.purchased_course_item_live_course_active -> {
                LiveClassActiveViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false),
                )
            }
            R.layout.purchased_course_item_live_course_inactive -> {
                LiveClassInactiveViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false),
                )
            }
            R.layout.purchased_course_item_doubt_class_active -> {
                // This holder and VideoLessonItemViewHolder are the only ones built with a second
                // argument, true. Their inactive counterparts are built from the binding alone.
                DoubtClassViewHolder2(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false), true
                )
            }
            R.layout.purchased_course_item_doubt_class_inactive -> {
                DoubtClassInactiveViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                )
            }
            R.layout.purchased_course_item_video_lesson_active -> {
                VideoLessonItemViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false), true
                )
            }
            R.layout.purchased_course_item_video_lesson_inactive -> {
                VideoLessonInactiveViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                )
            }
            R.layout.purchased_course_item_practice_module_active -> {
                PracticeActiveViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false),
                )
            }
            R.layout.purchased_course_item_practice_module_inactive -> {
                PracticeInactiveViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false),
                )
            }
            // Lesson, coding and assignment rows have a single layout each, with no active or
            // inactive split.
            R.layout.purchased_course_lessons_item -> {
                LessonModuleViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false),
                )
            }
            R.layout.coding_assessment -> {
                CodingViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false),
                )
            }
            // AssignmentModuleViewType items land here and are later cast to AssignmentViewHolder
            // in onBindViewHolder.
            R.layout.purchased_course_assignment_item -> {
                AssignmentViewHolder(
                    DataBindingUtil.inflate(layoutInflater, viewType, parent, false),
                )
            }
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
