/*
 * Feeds the purchased-dashboard RecyclerView from a mixed list of UI models, diffed through
 * ListAdapter by DashboardDiffCallback. getItemViewType maps each model class to an integer,
 * onCreateViewHolder builds the holder for that integer, and onBindViewHolder picks the bind call
 * by holder class, casting the item back to its model. These three must stay in step, and the
 * integers must also match DashboardItemDecoration's cases. The view models are handed to holders
 * for their actions, and one lessons holder is remembered so updateLessonHolder can push a lesson
 * into it.
 */
package app.weldafen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.dashboard.MasterclassDashboardViewModel
import app.masterclass.weldafen.MasterclassViewHolder
import app.masterclass.ui2.MasterclassHorizontalViewHolder
import app.masterclass.ui2.OngoingSeriesViewHolder
import app.masterclass.ui2.ViewMoreViewHolder
import app.garrirex.SuperPurchasedSharedViewModel
import app.dashboard.livecoaching.LiveCoachingViewHolder2
import analytics.dashboard.QuestionsAttemptedViewHolder
import analytics.dashboard.StreakCardViewHolder
import analytics.dashboard.StudyHoursViewHolder
import analytics.dashboard.StudyStreakViewHolder
import analytics.dashboard.TestsAndNotesViewHolder
import app.events.Event2
import announcements.AnnouncementViewHolder
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.nps.uiState.NPSDashboardUIState
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TestsAndNotesAnalyticsUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TotalQuestionsAttemptedUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData
import com.dornerio.tbapp.models.tb_super.postPurchase.AboutToExpireUIModel
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.tb_super.postPurchase.GoalRenewalUIState
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavHorizontalModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import masterclass.dashboard.GoalLessonsUiState
import supercards.AboutToExpireViewHolder
import supercards.SubscriptionExpiredViewHolder
import supercards.SyriLinHeadingViewHolder
import renewal.ui.RenewalViewHolder
import pelvalin.PelvaLinViewModel
import pelvalin.SuperStoryViewHolder
import postpurchase.dashboard.SuperPurchasedDashboardViewModel
import app.nps.NpsDashboardViewHolder

/**
 * showAllItems, categoryId, categoryName and tabName are only passed through to holder binds; none
 * of them changes which holders are built.
 */
