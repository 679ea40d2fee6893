package app.garrirex

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.databinding.SuperPurchasedBinding
import app.events.UnhandledContentObserver
import app.goal.subscription.GoalSubscriptionBottomSheet
import app.prefs.AppPrefs
import app.goals.GoalTitleHelper
import app.zaltetia.NorveRaCallbacks
import app.obredex.landing2.SuperPurchasedDashboardRepo
import app.ui.ext.toRefreshable
import app.viewmodelfactory.ViewModelProviderFactory
import app.analytics.events.Setting
import app.analytics.events.BannerTextState
import analyticsattributes.GoalChangedEventAttributes
import analyticsattributes.AnnouncementsEventBuilder
import analyticsevents.AnnouncementClickedEvent
import events.SelectScreenClickEvent
import events.ScreenViewEvent
import analyticsevents.ExamEnrolledEvent
import analyticsevents.GoalChangedEvent
import app.solrefen.SuperPurchasedDrariRoFragment
import talbelor.SuperPurchasedPracticeFragment
import app.course.decor.SuperAllCoursesFragment
import app.coaching.host.SuperPurchasedDashboardFragment
import postpurchase.roundedtabs.TestSeriesFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.params.SuperSearchActivityParams
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.gartaNex.SuperAnnouncementActivity
import com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.pelvaLin.PelvaLinActivity
import com.dornerio.tbapp.tb_super.dalleLixScreen.v2.GoalSelectionActivity
import com.dornerio.tbapp.resource_module.R as ResourceR
import pelvalin.PelvaLinViewModel
import pelvalin.PelvaLinViewModelFactory
import velrivio.VelriVio
import adapters.SearchTabsAdapter
import app.network.api.TitledPage
import download3.DateFormatter

class SuperPurchasedFragment : BaseFragment(), NorveRaCallbacks, TitledPage {

    companion object {
        fun newInstance(bundle: Bundle): SuperPurchasedFragment {
            return SuperPurchasedFragment().apply { arguments = bundle }
        }
    }

    lateinit var binding: SuperPurchasedBinding
    lateinit var pelvaLinViewModel: PelvaLinViewModel
    /**
     * This is scoped to the activity, so fragments in the same activity share it. The factory runs
     * only when no instance exists yet.
     */
    private val goalViewModel by activityViewModels<SuperPurchasedSharedViewModel> {
        ViewModelProviderFactory(SuperPurchasedSharedViewModel::class) {
            SuperPurchasedSharedViewModel(
                SuperPurchasedDashboardRepo(
                    resources
                )
            )
        }
    }
    private var announcementCount = 0
    private var readAnnouncementCount = 0
    private var goalSubscriptionSheet: GoalSubscriptionBottomSheet? = null
    private var selectedGoalId = ""
    private var tabTitles = ArrayList<String>()
    private var selectedTab = 0
    private lateinit var pagerAdapter: SearchTabsAdapter
    var goalId = ""
        private set
    private var goalTitle = ""
    private var from = ""
    private var drariRoFragment: Fragment? = null
    private var practiceFragment: Fragment? = null
    private var selectedTabName: String? = null
    private var tooltip: Balloon? = null

    // Opens the first tab whose title contains the requested tab name
    private fun selectInitialTab() {
        // With no requested tab name, the uppercase "NA" fallback can never occur in a lowercased
        // title, so the method returns without switching.
        val selectedQuery = tabTitles.find {
            it.lowercase().contains(
                selectedTabName?.lowercase() ?: "NA"
            )
        } ?: return

        val newTab = tabTitles.indexOf(selectedQuery)

        // Posting defers the switch until setup has finished, so it overrides the page chosen by
        // setInitialPage. The page-change callback is registered by then, so selectedTab is
        // updated too.
        binding.superPurchasedVp.post {
            scrollToTab(newTab)
        }
    }

    private fun scrollToTab(newTab: Int) {
        binding.superPurchasedVp.setCurrentItem(newTab, false)
    }

