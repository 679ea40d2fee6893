/*
 * Loads a goal's dashboard and shows it as one RecyclerView list, with shimmer, error, no-network
 * and empty states and two sticky bars. onViewCreated reads the arguments, then builds the view
 * models, the adapter and the LiveData observers in that order, and every onResume reloads the
 * dashboard. A Success result replaces the items list and starts a lesson fetch, whose state is
 * then spliced into that same list. Clicks raised through purchasedViewModel and
 * masterclassViewModel come back here as LiveData values and end in screen launches and analytics
 * events. EventBus registration lasts from init until onDestroy.
 */
package app.coaching.host

import app.analytics.events.BannerTextState
import app.analytics.events.ContactInfo
import analyticsattributes.CourseAnalyticsBuilders
import app.analytics.events.LessonEventBuilder
import app.analytics.events.Setting
import analyticsattributes.ZalteTiaVisitAttributes
import app.analytics.events.LessonUpdatedEvent
import analyticsevents.ModuleAnalyticsEvent
import events.SelectCourseEntityEvent
import events.SelectScreenClickEvent
import analyticsevents.SuperCoachingClickEvent
import analyticsevents.SuperCoachingVisitEvent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import announcement.AnnouncementBottomSheet
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.SessionTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.events.EventSelvoLia
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.DashboardStickyComponentData
import com.dornerio.tbapp.models.misc.DoubtTag
import com.dornerio.tbapp.models.misc.SharedPrefSuperPeltedorCountData
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.AssignmentModuleViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.GoalRenewalUIState
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavEnum
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.tb_super.postPurchase.SuperPurchasedActivity
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.GoalAllCaltaZaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import launcher.SuperCourseLauncher
import app.weldafen.DashboardItemDecoration
import app.weldafen.WeldaFenAdapter
import app.databinding.FragmentSuperPurchasedDashboardBinding
import de.greenrobot.event.EventBus
import app.events.UnhandledContentObserver
import app.ui.ext.toRefreshable
import app.goal.subscription.GoalSubscriptionBottomSheet
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dispatch.AnalyticsDispatcher
import masterclass.LiveLessonClickEvent
import masterclass.dashboard.GoalLessonsUiState
import masterclass.dashboard.LessonsUiState
import listener.PurchasedDashboardListener
import app.masterclass.dashboard.MasterclassDashboardViewModel
import app.masterclass.dashboard.PitchViewModelFactory
import app.masterclass.adapter.ViewMoreFlag
import download3.ModuleTypeKeys
import feedback.nps.NPSBottomSheet
import app.prefs.AppPrefs
import prefs.StickyPrefs
import postpurchase.dashboard.SuperPurchasedDashboardViewModel
import app.obredex.landing2.SuperPurchasedDashboardRepo
import retrofit2.HttpException
import app.garrirex.SuperPurchasedSharedViewModel
import snackbar.SnackbarHelper
import stickyanalytics.CourseAnalyticsBuilder
import stickyevents.CourseAnalyticsEvent
import pelvalin.PelvaLinViewModel
import pelvalin.PelvaLinViewModelFactory
import velrivio.VelriVio
import app.ui.util.DimensionUtils
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.tb_super.R as SuperR
import com.dornerio.tbapp.ui.R as UiR

/**
 * Explore dashboard of a purchased ZalteTia goal
 * */
class SuperPurchasedDashboardFragment : BaseFragment(), PurchasedDashboardListener {

    /**
     * Assigned in onCreateView. Every view access in this class, including the delayed scroll
     * coroutines, goes through it, so nothing may touch it before the view is inflated.
     */
    lateinit var binding: FragmentSuperPurchasedDashboardBinding
    /**
     * Set by initViewModels with the activity as the ViewModelProvider owner. It is handed to the
     * adapter, queried by loadData for the peltedor counter, and observed for peltedorShownData.
     */
    lateinit var pelvaLinViewModel: PelvaLinViewModel

    /**
     * Scoped to the host activity through activityViewModels, so other fragments of that activity
     * share the same instance. The factory lambda runs only when no instance exists yet. Here it
     * is used for the page-visited call, for the adapter, and for switching the selected position.
     */
    private val dashboardViewModel: SuperPurchasedSharedViewModel by activityViewModels {
        ViewModelProviderFactory(SuperPurchasedSharedViewModel::class) {
            SuperPurchasedSharedViewModel(SuperPurchasedDashboardRepo(resources))
        }
    }
    /**
     * Also activity-scoped. It supplies the dashboard result and most click and scroll signals
     * observed in observeViewModels. The selvoLiaLiveData it holds is what onModuleClicked reads
     * for ids and names.
     */
    private val purchasedViewModel: SuperPurchasedDashboardViewModel by activityViewModels {
        ViewModelProviderFactory(SuperPurchasedDashboardViewModel::class) {
            SuperPurchasedDashboardViewModel(SuperPurchasedDashboardRepo(resources))
        }
    }
    /**
     * Fragment-scoped through viewModels, so each fragment instance gets its own. It supplies the
     * lesson state spliced into items, the WhatsApp opt-in result and the lesson analytics
     * builders.
     */
    private val masterclassViewModel: MasterclassDashboardViewModel by viewModels {
        PitchViewModelFactory()
    }

    /**
     * Null until setupRecyclerView creates it. The same instance is installed on
     * parentRecyclerView, and scrollToAnalytics uses it for the offset scroll.
     */
    var layoutManager: LinearLayoutManager? = null
        private set
    /**
     * Null until setupRecyclerView runs. setItems rebuilds the list setup when it finds this still
     * null.
     */
    private var adapter: WeldaFenAdapter? = null

    /**
     * Empty until readArguments fills it. openMasterclassLanding shows an error toast instead of
     * navigating while it is empty.
     */
    private var goalId: String = ""
    private var goalTitle: String = ""
    /**
     * Holds the "from" argument. It goes to the adapter, and the SyriLinScreenHeading handler
     * compares it with "ZalteTia Pitch".
     */
    private var source: String = ""
    /**
     * Starts as false and is copied into isSkillCourse of the video and lesson-explore launch
     * parameters.
     */
    private var skillCourse: Boolean = false
    private var peltedorCountData: SharedPrefSuperPeltedorCountData? = AppPrefs.getSuperPeltedorCount()
    /**
     * The list the fragment last treated as its content. setItems replaces it only with a
     * non-empty list. The lesson splicing methods read and replace it, and scrollToBottom uses its
     * size.
     */
    var items: List<Any> = emptyList()
        private set
    private var secondCourseId: String? = ""


    companion object {

        /**
         * The bundle becomes the fragment's arguments. readArguments later reads its "goal_id",
         * "goal_title" and "from" keys.
         */
        fun newInstance(bundle: Bundle): SuperPurchasedDashboardFragment {
            return SuperPurchasedDashboardFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            SuperR.layout.fragment_super_purchased_dashboard,
            container,
            false
        )
        return binding.root
    }

    /**
     * Setup runs here rather than in onCreate because the observers need viewLifecycleOwner, and
     * the list setup needs the inflated binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Undoes the EventBus registration made in init. purchasedViewModel lives at activity scope,
     * so reset acts on the instance the activity keeps, not on a copy private to this fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        purchasedViewModel.reset()
        super.onDestroy()
    }

    /**
     * Pairs with SessionTracker.resume in onResume, so tracking is paused whenever the fragment
     * leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        SessionTracker.pause()
    }

    /**
     * Runs on every return to the foreground, so coming back from any screen launched here
     * refreshes the dashboard and sends the visit call and the visit analytics again.
     */
    override fun onResume() {
        super.onResume()
        loadData()

        // The offset is converted to pixels first. The attributes carry the screen name and the
        // current goalId.
        SessionTracker.resume(DimensionUtils.dpToPx(120), buildAnalyticsAttributes())

        dashboardViewModel.postSuperPageVisitedApiCall("SuperPurchasedExplore", goalId)
        sendTestSeriesVisitedAnalytics(goalId, goalTitle, true)
    }

