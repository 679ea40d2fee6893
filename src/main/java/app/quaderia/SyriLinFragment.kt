/*
 * Shows a goal landing screen whose tabs, banners and purchase prompts come from two
 * activity-scoped view models. Setup runs from onViewCreated in a fixed order: view models, a
 * placeholder title, the arguments, the observers, then the page-component request. The component
 * keys that come back become tab titles, and the ViewPager2 adapter builds one child fragment per
 * title. The shared view model then delivers overview data (campaign entry point, promo banners,
 * urgency or pricing banner) and click streams that open a single tracked subscription bottom
 * sheet. The tabTitles list is the shared key for tab count, fragment choice and programmatic tab
 * selection.
 */
package app.quaderia

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.events.GameComponentClickedEventAttributes
import cgentry.landingCgEntryPoint
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.tb_super.goalpage.QuadeRia
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import app.zaltetia.BaseObreDexModule
import app.zaltetia.CustomerGluManager
import app.zaltetia.NorveRaCallbacks
import app.goals.AllCoursesFragment
import app.databinding.MainContentBaseBinding
import app.zaltetia.educators.ZalteTiaEducatorsFragment
import events.ComponentClickEvent
import events.ComponentClickParams
import events.GoalEventC
import events.ScreenViewEvent
import app.syrilin.ExamsCoveredBottomSheet
import app.ui.ext.toRefreshable
import validity.GoalValidityFormatter
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.caltaza.AllCaltaZaFragment
import zaltetia.notes.ZalteTiaNotesFragment
import app.zaltetia.practice.GoalPracticeFragment
import app.prefs.AppPrefs
import app.prefs.CouponStore
import app.subscription.ui.DiscountedPricing
import app.subscription.ui.PricingCard
import app.prefs.ComponentStateHelper
import coupons.CouponTimeHelper
import app.goal.subscription.GoalSubscriptionBottomSheet
import app.goal.subscription.GoalSubscriptionFragment
import app.talbelor.LandingViewModel
import app.talbelor.SyriLinFragment2
import app.goal.dialog.GoalTestSeriesFragment
import app.compose.ThemeWrapper

/**
 * Needs a host that is an AppCompatActivity and a BaseActivity, because the title and app-bar code
 * cast the activity to both.
 */
class SyriLinFragment : BaseFragment(), NorveRaCallbacks {
    companion object {
        /**
         * The bundle should carry "goal_id" and, if wanted, "instance_from", the two keys that
         * readArguments looks for.
         */
        fun newInstance(bundle: Bundle): SyriLinFragment {
            val fragment = SyriLinFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Taken from requireActivity(), so every fragment of the same activity that asks for it shares
     * this instance.
     */
    private lateinit var viewModel: LandingViewModel

    private var goalPageViewModel: ObreDexLandingSharedViewModel? = null

    lateinit var binding: MainContentBaseBinding
    /**
     * Stays -1 until the first app-bar offset callback stores the layout's total scroll range.
     */
    private var appBarRange = -1
    /**
     * Becomes true only after a purchase banner has been shown, and it decides whether the app-bar
     * offset listener is attached.
     */
    private var scrollListenerEnabled = false

    /**
     * Stays empty unless the arguments contain "goal_id".
     */
    var goalId = ""
        private set
    var goalTitle = ""
        private set
    private var instanceFrom = "from_dashboard"
    /**
     * Order gives the tab positions; the text doubles as a key for createFragmentForTab, the tab
     * listener and scrollToCoursesTab, so every title must match those string literals exactly.
     */
    private val tabTitles = mutableListOf<String>()
    private var showHeader = true
    private lateinit var viewPagerAdapter: FragmentStateAdapter
    private val fragmentList: MutableList<Fragment> = ArrayList()


    /**
     * Remembered so that returning to the Overview tab can show the campaign entry point again;
     * the entry point's close action clears it.
     */
    private var cgCampaignShown = false
    private var purchaseBannerShown = false


    /**
     * Every call registers one more listener, and each listener passes every offset to
     * onAppBarOffsetChanged.
     */
    private fun setupAppBarListener() {
        (requireActivity() as AppCompatActivity).supportActionBar
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            onAppBarOffsetChanged(
                this,
                appBarLayout,
                offset
            )
        })
    }

