/*
 * Shows the modules of a not-yet-purchased course in a RecyclerView, one row per entry of a mixed
 * list of item models. getItemViewType turns each item's class, and for most classes its isActive
 * flag, into a layout resource id that doubles as the view type. onCreateViewHolder inflates that
 * same layout and wraps it in the matching holder, and onBindViewHolder casts the holder back by
 * the item's class and flag and hands it the shared FreeDemoViewModel. The three methods must stay
 * in step, because a holder made for one layout is later cast to the class its item maps to.
 * Binding also records in AppPrefs whether the demo has been viewed.
 */
package app.brirerix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.ModuleItemDiffCallback
import unpurchased.AssignmentModuleViewHolder
import unpurchased.ChatsViewModel
import unpurchased.ColorResolver
import unpurchased.CommonFeedbackViewModelFactory
import unpurchased.CourseFaqViewHolder
import unpurchased.CourseNotStartedViewHolder
import unpurchased.CoursePracticeSharedViewModel
import unpurchased.DashboardSectionViewHolder
import unpurchased.DimensionUtils
import unpurchased.AnalysisNavigationEvent
import app.lesson.adapter.FreeDemoViewModel
import unpurchased.HappyStudentsViewHolder
import unpurchased.LeaderboardViewHolder
import unpurchased.LivePollQuestionBinding
import unpurchased.PermissionHelper
import unpurchased.ReferralPresenterImpl
import unpurchased.SuperGroupViewHolder
import app.prefs.AppPrefs
import app.requestcallback.SyriLinPitchViewHolder
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.models.viewType.BrireRixHeaderItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedAssignmentModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedCourseSchedulePostNoteItem
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedTestItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import bindings.AssignmentModuleBinding
import app.basecourse.databinding.LessonItemBinding
import bindings.NotesActiveBinding
import bindings.UnpurchasedCourseItemTestInactiveBinding
import bindings.PaymentRetryCouponSheetBinding
import app.basecourse.databinding.QuizActiveBinding
import app.basecourse.databinding.QuizInactiveBinding
import bindings.SchedulePostNoteBinding
import bindings.SectionFragmentBinding
import bindings.UnpurchasedCourseItemTestActiveBinding
import bindings.SuperLandingBinding
import bindings.TestPassStartsFromBinding
import bindings.UnpurchasedCourseItemDoubtClassInactiveBinding
import bindings.UnpurchasedCourseItemDoubtClassActiveBinding
import bindings.CourseCategoriesBinding
import bindings.UnpurchasedCourseItemLiveCourseInactiveBinding
import requestcallback.RequestCallbackViewModel

/**
 * ListAdapter diffs items with ModuleItemDiffCallback, so the rows come from submitList and are
 * compared off the main thread. The element type is Any because the list mixes unrelated model
 * classes. viewModel goes to every module holder's bind, showLocked only to the inactive variants,
 * and syriLinCallback is needed only for the pitch card.
 */
