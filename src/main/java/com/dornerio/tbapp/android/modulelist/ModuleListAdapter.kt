/*
 * Turns a mixed list of course dashboard items into RecyclerView rows, picking one of many
 * data-bound layouts for each item from its class and its isActive and isCurrentEntity flags.
 * getItemViewType returns the chosen layout resource id itself as the view type.
 * onCreateViewHolder maps that id back to an inflated binding and its holder. onBindViewHolder
 * repeats the same class-and-flag test to cast the holder and bind the item. A new item kind needs
 * a matching branch in all three methods, or the null check or a cast fails.
 */
package com.dornerio.tbapp.android.modulelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.basecourse.ui.AssignmentViewHolder
import app.basecourse.ui.DoubtClassViewHolder as CurrentDoubtClassViewHolder
import app.basecourse.ui.CurrentLiveClassViewHolder
import app.basecourse.ui.CurrentVideoLessonViewHolder
import app.basecourse.ui.DoubtClassViewHolder2 as DoubtClassActiveViewHolder
import app.basecourse.ui.DoubtClassInactiveViewHolder
import app.basecourse.ui.LessonModuleClickListener
import app.basecourse.ui.LiveClassActiveViewHolder
import app.basecourse.ui.LiveClassInactiveViewHolder
import app.basecourse.ui.ModuleActionListener
import app.basecourse.ui.ModuleItemDiffCallback
import app.basecourse.ui.NotesViewHolder
import app.basecourse.ui.PracticeActiveViewHolder
import app.basecourse.ui.PracticeInactiveViewHolder
import app.basecourse.ui.QuizActiveViewHolder
import app.basecourse.ui.QuizInactiveViewHolder
import app.basecourse.ui.TestItemDetailedViewHolder
import app.basecourse.ui.TestItemViewHolder
import app.basecourse.ui.VideoLessonInactiveViewHolder
import app.basecourse.ui.VideoLessonItemViewHolder

import app.course.callbacks.CourseModuleListener

import app.databinding2.PurchasedSectionBinding
import app.databinding2.SelvoLiaSchedulePostNoteBinding

import app.lesson.adapter.CodingViewHolder
import app.lesson.adapter.LessonModuleViewHolder

import app.schedule.ScheduleItemClickListener

import app.ui.studylanding.LandingScreenTitleViewHolder

import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaScheduleActiveViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaSchedulePostNoteViewHolder
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.AssignmentModuleViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.viewType.TestItemViewType

import app.basecourse.databinding.AssignmentItemBinding
import app.basecourse.databinding.CodingAssessmentBinding
import app.basecourse.databinding.CurrentDoubtClassBinding
import app.basecourse.databinding.CurrentLiveClassBinding
import app.basecourse.databinding.CurrentVideoLessonBinding
import app.basecourse.databinding.DoubtClassActiveBinding
import app.basecourse.databinding.DoubtClassInactiveBinding
import app.basecourse.databinding.LessonItemBinding
import app.basecourse.databinding.LiveClassActiveBinding
import app.basecourse.databinding.LiveClassInactiveBinding
import app.basecourse.databinding.NotesItemBinding
import app.basecourse.databinding.PracticeActiveBinding
import app.basecourse.databinding.PracticeInactiveBinding
import app.basecourse.databinding.QuizActiveBinding
import app.basecourse.databinding.QuizInactiveBinding
import app.basecourse.databinding.TestActiveBinding
import app.basecourse.databinding.TestInactiveBinding
import app.basecourse.databinding.VideoLessonActiveBinding
import app.basecourse.databinding.VideoLessonInactiveBinding

/**
 * Holds the listeners handed to holders at bind time. viewModel goes to most bind calls, and
 * videoDownloadListener, which may be null, only to current or active live class, doubt class and
 * video lesson holders. lessonSubModuleListClickListener and isSuper reach only lesson rows. Items
 * are typed Any, so one diff callback compares every item class.
 */