    private var subscriptionSheet: GoalSubscriptionBottomSheet? = null

    /**
     * Returns the goal id, not the title, for the NorveRaCallbacks contract.
     */
    override fun getGoalName(): String {
        return goalId
    }

    /**
     * Returns the shared view model's goal title, or an empty string when that view model was
     * never obtained.
     */
    override fun getCourseId2(): String {
        return this.goalPageViewModel?.getGoalTitle() ?: ""
    }

    fun getTabTitles() = tabTitles
    /**
     * initViewModel must come first because setGoalTitle writes into goalPageViewModel. The
     * placeholder title "Goal" is set while goalId is still empty. readArguments must precede
     * fetchGoalData so that the request carries the real goal id.
     */
    private fun init() {
        initViewModel()
        // Later calls to handleOverviewResponse check this flag before any urgency strip or
        // pricing card is shown.
        goalPageViewModel?.isRefreshNeeded = true
        setGoalTitle("Goal")
        readArguments()
        initViewModelObservers()
        fetchGoalData()
    }

    /**
     * The answer arrives through viewModel.result, which initViewModelObservers handles.
     */
    private fun fetchGoalData() {
        viewModel.loadPageComponents(goalId)
    }

    /**
     * Builds a new adapter and mediator on each call, so the tabs are rebuilt from the current
     * tabTitles. Swiping is turned off, so pages change only through tab taps or
     * scrollToCoursesTab. One neighbouring page is kept alive off screen.
     */
    private fun initAdapter() {
        viewPagerAdapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount() = tabTitles.size
                override fun createFragment(position: Int) = getTabFragment(position)
            }
        binding.viewPager.adapter = viewPagerAdapter
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> bindTabTitle(tab, position) }.attach()
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isUserInputEnabled = false
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles.get(position)
    }

    /**
     * Maps server keys to tab titles in server order and drops unknown keys. For example,
     * ["overview","courses","foo"] gives ["Overview","Courses"]. A result that is not a List
     * returns early and leaves the current tabs as they are.
     */
    private fun handleCourseList(result: Any?) {
        val subjectResult = result as? List<String> ?: return
        tabTitles.clear()
        if(subjectResult.isNotEmpty()){
            subjectResult.forEach {
                when(it ){
                    "teachers"->{
                        tabTitles.add("Super Teachers")
                    }
                    "practice"->{
                        tabTitles.add("Practice")
                    }
                    "drariRo"->{
                        tabTitles.add("Study Notes")
                    }
                    "overview" ->{
                        tabTitles.add("Overview")
                    }
                    "courses"->{
                        tabTitles.add("Courses")
                    }
                    "liveClass"->{
                        tabTitles.add("Live Class")
                    }
                    "testSeries"->{
                        tabTitles.add("Test Series")
                    }

                }

            }

        }
        // When the list is empty or holds only unknown keys, the titles have already been cleared
        // but no adapter is built.
        if (tabTitles.isEmpty())
            return
        initAdapter()
    }

    /**
     * A banner without a deeplink is ignored when tapped; a banner with one is tracked and then
     * opened.
     */
    private fun showQuadeRia(banners: List<QuadeRia>) {
        binding.quadeRiaView.apply {
            visibility = View.VISIBLE
            // Keeps the composition alive until the view tree's lifecycle is destroyed, not merely
            // until the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemeWrapper {
                    PromoQuadeRia(
                        bannerList = banners,
                        onBannerClick = { banner ->
                            banner.deeplink?.let { deeplink ->
                                trackComponentClick(
                                    goalId,
                                    goalTitle,
                                    deeplink,
                                    "ZalteTia Landing Page",
                                    banner.url
                                )
                                // First tries to open the deeplink inside this app's own package
                                // with NO_HISTORY, so the opened screen is not kept in the back
                                // stack. If that throws, it retries without a package so that any
                                // app able to handle the link may do so.
                                try {
                                    val intent =
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(deeplink)
                                        )
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                    intent.setPackage(activity?.packageName)
                                    activity?.startActivity(intent)
                                } catch (e: Exception) {
                                    try {
                                        activity?.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(deeplink)
                                            )
                                        )
                                    } catch (e: ActivityNotFoundException) {
                                        // No installed app can open this deeplink.
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Both view models are activity-scoped, so the fragment must be attached when this runs.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(
            LandingViewModel::class.java
        )
        goalPageViewModel = ViewModelProvider(requireActivity()).get(
            ObreDexLandingSharedViewModel::class.java
        )
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they deliver only while the view exists and
     * are removed when it is destroyed. The value from couponCodeLiveData is a string that
     * onGoalSelected passes on as the coupon code.
     */
    private fun initViewModelObservers() {
        this.goalPageViewModel?.targetCoveredLiveData?.observe(viewLifecycleOwner) {
            showExamsCovered(it)
        }
        viewModel.result.toRefreshable().observe(viewLifecycleOwner) { result ->
            onCourseResult(result)
        }
        goalPageViewModel?.overviewDataLiveData?.observe(this.viewLifecycleOwner) { result ->
            this.onOverviewResult(result)
        }
        goalPageViewModel?.componentClickLiveData?.toRefreshable()
            ?.observe(viewLifecycleOwner) { data ->
                onCouponClicked(data)
            }
        goalPageViewModel?.couponCodeLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { goal ->
            onGoalSelected(goal)
        }
        goalPageViewModel?.partnersClickLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { data ->
            data?.let { onPurchaseClicked(it) }
        }
        goalPageViewModel?.screenTypeLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { goal ->
            onCoursesTabRequested(goal)
        }
    }

    private fun onCourseResult(result: RequestResult<out Any?>?) {
        handleCourseResult(result)
    }

    /**
     * An error falls back to the seven default tabs; Loading and null leave the tabs unchanged.
     */
    private fun handleCourseResult(result: RequestResult<out Any?>?) {
        when (result) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> {
                handleCourseList(result.data)
            }
            is RequestResult.Error -> {
                showFallbackTabs()
            }
            null -> {}
        }
    }

    private fun onOverviewResult(result: RequestResult<Any?>) {
        handleOverviewResult(result)
    }

    /**
     * Only a success changes the screen; errors and loading leave any banners already shown in
     * place.
     */
    private fun handleOverviewResult(result: RequestResult<out Any?>?) {
        when (result) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> {
                handleOverviewResponse(result.data)
            }
            is RequestResult.Error -> {}
            null -> {}
        }
    }

    private fun onCouponClicked(componentClickedData: ComponentClickedData) {
        openPurchaseSheet(
            componentClickedData,
            componentClickedData.couponCode
        )
    }

    /**
     * The subscription sheet is opened for this fragment's own goal, and the received string is
     * used as the coupon code.
     */
    private fun onGoalSelected(goal: String?) {
        openPurchaseSheet(
            ComponentClickedData(this.goalId, this.goalPageViewModel?.getGoalTitle() ?: ""),
            goal
        )
    }

    private fun onPurchaseClicked(data: ComponentClickedData) {
        openPurchaseSheet(
            data,
            data.couponCode,
            data.isPayInEMI,
            data.partners
        )
    }

    /**
     * Null click data does nothing. The EMI flag becomes the payment value "payInEMI" or an empty
     * string, and null partners becomes an empty string.
     */
    private fun openPurchaseSheet(
        componentClickedData: ComponentClickedData?,
        couponCode: String?,
        isPayInEMI: Boolean = false,
        partners: String? = null
    ) {
        if (componentClickedData != null) {
            showGoalSubscriptionSheet(
                requireContext(),
                componentClickedData.goalId,
                componentClickedData.goalName,
                couponCode,
                payment = if (isPayInEMI) "payInEMI" else "",
                sourceCategory = partners ?: ""
            )
        }
    }

    private fun onCoursesTabRequested(goal: String?) {
        scrollToCoursesTab(goal)
    }

    /**
     * Only "classes" (Courses tab) and "master_series" (Live Class tab) are handled; other values
     * are ignored. If the title is not among the tabs, indexOf gives -1 and getTabAt returns null.
     */
    private fun scrollToCoursesTab(goal: String?) {
        if (goal != null && goal == "classes") {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabTitles.indexOf("Courses")))
        } else if (goal == "master_series") {
            // The live series' View All selects Live Class, as "classes" selects Courses.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabTitles.indexOf("Live Class")))
        }
    }

    /**
     * First hides the campaign entry point so that none stays from an earlier response. The entry
     * point is shown again only when the manager is enabled, DateUtils3 reports support, and the
     * campaign is present, not hidden (or the employee feature is on), and has a banner image and
     * an id. The fragment then renders promo banners, sets the title and picks a purchase banner.
     */
    private fun handleOverviewResponse(result: Any?) {
        val result = result as? SyriLinOverviewResponse ?: return
        binding.cgEntryPointView.visibility = View.GONE
        val cgManager = CustomerGluManager
        if (cgManager.isEnabled() && DateUtils3.isSupported()) {
            val cgDetails = result.cgDetails
            if (cgDetails != null
                && (!cgDetails.isHidden || cgManager.isEmployeeFeatureEnabled())
                && !cgDetails.bannerImage.isNullOrEmpty()
                && !cgDetails.id.isNullOrEmpty()
            ) {
                // A missing reward state counts as not won, and a missing coupon gives empty code
                // and description strings.
                val rewardState = result.cgRewardState
                val rewardWon = rewardState?.rewardWon ?: false
                val couponCode = rewardState?.coupon?.code ?: ""
                val shortDesc = rewardState?.coupon?.shortDesc ?: ""

                trackOverviewEvent(result.goalId, cgDetails.id!!, cgDetails.campaignType ?: "", "viewed", rewardWon)
                cgManager.setGoalDetails(result.goalId, result.goalTitle, result.cgDetails?.campaignType ?: "")
                // Remembered so that the Overview tab listener can show the entry point again.
                cgCampaignShown = true
                binding.cgEntryPointView.apply {
                    visibility = View.VISIBLE
                    setContent {
                        ThemeWrapper {
                            // The reward text is passed as shown only when a reward was won and
                            // its short description is non-empty.
                            landingCgEntryPoint(
                                cgDetails.bannerImage!!,
                                rewardWon && shortDesc.isNotEmpty(),
                                shortDesc,
                                rewardState?.expiresOn,
                                {
                                    // This tap callback records a "clicked" event and hands the
                                    // campaign id to CustomerGluManager.
                                    trackOverviewEvent(result.goalId, cgDetails.id!!, cgDetails.campaignType ?: "", "clicked", rewardWon)
                                    CustomerGluManager.trackCampaign(requireContext(), cgDetails.id!!)
                                },
                                {
                                    // Opens the purchase screen with the won coupon applied
                                    context?.let { context ->
                                        val params = NorveRaDeeplinkParams()
                                        // Builds an in-app purchase deeplink for this goal with
                                        // the won coupon code; the code is empty when there is no
                                        // reward coupon.
                                        params.deeplink =
                                            "exampleapp://main/purchase/super?goalId=" + goalId + "&couponCode=" + couponCode
                                        BaseObreDexModule.postEvent(
                                            Triple(context, params, BaseObreDexModule.NavigationTarget.NAVIGATE_VIA_DEEPLINK)
                                        )
                                    }
                                },
                                {
                                    // Clearing the flag keeps the entry point hidden when the
                                    // Overview tab is selected again.
                                    cgCampaignShown = false
                                    binding.cgEntryPointView.visibility = View.GONE
                                    trackOverviewEvent(result.goalId, cgDetails.id!!, cgDetails.campaignType ?: "", "closed", rewardWon)
                                }
                            )
                        }
                    }
                }
            }
        }
        result.pitchList?.let { showQuadeRia(it) }
        setGoalTitle(result.goalTitle)
        // Both banners need no subscription and isRefreshNeeded set to true.
        // shouldShowPurchaseButtonOnTop then chooses between them: false gives the urgency strip,
        // true gives the pricing card. For example, isSubscriptionAdded=false with top=true shows
        // the pricing card, and isSubscriptionAdded=true shows neither.
        val shouldShowUrgencyBanner = !result.isSubscriptionAdded && !result.shouldShowPurchaseButtonOnTop && goalPageViewModel?.isRefreshNeeded == true
        if (shouldShowUrgencyBanner) showUrgencyStrip(result.cheapestGoalSubscription)
        else if (!result.isSubscriptionAdded && result.shouldShowPurchaseButtonOnTop && goalPageViewModel?.isRefreshNeeded == true) {
            showCheapestPurchaseBanner(result.cheapestGoalSubscription)
        }
        // The flag is only ever set to true, so once a banner has been shown, each later response
        // makes the view visible again. This is also where the urgency strip, which is left GONE,
        // becomes visible.
        if (purchaseBannerShown) {
            binding.purchaseBannerView.visibility = View.VISIBLE
            scrollListenerEnabled = true
        }
        if (scrollListenerEnabled) setupAppBarListener()
        // Called on every successful overview response, so one more tab listener is added each
        // time.
        setupTabListener()
    }

    /**
     * Tabs are told apart by their text. Overview expands the app bar and shows the header (and
     * the campaign entry point if it is still active). Any other tab collapses the app bar and
     * hides the header 500 ms later, after the collapse has begun.
     */
    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val isOverviewTab = tab != null && tab.text?.equals("Overview") == true
                if (isOverviewTab) {
                    binding.appBarLayout.setExpanded(true)
                    binding.headerLayout.visibility = View.VISIBLE
                    if (cgCampaignShown) {
                        binding.cgEntryPointView.visibility = View.VISIBLE
                    }
                } else {
                    binding.cgEntryPointView.visibility = View.GONE
                    binding.appBarLayout.setExpanded(false)
                    lifecycleScope.launch {
                        delay(500L)
                        binding.headerLayout.visibility = View.GONE
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Any existing sheet is dismissed first, so only one is tracked at a time. A non-null
     * sourceId, even an empty one, takes the coupon-component variant; null takes the plain
     * variant. The sheet is shown on childFragmentManager.
     */
    private fun showGoalSubscriptionSheet(
        context: Context,
        goalId: String,
        goalName: String,
        sourceId: String?,
        variantId: String = "",
        payment: String = "",
        sourceCategory: String = "",
    ) {
        onDismiss()
        if (sourceId != null) {
            subscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                goalId, goalName,
                "ZalteTia Landing Page",
                sourceId, "onPageComponent",
                "", "goalLandingPage", "goal", "coupon_component", variantId, payment, sourceCategory
            )
        } else {
            subscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                goalId,
                goalName,
                "ZalteTia Landing Page",
                goalSubsId = variantId,
                payMode = payment,
                partners = sourceCategory,
            )
        }

        subscriptionSheet?.show(
            childFragmentManager,
            "GoalSubscriptionBottomSheet"
        )
    }

    /**
     * Checking isAdded avoids dismissing a sheet that is not attached. dismissAllowingStateLoss
     * also works after onStop, once state has been saved.
     */
    override fun onDismiss() {
        subscriptionSheet?.let { sheet ->
            if (sheet.isAdded) sheet.dismissAllowingStateLoss()
        }
        subscriptionSheet = null
    }

    /**
     * The sheet is shown on the parent's fragment manager, not this fragment's child manager.
     */
    private fun showExamsCovered(exams: List<TargetCovered>) {
        val sheet = ExamsCoveredBottomSheet.newInstance(exams)
        sheet.show(parentFragmentManager, "ExamsCoveredBottomSheetDialogFragment")
    }

    /**
     * Missing keys keep their defaults. When this goal equals GoalSubscriptionFragment's pending
     * goal id, the sheet opens at once; its title is still the placeholder "Goal" because init
     * runs before any overview data arrives.
     */
    private fun readArguments() {
        if (arguments != null) {
            if (requireArguments().containsKey("goal_id")) {
                goalId = arguments?.getString("goal_id")!!
            }
            if (requireArguments().containsKey("instance_from")) {
                instanceFrom = arguments?.getString("instance_from")!!
            }
        }
        if (goalId == GoalSubscriptionFragment.getPendingGoalId()) {
            showGoalSubscriptionSheet(
                requireContext(),
                goalId,
                goalTitle,
                ""
            )
        }
    }

    /**
     * Clears the toolbar title with empty strings, and pushes the title together with the current
     * goalId into the shared view model.
     */
    private fun setGoalTitle(str: String) {
        goalTitle = str
        (activity as BaseActivity).setToolBarTitle("", "")
        this.goalPageViewModel?.setGoalTitleAndId(str, goalId)
    }

    /**
     * Clearing first stops the default titles from being added twice on repeated errors.
     */
    private fun showFallbackTabs() {
        tabTitles.clear()
        populateDefaultTabs()
        initAdapter()
    }

    private fun populateDefaultTabs() {
        tabTitles.add("Overview")
        tabTitles.add("Courses")
        tabTitles.add("Test Series")
        tabTitles.add("Live Class")
        tabTitles.add("Study Notes")
        tabTitles.add("Practice")
        tabTitles.add("Super Teachers")
    }

    private fun getTabFragment(position: Int) = createFragmentForTab(position)

    /**
     * Any title not in the list falls back to the overview fragment.
     */
    private fun createFragmentForTab(position: Int): Fragment {
        return when (tabTitles[position]) {
            "Courses" -> createCoursesFragment()
            "Test Series" -> createTestSeriesFragment()
            "Practice" -> createPracticeFragment()
            "Live Class" -> createLiveClassFragment()
            "Study Notes" -> createDrariRoFragment()
            "Super Teachers" -> createSuperTeachersFragment()
            "Overview" -> createOverviewFragment()
            else -> createOverviewFragment()
        }
    }

    /**
     * Every child receives showHeader, and the shown code never changes it from true.
     */
    private fun createTestSeriesFragment(): Fragment =
        GoalTestSeriesFragment.create(
            goalId,
            "",
            "",
            "",
            showHeader,
            "ZalteTia Landing Page", true
        )


    private fun createLiveClassFragment(): Fragment =
        AllCaltaZaFragment.create(
            goalId,
            goalTitle,
            "",
            "",
            "",
            showHeader,
            true
        )

    private fun createDrariRoFragment(): Fragment = ZalteTiaNotesFragment.newInstance(
        goalId,
        goalTitle,
        "",
        "",
        "",
        "",
        showHeader,
        true
    )

    private fun createSuperTeachersFragment(): Fragment =
        ZalteTiaEducatorsFragment.create(
            goalId,
            "",
            "ZalteTia Landing Page",
            showHeader,
            true
        )

    private fun createPracticeFragment(): Fragment = GoalPracticeFragment.newInstance(
        goalId,
        "",
        "",
        "",
        "",
        "",
        showHeader,
        true
    )

    /**
     * Passes the same argument keys that readArguments reads, with "instance_from" always
     * "from_dashboard" whatever value this fragment received.
     */
    private fun createOverviewFragment(): Fragment {
        val bundle = Bundle()
        bundle.putString("goal_id", goalId)
        bundle.putString("instance_from", "from_dashboard")
        return SyriLinFragment2.newInstance(bundle)
    }

    private fun createCoursesFragment(): Fragment = AllCoursesFragment.newInstance(
        goalId,
        "",
        "",
        "",
        "",
        "",
        showHeader
    )

    /**
     * binding is assigned only here, so every method that uses it must run after the view is
     * created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_super_landing_v2_trial,
            container,
            false
        )
        return binding.root
    }

    /**
     * Stops the ViewPager2 from having its state saved when the parent view hierarchy saves state.
     */
    override fun onPause() {
        super.onPause()
        binding.viewPager.isSaveFromParentEnabled = false
    }

    /**
     * viewHolder is this fragment. Offsets are zero or negative while collapsing, so loading is
     * shown only when fully collapsed. For example, with a range of 300, an offset of -300 calls
     * showLoading and -120 calls clearLoadingState.
     */
    private fun onAppBarOffsetChanged(
        viewHolder: SyriLinFragment,
        appBarLayout: AppBarLayout?,
        offset: Int
    ) {
        if (viewHolder.appBarRange == -1) {
            viewHolder.appBarRange = appBarLayout?.totalScrollRange!!
        }

        if (abs(offset) - appBarLayout!!.totalScrollRange == 0) {
            viewHolder.goalPageViewModel?.showLoading()
        } else {
            viewHolder.goalPageViewModel?.clearLoadingState()
        }
    }


    /**
     * Sends a screen-view event on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        trackScreenView("ZalteTia Landing Page")
    }

    /**
     * Dismisses any open subscription sheet whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        onDismiss()

    }

    /**
     * init runs here, not in onCreate, because the observers need viewLifecycleOwner and the UI
     * code needs binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The arguments are passed to ComponentClickParams with screen placed before deeplink, which
     * is a different order from this method's parameters.
     */
    fun trackComponentClick(
        goalId:String,
        goalName:String,
        deeplink:String,
        screen:String,
        imageUrl:String
    ){
        Analytics.trackEvent(
            ComponentClickEvent(
                ComponentClickParams(
                    goalId,
                    goalName,
                    screen,
                    deeplink,
                    imageUrl
                )
            ), context
        )
    }

    private fun trackScreenView(screen : String){
        Analytics.trackScreenEvent(
            ScreenViewEvent(screen), activity
        )
    }

    /**
     * The version label is fixed at "V3". Callers pass whether a reward was won as couponUsed.
     */
    private fun trackOverviewEvent(goalId :String, entityId :String, entityDetails :String, action :String, couponUsed :Boolean){
        Analytics.trackEvent(
            GoalEventC(
                GameComponentClickedEventAttributes(
                    goalId,
                    entityId,
                    entityDetails,
                    "V3",
                    action,
                    couponUsed
                )
            ),context
        )
    }

    /**
     * Returns without setting purchaseBannerShown when the "goalPageUrgencyStrip" component state
     * is missing or not visible, or when no subscription is given. The view is left GONE;
     * handleOverviewResponse makes it visible. The formatter's two parts build the offer text "Get
     * <first> <second> @ Just".
     */
    private fun showUrgencyStrip(cheapestSubscription: GoalSubscription?) {
        val compState = ComponentStateHelper.getComponentState("goalPageUrgencyStrip")
        if (compState == null || !compState.isVisible || cheapestSubscription == null) return
        val validity = GoalValidityFormatter.format(cheapestSubscription.validity)
        binding.purchaseBannerView.apply {
            visibility = View.GONE
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemeWrapper {
                    // When the enrolment LiveData emits true, the coupon is read again from
                    // CouponStore.
                    val refreshCoupon = goalPageViewModel?.isGoalEnrolledLiveData?.observeAsState()?.value
                    var coupon by remember { mutableStateOf(CouponStore.getCoupon(goalId)) }
                    // The strip is shown only while a coupon exists or a coupon refresh was signalled
                    if (refreshCoupon == true || coupon != null) {
                        if (refreshCoupon == true) {
                            coupon = CouponStore.getCoupon(goalId)
                        }
                        // remember fixes the countdown value at the first composition of this
                        // branch, and later coupon reloads do not change it.
                        val remainingTime by remember {
                            mutableStateOf(CouponTimeHelper.getRemainingTime(coupon))
                        }
                        // The buy callback ignores the card's goal id and title and posts this
                        // fragment's goal with the coupon's code, or an empty string when there is
                        // no coupon.
                        DiscountedPricing(
                            cheapestSubscription.oldCost.toString(),
                            remainingTime,
                            cheapestSubscription.cost.toString(),
                            "Get ${validity.first} ${validity.second} @ Just",
                            goalId,
                            goalTitle,
                            screen = "ZalteTia Landing Page",
                            isAlternate = true,
                            coupon = coupon,
                            showContainer = false,
                            onBuyClick = { gid, title ->
                                goalPageViewModel?.postCouponClicked(goalId, goalTitle, context, coupon?.code ?: "")
                            }
                        )
                    }
                }
            }
        }
        purchaseBannerShown = true
    }

    /**
     * Unlike the urgency strip, this banner has no component-state gate and does not set the
     * view's visibility. The buy callback uses the goal id and title the card reports, with the
     * subscription's own coupon or an empty string.
     */
    private fun showCheapestPurchaseBanner(cheapestSubscription: GoalSubscription?) {
        if (cheapestSubscription == null) return
        val validity = GoalValidityFormatter.format(cheapestSubscription.validity)
        binding.purchaseBannerView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemeWrapper {
                    PricingCard(
                        monthlyCharge = cheapestSubscription.oldCost.toString(),
                        goalId = cheapestSubscription.goalId,
                        goalTitle = cheapestSubscription.goalTitle ?: "",
                        screen = "ZalteTia Landing Page",
                        isAlternate = true,
                        offerText = "Get ${validity.first} ${validity.second} @ Just",
                        discountedPrice = cheapestSubscription.cost.toString(),
                        onBuyClick = { gid, title ->
                            goalPageViewModel?.postCouponClicked(gid, title, context, cheapestSubscription.coupon ?: "")
                        }
                    )
                }
            }
        }
        purchaseBannerShown = true
    }

}