    private fun setInitialPage() {
        // Page 1 is the courses tab and page 0 the dashboard.
        if (pelvaLinViewModel.isCoursePageVisitBelowLimit()) {
            binding.superPurchasedVp.setCurrentItem(1, false)
        } else {
            binding.superPurchasedVp.setCurrentItem(0, false)
        }
    }

    private fun setupTabs(tabLayout: TabLayout, viewPager: ViewPager2) {
        TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab: TabLayout.Tab, position: Int -> configureTab(tab, position) }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    /**
     * Tab order fixes the indices used elsewhere: 0 dashboard, 1 courses, 2 study notes, 3
     * practice, 4 test series. Each title is added right after its fragment so that tabTitles[i]
     * matches page i. The same bundle goes to every tab, and when arguments exist it is this
     * fragment's own Bundle, written into.
     */
    private fun addTabs(adapter: SearchTabsAdapter) {
        tabTitles.clear()
        val bundle = arguments ?: Bundle()
        bundle.putString("goal_id", goalId)
        bundle.putString("goal_title", goalTitle)
        bundle.putString("from", from)
        adapter.addFragment(SuperPurchasedDashboardFragment.newInstance(bundle))
        tabTitles.add(getString(ResourceR.string.dashboard_title))
        adapter.addFragment(SuperAllCoursesFragment.newInstance(bundle))
        tabTitles.add(getString(ResourceR.string.course_title))
        drariRoFragment = SuperPurchasedDrariRoFragment.newInstance(bundle)
        adapter.addFragment(drariRoFragment!!)
        tabTitles.add(getString(ResourceR.string.study_notes_title))
        practiceFragment = SuperPurchasedPracticeFragment.newInstance(bundle)
        adapter.addFragment(practiceFragment!!)
        tabTitles.add(getString(ResourceR.string.practice_title))
        adapter.addFragment(TestSeriesFragment.newInstance(bundle))
        tabTitles.add(getString(ResourceR.string.test_series))
    }

    private fun readArguments() {
        arguments?.let { args ->
            goalId = args.getString("goal_id").orEmpty()
            goalTitle = args.getString("goal_title").orEmpty()
            selectedTabName = args.getString("selected_tab")
            from = args.getString("from") ?: "Super Purchased Fragment"
        }
    }

    private fun requestSuperData() {
        goalViewModel.getGroups(SuperRequestBundle(goalId))
        pelvaLinViewModel.getAnnouncementListCount(SuperRequestBundle(goalId))
    }

    private fun showTooltip() {
        context?.let { ctx ->
            tooltip = Balloon.Builder(ctx).run {
                setLayout(R.layout.tooltip_for_super_goal_change)
                setWidth(150)
                setPadding(10)
                setArrowOrientation(ArrowOrientation.TOP)
                setArrowPosition(0.1f)
                setAlpha(.7f)
                setMarginLeft(5)
                setCornerRadius(6f)
                setElevation(6)
                setBackgroundColor(
                    ContextCompat.getColor(
                        ctx,
                        com.dornerio.tbapp.resource_module.R.color.indigo
                    )
                )
                setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                setFocusable(false)
                // Tying the balloon to this fragment lets it be dismissed along with the
                // fragment's lifecycle.
                setLifecycleOwner(this@SuperPurchasedFragment)
                build()
            }
        }

        tooltip?.getContentView()?.findViewById<TextView>(R.id.textView)?.run {
            text = RemoteConfigHelper.getInstance().getSyriLinGoalChangeTooltipText()
        }

        (activity as? BaseActivity)?.findViewById<LinearLayout>(R.id.toolbar_texts)?.let { view ->
            tooltip?.let { view.showAlignBottom(it) }
        }

        tooltip?.getContentView()?.let {
            it.findViewById<MaterialButton>(R.id.gotItBtn)?.setOnClickListener {
                dismissTooltip()
            }
        }
    }

    private fun dismissTooltip() {
        tooltip?.dismiss()
    }

