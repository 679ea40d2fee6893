/*
 * Shows a course as a tabbed pager whose pages depend on flags that newInstance stores in
 * companion fields rather than in the arguments, so every instance shares them. After onCreateView
 * inflates the binding, onActivityCreated runs init. init gets two activity-scoped view models,
 * observes their LiveData, sets up the toolbar and builds the pager, adding pages and tabTitles in
 * the same order. Observers move the pager, lock swiping, update the progress percent and apply
 * product events. onResume requests the next activity and starts screen tracking for paid skill
 * courses, and onPause stops it.
 */
package app.zenretec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.course.detail.AboutCourseFragment
import app.databinding2.PurchasedCoursesFragmentBinding
import app.doubt.answer.DoubtsFragment
import app.emi.DialogStateViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.analytics.IntercomScreenTracker
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementFragment
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import selvolia.DownloadedModulesFragment
import downloads.DownloadsConfig
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dortabex.SelvoLiaSelectDashboardFragment
import studyplan.SelvoLiaStudyPlanFragment
import adapters.SearchTabsAdapter
import app.ui.util.DimensionUtils
import kotlin.math.roundToInt

class SelvoLiaFragment : BaseFragment() {

    /**
     * Taken from the activity's store in initViewModel, so other fragments of the same activity
     * share it; it must not be read before init runs.
     */
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    /**
     * Its firstFlag locks swiping and its secondFlag moves the pager to index 1.
     */
    private lateinit var selvoLiaSharedViewModel: DialogStateViewModel

    private lateinit var adapter: SearchTabsAdapter
    private lateinit var binding: PurchasedCoursesFragmentBinding

    /**
     * Kept parallel to the adapter: each addFragment in populateTabs is followed by one add here,
     * so tabTitles[position] names the page at that position.
     */
    private var tabTitles: ArrayList<String> = ArrayList()

    /**
     * Set from the arguments before the pager is built and passed to the dashboard and study plan
     * pages; stays null without a deep-link date.
     */
    private var dailyPlanDate: String? = null
    /**
     * Null until the first attendance arrives, then 0 to 100; passed to the toolbar helper on each
     * setupToolbar call.
     */
    private var progressPercent: Int? = null

    /**
     * init appends the course title on each call, giving "Specific Course Internal - Algebra" for
     * a course titled Algebra.
     */
    private var screenNamePrefix = "Specific Course Internal - "
    private var screenName = ""
    private var currentTabTitle = ""

    companion object {
        /**
         * Written by every newInstance call and read by every instance, so the values from the
         * latest call apply to all of them.
         */
        private var isPremium = false
        private var isSkillCourse = false
        private var isRestricted = false
        private var isFree = false
        private var goalId: String = ""

        private var goalTitle: String = ""

        /**
         * Evaluated once, when the companion is first initialised, not per fragment.
         */
        private val analyticsEnabled = AnalyticsConfig.isAnalyticsEnabled()
        private var showIntercom = false
        /**
         * Only the bundle and the deep-link date go into the arguments; every other parameter is
         * written to the companion, where populateTabs reads it when the tabs are built.
         */
        fun newInstance(
            selvoLiaBundle: SelvoLiaBundle,
            isFeatured: Boolean,
            selvoLiaSkillCourseFlag: Boolean,
            dailyPlanDateFromDeepLink: String?,
            _isRestricted: Boolean,
            goalId: String,
            goalTitle: String,
            _isFreeCourse: Boolean,
            isIntercomEnabled: Boolean
        ): SelvoLiaFragment {

            val args = Bundle()
            args.putParcelable("selvoLiaBundle", selvoLiaBundle)
            args.putString("dailyPlanDateFromDeepLink", dailyPlanDateFromDeepLink)
            val fragment = SelvoLiaFragment()
            fragment.arguments = args
            setIsPremium(isFeatured)
            isSkillCourse = selvoLiaSkillCourseFlag
            isRestricted = _isRestricted
            this.goalId = goalId
            this.goalTitle = goalTitle
            isFree = _isFreeCourse
            showIntercom = isIntercomEnabled
            return fragment
        }

        fun setIsPremium(isFeatured: Boolean) {
            isPremium = isFeatured
        }
    }

    /**
     * Returns the stored deep-link date, or null when there are no arguments or the key was never
     * set.
     */
    private fun getDailyPlanDate(): String? {

        return if (arguments != null) {
            requireArguments().getString("dailyPlanDateFromDeepLink")
        } else {
            dailyPlanDate = null
            null
        }
    }

