/*
 * Shows a course dashboard as one RecyclerView whose rows mix titles, lesson modules in active and
 * inactive forms, announcements, live classes, a referral card, a schedule, skill-course rows and
 * a pending instalment row. A list arrives through updateItemAtPositions or updateItems, is copied
 * and handed to submitList. The diff then drives getItemViewType, onCreateViewHolder and
 * onBindViewHolder for each row. getItemViewType maps an item to a layout id, onCreateViewHolder
 * inflates that id into the matching holder, and onBindViewHolder casts the holder back and binds
 * the item. A new row type needs matching branches in all three methods.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import com.dornerio.tbapp.network.RequestResult
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import announcements.AnnouncementViewHolder

import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.modulelist.viewholders.LearningPassRibbonViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.CourseSubtitleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelvoLiaTitleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesBannerViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesProgressViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesScheduleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.TodayLiveClassesViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaScheduleActiveViewHolder
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.viewType.LearningPassViewType
import com.dornerio.tbapp.models.viewType.SubtitleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.TitleItem

import app.databinding2.PassListenerBinding
import app.databinding2.FrameRecyclerBinding
import app.databinding2.PurchasedSectionBinding
import app.databinding2.NestedHostBinding
import app.databinding2.SelvoLiaTitleBinding
import app.databinding2.SkillCoursesBannerBinding
import app.databinding2.SkillCoursesProgressBinding
import app.databinding2.ViewModelBaseBinding

import app.basecourse.ui.VideoLessonItemViewHolder
import app.basecourse.ui.TestItemViewHolder
import app.basecourse.ui.TestItemDetailedViewHolder
import app.basecourse.ui.DoubtClassInactiveViewHolder
import app.basecourse.ui.DoubtClassViewHolder2 as DoubtClassActiveViewHolder
import app.basecourse.ui.LiveClassInactiveViewHolder
import app.basecourse.ui.LiveClassActiveViewHolder
import app.basecourse.ui.NotesViewHolder
import app.basecourse.ui.PracticeActiveViewHolder
import app.basecourse.ui.PracticeInactiveViewHolder
import app.basecourse.ui.VideoDownloadViewModel
import app.basecourse.ui.QuizInactiveViewHolder
import app.basecourse.ui.VideoLessonInactiveViewHolder
import app.basecourse.ui.QuizActiveViewHolder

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
import app.basecourse.databinding.DoubtClassActiveBinding
import app.basecourse.databinding.VideoLessonInactiveBinding

import app.lesson.adapter.LessonModuleViewHolder

import leaderboard.InstalmentViewHolder

import app.emi.EmiAccessSharedViewModel

import referral.ReferralCardViewHolder

/**
 * Items are held as Any, so the view type for each one comes from the runtime type checks in
 * getItemViewType. SelvoLiaDashboardDiffCallback decides how submitted lists are diffed.
 */