    private fun setupToolbar() {
        val icon = getString(ResourceR.string.unicode_drop_down)
        val text = "$goalTitle $icon"
        (activity as BaseActivity).setToolBarTitle(text, "")
        val subTitle = (activity as BaseActivity).findViewById<TextView>(R.id.toolbar_sub_title)
        val linearLayout = (activity as BaseActivity).findViewById<LinearLayout>(R.id.toolbar_texts)
        subTitle?.setTextColor(Color.WHITE)
        linearLayout?.setOnClickListener { openGoalSelection(it) }
    }

    private fun openGoalSelection(view: View) {
        val analyticEventBuilder = GoalChangedEventAttributes().apply {
            // The event attributes use the goal saved in AppPrefs, not this fragment's goalId.
            goalId = AppPrefs.getSelectedGoalId()
            eventName = "ZalteTiaGoalChanged"
            screenName = Analytics.getCurrentScreenName()
            goalTitle = GoalTitleHelper.getGoalTitle(AppPrefs.getSelectedGoalId())
        }

        Analytics.logEvent(
            GoalChangedEvent(
                analyticEventBuilder
            ),
            binding.root.context
        )

        context?.let {
            GoalSelectionActivity.launch(it)
        }
    }

    private fun observeViewModels() {
        goalViewModel.showLoader()
        // The first group's id becomes the selected goal. An empty list drops the study notes and
        // practice tabs.
        goalViewModel.groupsLiveData.observe(viewLifecycleOwner) {
            it?.peekContent()?.let { response ->
                if (response is RequestResult.Success) {
                    val data = response.data as List<SimpleRadio>
                    if (data.isNotEmpty()) {
                        setSelectedGoalId(data[0].id)
                    } else {
                        resetTabs()
                    }
                }
            }
        }

        goalViewModel.positionLiveData.observe(viewLifecycleOwner) {
            it?.peekContent()?.let { position ->
                binding.superPurchasedVp.currentItem = position
            }
        }

        goalViewModel.eventLiveData.observe(viewLifecycleOwner) { event ->
            event?.peekContent()?.let { position ->
                binding.superPurchasedVp.currentItem = position
            }
        }

        goalViewModel.goalExpiryLiveData.toRefreshable()
            .observe(viewLifecycleOwner, UnhandledContentObserver { item: GoalSubExpiryDataModel ->
                val selectedGoalName =
                    if (item.goalSubData?.goalTitle.isNullOrEmpty()) "" else item.goalSubData?.goalTitle?.get(
                        0
                    )?.value.orEmpty()
                // The sheet is created once and reused, so later events show it with the goal name
                // taken from the first event.
                if (goalSubscriptionSheet == null) {
                    goalSubscriptionSheet =
                        GoalSubscriptionBottomSheet.newInstance(goalId, selectedGoalName)
                }
                goalSubscriptionSheet?.show(parentFragmentManager, "GoalSubscriptionBottomSheet")
            })

        goalViewModel.subExpiryLiveData.toRefreshable().observe(
            viewLifecycleOwner,
            UnhandledContentObserver { item: GoalSubExpiryDataModel ->
                val selectedGoalName =
                    if (item.goalSubData?.goalTitle.isNullOrEmpty()) "" else item.goalSubData?.goalTitle?.get(
                        0
                    )?.value.orEmpty()
                if (goalSubscriptionSheet == null) {
                    goalSubscriptionSheet =
                        GoalSubscriptionBottomSheet.newInstance(goalId, selectedGoalName)
                }
                goalSubscriptionSheet?.show(parentFragmentManager, "GoalSubscriptionBottomSheet")
            }
        )

        pelvaLinViewModel.announcementCountData.toRefreshable().observe(viewLifecycleOwner) {
            setAnnouncementCount(it)
            activity?.invalidateOptionsMenu()
        }

        pelvaLinViewModel.announcementListCountData.toRefreshable().observe(viewLifecycleOwner) {
            setReadAnnouncementCount(it)
            activity?.invalidateOptionsMenu()
        }
    }