    /**
     * Turns completed and total modules into a rounded percent: 3 of 8 gives 0.375 * 100 = 37.5,
     * rounded to 38. A missing modulesCompleted counts as 0, and a total of 0 gives 0 instead of
     * dividing. A null data or totalModules throws NullPointerException. The toolbar shows the new
     * value only at the next setupToolbar call.
     */
    private fun updateProgress(attendance: ClassAttendance) {
        val progress: Int = attendance.data?.modulesCompleted ?: 0
        val total: Int = attendance.data?.totalModules!!
        progressPercent = if (total == 0) {
            0
        } else {
            (progress / total.toFloat() * 100).roundToInt()
        }
    }

    /**
     * Uses the bundle's courseTab as a pager index; a missing bundle or courseTab throws
     * NullPointerException.
     */
    private fun getInitialTabIndex(): Int {
        val args = arguments
        val selvoLiaBundle: SelvoLiaBundle? = args?.getParcelable("selvoLiaBundle")

        return selvoLiaBundle?.courseTab!!
    }

    /**
     * Asks for the next activity only while page 0 or 1 is showing; called from onResume.
     */
    private fun requestNextActivity() {
        if (binding.purchasedCoursesVp != null && (binding.purchasedCoursesVp.currentItem == 0 || binding.purchasedCoursesVp.currentItem == 1)) {
            selvoLiaViewModel.getNextActivity(getCourseId())
        }
    }

    /**
     * Without an argument the title comes from the bundle, while product events pass their own.
     * The activity must be a BaseActivity and contain the toolbar, or the casts throw.
     */
    private fun setupToolbar(toolBarTitle: String? = null) {
        val toolbar = activity?.findViewById<View>(R.id.toolbar_actionbar) as Toolbar

        val title = toolBarTitle ?: getCourseTitle()
        DimensionUtils.setUpCourseToolbar(
            toolbar, title, "", progressPercent, isRestricted).setOnClickListener {
            activity?.onBackPressed()
        }
        (activity as BaseActivity).setSupportActionBar(toolbar)
    }

    private fun createIntercomAttributes() =
        UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", "SkillCourseDashboard")
            .withCustomAttribute("productId", getCourseId())
            .build()

    private fun onAttendanceChanged(attendance: ClassAttendance) {
        updateProgress(attendance)
    }

    /**
     * Only user swiping is turned off; setCurrentItem calls from code still move the pager.
     */
    private fun onUserInputLockChanged(isLocked: Boolean) {
        binding.purchasedCoursesVp.isUserInputEnabled = !isLocked
    }

    /**
     * Any secondFlag emission moves to index 1, whatever its value.
     */
    private fun selectScheduleTab(selectScheduleTab: Boolean) {
        binding.purchasedCoursesVp.setCurrentItem(1)
    }

    /**
     * Index 1 is the study plan only when a dashboard comes before it: unrestricted courses that
     * are not free skill courses. Otherwise index 0 is used, which for a restricted course is the
     * study plan, since populateTabs adds no dashboard there.
     */
    private fun onScheduleCtaClicked(isClicked: Boolean) {
        if (!isRestricted && (!isSkillCourse || !isFree)) {
            binding.purchasedCoursesVp.setCurrentItem(1)
        } else {
            binding.purchasedCoursesVp.setCurrentItem(0)
        }
    }

    /**
     * Any ctaVisible emission returns to index 0, whatever its value.
     */
    private fun selectDashboardTab(ctaVisible: Boolean) {
        binding.purchasedCoursesVp.setCurrentItem(0)
    }

    /**
     * Ignores anything that is not a Product. The pages are not rebuilt, so a changed isFree only
     * affects later schedule CTA handling and the tracking check in onResume.
     */
    private fun onProductChanged(event: Any?) {
        if (event is Product) {
            setupToolbar(event.titles)
            isFree = event.cost == 0
        }
    }


