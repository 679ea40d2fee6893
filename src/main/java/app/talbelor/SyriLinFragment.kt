/*
 * Runs a goal landing screen: a tab strip over a ViewPager2 whose pages are built from the tab
 * labels in tabNames, plus a campaign banner and a subscription bottom sheet. When the view is
 * created, init fetches two activity-scoped view models, reads the goal id from the arguments,
 * registers LiveData observers and asks LandingViewModel to load the page components. The tab
 * result fills tabNames, either from server keys or from a fixed default list on error, and
 * rebuilds the adapter. The overview result sets the goal title and may draw the banner. Each
 * purchase-related stream goes through startPurchase into showSubscriptionSheet, which keeps at
 * most one sheet open.
 */
package app.talbelor

import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.events.GameComponentClickedEventAttributes
import app.databinding.SyriLinBinding
import cgentry.landingCgEntryPoint
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import app.goals.AllCoursesFragment
import app.zaltetia.educators.ZalteTiaEducatorsFragment
import events.GoalEventC
import events.ScreenViewEvent
import app.syrilin.ExamsCoveredBottomSheet
import app.ui.ext.toRefreshable
import app.caltaza.AllCaltaZaFragment
import zaltetia.notes.ZalteTiaNotesFragment
import app.zaltetia.practice.GoalPracticeFragment
import app.goal.subscription.GoalSubscriptionBottomSheet
import app.goal.subscription.GoalSubscriptionFragment
import app.zaltetia.BaseObreDexModule
import app.zaltetia.CustomerGluManager
import app.zaltetia.NorveRaCallbacks
import app.goal.dialog.GoalTestSeriesFragment
import app.compose.ThemeWrapper

/**
 * Tab labels are the shared key here: createFragmentForTab, selectTab and the banner's tab
 * listener all match on the exact strings in tabNames, so renaming a label means changing every
 * one of those matches.
 */
class SyriLinFragment : BaseFragment() , NorveRaCallbacks {