class ModuleListAdapter(
    var context: Context,
    var viewModel: CourseModuleListener,
    var videoDownloadListener: ModuleActionListener?,
    var lessonSubModuleListClickListener: LessonModuleClickListener,
    var isSuper: Boolean = false
) : ListAdapter<Any, RecyclerView.ViewHolder>(ModuleItemDiffCallback()) {

    /**
     * Reads from currentList, the list last given to submitList; a position outside it throws from
     * the underlying list.
     */
    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Returns a layout resource id rather than a small index, so one number names both the view
     * type and the layout that onCreateViewHolder inflates for it. An empty list, a negative
     * position or an item of an unlisted class gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (currentList.size != 0 && position >= 0) {
            // Branches are tried in order, so an item matching more than one listed type takes the
            // first.
            when (val item: Any = getItem(position)) {
                is NotesItemViewType -> R.layout.purchased_course_item_notes
                is QuizItemViewType -> if (item.isActive) R.layout.purchased_course_item_quiz_active else R.layout.purchased_course_item_quiz_inactive
                is TestItemViewType -> if (item.isActive) R.layout.purchased_course_item_test_active else R.layout.purchased_course_item_test_inactive
                is LiveClassItemViewType -> if (item.isActive) {
                    // isCurrentEntity is tested after isActive but wins over it, because both
                    // branches give the same current layout when it is set. Example: a live class
                    // with isActive false and isCurrentEntity true gets
                    // purchased_course_currently_active_live_class, not the inactive layout.
                    if (item.isCurrentEntity) R.layout.purchased_course_currently_active_live_class else R.layout.purchased_course_item_live_course_active
                } else {
                    // Only a non-current live class reaches the inactive layout.
                    if (item.isCurrentEntity) R.layout.purchased_course_currently_active_live_class else R.layout.purchased_course_item_live_course_inactive

                }
                is DoubtClassItemViewType -> if (item.isActive) {
                    // Same rule as live classes: a current doubt class uses one layout whether
                    // active or not, and only non-current ones split into active and inactive.
                    if (item.isCurrentEntity) R.layout.purchased_course_currently_active_dobt_class else R.layout.purchased_course_item_doubt_class_active
                } else {
                    if (item.isCurrentEntity) R.layout.purchased_course_currently_active_dobt_class else R.layout.purchased_course_item_doubt_class_inactive
                }
                is VideoLessonItemViewType -> if (item.isActive) {
                    // Same rule again: a current video lesson gets the currently-active layout
                    // regardless of isActive.
                    if (item.isCurrentEntity) R.layout.purchased_course_item_video_lesson_currently_active else R.layout.purchased_course_item_video_lesson_active
                } else {
                    if (item.isCurrentEntity) R.layout.purchased_course_item_video_lesson_currently_active else R.layout.purchased_course_item_video_lesson_inactive
                }
                is SectionItemViewType -> com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item
                is SelvoLiaSchedulePostNoteItem -> com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item
                is PracticeModuleItemViewType -> if (item.isActive) R.layout.purchased_course_item_practice_module_active else R.layout.purchased_course_item_practice_module_inactive
                is LessonItemViewType -> R.layout.purchased_course_lessons_item
                is LandingScreenTitle -> LandingScreenTitleViewHolder.Factory.layoutRes
                is CodingDataItemViewType -> R.layout.coding_assessment
                is AssignmentModuleViewType -> R.layout.purchased_course_assignment_item
                else -> 0
            }
        } else 0


    }


    /**
     * Recomputes the choice getItemViewType made from the same item to learn which holder class
     * onCreateViewHolder built, then casts to it. The two tests must agree for a given item; if
     * they ever differ, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item: Any = getItem(position)) {
            is NotesItemViewType -> (holder as NotesViewHolder).bind(viewModel, item as NotesItemViewType)
            is QuizItemViewType -> {
                // Active quizzes bind to QuizActiveViewHolder and inactive ones to
                // QuizInactiveViewHolder, both with only the view model.
                if (item.isActive) (holder as QuizActiveViewHolder).bind(viewModel, item as QuizItemViewType) else (holder as QuizInactiveViewHolder).bind(viewModel, item as QuizItemViewType)
            }
            is TestItemViewType -> {
                // Active tests use the detailed holder, which onCreateViewHolder builds on
                // TestActiveBinding; inactive tests use the plain TestItemViewHolder.
                if (item.isActive) (holder as TestItemDetailedViewHolder).bind(viewModel, item as TestItemViewType) else (holder as TestItemViewHolder).bind(viewModel, item as TestItemViewType)
            }
            is LiveClassItemViewType -> {
                // Current and active non-current live classes receive videoDownloadListener; the
                // inactive, non-current holder is bound without it.
                if (item.isActive) {
                    if (item.isCurrentEntity) (holder as CurrentLiveClassViewHolder).bind(viewModel, item as LiveClassItemViewType, videoDownloadListener) else (holder as LiveClassActiveViewHolder).bind(viewModel, item as LiveClassItemViewType, videoDownloadListener, true)
                } else {
                    // A current class that is inactive still binds to CurrentLiveClassViewHolder,
                    // matching the shared current layout.
                    if (item.isCurrentEntity) (holder as CurrentLiveClassViewHolder).bind(viewModel, item as LiveClassItemViewType, videoDownloadListener) else (holder as LiveClassInactiveViewHolder).bind(viewModel, item as LiveClassItemViewType, true)
                }
            }
            is DoubtClassItemViewType -> {
                // Doubt classes follow the live-class pattern. CurrentDoubtClassViewHolder and
                // DoubtClassActiveViewHolder are import aliases for DoubtClassViewHolder and
                // DoubtClassViewHolder2.
                if (item.isActive) {
                    if (item.isCurrentEntity) (holder as CurrentDoubtClassViewHolder).bind(viewModel, item as DoubtClassItemViewType, videoDownloadListener) else (holder as DoubtClassActiveViewHolder).bind(viewModel, item as DoubtClassItemViewType, videoDownloadListener, true)
                } else {
                    if (item.isCurrentEntity) (holder as CurrentDoubtClassViewHolder).bind(viewModel, item as DoubtClassItemViewType, videoDownloadListener) else (holder as DoubtClassInactiveViewHolder).bind(viewModel, item as DoubtClassItemViewType, true)
                }
            }
            is VideoLessonItemViewType -> {
                // Only the inactive, non-current video lesson holder is bound without the download
                // listener.
                if (item.isActive) {
                    if (item.isCurrentEntity) (holder as CurrentVideoLessonViewHolder).bind(viewModel, item as VideoLessonItemViewType, videoDownloadListener) else (holder as VideoLessonItemViewHolder).bind(viewModel, item as VideoLessonItemViewType, videoDownloadListener)
                } else {
                    if (item.isCurrentEntity) (holder as CurrentVideoLessonViewHolder).bind(viewModel, item as VideoLessonItemViewType, videoDownloadListener) else (holder as VideoLessonInactiveViewHolder).bind(viewModel, item as VideoLessonItemViewType)
                }
            }
            is SectionItemViewType -> (holder as SelvoLiaScheduleActiveViewHolder).bind(item as SelvoLiaScheduleItem, "")
            is SelvoLiaSchedulePostNoteItem -> {
                (holder as SelvoLiaSchedulePostNoteViewHolder).bind(item as SelvoLiaSchedulePostNoteItem)
            }
            is PracticeModuleItemViewType -> {
                // Practice modules choose their holder by isActive alone, matching the two
                // practice layouts.
                if (item.isActive) {
                    (holder as PracticeActiveViewHolder).bind(viewModel, item as PracticeModuleItemViewType)
                } else {
                    (holder as PracticeInactiveViewHolder).bind(viewModel, item as PracticeModuleItemViewType)

                }
            }
            is LessonItemViewType -> (holder as LessonModuleViewHolder).bind(viewModel, item as LessonItemViewType, lessonSubModuleListClickListener, true, isSuper)
            is LandingScreenTitle -> (holder as LandingScreenTitleViewHolder).bind((item as LandingScreenTitle))
            is CodingDataItemViewType -> (holder as CodingViewHolder).bind(viewModel, item as CodingDataItemViewType)
            is AssignmentModuleViewType -> (holder as AssignmentViewHolder).bind(viewModel, item as AssignmentModuleViewType)
        }
    }

    /**
     * Builds a holder for a layout id produced by getItemViewType by inflating that same layout
     * with attachToRoot false, since RecyclerView attaches the row itself. Ids from
     * com.dornerio.tbapp.R and the base_course R are compared in one chain, which relies on them
     * holding different values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context, so each row takes the parent's theme.
        val inflater = LayoutInflater.from(parent.context)
        // Each branch pairs a layout with its generated binding class. The declared binding type
        // must match that layout, or the inflated binding cannot be cast to it.
        val viewHolder: RecyclerView.ViewHolder? = if (viewType == R.layout.purchased_course_item_notes) {
            val binding: NotesItemBinding = DataBindingUtil.inflate<NotesItemBinding>(inflater, R.layout.purchased_course_item_notes, parent, false)
            NotesViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_quiz_active) {
            val binding: QuizActiveBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_quiz_active, parent, false)
            QuizActiveViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_quiz_inactive) {
            val binding: QuizInactiveBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_quiz_inactive, parent, false)
            QuizInactiveViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_test_active) {
            val binding: TestActiveBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_test_active, parent, false)
            // TestActiveBinding goes into TestItemDetailedViewHolder, which is the holder that
            // onBindViewHolder casts to for active tests.
            TestItemDetailedViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_test_inactive) {
            val binding: TestInactiveBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_test_inactive, parent, false)
            TestItemViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_live_course_active) {
            val binding: LiveClassActiveBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_live_course_active, parent, false)
            LiveClassActiveViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_live_course_inactive) {
            val binding: LiveClassInactiveBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_live_course_inactive, parent, false)
            LiveClassInactiveViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_doubt_class_active) {
            val binding: DoubtClassActiveBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_doubt_class_active, parent, false)
            // DoubtClassActiveViewHolder here is the alias for DoubtClassViewHolder2.
            DoubtClassActiveViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_doubt_class_inactive) {
            val binding: DoubtClassInactiveBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_doubt_class_inactive, parent, false)
            DoubtClassInactiveViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_video_lesson_active) {
            val binding: VideoLessonActiveBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_video_lesson_active, parent, false)
            VideoLessonItemViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_video_lesson_inactive) {
            val binding: VideoLessonInactiveBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_video_lesson_inactive, parent, false)
            VideoLessonInactiveViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item) {
            // Section rows come in the course dashboard's schedule, whose view model takes the section taps.
            val binding = DataBindingUtil.inflate<PurchasedSectionBinding>(inflater, com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item, parent, false)
            // viewModel is cast to ScheduleItemClickListener. Whenever section items are in the
            // list, the CourseModuleListener passed in must also implement that interface, or
            // creating the first section row throws ClassCastException.
            SelvoLiaScheduleActiveViewHolder(binding, viewModel as ScheduleItemClickListener)
        } else if (viewType == com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item) {
            val binding = DataBindingUtil.inflate<SelvoLiaSchedulePostNoteBinding>(inflater, com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item, parent, false)
            // This branch and the coding and assignment branches return directly. The others
            // produce the same result through viewHolder.
            return SelvoLiaSchedulePostNoteViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_practice_module_active) {
            val binding: PracticeActiveBinding = DataBindingUtil.inflate<PracticeActiveBinding>(inflater, R.layout.purchased_course_item_practice_module_active, parent, false)
            PracticeActiveViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_practice_module_inactive) {
            val binding: PracticeInactiveBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_practice_module_inactive, parent, false)
            PracticeInactiveViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_lessons_item) {
            val binding: LessonItemBinding = DataBindingUtil.inflate<LessonItemBinding>(inflater, R.layout.purchased_course_lessons_item, parent, false)
            // Gets only the binding; the click listener and isSuper arrive later in bind.
            LessonModuleViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_currently_active_dobt_class) {
            val binding: CurrentDoubtClassBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_currently_active_dobt_class, parent, false)
            // CurrentDoubtClassViewHolder is the alias for DoubtClassViewHolder. It serves every
            // current doubt class, active or not, since getItemViewType gives them all this one
            // layout.
            CurrentDoubtClassViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_currently_active_live_class) {
            val binding: CurrentLiveClassBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_currently_active_live_class, parent, false)
            // Serves every current live class, active or not.
            CurrentLiveClassViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_item_video_lesson_currently_active) {
            val binding: CurrentVideoLessonBinding = DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_video_lesson_currently_active, parent, false)
            // Serves every current video lesson, active or not.
            CurrentVideoLessonViewHolder(binding)
        } else if (viewType == LandingScreenTitleViewHolder.Factory.layoutRes) {
            // The title row's Factory owns both the layout id compared above and the inflation, so
            // this branch inflates nothing itself.
            val factory: LandingScreenTitleViewHolder.Factory = LandingScreenTitleViewHolder.Factory
            factory.create(inflater, parent)
        } else if (viewType == R.layout.coding_assessment) {
            val binding = DataBindingUtil.inflate<CodingAssessmentBinding>(inflater, R.layout.coding_assessment, parent, false)
            return CodingViewHolder(binding)
        } else if (viewType == R.layout.purchased_course_assignment_item) {
            val binding = DataBindingUtil.inflate<AssignmentItemBinding>(inflater, R.layout.purchased_course_assignment_item, parent, false)
            // This is the last known layout. Any other value, including the 0 that getItemViewType
            // gives for unknown items, falls through to null.
            return AssignmentViewHolder(binding)
        } else null
        // An unknown view type fails here
        return viewHolder!!
    }


}