    /**
     * Must run after initDailyPlanDate and after newInstance has set the companion flags, because
     * populateTabs reads both.
     */
    private fun initViewPager() {
        adapter = SearchTabsAdapter(
            childFragmentManager,
            lifecycle
        )

        binding.purchasedCoursesVp.adapter = adapter

        populateTabs(adapter)
        // Runs after populateTabs so that tabTitles already has an entry for every page the
        // mediator labels.
        attachTabLayout(binding.purchasedCoursesTl, binding.purchasedCoursesVp)
        // Keeps up to five pages on each side of the current one alive, so their state survives
        // tab switches.
        binding.purchasedCoursesVp.offscreenPageLimit = 5

        binding.purchasedCoursesVp.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Titles follow the page order built in populateTabs: for a restricted course
                    // page 0 is the study plan, hence "Schedule". Page 1 re-enables swiping only
                    // for restricted courses.
                    when (position) {
                        0 -> {
                            binding.purchasedCoursesVp.isUserInputEnabled = true
                            if (!isRestricted)
                                currentTabTitle = requireContext().getString(com.dornerio.tbapp.resource_module.R.string.dashboard_title)
                            else
                                currentTabTitle = "Schedule"
                        }
                        1 -> {
                            if (!isRestricted)
                                currentTabTitle = "Schedule"

                            else {
                                currentTabTitle = "Schedule"

                                binding.purchasedCoursesVp.isUserInputEnabled = true

                            }
                        }
                        2 -> {
                            currentTabTitle = "Announcements"
                            binding.purchasedCoursesVp.isUserInputEnabled = true
                        }
                        else -> {
                            binding.purchasedCoursesVp.isUserInputEnabled = true

                        }
                    }
                    // Pages above 2 leave currentTabTitle unchanged, so screenName keeps the
                    // previous title.
                    screenName = currentTabTitle
                }
            }
        )

        // Select the initial tab after a short delay
        lifecycleScope.launch {
            // The jump to the bundle's tab comes 500 ms after setup; lifecycleScope cancels it if
            // the fragment is destroyed first.
            delay(500)
            scrollToInitialTab()
        }
    }

    /**
     * Labels tab n with tabTitles[n], so tabTitles must have an entry for every adapter page.
     */
    private fun attachTabLayout(tabLayout: TabLayout, viewPager2: ViewPager2) {
        TabLayoutMediator(tabLayout, viewPager2) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabTitles[position]
        }.attach()
    }


    /**
     * Reads the id on each call; a missing argument, bundle or id throws NullPointerException.
     */
    private fun getCourseId(): String {
        val args = arguments
        val selvoLiaBundle: SelvoLiaBundle? = args?.getParcelable("selvoLiaBundle")
        return selvoLiaBundle?.courseId!!
    }

    /**
     * View models must exist before observers attach, and initViews then builds the toolbar and
     * pages.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()

        initViews()
        screenNamePrefix += getCourseTitle()
        screenName = "Dashboard"

        // A restricted course gets two or three tabs (study plan, doubts and, if enabled,
        // downloads), shown in fixed mode instead of the layout's default.
        if (isRestricted) {
            binding.purchasedCoursesTl.tabMode = TabLayout.MODE_FIXED
        }
        if(showIntercom)
            Intercom.client().displayMessenger()
    }

    private fun initViewModel() {
        // Both come from the activity's store, so they are shared with other fragments there and
        // outlive this fragment's view.
        selvoLiaSharedViewModel = ViewModelProvider(requireActivity()).get(DialogStateViewModel::class.java)
        selvoLiaViewModel =
            ViewModelProviders.of(requireActivity()).get(SelvoLiaViewModel::class.java)


    }

    private fun initViewModelObservers() {
        // Bound to the view lifecycle, so these observers stop when the view is destroyed.
        selvoLiaViewModel.attendance.observe(viewLifecycleOwner) { attendance ->
            onAttendanceChanged(attendance)
        }

        selvoLiaSharedViewModel.firstFlag.observe(viewLifecycleOwner) { userInputLocked ->
            onUserInputLockChanged(userInputLocked)
        }

        selvoLiaSharedViewModel.secondFlag.observe(viewLifecycleOwner) { userInputLocked ->
            selectScheduleTab(userInputLocked)
        }

        selvoLiaViewModel.onScheduleCtaClicked.observe(viewLifecycleOwner) { works ->
            onScheduleCtaClicked(works)
        }

        selvoLiaViewModel.ctaVisible.observe(viewLifecycleOwner) { ctaVisible ->
            selectDashboardTab(ctaVisible)
        }
        selvoLiaViewModel.productEvent.observe(viewLifecycleOwner) { event ->
            onProductChanged(event)
        }

    }

    /**
     * initDailyPlanDate comes first because populateTabs passes dailyPlanDate to pages.
     */
    private fun initViews() {
        initDailyPlanDate()
        setupToolbar()
        initViewPager()
    }

    /**
     * Example: an unrestricted premium course that is not a skill course gets dashboard (the
     * select version when select stats are on), study plan, announcements, downloads if enabled,
     * and doubts. A free unrestricted skill course gets dashboard, announcements, optional
     * downloads, doubts and about, with no study plan.
     */
    private fun populateTabs(adapter: SearchTabsAdapter) {
        val productId = getCourseId()
        val courseTitle = getCourseTitle()
        // True only for skill courses that are not free.
        val isPaidSkillCourse = !isFree && isSkillCourse

        if (!isRestricted) {
            if (!isSkillCourse && isPremium) {
                val isNewStatsEnabled = RemoteConfigHelper.getInstance().shouldShowSelectStats()
                if (isNewStatsEnabled)
                {
                    adapter.addFragment(SelvoLiaSelectDashboardFragment.newInstance(productId, courseTitle, dailyPlanDate, isPaidSkillCourse, isSkillCourse))
                    tabTitles.add(requireContext().getString(com.dornerio.tbapp.resource_module.R.string.dashboard_title))
                }
                else {
                    adapter.addFragment(
                        SelvoLiaDashboardFragment.newInstance(
                            productId,
                            courseTitle,
                            isPremium,
                            isSkillCourse,
                            isRestricted,
                            isPaidSkillCourse
                        )
                    )

                    tabTitles.add(requireContext().getString(com.dornerio.tbapp.resource_module.R.string.dashboard_title))
                }
            } else {
                adapter.addFragment(
                    SelvoLiaDashboardFragment.newInstance(
                        productId,
                        courseTitle,
                        isPremium,
                        isSkillCourse,
                        isRestricted,
                        isPaidSkillCourse
                    )
                )
                tabTitles.add(requireContext().getString(com.dornerio.tbapp.resource_module.R.string.dashboard_title))

            }
        }

        // True in every case except an unrestricted free skill course.
        if ((!isRestricted && !isSkillCourse) || isRestricted || (isSkillCourse && !isFree)) {
            adapter.addFragment(
                SelvoLiaStudyPlanFragment.newInstance(
                    productId,
                    courseTitle,
                    isPremium,
                    dailyPlanDate,
                    isSkillCourse,
                    isRestricted,
                    goalId, goalTitle
                )
            )
            tabTitles.add(requireContext().getString(com.dornerio.tbapp.resource_module.R.string.studyplan_title))
        }

        if (!isRestricted) {
            adapter.addFragment(
                SelvoLiaAnnouncementFragment.newInstance(productId)
            )
            tabTitles.add(requireContext().getString(com.dornerio.tbapp.resource_module.R.string.announcement_title))
        }

        // Depends on a global config switch, not on course flags.
        if(DownloadsConfig.isDownloadsEnabled()) {
            adapter.addFragment(
                DownloadedModulesFragment.newInstance(productId, isSkillCourse, isFree)
            )
            tabTitles.add(requireContext().getString(com.dornerio.tbapp.resource_module.R.string.downloads_title))
        }


        // Added unconditionally, so every course has at least this tab.
        val bundleDoubts = DoubtsFragment.createDoubtsBundle(productId, "product")
        adapter.addFragment(
            DoubtsFragment.createFragment(
                bundleDoubts,
                false,
                null
            )
        )
        tabTitles.add(requireContext().getString(com.dornerio.tbapp.resource_module.R.string.title_doubts))


        if (isSkillCourse) {
            // Inside apply, this is the new Bundle handed to AboutCourseFragment; restricted skill
            // courses build it but add no page.
            Bundle().apply {
                putString("product_id", productId)
                putString("course_name", courseTitle)
                putBoolean("is_premium", isPremium)
                putBoolean("is_skill_course", isSkillCourse)
                if (!isRestricted) {
                    adapter.addFragment(AboutCourseFragment.newInstance(this))
                    tabTitles.add(requireContext().getString(com.dornerio.tbapp.resource_module.R.string.about_the_course))
                }
            }


        }
    }

    private fun initDailyPlanDate() {
        dailyPlanDate = getDailyPlanDate()
    }

    private fun getCourseTitle(): String {
        val args = arguments
        val selvoLiaBundle: SelvoLiaBundle? = args?.getParcelable("selvoLiaBundle")
        return selvoLiaBundle?.title!!
    }

    /**
     * Moves to index 1 with animation and sets instalmentEnabled on the shared view model.
     */
    fun openScheduleTab() {
        binding.purchasedCoursesVp?.setCurrentItem(1, true)
        selvoLiaViewModel.instalmentEnabled.value = true
    }

    /**
     * Also called by the delayed coroutine in initViewPager.
     */
    fun scrollToInitialTab() {
        binding.purchasedCoursesVp?.setCurrentItem(getInitialTabIndex(), true)
    }

    /**
     * init runs here, after onCreateView has set binding and the view lifecycle owner exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every pager and tab method reads this binding, so none of them may run before this
        // assignment.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.purchased_courses_fragment,
            container,
            false
        )

        return binding.root
    }

    /**
     * Pairs with the startTracking call in onResume.
     */
    override fun onPause() {
        super.onPause()
        IntercomScreenTracker.stopTracking()
    }

    override fun onResume() {
        super.onResume()

        requestNextActivity()
        // Tracking applies only to paid skill courses, using the attributes built for this course.
        if(isSkillCourse && !isFree)
            IntercomScreenTracker.startTracking(180, createIntercomAttributes())

    }

}