    companion object {
        /**
         * The bundle becomes the arguments unchanged; readArguments later looks for "goal_id" and
         * "instance_from" in it.
         */
        fun newInstance(bundle: Bundle): SyriLinFragment {
            val fragment = SyriLinFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    lateinit var binding: SyriLinBinding
    /**
     * Holds the one sheet that may be open; showSubscriptionSheet replaces it and onDismiss clears
     * it.
     */
    private var subscriptionSheet: GoalSubscriptionBottomSheet? = null
    private lateinit var viewModel: LandingViewModel
    private var goalViewModel: ObreDexLandingSharedViewModel? = null
    private lateinit var viewPagerAdapter: FragmentStateAdapter
    /**
     * True from the moment banner content is set until the user closes it; the tab listener reads
     * it to decide banner visibility.
     */
    private var bannerShown = false
    /**
     * Stays empty until readArguments finds "goal_id"; other classes can read it but only this
     * class writes it.
     */
    var goalId: String = ""
        private set
    private var goalTitle: String? = ""
    private var instanceFrom: String? = "from_dashboard"

    /**
     * Order here is page order: getItemCount, the TabLayoutMediator labels and
     * createFragmentForTab all index into this list.
     */
    val tabNames: MutableList<String> = ArrayList()
    /**
     * Never reassigned in this class, so every child page is created with its in-landing-pager
     * flag set to true.
     */
    private var isEnabled: Boolean = true
    private val fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * The overview page always gets "from_dashboard" as its instance_from, whatever value
     * readArguments stored in instanceFrom.
     */
    private fun createOverviewFragment(): Fragment {
        val bundle = Bundle()
        bundle.putString("goal_id", goalId)
        bundle.putString("instance_from", "from_dashboard")
        return SyriLinFragment2.Factory.newInstance(bundle)
    }

    private fun createPracticeFragment(): Fragment {
        return GoalPracticeFragment.FACTORY.newInstance(goalId, "", "", "", "", "", isEnabled)
    }

    private fun createDrariRoFragment(): Fragment {
        return ZalteTiaNotesFragment.FACTORY.newInstance(
            goalId,
            goalTitle ?: "",
            "","","","",
            isInLandingViewPager = isEnabled
        )
    }

    /**
     * initAdapter clears all tab listeners before calling this, so each rebuild of the tabs leaves
     * exactly one banner listener attached.
     */
    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The campaign banner is only shown on the overview tab
                if (tab?.text == "Overview" && bannerShown) {
                    binding.bannerComposeView.visibility = View.VISIBLE
                    return
                }
                binding.bannerComposeView.visibility = View.GONE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun createSuperTeachersFragment(): Fragment =
        ZalteTiaEducatorsFragment.Factory.create(goalId, "", from = "ZalteTia Landing Page", isFromOverview = isEnabled)
    private fun createTestSeriesFragment(): Fragment = GoalTestSeriesFragment.create(goalId, "", "", "", isInLandingViewPager = isEnabled, from = "ZalteTia Landing Page")
    /**
     * Fixed order used only when the tab request fails; setupDefaultTabs clears the list first.
     */
    private fun addDefaultTabs() {
        tabNames.apply {
            add("Overview")
            add("Courses")
            add("Test Series")
            add("Live Classes")
            add("Study Notes")
            add("Practice")
            add("Super Teachers")
        }
    }
    /**
     * Blanks the toolbar title and passes the title with the current goalId to the shared view
     * model. The call from init runs before readArguments, so that first call sends "Goal" with an
     * empty id.
     */
    private fun setGoalTitle(title: String?) {
        goalTitle = title
        (activity as BaseActivity).setToolBarTitle("", "")
        goalViewModel?.setGoalTitleAndId(goalTitle ?: "", goalId)
    }

    /**
     * Anything other than SyriLinOverviewResponse is ignored. The banner is hidden first and shown
     * again only if every check below passes: both feature checks, non-null cgDetails that is not
     * hidden or has the employee feature on, a non-empty banner image and a non-empty campaign id.
     * The goal title is set whether or not the banner appears.
     */
    private fun handleOverviewResponse(data: Any?) {
        if (data is SyriLinOverviewResponse) {
            binding.bannerComposeView.visibility = View.GONE
            if (CustomerGluManager.isGoalsEnabled() && DateUtils3.isSupported()) {
                val purchaseCampaignDetails = data.cgDetails
                if (purchaseCampaignDetails != null &&
                    (!purchaseCampaignDetails.isHidden || CustomerGluManager.isEmployeeFeatureEnabled())
                ) {
                    val img = purchaseCampaignDetails.bannerImage
                    if (!img.isNullOrEmpty()) {
                        val campaignId = purchaseCampaignDetails.id ?: ""
                        if (campaignId.isNotEmpty()) {
                            val reward = data.cgRewardState
                            // A missing reward state counts as not won, and a missing coupon gives
                            // empty code and description strings.
                            val isRewardWon = reward?.rewardWon ?: false
                            val couponCode = data.cgRewardState?.coupon?.code ?: ""
                            val couponDesc = data.cgRewardState?.coupon?.shortDesc ?: ""
                            val campaignType = purchaseCampaignDetails.campaignType ?: ""
                            // A "viewed" event is sent each time a qualifying overview response
                            // arrives, not only the first time.
                            trackCampaignEvent(data.goalId, campaignId, campaignType, "viewed", isRewardWon)
                            CustomerGluManager.setGoalDetails(data.goalId,
                                data.goalTitle,
                                data.cgDetails?.campaignType ?: "")
                            bannerShown = true
                            // With no tab selected, for example before an adapter is attached, the
                            // banner is shown; later tab selections show or hide it again through
                            // the listener.
                            val selectedTab = binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)
                            if (selectedTab == null || selectedTab.text == "Overview") {
                                binding.bannerComposeView.visibility = View.VISIBLE
                            }
                            val composeView = binding.bannerComposeView
                            composeView.setContent {
                                ThemeWrapper.ThemedContent {
                                    // The three trailing lambdas are passed by position: a click
                                    // handler that tracks the event and passes the campaign id on,
                                    // a handler that posts a deeplink navigation event, and a
                                    // close handler.
                                    landingCgEntryPoint(
                                        imageUrl = img,
                                        isRewardWon = isRewardWon && couponDesc.isNotEmpty(),
                                        couponDesc = couponDesc,
                                        expiryDate = data.cgRewardState?.expiresOn,
                                        {
                                            trackCampaignEvent(data.goalId, campaignId, campaignType, "clicked", isRewardWon)
                                            CustomerGluManager.trackCampaign(requireContext(), campaignId)
                                        },
                                        {
                                            val context = composeView.context ?: return@landingCgEntryPoint
                                            // couponCode is "" when the reward state has no
                                            // coupon, so the link then carries an empty couponCode
                                            // value.
                                            val deeplinkParams = "sampleapp://app.example/purchase/super?goalId=$goalId&couponCode=$couponCode"
                                            val params = NorveRaDeeplinkParams().apply { deeplink = deeplinkParams }
                                            val event = Triple(context, params, BaseObreDexModule.NavigationTarget.NAVIGATE_VIA_DEEPLINK)
                                            BaseObreDexModule.postEvent(event)
                                        },
                                        {
                                            // Resetting the flag keeps the banner hidden on later
                                            // Overview selections until another qualifying
                                            // overview response sets it again.
                                            bannerShown = false
                                            binding.bannerComposeView.visibility = View.GONE
                                            trackCampaignEvent(data.goalId, campaignId, campaignType, "closed", isRewardWon)
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
            setGoalTitle(data.goalTitle)
        }
    }

    /**
     * Loading and null leave the current tabs in place; an error falls back to the default tab
     * set.
     */
    private fun handleTabsState(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading, null -> { }
            is RequestResult.Success -> setupTabsFromResponse(result.data)
            is RequestResult.Error -> setupDefaultTabs()
        }
    }

    /**
     * Only a success has an effect; on error the title stays whatever setGoalTitle last set.
     */
    private fun handleOverviewState(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> handleOverviewResponse(result.data)
            is RequestResult.Error -> {}
        }
    }
    /**
     * Screen types other than the two below are ignored.
     */
    private fun selectTab(screenType: String?) {
        screenType?.let {
            // "classes" selects Courses, "master_series" (the live series' View All) Live Classes.
            // If the tab is not among the tabs, indexOf gives -1.
            if (screenType == "classes")
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabNames.indexOf("Courses")))
            else if (screenType == "master_series")
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabNames.indexOf("Live Classes")))
        }
    }

    /**
     * Null data opens nothing. Pay mode is "payInEMI" only when the EMI flag is set and ""
     * otherwise, and a null partner becomes "".
     */
    private fun startPurchase(data: ComponentClickedData?, couponCode: String?, isPayInEMi: Boolean = false, partner: String? = null) {
        data?.let {
            val payMode = if (isPayInEMi) {
                "payInEMI"
            } else {
                ""
            }
            showSubscriptionSheet(
                requireContext(),
                goalId = it.goalId,
                goalTitle = it.goalName,
                couponId = couponCode,
                goalSubIds = "",
                payMode = payMode,
                partners = partner ?: "",
            )
        }
    }
    /**
     * Any sheet already held is dismissed first, so a new request replaces the old sheet. A
     * non-null couponId, even "", takes the coupon branch with fixed on-page coupon attributes;
     * only null takes the plain branch.
     */
    private fun showSubscriptionSheet(
        context: Context,
        goalId: String,
        goalTitle: String?,
        couponId: String?,
        goalSubIds: String,
        payMode: String,
        partners: String,
    ) {
        onDismiss()

        if (couponId != null) {
            subscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                goalId = goalId,
                goalTitle = goalTitle ?: "",
                screen = "ZalteTia Landing Page",
                couponCode = couponId,
                couponCategory = "onPageComponent",
                appliedFromId = "",
                appliedFromType = "goalLandingPage",
                appliedFromFor = "goal",
                appliedFromComponent = "coupon_component",
                goalSubsId = goalSubIds,
                payMode = payMode,
                partners = partners,
            )
        } else {
            subscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                goalId = goalId,
                goalTitle = goalTitle ?: "",
                screen = "ZalteTia Landing Page",
                goalSubsId = goalSubIds,
                payMode = payMode,
                partners = partners,
            )
        }
        // Shown on childFragmentManager, so the sheet belongs to this fragment rather than to the
        // activity.
        subscriptionSheet?.show(childFragmentManager, "GoalSubscriptionBottomSheet")
    }

    /**
     * Order matters: the view models must exist before goalViewModel is used, and the arguments
     * must be read before the observers and loadGoal run, so that goalId is set when the load
     * request and the coupon observer use it.
     */
    private fun init() {
        initViewModel()
        goalViewModel?.isRefreshNeeded = false
        setGoalTitle("Goal")
        readArguments()
        initViewModelObservers()
        loadGoal()
    }

    /**
     * Runs on every tab change, each time creating a new adapter and attaching a new mediator.
     * offscreenPageLimit 1 keeps one neighbouring page alive on each side, and swiping is
     * disabled, so pages change only through the tab strip.
     */
    private fun initAdapter(){
        binding.tabLayout.clearOnTabSelectedListeners()
        viewPagerAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            // The page type comes from the label at that position when the page is created.
            override fun createFragment(position: Int): Fragment {
                return createFragmentForTab(position)
            }

            override fun getItemCount(): Int {
                return tabNames.size
            }
        }
        binding.viewPager.adapter = viewPagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isUserInputEnabled = false
        setupTabListener()
    }
    /**
     * Both use the activity as owner, so they are shared with other fragments of the same activity
     * and outlive this fragment's view.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(LandingViewModel::class.java)
        goalViewModel = ViewModelProvider(requireActivity()).get(ObreDexLandingSharedViewModel::class.java)
    }
    /**
     * Each observer is tied to viewLifecycleOwner and is removed when the view is destroyed. Every
     * targetCovered emission opens a new exams sheet on the parent fragment manager.
     */
    private fun initViewModelObservers() {
        goalViewModel?.targetCoveredLiveData?.observe(viewLifecycleOwner) {
            ExamsCoveredBottomSheet.newInstance(it)
                .show(parentFragmentManager, "ExamsCoveredBottomSheetDialogFragment")
        }
        viewModel.result.toRefreshable().observe(viewLifecycleOwner) { result ->
            handleTabsState(result)
        }
        goalViewModel?.overviewDataLiveData?.observe(viewLifecycleOwner
        ) { result ->
            handleOverviewState(result)
        }
        goalViewModel?.componentClickLiveData?.toRefreshable()?.observe(viewLifecycleOwner
        ) {
            startPurchase(it, couponCode = it.couponCode)
        }
        goalViewModel?.couponCodeLiveData?.toRefreshable()?.observe(viewLifecycleOwner
        ) { couponCode ->
            startPurchase(ComponentClickedData(goalId ,goalViewModel?.getGoalTitle()?: ""), couponCode = couponCode)
        }
        goalViewModel?.partnersClickLiveData?.toRefreshable()?.observe(viewLifecycleOwner
        ) {
            // A null emission reaches startPurchase as null data and opens nothing.
            startPurchase(it, couponCode = it?.couponCode, isPayInEMi = it?.isPayInEMI ?: false, partner = it?.partners)
        }
        goalViewModel?.screenTypeLiveData?.toRefreshable()?.observe(viewLifecycleOwner
        ) { screenType ->
            selectTab(screenType)
        }
    }

