/*
 * Shows a scrolling dashboard of course modules, lessons, live coaching cards and promotional
 * items, rendered by CourseDashboardAdapter from data held in TestBookSelectViewModel.
 * onViewCreated builds the view models, the list and its observers, then starts the first loads in
 * a fixed order. Each result arrives as a RequestResult that switches the screen between the
 * loading, list, network-error and server-error containers. Module clicks from the view model are
 * routed by type key to navigation params for AppBridge.navigate, and analytics are sent for page
 * views, clicks and each download state. A companion-level SharedPreferences holds the last
 * clicked course and module pair; it is opened in onViewCreated and cleared in onDestroyView.
 */
package select

import app.adapter.CourseDashboardAdapter
import adapter.ItemSpacingDecoration
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attributes.EntityEventAttributes
import attributes.PageVisitEventAttributes
import attributes.SelectCourseEventAttributes
import attributes.SelectExploreEventAttributes
import bridge.AppBridge
import clickattributes.ClickEventAttributes
import clickevents.ClickEvent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsConfig as IntercomHelper
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.customviews.BadgeDrawable
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.dashboard.SearchFragNumEvent
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.EmptyActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.SearchActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.CourseTimelineService
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.select.R as SelectR
import com.dornerio.tbapp.ui.R as UiR
import app.basecourse.ui.VideoDownloadViewModel
import databinding3.TestbookSelectFragmentBinding
import dialog.MasterclassEmiDialog
import downloads.CourseDownloadManager
import download3.ModuleTypeKeys
import app.emi.EmiAccessSharedViewModel
import events.EntityEvent
import events.ModuleDownloadEvent
import events.PageVisitEvent
import events.ReferralEvent
import events.ScreenViewEvent
import analyticsevents.SelectCourseEvent
import events.SelectExploreClickEvent
import events.VideoDownloadedEvent
import factory.ViewModelFactory
import masterclassdata.TitleHeaderItem
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import app.events.Event
import app.prefs.AppPrefs
import reminder.ReminderToast
import retrofit2.HttpException
import zenvedor.UriViewModel as StorylyViewModel
import factory.ApplicationViewModelFactory as PeltedorViewModelFactory
import app.events.EventObserver
import app.ui.util.ToastUtils as MessageToast
import de.greenrobot.event.EventBus
import utils.AppUtils as PermissionUtil
import app.ui.util.ToastUtils as ToastUtil
import app.ui.util.ViewUtils as ViewUtil
import select.viewmodels.TestBookSelectViewModel

/**
 * showToolbar and skillCourse are plain fields set by newInstance, not fragment arguments, so a
 * fragment rebuilt through the no-argument constructor starts with both false. Both are read in
 * onViewCreated, so they must be set before the view is created.
 */
class TestBookSelectFragment : BaseFragment() {

