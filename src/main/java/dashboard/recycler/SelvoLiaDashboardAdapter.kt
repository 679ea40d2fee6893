/*
 * Feeds the select dashboard's RecyclerView a mixed list of model objects and diffs each new list
 * with DashboardItemDiffCallback. Three steps must agree: getItemViewType turns an item's class
 * into an int, onCreateViewHolder turns that int back into a holder, and onBindViewHolder matches
 * on the holder's class and casts the item at the same position to the model that holder expects.
 * Most of these ints are layout resource ids; announcements use 0, and two holders supply their
 * own constants. The constructor's view models, fragment manager, lifecycle owner and flags are
 * handed through to the holders that need them.
 */
package dashboard.recycler

import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import announcements.AnnouncementViewHolder
import app.databinding2.SelvoLiaTitleBinding
import app.databinding2.ScheduleBinding
import app.databinding2.SkillCoursesBannerBinding
import app.databinding2.SkillCoursesProgressBinding
import app.emi.EmiAccessSharedViewModel
import app.select.holders.ImageSupportViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.ContinueWhereLeftViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelvoLiaTitleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesBannerViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesProgressViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.TodayLiveClassesViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisQuestionAttemptedAndAnalysisData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemList
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassProgressData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.CourseNotStarted
import com.dornerio.tbapp.models.selvoLia.selectDashboard.LearningNotStarted
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.select.R
import courseresources.ResourceListViewHolder
import leaderboard.ClassProgressViewHolder
import leaderboard.CourseNotStartedViewHolder
import leaderboard.InstalmentViewHolder
import leaderboard.LearningNotStartedViewHolder
import leaderboard.LeaderboardViewHolder
import leaderboard.SelvoLiaScheduleViewHolder
import leaderboard.QuestionAccuracyViewHolder
import leaderboard.RankScoreViewHolder
import referral.ReferralCardViewHolder

/**
 * Holds the objects the holders need. resources, courseId and courseName go only to the
 * continue-where-left row, enabled goes only to the schedule row, and context goes to the holders
 * built directly from a binding.
 */