class UnpurchasedCourseAdapter(
    private var context: Context,
    private var viewModel: FreeDemoViewModel,
    private var showLocked: Boolean,
    private val syriLinCallback: RequestCallbackViewModel? = null,
) : ListAdapter<Any, RecyclerView.ViewHolder>(ModuleItemDiffCallback()) {

    companion object {
        /**
         * View type of the pitch card, the only row whose type is not a layout id; it must differ
         * from every layout id returned by getItemViewType, or onCreateViewHolder would take the
         * layout branch, which comes first in its when.
         */
        private const val SUPER_LANDING_TYPE = 111
    }

    /**
     * Returns the layout id the row will use, so onCreateViewHolder can inflate it directly. For
     * example, a quiz item with isActive false yields
     * R.layout.unpurchased_course_item_quiz_inactive and later becomes a ReferralPresenterImpl,
     * while the same quiz with isActive true yields the active layout and a ChatsViewModel. Notes,
     * schedule post notes, the header, lessons and assignment modules have one layout each,
     * whatever their flags.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Binding the item to data lets each is check smart-cast it so isActive can be read, and
        // the first matching branch wins. An item of any other class gets 0, which
        // onCreateViewHolder has no branch for, so creating its holder ends in the trailing !!
        // throwing.
        return when(val data = getItem(position)) {
            is UnpurchasedNotesItemViewType -> {
                R.layout.unpurchased_course_item_notes_active
            }
            is UnpurchasedQuizItemViewType -> {
                // isActive picks between two layouts and so between two holder classes; if an
                // item's flag flips after a list update, its view type changes and the row is
                // given a holder of the other type instead of a rebind.
                if(data.isActive)
                    R.layout.unpurchased_course_item_quiz_active
                else
                    R.layout.unpurchased_course_item_quiz_inactive
            }
            is UnpurchasedTestItemViewType -> {
                if(data.isActive)
                    R.layout.unpurchased_course_item_test_active
                else
                    R.layout.unpurchased_course_item_test_inactive
            }
            is UnpurchasedLiveClassItemViewType -> {
                if(data.isActive)
                    R.layout.unpurchased_course_item_live_course_active
                else
                    R.layout.unpurchased_course_item_live_course_inactive
            }
            is UnpurchasedDoubtClassItemViewType -> {
                if(data.isActive)
                    R.layout.unpurchased_course_item_doubt_class_active
                else
                    R.layout.unpurchased_course_item_doubt_class_inactive
            }
            is UnpurchasedVideoLessonItemViewType -> {
                if(data.isActive)
                    R.layout.unpurchased_course_item_video_lesson_active
                else
                    R.layout.unpurchased_course_item_video_lesson_inactive
            }
            is UnpurchasedCourseSchedulePostNoteItem -> {
                R.layout.unpurchased_course_schedule_postnote_item
            }
            is BrireRixHeaderItemViewType -> R.layout.item_demo_introduction_header
            is UnpurchasedPracticeModuleItemViewType -> {
                if (data.isActive) R.layout.unpurchased_course_item_practice_module_active
                else R.layout.unpurchased_course_item_practice_module_inactive
            }
            is UnpurchasedLessonItemViewType -> R.layout.unpurchased_course_lesson_item
            is UnpurchasedAssignmentModuleItemViewType -> R.layout.unpurchased_assignment_module_item
            is SyriLinCardPitchItem -> SUPER_LANDING_TYPE
            else -> 0
        }
    }

    /**
     * Dispatches by the item's class and isActive flag exactly as getItemViewType does, so each
     * cast below meets the holder onCreateViewHolder built for that layout; if the two drift
     * apart, the cast throws ClassCastException. The header item and any unlisted class fall
     * through every branch and are never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item_data = getItem(position)
        // Store the item's seen state as long as the demo is not yet marked as viewed
        if (item_data is UnpurchasedModuleItemViewType && !AppPrefs.hasViewedDemo){
            // Only a false flag is ever overwritten, so the first bound module item whose isSeen
            // is true sets it, and later items, seen or not, leave it true; an item with isSeen
            // false just writes false over false.
            AppPrefs.hasViewedDemo = item_data.isSeen
        }

        if(item_data is SyriLinCardPitchItem){
            // Without a callback the pitch card is left unbound and shows whatever its view
            // already holds.
            syriLinCallback?.let {
                (holder as SyriLinPitchViewHolder).bindItem(item_data, it, false)
            }
        } else if(item_data is UnpurchasedNotesItemViewType){
            (holder as CoursePracticeSharedViewModel).bind(viewModel, item_data)

        } else if(item_data is UnpurchasedQuizItemViewType){
            // Active quiz rows bind with the view model only, while inactive ones also receive
            // showLocked; tests, live classes, doubt classes, video lessons and practice modules
            // below follow the same split.
            if(item_data.isActive) {
                (holder as ChatsViewModel).bind(viewModel, item_data)
            } else {
                (holder as ReferralPresenterImpl).bind(viewModel, item_data, showLocked)
            }
        } else if( item_data is UnpurchasedTestItemViewType){
            if(item_data.isActive) {
                (holder as LivePollQuestionBinding ).bind(viewModel, item_data)

            } else {
                (holder as AnalysisNavigationEvent).bind(viewModel, item_data, showLocked)
            }
        } else if(item_data is UnpurchasedLiveClassItemViewType){
            if(item_data.isActive) {
                (holder as LeaderboardViewHolder).bind(viewModel, item_data)
            } else {
                (holder as DashboardSectionViewHolder).bind(viewModel, item_data, showLocked)
            }
        } else if (item_data is UnpurchasedDoubtClassItemViewType){
            if(item_data.isActive) {
                (holder as PermissionHelper).bind(viewModel, item_data)
            } else {
                (holder as CourseNotStartedViewHolder).bind(viewModel, item_data, showLocked)
            }
        } else if( item_data is UnpurchasedVideoLessonItemViewType){
            if(item_data.isActive) {
                (holder as CommonFeedbackViewModelFactory).bind(viewModel, item_data)
            } else {
                (holder as ColorResolver).bind(viewModel, item_data, showLocked)
            }
        } else if(item_data is UnpurchasedCourseSchedulePostNoteItem){
            (holder as DimensionUtils).bind(item_data)
        } else if ( item_data is UnpurchasedPracticeModuleItemViewType) {
            if (item_data.isActive) {
                (holder as SuperGroupViewHolder).bind(viewModel, item_data)
            } else (holder as HappyStudentsViewHolder).bind(viewModel, item_data, showLocked)
        } else if (item_data is UnpurchasedLessonItemViewType) {
            (holder as CourseFaqViewHolder).bind(viewModel, item_data)
        } else if (item_data is UnpurchasedAssignmentModuleItemViewType) {
            (holder as AssignmentModuleViewHolder).bind(viewModel, item_data)
        }
    }

    /**
     * Inverts getItemViewType: viewType is a layout id, so it is passed straight to the inflater,
     * and each branch pairs that layout's binding class with the holder onBindViewHolder will cast
     * to. A view type with no branch makes the when yield null, which the trailing !! turns into a
     * NullPointerException; the 0 given to unknown items is such a case.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating from the parent's context gives the rows the theme of the RecyclerView they
        // sit in.
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.unpurchased_course_item_notes_active -> {
                // attachToParent is false because RecyclerView adds the row itself, while passing
                // parent still lets the root's layout params be resolved against it. The declared
                // binding type must be the class generated for this layout, or the generic result
                // fails the assignment with ClassCastException.
                val binding_1: NotesActiveBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                CoursePracticeSharedViewModel(binding_1)
            }
            R.layout.unpurchased_course_item_quiz_active -> {
                val binding_2: QuizActiveBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                ChatsViewModel(binding_2)
            }
            R.layout.unpurchased_course_item_quiz_inactive -> {
                val binding_3: QuizInactiveBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                ReferralPresenterImpl(binding_3)
            }
            R.layout.unpurchased_course_item_test_active -> {
                val binding_4: UnpurchasedCourseItemTestActiveBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                LivePollQuestionBinding(binding_4)
            }
            R.layout.unpurchased_course_item_test_inactive -> {
                val binding_5: UnpurchasedCourseItemTestInactiveBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                AnalysisNavigationEvent(binding_5)
            }
            R.layout.unpurchased_course_item_live_course_active -> {
                val binding_6: SectionFragmentBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                LeaderboardViewHolder(binding_6)
            }
            R.layout.unpurchased_course_item_live_course_inactive -> {
                val binding_7: UnpurchasedCourseItemLiveCourseInactiveBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                DashboardSectionViewHolder(binding_7)
            }
            R.layout.unpurchased_course_item_doubt_class_active -> {
                val binding_8: UnpurchasedCourseItemDoubtClassActiveBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                PermissionHelper(binding_8)
            }
            R.layout.unpurchased_course_item_doubt_class_inactive -> {
                val binding_9: UnpurchasedCourseItemDoubtClassInactiveBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                CourseNotStartedViewHolder(binding_9)
            }
            R.layout.unpurchased_course_item_video_lesson_active -> {
                val binding_10: SuperLandingBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                CommonFeedbackViewModelFactory(binding_10)
            }
            R.layout.unpurchased_course_item_video_lesson_inactive -> {
                val binding_11: TestPassStartsFromBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                ColorResolver(binding_11)
            }
            R.layout.unpurchased_course_item_practice_module_active -> {
                val binding_12: CourseCategoriesBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                SuperGroupViewHolder(binding_12)
            }
            R.layout.unpurchased_course_item_practice_module_inactive -> {
                val binding_13: PaymentRetryCouponSheetBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                HappyStudentsViewHolder(binding_13)
            }
            R.layout.unpurchased_course_schedule_postnote_item -> {
                val binding_14: SchedulePostNoteBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                DimensionUtils(binding_14)
            }
            R.layout.item_demo_introduction_header -> {
                // The header is inflated without data binding into an ItemViewHolder;
                // onBindViewHolder has no branch for it, so it shows only what its layout holds.
                val view = layoutInflater.inflate(viewType, parent, false)
                ItemViewHolder(view)
            }
            R.layout.unpurchased_course_lesson_item -> {
                val binding_16: LessonItemBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                CourseFaqViewHolder(binding_16)
            }
            R.layout.unpurchased_assignment_module_item -> {
                val binding_17: AssignmentModuleBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        viewType,
                        parent,
                        false
                    )
                AssignmentModuleViewHolder(binding_17)
            }
            // The pitch card's holder inflates its own layout through its FACTORY, so no layout id
            // is involved here; its bind later receives the item together with syriLinCallback.
            SUPER_LANDING_TYPE -> SyriLinPitchViewHolder.FACTORY.inflate(layoutInflater,parent)
            else -> null
        }!!
    }
}
