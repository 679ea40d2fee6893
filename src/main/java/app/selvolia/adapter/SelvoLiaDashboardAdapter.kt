/*
 * Shows a mixed list of dashboard entries in a RecyclerView, where each entry is an untyped object
 * whose runtime class, and for several classes an isActive flag, decides how it is drawn.
 * getItemViewType turns an entry into a layout resource id, onCreateViewHolder turns that same id
 * back into a holder by inflating the layout through data binding, and onBindViewHolder checks the
 * entry's class again and casts the holder it was given. The three methods must agree branch for
 * branch, because RecyclerView passes only the view type between them and each cast assumes the
 * holder was built for that type. The view models, lifecycle owner, fragment manager and goal
 * values given to the constructor are shared among the holders that need them, handed over either
 * at creation or at bind time. List contents arrive through ListAdapter's submitList and are
 * diffed by SelvoLiaDashboardDiffCallback.
 */
package app.selvolia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.android.modulelist.viewholders.LearningPassRibbonViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardDiffCallback
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesBannerViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesProgressViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesScheduleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.TodayLiveClassesViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.models.viewType.LearningPassViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.TitleItem

import app.databinding2.FrameRecyclerBinding
import app.databinding2.SkillCoursesBannerBinding
import app.databinding2.SkillCoursesProgressBinding

import app.basecourse.ui.VideoLessonItemViewHolder
import app.basecourse.ui.TestItemViewHolder
import app.basecourse.ui.TestItemDetailedViewHolder
import app.basecourse.ui.DoubtClassInactiveViewHolder
import app.basecourse.ui.DoubtClassViewHolder2
import app.basecourse.ui.LiveClassInactiveViewHolder
import app.basecourse.ui.LiveClassActiveViewHolder
import app.basecourse.ui.NotesViewHolder
import app.basecourse.ui.PracticeActiveViewHolder
import app.basecourse.ui.PracticeInactiveViewHolder
import app.basecourse.ui.TitleViewHolder
import app.basecourse.ui.QuizInactiveViewHolder
import app.basecourse.ui.VideoLessonInactiveViewHolder
import app.basecourse.ui.QuizActiveViewHolder
import app.basecourse.ui.VideoDownloadViewModel

import app.lesson.adapter.LessonModuleViewHolder
import announcements.AnnouncementViewHolder

/**
 * isEnabled, goalId and goalTitle are forwarded only to section entries, childFragmentManager only
 * to banner entries, and context only to the schedule, banner and progress holders;
 * videoDownloadViewModel reaches just the active live class, doubt class and video lesson holders.
 */