    /**
     * The dashboard response arrives later on purchasedViewModel.resultLive and is handled by
     * handleRequestState. The peltedor counter is requested on each load as well.
     */
    private fun loadData() {
        purchasedViewModel.loadDashboard(SuperRequestBundle(goalId, goalTitle))
        pelvaLinViewModel.getPeltedorCounter()
    }

    /**
     * Both retry buttons, in the error container and in the no-network container, call this. It
     * repeats the same load as onResume.
     */
    private fun retry() {
        loadData()
    }

    /**
     * The isRegistered check is needed because init runs on every onViewCreated, while
     * unregistering happens only in onDestroy. A fragment whose view is recreated would otherwise
     * register twice.
     */
    private fun init() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // The order matters. Arguments are read first because the adapter is built with goalId,
        // goalTitle and source. The view models come next because pelvaLinViewModel is lateinit
        // and is used by both the adapter and the observers.
        readArguments()
        // Must come before setupRecyclerView and observeViewModels, which both use
        // pelvaLinViewModel.
        initViewModels()
        setupRecyclerView()
        observeViewModels()
        initNetworkContainer()
    }

    /**
     * Because the activity is the owner, every caller in that activity asking for
     * PelvaLinViewModel gets the same instance, and the factory is used only the first time.
     */
    fun initViewModels() {
        // If the fragment has no activity, pelvaLinViewModel stays uninitialised and the first
        // later access throws UninitializedPropertyAccessException.
        activity?.let { activity ->
            pelvaLinViewModel =
                ViewModelProvider(
                    activity,
                    PelvaLinViewModelFactory(SuperPurchasedDashboardRepo(resources))
                )[PelvaLinViewModel::class.java]
        }
    }

    /**
     * Reads goal id, goal title and source from the arguments
     * */
    private fun readArguments() {
        // When arguments is null, all three fields keep their empty defaults. A missing "goal_id"
        // key becomes the text "null" through toString(), while a missing title or source falls
        // back to an empty string.
        arguments?.let { args ->
            goalId = args.getString("goal_id").toString()
            goalTitle = (args.getString("goal_title") ?: "")
            source = (args.getString("from") ?: "")
        }
    }

    /**
     * Each state container holds its own view with id retry, so the lookup is scoped to each
     * container in turn. If the view or a container is absent, the safe calls skip wiring that
     * button.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(SuperR.id.retry)
            ?.setOnClickListener {
                retry()
            }

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(SuperR.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    /**
     * The adapter captures goalId, goalTitle, source and pelvaLinViewModel when it is built, so
     * readArguments and initViewModels must already have run. A null itemAnimator makes list
     * replacements appear without change animations.
     */
    private fun setupRecyclerView() {
        binding.parentRecyclerView.run {
            this@SuperPurchasedDashboardFragment.layoutManager = LinearLayoutManager(requireContext())
            // Inside run, the bare layoutManager is the RecyclerView's own property. It receives
            // the instance just stored in the fragment field, so both point to the same manager.
            layoutManager = this@SuperPurchasedDashboardFragment.layoutManager
            addItemDecoration(DashboardItemDecoration(requireContext()))
            itemAnimator = null
            this@SuperPurchasedDashboardFragment.adapter = WeldaFenAdapter(
                purchasedViewModel, lifecycle, dashboardViewModel, true,
                goalId, goalTitle, source, pelvaLinViewModel, masterclassViewModel
            )
            // Same pattern as the layout manager: the fragment field is set first, then installed
            // as the RecyclerView's adapter.
            adapter = this@SuperPurchasedDashboardFragment.adapter
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and added again by the next init. LiveData then replays each current value to the new
     * observer.
     */
    private fun observeViewModels() {
        // Each lessons state is merged into the dashboard list by updateLiveClassItem. A null
        // state is ignored there.
        masterclassViewModel.getLessonsUiState2().observe(
            viewLifecycleOwner
        ) {
            updateLiveClassItem(it)
        }

        // Loading, Error and Success results of the dashboard request all go through this single
        // observer.
        purchasedViewModel.resultLive.observe(viewLifecycleOwner) {
            handleRequestState(it)
        }

        // The sheet is shown only for non-null parameters. It is added to childFragmentManager, so
        // it belongs to this fragment.
        purchasedViewModel.npsStartParams
            .toRefreshable()
            .observe(viewLifecycleOwner) { startParams ->
                if (startParams != null)
                    NPSBottomSheet
                        .newInstance(startParams)
                        .show(childFragmentManager, "NPSBottomSheet")
            }
        // The tag is compared against the ModuleTypeKeys values in onModuleClicked. The ids for
        // the launch come from purchasedViewModel.selvoLiaLiveData, not from the tag.
        purchasedViewModel.moduleClickTag.observe(viewLifecycleOwner) { tag ->
            onModuleClicked(tag)
        }

        purchasedViewModel.quickNavComponent.observe(viewLifecycleOwner) { quickNavData ->
            onQuickNavClicked(quickNavData)
        }

        // The emitted value is ignored; any emission triggers the delayed scroll to the class
        // analysis row.
        purchasedViewModel.scrollToAnalyticsEvent.observe(viewLifecycleOwner) {
            scrollToAnalytics()
        }

        purchasedViewModel.showLeaderboardLive.observe(viewLifecycleOwner) {
            scrollToBottom()
        }

        // The boolean picks an animated scroll when true and an instant jump when false.
        purchasedViewModel.weldeZoState.observe(viewLifecycleOwner) { scroll ->
            scrollToTopOfWeeklyLeaderboard(scroll)
        }

        // getContentIfNotHandled returns null once the content has been taken. A value replayed to
        // a new observer after the view is recreated therefore does nothing.
        purchasedViewModel.lessonReminderLiveData.observe(viewLifecycleOwner) {
            val result: RequestResult<Lesson>? = it.getContentIfNotHandled()

            if (result != null)
                handleLessonRequestResult(result)
        }

        // The announcement handed over by UnhandledContentObserver is shown in a bottom sheet.
        purchasedViewModel.announcementOnReadMoreClicked
            .toRefreshable()
            .observe(viewLifecycleOwner, UnhandledContentObserver { announcement: AnnouncementItem ->
                showAnnouncementBottomSheet(announcement)
            })

        // A sheet is shown for each renewal state emitted.
        purchasedViewModel.goalRenewalLive.observe(viewLifecycleOwner) {
            showGoalRenewalSheet(it)
        }

        purchasedViewModel.showPopUp.observe(viewLifecycleOwner) {
            showWeldeZoPopUp(it)
        }

        // Only a state with isLiveNow set and not dismissed for this goal shows the bar; see
        // bindLiveNowSticky.
        purchasedViewModel.dashboardStickyComponent.observe(viewLifecycleOwner) {
            bindLiveNowSticky(it)
        }

        purchasedViewModel.continueModuleLive.observe(viewLifecycleOwner) {
            bindMasterclassSticky(it)
        }

        // Both the outer event and its content may be null. Either null means nothing is
        // dispatched.
        masterclassViewModel.getWeldeZoResult().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                handleWhatsappTriple(it)
            }
        }

        masterclassViewModel.getAnalyticsEvent().observe(viewLifecycleOwner) {
            trackItemViewed(it)
        }

        // The value itself is not read; any emission opens the all-CaltaZa screen for this goal.
        purchasedViewModel.analyticsEventLive.observe(viewLifecycleOwner, {
            openAllCaltaZa()
        })

        // Scrolls only when the value is true.
        pelvaLinViewModel.peltedorShownData.observe(viewLifecycleOwner, { hasShown ->
            if (hasShown) scrollToBottom()
        })
    }

    /**
     * Merges a lessons state into items. A non-empty error removes the lesson rows instead.
     * Otherwise the state is wrapped in a GoalLessonsUiState for this goalId, and either an
     * existing wrapper is replaced or the wrapper takes the place of the lesson rows. A null state
     * changes nothing.
     */
    private fun updateLiveClassItem(uiState: LessonsUiState?) {
        uiState?.let {
            // An error leaves no lesson content in the list.
            if (!it.error.isNullOrEmpty()) {
                removeLessonsItems()
            } else {
                val goalLessonsUiState = GoalLessonsUiState(goalId, it)
                val sectionIndex = findLastSectionHeaderIndex()
                // Example of the replacement: with items [A, G, B] the index is 1. Inserting gives
                // [A, G', G, B], and removing position 2 drops the old G, leaving [A, G', B].
                if (sectionIndex > -1) {
                    // replace the existing lessons section with the new state
                    val itemsModified = mutableListOf<Any>()
                    itemsModified.addAll(items)
                    itemsModified.add(sectionIndex, goalLessonsUiState)
                    itemsModified.removeAt(sectionIndex + 1)

                    items = itemsModified
                    // The adapter receives a new ArrayList rather than the instance now stored in
                    // items.
                    adapter?.submitList(ArrayList(itemsModified))
                } else {
                    val itemsModified = mutableListOf<Any>()
                    // With no lesson rows, this is the last index, so the wrapper is inserted just
                    // before the final item. An empty items list gives -1 and nothing changes.
                    val lessonsIndex = findLastLessonIndex()
                    // Example: items [A, L, B], where L is a LessonsModel.Data, gives index 1.
                    // Inserting gives [A, W, L, B], and removing the lesson rows leaves [A, W, B].
                    if (lessonsIndex != -1 && items.size > lessonsIndex) {
                        itemsModified.addAll(items)
                        itemsModified.add(lessonsIndex, goalLessonsUiState)
                        // removeIf on a Java collection exists only from API 24 (N), so older
                        // devices take the removeAt branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            itemsModified.removeIf {
                                it is LessonsModel.Data
                            }
                        } else
                            itemsModified.removeAt(lessonsIndex + 1)

                        items = itemsModified
                        adapter?.submitList(ArrayList(itemsModified))
                    }
                }
            }
        }
    }

    /**
     * Removes every LessonsModel.Data row. The guard returns without change when items is empty.
     */
    private fun removeLessonsItems() {
        val itemsModified = mutableListOf<Any>()
        val lessonsIndex = findLastLessonIndex()
        if (lessonsIndex != -1 && items.size > lessonsIndex) {

            itemsModified.addAll(items)
            // Below API 24 the Kotlin removeAll extension does the same removal, since Java's
            // removeIf is not available there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itemsModified.removeIf {
                    it is LessonsModel.Data
                }
            } else
                itemsModified.removeAll { it is LessonsModel.Data }

            items = itemsModified
            adapter?.submitList(itemsModified)
        }
    }

    /**
     * Returns the position of the last LessonsModel.Data in items. Without one it returns
     * items.size - 1, for example 4 for a five-item list, and -1 for an empty list.
     */
    private fun findLastLessonIndex(): Int {
        val section = items.findLast { it is LessonsModel.Data }
        return section?.let {
            items.indexOf(it)
        } ?: (items.size - 1)
    }

    /**
     * Returns the position of the last GoalLessonsUiState, or -1 when none has been inserted yet.
     */
    private fun findLastSectionHeaderIndex(): Int {
        val section = items.findLast { it is GoalLessonsUiState }
        return section?.let {
            items.indexOf(it)
        } ?: -1
    }

    /**
     * Runs in the fragment's lifecycleScope, so the coroutine is cancelled with the fragment.
     */
    private fun scrollToAnalytics() {
        lifecycleScope.launch {
            // short delay before scrolling
            delay(200)
            val index = purchasedViewModel.getClassAnalysisIndex()
            // The offset is in pixels from the top edge of the list.
            layoutManager?.scrollToPositionWithOffset(index, 120)

            // The study-streak event is tracked only after the scroll has been requested.
            sendStudyStreakAnalytics()
        }
    }

    /**
     * The target is items.size, one past the last index of the fragment's list.
     */
    private fun scrollToBottom() {
        lifecycleScope.launch {
            // short delay before scrolling
            delay(200)
            binding.parentRecyclerView.smoothScrollToPosition(items.size)
        }
    }

    /**
     * The index comes from purchasedViewModel at the moment the coroutine resumes, not when the
     * signal was emitted.
     */
    private fun scrollToTopOfWeeklyLeaderboard(alot: Boolean) {
        lifecycleScope.launch {
            // short delay before scrolling
            delay(200)
            val index = purchasedViewModel.getWeeklyLeaderboardIndex()
            if (alot)
                binding.parentRecyclerView.smoothScrollToPosition(index)
            else
                binding.parentRecyclerView.scrollToPosition(index)
        }
    }

    /**
     * Tracks a fixed click event name with the current goal id and title and the fixed screen
     * name.
     */
    private fun sendStudyStreakAnalytics() {
        val builder = CourseAnalyticsBuilders()
        builder.setGoalId(goalId)
        builder.eventName = "studyStreakViewDetailsClicked"
        builder.screen = "SuperPurchasedExplore"
        builder.setGoalTitle(goalTitle)
        Analytics.track(SuperCoachingClickEvent(builder), context)
    }

    /**
     * Submits the dashboard items to the adapter
     *
     * @param items data from the network refresh
     * */
    private fun setItems(items: List<Any>?) {
        // A fragment whose adapter is still null gets its list setup built here first.
        if (adapter == null)
            setupRecyclerView()

        // An empty or null result leaves the previous content in the items field, but the adapter
        // still receives that empty or null list below, so the screen can end up empty while items
        // still holds older rows.
        if (!items.isNullOrEmpty()) {
            this.items = items
        }
        // The notified range starts at the item count read before submitList and spans the size of
        // the new list, or 0 when the list is null.
        val previousCount = adapter?.itemCount
        adapter?.submitList(items)
        adapter?.notifyItemRangeChanged(
            previousCount ?: 0,
            items?.size ?: 0
        )

        // PREVENT_WHEN_EMPTY makes RecyclerView hold back a saved scroll position until the
        // adapter has items.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter
            .StateRestorationPolicy.PREVENT_WHEN_EMPTY

        // The empty view is shown only when an adapter exists and reports zero items.
        updateEmptyState(adapter != null && adapter!!.itemCount == 0)
    }

    /**
     * Maps the dashboard request state to the screen: Error goes to the error views, Loading to
     * the shimmer, and Success to the list.
     */
    private fun handleRequestState(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Error -> handleRequestError(result)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                hideLoading()
                // The data is cast without checking its element type. The lessons are fetched only
                // after the dashboard items are set, so updateLiveClassItem has a list to splice
                // into.
                setItems(result.data as List<Any>)
                masterclassViewModel.fetchLessonsByGoalId(goalId)
            }
        }
    }

    /**
     * Hides both sticky bars and clears their bottom padding, then stops the shimmer. A device
     * that is online gets the server-error path with a toast and an error event; one that is
     * offline gets the no-network view only.
     */
    private fun handleRequestError(error: RequestResult.Error<*>) {
        val exception = error.error
        binding.liveNowContainer.visibility = View.GONE
        binding.masterclassStickyComp.root.visibility = View.GONE
        binding.masterclassSticky.root.visibility = View.GONE
        binding.masterclassStickyLayout.visibility = View.GONE
        binding.parentRecyclerView.setPadding(0, 0, 0, 0)
        toggleShimmer(false)
        if (NetworkUtil.isConnected(requireContext())) {
            onServerError(exception)
        } else {
            onNetworkError(exception)
        }
    }

    /**
     * Besides showing the shimmer, this hides the state containers, the list and both sticky bars.
     * The padding the sticky bars needed is reset to zero.
     */
    private fun showLoading() {
        toggleShimmer(true)
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.GONE
        binding.shimmerContainer.visibility = View.VISIBLE
        binding.liveNowContainer.visibility = View.GONE
        binding.masterclassStickyComp.root.visibility = View.GONE
        binding.masterclassSticky.root.visibility = View.GONE
        binding.masterclassStickyLayout.visibility = View.GONE
        binding.parentRecyclerView.setPadding(0, 0, 0, 0)
    }

    /**
     * Leaves the sticky bars as they are. Their own observers show them again when data arrives.
     */
    private fun hideLoading() {
        toggleShimmer(false)
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.VISIBLE
        binding.shimmerContainer.visibility = View.GONE
    }

    /**
     * Visibility and the shimmer animation are switched together, so a hidden shimmer is never
     * left animating.
     */
    private fun toggleShimmer(flag: Boolean) {
        if (flag) {
            binding.shimmerView.visibility = View.VISIBLE
            binding.shimmerView.startShimmer()
        } else {
            binding.shimmerView.visibility = View.GONE
            binding.shimmerView.stopShimmer()
        }
    }

    /**
     * Shows only the error container, moves focus to it, and then reports the failure both as a
     * toast and as an error analytics event.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.focus(view?.findViewById<View?>(UiR.id.empty_state_error_container))
        showServerErrorToast(error)
        postServerError(error)
    }

    /**
     * Unlike onServerError, no toast is shown and no error event is posted.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.focus(view?.findViewById<View?>(UiR.id.empty_state_no_network_container))
    }

    /**
     * The message text is chosen by NetworkUtil from the context and the throwable.
     */
    private fun showServerErrorToast(error: Throwable) {
        val errorMessage = NetworkUtil.getErrorMessage(requireContext(), error)
        ToastUtils.show(requireContext(), errorMessage)
    }

    /**
     * Switches between the empty view and the list; exactly one of the two is visible afterwards.
     */
    private fun updateEmptyState(empty: Boolean) {
        binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.parentRecyclerView.visibility = if (!empty) View.VISIBLE else View.GONE
        // A loaded list, empty or not, leaves the error, no-network and loading views hidden.
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
    }

    /**
     * Builds the error event from the current screen name, an error message and the calling frame
     * from getFileLineNo. It is then handed to postErrorEvent together with the throwable.
     */
    private fun postServerError(error: Throwable) {
        val errorEventAttributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtil.getErrorMessage(context, error)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
        }

        // Only HttpException carries a status code and an API. A missing code is stored as -1 and
        // a missing API as an empty string.
        if (error is HttpException) {
            val code = RetrofitErrorHelper.getErrorCode(error)
            errorEventAttributes.errorCode = code ?: -1
            val api = RetrofitErrorHelper.getApi(error)
            errorEventAttributes.api = api ?: ""
        }
        postErrorEvent(errorEventAttributes, error)
    }

    private fun getFileLineNo(): String {
        // Frame index 3 is read three times. Which method it names depends on how many frames the
        // runtime places above this one, so wrapping or inlining this call changes the reported
        // method.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Keeps only the simple class name, for example "a.b.Foo" becomes "Foo". The returned text
        // then reads like "Foo.method():42".
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread()
            .stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * A null coupon code is passed on as an empty string. The sheet is added to
     * childFragmentManager.
     */
    private fun showGoalRenewalSheet(goalRenewalUIState: GoalRenewalUIState) {
        GoalSubscriptionBottomSheet.newInstance(
            goalRenewalUIState.goalId,
            goalRenewalUIState.goalName,
            "SuperPurchasedExplore",
            goalRenewalUIState.couponCode ?: ""
        ).show(childFragmentManager, TAG)
    }

    /**
     * Dispatches the opt-in confirmation, tagged "master_class", when the triple asks for a pop-up
     * or a direct send. Setting showPopUp back to null keeps LiveData from replaying the same
     * triple to the next observer. The null value that follows is dropped by the first check.
     */
    private fun showWeldeZoPopUp(whatsappTextTriple: WhatsappTextTriple?) {
        if (whatsappTextTriple != null) {
            if (whatsappTextTriple.shouldShowPopUp || whatsappTextTriple.directlySendText) {
                val eventData = OptInConfirmationFragmentBundle(
                    "SuperPurchasedDashboardFragment",
                    "master_class",
                    whatsappTextTriple.assetName,
                    whatsappTextTriple.directlySendText
                )
                context?.let { ctx ->
                    AnalyticsDispatcher.dispatch(Pair(ctx, eventData))
                }
                purchasedViewModel.showPopUp.value = null
            }
        }
    }

    /**
     * Same flow as showWeldeZoPopUp with the tag "master_class_v2". Clearing the LiveData value
     * produces a null event, which the safe call in the observer drops.
     */
    private fun handleWhatsappTriple(whatsappTextTriple: WhatsappTextTriple?) {
        if (whatsappTextTriple != null) {
            if (whatsappTextTriple.shouldShowPopUp || whatsappTextTriple.directlySendText) {
                val eventData = OptInConfirmationFragmentBundle(
                    "SuperPurchasedDashboardFragment",
                    "master_class_v2",
                    whatsappTextTriple.assetName,
                    whatsappTextTriple.directlySendText
                )
                context?.let { ctx ->
                    AnalyticsDispatcher.dispatch(Pair(ctx, eventData))
                }
                masterclassViewModel.getWeldeZoResult().value = null
            }
        }
    }

    /**
     * Null module fields and a null type are sent as empty strings, alongside the fragment's goal
     * id and title.
     */
    private fun sendModuleAnalytics(
        moduleBundle: SelvoLiaModuleBundle,
        type: String?
    ) {
        val contactInfo = ContactInfo().apply {
            goalId = this@SuperPurchasedDashboardFragment.goalId
            goalTitle = this@SuperPurchasedDashboardFragment.goalTitle
            moduleId = moduleBundle.moduleId ?: ""
            moduleName = moduleBundle.moduleName ?: ""
            moduleType = type ?: ""
            courseId = moduleBundle.courseId ?: ""
            courseName = moduleBundle.courseName ?: ""
        }
        Analytics.track(ModuleAnalyticsEvent(contactInfo), context)
    }

    /**
     * The practice screen opens only when both the module and the course id are present. An
     * inactive module is marked unavailable rather than blocked. The entity event below is tracked
     * either way.
     */
    private fun onCytaNoModuleClicked(bundle: SelvoLiaModuleBundle) {
        val moduleId = bundle.moduleId
        val courseId = bundle.courseId
        if (moduleId != null && courseId != null) {
            val data = CytaNoBundle(
                courseId,
                moduleId,
                isSuper = true,
                goalId = goalId,
                goalTitle = goalTitle
            )
            if (!bundle.isActive) {
                data.isModuleAvailable = false
            }
            // Throws a NullPointerException when the live data has no course name.
            data.courseName = purchasedViewModel.selvoLiaLiveData.courseName!!

            SuperCourseLauncher.launch(Pair(requireContext(), data))
        }

        val setting = Setting()
        setting.category = "SelectCourseEntity"
        // Built from selvoLiaLiveData rather than the bundle parameter; both callers pass that
        // same object. The result reads
        // "SelectCourseEntity~<courseId>~practice~notDemo~<moduleId>".
        setting.action =
            "SelectCourseEntity~" + purchasedViewModel.selvoLiaLiveData.courseId + "~practice~notDemo~" + purchasedViewModel.selvoLiaLiveData.moduleId
        Analytics.track(SelectCourseEntityEvent(setting), context)
    }

    /**
     * Throws a NullPointerException before any launch when selvoLiaLiveData has no courseId. A
     * status that matches no key launches nothing but is still tracked by the event at the end.
     */
    private fun onModuleClicked(status: Any?) {
        val courseId = purchasedViewModel.selvoLiaLiveData.courseId!!
        secondCourseId = purchasedViewModel.selvoLiaLiveData.secondCourseId

        // For course-card clicks the course screen is launched in addition to whatever the
        // matching status branch launches below.
        if (purchasedViewModel.selvoLiaLiveData.isFromCourseCards) {
            val courseBundle = SelvoLiaBundle(
                purchasedViewModel.selvoLiaLiveData.courseId!!,
                purchasedViewModel.selvoLiaLiveData.courseName
            )
            SuperCourseLauncher.launch(Pair(requireContext(), courseBundle))
        }

        when (status) {
            // The four video-type keys build identical parameters: ids from the live data, the
            // section id, the skill flag and isDalteVia set to true.
            ModuleTypeKeys.videoKey() -> {

                val videoActivityParams = CourseVideoActivityParams().apply {
                    this.courseId = purchasedViewModel.selvoLiaLiveData.courseId!!
                    moduleId = purchasedViewModel.selvoLiaLiveData.moduleId!!
                    sectionId = purchasedViewModel.selvoLiaLiveData.sectionId
                    isSkillCourse = this@SuperPurchasedDashboardFragment.skillCourse
                    isDalteVia = true
                }

                SuperCourseLauncher.launch(Pair(requireContext(), videoActivityParams))
            }
            ModuleTypeKeys.doubtVideoKey() -> {

                val videoActivityParams = CourseVideoActivityParams().apply {
                    this.courseId = purchasedViewModel.selvoLiaLiveData.courseId!!
                    moduleId = purchasedViewModel.selvoLiaLiveData.moduleId!!
                    sectionId = purchasedViewModel.selvoLiaLiveData.sectionId
                    isSkillCourse = this@SuperPurchasedDashboardFragment.skillCourse
                    isDalteVia = true
                }
                SuperCourseLauncher.launch(Pair(requireContext(), videoActivityParams))
            }
            ModuleTypeKeys.liveVideoKey() -> {

                val videoActivityParams = CourseVideoActivityParams().apply {
                    this.courseId = purchasedViewModel.selvoLiaLiveData.courseId!!
                    moduleId = purchasedViewModel.selvoLiaLiveData.moduleId!!
                    sectionId = purchasedViewModel.selvoLiaLiveData.sectionId
                    isSkillCourse = this@SuperPurchasedDashboardFragment.skillCourse
                    isDalteVia = true
                }
                SuperCourseLauncher.launch(Pair(requireContext(), videoActivityParams))
            }
            ModuleTypeKeys.practiceVideoKey() -> {

                val videoActivityParams = CourseVideoActivityParams().apply {
                    this.courseId = purchasedViewModel.selvoLiaLiveData.courseId!!
                    moduleId = purchasedViewModel.selvoLiaLiveData.moduleId!!
                    sectionId = purchasedViewModel.selvoLiaLiveData.sectionId
                    isSkillCourse = this@SuperPurchasedDashboardFragment.skillCourse
                    isDalteVia = true
                }
                SuperCourseLauncher.launch(Pair(requireContext(), videoActivityParams))
            }
            // Notes need the module name and course name as well; a null in either throws.
            // isModuleAvailable follows the module's isActive flag.
            ModuleTypeKeys.notesKey() -> {

                val notesActivityParams = IxbeVexNotesActivityParams().apply {
                    moduleName = purchasedViewModel.selvoLiaLiveData.moduleName!!
                    moduleId = purchasedViewModel.selvoLiaLiveData.moduleId!!
                    courseName = purchasedViewModel.selvoLiaLiveData.courseName!!
                    isModuleAvailable = purchasedViewModel.selvoLiaLiveData.isActive
                    this.courseId = purchasedViewModel.selvoLiaLiveData.courseId!!
                    isSuper = true
                }
                SuperCourseLauncher.launch(Pair(requireContext(), notesActivityParams))
            }

            // Test analysis is opened with the module id alone.
            ModuleTypeKeys.testAnalysisKey() -> {

                val testAnalysisActivityParams = TestAnalysisActivityParams().apply {
                    moduleId = purchasedViewModel.selvoLiaLiveData.moduleId!!
                }
                SuperCourseLauncher.launch(
                    Pair(
                        requireContext(),
                        testAnalysisActivityParams
                    )
                )
            }

            // This key and testQuestionsKey build the same question parameters, including the
            // "Live Courses Notes" screen name.
            ModuleTypeKeys.liveNotesTestKey() -> {

                val questionsActivityParams = TestQuestionsActivityParams().apply {
                    this.courseId = purchasedViewModel.selvoLiaLiveData.courseId!!
                    moduleId = purchasedViewModel.selvoLiaLiveData.moduleId!!
                    screenName = "Live Courses Notes"
                    isModuleAvailable = purchasedViewModel.selvoLiaLiveData.isActive
                    isFromPremiumCourse = true
                }
                SuperCourseLauncher.launch(Pair(requireContext(), questionsActivityParams))
            }

            ModuleTypeKeys.testQuestionsKey() -> {

                val questionsActivityParams = TestQuestionsActivityParams().apply {
                    this.courseId = purchasedViewModel.selvoLiaLiveData.courseId!!
                    moduleId = purchasedViewModel.selvoLiaLiveData.moduleId!!
                    screenName = "Live Courses Notes"
                    isModuleAvailable = purchasedViewModel.selvoLiaLiveData.isActive
                    isFromPremiumCourse = true
                }
                SuperCourseLauncher.launch(Pair(requireContext(), questionsActivityParams))
            }

            // Here a missing module name becomes an empty string instead of throwing.
            ModuleTypeKeys.dailyQuizAnalysisKey() -> {

                val dailyQuizAnalysisActivityParams = DailyQuizAnalysisActivityParams().apply {
                    this.courseId = purchasedViewModel.selvoLiaLiveData.courseId!!
                    moduleId = purchasedViewModel.selvoLiaLiveData.moduleId!!
                    screenName = "Live Courses"
                    isFromPremiumCourse = true
                    instanceFrom = "from_select_landing"
                    moduleName = purchasedViewModel.selvoLiaLiveData.moduleName ?: ""
                }
                SuperCourseLauncher.launch(
                    Pair(
                        requireContext(),
                        dailyQuizAnalysisActivityParams
                    )
                )
            }
            // Daily quiz attempts require a course name, while quizAttemptKey below omits it and
            // passes secondCourseId instead.
            ModuleTypeKeys.dailyQuizAttemptKey() -> {

                val dailyQuizAttemptActivityParams = DailyQuizAttemptActivityParams().apply {
                    moduleId = purchasedViewModel.selvoLiaLiveData.moduleId!!
                    this.courseId = purchasedViewModel.selvoLiaLiveData.courseId!!
                    this.courseName = purchasedViewModel.selvoLiaLiveData.courseName!!
                    screenName = "Quiz Analysis"
                    isModuleAvailable = purchasedViewModel.selvoLiaLiveData.isActive
                    isFromPremiumCourse = true
                    instanceFrom = "from_select_landing"
                }
                SuperCourseLauncher.launch(
                    Pair(
                        requireContext(),
                        dailyQuizAttemptActivityParams
                    )
                )
            }
            ModuleTypeKeys.quizAttemptKey() -> {

                val dailyQuizAttemptActivityParams = DailyQuizAttemptActivityParams().apply {
                    moduleId = purchasedViewModel.selvoLiaLiveData.moduleId!!
                    this.courseId = purchasedViewModel.selvoLiaLiveData.courseId!!
                    screenName = "Quiz Analysis"
                    isModuleAvailable = purchasedViewModel.selvoLiaLiveData.isActive
                    secondCourseId = purchasedViewModel.selvoLiaLiveData.secondCourseId
                    isFromPremiumCourse = true
                }
                SuperCourseLauncher.launch(
                    Pair(
                        requireContext(),
                        dailyQuizAttemptActivityParams
                    )
                )
            }
            // Practice and practice review both go through onCytaNoModuleClicked with the
            // live-data bundle.
            ModuleTypeKeys.practiceKey() -> {
                onCytaNoModuleClicked(purchasedViewModel.selvoLiaLiveData)
            }
            ModuleTypeKeys.practiceReviewKey() -> {
                onCytaNoModuleClicked(purchasedViewModel.selvoLiaLiveData)
            }
            ModuleTypeKeys.lessonKey() -> {
                // nothing is opened for a lesson module
            }
            ModuleTypeKeys.lessonExploreKey() -> {

                val lessonExploreActivityParams = LessonExploreActivityParams().apply {
                    this.moduleId = purchasedViewModel.selvoLiaLiveData.moduleId!!
                    this.courseId = purchasedViewModel.selvoLiaLiveData.courseId!!
                    this.isSkillCourse = this@SuperPurchasedDashboardFragment.skillCourse
                }
                SuperCourseLauncher.launch(
                    Pair(
                        requireContext(),
                        lessonExploreActivityParams
                    )
                )
            }
        }

        // courseId fills the interaction slot. The module name becomes the label and goes through
        // toString(), so a null becomes "null". Example: courseId "c1" and module name "m" give
        // action "SelectCourseGlobal~c1", label "m" and event name "SelectCourseInternal~c1".
        Analytics.track(
            SelectScreenClickEvent(
                buildSelectCourseEvent(
                    courseId,
                    purchasedViewModel.selvoLiaLiveData.courseName.toString(),
                    "SelectCourseInternal",
                    purchasedViewModel.selvoLiaLiveData.moduleName.toString()
                )
            ), context
        )
    }

    /**
     * Example: interaction "c1" with entity "SelectCourseInternal" yields action
     * "SelectCourseGlobal~c1" and event name "SelectCourseInternal~c1".
     */
    private fun buildSelectCourseEvent(
        interaction: String,
        params: String,
        entity: String,
        sortName: String
    ): BannerTextState {
        val bannerTextState = BannerTextState()
        bannerTextState.category = "SelectCourseGlobal"
        bannerTextState.action = "SelectCourseGlobal~$interaction"
        bannerTextState.label = sortName
        bannerTextState.entity = entity
        bannerTextState.eventName = "$entity~$interaction"
        return bannerTextState
    }

    /**
     * Every handled type first tracks a click event named after the destination, with the current
     * screen name. Enum values without a branch do nothing, and a null component is ignored.
     */
    private fun onQuickNavClicked(quickNavData: QuickNavUIComponent?) {

        quickNavData?.let { data ->
            when (data.type) {
                QuickNavEnum.CaltaZa -> {
                    val coursePageVisited = CourseAnalyticsBuilders()
                    coursePageVisited.setGoalId(goalId)
                    coursePageVisited.eventName = "ZalteTiaCaltaZa"
                    coursePageVisited.screen = Analytics.getCurrentScreenName()
                    coursePageVisited.setGoalTitle(goalTitle)
                    Analytics.track(SuperCoachingClickEvent(coursePageVisited), context)
                    // Leads to the same landing as the EventBus handlers, including the
                    // empty-goal-id toast check.
                    openMasterclassLanding()
                }

                QuickNavEnum.Library -> {
                    val coursePageVisited = CourseAnalyticsBuilders()
                    coursePageVisited.setGoalId(goalId)
                    coursePageVisited.eventName = "ZalteTiaLibrary"
                    coursePageVisited.screen = Analytics.getCurrentScreenName()
                    coursePageVisited.setGoalTitle(goalTitle)
                    Analytics.track(SuperCoachingClickEvent(coursePageVisited), context)
                    // The library is opened with an empty argument through the VelriVio channel,
                    // using the root view's context.
                    val bundle = UserLibraryBundle("")
                    VelriVio.sendChannelData(Pair(binding.root.context, bundle))
                }

                QuickNavEnum.Doubts -> {
                    val coursePageVisited = CourseAnalyticsBuilders()
                    coursePageVisited.setGoalId(goalId)
                    coursePageVisited.eventName = "ZalteTiaDoubts"
                    coursePageVisited.screen = Analytics.getCurrentScreenName()
                    coursePageVisited.setGoalTitle(goalTitle)
                    Analytics.track(SuperCoachingClickEvent(coursePageVisited), context)

                    // Opens doubts for this goal with a blank DoubtTag and an empty text.
                    val doubtsBundle = DoubtsBundle(goalId, "goal")
                    val information = DoubtsOnAnalysisResultInformation(
                        DoubtTag(),
                        ""
                    )
                    val bundle = DoubtGoalBundle(
                        goalId,
                        goalTitle
                    )
                    VelriVio
                        .sendChannelData(
                            Pair(
                                binding.root.context,
                                DoubtsActivityParams(doubtsBundle, information, bundle, true)
                            )
                        )

                }

                QuickNavEnum.Support -> {
                    val coursePageVisited = CourseAnalyticsBuilders()
                    coursePageVisited.setGoalId(goalId)
                    coursePageVisited.eventName = "ZalteTiaSupport"
                    coursePageVisited.screen = Analytics.getCurrentScreenName()
                    coursePageVisited.setGoalTitle(goalTitle)
                    Analytics.track(SuperCoachingClickEvent(coursePageVisited), context)
                    // Logs a named event on the Intercom client before opening its messenger.
                    Intercom.client().logEvent("showSuperChatBot")
                    Intercom.client().displayMessenger()
                }

                QuickNavEnum.Teachers -> {
                    val coursePageVisited = CourseAnalyticsBuilders()
                    coursePageVisited.setGoalId(goalId)
                    coursePageVisited.eventName = "ZalteTiaTeachers"
                    coursePageVisited.screen = Analytics.getCurrentScreenName()
                    coursePageVisited.setGoalTitle(goalTitle)
                    Analytics.track(SuperCoachingClickEvent(coursePageVisited), context)

                    val eventAttributes = ZalteTiaVisitAttributes().apply {
                        goalId = this@SuperPurchasedDashboardFragment.goalId
                        goalTitle = this@SuperPurchasedDashboardFragment.goalTitle
                        flag = true
                        screen = "SuperPurchasedExplore"
                    }
                    // Besides the click event, the Teachers branch also tracks a visit event for
                    // the teachers page.
                    val event = SuperCoachingVisitEvent("zaltetia_all_teachers_page_visited", eventAttributes)

                    Analytics.track(event, context)

                    // Uses the same "goal_id", "goal_title" and "from" extra keys that this
                    // fragment reads from its own arguments.
                    val intent = Intent(context, EducatorsActivity::class.java).apply {
                        putExtra("goal_id", goalId)
                        putExtra("goal_title", goalTitle)
                        putExtra("from", "ZalteTia Landing Page")
                    }
                    startActivity(intent)
                }

                else -> {}
            }
        }
    }

    /**
     * Values that are not a LessonEventBuilder are dropped.
     */
    private fun trackItemViewed(data: Any?) {
        if (data is LessonEventBuilder) {
            Analytics.track(LessonUpdatedEvent(data), activity)
        }
    }

    /**
     * A non-Lesson item still reaches the adapter, but as null. The join snackbar appears only
     * when reminderFlag is true, and the click is tracked in every non-null case.
     */
    private fun onLessonLoaded(item: Any?) {
        if (item != null) {
            adapter?.updateLessonHolder(item as? Lesson)
            val lessonItem = if (item is Lesson) item as? Lesson else null
            if (lessonItem?.reminderFlag == true) {
                SnackbarHelper().show(
                    requireContext(),
                    requireContext().getString(R.string.masterclass_join_toast_msg),
                    null
                )
            }
            purchasedViewModel.trackLessonClick(requireContext(), item as? Lesson)
        }
    }

    /**
     * Has no body; bindLiveNowSticky sets it as the click handler of the live-now bar's root.
     */
    private fun onNoOpClick(view: View) {
    }

    /**
     * Builds a live-lesson click event from the sticky data and dispatches it with the fragment's
     * context, then records an "opened" sticky event. A null data value does nothing.
     */
    private fun onStickyMasterclassClicked(
        data: DashboardStickyComponentData?,
        thisFragment: SuperPurchasedDashboardFragment,
        view: View?
    ) {
        data?.let { sticky ->
            val masterClassSeriesId = sticky.masterClassSeriesId
            val masterClassSeriesName = sticky.masterClassSeriesName
            val lessonId = sticky.lessonId
            val videoId = sticky.videoId
            val groupTagId = sticky.groupTagId
            val groupTag = sticky.groupTag
            val isEnrolled = sticky.isEnrolled
            val event = LiveLessonClickEvent(
                lessonId,
                masterClassSeriesId,
                masterClassSeriesName,
                "",
                videoId,
                isEnrolled,
                false,
                true,
                "",
                thisFragment.goalId,
                groupTagId,
                groupTag
            )
            val eventBundle = Pair(thisFragment.requireContext(), event)
            AnalyticsDispatcher.dispatch(eventBundle)

            thisFragment.sendStickyAnalytics(data, "opened")
        }
    }

    /**
     * Hides the bar and records a "closed" event. StickyPrefs is told about the dismissal for this
     * goal, and bindLiveNowSticky checks StickyPrefs.shouldShow with the same goalId before
     * showing the bar.
     */
    private fun closeStickyClicked(
        thisFragment: SuperPurchasedDashboardFragment,
        data: DashboardStickyComponentData?,
        view: View
    ) {
        thisFragment.binding.masterclassStickyComp.root.visibility = View.GONE
        thisFragment.sendStickyAnalytics(data, "closed")
        StickyPrefs.markDismissed(thisFragment.goalId)
    }

    /**
     * Called from onResume with flag true, so a visit event is sent on every resume.
     */
    private fun sendTestSeriesVisitedAnalytics(goalId: String?, goalTitle: String?, flag: Boolean) {
        val eventAttributes = ZalteTiaVisitAttributes().apply {
            entityId = goalId
            entityName = goalTitle
            this.flag = flag
            screen = "ZalteTia All Educators"
        }
        val event = SuperCoachingVisitEvent("zaltetia_all_test_series_visited", eventAttributes)

        Analytics.track(event, context)
    }

    /**
     * Missing sticky data turns every sticky field into an empty string. type becomes the
     * category, and callers here pass "opened" or "closed".
     */
    fun sendStickyAnalytics(data: DashboardStickyComponentData?, type: String) {
        CourseAnalyticsBuilder()
            .apply {
                groupTagId = data?.groupTagId ?: ""
                groupTag = data?.groupTag ?: ""
                videoId = data?.videoId ?: ""
                videoName = data?.videoName ?: ""
                lessonId = data?.lessonId ?: ""
                lessonName = data?.lessonName ?: ""
                source = "SuperPurchasedExplore"
                goalId = this@SuperPurchasedDashboardFragment.goalId
                goalTitle = this@SuperPurchasedDashboardFragment.goalTitle
                masterClassSeriesId = data?.masterClassSeriesId ?: ""
                masterClassSeriesName = data?.masterClassSeriesName ?: ""
                category = type
                paidStatus = "paid"
            }.let {
                Analytics.track(CourseAnalyticsEvent(it), context)
            }
    }

    /**
     * A null item changes nothing, so whatever the bar showed before stays. The 40dp bottom
     * padding keeps the last list rows clear of the bar. Types not listed in the when leave the
     * previous icon and texts in place.
     */
    private fun bindMasterclassSticky(item: Any?) {
        item?.let { it1 ->
            binding.parentRecyclerView.setPadding(0, 0, 0, DimensionUtils.dpToPx(40))
            binding.masterclassStickyLayout.visibility = View.VISIBLE
            binding.masterclassSticky.root.visibility = View.VISIBLE
            var iconIv = binding.masterclassSticky.entityLogo
            var entityTv = binding.masterclassSticky.moduleNameTv
            var descriptionTv = binding.masterclassSticky.moduleDetails
            when (it1) {

                is VideoLessonItemViewType -> {
                    iconIv.setImageResource(R.drawable.ic_video_outline)
                    entityTv.text = it1.title
                    descriptionTv.text = it1.sectionName

                }
                is DoubtClassItemViewType -> {
                    iconIv.setImageResource(R.drawable.ic_video_outline)
                    entityTv.text = it1.title
                    descriptionTv.text = it1.sectionName

                }
                is LiveClassItemViewType -> {
                    iconIv.setImageResource(R.drawable.ic_video_outline)
                    entityTv.text = it1.title
                    descriptionTv.text = it1.sectionName
                }

                is PracticeModuleItemViewType -> {
                    iconIv.setImageResource(R.drawable.ic_practice_outline)
                    entityTv.text = it1.title
                    descriptionTv.text = it1.sectionName
                }

                is LessonItemViewType -> {
                    iconIv.setImageResource(R.drawable.ic_lesson_item)
                    entityTv.text = it1.title
                    descriptionTv.text = it1.sectionName
                }

                is NotesItemViewType -> {
                    iconIv.setImageResource(R.drawable.ic_notes_outline)
                    entityTv.text = it1.title
                    descriptionTv.text = it1.sectionName
                }

                is CodingDataItemViewType -> {
                    iconIv.setImageResource(R.drawable.ic_coding_icon)
                    entityTv.text = it1.title
                    descriptionTv.text = it1.sectionName
                }

                is QuizItemViewType -> {
                    iconIv.setImageResource(R.drawable.ic_quiz_outline)
                    entityTv.text = it1.title
                    descriptionTv.text = it1.sectionName
                }

                is TestItemViewType -> {
                    iconIv.setImageResource(R.drawable.ic_test_outline)
                    entityTv.text = it1.title
                    descriptionTv.text = it1.sectionName
                }

                is AssignmentModuleViewType -> {
                    iconIv.setImageResource(R.drawable.assignment_module_icon)
                    entityTv.text = it1.title
                    descriptionTv.text = it1.sectionName
                }
            }
            // Tapping the bar opens the whole course of the module, while the action button below
            // opens the module itself.
            binding.masterclassSticky.root.setOnClickListener { view ->
                openModuleBundle(item, this@SuperPurchasedDashboardFragment, view)
            }
            // Goes through purchasedViewModel, the same view model whose moduleClickTag observer
            // leads to onModuleClicked here.
            binding.masterclassSticky.actionBtn.setOnClickListener { view ->
                openModuleWithViewModel(item, this@SuperPurchasedDashboardFragment, view)
            }

        }
    }

    /**
     * Does nothing unless the item is a ModuleItemViewType with a non-null module bundle.
     */
    private fun openModuleBundle(
        item: Any?,
        thisFragment: SuperPurchasedDashboardFragment,
        view: View?
    ) {
        (item as? ModuleItemViewType)?.selvoLiaModuleBundle?.let {
            thisFragment.openCourseFromModule(it)
        }
    }

    /**
     * Same type check as openModuleBundle. The module type is read from the item for the analytics
     * event.
     */
    private fun openModuleWithViewModel(
        item: Any?,
        thisFragment: SuperPurchasedDashboardFragment,
        view: View?
    ) {
        (item as? ModuleItemViewType)?.selvoLiaModuleBundle?.let {
            thisFragment.purchasedViewModel.onModuleClicked(it)
            thisFragment.sendModuleAnalytics(it, (item as ModuleItemViewType).type)
        }
    }

    /**
     * Tracks a course click event and then opens the course through the VelriVio channel, with the
     * goal id and title attached and isDalteVia set.
     */
    private fun openCourseFromModule(bundle: SelvoLiaModuleBundle) {
        val selvoLiaBundle = SelvoLiaBundle(bundle.courseId, bundle.courseName).apply {
            isDalteVia = true
            goalId = this@SuperPurchasedDashboardFragment.goalId
            goalTitle = this@SuperPurchasedDashboardFragment.goalTitle
        }
        val coursePageVisited = CourseAnalyticsBuilders()
        coursePageVisited.setGoalId(goalId)
        coursePageVisited.eventName = "ZalteTiaAllCourses"
        coursePageVisited.screen = "SuperPurchasedExplore"
        coursePageVisited.setGoalTitle(goalTitle)
        Analytics.track(SuperCoachingClickEvent(coursePageVisited), context)

        VelriVio
            .sendChannelData(
                Pair(
                    binding.root.context,
                    selvoLiaBundle
                )
            )
    }

    /**
     * Passes the goal id and title; the last three arguments are empty strings.
     */
    private fun openAllCaltaZa() {
        GoalAllCaltaZaActivity.start(
            requireContext(),
            goalId,
            goalTitle,
            "",
            "",
            ""
        )
    }

    /**
     * Shows the live-now sticky bar while a class is live
     * and the bar has not been dismissed for this goal
     * */
    private fun bindLiveNowSticky(item: DashboardStickyComponentData?) {
        // Needs both a live class and no dismissal for this goal. The 60dp bottom padding keeps
        // the list's last rows clear of the bar. A null state, or one that fails the check, leaves
        // the bar as it was.
        item?.let { data ->
            if (data.isLiveNow && StickyPrefs.shouldShow(goalId)) {
                binding.parentRecyclerView.setPadding(
                    0, 0, 0, DimensionUtils.dpToPx(60)
                )
                binding.liveNowContainer.visibility = View.VISIBLE
                binding.masterclassStickyComp.root.visibility = View.VISIBLE
                binding.masterclassStickyComp.titleTv.text = data.title
                binding.masterclassStickyComp.closeIv.setOnClickListener { view ->
                    closeStickyClicked(this@SuperPurchasedDashboardFragment, item, view)
                }

                // Setting a click listener makes the root clickable, so taps on the bar outside
                // its buttons are consumed instead of reaching the list behind it.
                binding.masterclassStickyComp.root.setOnClickListener {
                    onNoOpClick(it)
                }

                // The instructor image is loaded only when a URL is present; otherwise the image
                // view keeps what it had.
                data.instructorImageUrl?.let {
                    ImageUtils.loadImage(
                        requireContext(),
                        binding.masterclassStickyComp.teacherIv,
                        it,
                        null
                    )
                }
                binding.masterclassStickyComp.joinBtn.setOnClickListener {
                    onStickyMasterclassClicked(item, this@SuperPurchasedDashboardFragment, it)
                }
            }
        }
    }

    /**
     * Holds the fixed screen name and the current goalId. It is built on each onResume and handed
     * to SessionTracker.resume.
     */
    private fun buildAnalyticsAttributes(): UserAttributes {
        return UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", "SuperPurchasedExplore")
            .withCustomAttribute("goalId", goalId)
            .build()
    }

    /**
     * The sheet is added to childFragmentManager.
     */
    private fun showAnnouncementBottomSheet(item: AnnouncementItem) {
        AnnouncementBottomSheet.show(childFragmentManager, item)
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. The resumed and visible
     * checks keep a fragment that is hidden or in the background from opening the landing.
     */
    fun onEventMainThread(viewMoreFlag: ViewMoreFlag) {
        if (viewMoreFlag.loadMore && this.isResumed && this.isVisible) {
            openMasterclassLanding()
        }
    }

    fun onEventMainThread(event: EventSelvoLia.OnRefreshList) {

    }

    fun onEventMainThread(landingScreenHeading: SyriLinScreenHeading) {

        // title holds a string resource id, so it is compared with R.string ids, not with text.
        if (landingScreenHeading.title == R.string.daily_live_class) {
            openMasterclassLanding()
        } else {
            if (landingScreenHeading.title == R.string.my_courses) {
                // When opened from "ZalteTia Pitch", a new SuperPurchasedActivity is started.
                // Otherwise the shared view model's selected position is set to 1.
                if (source == "ZalteTia Pitch") {
                    context?.let {
                        SuperPurchasedActivity.launch(
                            it, goalId,
                            goalTitle,
                            getString(R.string.course_title)
                        )
                    }
                } else
                    dashboardViewModel.setSelectedPosition(1)
            }
        }
    }

    /**
     * Reached from the CaltaZa quick nav and from both EventBus handlers. An empty goalId shows an
     * error toast instead of navigating.
     */
    private fun openMasterclassLanding() {
        if (goalId.isNotEmpty()) {
            val item = MasterclassLandingBundle(
                "",
                screen = "ZalteTia",
                goalId = goalId,
            )
            VelriVio.sendChannelData(Pair(binding.root.context, item))

        } else {
            ToastUtils.show(context, getString(R.string.something_went_wrong))
        }
    }

    /**
     * Loading results are skipped. A Success result goes to onLessonLoaded and an Error result
     * shows a generic server error toast.
     */
    fun handleLessonRequestResult(requestResult: RequestResult<Lesson>) {
        if (requestResult !is RequestResult.Loading<*>)
            when (requestResult) {
                is RequestResult.Success<*> -> {
                    onLessonLoaded(requestResult.data)
                }

                is RequestResult.Error<*> -> {
                    ToastUtils.show(requireContext(), getString(R.string.server_error))

                }

                else -> {}
            }
    }

}