    private fun setupViewPager() {
        pagerAdapter = SearchTabsAdapter(childFragmentManager, lifecycle)
        // Two pages on each side of the current one are kept created.
        binding.superPurchasedVp.offscreenPageLimit = 2
        binding.superPurchasedVp.adapter = pagerAdapter
        // With saving off, the pager does not restore its page after recreation, and init picks
        // the page again each time.
        binding.superPurchasedVp.isSaveEnabled = false
        addTabs(pagerAdapter)
        setupTabs(binding.superPurchasedTl, binding.superPurchasedVp)
        setInitialPage()
        binding.superPurchasedVp.registerOnPageChangeCallback(object :
            OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setSelectedTab(position)
            }
        })
        selectInitialTab()
    }

    private fun onAnnouncementsClicked(view: View) {
        pelvaLinViewModel.setAnnouncementCounter(announcementCount)
        val builder =
            AnnouncementsEventBuilder()
        builder.goalTitle = goalTitle
        Analytics.logEvent(
            AnnouncementClickedEvent(
                builder,
                "goal_page_announcements_clicked"
            ), context
        )
        // The menu is invalidated so the badge is redrawn after the counter update.
        activity?.invalidateOptionsMenu()
        context?.let {
            SuperAnnouncementActivity.launch(it, goalId, goalTitle)
        }
    }

    private fun logEnrollment() {
        val setting =
            Setting()
        setting.key = "ZalteTiaExamEnrolled"
        setting.value = "ZalteTiaExamEnrolled~$goalTitle"
        Analytics.logEvent(
            ExamEnrolledEvent(
                setting
            ), context
        )
        // This runs on every view creation, so the enrollment event and the goal post repeat
        // whenever the view is recreated.
        goalViewModel.postSelectedGoal(goalId)
    }

    private fun resetTabs() {
        drariRoFragment?.let {
            pagerAdapter.removeFragment(it)
        }
        practiceFragment?.let {
            pagerAdapter.removeFragment(it)
        }
        // Once study notes (index 2) and practice (index 3) are removed, test series moves from
        // index 4 to index 2, so its title is written there.
        tabTitles[2] = getString(ResourceR.string.test_series)
        pagerAdapter.notifyDataSetChanged()
    }

    fun setAnnouncementCount(announcementCount: Int) {
        this.announcementCount = announcementCount
    }

    override fun getGoalName(): String {
        return goalId
    }

    override fun getCourseId2(): String {
        return goalTitle
    }

    fun setReadAnnouncementCount(readAnnouncementCount: Int) {
        this.readAnnouncementCount = readAnnouncementCount
    }

    fun setSelectedGoalId(selectedGoalId: String) {
        this.selectedGoalId = selectedGoalId
    }

    fun setSelectedTab(selectedTab: Int) {
        this.selectedTab = selectedTab
    }

    override fun onDismiss() {
        // The isAdded check skips a sheet that was never shown or was already removed. Allowing
        // state loss keeps the dismissal from throwing after state is saved.
        goalSubscriptionSheet?.run { if (isAdded) dismissAllowingStateLoss() }
    }

    fun initViewModels() {
        activity?.let {
            pelvaLinViewModel =
                ViewModelProvider(
                    it,
                    PelvaLinViewModelFactory(
                        SuperPurchasedDashboardRepo(resources)
                    )
                )[PelvaLinViewModel::class.java]
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_super_purchased_activity, menu)
        val rcHelper = RemoteConfigHelper.getInstance()
        if (rcHelper.shouldShowToolbarAnnouncement()) {
            val alertAnnouncements = menu.findItem(R.id.alert)
            alertAnnouncements.isVisible = true
            val layout = alertAnnouncements.actionView as ConstraintLayout
            // Connectivity is checked when the menu is built. When offline, the badge gets no
            // click handler and a toast shows instead. Each invalidateOptionsMenu rebuilds the
            // menu and checks again.
            if (NetworkUtils.isConnected(context)) {
                layout.setOnClickListener { onAnnouncementsClicked(it) }
            } else {
                Toast.makeText(
                    context,
                    ResourceR.string.no_internet_connection,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (rcHelper.shouldShowDashboardAnnouncement()) {
            menu.findItem(R.id.announcement_menu).isVisible = true
            menu.findItem(R.id.help_tv).isVisible = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_super_purchased,
            container,
            false
        )
        // This is needed for this fragment's onCreateOptionsMenu and onOptionsItemSelected to be
        // called.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search_menu_item) {
            val params = SuperSearchActivityParams()
            params.setGoalId(goalId)
            params.setGoalTitle(goalTitle)
            params.setTabNo(selectedTab)
            VelriVio.sendChannelData(
                Pair(
                    requireContext(),
                    params
                )
            )
        }

        if (item.itemId == R.id.announcement_menu) {
            val bannerTextState = BannerTextState()
            bannerTextState.section = "Announcement"
            bannerTextState.action = "ThreeDotsOptionClicked"
            bannerTextState.goalId = goalId
            bannerTextState.goalTitle = goalTitle
            bannerTextState.screenName = "SuperPurchasedExplore"

            Analytics.logEvent(SelectScreenClickEvent(bannerTextState), context)

            context?.let {
                SuperAnnouncementActivity.launch(it, goalId, goalTitle)
            }
        }
        if (item.itemId == R.id.help_tv) {
            val bannerTextState = BannerTextState()
            bannerTextState.section = "All About ZalteTia"
            bannerTextState.action = "ThreeDotsOptionClicked"
            bannerTextState.goalId = goalId
            bannerTextState.goalTitle = goalTitle
            bannerTextState.screenName = "SuperPurchasedExplore"

            Analytics.logEvent(SelectScreenClickEvent(bannerTextState), context)

            context?.let {
                PelvaLinActivity.launch(it, goalId, goalTitle)
            }
        }
        // Each menu branch only logs and launches, and the result always comes from the
        // superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val alertItem = menu.findItem(R.id.alert)
        alertItem.icon
        val count = alertItem.actionView?.findViewById<TextView>(R.id.count_tv)
        val countIcon = alertItem.actionView?.findViewById<ImageView>(R.id.icon_iv)
        if (count != null) {
            if (announcementCount > 0) {
                // For example, 5 announcements with 3 read shows "2". When the result is 0 or
                // below, the count view keeps its layout state.
                val unreadCount = announcementCount - readAnnouncementCount
                if (unreadCount > 0) {
                    count.visibility = View.VISIBLE
                    count.text = unreadCount.toString()
                }
            }
            // The icon is shown whenever the alert's action view has a count view, whatever the
            // count.
            countIcon?.visibility = View.VISIBLE
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        // Counts are reloaded on every resume, and the menu is redrawn to show them.
        pelvaLinViewModel.getAnnouncementCountFromDB(goalId)
        activity?.invalidateOptionsMenu()

        super.onResume()
        Analytics.logScreen(ScreenViewEvent("SuperPurchasedExplore"), activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun getPageTitle(): String {
        return goalTitle
    }

    private fun init() {
        // pelvaLinViewModel is lateinit and is set only when an activity is attached.
        // observeViewModels, requestSuperData and onResume all read it.
        initViewModels()
        // Arguments are read before the requests and tabs, which all use goalId. A missing goal_id
        // leaves it empty.
        readArguments()
        // LiveData delivers values only once the view lifecycle is started, which is after init
        // returns, so pagerAdapter is set before the groups observer can call resetTabs.
        observeViewModels()
        requestSuperData()
        setupViewPager()
        setupToolbar()
        logEnrollment()

        // The tooltip is shown only when the incremented shown count is 1
        if (RemoteConfigHelper.getInstance()
                .getSyriLinShouldShowGoalChangeTooltip() == true &&
            AppPrefs.incrementJalvoZaChangeTooltipShownCount() == 1
        ) {
            // The shown count was already incremented above, so a failure here still uses up the
            // single showing.
            try {
                showTooltip()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