    /**
     * Scoped to this fragment and assigned in initViewModel. Any access before onViewCreated
     * throws, because the property is lateinit.
     */
    lateinit var viewModel: TestBookSelectViewModel
    /**
     * Activity-scoped, so every fragment in the same activity that asks for this type gets the
     * same instance.
     */
    lateinit var peltedorViewModel: StorylyViewModel
    lateinit var binding: TestbookSelectFragmentBinding
    lateinit var adapter: CourseDashboardAdapter
    /**
     * Activity-scoped EMI/payment view model, built on first access. It needs requireActivity(),
     * so it must not be touched before the fragment is attached. In onViewCreated its first use is
     * in setupAdapter.
     */
    private val masterclassViewModelLazy by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(EmiAccessSharedViewModel::class) {
                EmiAccessSharedViewModel(resources)
            }).get(EmiAccessSharedViewModel::class.java)
    }

    /**
     * Fragment-scoped through the viewModels delegate. The factory runs only on first access,
     * creating the view model with the application and a new SelvoLiaRepo2.
     */
    private val liveClassViewModelLazy: VideoDownloadViewModel by viewModels {
        ViewModelFactory(VideoDownloadViewModel::class) {
            VideoDownloadViewModel(
                AppBridge.getApp(),
                SelvoLiaRepo2()
            )
        }
    }

    private fun getLiveClassViewModel() = liveClassViewModelLazy

    private var menu: Menu? = null
    /**
     * Unseen count from the last successful notification result. It is read when the options menu
     * is created or prepared, and 0 hides the count text.
     */
    private var notificationCount = 0
    /**
     * Becomes true after the first submitModuleList. From then on, onResume also refreshes modules
     * and live classes instead of only the notification count and super groups.
     */
    private var listLoaded = false
    /**
     * Keeps the referral analytics event to one send per fragment instance, since the scroll
     * listener checks the card position on every scroll callback.
     */
    private var referralEventSent = false
    /**
     * Whether viewModel.items already holds a TitleHeaderItem. addPromotionalItem recomputes it,
     * and onResume resets it when the item list is empty.
     */
    private var hasPaidHeader = false
    private val isIntercomEnabled: Boolean = IntercomHelper.isIntercomEnabled()
    /**
     * Position of the first ReferralCardResponse in the last submitted list. -1 until one is
     * found, and while it is -1 the scroll listener never sends the referral event.
     */
    private var referralCardIndex = -1
    /**
     * Picks the repository mode, the item spacing, the header style, the screen and analytics
     * names, and whether course cards are fetched.
     */
    private var skillCourse = false

    fun setSkillCourse(skillCourse: Boolean) {
        this.skillCourse = skillCourse
    }

    fun isSkillCourse(): Boolean {
        return skillCourse
    }

    private var showToolbar = false
    fun setShowToolbar(showToolbar: Boolean) {
        this.showToolbar = showToolbar
    }

    /**
     * Keeps the menu, inflates the dashboard items and draws the count badge on the notifications
     * icon. The icon must be a LayerDrawable for the cast to succeed. The click listener goes on
     * the item's action view, and it opens notifications.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
        inflater.inflate(UiR.menu.dashboard_menu_item, menu)
        val item = menu.findItem(UiR.id.action_notifications) ?: return
        val icon = item.icon as LayerDrawable
        activity?.let { updateBadge(it, icon, notificationCount, true) }
        item.actionView.setOnClickListener(::onNotificationsClicked)
    }

    /**
     * setHasOptionsMenu(true) is what makes the framework call onCreateOptionsMenu and
     * onPrepareOptionsMenu for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            SelectR.layout.testbook_select_fragment,
            container, false
        )
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Paired with showIntercomLauncher in onResume, so the launcher is visible only while this
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        hideIntercomLauncher()
    }

    /**
     * Clears the stored course/module key before the view goes away, so a key saved during this
     * view's lifetime does not reach the next one. It relies on localSharedPref having been set in
     * onViewCreated.
     */
    override fun onDestroyView() {
        clearSharedPreferences()
        super.onDestroyView()
    }

    /**
     * EventBus handler, reached only while registered between onStart and onStop. A null click
     * text is tracked as an empty string.
     */
    fun onEventMainThread(selectExploreEvent: SelectExploreEvent) =
        trackSelectExploreEvent(selectExploreEvent.category, selectExploreEvent.clickText.orEmpty())

    /**
     * Also called directly by postAnalyticsEvent and onLiveClassesViewAllClicked, not only through
     * EventBus.
     */
    fun onEventMainThread(eventAttributes: ClickEventAttributes) =
        Analytics.trackEvent(ClickEvent(eventAttributes), context)

    /**
     * Only fragment number 2 opens search; every other value is ignored.
     */
    fun onEventMainThread(searchFragNumEvent: SearchFragNumEvent) {
        when (searchFragNumEvent.fragNum) {
            2 -> openSearch()
        }
    }

    /**
     * Runs again after invalidateOptionsMenu, which updateNotificationCount calls. The action view
     * layout must contain count_tv, or the cast to TextView fails.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Update notification count badge

        val item = menu.findItem(UiR.id.action_notifications) ?: return
        val actionView = item.actionView
        val countTv = actionView.findViewById<View>(SelectR.id.count_tv) as TextView

        if (notificationCount > 0) {
            countTv.visibility = View.VISIBLE
            countTv.text = notificationCount.toString()
        } else countTv.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to TestBookSelectFragmentPermissionsDispatcher along with this
        // fragment, the request code and the grant results.
        TestBookSelectFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)

    }

    /**
     * Public permission-denied callback: shows the app's standard denial message.
     */
    fun downloadFileDenied() {
        PermissionUtil.showPermissionDenied(requireContext())
    }

    /**
     * Public never-ask-again callback: shows the message for a permanently denied permission.
     */
    fun downloadFileNeverAskAgain() {
        PermissionUtil.showPermissionNeverAskAgain(requireContext())
    }

    /**
     * Once a module click has set secondCourseId, each resume only refreshes courses for that id.
     * It stays set until the next click assigns it again. Otherwise the notification count and
     * super groups reload, and after the first list has loaded, modules and live classes refresh
     * and the current data is emitted again.
     */
    override fun onResume() {
        super.onResume()
        showIntercomLauncher()
        if (secondCourseId != "") {
            viewModel.refreshCourses(secondCourseId)
        } else {
            viewModel.loadNotificationCount()
            viewModel.fetchSuperGroups()
            if (listLoaded) {
                viewModel.refreshModules()
                viewModel.refreshLiveClasses()
                if (viewModel.items.isNullOrEmpty()) hasPaidHeader = false // Case: No items
                refreshLiveData()
            }
        }
    }

    /**
     * Copied from selvoLiaLiveData on each module click. It decides the onResume path and which
     * live coaching entry updateLiveCoachingCard compares.
     */
    private var secondCourseId: String = ""

    override fun onStart() {
        super.onStart()
        // Registration is limited to the started state, so EventBus events posted while stopped
        // never reach this fragment's onEventMainThread handlers.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The order matters: the view models must exist before the adapter, which takes them, and
     * before observers are attached. The layout manager from initViews must be set before the
     * scroll listener reads it. restoreLocalPreferences runs after the loads start, and until then
     * savePrefValue returns false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        trackScreenView()
        initViews()
        setupToolbar()
        setupAdapter()
        initNetworkContainer()
        observeViewModels()
        loadModules()
        loadCourseCards()
        restoreLocalPreferences()
        trackSelectCoursePageView()
        ensureSessionInitialized()
        setupSwipeRefresh()
    }

    /**
     * The factory passes skillCourse to both the repository and the timeline service. It runs only
     * when no view model exists yet for this fragment, so a kept instance keeps the flags it was
     * built with. skillPageEnabled is reassigned on every call.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(TestBookSelectViewModel::class) {
                TestBookSelectViewModel(
                    TestBookSelectRepo(
                        resources,
                        isSkillCourse()
                    ),
                    CourseTimelineService(resources, isSkillCourse())
                )
            })[TestBookSelectViewModel::class.java]
        viewModel.skillPageEnabled = skillCourse
        peltedorViewModel = ViewModelProviders.of(
            requireActivity(),
            PeltedorViewModelFactory(AppBridge.getApp())
        )[StorylyViewModel::class.java]
    }

    /**
     * Vertical list whose item spacing depends on skillCourse. The scroll listener added here is
     * the one that sends the referral event.
     */
    private fun initViews() {
        binding.listView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.listView.addItemDecoration(ItemSpacingDecoration(requireContext(), skillCourse))
        handleRVScroll()
    }

    /**
     * Used only when showToolbar is true, and then the host activity must be a BaseActivity or the
     * casts fail. A null click listener makes the toolbar title area not respond to taps.
     */
    private fun setupToolbar() {
        if (showToolbar) {
            (activity as BaseActivity).setToolBarTitle(
                getString(R.string.testbook_select),
                ""
            )
            val toolbarTextLayout =
                (activity as BaseActivity).findViewById<View>(UiR.id.toolbar_texts) as LinearLayout
            toolbarTextLayout.setOnClickListener(null)
        }
    }

    /**
     * The adapter gets the fragment-scoped view models, the activity-scoped ones, the fragment
     * lifecycle, the screen name string and skillCourse. Clicks inside it reach this fragment
     * through view model LiveData.
     */
    private fun setupAdapter() {
        adapter = CourseDashboardAdapter(
            requireContext(),
            parentFragmentManager, viewModel, peltedorViewModel, getLiveClassViewModel(),
            "Testbook Select", lifecycle, masterclassViewModelLazy, skillCourse
        )
        binding.listView.adapter = adapter
    }

    /**
     * Both retry buttons reload the full data set for the current skillCourse mode.
     */
    private fun initNetworkContainer() {
        binding.networkContainer.retryBtn.setOnClickListener { retry() }
        binding.serverErrorContainer.retryBtn.setOnClickListener { retry() }
    }

    /**
     * All observers use viewLifecycleOwner, so they detach when the view is destroyed and attach
     * again with a new view.
     */
    private fun observeViewModels() {
        viewModel.notificationResult.observe(viewLifecycleOwner) { handleNotificationCountResult(it) }
        viewModel.mainResult.observe(viewLifecycleOwner) { handleModuleListResult(it) }
        // The promotional item is merged only while mainResult has an active observer, meaning
        // this view is at least started.
        viewModel.pagedList.observe(viewLifecycleOwner) { moduleItem ->
            if (viewModel.mainResult.hasActiveObservers()) addPromotionalItem(viewModel.items, moduleItem)
        }
        viewModel.selectedSuperGroup.observe(viewLifecycleOwner) { handleMasterClassSuperGroup(it) }
        viewModel.lessonResult.observe(viewLifecycleOwner) { handleLessonResult(it) }
        viewModel.getShowEmiDialog().observe(viewLifecycleOwner) { showMasterClassEmiDialog(it) }

        // Any change in download state asks the view model to recompute module download states.
        // The emitted value itself is not used.
        liveClassViewModelLazy.getDownloadStateChanged().observe(viewLifecycleOwner) { onDownloadStateChanged(it) }
        viewModel.updatedModuleList.observe(viewLifecycleOwner) {
            onUpdatedModuleListResponse(it)
        }
        liveClassViewModelLazy.getDownloadInitiated().observe(viewLifecycleOwner) { trackModuleDownloadInitiated(it) }
        liveClassViewModelLazy.getDownloadPaused().observe(viewLifecycleOwner) { trackModuleDownloadPaused(it) }
        liveClassViewModelLazy.getDownloadStopped().observe(viewLifecycleOwner) { trackModuleDownloadStopped(it) }
        liveClassViewModelLazy.getDownloadCompleted().observe(viewLifecycleOwner) { trackDownloadComplete(it) }
        liveClassViewModelLazy.getDownloadFailed().observe(viewLifecycleOwner) { trackDownloadFailed(it) }
        liveClassViewModelLazy.getVideoDownloadDialogParams()
            .observe(viewLifecycleOwner) { onVideoDownloadDialogParams(it) }

        viewModel.showComingSoonToast
            .observe(viewLifecycleOwner) { showComingSoonToast(it) }
        viewModel.rescheduleInfo.observe(viewLifecycleOwner) { showRescheduleInfo(it) }
        // Module clicks arrive here as a click tag, and onModuleClicked reads the other details
        // from viewModel.selvoLiaLiveData.
        viewModel.clickTagEvent.observe(viewLifecycleOwner) { onModuleClicked(it) }
        viewModel.lessonModuleClick
            .observe(viewLifecycleOwner) { it?.let { bundle -> openLessonSubModule(bundle) } }

        viewModel.liveCoachingResult.observe(viewLifecycleOwner) { handleLiveCoachingCardResult(it) }

        // Subscribe to payment result
        masterclassViewModelLazy.courseResultLiveData
            .observe(viewLifecycleOwner, EventObserver { handleInstalmentPayment(it) })

        // Click analytics from the adapter arrive wrapped in Event and go to the same tracking
        // path as EventBus click events.
        viewModel.getClickEvent().observe(viewLifecycleOwner) { postAnalyticsEvent(it) }
    }

    /**
     * Only content returned by getContentIfNotHandled is tracked; a null event or null content is
     * skipped.
     */
    private fun postAnalyticsEvent(d: Event<ClickEventAttributes>?) {
        d?.getContentIfNotHandled()?.run { onEventMainThread(this) }
    }

    /**
     * Loading is ignored here, so no spinner is shown for this card. Errors go through
     * handleError. Successful data, null included, goes to updateLiveCoachingCard, which does
     * nothing for null.
     */
    private fun handleLiveCoachingCardResult(result: RequestResult<LiveCoachingCardData?>) {
        if (result !is RequestResult.Success) {
            if (result is RequestResult.Error) {
                handleError(result.error)
            }
            return
        }

        updateLiveCoachingCard(result.data as LiveCoachingCardData?)

    }

    /**
     * For every LiveCoachingCardData in the list, each entry whose id equals secondCourseId is
     * compared with the entry at the same position in the new data. Example: secondCourseId "c2",
     * old entries [c1, c2], new entries [c1, c2'], with c2' not equal to c2. The whole card at
     * that list index is replaced and rebound. A shorter new list also counts as different,
     * because getOrNull returns null.
     */
    private fun updateLiveCoachingCard(liveCoachingCardData: LiveCoachingCardData?) {
        adapter.currentList?.forEachIndexed { index, item ->
            if (item is LiveCoachingCardData && liveCoachingCardData != null) {
                item.liveCoaching.forEachIndexed { i, liveCoaching ->
                    if (liveCoaching.id == secondCourseId && liveCoaching != liveCoachingCardData.liveCoaching.getOrNull(i)) {
                        val list = adapter.currentList
                        list!!.set(index, liveCoachingCardData)
                        adapter.submitList(adapter.currentList)
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Success data must be a List<Any>, and submitModuleList further requires an ArrayList.
     */
    private fun handleModuleListResult(moduleList: RequestResult<*>) {
        when (moduleList) {
            is RequestResult.Success -> submitModuleList(moduleList.data as List<Any>)
            is RequestResult.Loading -> onLoadingResult()
            is RequestResult.Error -> handleError(moduleList.error)
        }
    }

    private fun handleInstalmentPayment(it: RequestResult<*>) = onStartInstalmentPaymentOfCourse(it)

    /**
     * Loading here hides the list as well, since showLoading hides every container except the
     * loading one.
     */
    private fun handleNotificationCountResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> updateNotificationCount(result.data as NotificationCountResponse)
            is RequestResult.Error -> handleError(result.error)
        }
    }

    private fun handleMasterClassSuperGroup(mcSuperGroup: MCSuperGroup?) {
        mcSuperGroup?.let { adapter.setSuperGroup(it) }
    }

    /**
     * A connectivity check picks the branch: a failure while online is shown as a server error and
     * logged to analytics, and a failure while offline shows the network container.
     */
    private fun handleError(e: Throwable) =
        if (NetworkUtil.isConnected(requireContext())) onServerError(e)
        else onNetworkError(e)

    private fun onDownloadStateChanged(msg: Any?) =
        viewModel.updateModuleDownloadState()

    /**
     * Sent from the scroll listener when the referral card is fully visible. The flag set at the
     * end stops any further sends from this instance.
     */
    private fun sendReferralEvent() {
        val eventAttributes = ReferralEventAttributes().apply {
            sid = AppPrefs.getStudent()._id
            pageType = "select"
            client = "tbApp"
        }

        Analytics.trackEvent(ReferralEvent(eventAttributes), context)
        referralEventSent = true
    }

    private fun showDialogIfNeeded(shouldShowDialog: Boolean) {
        if (shouldShowDialog) MasterclassEmiDialog.show(childFragmentManager)
    }

    /**
     * Called by both retry buttons. It reloads the same data as the first load in onViewCreated.
     */
    fun retry() {
        viewModel.loadTbSelectData(skillCourse)
    }

    /**
     * isIntercomEnabled is read once, when the fragment is constructed. The launcher is shown in
     * onResume with 180 bottom padding and hidden again in onPause.
     */
    private fun showIntercomLauncher() {
        if (isIntercomEnabled) {
            Intercom.client().apply {
                setLauncherVisibility(Intercom.Visibility.VISIBLE)
                setBottomPadding(180)
                // Marks the chat as opened in AppPrefs; hideIntercomLauncher sets it back to
                // false.
                AppPrefs.setIntercomChatOpened(true)
                // Tags the user with the screen name string so the chat side can see which screen
                // it was opened from.
                val userAttributes = UserAttributes.Builder()
                    .withCustomAttribute("currentScreenName", "Testbook Select")
                    .build()
                updateUser(userAttributes)

            }
        }
    }

    private fun hideIntercomLauncher() {
        if (isIntercomEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            AppPrefs.setIntercomChatOpened(false)
        }
    }

    /**
     * If the response has no data, the old count stays and the menu is not redrawn.
     * invalidateOptionsMenu leads to onPrepareOptionsMenu. The try block covers requireActivity,
     * which throws when the fragment is detached.
     */
    private fun updateNotificationCount(response: NotificationCountResponse) {
        hideLoading()
        response.data?.let {
            this.notificationCount = it.unseen
            try {
                requireActivity().invalidateOptionsMenu()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onLoadingResult() {
        showLoading()
    }

    /**
     * showLoading and hideLoading each leave exactly one of the loading container and the list
     * visible, and hide both error containers.
     */
    private fun showLoading() {
        binding.listView.visibility = View.GONE
        binding.loadingLayout.loadingContainer.visibility = View.VISIBLE
        binding.networkContainer.networkContainer.visibility = View.GONE
        binding.serverErrorContainer.serverErrorContainer.visibility = View.GONE
    }


    private fun hideLoading() {
        binding.loadingLayout.loadingContainer.visibility = View.GONE
        binding.networkContainer.networkContainer.visibility = View.GONE
        binding.serverErrorContainer.serverErrorContainer.visibility = View.GONE
        binding.listView.visibility = View.VISIBLE
    }

    /**
     * Shows the network container, hides the loading and server-error containers, and toasts the
     * network-not-found message. The list's visibility is left as it was.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        binding.networkContainer.networkContainer.visibility = View.VISIBLE
        binding.serverErrorContainer.serverErrorContainer.visibility = View.GONE
        binding.loadingLayout.loadingContainer.visibility = View.GONE
        ViewUtil.animateIn(binding.networkContainer.networkContainer)
        MessageToast.show(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * Shows the server-error container with the message NetworkUtil derives from the throwable,
     * then reports the failure to analytics.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        binding.serverErrorContainer.serverErrorContainer.visibility = View.VISIBLE
        binding.networkContainer.networkContainer.visibility = View.GONE
        binding.loadingLayout.loadingContainer.visibility = View.GONE
        ViewUtil.animateIn(binding.serverErrorContainer.serverErrorContainer)
        val errorMessage = NetworkUtil.getErrorMessage(requireContext(), e)
        MessageToast.show(requireContext(), errorMessage)
        postServerError(e)
    }

    /**
     * For an HttpException the code and API come from RetrofitErrorHelper, and a missing code is
     * sent as -1 and a missing API as an empty string. Other throwables send only the screen, the
     * message, the stack location and the constant attributes.
     */
    private fun postServerError(e: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg = NetworkUtil.getErrorMessage(context, e)
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())
        if (e is HttpException) {
            attributes.errorCode = RetrofitErrorHelper.getErrorCode(e) ?: -1
            attributes.api = RetrofitErrorHelper.getApi(e).orEmpty()
        }
        postErrorEvent(attributes, e)
    }

    /**
     * A non-null item must be a Lesson, or the cast throws. The click is sent to the adapter
     * first, then the join reminder toast appears when reminderFlag is set, and finally the view
     * model records the lesson update.
     */
    private fun onLessonSelected(item: Any?) {
        item?.let {
            adapter.dispatchLessonClick(item as Lesson)
            if (item.reminderFlag) {
                ReminderToast().show(
                    requireContext(),
                    requireContext().getString(R.string.masterclass_join_toast_msg),
                    null
                )
            }
            viewModel.trackLessonUpdated(requireContext(), item)
        }
    }

    private fun loadModules() {
        viewModel.loadTbSelectData(skillCourse)
    }

    private fun loadCourseCards() {
        // Skill-course mode fetches no course cards.
        if (!skillCourse) viewModel.fetchCourseCards()
    }

    // Puts the live classes header and the given item at the first GenericModel entry,
    // or replaces the item after an existing header
    private fun addPromotionalItem(list: List<Any>, item: Any) = list.toMutableList().apply {
        // Works on viewModel.items in place and then resubmits that list. Example with no header:
        // [A, G1, G2] gets a header at index 1, giving [A, H, G1, G2], and the item at index 3,
        // giving [A, H, G1, P, G2]. On a later call the header is found, G1 is now at index 2, and
        // index 3 is overwritten with the new item. With no GenericModel, nothing is inserted, but
        // the list is still resubmitted.
        hasPaidHeader = viewModel.items.firstOrNull { it is TitleHeaderItem } != null
        for ((index, any) in viewModel.items.withIndex()) {
            if (any is GenericModel<*>) {
                if (!hasPaidHeader) {
                    viewModel.items.add(index, createHeaderItem())
                    viewModel.items.add(index + 2, item)
                    hasPaidHeader = true
                } else {
                    viewModel.items.set(index + 1, item)
                }
                break
            }
        }
        submitModuleList(viewModel.items)
    }


    private fun restoreLocalPreferences() {
        // Assigns the companion-level field, so all instances of this fragment share one private
        // preferences file.
        localSharedPref = requireContext().getSharedPreferences(LOCAL_SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * commit writes synchronously and removes every key in that file, not only the module key.
     */
    private fun clearSharedPreferences() =
        with(localSharedPref.edit()) { clear(); commit() }

    /**
     * Sends two events on each view creation: an entity event with the global category and action,
     * and a page visit event for the select course product type.
     */
    private fun trackSelectCoursePageView() {
        val entityAttributes = EntityEventAttributes()
        entityAttributes.setCategory("SelectCourseGlobal")
        entityAttributes.setAction("SelectCourseGlobal")
        Analytics.trackEvent(EntityEvent(entityAttributes), context)
        val pageAttributes = PageVisitEventAttributes()
        pageAttributes.setVisited(true)
        pageAttributes.setScreenName("SelectCoursesGlobal")
        pageAttributes.setProductType("SelectCourse")
        Analytics.trackEvent(PageVisitEvent(pageAttributes), requireContext())
    }

    /**
     * courseId and moduleId must be present in selvoLiaLiveData, or the !! throws before anything
     * else runs. The pair is saved as "courseId_moduleId", for example "c1_m7". A click from a
     * course card first opens that course, and the when below may then also navigate for a
     * matching tag.
     */
    private fun onModuleClicked(it: Any?) {
        val courseId = viewModel.selvoLiaLiveData.courseId!!
        secondCourseId = viewModel.selvoLiaLiveData.secondCourseId
        val moduleId = viewModel.selvoLiaLiveData.moduleId!!
        val cm = "${courseId}_$moduleId"
        savePrefValue(cm)
        if (viewModel.selvoLiaLiveData.isFromCourseCards) {
            val bundle = SelvoLiaBundle(
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.courseName
            )
            bundle.isSkillCourse = skillCourse
            AppBridge.navigate(Pair(requireContext(), bundle))
        }
        // A tag that matches no branch causes no navigation here, but the SelectCourseEvent below
        // is still tracked.
        when (it) {
            // Lesson, PDF, video and MP4 modules, and the schedule's live classes and videos (their
            // cards' click tags), all open the same CourseVideoActivityParams screen.
            ModuleTypeKeys.getLesson(), ModuleTypeKeys.CardActionHelper.liveClassKey(), ModuleTypeKeys.CardActionHelper.videoClassKey() ->
                CourseVideoActivityParams().apply {
                    this.courseId = viewModel.selvoLiaLiveData.courseId!!
                    this.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    sectionId = viewModel.selvoLiaLiveData.sectionId
                    isSkillCourse = skillCourse
                }
                    .also { params ->
                        val context = requireContext()
                        AppBridge.navigate(Pair(context, params))

                    }
            ModuleTypeKeys.getFilePdf() -> CourseVideoActivityParams().apply {
                this.courseId = viewModel.selvoLiaLiveData.courseId!!
                this.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                sectionId = viewModel.selvoLiaLiveData.sectionId
                isSkillCourse = skillCourse
            }
                .also { params ->
                    val context = requireContext()
                    AppBridge.navigate(Pair(context, params))

                }
            ModuleTypeKeys.getFileVideo() -> CourseVideoActivityParams().apply {
                this.courseId = viewModel.selvoLiaLiveData.courseId!!
                this.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                sectionId = viewModel.selvoLiaLiveData.sectionId
                isSkillCourse = skillCourse
            }
                .also { params ->
                    val context = requireContext()
                    AppBridge.navigate(Pair(context, params))

                }
            ModuleTypeKeys.getMp4() -> CourseVideoActivityParams().apply {
                this.courseId = viewModel.selvoLiaLiveData.courseId!!
                this.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                sectionId = viewModel.selvoLiaLiveData.sectionId
                isSkillCourse = skillCourse
            }
                .also { params ->
                    val context = requireContext()
                    AppBridge.navigate(Pair(context, params))

                }
            // moduleName and courseName must be non-null here as well as the ids.
            // isModuleAvailable copies isActive.
            ModuleTypeKeys.getNotes() -> IxbeVexNotesActivityParams().apply {
                moduleName = viewModel.selvoLiaLiveData.moduleName!!
                this.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                courseName = viewModel.selvoLiaLiveData.courseName!!
                isModuleAvailable = viewModel.selvoLiaLiveData.isActive
                this.courseId = viewModel.selvoLiaLiveData.courseId!!
            }
                .also { params ->
                    val context = requireContext()
                    AppBridge.navigate(Pair(context, params))

                }
            // The test screen gets only the module id.
            ModuleTypeKeys.getTest() -> TestAnalysisActivityParams().apply {
                this.moduleId = viewModel.selvoLiaLiveData.moduleId!!
            }
                .also { params ->
                    val context = requireContext()
                    AppBridge.navigate(Pair(context, params))

                }
            // The plain and premium quiz keys build identical params, both marked as from a
            // premium course.
            ModuleTypeKeys.getQuiz() -> TestQuestionsActivityParams().apply {
                this.courseId = viewModel.selvoLiaLiveData.courseId!!
                this.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                screenName = "Live Courses Notes"
                isModuleAvailable = viewModel.selvoLiaLiveData.isActive
                isFromPremiumCourse = true
            }
                .also { params ->
                    val context = requireContext()
                    AppBridge.navigate(Pair(context, params))

                }
            ModuleTypeKeys.getQuiz_premium() -> TestQuestionsActivityParams().apply {
                this.courseId = viewModel.selvoLiaLiveData.courseId!!
                this.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                screenName = "Live Courses Notes"
                isModuleAvailable = viewModel.selvoLiaLiveData.isActive
                isFromPremiumCourse = true
            }
                .also { params ->
                    val context = requireContext()
                    AppBridge.navigate(Pair(context, params))

                }
            // moduleName falls back to an empty string, so this branch does not throw on a missing
            // name, unlike the notes branch.
            ModuleTypeKeys.getQuestionPractice() -> DailyQuizAnalysisActivityParams().apply {
                this.courseId = viewModel.selvoLiaLiveData.courseId!!
                this.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                screenName = "Live Courses"
                isFromPremiumCourse = true
                instanceFrom = "from_select_landing"
                moduleName = viewModel.selvoLiaLiveData.moduleName.orEmpty()
            }
                .also { params ->
                    val context = requireContext()
                    AppBridge.navigate(Pair(context, params))
                }
            // Besides the ids, this branch requires courseName, and it reports
            // "from_select_landing" as the source instance.
            ModuleTypeKeys.getQuestionPractice_premium() -> DailyQuizAttemptActivityParams().apply {
                this.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                this.courseId = viewModel.selvoLiaLiveData.courseId!!
                courseName = viewModel.selvoLiaLiveData.courseName!!
                screenName = "Quiz Analysis"
                isModuleAvailable = viewModel.selvoLiaLiveData.isActive
                isFromPremiumCourse = true
                instanceFrom = "from_select_landing"
            }
                .also { params ->
                    val context = requireContext()
                    AppBridge.navigate(Pair(context, params))
                }
            // The only branch that passes secondCourseId on to the next screen.
            ModuleTypeKeys.getQuizAnalysis() -> DailyQuizAttemptActivityParams().apply {
                this.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                this.courseId = viewModel.selvoLiaLiveData.courseId!!
                screenName = "Quiz Analysis"
                isModuleAvailable = viewModel.selvoLiaLiveData.isActive
                this.secondCourseId = viewModel.selvoLiaLiveData.secondCourseId
                isFromPremiumCourse = true
            }
                .also { params ->
                    val context = requireContext()
                    AppBridge.navigate(Pair(context, params))
                }
            // Both practice keys go through onCytaNoModuleClicked, which checks for null ids
            // instead of throwing.
            ModuleTypeKeys.getPractice() -> onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
            ModuleTypeKeys.getPractice_premium() -> onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
            // Web story clicks do no navigation here.
            ModuleTypeKeys.getWebStory() -> {
            }

            ModuleTypeKeys.getLessonFreeLesson() -> {
                // Open View All Lesson activity Here
                LessonExploreActivityParams().apply {
                    this.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    this.courseId = viewModel.selvoLiaLiveData.courseId!!
                    isSkillCourse = this@TestBookSelectFragment.skillCourse
                }
                    .also { params ->
                        val context = requireContext()
                        AppBridge.navigate(Pair(context, params))
                    }
            }
        }

        // Null course or module names are passed as the text "null", because toString is called on
        // a nullable String.
        val EventAttributes = buildSelectCourseEvent(
            courseId,
            viewModel.selvoLiaLiveData.courseName.toString(),
            "SelectCourseInternal",
            viewModel.selvoLiaLiveData.moduleName.toString()
        );
        Analytics.trackEvent(SelectCourseEvent(EventAttributes), context)

    }

    /**
     * The context parameter is a page name string, not an Android Context, and category becomes
     * the label (the caller passes the module name). Example: courseId "c1", context
     * "SelectCourseInternal" gives action "SelectCourseGlobal~c1" and page label
     * "SelectCourseInternal~c1".
     */
    private fun buildSelectCourseEvent(
        courseId: String,
        courseName: String,
        context: String,
        category: String
    ): SelectCourseEventAttributes {
        val attributes = SelectCourseEventAttributes()
        attributes.setCategory("SelectCourseGlobal")
        attributes.setAction("SelectCourseGlobal~$courseId")
        attributes.setLabel(category)
        attributes.setPageName(context)
        attributes.setPageLabel(context + "~" + courseId)

        return attributes
    }


    /**
     * Navigates only when both ids are present. isModuleAvailable is forced to false for an
     * inactive module and otherwise left at the bundle's own value, and courseName must be
     * non-null. The entity event is sent even when the ids are null.
     */
    private fun onCytaNoModuleClicked(selvoLiaBundle: SelvoLiaModuleBundle) {
        val moduleId = selvoLiaBundle.moduleId
        val courseId = selvoLiaBundle.courseId
        if (moduleId != null && courseId != null) {
            CytaNoBundle(courseId, moduleId).apply {
                if (!selvoLiaBundle.isActive) {
                    this.isModuleAvailable = false
                }
                this.courseName =
                    viewModel.selvoLiaLiveData.courseName!!
            }.also { practiceBundle ->
                AppBridge.navigate(Pair(requireContext(), practiceBundle))
            }
        }

        EntityEventAttributes()
            .apply {
                setCategory("SelectCourseEntity")
                // Example: course c1 and module m7 give
                // "SelectCourseEntity~c1~practice~notDemo~m7". A null id is written into the
                // string as "null".
                setAction("SelectCourseEntity~${viewModel.selvoLiaLiveData.courseId}~practice~notDemo~${viewModel.selvoLiaLiveData.moduleId}")
            }
            .also { analyticsEvent ->
                Analytics.trackEvent(EntityEvent(analyticsEvent), context)
            }
    }

    /**
     * Does nothing when offline, with no message. The fade transition applies to the search screen
     * being opened.
     */
    private fun openSearch() {
        if (NetworkUtil.isConnected(requireContext())) {
            val params = SearchActivityParams()
            params.setScreenName("select_page")
            AppBridge.navigate(Pair(requireContext(), params))
            requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Besides the module download event, a VideoDownloaded event is sent, but only when the bundle
     * has both a module id and a module name.
     */
    private fun trackModuleDownloadInitiated(moduleItemViewType: ModuleItemViewType) {
        Analytics.trackEvent(
            ModuleDownloadEvent(
                "Testbook Select", moduleItemViewType.courseName, "Module Download Initiated - ${moduleItemViewType.type}",
                moduleItemViewType.selvoLiaModuleBundle?.moduleId, moduleItemViewType.selvoLiaModuleBundle?.moduleName
            ), context
        )
        moduleItemViewType.selvoLiaModuleBundle?.moduleId?.let {
            moduleItemViewType.selvoLiaModuleBundle?.moduleName?.let { name ->
                trackVideoDownloaded(
                    it,
                    name,
                    moduleItemViewType.selvoLiaModuleBundle?.courseId,
                    moduleItemViewType.selvoLiaModuleBundle?.courseName
                )
            }
        }
    }

    /**
     * The paused, stopped, complete and failed trackers accept null. The label then contains
     * "null" for the type, and the other fields are sent as null.
     */
    private fun trackModuleDownloadPaused(moduleItemViewType: ModuleItemViewType?) {
        Analytics.trackEvent(
            ModuleDownloadEvent(
                "Testbook Select", moduleItemViewType?.courseName, "Module Download Paused - ${moduleItemViewType?.type}",
                moduleItemViewType?.selvoLiaModuleBundle?.moduleId, moduleItemViewType?.selvoLiaModuleBundle?.moduleName
            ), context
        )
    }

    private fun trackModuleDownloadStopped(moduleItemViewType: ModuleItemViewType?) {
        Analytics.trackEvent(
            ModuleDownloadEvent(
                "Testbook Select", moduleItemViewType?.courseName, "Module Download Stopped - ${moduleItemViewType?.type}",
                moduleItemViewType?.selvoLiaModuleBundle?.moduleId, moduleItemViewType?.selvoLiaModuleBundle?.moduleName
            ), context
        )
    }

    private fun trackDownloadComplete(moduleItemViewType: ModuleItemViewType?) {
        Analytics.trackEvent(
            ModuleDownloadEvent(
                "Testbook Select", moduleItemViewType?.courseName, "Download Complete - ${moduleItemViewType?.type}",
                moduleItemViewType?.selvoLiaModuleBundle?.moduleId, moduleItemViewType?.selvoLiaModuleBundle?.moduleName
            ), context
        )
    }

    private fun trackDownloadFailed(moduleItemViewType: ModuleItemViewType?) {
        Analytics.trackEvent(
            ModuleDownloadEvent(
                "Testbook Select", moduleItemViewType?.courseName, "Download Failed  - ${moduleItemViewType?.type}",
                moduleItemViewType?.selvoLiaModuleBundle?.moduleId, moduleItemViewType?.selvoLiaModuleBundle?.moduleName
            ), context
        )
    }


    /**
     * The dialog params arrive wrapped in Event, and only content returned by
     * getContentIfNotHandled opens a dialog.
     */
    private fun onVideoDownloadDialogParams(d: Event<VideoDownloadDialogParams>) {
        d.getContentIfNotHandled()?.run { onVideoDownloadDialogParamsDataReceived(this) }
    }

    /**
     * If the download manager has no downloader, no dialog is shown. The dialog is attached to
     * this fragment's child fragment manager.
     */
    private fun onVideoDownloadDialogParamsDataReceived(params: VideoDownloadDialogParams?) {
        if (params != null) {
            val fragmentManager = childFragmentManager
            fragmentManager?.let {
                val downloader = CourseDownloadManager.getInstance(requireContext()).getDownloader()
                downloader?.showDownloadDialog(params.moduleId, params.duration, params.manifestUrl, it, params.moduleItemViewType, params.downloadList)
            }
        }
    }

    private fun onUpdatedModuleListResponse(result: RequestResult<*>) {
        if (result is RequestResult.Success) {
            onUpdatedModuleListSuccess(result)
        }
    }

    private fun onUpdatedModuleListSuccess(success: RequestResult.Success<*>) {
        success.data
    }

    /**
     * Clearing the recycled view pool stops view holders from the previous list being reused. The
     * list must be an ArrayList, or the cast throws. setModuleItems inserts the header into this
     * same list object, so the referral index scan below counts that header. The index changes
     * only when a referral card is found.
     */
    private fun submitModuleList(list: List<Any>) {
        hideLoading()
        binding.listView.recycledViewPool.clear()
        listLoaded = true
        setModuleItems(list as ArrayList<Any>)
        adapter.notifyDataSetChanged()
        viewModel.refreshItems(viewModel.items)

        for ((i, item) in list.withIndex()) {
            if (item is ReferralCardResponse) {
                referralCardIndex = i
                break
            }
        }
    }

    /**
     * Opens all masterclass series for the selected super group, which may be null. In
     * skill-course mode the click is tracked directly. Otherwise a SelectExploreEvent is posted on
     * the default bus, and this fragment's own handler receives it while registered.
     */
    private fun onLiveClassesViewAllClicked(it: View) {
        AllMasterclassSeriesActivity.start(
            requireContext(),
            viewModel.selectedSuperGroup?.value?.id,
            skillCourse
        )
        if (skillCourse) onEventMainThread(ClickEventAttributes("ViewAll", "LiveMasterclases-ViewAllClicked"))
        else EventBus.getDefault().post(SelectExploreEvent("MasterclassViewAll", "ViewAll"))

    }

    /**
     * The header is added to the caller's list in place before it goes to the adapter.
     */
    private fun setModuleItems(list: ArrayList<Any>) {
        val items = insertFreeTitleHeader(list)
        adapter.submitList(items)
    }

    // Puts the free live classes header right before the first lesson entry
    private fun insertFreeTitleHeader(list: MutableList<Any>): MutableList<Any> {
        // Only the first LessonsModel.Data counts. Example: [A, L1, L2] becomes [A, H, L1, L2]. If
        // a TitleHeaderItem already sits right before it, that header is replaced by a new one
        // carrying the current click callback and skillCourse.
        for ((index, moduleItem) in list.withIndex()) {
            if (moduleItem is LessonsModel.Data) {
                if (index == 0 || list[index - 1] !is TitleHeaderItem)
                    list.add(index, createHeaderItem())
                else list[index - 1] = createHeaderItem()
                break
            }
        }
        return list
    }

    /**
     * Free live classes header whose view-all action opens all masterclass series.
     */
    private fun createHeaderItem() = TitleHeaderItem(
        R.string.free_title,
        R.string.live_classes_title,
        R.string.view_all,
        skillCourse
    ) { view: View -> onLiveClassesViewAllClicked(view) }

    /**
     * Compares the last completely visible position with referralCardIndex on every scroll
     * callback. The event is sent only on an exact match, and only once.
     */
    private fun handleRVScroll() {
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemPosition = (binding.listView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                if (referralCardIndex >= 0 && visibleItemPosition == referralCardIndex && !referralEventSent) sendReferralEvent()
            }
        }
        )
    }

    private fun getFileLineNo(): String {
        // Reads the frame at index 3 of the current stack and formats it as
        // "SimpleClassName.method():line". Calling this from a different depth changes which frame
        // is reported.
        return (Thread.currentThread().stackTrace[3].className.substring(
            Thread.currentThread().stackTrace[3].className.lastIndexOf(".") + 1
        )
                + "."
                + Thread.currentThread().stackTrace[3].methodName + "():"
                + Thread.currentThread().stackTrace[3].lineNumber)
    }

    /**
     * Sets skillCourse on the clicked sub-module bundle before passing it to AppBridge.navigate.
     */
    private fun openLessonSubModule(bundle: LessonSubModuleClickedBundle) {
        bundle.isSkillCourse = skillCourse
        AppBridge.navigate(Pair(requireContext(), bundle))
    }

    companion object {

        private val PREF_MODULE_ID_KEY = "pref_module_id"
        private val LOCAL_SHARED_PREF_NAME = "tbselect_local_shared_pref"
        private val CLASS_NAME = TestBookSelectFragment::class.java.name

        /**
         * Shared by all instances and set by restoreLocalPreferences. Callers outside this class
         * must check it through the helpers below, which test isInitialized.
         */
        lateinit var localSharedPref: SharedPreferences

        /**
         * Returns null before the preferences are opened, an empty string when nothing is stored,
         * and otherwise the saved "courseId_moduleId" value.
         */
        fun getModuleIdPref(): String? {
            if (::localSharedPref.isInitialized) {
                return localSharedPref.getString(prefKey, "")
            }
            return null
        }

        /**
         * Returns false when the preferences have not been opened yet, and otherwise the result of
         * a synchronous commit.
         */
        fun savePrefValue(value: String): Boolean {
            if (::localSharedPref.isInitialized) {
                val editor = localSharedPref.edit()
                editor.putString(prefKey, value)
                return editor.commit()
            }
            return false
        }

        val prefKey: String
            get() = PREF_MODULE_ID_KEY

        /**
         * Same as newInstance with isSkillCourse left false.
         */
        fun createInstance(showToolbar: Boolean): TestBookSelectFragment {
            return newInstance(showToolbar)
        }
        fun newInstance(
            showToolbar: Boolean = false,
            isSkillCourse: Boolean = false
        ): TestBookSelectFragment {
            return TestBookSelectFragment().also {
                it.setShowToolbar(showToolbar)
                it.setSkillCourse(isSkillCourse)
            }
        }
    }

    /**
     * The course id and name are copied only when non-null; otherwise the attribute object keeps
     * its own values. The screen name is built after the product name is set, so it ends with the
     * course name whenever one was given.
     */
    private fun trackVideoDownloaded(
        moduleId: String,
        moduleName: String,
        courseId: String?,
        courseName: String?
    ) {
        val EventAttributes = VideoDownloadedEventAttributes()
        courseId?.let { EventAttributes.productId = it }
        EventAttributes.type = "Paid"
        EventAttributes.entityId = moduleId
        courseName?.let { EventAttributes.productName = it }
        EventAttributes.screen = "Specific Select Course Internal - " + EventAttributes.productName
        EventAttributes.productType = "SelectCourse"
        EventAttributes.clickText = moduleName
        EventAttributes.entityName = moduleName
        Analytics.trackEvent(VideoDownloadedEvent(EventAttributes), context)
    }

    /**
     * Skill-course mode tracks the explore screen name using the activity; otherwise the default
     * screen name is tracked using the context.
     */
    private fun trackScreenView() {
        if (skillCourse) Analytics.trackScreen(ScreenViewEvent("CalveDexExplore"), activity)
        else Analytics.trackScreen(ScreenViewEvent("Testbook Select"), context)
    }

    /**
     * Exposes the activity-scoped EMI view model, creating it on first call.
     */
    fun getMasterclassViewModel(): EmiAccessSharedViewModel {
        return masterclassViewModelLazy
    }

    fun refreshLiveData() {
        if (viewModel == null)
            return
        // Setting null and then the same group makes observers see a new value and handle the
        // group again; the null in between is ignored by handleMasterClassSuperGroup. With no
        // group selected, the current items are refreshed instead, if there are any.
        if (viewModel.selectedSuperGroup.value != null) {
            (viewModel.selectedSuperGroup.value)?.apply {
                viewModel.selectedSuperGroup.value = null
                viewModel.selectedSuperGroup.value = this
            }
        } else if (!viewModel.items.isNullOrEmpty()) {
            viewModel.refreshItems(viewModel.items)
        }
    }

    /**
     * Builds the attributes from the click text and category and sends them as a
     * SelectExploreClickEvent.
     */
    fun trackSelectExploreEvent(category: String, clickText: String) {
        SelectExploreEventAttributes().also {
            it.setClickText(clickText)
            it.setCategory(category)
        }.let {
            Analytics.trackEvent(SelectExploreClickEvent(it), context)

        }
    }

    /**
     * The notifications action view opens the screen described by EmptyActivityParams.
     */
    private fun onNotificationsClicked(it: View) {
        val params = EmptyActivityParams()
        AppBridge.navigate(Pair(requireContext(), params))

    }

    /**
     * Reuses a BadgeDrawable already in the ic_badge layer, or replaces any other drawable there
     * with a new badge, red when explore is true and grey otherwise. The only caller here passes
     * true. If the icon has no ic_badge layer, nothing changes. mutate keeps the change from
     * reaching other users of the same drawable state.
     */
    private fun updateBadge(context: Context, icon: LayerDrawable, count: Int, explore: Boolean) {
        var badge: BadgeDrawable? = null
        val reuse = icon.findDrawableByLayerId(R.id.ic_badge)

        if (reuse != null && reuse is BadgeDrawable) badge = reuse
        else if (reuse != null) badge =
            if (explore) BadgeDrawable(context, ContextCompat.getColor(context, R.color.red))
            else BadgeDrawable(context, ContextCompat.getColor(context, R.color.button_grey))
        if (badge == null) return

        badge.setCount(count)

        icon.mutate()
        icon.setDrawableByLayerId(R.id.ic_badge, badge)
    }

    /**
     * Empties the adapter, reloads everything, and stops the refresh spinner at once instead of
     * waiting for the result.
     */
    private fun setupSwipeRefresh() =
        binding.swipeContainer.setOnRefreshListener {
            adapter.submitList(null)
            loadModules()
            binding.swipeContainer.isRefreshing = false
        }

    /**
     * Sets up AppBridge from the remote config value only when it has not been set up yet.
     */
    private fun ensureSessionInitialized() {
        if (!AppBridge.isInitialized()) {
            val session = RemoteConfigHelper.getInstance().getConfigValue()
            AppBridge.init(session)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instalment Payment Logic
    ///////////////////////////////////////////////////////////////////////////

    private fun onStartInstalmentPaymentOfCourse(purchaseCourseRequest: RequestResult<*>) {
        // Payment results come from the activity-scoped EMI view model through an EventObserver.
        when (purchaseCourseRequest) {
            is RequestResult.Loading -> onStartInstalmentPaymentOfCourseLoading()
            is RequestResult.Success -> onStartInstalmentPaymentOfCourseSuccess(purchaseCourseRequest)
            is RequestResult.Error -> onStartInstalmentPaymentOfCourseError()
        }
    }

    private fun onStartInstalmentPaymentOfCourseError() {
    }

    private fun onStartInstalmentPaymentOfCourseLoading() {
    }

    /**
     * Acts only when the data is a CourseResponse. The product id becomes the item id, and the
     * item type is set to "selectCourse". The host activity must be a BasePaymentActivity, or the
     * cast throws.
     */
    private fun onStartInstalmentPaymentOfCourseSuccess(purchaseCourseRequest: RequestResult.Success<*>) {
        if (purchaseCourseRequest.data is CourseResponse) {
            val response = (purchaseCourseRequest.data as CourseResponse)
            response.itemId = response.data.product.id
            response.itemType = "selectCourse"
            (activity as BasePaymentActivity).startPayment(response)
        }

    }

    /**
     * Public entry point for lesson results. Loading is ignored, success goes through
     * onLessonSelected with possibly null data, and an error shows the generic server error toast.
     */
    fun handleLessonResult(lesson: RequestResult<Lesson>) {
        when (lesson) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                onLessonSelected(lesson.data)
            }
            is RequestResult.Error -> {
                ToastUtil.show(requireContext(), getString(R.string.server_error))
            }
        }
    }

    /**
     * Opens the EMI dialog in the child fragment manager only when the emitted value is true.
     */
    private fun showMasterClassEmiDialog(show: Boolean) = showDialogIfNeeded(show)

    /**
     * Only true shows the toast; false and null do nothing.
     */
    private fun showComingSoonToast(show: Boolean?) {
        if (show == true) {
            ToastUtil.show(context, getString(R.string.coming_soon))
        }
    }

    /**
     * The view model's text is toasted as given.
     */
    private fun showRescheduleInfo(text: String?) {
        ToastUtil.show(context, text)
    }

}