class WeldaFenAdapter(
    private val purchasedDashboardViewModel: SuperPurchasedDashboardViewModel,
    private val lifecycle: androidx.lifecycle.Lifecycle,
    private val sharedViewModel: SuperPurchasedSharedViewModel,
    private val showAllItems: Boolean,
    private val categoryId: String?,
    private val categoryName: String?,
    private val tabName: String?,
    private val pelvaLinViewModel : PelvaLinViewModel,
    private val masterclassDashboardViewModel: MasterclassDashboardViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(DashboardDiffCallback()) {

    /**
     * Set when a type 4 holder is created. A later type 4 creation replaces it, so only the most
     * recent one is kept.
     */
    private var lessonsHolder: MasterclassHorizontalViewHolder? = null

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // The first matching is check wins. Event2 with any type argument maps to 10, the
        // empty-enrolled card, and any unlisted model falls back to 0, the quick-nav type.
        // GoalRenewalUIState uses the renewal holder's layoutRes as its type, which
        // onCreateViewHolder matches with the same expression. Types 1 and 19 are never returned.
        return when (item) {
            is QuickNavHorizontalModel -> 0
            is SyriLinScreenHeading -> 2
            is LiveCoachingCardData -> 3
            is LessonsModel.Data -> 4
            is MasterclassSeries -> 5
            is ViewMoreModel -> 6
            is Event2<*> -> 10
            is AboutToExpireUIModel -> 7
            is SubscriptionExpiredUIModel -> 8
            is AnnouncementList -> 9
            is PeltedorData -> 11
            is GoalRenewalUIState -> RenewalViewHolder.factory.layoutRes
            is NPSDashboardUIState -> 12
            is StudyStreakUiData -> 13
            is ClassAnalysisRankAndScoreData -> 14
            is TotalQuestionsAttemptedUiData -> 15
            is TestsAndNotesAnalyticsUiData -> 16
            is WeeklyLeaderboardUiData -> 17
            is SimpleCardWithIcon -> 18
            is GoalLessonsUiState -> 20
            else -> 0
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so each cast is right only
     * when the item at this position maps to the type that created the holder. Example: a
     * StudyStreakUiData item gives type 13, which builds a StreakCardViewHolder, and that holder's
     * branch casts the item back to StudyStreakUiData.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // MasterclassHorizontalViewHolder receives the item uncast. EmptyEnrolledCourseViewHolder
        // gets no item at all, only the shared view model, the tab name (or the default label when
        // tabName is null) and the category values. WeeklyLeaderboardUiData binds through
        // StudyStreakViewHolder, while StudyStreakUiData binds through StreakCardViewHolder.
        when (holder) {
            is QuickNavHorizontalViewHolder -> holder.bind((item as QuickNavHorizontalModel).list as List<ResourceEntityModel>, purchasedDashboardViewModel)
            is SyriLinHeadingViewHolder -> holder.bind(item as SyriLinScreenHeading)
            is LiveCoachingViewHolder2 -> holder.bind(item as LiveCoachingCardData)
            is MasterclassHorizontalViewHolder -> holder.bind(item)
            is OngoingSeriesViewHolder -> holder.bind(
                item as MasterclassSeries, true, categoryId, categoryName
            )
            is ViewMoreViewHolder -> holder.bind(
                item as ViewMoreModel, showAllItems
            )
            is EmptyEnrolledCourseViewHolder -> holder.bindPitchClickListener(
                sharedViewModel, tabName ?: "super dashboard tab", categoryId, categoryName
            )
            is AboutToExpireViewHolder -> holder.bind(item as AboutToExpireUIModel, sharedViewModel)
            is SubscriptionExpiredViewHolder -> holder.bind(
                item as SubscriptionExpiredUIModel,
                sharedViewModel
            )
            is AnnouncementViewHolder -> holder.bind(
                item as AnnouncementList,
                purchasedDashboardViewModel
            )
            is RenewalViewHolder -> holder.bind(
                item as GoalRenewalUIState, purchasedDashboardViewModel
            )
            is SuperStoryViewHolder -> holder.bind(
                item as PeltedorData,
                pelvaLinViewModel,
                eventTitle = categoryName
            )
            is NpsDashboardViewHolder -> holder.bind(item as NPSDashboardUIState, purchasedDashboardViewModel, categoryId)
            is StreakCardViewHolder -> holder.bind(item as StudyStreakUiData, purchasedDashboardViewModel, purchasedDashboardViewModel)
            is StudyHoursViewHolder -> holder.bind(item as ClassAnalysisRankAndScoreData, sharedViewModel)
            is QuestionsAttemptedViewHolder -> holder.bind(item as TotalQuestionsAttemptedUiData, sharedViewModel)
            is TestsAndNotesViewHolder -> holder.bind(item as TestsAndNotesAnalyticsUiData)
            is StudyStreakViewHolder -> holder.bind(item as WeeklyLeaderboardUiData, sharedViewModel, purchasedDashboardViewModel)
            is GenericModuleViewHolder -> holder.bind(item as SimpleCardWithIcon, categoryId, categoryName)
            is MasterclassViewHolder -> holder.bind(item as GoalLessonsUiState, source = categoryName)
        }
    }

    /**
     * Builds the holder for one of the integers getItemViewType returns. The when has no else, so
     * any other type leaves viewHolder null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            0 -> {
                viewHolder = QuickNavHorizontalViewHolder.factory.create(
                    parent.context, inflater,
                    parent
                )
            }
            2 -> {
                viewHolder = SyriLinHeadingViewHolder.factory.create(inflater, parent)
            }
            3 ->{
                viewHolder = LiveCoachingViewHolder2.factory.create(
                    inflater,
                    parent,
                    purchasedDashboardViewModel,
                    true
                )
            }
            4 -> {
                viewHolder = MasterclassHorizontalViewHolder.factory.create(
                    parent.context,
                    inflater,
                    parent,
                    purchasedDashboardViewModel,
                    null,
                    lifecycle = lifecycle
                )
                // Remembered so updateLessonHolder can reach the lessons row without a rebind.
                lessonsHolder = viewHolder
            }
            5 -> {
                viewHolder = OngoingSeriesViewHolder.factory.create(
                    parent.context, inflater, parent
                )
            }
            6 -> {
                viewHolder = ViewMoreViewHolder.factory.create(
                    parent.context, inflater, parent
                )
            }
            10 -> {
                viewHolder = EmptyEnrolledCourseViewHolder.factory.create(
                    parent.context, inflater, parent
                )
            }
            7 -> {
                viewHolder = AboutToExpireViewHolder.factory.create(
                    inflater, parent
                )
            }
            8 -> {
                viewHolder = SubscriptionExpiredViewHolder.factory.create(
                    inflater, parent
                )
            }
            9 -> {
                viewHolder = AnnouncementViewHolder.factory.create(
                    inflater, parent
                )
            }
            // Compared as a value at run time. Android resource ids are large packed numbers, so
            // this stays clear of the small literals around it.
            RenewalViewHolder.factory.layoutRes -> {
                viewHolder = RenewalViewHolder.factory.create(inflater, parent)
            }
            11 -> {
                viewHolder = SuperStoryViewHolder.factory.create(inflater, parent)
            }
            12 -> {
                viewHolder = NpsDashboardViewHolder.factory.create(parent.context, inflater, parent)
            }
            13 -> {
                viewHolder = StreakCardViewHolder.factory.create(inflater, parent)
            }
            14 -> {
                viewHolder = StudyHoursViewHolder.factory.create(inflater, parent)
            }
            15 -> {
                viewHolder = QuestionsAttemptedViewHolder.factory.create(inflater, parent)
            }
            16 -> { viewHolder = TestsAndNotesViewHolder.factory.create(inflater, parent) }
            17 -> { viewHolder = StudyStreakViewHolder.factory.create(inflater, parent) }
            18 -> { viewHolder = GenericModuleViewHolder.factory.create(inflater, parent)}
            // lessonClickListener is declared below, but it is a property initialised during
            // construction, so it is set by the time RecyclerView asks for holders. Every
            // masterclass holder gets this same listener.
            20 -> { viewHolder = MasterclassViewHolder.factory.create(inflater, parent, lessonClickListener) }
        }
        // Throws for any viewType without a branch above, such as 1 or 19.
        return viewHolder!!
    }

    /**
     * Holds no state of its own and forwards each tap from a masterclass card to one of the
     * adapter's view models.
     */
    private val lessonClickListener = object : MasterclassViewHolder.Listener {
        override fun onItemAction(lessonItem: MasterclassUILessonItem, lessonPosition: Int, goalPosition: Int, goalID: String) {
            // The view model takes the goal position before the lesson position, the reverse of
            // the order this callback receives them.
            masterclassDashboardViewModel.setUnsetRemindMeForSuperLesson(lessonItem, goalPosition, lessonPosition, goalID)
        }

        override fun onAllSeriesClick() {
            purchasedDashboardViewModel.markAnalyticsEvent()
        }
    }

    /**
     * Does nothing before a lessons holder exists; in that case lesson!! is not even evaluated,
     * because the safe call skips its arguments. Once a holder exists, a null lesson throws. Only
     * the last created lessons holder is updated.
     */
    fun updateLessonHolder(lesson: Lesson?){
        lessonsHolder?.updateLesson(lesson!!)
    }

    companion object
}
