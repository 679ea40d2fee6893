/*
 * Feeds one RecyclerView with a mixed list of dashboard items, held as Any and diffed with
 * MixedItemDiffCallback. getItemViewType turns an item's runtime class, and for module items its
 * isActive flag, into an int that is either a holder factory's viewType or a layout resource id.
 * onCreateViewHolder turns that int back into a holder, and onBindViewHolder binds in two passes,
 * first on the holder's class and then on the item's class. The two mappings must agree for each
 * type, or the binding casts fail. The adapter also keeps the submitted list, a super group that
 * masterclass holders get when they are created, and the masterclass holder bound last, which
 * dispatchLessonClick updates.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.CategoryTitleBinding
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
import app.basecourse.ui.DoubtClassInactiveViewHolder
import app.basecourse.ui.DoubtClassViewHolder2
import app.basecourse.ui.LiveClassActiveViewHolder
import app.basecourse.ui.LiveClassInactiveViewHolder
import app.basecourse.ui.ModuleActionListener
import app.basecourse.ui.NotesViewHolder
import app.basecourse.ui.PracticeActiveViewHolder
import app.basecourse.ui.PracticeInactiveViewHolder
import app.basecourse.ui.QuizActiveViewHolder
import app.basecourse.ui.QuizInactiveViewHolder
import app.basecourse.ui.TestItemDetailedViewHolder
import app.basecourse.ui.TestItemViewHolder
import app.basecourse.ui.VideoLessonInactiveViewHolder
import app.basecourse.ui.VideoLessonItemViewHolder
import app.basecourse.ui.CourseFaqItemHolder
import app.lesson.adapter.LessonModuleViewHolder
import masterclassdata.TitleHeaderItem
import androidx.paging.PagingData
import app.masterclass.ui2.LiveViewAllViewHolder
import app.masterclass.ui2.MasterclassHorizontalViewHolder
import app.emi.EmiAccessSharedViewModel
import referral.ReferralCardViewHolder
import app.referral.ReferredUserViewHolder
import app.scholarship.ScholarshipHeadingViewHolder
import app.scholarship.ScholarshipTestViewHolder
import app.nps.NpsDashboardViewHolder
import app.instructor.holders.InstructorAndGuestSpeakerHolder
import app.dashboard.livecoaching.CategoryTitleViewHolder
import app.dashboard.livecoaching.LiveCoachingViewHolder2
import app.dashboard.livecoaching.PassCourseOverviewViewHolder
import app.dashboard.livecoaching.WhyCalveDexViewHolder
import app.skilllanding.SkillLandingTitleViewHolder
import app.skillprograms.ProgramCardContainerViewHolder
import velvira.viewholders.CalveDexTopRecruitersViewHolder
import velvira.viewholders.StudentReviewsViewHolder
import app.select.holders.AllCoursesViewHolder
import app.select.holders.CourseCategoryViewHolder
import app.select.holders.CustomGroupsViewHolder
import app.select.holders.DailyScheduleClassNameViewHolder
import app.select.holders.DailyScheduleEmptyStateViewHolder
import app.select.holders.DailyScheduleViewHolder
import app.select.holders.DailyScheduleViewMoreViewHolder
import app.select.holders.DividerViewHolder
import app.select.holders.ExploreProfessionalSkillsViewHolder
import app.select.holders.ImageSupportViewHolder
import app.select.holders.NewProgramCardViewHolder
import app.select.holders.PendingInstalmentViewHolder
import app.select.holders.PopularCourseViewHolder
import app.select.holders.ProgramViewHolder
import app.select.holders.CalveDexHeadingViewHolder
import app.select.holders.SkillBookNowViewHolder
import app.select.holders.PeltedorViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.TBSelectProfessionalSkillsViewHolder
import app.select.holders.UniqueFeatureHeadingViewHolder
import app.select.holders.UniqueFeatureParentViewHolder
import app.select.holders.LiveSectionTitleViewHolder
import select.viewmodels.TestBookSelectViewModel
import zenvedor.UriViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.allCourses.PopularCourse
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorAndGuestSpeakerList
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.passCourse.PassCourseOverviewTitle
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.models.customGroups.ClassesList
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.nps.uiState.NPSDashboardUIState
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.referral.ReferredUser
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoryData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleEmptyStateItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TBSelectProfessionalSkillsData
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.models.viewType.ExploreProfessionalSkillsCTA
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.CalveDexHeading
import com.dornerio.tbapp.models.viewType.SkillBookNow
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle
import com.dornerio.tbapp.select.R as SelectR
import com.dornerio.tbapp.select.testbookSelect.views.viewHolders.SuperGroupLoopingViewHolder
import com.dornerio.tbapp.referral.R as ReferralR

/**
 * The constructor values are mostly handed on to holders rather than used here. context,
 * fragmentManager and lifecycle go to holder factories when a holder is created. fromScreen goes
 * to several factories and to NewProgramCardViewHolder's bind. viewModel goes to both factories
 * and binds, and isEnabled and listenerNew go only to binds. peltedorViewModel and
 * emiAccessSharedViewModel each reach a single holder type's bind. Because these values are fixed
 * per adapter, all holders that take the view model share one instance.
 */
class CourseDashboardAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val viewModel: TestBookSelectViewModel,
    private val peltedorViewModel: UriViewModel,
    private var listenerNew: ModuleActionListener?,
    private val fromScreen: String,
    private val lifecycle: Lifecycle,
    private val emiAccessSharedViewModel: EmiAccessSharedViewModel,
    private val isEnabled: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(MixedItemDiffCallback()) {

    companion object {
    }
    /**
     * Set only through setSuperGroup and read only when a MasterclassHorizontalViewHolder is
     * created. It is null for any such holder created before the first call.
     */
    private var superGroup: MCSuperGroup? = null
    /**
     * Reference to the list last passed to submitList, or null if null was passed. It is returned
     * by getSubmittedList.
     */
    private var currentList: List<Any>? = null

    // Holder that last bound masterclass content; receives lesson updates
    private var lastBoundHolder: MasterclassHorizontalViewHolder? = null

    /**
     * Returns the stored reference, not the list ListAdapter is currently showing. ListAdapter can
     * diff a new list on a background thread, so right after submitList this may already hold the
     * new list while positions still refer to the old one.
     */
    internal fun getSubmittedList(): List<Any>? {
        return currentList
    }

    /**
     * Returns the constructor's view model under a nullable type, so callers reach it with ?.
     * calls, as the banner callback in onBindViewHolder does.
     */
    internal fun getViewModel(): TestBookSelectViewModel? {
        return viewModel
    }

    /**
     * Only replaces the stored value. MasterclassHorizontalViewHolder instances that already exist
     * keep the value they were given at creation, so call this before masterclass holders are
     * built if they should receive it.
     */
    fun setSuperGroup(category: MCSuperGroup) {
        this.superGroup = category
    }

    /**
     * Forwards the lesson to the masterclass holder bound last and does nothing while no such
     * holder has been bound. Once a holder is stored, lesson must be non-null, because !! throws
     * NullPointerException on null.
     */
    fun dispatchLessonClick(lesson: Lesson?) {
        lastBoundHolder?.updateLesson(lesson!!)
    }

    /**
     * Hands the list to ListAdapter first, then stores the same reference for getSubmittedList.
     * ListAdapter may still be diffing when this returns.
     */
    override fun submitList(list: MutableList<Any>?) {
        super.submitList(list)
        currentList = list
    }

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Checks the item's class in order, and the first matching branch wins, so an item matching
     * two is checks gets the earlier one. The returned int is the key onCreateViewHolder switches
     * on, so a type's branch here and its branch there must produce the same value.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Stays 0 when position is negative or no branch matches. 0 is also the value returned for
        // NPSDashboardUIState, so onCreateViewHolder builds an NpsDashboardViewHolder in each of
        // these cases.
        var viewType = 0
        // Guards getItem, which throws for a negative index.
        if (position >= 0) {
            val item = getItem(position)
            viewType = when (getItem(position)) {
                is ProgramCardContainer -> ProgramCardContainerViewHolder.factory.viewType
                is TBSelectUniqueFeaturesData -> UniqueFeatureParentViewHolder.factory.viewType
                is Course -> SuggestedCourseViewHolder.factory.viewType
                is Program -> ProgramViewHolder.factory.viewType
                is ViewAllSuggestedCourses -> AllCoursesViewHolder.factory.viewType
                is PopularCourse -> PopularCourseViewHolder.factory.viewType
                is LiveSectionTitleView -> LiveSectionTitleViewHolder.factory.viewType
                is CourseCategoryData -> CourseCategoryViewHolder.factory.viewType
                is TBSelectCourseCategoryTitle -> CategoryTitleViewHolder.factory.viewType
                is TbSelectUniqueFeatureHeading -> UniqueFeatureHeadingViewHolder.factory.viewType
                is LiveCoachingCardData -> LiveCoachingViewHolder2.layoutRes
                is DailyScheduleDateResponse -> {
                    // This branch and the live coaching branch just above return a layoutRes
                    // instead of factory.viewType. onCreateViewHolder switches on the same
                    // layoutRes values, so a change on one side must be made on the other too.
                    DailyScheduleViewHolder.factory.layoutRes
                }
                is DailyScheduleClassNameItem -> DailyScheduleClassNameViewHolder.factory.viewType
                is DailyScheduleViewMoreItem -> DailyScheduleViewMoreViewHolder.factory.viewType
                is DailyScheduleDividerItem -> DividerViewHolder.factory.viewType
                is DailyScheduleEmptyStateItem -> DailyScheduleEmptyStateViewHolder.factory.viewType
                is NotesItemViewType -> R.layout.purchased_course_item_notes
                is QuizItemViewType -> {
                    // Module items pick one of two layouts by isActive, which is read through
                    // ModuleItemViewType, so the cast expects each of these item classes to
                    // implement it. Example: a QuizItemViewType with isActive true gives
                    // purchased_course_item_quiz_active. onCreateViewHolder then inflates
                    // QuizActiveBinding into a QuizActiveViewHolder, and the item-keyed pass in
                    // onBindViewHolder casts the holder back to QuizActiveViewHolder.
                    if ((item as ModuleItemViewType).isActive)
                        R.layout.purchased_course_item_quiz_active
                    else
                        R.layout.purchased_course_item_quiz_inactive
                }
                is TestItemViewType -> {
                    val testItem: ModuleItemViewType =
                        item as ModuleItemViewType
                    // Active tests get the test_active layout, inflated into
                    // TestItemDetailedViewHolder. Inactive tests get TestItemViewHolder.
                    if (testItem.isActive)
                        R.layout.purchased_course_item_test_active
                    else
                        R.layout.purchased_course_item_test_inactive
                }
                is LiveClassItemViewType -> {
                    if ((item as ModuleItemViewType).isActive)
                        R.layout.purchased_course_item_live_course_active
                    else
                        R.layout.purchased_course_item_live_course_inactive
                }
                is DoubtClassItemViewType -> {
                    if ((item as ModuleItemViewType).isActive)
                        R.layout.purchased_course_item_doubt_class_active
                    else
                        R.layout.purchased_course_item_doubt_class_inactive
                }
                is VideoLessonItemViewType -> {
                    if ((item as ModuleItemViewType).isActive)
                        R.layout.purchased_course_item_video_lesson_active
                    else
                        R.layout.purchased_course_item_video_lesson_inactive
                }
                is PracticeModuleItemViewType -> {
                    if ((item as ModuleItemViewType).isActive)
                        R.layout.purchased_course_item_practice_module_active
                    else
                        R.layout.purchased_course_item_practice_module_inactive
                }
                is LessonItemViewType -> R.layout.purchased_course_lessons_item
                is WhyCalveDexTitle -> WhyCalveDexViewHolder.factory.viewType
                is CalveDexHeading -> CalveDexHeadingViewHolder.factory.viewType
                is SkillBookNow -> SkillBookNowViewHolder.factory.viewType
                is ExploreProfessionalSkillsCTA -> ExploreProfessionalSkillsViewHolder.factory.viewType
                is TBSelectProfessionalSkillsData -> TBSelectProfessionalSkillsViewHolder.factory.viewType
                is ReferralCardResponse -> ReferralR.layout.referral_card_layout
                is ScholarshipTest -> SelectR.layout.tb_select_scholarship_test_parent
                is TbSelectScholarshipTestHeading-> SelectR.layout.tb_select_scholarship_test_heading
                is PagingData<*>, is LessonsModel.Data -> MasterclassHorizontalViewHolder.factory.viewType
                is GenericModel<*> -> MasterclassHorizontalViewHolder.factory.viewType
                is TitleHeaderItem -> LiveViewAllViewHolder.factory.viewType
                is InstalmentDetails -> SelectR.layout.select_emi_pending_item
                is PeltedorData -> PeltedorViewHolder.factory.viewType
                is ReferredUser -> ReferredUserViewHolder.factory.viewType
                is TitleHeaderItem -> LiveViewAllViewHolder.factory.viewType
                is String -> CategoryTitleViewHolder.factory.viewType
                is TargetSuperGroup -> SuperGroupLoopingViewHolder.layoutRes
                is ClassesList -> CustomGroupsViewHolder.factory.viewType
                is CalveDexTopRecruitersInfo -> CalveDexTopRecruitersViewHolder.factory.viewType
                is CourseFaqItem -> CourseFaqItemHolder.factory.viewType
                is PassCourseOverviewTitle -> PassCourseOverviewViewHolder.factory.viewType
                is SkillLandingScreenTitle-> SkillLandingTitleViewHolder.factory.viewType
                is CourseStudentReviews -> StudentReviewsViewHolder.factory.viewType
                is SupportImageItem -> ImageSupportViewHolder.factory.viewType
                is NPSDashboardUIState -> 0
                is NewProgramCardList -> NewProgramCardViewHolder.factory.viewType
                is InstructorAndGuestSpeakerList -> InstructorAndGuestSpeakerHolder.factory.viewType
                else -> {
                    viewType
                }
            }
        }
        return viewType
    }


    /**
     * Binding relies on the holder and the item being the pair that getItemViewType and
     * onCreateViewHolder chose for this position. Most branches cast the item to that pair's type,
     * and a mismatched pair throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem reads ListAdapter's current list, so this is the item shown at this position
        // right now.
        val item = getItem(position)
        // Holder-keyed pass. Module item holders and MasterclassHorizontalViewHolder match no
        // branch here and fall to the empty else. Some holders get inputs other than the item.
        // PeltedorViewHolder gets only peltedorViewModel and isEnabled, and
        // PendingInstalmentViewHolder gets both view models. LiveSectionTitleViewHolder and
        // InstructorAndGuestSpeakerHolder get fixed screen strings. SuperGroupLoopingViewHolder
        // gets a callback that passes the item, with each reported pager position and size, to
        // setBannerPagerPosition.
        when (holder) {
            is ProgramCardContainerViewHolder -> holder.bind(item as ProgramCardContainer)
            is UniqueFeatureHeadingViewHolder -> holder.bind(item,isEnabled)
            is CalveDexHeadingViewHolder -> holder.bind(item,isEnabled)
            is WhyCalveDexViewHolder -> holder.bind(item as WhyCalveDexTitle,isEnabled)
            is SkillBookNowViewHolder -> holder.bind(item,isEnabled)
            is UniqueFeatureParentViewHolder -> holder.bindFeatures(item as TBSelectUniqueFeaturesData,isEnabled)
            is PopularCourseViewHolder -> holder.bind(item as PopularCourse)
            is SuggestedCourseViewHolder -> holder.bind(item as Course)
            is ProgramViewHolder -> (holder as ProgramViewHolder).bind(item as Program,isEnabled)
            is LiveSectionTitleViewHolder -> (holder as LiveSectionTitleViewHolder).bind(
                item as LiveSectionTitleView,
                "SelectPage"
            )
            is CourseCategoryViewHolder -> (holder as CourseCategoryViewHolder).bind(
                item as CourseCategoryData,
                isEnabled
            )
            is LiveCoachingViewHolder2 -> holder.bind(item as LiveCoachingCardData)
            is AllCoursesViewHolder -> holder.bind(isEnabled)

            is CategoryTitleViewHolder -> (holder as CategoryTitleViewHolder).run {
                // Both TBSelectCourseCategoryTitle items and plain String items map to this
                // holder's view type, so the item's class picks the bind overload. Anything that
                // is not a title object is cast to String.
                when (item) {
                    is TBSelectCourseCategoryTitle -> item?.let {
                        bind(it)
                    }
                    else -> bind(item as String)
                }
            }
            is DailyScheduleViewHolder -> (holder as DailyScheduleViewHolder).bind(item as DailyScheduleDateResponse)
            is DailyScheduleClassNameViewHolder -> (holder as DailyScheduleClassNameViewHolder).bind(item as DailyScheduleClassNameItem)
            is DailyScheduleViewMoreViewHolder -> (holder as DailyScheduleViewMoreViewHolder).bind(item as DailyScheduleViewMoreItem)
            is DividerViewHolder -> (holder as DividerViewHolder).bind(item as DailyScheduleDividerItem)
            is DailyScheduleEmptyStateViewHolder -> (holder as DailyScheduleEmptyStateViewHolder).bind()
            is TBSelectProfessionalSkillsViewHolder -> (holder).bind(item as TBSelectProfessionalSkillsData)
            is ExploreProfessionalSkillsViewHolder -> (holder).bind(item as ExploreProfessionalSkillsCTA)
            is ReferralCardViewHolder -> (holder).bind(item as ReferralCardResponse)
            is ScholarshipTestViewHolder -> (holder).bind(item as ScholarshipTest)
            is ScholarshipHeadingViewHolder -> (holder).bind(item as TbSelectScholarshipTestHeading)
            is ImageSupportViewHolder ->(holder).bind(item as SupportImageItem)
            is LiveViewAllViewHolder -> (holder as? LiveViewAllViewHolder)?.bind(
                item as TitleHeaderItem
            )
            is PendingInstalmentViewHolder -> (holder as? PendingInstalmentViewHolder)?.bind(item as InstalmentDetails, viewModel, emiAccessSharedViewModel)
            is PeltedorViewHolder -> (holder).bind(peltedorViewModel,isEnabled)
            is LiveViewAllViewHolder -> (holder as? LiveViewAllViewHolder)?.bind(item as TitleHeaderItem)
            is ReferredUserViewHolder -> (holder as? ReferredUserViewHolder)?.bind(item as ReferredUser)
            is SuperGroupLoopingViewHolder -> (holder as? SuperGroupLoopingViewHolder)?.bind(item as TargetSuperGroup
            ) { pos, size -> getViewModel()?.setBannerPagerPosition(item, pos, size) }
            is CustomGroupsViewHolder -> when (item) {
                is ClassesList -> (holder as? CustomGroupsViewHolder)?.submitClasses(item.classesList as ArrayList<Classe>,isEnabled)
            }
            is CalveDexTopRecruitersViewHolder -> (holder as? CalveDexTopRecruitersViewHolder)?.bind(item as CalveDexTopRecruitersInfo)
            is CourseFaqItemHolder ->  (holder as? CourseFaqItemHolder)?.bind(item as CourseFaqItem)
            is PassCourseOverviewViewHolder ->  (holder as? PassCourseOverviewViewHolder)?.bind(item as PassCourseOverviewTitle)
            is SkillLandingTitleViewHolder -> (holder as? SkillLandingTitleViewHolder)?.bind(item as SkillLandingScreenTitle)
            is StudentReviewsViewHolder ->
                (holder)?.run {
                    // Only a CourseStudentReviews item is bound, and any other item makes this
                    // call do nothing. Its reviews are cast to ArrayList<Any>, which holds only if
                    // the list object is an ArrayList at runtime.
                    when(item){
                        is CourseStudentReviews -> {
                            bind(item.reviews as ArrayList<Any>, isEnabled)
                        }
                        else -> {}
                    }
                }
            is NpsDashboardViewHolder -> (holder).bind(item as NPSDashboardUIState,viewModel)
            is NewProgramCardViewHolder -> (holder).bind(item as NewProgramCardList,isEnabled,fromScreen)
            is InstructorAndGuestSpeakerHolder -> (holder).bind(item as InstructorAndGuestSpeakerList,"skill_landing_page")
            else -> {

            }
        }
        // Second pass, keyed on the item rather than the holder. It runs after the holder-keyed
        // pass above, not instead of it. Module items and masterclass items are bound only here. A
        // holder reached by both passes, as LiveViewAllViewHolder is for a TitleHeaderItem, has
        // bind called twice per position, so that bind must give the same result when repeated.
        when (item) {
            is NotesItemViewType -> (holder as NotesViewHolder).bind(viewModel, item)
            is QuizItemViewType -> {
                // The isActive test must give the same answer here as in getItemViewType for this
                // item. It picks the class the holder is cast to, and that class was chosen from
                // the same flag when the view type was computed.
                if (item.isActive)
                    (holder as QuizActiveViewHolder).bind(viewModel, item)
                else
                    (holder as QuizInactiveViewHolder).bind(viewModel, item)
            }

            is TestItemViewType -> {
                if (item.isActive)
                    (holder as TestItemDetailedViewHolder).bind(viewModel, item)
                else
                    (holder as TestItemViewHolder).bind(viewModel, item)
            }
            is LiveClassItemViewType -> {
                // Only the active live class, doubt class and video lesson holders receive
                // listenerNew, which may be null. Inactive ones get just the view model and the
                // item.
                if (item.isActive)
                    (holder as LiveClassActiveViewHolder).bind(
                        viewModel,
                        item,
                        listenerNew
                    )
                else
                    (holder as LiveClassInactiveViewHolder).bind(
                        viewModel,
                        item
                    )
            }
            is DoubtClassItemViewType -> {
                if (item.isActive)
                    (holder as DoubtClassViewHolder2).bind(
                        viewModel,
                        item,
                        listenerNew
                    )
                else
                    (holder as DoubtClassInactiveViewHolder).bind(
                        viewModel,
                        item
                    )
            }
            is VideoLessonItemViewType -> {
                if (item.isActive)
                    (holder as VideoLessonItemViewHolder).bind(viewModel, item, listenerNew)
                else
                    (holder as VideoLessonInactiveViewHolder).bind(viewModel, item)
            }
            is PracticeModuleItemViewType -> {
                if (item.isActive)
                    (holder as PracticeActiveViewHolder).bind(viewModel, item)
                else
                    (holder as PracticeInactiveViewHolder).bind(viewModel, item)
            }
            is LessonItemViewType -> {
                (holder as LessonModuleViewHolder).bind(viewModel, item, viewModel)
            }
            is GenericModel<*>, is LessonsModel.Data, is PagingData<*> -> {
                (holder as MasterclassHorizontalViewHolder).also {
                    // The holder is stored before bind, so dispatchLessonClick targets whichever
                    // masterclass row was bound last, which need not be on screen because
                    // RecyclerView recycles holders. Example: rows 3 and 7 hold masterclass items
                    // and are bound in that order, so row 7's holder is the target until row 3 is
                    // bound again. The second bind argument is true only for PagingData items.
                    lastBoundHolder = it
                }.bind(item, item is PagingData<*>, isEnabled)
            }
            is TitleHeaderItem -> (holder as LiveViewAllViewHolder).bind(item)
        }



    }

    /**
     * Turns the int from getItemViewType back into a holder. Kotlin's when takes the first branch
     * whose value equals viewType, so if two types have equal view type values, both get the
     * holder of the earlier branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the parent's context, while a few factories below also take the adapter's
        // context.
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // ProgramCardContainerViewHolder receives the view model in two parameter positions,
            // along with the fragment manager.
            ProgramCardContainerViewHolder.factory.viewType ->
                ProgramCardContainerViewHolder.factory.create(
                    layoutInflater,
                    parent,
                    viewModel,
                    viewModel,
                    fragmentManager
                )
            UniqueFeatureParentViewHolder.factory.viewType ->
                UniqueFeatureParentViewHolder.factory.create(
                    layoutInflater,
                    parent,
                    fragmentManager
                )
            // SuggestedCourseViewHolder's factory is called through inflate rather than create,
            // with the fragment manager and fromScreen.
            SuggestedCourseViewHolder.factory.viewType ->
                SuggestedCourseViewHolder.factory.inflate(
                    layoutInflater,
                    parent,
                    fragmentManager,
                    fromScreen
                )
            ProgramViewHolder.factory.viewType ->
                ProgramViewHolder.factory.create(
                    layoutInflater,
                    parent,
                    fromScreen
                )
            // This holder's bind later receives only isEnabled, with no item.
            AllCoursesViewHolder.factory.viewType ->
                AllCoursesViewHolder.factory.create(
                    layoutInflater,
                    parent
                )
            CourseCategoryViewHolder.factory.viewType ->
                CourseCategoryViewHolder.factory.create(
                    layoutInflater,
                    parent
                )
            CategoryTitleViewHolder.factory.viewType ->
                CategoryTitleViewHolder.factory.create(
                    layoutInflater,
                    parent
                )
            LiveSectionTitleViewHolder.factory.viewType ->
                LiveSectionTitleViewHolder.factory.create(
                    layoutInflater,
                    parent
                )
            CalveDexHeadingViewHolder.factory.viewType ->
                CalveDexHeadingViewHolder.factory.create(
                    layoutInflater,
                    parent
                )
            ExploreProfessionalSkillsViewHolder.factory.viewType ->
                ExploreProfessionalSkillsViewHolder.factory.create(
                    layoutInflater,
                    parent
                )
            TBSelectProfessionalSkillsViewHolder.factory.viewType ->
                TBSelectProfessionalSkillsViewHolder.factory.create(
                    layoutInflater,
                    parent,
                    fragmentManager,
                    fromScreen
                )
            UniqueFeatureHeadingViewHolder.factory.viewType -> {
                UniqueFeatureHeadingViewHolder.factory.create(
                    layoutInflater,
                    parent
                )
            }
            PopularCourseViewHolder.factory.viewType ->
                PopularCourseViewHolder.factory.create(
                    layoutInflater,
                    parent,
                    fromScreen
                )
            // Keyed on layoutRes, the same value getItemViewType returns for
            // DailyScheduleDateResponse.
            DailyScheduleViewHolder.factory.layoutRes -> {
                DailyScheduleViewHolder.factory.create(
                    layoutInflater, parent,
                    fragmentManager,
                    viewModel
                )
            }
            // Keyed on the companion's layoutRes, which matches getItemViewType for
            // LiveCoachingCardData, while the holder itself still comes from factory.create.
            LiveCoachingViewHolder2.layoutRes -> {
                LiveCoachingViewHolder2.factory.create(
                    layoutInflater,
                    parent,
                    viewModel
                )
            }
            DailyScheduleClassNameViewHolder.factory.viewType -> {
                DailyScheduleClassNameViewHolder.factory.create(
                    layoutInflater,
                    parent
                )
            }
            DailyScheduleViewMoreViewHolder.factory.viewType -> {
                // The view-more and empty-state holders both take the fragment manager and view
                // model at creation. The empty-state holder's bind takes no item.
                DailyScheduleViewMoreViewHolder.factory.create(
                    layoutInflater,
                    parent,
                    fragmentManager,
                    viewModel
                )
            }
            DividerViewHolder.factory.viewType -> {
                DividerViewHolder.factory.create(
                    layoutInflater,
                    parent
                )
            }
            DailyScheduleEmptyStateViewHolder.factory.viewType -> {
                DailyScheduleEmptyStateViewHolder.factory.create(
                    layoutInflater,
                    parent,
                    fragmentManager,
                    viewModel
                )
            }
            // For module items the view type is itself the layout id, so viewType is passed to
            // DataBindingUtil.inflate as the layout. attachToParent is false because RecyclerView
            // adds the item view to the parent itself.
            R.layout.purchased_course_item_notes -> {
                val binding = DataBindingUtil.inflate<NotesItemBinding>(
                    layoutInflater, viewType, parent, false
                )
                NotesViewHolder(binding)
            }
            R.layout.purchased_course_item_quiz_active -> {
                val binding = DataBindingUtil.inflate<QuizActiveBinding>(
                    layoutInflater, viewType, parent, false
                )
                QuizActiveViewHolder(binding)
            }
            R.layout.purchased_course_item_quiz_inactive -> {
                val binding = DataBindingUtil.inflate<QuizInactiveBinding>(
                    layoutInflater, viewType, parent, false
                )
                QuizInactiveViewHolder(binding)
            }
            R.layout.purchased_course_item_test_active -> {
                val binding = DataBindingUtil.inflate<TestActiveBinding>(
                    layoutInflater, viewType, parent, false
                )
                TestItemDetailedViewHolder(binding)
            }
            R.layout.purchased_course_item_test_inactive -> {
                val binding = DataBindingUtil.inflate<TestInactiveBinding>(
                    layoutInflater, viewType, parent, false
                )
                TestItemViewHolder(binding)
            }
            R.layout.purchased_course_item_live_course_active -> {
                val binding = DataBindingUtil.inflate<LiveClassActiveBinding>(
                    layoutInflater, viewType, parent, false
                )
                LiveClassActiveViewHolder(binding)
            }
            R.layout.purchased_course_item_live_course_inactive -> {
                val binding = DataBindingUtil.inflate<LiveClassInactiveBinding>(
                    layoutInflater, viewType, parent, false
                )
                LiveClassInactiveViewHolder(binding)
            }
            R.layout.purchased_course_item_doubt_class_active -> {
                val binding = DataBindingUtil.inflate<DoubtClassActiveBinding>(
                    layoutInflater, viewType, parent, false
                )
                DoubtClassViewHolder2(binding)
            }
            R.layout.purchased_course_item_doubt_class_inactive -> {
                val binding = DataBindingUtil.inflate<DoubtClassInactiveBinding>(
                    layoutInflater, viewType, parent, false
                )
                DoubtClassInactiveViewHolder(binding)
            }
            R.layout.purchased_course_item_video_lesson_active -> {
                val binding = DataBindingUtil.inflate<VideoLessonActiveBinding>(
                    layoutInflater, viewType, parent, false
                )
                VideoLessonItemViewHolder(binding)
            }
            R.layout.purchased_course_item_video_lesson_inactive -> {
                val binding = DataBindingUtil.inflate<VideoLessonInactiveBinding>(
                    layoutInflater, viewType, parent, false
                )
                VideoLessonInactiveViewHolder(binding)
            }
            R.layout.purchased_course_item_practice_module_active -> {
                val binding = DataBindingUtil.inflate<PracticeActiveBinding>(
                    layoutInflater, viewType, parent, false
                )
                PracticeActiveViewHolder(binding)
            }
            R.layout.purchased_course_item_practice_module_inactive -> {
                val binding = DataBindingUtil.inflate<PracticeInactiveBinding>(
                    layoutInflater, viewType, parent, false
                )
                PracticeInactiveViewHolder(binding)
            }
            // The referral card holder is created with the fixed string "select" rather than
            // fromScreen.
            ReferralR.layout.referral_card_layout -> {
                ReferralCardViewHolder.factory.create(
                        layoutInflater, parent,"select"
                )
            }
            // Lesson items use purchased_course_lessons_item. Their holder is bound only in the
            // item-keyed pass, with the view model passed in two positions.
            R.layout.purchased_course_lessons_item -> {
                val binding = DataBindingUtil.inflate<LessonItemBinding>(
                    layoutInflater, viewType, parent, false
                )
                LessonModuleViewHolder(binding)
            }
            // Scholarship test and heading items both use SelectR layout ids directly as their
            // view types.
            SelectR.layout.tb_select_scholarship_test_parent ->{
                ScholarshipTestViewHolder.factory.create(layoutInflater, parent)
            }
            SelectR.layout.tb_select_scholarship_test_heading->{
                ScholarshipHeadingViewHolder.factory.create(layoutInflater,parent)
            }
            // superGroup is read here, at creation. A holder built before setSuperGroup receives
            // null, and a later setSuperGroup does not reach it. The holder also takes the
            // adapter's context and lifecycle.
            MasterclassHorizontalViewHolder.factory.viewType ->
                MasterclassHorizontalViewHolder.factory.create(
                    context,
                    layoutInflater,
                    parent,
                    viewModel,
                    superGroup,
                    lifecycle
                )
            // Built with the adapter's context. A TitleHeaderItem reaching this holder is bound by
            // both passes in onBindViewHolder.
            LiveViewAllViewHolder.factory.viewType -> LiveViewAllViewHolder.factory.create(
                context, layoutInflater, parent
            )
            // Keyed on the layout id that getItemViewType returns for InstalmentDetails. The
            // holder takes fromScreen at creation.
            SelectR.layout.select_emi_pending_item ->{
                PendingInstalmentViewHolder.factory.create(layoutInflater,parent,fromScreen)
            }
            // getItemViewType returns PeltedorViewHolder.factory.viewType for PeltedorData, so this
            // branch is reached only when that value equals this layout id.
            SelectR.layout.item_select_peltedor_layout -> {
                PeltedorViewHolder.factory.create(layoutInflater, parent)
            }
            // Same pattern as the Peltedor branch: getItemViewType returns
            // ReferredUserViewHolder.factory.viewType for ReferredUser, so this branch is reached
            // only when that value equals this layout id.
            ReferralR.layout.referral_coupon_expires -> {
                ReferredUserViewHolder.factory.create(layoutInflater, parent)
            }
            LiveViewAllViewHolder.factory.viewType -> LiveViewAllViewHolder.factory.create(
                context, layoutInflater, parent
            )
            // Keyed on the companion's layoutRes, as getItemViewType is for TargetSuperGroup. The
            // holder is given the adapter's lifecycle.
            SuperGroupLoopingViewHolder.layoutRes -> {
                SuperGroupLoopingViewHolder.create(layoutInflater, parent,lifecycle)
            }
            // Built with the adapter's context and fromScreen. Its bind in onBindViewHolder runs
            // only for ClassesList items.
            CustomGroupsViewHolder.factory.viewType -> CustomGroupsViewHolder.factory.create(
                context, layoutInflater, parent,fromScreen
            )
            // getItemViewType returns CalveDexTopRecruitersViewHolder.factory.viewType, so
            // this branch is reached only when that value equals this layout id.
            SelectR.layout.top_recruiting_companies_layout -> {
                CalveDexTopRecruitersViewHolder.factory.create(layoutInflater, parent)
            }
            CourseFaqItemHolder.factory.viewType -> CourseFaqItemHolder.factory.create(layoutInflater, parent)
            PassCourseOverviewViewHolder.factory.viewType -> PassCourseOverviewViewHolder.factory.create(layoutInflater, parent)
            SkillBookNowViewHolder.factory.viewType -> SkillBookNowViewHolder.factory.create(layoutInflater, parent,fragmentManager)
            CategoryTitleViewHolder.factory.viewType -> {
                CategoryTitleViewHolder(
                    DataBindingUtil.inflate<CategoryTitleBinding>(
                        layoutInflater,
                        SelectR.layout.tb_select_course_category_title,
                        parent,
                        false
                    )
                )
            }
            WhyCalveDexViewHolder.factory.viewType -> {
                WhyCalveDexViewHolder.factory.create(layoutInflater, parent)
            }
            SkillLandingTitleViewHolder.factory.viewType -> SkillLandingTitleViewHolder.factory.create(layoutInflater,parent)
            // Takes the adapter's context and fromScreen. Its bind runs only for
            // CourseStudentReviews items.
            StudentReviewsViewHolder.factory.viewType -> StudentReviewsViewHolder.factory.create(context,layoutInflater,parent,fromScreen)
            ImageSupportViewHolder.factory.viewType -> ImageSupportViewHolder.factory.create(layoutInflater,parent)
            // getItemViewType returns 0 for NPSDashboardUIState, for unmapped items and for
            // negative positions, so each of these gets an NpsDashboardViewHolder. It is built
            // with the parent's context.
            0 ->
                NpsDashboardViewHolder.factory.create(parent.context, layoutInflater, parent)
            NewProgramCardViewHolder.factory.viewType -> NewProgramCardViewHolder.factory.create(layoutInflater,parent,fromScreen)
            InstructorAndGuestSpeakerHolder.factory.viewType -> InstructorAndGuestSpeakerHolder.factory.create(layoutInflater,parent)
            else -> {
                // Any view type with no branch above gets a DividerViewHolder.
                DividerViewHolder.factory.create(layoutInflater, parent)

            }
        }!!
    }

}
