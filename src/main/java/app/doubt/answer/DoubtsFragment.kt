/*
 * Shows a tabbed doubts screen. A ViewPager2 holds GaldeDexFragment pages: all doubts, my doubts
 * and, outside exam screens, your answers. The screen also has a filter button, pull-to-refresh
 * and an input row that opens AddDoubtActivity. createFragment puts the DoubtsBundle into
 * arguments and sets the screen flags through setters; onActivityCreated then runs init, which
 * reads those flags and arguments before it builds views, view models and the pager. The filter
 * icon follows filterLiveData and the shared toggle view model, and EventBus events received
 * between onStart and onStop carry applied subject filters and the pending name. Page changes and
 * onStop report per-tab analytics keyed by currentPage.
 */
package app.doubt.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_doubt.allDoubt.GaldeDexBundle
import com.dornerio.tbapp.doubt.addDoubt.AddDoubtActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.analytics.events.BannerTextState
import app.analytics.events.Setting
import app.analytics.events.TabSelectEvent
import app.analytics.events.FilterAnalyticsEvent
import app.analytics.tracking.FilterEvent
import app.analytics.tracking.PageTabEvent
import events.ScreenViewEvent
import events.SelectScreenClickEvent
import app.analytics.tracking.SettingTrackedEvent
import app.galdedex.GaldeDexFragment
import app.galdedex.ToggleStateViewModel
import app.databinding.DoubtsFragmentBinding
import app.pager.FilterPagerAdapter
import app.prefs.AppPrefs
import app.subjectfilter.SubjectFilterEvent
import app.subjectfilter.SubjectFilterViewModel as SubjectFilterViewModel2
import app.subjectfilter.SubjectFilterViewModelFactory
import app.ui.util.ImageUtils
import de.greenrobot.event.EventBus

class DoubtsFragment:Fragment() {

    /**
     * Screen-mode flags are set by the companion's setters before the fragment is attached, not
     * read from arguments; updateSource turns them into the analytics source name, and isGlobal
     * also drives setupToolbar.
     */
    private var isGlobal :Boolean = false
    private var analysisInfo:DoubtsOnAnalysisResultInformation? = null
    private var isSelect = false
    private var isExamScreen = false
    private var isGoal = false
    private var goalBundle:DoubtGoalBundle?=null
    private var isCourseView = false
    /**
     * Filled from the DoubtsBundle in readArguments; "global" hides the filter and skips the
     * subject-filter view model, while "product" calls onProductEntity.
     */
    private var entityId: String = ""
    private var entityType: String = ""
    /**
     * Page to open first; initAdapter only honours 1 or 2, so 0 or any other value leaves the
     * pager on the first tab.
     */
    private var initialPage: Int = 0
    private var hasMoreData:Boolean = false
    private var source = ""
    private var currentPage: Int = 0
    /**
     * Tab pages in pager order, rebuilt by createTabFragments; refreshFragments walks this list.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val tabTitles: ArrayList<String> = ArrayList()
    /**
     * Set from the Pair event and passed on to AddDoubtActivity and the select-screen analytics.
     */
    private var pendingName: String = ""

    private lateinit var sharedViewModel: ToggleStateViewModel

    /**
     * Stays null for global entities, so every call made through it is skipped there.
     */
    private var subjectFilterViewModel: SubjectFilterViewModel2? = null

    private lateinit var binding: DoubtsFragmentBinding
    private lateinit var myAnswerFragment: GaldeDexFragment
    private lateinit var adapter: FilterPagerAdapter
    private lateinit var galdeDexFragment: GaldeDexFragment
    private lateinit var myDoubtsFragment: GaldeDexFragment


    /**
     * True when an applied subject filter has a non-empty id; observed to switch the filter icon.
     */
    private var filterLiveData = MutableLiveData<Boolean>()

    /**
     * Order matters: source and the arguments must be known before the view model choice and the
     * tab bundles use them, sharedViewModel must exist before observeViewModels reads it, and the
     * pager must exist before anything selects a page.
     */
    private fun init() {
        updateSource()
        readArguments()
        initViews()
        initViewModel()
        observeViewModels()
        setupToolbar()
        initAdapter()
        setupFilterButton()
        setupRefresh()
        loadSubjectFilters()
    }