    /**
     * The attributes are passed by position with a fixed "V2"; action is "viewed", "clicked" or
     * "closed" in this class.
     */
    private fun trackCampaignEvent(goalId: String, campaignId: String, campaignType: String, action: String, isRewardWon: Boolean) {
        val attributes = GameComponentClickedEventAttributes(
            goalId,
            campaignId,
            campaignType,
            "V2",
            action,
            isRewardWon
        )
        // context is the fragment's nullable context, passed through as it is.
        Analytics.trackEvent(
            GoalEventC(attributes),
            context
        )
    }

    private fun createLiveClassFragment(): Fragment {
        return AllCaltaZaFragment.Factory.create(
            goalId,
            goalTitle ?: "",
            "",
            "",
            "",
            isInLandingViewPager = isEnabled
        )
    }
    private fun createCoursesFragment(): Fragment {
        return AllCoursesFragment.newInstance(goalId, "", "", "", "", "", isInLandingViewPager = isEnabled)
    }

    /**
     * A label with no match falls back to the overview page.
     */
    private fun createFragmentForTab(position: Int): Fragment {
        return when (tabNames[position]) {
            "Overview" -> createOverviewFragment()
            "Courses" -> createCoursesFragment()
            "Live Classes" -> createLiveClassFragment()
            "Test Series" -> createTestSeriesFragment()
            "Study Notes" -> createDrariRoFragment()
            "Super Teachers" -> createSuperTeachersFragment()
            "Practice" -> createPracticeFragment()
            else -> createOverviewFragment()
        }
    }