class SelvoLiaDashboardAdapter(
    private val context: Context,
    private val viewModel: SelvoLiaDashboardViewModel,
    private val videoDownloadViewModel: VideoDownloadViewModel,
    private val selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val childFragmentManager: FragmentManager,
    private val isEnabled: Boolean,
    private val goalId: String,
    private val goalTitle: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(SelvoLiaDashboardDiffCallback()) {

    /**
     * ListAdapter declares getItem as protected; overriding it as public lets code outside the
     * adapter read the entry at a position in the currently submitted list.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * The returned value doubles as a layout id, so onCreateViewHolder can inflate by it directly;
     * for example a QuizItemViewType with isActive false yields
     * purchased_course_item_quiz_inactive, which creates a QuizInactiveViewHolder that is later
     * bound with viewModel and the quiz entry.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val data = getItem(position)

        // The first matching branch wins, so the order of the is-checks matters only if one entry
        // class extends another. An entry of any class not listed gets 0, which no branch in
        // onCreateViewHolder matches, so holder creation for it throws; every submitted entry must
        // be one of these classes.
        return when (data) {
            is TitleItem -> R.layout.item_title_super_course_dashboard
            is NotesItemViewType -> R.layout.purchased_course_item_notes
            is QuizItemViewType -> {
                // Active and inactive entries of the same class get different layout ids, so
                // RecyclerView keeps them in separate recycling pools and never reuses an inactive
                // holder for an active entry.
                if (data.isActive) R.layout.purchased_course_item_quiz_active
                else R.layout.purchased_course_item_quiz_inactive
            }
            is TestItemViewType -> {
                // The inactive test layout id comes from com.dornerio.tbapp.R rather than the
                // module's own R, and the matching branch in onCreateViewHolder is keyed on that
                // same class, so both places must change together.
                if (data.isActive) R.layout.purchased_course_item_test_active
                else com.dornerio.tbapp.R.layout.purchased_course_item_test_inactive
            }
            is LiveClassItemViewType -> {
                if (data.isActive) R.layout.purchased_course_item_live_course_active
                else R.layout.purchased_course_item_live_course_inactive
            }
            is DoubtClassItemViewType -> {
                if (data.isActive) R.layout.purchased_course_item_doubt_class_active
                else R.layout.purchased_course_item_doubt_class_inactive
            }
            is VideoLessonItemViewType -> {
                if (data.isActive) R.layout.purchased_course_item_video_lesson_active
                else R.layout.purchased_course_item_video_lesson_inactive
            }
            is SectionItemViewType -> com.dornerio.tbapp.R.layout.purchased_course_active_item
            is LearningPassViewType -> com.dornerio.tbapp.R.layout.purchased_course_item_learning_pass
            is PracticeModuleItemViewType -> {
                if (data.isActive) R.layout.purchased_course_item_practice_module_active
                else R.layout.purchased_course_item_practice_module_inactive
            }
            is LessonItemViewType -> R.layout.purchased_course_lessons_item
            is AnnouncementList -> com.dornerio.tbapp.R.layout.course_announcements
            is PurchasedTodayLiveClasses -> com.dornerio.tbapp.R.layout.item_today_live_classes_rv
            is SelvoLiaScheduleItemViewType -> com.dornerio.tbapp.R.layout.course_dashboard_schedule_item
            is SkillCoursesBanner -> com.dornerio.tbapp.R.layout.skill_course_banner_item
            is SkillCoursesProgressItem -> com.dornerio.tbapp.R.layout.skill_courses_progress_item
            else -> 0
        }
    }

    /**
     * The holder passed in was created for getItemViewType's result at this position, so each
     * branch here repeats that method's class and isActive test; if the two drift apart, the cast
     * throws ClassCastException. An entry whose class has no branch here is left unbound without
     * any error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding the when subject to data lets each branch use the smart-cast entry without a
        // second cast.
        when (val data = getItem(position)) {
            is TitleItem -> (holder as TitleViewHolder).bind(data)
            is NotesItemViewType -> (holder as NotesViewHolder).bind(viewModel, data)
            is QuizItemViewType -> {
                // This is the same isActive test as in getItemViewType, so the active holder only
                // ever receives active quizzes; the pattern repeats below for tests, live classes,
                // doubt classes, video lessons and practice modules.
                if (data.isActive) (holder as QuizActiveViewHolder).bind(viewModel, data)
                else (holder as QuizInactiveViewHolder).bind(viewModel, data)
            }
            is TestItemViewType -> {
                if (data.isActive) (holder as TestItemDetailedViewHolder).bind(viewModel, data)
                else (holder as TestItemViewHolder).bind(viewModel, data)
            }
            is LiveClassItemViewType -> {
                // Only the active variants of live classes, doubt classes and video lessons also
                // receive videoDownloadViewModel; the inactive ones bind with just the dashboard
                // view model and the entry.
                if (data.isActive) (holder as LiveClassActiveViewHolder).bind(viewModel, data, videoDownloadViewModel)
                else (holder as LiveClassInactiveViewHolder).bind(viewModel, data)
            }
            is DoubtClassItemViewType -> {
                if (data.isActive) (holder as DoubtClassViewHolder2).bind(viewModel, data, videoDownloadViewModel)
                else (holder as DoubtClassInactiveViewHolder).bind(viewModel, data)
            }
            is VideoLessonItemViewType -> {
                if (data.isActive) (holder as VideoLessonItemViewHolder).bind(viewModel, data, videoDownloadViewModel)
                else (holder as VideoLessonInactiveViewHolder).bind(viewModel, data)
            }
            is SectionItemViewType -> (holder as DashboardSectionViewHolder).bind(data as SelvoLiaScheduleItem, "", isEnabled, goalId, goalTitle)
            is LearningPassViewType -> (holder as LearningPassRibbonViewHolder).bind()
            is PracticeModuleItemViewType -> {
                if (data.isActive) (holder as PracticeActiveViewHolder).bind(viewModel, data)
                else (holder as PracticeInactiveViewHolder).bind(viewModel, data)
            }
            is LessonItemViewType -> {
                (holder as LessonModuleViewHolder).bind(viewModel, data, viewModel)
            }
            is AnnouncementList ->
                (holder as AnnouncementViewHolder).bind(data, viewModel)
            is PurchasedTodayLiveClasses -> {
                (holder as TodayLiveClassesViewHolder).bind(data, viewModel)
            }
            is SelvoLiaScheduleItemViewType -> {
                (holder as SkillCoursesScheduleViewHolder).bind(data)
            }
            is SkillCoursesBanner -> {
                (holder as SkillCoursesBannerViewHolder).bind(data, childFragmentManager)
            }
            is SkillCoursesProgressItem -> {
                (holder as SkillCoursesProgressViewHolder).bind(data)
            }

        }
    }

    /**
     * viewType is the layout id from getItemViewType, and each branch inflates the layout for that
     * id so the generated binding type matches the holder's constructor. A value that matches no
     * branch, including the 0 given to unknown entries, throws NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Taking the inflater from the parent's context inflates item views with the
        // RecyclerView's own theme, while the adapter's context field is passed separately to the
        // holders that take one.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // attachToParent is false on every inflate because RecyclerView adds the item view
            // itself and rejects holders whose views already have a parent.
            R.layout.item_title_super_course_dashboard -> TitleViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_title_super_course_dashboard, parent, false)
            )
            R.layout.purchased_course_item_notes -> NotesViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_notes, parent, false))
            R.layout.purchased_course_item_quiz_active -> QuizActiveViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_quiz_active, parent, false))
            R.layout.purchased_course_item_quiz_inactive -> QuizInactiveViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_quiz_inactive, parent, false))
            R.layout.purchased_course_item_test_active -> TestItemDetailedViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_test_active, parent, false))
            com.dornerio.tbapp.R.layout.purchased_course_item_test_inactive -> TestItemViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_test_inactive, parent, false))
            R.layout.purchased_course_item_live_course_active -> LiveClassActiveViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_live_course_active, parent, false))
            R.layout.purchased_course_item_live_course_inactive -> LiveClassInactiveViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_live_course_inactive, parent, false))
            R.layout.purchased_course_item_doubt_class_active -> DoubtClassViewHolder2(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_doubt_class_active, parent, false))
            R.layout.purchased_course_item_doubt_class_inactive -> DoubtClassInactiveViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_doubt_class_inactive, parent, false))
            R.layout.purchased_course_item_video_lesson_active -> VideoLessonItemViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_video_lesson_active, parent, false))
            R.layout.purchased_course_item_video_lesson_inactive -> VideoLessonInactiveViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_video_lesson_inactive, parent, false))
            // The section and learning pass holders take viewModel at creation instead of at bind
            // time, so neither of their bind calls passes a view model.
            com.dornerio.tbapp.R.layout.purchased_course_active_item -> DashboardSectionViewHolder(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.purchased_course_active_item, parent, false), viewModel)
            com.dornerio.tbapp.R.layout.purchased_course_item_learning_pass -> LearningPassRibbonViewHolder(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.purchased_course_item_learning_pass, parent, false),viewModel)
            R.layout.purchased_course_item_practice_module_active -> PracticeActiveViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_practice_module_active, parent, false))
            R.layout.purchased_course_item_practice_module_inactive -> PracticeInactiveViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_item_practice_module_inactive, parent, false))
            R.layout.purchased_course_lessons_item -> LessonModuleViewHolder(DataBindingUtil.inflate(inflater, R.layout.purchased_course_lessons_item, parent, false))
            // The announcements holder builds its own view through its create factory rather than
            // through an inline DataBindingUtil.inflate call.
            com.dornerio.tbapp.R.layout.course_announcements -> AnnouncementViewHolder.create(inflater, parent)
            com.dornerio.tbapp.R.layout.item_today_live_classes_rv -> TodayLiveClassesViewHolder(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.item_today_live_classes_rv, parent, false))
            com.dornerio.tbapp.R.layout.course_dashboard_schedule_item -> {
                // The declared FrameRecyclerBinding type tells the generic DataBindingUtil.inflate
                // which binding class to return; this holder is the only one given the schedule
                // view model and the lifecycle owner, alongside the dashboard view model.
                val dataBinding:FrameRecyclerBinding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.course_dashboard_schedule_item, parent, false)
                SkillCoursesScheduleViewHolder(context, selvoLiaScheduleViewModel, viewModel, dataBinding, lifecycleOwner)
            }

            com.dornerio.tbapp.R.layout.skill_course_banner_item -> {
                val dataBinding:SkillCoursesBannerBinding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.skill_course_banner_item, parent, false)
                // The banner holder receives only context and binding here; the fragment manager
                // reaches it later, through bind.
                SkillCoursesBannerViewHolder(context, dataBinding)
            }


            com.dornerio.tbapp.R.layout.skill_courses_progress_item -> {
                val dataBinding:SkillCoursesProgressBinding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.skill_courses_progress_item, parent, false)
                // The progress holder likewise gets context at creation and nothing but the
                // progress entry when bound.
                SkillCoursesProgressViewHolder(context,  dataBinding)
            }
            else -> throw NullPointerException()
        }
    }
}