class SelvoLiaDashboardAdapter(
    private val context: Context,
    private val viewModel: SelvoLiaDashboardViewModel,
    private val childFragmentManager: FragmentManager,
    private val emiAccessSharedViewModel: EmiAccessSharedViewModel,
    private val resources: Resources,
    private val courseId: String?,
    private val courseName: String?,
    private val requireActivity: FragmentActivity,
    private val purchaseCourseScheduleViewModel: SelvoLiaScheduleViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val enabled: Boolean,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DashboardItemDiffCallback()) {

    companion object {}

    /** Shows the list as it is now (a copy, so later changes to the caller's list need a new call). */
    fun updateList(items: List<Any>) {
        // A fresh ArrayList matters here. ListAdapter skips the diff when it is handed the same
        // list instance it already holds, and the copy keeps the background diff from seeing later
        // edits to the caller's list.
        submitList(ArrayList(items))
    }

    /**
     * Like updateList, then redraws every row: rows whose objects were changed in place look the
     * same to the diff.
     */
    fun updateListAndNotifyItem(items: List<Any>) {
        // The callback runs once the new list is committed. itemCount is then the new size, so
        // with 6 rows, positions 0 to 5 are all rebound.
        submitList(ArrayList(items)) { notifyItemRangeChanged(0, itemCount) }
    }

    /** Redraws the row of the module whose download changed. */
    fun refreshTrigger(module: ModuleItemViewType) {
        // Matches by id, so a fresh copy of the module still finds its row; only items that are
        // ModuleItemViewType are compared.
        val position = currentList.indexOfFirst { it is ModuleItemViewType && it.id == module.id }
        // indexOfFirst gives -1 when no row matches, and then nothing is redrawn.
        if (position >= 0) notifyItemChanged(position)
    }

    /** Before a module of the select dashboard opens, its rows are brought up to date. */
    fun checkForVideoDownloadBeforeNavigation(result: RequestResult<*>) {
        // Only a Success whose data is a List changes anything; any other result, or data that is
        // not a list, leaves the rows as they are. Nulls are dropped first, so [a, null, b] shows
        // as two rows.
        if (result is RequestResult.Success<*>) (result.data as? List<*>)?.filterNotNull()?.let { updateList(it) }
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The returned int is also the key that onCreateViewHolder switches on, so each branch
        // here needs a matching branch there, and no two classes may share an int unless they
        // share a holder. Order matters only where one item could match two classes, because the
        // first matching branch wins.
        return when (val item = getItem(position)) {
            is GenericModel<*> -> {
                ResourceListViewHolder.layoutResId
            }
            // Announcements use view type 0
            is AnnouncementList -> {
                // 0 cannot clash with a layout resource id, since Android never assigns 0 to a
                // resource.
                0
            }
            is PurchasedTodayLiveClasses -> {
                TodayLiveClassesViewHolder.TODAY_LIVE_CLASSES_RV
            }
            is CurrentActivityData -> {
                ContinueWhereLeftViewHolder.CONTINUE_RV
            }
            is ClassAnalysisRankAndScoreData -> {
                RankScoreViewHolder.layoutResId
            }
            is ClassAnalysisQuestionAttemptedAndAnalysisData -> {
                QuestionAccuracyViewHolder.layoutResId
            }
            is ClassProgressData -> {
                ClassProgressViewHolder.layoutResId
            }
            is ClassLeaderboardItemList -> {
                LeaderboardViewHolder.layoutResId
            }
            is CourseNotStarted -> {
                CourseNotStartedViewHolder.layoutResId
            }
            is LearningNotStarted -> {
                LearningNotStartedViewHolder.layoutResId
            }
            is ReferralCardResponse -> {
                ReferralCardViewHolder.layoutResId
            }
            is InstalmentDetails -> {
                R.layout.select_emi_pending_item
            }
            is SkillCoursesProgressItem -> {
                com.dornerio.tbapp.R.layout.skill_courses_progress_item
            }
            is SkillCoursesBanner -> {
                com.dornerio.tbapp.R.layout.skill_course_banner_item
            }
            is TitleItem -> {
                com.dornerio.tbapp.R.layout.purchased_courses_title_item
            }
            is SupportImageItem -> {
                ImageSupportViewHolder.getLayoutId()
            }
            is SelvoLiaScheduleItemViewType -> {
                com.dornerio.tbapp.R.layout.select_dashboard_all_chapters_item
            }
            else -> {
                -1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Dispatch is on the holder's class, and each branch casts the item without checking it.
        // If a holder is bound to a position whose item is of another class, the cast throws
        // ClassCastException. A holder class not listed here is left unbound.
        when (holder) {
            is ResourceListViewHolder -> {
                // The list inside the GenericModel is cast unchecked to ResourceEntityModel, so a
                // wrong element type would only fail when the holder reads an element.
                holder.bind((item as GenericModel<*>).mutableList as List<ResourceEntityModel>)
            }
            is AnnouncementViewHolder -> {
                holder.bind(item as AnnouncementList, viewModel)
            }
            is ContinueWhereLeftViewHolder -> {
                // Only the continue row gets the resources and the course id and name, and either
                // of the last two may be null.
                holder.bind(
                    item as CurrentActivityData,
                    viewModel,
                    resources,
                    courseId,
                    courseName
                )
            }
            is TodayLiveClassesViewHolder -> {
                holder.bind(item as PurchasedTodayLiveClasses, viewModel)
            }
            is RankScoreViewHolder -> {
                holder.bind(item as ClassAnalysisRankAndScoreData)
            }
            is ClassProgressViewHolder -> {
                holder.bind(item as ClassProgressData)
            }
            is QuestionAccuracyViewHolder -> {
                holder.bind(item as ClassAnalysisQuestionAttemptedAndAnalysisData)
            }
            is LeaderboardViewHolder -> {
                holder.bind(item as ClassLeaderboardItemList)
            }
            is CourseNotStartedViewHolder -> {
                holder.bind(item as CourseNotStarted)
            }
            is LearningNotStartedViewHolder -> {
                holder.bind(item as LearningNotStarted)
            }
            is ReferralCardViewHolder -> {
                holder.bind(item as ReferralCardResponse)
            }
            is InstalmentViewHolder -> {
                // The instalment row gets both the dashboard view model and the shared EMI view
                // model.
                holder.bind(item as InstalmentDetails, viewModel, emiAccessSharedViewModel)
            }
            is SkillCoursesProgressViewHolder -> {
                holder.bind(item as SkillCoursesProgressItem)
            }
            is SkillCoursesBannerViewHolder -> {
                holder.bind(item as SkillCoursesBanner, childFragmentManager)
            }
            is SelvoLiaTitleViewHolder -> {
                holder.bind(item as TitleItem)
            }
            is ImageSupportViewHolder -> {
                holder.bind(item as SupportImageItem)
            }
            is SelvoLiaScheduleViewHolder -> {
                // The enabled flag from the constructor is passed to each schedule row unchanged.
                holder.bind(item as SelvoLiaScheduleItemViewType,enabled)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context, while the adapter's own context is what
        // the binding-built holders receive.
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ResourceListViewHolder.layoutResId -> {
                // Only this holder's create takes a context as well as the inflater and parent.
                ResourceListViewHolder.create(parent.context, layoutInflater, parent)
            }
            0 -> {
                AnnouncementViewHolder.factory.create(layoutInflater, parent)
            }
            TodayLiveClassesViewHolder.TODAY_LIVE_CLASSES_RV -> {
                TodayLiveClassesViewHolder.create(layoutInflater, parent)
            }
            ContinueWhereLeftViewHolder.CONTINUE_RV -> {
                ContinueWhereLeftViewHolder.create(layoutInflater, parent)
            }
            RankScoreViewHolder.layoutResId -> {
                RankScoreViewHolder.create(layoutInflater, parent)
            }
            QuestionAccuracyViewHolder.layoutResId -> {
                QuestionAccuracyViewHolder.create(layoutInflater, parent)
            }
            ClassProgressViewHolder.layoutResId -> {
                ClassProgressViewHolder.create(layoutInflater, parent)
            }
            LeaderboardViewHolder.layoutResId -> {
                LeaderboardViewHolder.create(layoutInflater, parent)
            }
            CourseNotStartedViewHolder.layoutResId -> {
                CourseNotStartedViewHolder.create(layoutInflater, parent)
            }
            LearningNotStartedViewHolder.layoutResId -> {
                LearningNotStartedViewHolder.create(layoutInflater, parent)
            }
            ReferralCardViewHolder.layoutResId -> {
                // This holder alone is created with an extra string argument.
                ReferralCardViewHolder.create(layoutInflater, parent,"selectInfo")
            }
            R.layout.select_emi_pending_item -> {
                InstalmentViewHolder.Factory.create(layoutInflater, parent)
            }
            com.dornerio.tbapp.R.layout.skill_courses_progress_item -> {
                // attachToParent is false because RecyclerView attaches the returned holder's view
                // itself; attaching it here would give the view a parent twice and fail.
                val binding = DataBindingUtil.inflate<SkillCoursesProgressBinding>(
                    layoutInflater,
                    viewType,
                    parent,
                    false
                )
                SkillCoursesProgressViewHolder(context, binding)
            }
            com.dornerio.tbapp.R.layout.skill_course_banner_item -> {
                val binding = DataBindingUtil.inflate<SkillCoursesBannerBinding>(
                    layoutInflater,
                    viewType,
                    parent,
                    false
                )
                SkillCoursesBannerViewHolder(context, binding)
            }
            com.dornerio.tbapp.R.layout.purchased_courses_title_item -> {
                val binding = DataBindingUtil.inflate<SelvoLiaTitleBinding>(
                    layoutInflater,
                    viewType,
                    parent,
                    false
                )
                // This holder takes its binding before the context, unlike the two above.
                SelvoLiaTitleViewHolder(binding, context)
            }

            // The image support layout id comes from a method call rather than a constant, and
            // that call is made each time a holder is created, to compare against viewType.
            ImageSupportViewHolder.getLayoutId() -> {
                ImageSupportViewHolder.create(layoutInflater, parent)
            }

            com.dornerio.tbapp.R.layout.select_dashboard_all_chapters_item -> {
                val binding = DataBindingUtil.inflate<ScheduleBinding>(
                    layoutInflater,
                    viewType,
                    parent,
                    false
                )
                // Schedule rows get the schedule and dashboard view models plus the view's
                // lifecycle owner; this is the only holder here given a lifecycle owner.
                SelvoLiaScheduleViewHolder(
                    context,
                    purchaseCourseScheduleViewModel,
                    viewModel,
                    binding,
                    viewLifecycleOwner
                )
            }
            else -> {
                // An unknown view type yields null here, and that includes the -1 that
                // getItemViewType returns for an unlisted class. The !! below then throws
                // NullPointerException while the row is being created.
                null
            }
        }!!
    }
}