    /**
     * Clearing first keeps the defaults from being appended to tabs from an earlier result.
     */
    private fun setupDefaultTabs() {
        tabNames.clear()
        addDefaultTabs()
        initAdapter()
    }

    private fun setupTabsFromResponse(data: Any?) {
        // Tabs follow the server's order, and unknown keys are skipped. tabNames is cleared
        // before they are added. If no key maps to a tab, no adapter is attached and
        // the default tabs are not used.
        val list = data as? List<String> ?: return
        tabNames.clear()
        if (list.isNotEmpty()) {
            list.forEach { tab ->
                when (tab) {
                    "overview" -> tabNames.add("Overview")
                    "courses" -> tabNames.add("Courses")
                    "liveClass" -> tabNames.add("Live Classes")
                    "testSeries" -> tabNames.add("Test Series")
                    "drariRo" -> tabNames.add("Study Notes")
                    "teachers" -> tabNames.add("Super Teachers")
                    "practice" -> tabNames.add("Practice")
                }
            }
        }
        if (tabNames.isNotEmpty()) {
            initAdapter()
        }
    }

    /**
     * A missing key leaves the field at its initial value: an empty goalId, or "from_dashboard"
     * for instanceFrom.
     */
    private fun readArguments() {
        val arguments = this.arguments
        if (arguments != null) {
            if (arguments.containsKey("goal_id")) {
                goalId = this.arguments?.getString("goal_id")!!
            }
            if (arguments.containsKey("instance_from")) {
                instanceFrom = this.arguments?.getString("instance_from")!!
            }
        }
        // Opening this goal goes straight to the subscription sheet
        if (goalId == GoalSubscriptionFragment.getPendingGoalId()) {
            // At this point goalTitle is still "Goal" from init, and the "" coupon sends the sheet
            // down the coupon branch with an empty code.
            showSubscriptionSheet(requireContext(), goalId, goalTitle, "", "", "", "")
        }
    }