    private fun updateSource() {
        // Flags are checked in this order and the first true one wins; with isGlobal and isGoal
        // both true the source is "Global", and with none set it is "Course".
        source = when {
            isGlobal -> "Global"
            isSelect -> "Select"
            isExamScreen -> "Exam Screen"
            isGoal -> "goal"
            else -> "Course"
        }
    }

    private fun initViews() {
        loadProfileImage()
        binding.userLayoutInclude.root.setOnClickListener(::openAddDoubt)
        // readArguments has already run, so entityType is known here; GONE removes the button from
        // the layout entirely.
        if (entityType == "global") {
            binding.filterButton.visibility = View.GONE
        }
    }

    private fun loadProfileImage() {
        ImageUtils.loadImage(
            requireContext(),
            binding.userLayoutInclude.profilePicIv,
            AppPrefs.getProfileImageURL()
        )
    }

    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener(::refreshOnPull)
    }

    private fun initViewModel() {
        sharedViewModel = ViewModelProvider(this).get(ToggleStateViewModel::class.java)

        // Global entities get no subject-filter view model, so loadSubjectFilters and the result
        // observer do nothing for them.
        if (entityType != "global") {
            subjectFilterViewModel = ViewModelProvider(
                this,
                SubjectFilterViewModelFactory()
            ).get(SubjectFilterViewModel2::class.java)
        }
    }

    private fun observeViewModels() {
        filterLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                updateFilterIcon(it)
            }
        })

        sharedViewModel.retry.observe(viewLifecycleOwner, Observer { toggle ->
            updateFilterIcon(toggle)
        })

        // Each emitted value is cast to RequestResult and dispatched by handleResult.
        subjectFilterViewModel?.subjectFilterResult?.observe(viewLifecycleOwner, Observer {
            handleResult(it as RequestResult<*>)
        })
    }

    private fun readArguments() {
        arguments?.let {
            // Without arguments or a bundle, entityId and entityType stay empty and initialPage
            // stays 0.
            val bundle = it.getParcelable<DoubtsBundle>(ARG_DOUBTS_BUNDLE)
            bundle?.let {
                this.entityId = bundle.entityId
                this.entityType = bundle.entityType
                this.initialPage = bundle.doubtPage
            }
        }
    }

    private fun initAdapter() {
        adapter = FilterPagerAdapter(
            childFragmentManager, lifecycle,
            createTabFragments()
        )

        // Titles must be filled before attach, because TabLayoutMediator calls setTabTitle for
        // each page on attach; the exam screen yields two titles to match its two fragments.
        createTabTitles()

        binding.viewPager.adapter = adapter
        // Keeps up to three neighbouring pages alive, which covers every tab this screen creates.
        binding.viewPager.offscreenPageLimit = 3
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::setTabTitle).attach()

        // For example, doubtPage 2 opens the your-answers tab, while doubtPage 0 leaves the pager
        // on page 0 and currentPage at its initial 0.
        if (initialPage in 1..2) {
            binding.viewPager.setCurrentItem(initialPage)
        }

        (adapter.getItem(binding.viewPager.currentItem) as GaldeDexFragment).setSubjectFilterEnabled(
            true
        )

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Once a scroll settles, this is the page on screen. onPageSelected reads it as the
                // page being left, and onStop reads it as the page on screen.
                if (positionOffset == 0f) {
                    currentPage = position
                }
            }

            override fun onPageSelected(position: Int) {
                // report the page being left before switching state to the new one
                sendPageAnalytics(currentPage)
                currentPage = position
                trackTab(position)
                // Runs on every selection, so the filter button follows the page and only page 0
                // of a non-global entity shows it.
                applyFilterVisibility(position)
                selectFragment(position)
            }
        })
    }

    private fun loadSubjectFilters() {
        // The second argument is passed empty; the result arrives on subjectFilterResult, where
        // handleSuccess shows the filter only for a non-empty list.
        subjectFilterViewModel?.getSubjectFilter(entityId, "")
    }

    private fun setupFilterButton() {
        binding.filterButton.setOnClickListener(::openFilter)

        if (entityType == "product") {
            onProductEntity()
        }
    }

    private fun createTabTitles(): List<String> {
        tabTitles.clear()
        // Exam screens use post wording, only two tabs, and a different prompt on the input row.
        if (!isExamScreen) {
            tabTitles.add(getString(R.string.all_doubts_title))
            tabTitles.add(getString(R.string.my_doubts_title))
            tabTitles.add(getString(R.string.your_answers))
        } else {
            tabTitles.add(getString(R.string.all_posts))
            tabTitles.add(getString(R.string.my_posts))
            val discussionStart = getString(R.string.start_new_discussion)
            binding.userLayoutInclude.startDiscussion.text = discussionStart
        }
        return tabTitles
    }

    private fun createTabFragments(): List<Fragment> {
        fragments.clear()
        // The same analysisInfo, possibly null, goes to every page.
        galdeDexFragment = GaldeDexFragment.newInstance(galdeDexBundle(),analysisInfo)
        myDoubtsFragment = GaldeDexFragment.newInstance(myDoubtsBundle(),analysisInfo)
        fragments.add(galdeDexFragment)
        fragments.add(myDoubtsFragment)
        // Exam screens get no answers page, so myAnswerFragment stays uninitialized there and
        // sendPageAnalytics never reports.
        if (!isExamScreen) {
            myAnswerFragment = GaldeDexFragment.newInstance(myAnswerBundle(),analysisInfo)
            fragments.add(myAnswerFragment)
        }
        return fragments
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    /**
     * The three page bundles differ only in the page key, so each page loads its own list for the
     * same entity and source.
     */
    private fun galdeDexBundle() = GaldeDexBundle(
        entityId, "all_doubts_page", entityType, source
    )

    private fun myDoubtsBundle() = GaldeDexBundle(
        entityId, "my_doubts_page", entityType, source
    )

    private fun myAnswerBundle() = GaldeDexBundle(
        entityId, "my_answer_doubt_page", entityType, source
    )

    /**
     * The name follows greenrobot EventBus main-thread delivery, and events arrive only while
     * registered between onStart and onStop. A filter is applied only when this fragment is
     * user-visible and the key is apply_filter; for example, an id of "" sets false and restores
     * the plain icon.
     */
    fun onEventMainThread(subjectFilterEventBus: SubjectFilterEvent) {
        val subjectFilter = subjectFilterEventBus.value
        if (userVisibleHint) {
            if (subjectFilterEventBus.key == "apply_filter" && subjectFilter is SubjectFilter) {
                filterLiveData.value = subjectFilter.id.isNotEmpty()
                sendFilterAnalytics()
            }
        }
    }

    /**
     * EventBus matches this by the Pair class, so any Pair posted while registered reaches here.
     */
    fun onEventMainThread(data: Pair<String, Boolean>) {
        pendingName = data.first
        hasMoreData = data.second
    }

    /**
     * The spinner is cleared right after the refresh calls, not when the pages finish loading.
     */
    private fun refreshOnPull() {
        refreshFragments()
        binding.swipeRefresh.isRefreshing = false
    }

    private fun setupToolbar() {
        // Only the global screen sets the toolbar title; the host activity must be a BaseActivity
        // for these casts, and the toolbar text click listener is removed.
        if (isGlobal) {
            (activity as BaseActivity).setToolBarTitle(getString(R.string.doubts_title),"")
            ((activity as BaseActivity).findViewById<View>(com.dornerio.tbapp.ui.R.id.toolbar_texts) as LinearLayout)
                .setOnClickListener(null)
        }
    }

    private fun openAddDoubt(view: View) {
        openAddDoubtScreen()
    }

    private fun openFilter(view: View) {
        // Posts to all subscribers; this fragment's own handler ignores it because the key is not
        // apply_filter.
        EventBus.getDefault().post(SubjectFilterEvent("open_filter", ""))
    }

    private fun refreshFragments() {
        if (fragments.size > 0) {
            fragments.forEach {
                if (it is GaldeDexFragment) {
                    it.refreshDoubts()
                }
            }
        }
    }

    /**
     * Leaves the selected page as the only one with the subject filter enabled and disables it on
     * every other page.
     */
    private fun selectFragment(position: Int) {
        val count = adapter.itemCount
        for (item in 0 until count) {
            val fragment = adapter.getItem(item) as GaldeDexFragment
            if (position == item) {
                fragment.setSubjectFilterEnabled(true)
            } else {
                fragment.setSubjectFilterEnabled(false)
            }
        }
    }

    private fun applyFilterVisibility(i: Int) {
        // For example, page 0 of a course entity shows the button; pages 1 and 2, or any global
        // entity, hide it with INVISIBLE, which keeps its space in the layout.
        if (i == 0 && entityType != "global") {
            binding.filterButton.visibility = View.VISIBLE
        } else {
            binding.filterButton.visibility = View.INVISIBLE
        }
    }

    private fun trackTab(position: Int) {
        // Any position past 1 is named YourAnswers, matching getTabName.
        val tabName = when (position) {
            0 -> "GaldeDex"
            1 -> "YourDoubts"
            else -> "YourAnswers"
        }
        Analytics.sendEvent(SettingTrackedEvent(getPageTabSetting(tabName)), context)
    }

    private fun getPageTabSetting(tabName: String): Setting {
        val setting = Setting()
        setting.key = "DoubtsGlobal"
        // For example, the second tab produces the value "DoubtsGlobal~YourDoubts".
        setting.value = "DoubtsGlobal~$tabName"
        return setting
    }

    private fun sendFilterAnalytics() {
        val bundle = FilterAnalyticsEvent().apply {
            userId = AppPrefs.getUserId()
            this.source = this@DoubtsFragment.source
            // Goal screens are reported under the source name "ZalteTia" in filter events.
            if (this.source == "goal") {
                this.source = "ZalteTia"
            }
            type = "1"
        }

        Analytics.sendEvent(FilterEvent(bundle), context)
    }

    private fun sendPageAnalytics(position: Int) {
        // only reported once every tab fragment exists
        if (::galdeDexFragment.isInitialized && ::myDoubtsFragment.isInitialized && ::myAnswerFragment.isInitialized) {
            // Reads the scroll depth and time from the page being reported, then
            // trackTabElapsedTime resets them for the page now current.
            val fragment = getFragment(position)
            val doubtPageAnalyticsEvent = TabSelectEvent().apply {
                this.source = this@DoubtsFragment.source
                lastVisiblePosition = fragment.getLastVisiblePosition()
                elapsedTime = fragment.getElapsedTime()
                tabName = this@DoubtsFragment.getTabName(position)
            }

            Analytics.sendEvent(PageTabEvent(doubtPageAnalyticsEvent),context)
            trackTabElapsedTime()
        }
    }

    /**
     * Positions above 1 map to myAnswerFragment, so callers reach this only after the
     * initialization check in sendPageAnalytics.
     */
    private fun getFragment(position: Int) = when (position) {
        0 -> galdeDexFragment
        1 -> myDoubtsFragment
        else -> myAnswerFragment
    }

    private fun getTabName(position: Int) = when (position) {
        0 -> "GaldeDex"
        1 -> "YourDoubts"
        else -> "YourAnswers"
    }

    private fun trackTabElapsedTime() {
        // Resets the scroll position to 0 and restarts the timer on the page the pager reports as
        // current, so the next report measures from this moment.
        getFragment(binding.viewPager.currentItem).apply {
            setLastVisiblePosition(0)
            startElapsedTimer()
        }
    }

    private fun updateFilterIcon(toggle: Boolean) {
        // Skips the change when the fragment has no context.
        context?.let {
            if (toggle) {
                binding.filterButton.setImageResource(R.drawable.ic_filter_selected)
            } else {
                binding.filterButton.setImageResource(R.drawable.ic_filter)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here, after onCreateView, because it needs binding, viewLifecycleOwner and the
        // host activity.
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.doubt.R.layout.doubts_fragment, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.sendScreenEvent(ScreenViewEvent("Doubt"),context)
        // The check guards against a call before init has built the pages; the first argument
        // tells the dialog whether the entity is global.
        if (::galdeDexFragment.isInitialized) {
            galdeDexFragment.showAppreciationDialog(entityType == "global", source)
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Reports the page on screen before unregistering; the next onStart registers again for
        // filter and Pair events.
        sendPageAnalytics(currentPage)
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleSuccess(data: RequestResult.Success<*>) {
        data.data?.let {
            // A null payload leaves visibility unchanged; a payload that is not an ArrayList, or
            // an empty list, hides the button even on page 0.
            binding.filterButton.visibility = when {
                it is ArrayList<*> && it.size > 0 -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
    }
    private fun handleError(data: RequestResult.Error<*>) {}
    private fun handleLoading() {}

    private fun openAddDoubtScreen() {
        // Opens the add-doubt screen only when the fragment still has a context, and passes along
        // the current flags, pendingName and goalBundle.
        context?.takeIf { it != null }?.also {
            AddDoubtActivity.start(
                requireContext(), AddDoubtActivity.AddDoubtStartExtras(
                    entityId = entityId,
                    exerciseId = "",
                    isSelect = isSelect,
                    pendingName = pendingName,
                    isExamScreen = isExamScreen,
                    goalBundle = goalBundle
                )
            )
        }
        // These analytics are sent even when the context was null and no screen opened.
        if(isSelect){
            Analytics.sendEvent(SelectScreenClickEvent(buildAddDoubtExtras(entityId,
                pendingName,
                "SelectCourseInternal",
                "AskYourDoubt")),context)

        }
    }

    /**
     * For example, courseId "c1" with section "SelectCourseInternal" gives the subsection
     * "SelectCourseInternal~c1~AskADoubt~InputArea" and the label "SelectCourseInternal~c1".
     */
    private fun buildAddDoubtExtras(courseId:String, courseName:String, section:String, action:String) = BannerTextState()
        .apply {
            eventName = "SelectCourseInternal"
            eventLabel = "SelectCourseInternal~$courseId"
            this.action = action
            this.section = section
            subsection = "$section~$courseId~AskADoubt~InputArea"
        }

    private fun onProductEntity() {}

    companion object {

        private val TAG: String = DoubtsFragment::class.java.getName()
        private const val ARG_DOUBTS_BUNDLE = "doubts_bundle"

        /**
         * The Type1 and Type2 variants set doubtPage, which becomes initialPage and opens the
         * second or third tab.
         */
        fun createDoubtsBundle(entityId: String, entityType: String) =
            DoubtsBundle(entityId, entityType)

        fun createDoubtsBundleType2(entityId: String, entityType: String) =
            DoubtsBundle(entityId, entityType, 2)

        fun createDoubtsBundleType1(entityId: String, entityType: String) =
            DoubtsBundle(entityId, entityType, 1)

        fun newInstance(doubtsBundle:DoubtsBundle,isGlobal:Boolean,information: DoubtsOnAnalysisResultInformation?):DoubtsFragment{
            return createFragment(doubtsBundle,isGlobal,information)
        }

        /**
         * Only the DoubtsBundle goes into arguments; the flags, analysis info and goal bundle are
         * set directly on the instance.
         */
        fun createFragment(
            doubtsBundle: DoubtsBundle,
            isGlobal: Boolean = false,
            information:DoubtsOnAnalysisResultInformation?,
            isSelect: Boolean = false,
            isExamScreen: Boolean = false,
            isGoal: Boolean = false,
            bundle:DoubtGoalBundle?=null,
            isCourseView:Boolean = false
        ): DoubtsFragment {
            val doubtsBundle1 = Bundle()
            doubtsBundle1.putParcelable(ARG_DOUBTS_BUNDLE, doubtsBundle)
            val doubtsFragment = DoubtsFragment()
            doubtsFragment.arguments = doubtsBundle1
            doubtsFragment.setGlobal(isGlobal)
            doubtsFragment.setSelect(isSelect)
            doubtsFragment.setExamScreen(isExamScreen)
            // A null information argument leaves analysisInfo at its null default.
            information?.let {
                doubtsFragment.analysisInfo = information
            }
            doubtsFragment.setGoal(isGoal)
            doubtsFragment.setCourseView(isCourseView)
            // The goal bundle is stored only for goal screens; otherwise goalBundle stays null.
            if(isGoal){
                doubtsFragment.setGoalBundle(bundle)
            }
            return doubtsFragment
        }

        fun getTag() = TAG
    }

    fun setGoalBundle(bundle: DoubtGoalBundle?){
        goalBundle = bundle
    }
    fun setGlobal(isGlobal: Boolean) {
        this.isGlobal = isGlobal
    }
    fun setExamScreen(isExamScreen: Boolean){
        this.isExamScreen = isExamScreen
    }
    fun setSelect(isSelect: Boolean) {
        this.isSelect = isSelect
    }
    fun setCourseView(isCourseView: Boolean){
        this.isCourseView = isCourseView
    }
    fun setGoal(isGoal:Boolean){
        this.isGoal = isGoal
    }


}