class SelvoLiaDashboardAdapter(
    private val isPremiumCourse: Boolean,
    private val childFragmentManager: FragmentManager,
    private val context: Context,
    private val viewModel: SelvoLiaDashboardViewModel,
    private val videoDownloadViewModel: VideoDownloadViewModel,
    private val selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val emiAccessSharedViewModel: EmiAccessSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(SelvoLiaDashboardDiffCallback()) {

    private var firedOnce = false

    /**
     * The constant is a view type, not a layout. Android never gives a resource the id 0, so it
     * cannot clash with the layout ids the other rows use as view types.
     */
    companion object {
        /**
         * Used for AnnouncementList rows: their holder builds its own view through
         * AnnouncementViewHolder.create, so there is no layout id to use as the type.
         */
        const val SUPER_ANNOUNCEMENTS_HORIZONTAL_VIEWHOLDER = 0
    }

    /** Shows the updated list; the diff redraws only the rows that changed. */
    fun updateItemAtPositions(items: List<Any>) {
        // The copy gives submitList a new list instance each time. ListAdapter ignores a submit of
        // the very list it already holds, so a caller that changed its own list and passed it
        // again would see no update without the copy.
        submitList(ArrayList(items))
    }

    /**
     * Shows the updated module list (the list, or a loaded result holding it); the language
     * choices are for the download rows and are not shown on this dashboard.
     */
    fun updateItems(modules: Any?, showSelectLanguage: Boolean, showDownloadLanguage: Boolean, selectedLangId: String?) {
        // A RequestResult.Success is unwrapped to its data, and any other value is used as it is.
        // Only a List passes the safe cast; anything else, such as a non-success result or null,
        // submits nothing and leaves the current rows. For example, Success holding [a, null, b]
        // submits [a, b]. Nulls are dropped because every row needs a runtime type for
        // getItemViewType.
        val items = if (modules is RequestResult.Success<*>) modules.data else modules
        (items as? List<*>)?.filterNotNull()?.let { submitList(ArrayList(it)) }
    }

    /** Before a module of the select dashboard opens, its rows are brought up to date. */
    fun checkForVideoDownloadBeforeNavigation(result: RequestResult<*>) {
        // The language flags are passed as false and the language id as null. Only a successful
        // result holding a list changes the rows.
        updateItems(result, false, false, null)
    }

    /**
     * The view type is the layout resource id of the row, so onCreateViewHolder can inflate the
     * viewType directly. The checks run in order and the first match wins, so if an item ever
     * matched two of them, the earlier branch would decide its layout. An item that matches none
     * gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        // The base value is discarded; only the when below decides the type.
        super.getItemViewType(position)
        // getItem reads from the list that ListAdapter currently shows, the same list
        // onBindViewHolder reads, so both see one item per position.
        val item = getItem(position)
        return when {
            // Layouts named through R come from this module, while the fully qualified R classes
            // point at other modules' resources. Both kinds are resource ids and can share one
            // view-type space.
            item is TitleItem -> R.layout.purchased_courses_title_item
            item is SubtitleItemViewType -> R.layout.courses_subtitle_item
            item is NotesItemViewType -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes
            item is QuizItemViewType -> {
                // Anything other than true goes to the inactive layout. A quiz whose isActive() is
                // true gets the quiz_active layout and so a QuizActiveViewHolder; otherwise it
                // gets quiz_inactive and a QuizInactiveViewHolder. The same split is repeated for
                // tests, live classes, doubt classes, video lessons and practice modules.
                when (item.isActive()) {
                    true -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active
                    else -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive
                }
            }
            // For tests, the active layout is wrapped in TestItemDetailedViewHolder and the
            // inactive one in TestItemViewHolder, as onCreateViewHolder and onBindViewHolder both
            // expect.
            item is TestItemViewType -> {
                when (item.isActive()) {
                    true -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active
                    else -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive
                }
            }
            item is LiveClassItemViewType -> {
                when (item.isActive()) {
                    true -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active
                    else -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive
                }
            }
            item is DoubtClassItemViewType -> {
                when (item.isActive()) {
                    true -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active
                    else -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive
                }
            }
            item is VideoLessonItemViewType -> {
                when (item.isActive()) {
                    true -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active
                    else -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive
                }
            }
            // Section items share the schedule-active layout and holder used by the schedule
            // screen.
            item is SectionItemViewType -> R.layout.purchased_course_schedule_active_item
            item is LearningPassViewType -> R.layout.purchased_course_item_learning_pass
            item is PracticeModuleItemViewType -> {
                when (item.isActive()) {
                    true -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active
                    else -> com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive
                }
            }
            item is LessonItemViewType -> com.dornerio.tbapp.base_course.R.layout.purchased_course_lessons_item
            // Announcements get the constant rather than a layout id, because their holder
            // inflates its own view.
            item is AnnouncementList -> SUPER_ANNOUNCEMENTS_HORIZONTAL_VIEWHOLDER
            // Today's live classes are one row that hosts a nested list, inflated from a
            // NestedHostBinding in onCreateViewHolder.
            item is PurchasedTodayLiveClasses -> R.layout.item_today_live_classes_rv
            item is ReferralCardResponse -> com.dornerio.tbapp.referral.R.layout.referral_card_layout
            // Schedule items are shown by SkillCoursesScheduleViewHolder inside a
            // FrameRecyclerBinding, not by the schedule screen's own holders.
            item is SelvoLiaScheduleItemViewType -> R.layout.course_dashboard_schedule_item
            item is SkillCoursesBanner -> R.layout.skill_course_banner_item
            item is SkillCoursesProgressItem -> R.layout.skill_courses_progress_item
            // The instalment row is inflated by InstalmentViewHolder.create, so this id serves
            // only as the key that picks that branch.
            item is InstalmentDetails -> com.dornerio.tbapp.select.R.layout.select_emi_pending_item
            else -> 0
        }
    }

    /**
     * The holder was made by onCreateViewHolder for the type getItemViewType gave this position.
     * Each cast below relies on both methods running the same type checks and the same isActive()
     * split. A holder of another class makes the cast throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Instalment rows have no branch in the when below, so they are bound here by holder type.
        // The item is then cast to InstalmentDetails, and the row also receives the EMI shared
        // view model.
        if(holder is InstalmentViewHolder){
            holder.bind(item as InstalmentDetails, viewModel, emiAccessSharedViewModel)
        }
        // The when has no else branch, so an item of any unlisted type is left unbound.
        when (item) {
            is TitleItem -> (holder as SelvoLiaTitleViewHolder).bind(item)
            is SubtitleItemViewType -> (holder as CourseSubtitleViewHolder).bind(viewModel, item)
            is NotesItemViewType -> (holder as NotesViewHolder).bind(viewModel, item)
            is QuizItemViewType -> {
                when (item.isActive()) {
                    // isActive() is asked again here, so it must give the same answer as when
                    // getItemViewType ran for this row, or the cast meets a holder of the other
                    // form.
                    true -> (holder as QuizActiveViewHolder).bind(viewModel, item)
                    else -> (holder as QuizInactiveViewHolder).bind(viewModel, item)
                }
            }
            is TestItemViewType -> {
                when (item.isActive()) {
                    // An active test binds through the detailed holder and an inactive one through
                    // the plain holder, matching the holders created for the two test layouts.
                    true -> (holder as TestItemDetailedViewHolder).bind(viewModel, item)
                    else -> (holder as TestItemViewHolder).bind(viewModel, item)
                }
            }
            is LiveClassItemViewType -> {
                when (item.isActive()) {
                    // Only the active live class, doubt class and video lesson holders receive
                    // videoDownloadViewModel; their inactive forms bind with the dashboard view
                    // model and the item alone.
                    true -> (holder as LiveClassActiveViewHolder).bind(viewModel, item, videoDownloadViewModel)
                    else -> (holder as LiveClassInactiveViewHolder).bind(viewModel, item)
                }
            }
            is DoubtClassItemViewType -> {
                when (item.isActive()) {
                    // DoubtClassActiveViewHolder is the import alias of DoubtClassViewHolder2, the
                    // same class onCreateViewHolder builds for the active doubt layout.
                    true -> (holder as DoubtClassActiveViewHolder).bind(viewModel, item, videoDownloadViewModel)
                    else -> (holder as DoubtClassInactiveViewHolder).bind(viewModel, item)
                }
            }
            is VideoLessonItemViewType -> {
                when (item.isActive()) {
                    // Active video lessons bind with the download view model as well, as the
                    // active live and doubt class rows do.
                    true -> (holder as VideoLessonItemViewHolder).bind(
                        viewModel,
                        item,
                        videoDownloadViewModel
                    )
                    else -> (holder as VideoLessonInactiveViewHolder).bind(
                        viewModel,
                        item
                    )
                }
            }
            is SectionItemViewType -> (holder as SelvoLiaScheduleActiveViewHolder).bind(item, "")
            is LearningPassViewType -> (holder as LearningPassRibbonViewHolder).bind()
            is PracticeModuleItemViewType -> {
                when (item.isActive()) {
                    // Practice modules follow the same active and inactive split as quizzes, with
                    // no download view model.
                    true -> (holder as PracticeActiveViewHolder).bind(viewModel, item)
                    else -> (holder as PracticeInactiveViewHolder).bind(viewModel, item)
                }
            }
            is LessonItemViewType -> (holder as LessonModuleViewHolder).bind(viewModel, item, viewModel)
            is AnnouncementList -> (holder as AnnouncementViewHolder).bind(item, viewModel)
            is PurchasedTodayLiveClasses -> (holder as TodayLiveClassesViewHolder).bind(item, viewModel)
            is ReferralCardResponse -> (holder as ReferralCardViewHolder).bind(item)
            is SelvoLiaScheduleItemViewType -> (holder as SkillCoursesScheduleViewHolder).bind(item)
            is SkillCoursesBanner -> (holder as SkillCoursesBannerViewHolder).bind(item, childFragmentManager)
            is SkillCoursesProgressItem -> (holder as SkillCoursesProgressViewHolder).bind(item)
        }
    }

    /**
     * Each branch inflates the layout whose id is viewType, using the parent's inflater. It passes
     * false for attachToParent because RecyclerView attaches the view itself. The result is cast
     * to the binding class generated for that layout; a wrong cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Stays null if viewType matches no branch below, which the return then turns into a
        // NullPointerException.
        var viewHolder: RecyclerView.ViewHolder? = null

        when (viewType) {
            R.layout.purchased_courses_title_item -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as SelvoLiaTitleBinding
                // The title holder gets the adapter's constructor Context, not parent.context.
                viewHolder = SelvoLiaTitleViewHolder(binding, context)
            }
            R.layout.courses_subtitle_item -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as ViewModelBaseBinding
                // The subtitle holder gets only its binding here; the dashboard view model reaches
                // it at bind time.
                viewHolder = CourseSubtitleViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as NotesItemBinding
                viewHolder = NotesViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as QuizActiveBinding
                viewHolder = QuizActiveViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as QuizInactiveBinding
                viewHolder = QuizInactiveViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as TestActiveBinding
                // The active test layout gets the detailed holder; onBindViewHolder casts to the
                // same class.
                viewHolder = TestItemDetailedViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as TestInactiveBinding
                viewHolder = TestItemViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as LiveClassActiveBinding
                // The live, doubt and video holders for active rows are built with only a binding;
                // they get the download view model in onBindViewHolder.
                viewHolder = LiveClassActiveViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as LiveClassInactiveBinding
                viewHolder = LiveClassInactiveViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as DoubtClassActiveBinding
                // Built under its import alias, so the binding here and the cast in
                // onBindViewHolder both refer to DoubtClassViewHolder2.
                viewHolder = DoubtClassActiveViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as DoubtClassInactiveBinding
                viewHolder = DoubtClassInactiveViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as VideoLessonActiveBinding
                viewHolder = VideoLessonItemViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as VideoLessonInactiveBinding
                viewHolder = VideoLessonInactiveViewHolder(binding)
            }
            R.layout.purchased_course_schedule_active_item -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as PurchasedSectionBinding
                // The section holder gets the dashboard view model once, at creation, and later
                // binds with the item and a second argument.
                viewHolder = SelvoLiaScheduleActiveViewHolder(binding, viewModel)
            }
            R.layout.purchased_course_item_learning_pass -> {
                val binding = DataBindingUtil.inflate(
                    layoutInflater,
                    viewType,
                    parent,
                    false
                ) as PassListenerBinding
                // The learning pass holder also takes the view model at creation, which is why its
                // bind call takes no arguments.
                viewHolder = LearningPassRibbonViewHolder(binding, viewModel)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as PracticeActiveBinding
                viewHolder = PracticeActiveViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as PracticeInactiveBinding
                viewHolder = PracticeInactiveViewHolder(binding)
            }
            com.dornerio.tbapp.base_course.R.layout.purchased_course_lessons_item -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as LessonItemBinding
                // LessonModuleViewHolder is built with just its binding; its bind call passes the
                // dashboard view model twice.
                viewHolder = LessonModuleViewHolder(binding)
            }
            SUPER_ANNOUNCEMENTS_HORIZONTAL_VIEWHOLDER -> {
                // No binding is inflated here; the holder's create method builds its own view from
                // the inflater and parent.
                viewHolder = AnnouncementViewHolder.create(layoutInflater, parent)
            }
            R.layout.item_today_live_classes_rv -> {
                val binding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    ) as NestedHostBinding
                // The nested host binding is passed to the holder's create method instead of its
                // constructor.
                viewHolder = TodayLiveClassesViewHolder.create(binding)
            }
            com.dornerio.tbapp.referral.R.layout.referral_card_layout -> {
                // The holder gets the string "selectInfo" when the adapter was made for a premium
                // course, and "courseInfo" otherwise.
                viewHolder = ReferralCardViewHolder.create(layoutInflater, parent, if (isPremiumCourse) "selectInfo" else "courseInfo")
            }
            R.layout.course_dashboard_schedule_item -> {
                // The schedule holder is the only one given the lifecycle owner, along with both
                // the schedule and dashboard view models, all fixed when the holder is created.
                val binding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false) as FrameRecyclerBinding
                viewHolder = SkillCoursesScheduleViewHolder(context, selvoLiaScheduleViewModel, viewModel, binding, lifecycleOwner)
            }
            R.layout.skill_course_banner_item -> {
                val binding =DataBindingUtil.inflate(layoutInflater, viewType, parent, false) as SkillCoursesBannerBinding
                // The banner holder gets the adapter's Context, and onBindViewHolder later gives
                // it the child fragment manager.
                viewHolder = SkillCoursesBannerViewHolder(context, binding)
            }
            R.layout.skill_courses_progress_item -> {
                val binding =DataBindingUtil.inflate(layoutInflater, viewType, parent, false) as SkillCoursesProgressBinding
                // The progress holder, like the banner, takes the constructor Context and is bound
                // with the item alone.
                viewHolder = SkillCoursesProgressViewHolder(context, binding)
            }
            com.dornerio.tbapp.select.R.layout.select_emi_pending_item -> {
                // Created from the inflater and parent by the holder's own create method;
                // onBindViewHolder binds it through the holder check before the when.
                viewHolder = InstalmentViewHolder.create(layoutInflater, parent)
            }
        }

        // The non-null assertion turns an unmatched view type into a NullPointerException, since
        // RecyclerView needs a holder for every type it asks for.
        return viewHolder!!
    }
}