    private fun loadGoal() {
        viewModel.loadPageComponents(goalId)
    }

    /**
     * Returns the goal id, not a title.
     */
    override fun getGoalName(): String {
        return this.goalId
    }

    /**
     * dismissAllowingStateLoss is used because onStop also calls this, possibly after the state
     * has been saved. The sheet is dismissed only if it is added, and the reference is cleared
     * either way.
     */
    override fun onDismiss() {
        subscriptionSheet?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        subscriptionSheet = null
    }
    /**
     * Returns the shared view model's goal title, or "" if there is none.
     */
    override fun getCourseId2(): String {
        return goalViewModel?.getGoalTitle()?: ""
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates layout_super_landing_v2 without attaching it; the container is used only for
        // layout parameters.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.layout_super_landing_v2,
            container, false
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // After the first pause the pager is left out of the parent's saved view state, so its
        // state is not restored when the view is rebuilt.
        binding.viewPager.setSaveFromParentEnabled(false)
    }
    override fun onResume() {
        super.onResume()
        // A screen view is tracked on every resume, including a return from the subscription
        // sheet.
        Analytics.trackScreen(ScreenViewEvent("ZalteTia Landing Page"), activity)
    }
    override fun onStop() {
        super.onStop()
        // Any open subscription sheet is closed whenever the fragment stops.
        onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here because its observers need viewLifecycleOwner and its handlers use the
        // binding set in onCreateView.
        init()
    }

}
