/*
 * Shows the screen for one exam. It loads the exam's details through ExamScreenViewModel by exam
 * id, then fills a collapsing header (logo, student count, shortcut grid, dismissible alerts) and
 * a tab pager whose tabs follow the server's tab list. Adding and removing the exam go through the
 * same view model, and their results update the remove menu item and the add button, then post an
 * EventSuccess on EventBus. The details Success result drives most of the screen, while errors
 * switch to a no-network or server-error state whose retry buttons request the details again. The
 * fragment also chooses between the Play in-app review and a rate-us dialog, and sends analytics
 * for screen views, tabs, shortcut taps and enrolment changes.
 */
package app.examscreen

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.dornerio.tbapp.R as AppR
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.android.ui.activities.examscreen.discussion.ExamDoubtActivity
import com.dornerio.tbapp.android.ui.activities.examscreen.preparation.ExamPreparationActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examScreen.Data
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.GridHeaderModel
import com.dornerio.tbapp.models.misc.TargetInfo
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import retrofit2.HttpException

import adapters.SearchTabsAdapter
import rateus.RateUsManager
import bindings.ExamNewFragmentBinding as AppBarBinding
import blog.BlogScreenListener
import de.greenrobot.event.EventBus
import app.dashboard3.DashboardViewModel
import app.dashboard3.DashboardViewModelHolder
import eventmodels.RatingRequest
import app.analytics.events.Setting
import events.PlaystoreReviewEvent
import events.ExamScreenEvent
import events.ScreenViewEvent
import events.SettingsEvent
import examinfo.ExamInfoRequest
import app.ui.ext.loadImage
import app.ui.ext.toRefreshable
import download3.DateFormatter
import learn.LearnTabFragment
import app.ui.util.ToastUtils
import app.valtara.ActivityNavigator
import app.valtara.AppContextProvider
import app.valtara.LegacyModule
import numbers.CountFormatter
import app.prefs.AppPrefs
import prefs.ReviewSession
import app.quizzes.QuizzesFragment
import select.SelectFragment
import zaltetia.ZalteTiaPitchFragment
import app.coaching.host.SuperPurchasedDashboardFragment as WeldaFenFragment
import tests.TestsFragment
import app.ui.util.DimensionUtils
import app.ui.util.FragmentNameEnum as FragmentType
import app.ui.util.ViewUtils
import searchbinding.FragmentSuperLandingBinding

/**
 * Two kinds of host are handled: a BlogScreenListener activity, where the fragment hides its own
 * toolbar and sets the activity's title, or another BaseActivity, where the fragment's toolbar
 * becomes the support action bar.
 */
class SpecificExamFragment : BaseFragment() {
    /**
     * Non-null view binding. It throws if read before onCreateView has inflated the layout or once
     * viewBinding is null, so every helper that touches views must run while the view exists.
     */
    val binding get() = viewBinding!!
    private var viewBinding: AppBarBinding? = null
    lateinit var examId: String
    lateinit var pagerAdapter: SearchTabsAdapter
    lateinit var gridAdapter: GridHeaderAdapter
    lateinit var examViewModel: ExamScreenViewModel
    /**
     * Exam details from the latest successful details response. It is null until then, so menu,
     * enrol and grid actions that read it either do nothing or fall back to defaults before the
     * first load.
     */
    private var details: Data.Details? = null

    /**
     * Mirrors details.isEnrolled through updateEnrollmentUi. onCreateOptionsMenu reads it, so the
     * remove item is correct even when the menu is created after the details arrive.
     */
    private var enrolled = false
    private var superGroupId: String? = null
    /**
     * Filled by the targetGoal observer and read by buildFragments when it decides what the Super
     * tab opens.
     */
    private var goalId: String? = null

    private var examLoader: DashboardViewModel? = null
    private var tabName: String? = null

    /**
     * Kept between requestReview and launchReviewFlow, because the launch runs later, inside the
     * request task's completion listener.
     */
    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null
    private var reviewEnabled = false
    /**
     * Saved so updateEnrollmentUi can toggle the remove item later. It is null until the options
     * menu is created, and in that case the toggle is skipped.
     */
    private var menu: Menu? = null



    companion object {

        /**
         * The passed bundle becomes the fragment's arguments. buildFragments later writes exam
         * name, group, goal and other keys into this same bundle before handing it to each tab
         * fragment.
         */
        fun newInstance(args: Bundle): SpecificExamFragment {
            return SpecificExamFragment().apply { arguments = args }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(UiR.menu.new_exam_menu, menu)
        this.menu = menu
        val removeMenuItem = menu.findItem(UiR.id.action_remove_exam)
        // Remove is offered only for an enrolled exam outside a BlogScreenListener host. Because
        // enrolled is false before the details load, the item starts hidden.
        removeMenuItem.isVisible = enrolled && requireActivity() !is BlogScreenListener
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = DataBindingUtil.inflate(inflater, AppR.layout.exam_new_fragment, container, false)
        // Only a host that is not a BlogScreenListener is cast to BaseActivity and given this
        // fragment's toolbar, so such a host must be a BaseActivity.
        if (activity !is BlogScreenListener) {
            (activity as BaseActivity).setSupportActionBar(binding.toolbarActionbar.toolbar)
        }
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            UiR.id.action_remove_exam -> {
                unenrollExam()
            }
            UiR.id.action_search -> {
                val subTitle = details?.id
                // Search needs the loaded exam id. Before the details arrive, a tap hides the
                // search item instead of navigating.
                subTitle?.let {
                    if (context != null) {
                        LegacyModule.sendLegacyPair(
                            Triple(
                                requireContext(),
                                subTitle,
                                LegacyModule.NavigationDestination.START_SEARCH_ACTIVITY
                            )
                        )
                    }
                } ?: run {
                    item.isVisible = false
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs for every new view, including one restored from saved state.
        init()
    }

    /**
     * Order matters. examId must be read before the view model requests and observers use it. The
     * observers are bound to viewLifecycleOwner, so they are dropped with each view and added
     * again here. The fragment needs non-null arguments, since observeViewModel reads examId
     * without the initialized check.
     */
    fun init() {
        readArguments()
        initViewModel()
        loadExamSummary()
        observeViewModel()

        setupListeners()
        setupToolbar()

        initNetworkContainer()

        setupEnrollButton()
        loadFeatureFlags()
        checkReviewEligibility()
    }


    private fun readArguments() {
        arguments?.let {
            examId = it.getString("exam_id").toString()
            tabName = it.getString("tab_name").toString()
        }
    }

    private fun initViewModel() {
        // The view model is scoped to this fragment, so it outlives a recreated view and its live
        // data is observed again by the next init.
        val factory = ResourcesViewModelFactory(resources)

        examViewModel = ViewModelProvider(
            this,
            factory
        )[ExamScreenViewModel::class.java]

        // The dashboard view model comes from the activity-level holder. It stays null when the
        // fragment has no activity.
        examLoader = if (activity != null) {
            DashboardViewModelHolder.getDashboardViewModel(
                activity!!,
                AppContextProvider.getTBLegacyInstance()
            )
        } else {
            null
        }
    }

    private fun loadExamSummary() {
        if (::examId.isInitialized) {
            // Starts the goal lookup, whose result reaches goalId through targetGoal.
            examViewModel.getGoalForTarget(examId)
        }
    }


    private fun observeViewModel() {
        examViewModel.apply {
            // The details request is issued before the observer is attached. The observer then
            // receives the latest result and every later one, including retries.
            getExamScreenDetailsResponse(examId)
            examScreenDetails.observe(
                viewLifecycleOwner
            ) { requestResult ->
                handleDetailsResult(requestResult)
            }

            postTargetResult.observe(
                viewLifecycleOwner
            ) { requestResult ->
                handleEnrollResult(requestResult)
            }

            // Results of removing the exam go through dispatchResult, while results of adding it
            // go through handleEnrollResult.
            deleteTargetResult.observe(
                viewLifecycleOwner
            ) { requestResult ->
                dispatchResult(requestResult)
            }

            // goalId is only stored here. It shapes the tabs only if it arrives before setupTabs
            // calls buildFragments, which reads it to choose between the dashboard and the pitch
            // page for the Super tab.
            targetGoal
                .toRefreshable()
                .observe(
                    viewLifecycleOwner
                ) { goal ->
                    goalId = goal
                }
        }
    }

    private fun setupListeners() {
        // The close icon hides the alert banner with an animation, then works through the
        // notification list.
        binding.header.firstIcon.setOnClickListener {
            val includedLayout = binding.header
            includedLayout.clAlertInfo.apply {
                visibility = View.GONE
                startAnimation(ViewUtils.getHideAnimation(this))
            }

            details?.let {
                // Only the head notification is on display. Its id is recorded, it is removed from
                // the list, and showNextAlert then shows the next unseen one or leaves the banner
                // hidden.
                if (it.notifications.size >= 1) {
                    // Remember the dismissed alert so it is not shown again
                    AppPrefs
                        .addExamEventNotification(
                            it.id,
                            it.notifications[0].id ?: ""
                        )

                    it.notifications.removeAt(0)
                    showNextAlert()
                }
            }
        }

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val isVisible = Math.abs(verticalOffset) - binding.appBar.totalScrollRange == 0
            updateTitleVisibility(isVisible)
        })
    }

    private fun setupToolbar() {
        // Inside a BlogScreenListener host, the fragment's own toolbar is hidden and the host
        // activity's toolbar shows the app title instead.
        binding.toolbarActionbar.root.visibility =
            if (requireActivity() is BlogScreenListener)
                View.GONE
            else View.VISIBLE

        if (requireActivity() is BlogScreenListener) {
            val activity = activity as BaseActivity
            activity.setToolBarTitle(getString(R.string.testbook), "")
        }
        binding.toolbarActionbar.backButton.setOnClickListener {
            activity
                ?.onBackPressed()
        }
    }

    private fun updateTitleVisibility(isVisible: Boolean) {
        binding
            .toolbarActionbar
            .apply {
                examTitleTv.isVisible = isVisible
                examSubtitleTv.isVisible = isVisible
                examIv.isVisible = isVisible
            }
    }

    private fun setupEnrollButton() {
        binding.btnAddExam.setOnClickListener { enrollExam() }
    }

    private fun loadFeatureFlags() {
        // Read on every init, so a change in remote config takes effect the next time the view is
        // created.
        reviewEnabled = RemoteConfigHelper.getInstance().shouldShowInAppReview()
    }

    /**
     * Checks run in order and stop at the first failure: a valid pass, the remote flag, stored
     * eligibility, then the review session. An invalid session is reset and nothing is shown on
     * this visit; a consumed session also shows nothing. When every check passes, the Play review
     * flow is tried if it is due, otherwise the rate-us dialog opens.
     */
    private fun checkReviewEligibility() {
        if (!AppPrefs.hasValidTbPass()) return
        if (!reviewEnabled) return
        if (!AppPrefs.canShowInAppReview()) return
        if (!ReviewSession.isValid()) {
            ReviewSession.reset()
            return
        }
        if (ReviewSession.isConsumed()) return

        if (AppPrefs.isPlaystoreReviewDue()) {
            requestReview()
        } else {
            showRateUsDialog()
        }
    }

    private fun initNetworkContainer() {
        // Both empty-state containers hold a button with the same retry id, so each button is
        // looked up inside its own container. Both buttons request the exam details again.
        val view = view
        view
            ?.findViewById<View>(
                UiR.id.empty_state_no_network_container
            )
            ?.findViewById<TextView>(
                AppR.id.retry
            )
            ?.setOnClickListener {
                retry()
            }

        view
            ?.findViewById<View>(
                UiR.id.empty_state_error_container
            )
            ?.findViewById<TextView>(
                AppR.id.retry
            )
            ?.setOnClickListener {
                retry()
            }
    }

    private fun setupTabs() {
        // Must run after details is set, because the fragment list and the tab titles both come
        // from details.tabs.
        val fragments = buildFragments()

        pagerAdapter = SearchTabsAdapter(
            childFragmentManager,
            lifecycle,
            fragments
        )

        binding.content.apply {
            viewPager.adapter = pagerAdapter
            viewPager.isUserInputEnabled = true
            // The configure callback rebuilds the fragment list for each position to learn that
            // tab's fragment type. Select gets the skill or select custom view depending on
            // isSkillCourse, the Super tab (pitch or dashboard) gets the super view, and every
            // other tab uses the title at the same position from getTabTitles.
            TabLayoutMediator(
                binding.tabs,
                viewPager
            ) { tab: TabLayout.Tab, position: Int ->
                when {
                    buildFragments()[position] is SelectFragment -> {
                        if (details?.isSkillCourse == true) {
                            tab.customView =
                                layoutInflater.inflate(AppR.layout.exam_screen_skill_custom_tab, null)
                        } else {
                            tab.customView =
                                layoutInflater.inflate(AppR.layout.exam_screen_select_custom_tab, null)
                        }

                    }
                    buildFragments()[position] is ZalteTiaPitchFragment ||
                        buildFragments()[position] is WeldaFenFragment -> {
                        tab.customView =
                            layoutInflater.inflate(AppR.layout.exam_screen_super_custom_tab, null)
                    }
                    else -> tab.text = getTabTitles()[position]
                }
            }.attach()

            // Posted so that the tab strip is measured only after the mediator has attached its
            // tabs.
            binding.tabs.post { adjustTabWidth() }
        }

        setupTabListener()
    }

    // Switch the tabs to fixed mode when all of them fit within the screen width
    private fun adjustTabWidth() {
        // measure(0, 0) passes unspecified specs, which gives the strip's natural width. For
        // example, a 1080 px screen with tabs measuring 900 px switches to fixed mode stretched to
        // the parent's width, while tabs measuring 1400 px keep their mode. Without a context the
        // width is 0, so the mode never changes.
        val screenWidth = if (context == null) 0 else DimensionUtils.getScreenWidth(requireContext())
        binding.tabs.measure(0, 0)

        if (screenWidth > binding.tabs.measuredWidth) {
            binding.tabs.tabMode = TabLayout.MODE_FIXED
            binding.tabs.layoutParams = AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The deep-link tab is selected and tracked once per tab setup, after the mode has been
        // settled.
        selectDeeplinkTab()
    }
    private fun setupTabListener() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The bound check skips tracking for positions that have no title.
                if (tab.position < getTabTitles().size) {
                    trackTab(getTabTitles()[tab.position])
                }
            }

            // empty implementations
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun buildFragments(): ArrayList<Fragment> {
        val fragments: ArrayList<Fragment> = ArrayList()
        // requireArguments throws if the fragment has no arguments. The same bundle is modified
        // and shared by every child fragment made here, and each call also refreshes superGroupId
        // from the first super group.
        val bundle = requireArguments()
        val title = details?.title
        superGroupId = details?.superGroupInfo?.firstOrNull()?.id
        bundle.putString("exam_name", title ?: "")
        bundle.putParcelable("exam_group", details?.group)
        bundle.putString("supergroup_id", superGroupId)
        bundle.putBoolean("is_skill_course", details?.isSkillCourse ?: false)

        bundle.putString("goal_id", goalId)
        bundle.putString("goal_title", goalId?.let { DateFormatter.formatTitle(it) })
        bundle.putString("from", "ZalteTia Pitch")

        // Fragments follow the order of details.tabs, and unknown names add nothing. The Super tab
        // opens the dashboard from the application's ActivityNavigator when
        // DateFormatter.isValidDate accepts goalId, and the static pitch page otherwise. If the
        // application is not an ActivityNavigator, or it returns no fragment, that tab adds
        // nothing.
        for (tab in details?.tabs.orEmpty()) {
            when (tab) {
                "Select" ->
                    fragments.add(SelectFragment.newInstance(bundle))
                "Tests" ->
                    fragments.add(TestsFragment.newInstance(bundle))
                "Super" ->
                    if (goalId?.takeIf { DateFormatter.isValidDate(it) } != null) {
                        val navigator = (context?.applicationContext as? ActivityNavigator)
                        navigator
                            ?.createFragment(FragmentType.SuperPurchasedDashboardFragment, bundle)?.let { fragments.add(it) }
                    } else {
                        // open static zaltetia pitch
                        fragments.add(ZalteTiaPitchFragment.newInstance(bundle))
                    }
                "Quizzes" ->
                    fragments.add(QuizzesFragment.newInstanceWithParentType(bundle, "EXAM_SCREEN_QUIZ"))
                "Learn" -> fragments.add(LearnTabFragment.newInstance(bundle))
            }
        }

        return fragments
    }

    private fun selectDeeplinkTab() {
        // With no tab name, the first tab opens. A name missing from the titles gives -1, and
        // tracking then falls back to position 0. Titles are localized strings, so the deep-link
        // name is matched against localized text.
        val index = if (tabName != null) getTabTitles().indexOf(tabName) else 0
        binding.content.viewPager.currentItem = index
        val tabPosition = if (index != -1) index else 0
        if (getTabTitles().size > tabPosition) {
            trackTab(getTabTitles()[tabPosition])
        }
    }

    private fun getTabTitles(): ArrayList<String> {
        // Titles are built in the same order and from the same names as buildFragments, so
        // position n in each list describes the same tab. The English labels are used only when
        // the context has become null during the loop.
        val output = ArrayList<String>()
        if (isAdded && context != null) {
            try {
                for (tab in details?.tabs.orEmpty()) {
                    when (tab) {
                        "Select" -> {
                            output.add(context?.getString(R.string.home_select_tab) ?: "Select")
                        }

                        "Tests" -> {
                            output.add(context?.getString(R.string.tests) ?: "Tests")
                        }

                        "Super" -> {
                            output.add(context?.getString(R.string.zaltetia) ?: "Super")
                        }

                        "Quizzes" -> {
                            output.add(context?.getString(R.string.quizzes_first_cap) ?: "Quizzes")
                        }

                        "Learn" -> {
                            output.add(context?.getString(R.string.practice_tab_title) ?: "Practice")
                        }
                    }
                }
            } catch (exception: IllegalStateException) {
                // If a string lookup throws IllegalStateException, four empty titles are appended
                // to whatever titles were already added.
                output.addAll(
                    listOf(
                        "",
                        "",
                        "",
                        ""
                    )
                )
            }
        }
        // Runs on every call: the tab strip is hidden when there is at most one tab, while the
        // pager still shows that tab's page.
        binding.tabs.visibility =
            if ((details?.tabs?.size ?: 0) <= 1) View.GONE else View.VISIBLE
        return output
    }

    private fun setupGrid(items: List<Any>) {
        with(binding.header.recyclerView) {
            // Two columns, so up to four shortcut tiles fit in two rows.
            layoutManager =
                GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)

            gridAdapter = GridHeaderAdapter()
            adapter = gridAdapter
            gridAdapter.submitList(items)
        }
    }

    private fun buildGridItems(): List<Any> {
        // Tiles are added in a fixed order (info and updates, preparation strategy, previous year
        // papers, discussion), each only when its details flag is true. Only the info tile shows a
        // count, taken from infoAndUpadatesNewCount; the others pass 0.
        val content: MutableList<Any> = ArrayList()
        val detail = details

        if (detail != null) {

            createHeaderModelIfNeeded(
                detail.showInfoAndUpdates,
                R.drawable.ic_msg_with_exlaimation, R.string.info_and_updates, detail.infoAndUpadatesNewCount,
                R.color.green_a200
            ) { _: View? ->
                if (context != null) {
                    // The info screen opens only while the fragment still has a context. The tap
                    // is tracked either way.
                    LegacyModule.sendLegacyPair(
                        Triple(
                            requireContext(),
                            ExamInfoRequest(detail.id),
                            LegacyModule.NavigationDestination.START_EXAM_INFO_ACTIVITY
                        )
                    )
                }
                trackOpened("Info & updates")
            }?.let {
                content.add(
                    it
                )
            }

            createHeaderModelIfNeeded(
                detail.showPrepStrategies,
                R.drawable.ic_puzzles_prep_strategies, R.string.prep_strategy, 0, R.color.red_a100
            ) { _: View? ->
                    ExamPreparationActivity.start(
                        requireContext(),
                        details?.id ?: "",
                        details?.title ?: ""
                    )
                trackOpened("Prep & Strategy")
            }?.let {
                content.add(
                    it
                )
            }

            createHeaderModelIfNeeded(
                detail.showPyp,
                R.drawable.ic_doc_back_arrow_pyp, R.string.prev_year_papers, 0, R.color.indigo_a100
            ) { _: View? ->
                IndividualYearWisePaperActivity.start(requireContext(), examId, details?.title, true)
                trackOpened("Prev Year Papers")
            }?.let {
                content.add(
                    it
                )
            }

            createHeaderModelIfNeeded(
                detail.showDoubts,
                R.drawable.ic_chat_bubble_yellow, R.string.discussion, 0, R.color.amber_200
            ) { _: View? ->
                ExamDoubtActivity.start(
                    requireActivity(),
                    examId,
                    details?.title ?: "NA"
                )
                trackOpened("Discussion")
            }?.let {
                content.add(
                    it
                )
            }
        }
        return content
    }

    private fun createHeaderModelIfNeeded(
        shouldShow: Boolean,
        iconRes: Int,
        titleRes: Int,
        count: Int,
        colorRes: Int,
        listener: View.OnClickListener
    ): GridHeaderModel? {
        // A false flag yields null, which the caller's let drops, so the tile is simply left out.
        if (!shouldShow) return null
        return GridHeaderModel(
            iconRes,
            getString(titleRes),
            count,
            colorRes,
            listener
        )
    }

    private fun bindHeader() {
        // With null details, the labels fall back to zero students and an empty title, and the
        // grid is not built.
        val included = binding.header

        val placeholderRes = R.drawable.exam_screen_home_header_background

        details
            ?.logo
            ?.let {
                included
                    .ivTitle
                    .loadImage(it)
            }

        details
            ?.logo
            ?.let {
                binding.toolbarActionbar
                    .examIv
                    .loadImage(it)
            }

        // An empty background URL is skipped and the layout's own background stays. A failed image
        // load shows the header placeholder.
        details
            ?.bgImage
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                binding.bgIv.loadImage(
                    it,
                    errorResId = placeholderRes
                )
            }

        // Built once and used for both the header label and the collapsed toolbar subtitle. It
        // joins the formatted count, the students word and the enrolled phrase with spaces.
        val students =
            "${CountFormatter.format(details?.studentCount ?: 0L)} ${getString(R.string.students)} ${
                getString(
                    R.string.number_enrolled_in_course
                )
            }"

        included.firstLabel.text = students
        included.secondLabel.text = details?.title ?: ""

        binding.toolbarActionbar.examTitleTv.text = details?.title
        binding.toolbarActionbar.examSubtitleTv.text = students

        updateEnrollmentUi(details?.isEnrolled ?: false)
        details?.let {
            setupGrid(buildGridItems())

            // The first three student images are shown, and none when the list is null or empty.
            it.studentImages?.takeIf { images -> images.isNotEmpty() }?.let { images ->
                included.studentsView
                    .setImages(images.take(3))
            }
        }
    }

    /**
     * Every enrolment change goes through here, so that enrolled, details.isEnrolled, the remove
     * menu item and the add button stay in step.
     */
    private fun updateEnrollmentUi(isEnrolled: Boolean) {
        enrolled = isEnrolled
        details?.isEnrolled = isEnrolled

        menu
            ?.findItem(UiR.id.action_remove_exam)
            ?.isVisible = isEnrolled && activity !is BlogScreenListener

        binding
            .btnAddExam
            .visibility = if (isEnrolled) View.GONE else View.VISIBLE
    }

    private fun showNextAlert() {
        // The banner is hidden first, so it stays hidden when no unseen notification remains.
        binding.header.clAlertInfo.visibility = View.GONE
        val detail = details ?: return

        val alertNotifications = detail.notifications
        if (alertNotifications != null && alertNotifications.isNotEmpty()) {
            // The recursion skips notifications dismissed on earlier visits and removes each one
            // from the list. With [a, b], where a was dismissed before, a is removed and b is
            // shown. Because the list is consumed in place, a later call starts from the current
            // head.
            if (AppPrefs
                    .isExamNotified(
                        detail.id,
                        alertNotifications[0].id ?: ""
                    )
            ) {
                alertNotifications.removeAt(0)
                showNextAlert()
            } else {
                val str = alertNotifications[0].text ?: ""
                showAlert(str)
            }
        }
    }

    private fun showAlert(content: String) {
        val includedLayout = binding.header
        loadAlertHtml(content)
        includedLayout.clAlertInfo.visibility = View.VISIBLE
    }

    private fun setContentVisible(visible: Boolean) {
        // The loader is visible exactly when the content is hidden.
        binding.appBar.visibility = View.VISIBLE.takeIf { visible } ?: View.GONE
        binding.tabs.visibility = View.VISIBLE.takeIf { visible } ?: View.GONE
        binding.content.viewPager.visibility = View.VISIBLE.takeIf { visible } ?: View.GONE

        binding.examFragmentLoader.visibility = View.GONE.takeIf { visible } ?: View.VISIBLE
    }

    /**
     * Used when the details list no tabs. The header stays, while the tabs and the pager give way
     * to the coming-soon block.
     */
    private fun updateUiForComingSoon() {
        val b = binding
        b.tabs.visibility = View.GONE
        b.content.viewPager.visibility = View.GONE
        b.comingSoonCl.visibility = View.VISIBLE
        b.includedLayoutA.tvTitle.text = getString(R.string.coming_soon)
    }

    /**
     * Payload for the Play review analytics event, built from stored user data when the review
     * flow completes.
     */
    private fun buildRatingRequest() = RatingRequest().apply {
        setUserId(AppPrefs.userId)
        setTargets(getTargetsString())
        setFiveStarTestName(AppPrefs.fiveStarRatedTestName)
    }

    /**
     * Flattens every non-empty title value of every stored target, in order, into one
     * comma-separated string. It returns an empty string when no target info is stored.
     */
    private fun getTargetsString(): String {
        val list: MutableList<String> = ArrayList()
        val targetInfos: List<TargetInfo>? = AppPrefs.targetInfo
        if (targetInfos != null) {
            for (targetInfo in targetInfos) {
                if (targetInfo.title != null) {
                    for (title in targetInfo.title) {
                        if (title.value.isNotEmpty()) {
                            list.add(title.value)
                        }
                    }
                }
            }
            return ToastUtils.getCommaSeperated(list.toTypedArray())
        }
        return ""
    }

    private fun enrollExam() {
        // Does nothing before the details load. The result arrives through postTargetResult and
        // handleEnrollResult.
        val detail = details

        if (detail != null) {
            examViewModel
                .postTargetAddResponse(
                    detail.id
                )
        }
    }

    private fun unenrollExam() {
        // Does nothing before the details load. The result arrives through deleteTargetResult and
        // dispatchResult.
        val detail = details

        if (detail != null) {
            examViewModel
                .deleteTargetResponse(
                    detail.id
                )
        }
    }

    private fun loadAlertHtml(html: String) {
        // The alert HTML is rendered in this view with a transparent background, so the header
        // shows behind the text.
        with(binding.header.tvAlertTitle) {
            settings.javaScriptEnabled = true
            setBackgroundColor(Color.TRANSPARENT)
        }

        FragmentSuperLandingBinding
            .loadHtml(
                binding.header.tvAlertTitle,
                html
            )
    }


    private fun showServerErrorToast(throwable: Throwable) {
        ToastUtils
            .showInfoToast(
                requireContext(),
                NetworkUtils
                    .getErrorMessage(
                        requireContext(),
                        throwable
                    )
            )
    }

    private fun showNoNetworkToast() {
        ToastUtils
            .showInfoToast(
                requireContext(),
                getString(
                    R.string.network_not_found
                )
            )
    }

    /**
     * Requests the details again. The result flows through the existing examScreenDetails observer
     * into handleDetailsResult.
     */
    private fun retry() {
        examViewModel
            .getExamScreenDetailsResponse(
                examId
            )
    }

    private fun handleDetailsResult(
        result: RequestResult<ExamScreenDetails>
    ) {
        // Every non-loading result first resets the loading, empty and error views and shows the
        // content. The error branch then hides the content again.
        val isLoading = result is RequestResult.Loading

        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }

        when {
            isLoading -> showLoading()

            result is RequestResult.Error -> {
                handleDetailsError(
                    result
                )
            }

            result is RequestResult.Success -> {
                handleDetailsSuccess(
                    result
                )
            }
        }
    }

    private fun handleDetailsSuccess(
        result: RequestResult.Success<ExamScreenDetails>
    ) {
        // The latest success replaces details. If any link in the data chain is null, details
        // becomes null and the screen shows coming soon.
        details = result.data?.data?.details

        // Tracking runs after details is set, so the events carry the exam title.
        trackScreenView()
        trackScreenOpened()

        bindHeader()

        showNextAlert()

        hideLoading()

        if (details?.tabs?.isNotEmpty() == true) {
            setupTabs()
        } else {
            updateUiForComingSoon()
        }

        // With auto-enrol on, an exam the user has not joined is added without any tap, and
        // handleEnrollSuccess then skips its success toast.
        if (AppContextProvider.isAutoEnrollEnabled()) {
            if (details != null && !details!!.isEnrolled) {
                enrollExam()
            }
        }
    }

    private fun handleEnrollResult(
        result: RequestResult<*>
    ) {
        when (result) {
            is RequestResult.Loading -> {
                onLoadingState(result)
            }

            is RequestResult.Error -> {
                onEnrollError(result)
            }

            is RequestResult.Success -> {
                handleEnrollSuccess(result)
            }
        }
    }

    private fun handleEnrollSuccess(
        result: RequestResult.Success<*>
    ) {
        updateEnrollmentUi(true)

        if (!AppContextProvider.isAutoEnrollEnabled()) {
            ToastUtils.showSuccessToast(
                context,
                details?.title + " " + getString(
                    R.string.has_been_added_to_your_exam
                )
            )
        }

        binding.btnAddExam.visibility = View.GONE

        // Listeners on EventBus learn that the user's exams changed. Removal posts the same event
        // type.
        EventBus.getDefault()
            .post(
                EventSuccess(
                    EventSuccess.TYPE.EXAM_SCREEN_PAGE
                )
            )

        trackEnrollment(true)
    }

    private fun handleRemoveSuccess(
        result: RequestResult.Success<*>
    ) {
        updateEnrollmentUi(false)

        ToastUtils
            .showSuccessToast(
                context,
                getString(
                    R.string.exam_removed
                )
            )

        EventBus.getDefault()
            .post(
                EventSuccess(
                    EventSuccess.TYPE.EXAM_SCREEN_PAGE
                )
            )

        trackEnrollment(false)
    }

    /**
     * Connectivity decides which empty state appears: when connected, the failure is treated as a
     * server error; otherwise it is treated as a missing network.
     */
    private fun handleDetailsError(
        errorResult: RequestResult.Error<ExamScreenDetails>
    ) {
        val e = errorResult.error

        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(
                e
            )
        } else {
            onNetworkError(
                e
            )
        }
    }

    /**
     * Shows the progress container, hides both empty states and swaps the content for the loader.
     */
    private fun showLoading() {
        val v = view

        v
            ?.findViewById<View>(
                UiR.id.progress_bar_container
            )
            ?.visibility = View.VISIBLE

        v
            ?.findViewById<View>(
                UiR.id.empty_state_no_network_container
            )
            ?.visibility = View.GONE

        v
            ?.findViewById<View>(
                UiR.id.empty_state_error_container
            )
            ?.visibility = View.GONE

        setContentVisible(
            false
        )
    }

    private fun hideLoading() {
        val v = view

        v
            ?.findViewById<View>(
                UiR.id.progress_bar_container
            )
            ?.visibility = View.GONE

        v
            ?.findViewById<View>(
                UiR.id.empty_state_no_network_container
            )
            ?.visibility = View.GONE

        v
            ?.findViewById<View>(
                UiR.id.empty_state_error_container
            )
            ?.visibility = View.GONE

        setContentVisible(
            true
        )

        binding
            .examFragmentLoader
            .visibility = View.GONE
    }

    /**
     * Shows the no-network state with an animation, hides the other states and the content, then
     * shows a toast.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()

        val v = view

        v?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE

        v?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE

        v?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        setContentVisible(false)

        ViewUtils.showWithAnimation(v?.findViewById(UiR.id.empty_state_no_network_container))

        showNoNetworkToast()
    }

    /**
     * Besides the error state and the toast, this posts an analytics error event that records
     * where the failure was reported.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()

        val v = view

        v?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE

        v?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE

        v?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        setContentVisible(false)

        ViewUtils.showWithAnimation(v?.findViewById(UiR.id.empty_state_error_container))

        showServerErrorToast(error)
        postServerError(error)
    }

    /**
     * Handles results of removing the exam. Errors take the same path as enrolment errors.
     */
    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoadingResult(
                result
            )

            is RequestResult.Error -> onErrorResult(
                result
            )

            is RequestResult.Success -> handleRemoveSuccess(
                result
            )
        }
    }

    private fun onLoadingResult(result: RequestResult.Loading<*>) {

    }

    /**
     * When connected, the server's error message appears as an error toast; otherwise the
     * no-network toast appears.
     */
    private fun onErrorResult(
        result: RequestResult.Error<*>
    ) {
        val error = result.error

        if (NetworkUtils.isConnected(requireContext())) {
            showErrorMessage(
                error
            )
        } else {
            showNoNetworkToast()
        }
    }

    private fun onLoadingState(result: RequestResult.Loading<*>) {

    }

    private fun onEnrollError(result: RequestResult.Error<*>) {
        onErrorResult(result)
    }

    private fun showErrorMessage(
        throwable: Throwable
    ) {
        val errorMessage =
            NetworkUtils.getErrorMessage(
                throwable
            )

        ToastUtils
            .showErrorToast(
                requireContext(),
                errorMessage
            )
    }

    private fun launchReviewFlow() {
        // Needs the ReviewInfo from requestReview and an attached activity; without either,
        // nothing is shown.
        if (reviewInfo == null || activity == null) return
        try {
            val manager = reviewManager
            if (manager != null) {
                val flow =
                    manager.launchReviewFlow(requireActivity(), reviewInfo!!)
                // When the flow completes, the review is counted, recorded as shown and tracked,
                // and in-app review eligibility is cleared. If the flow fails, the rate-us dialog
                // is shown instead.
                flow.addOnCompleteListener {
                    AppPrefs.incrementInAppReviewCounter()
                    AppPrefs.recordPlaystoreReviewShown()
                    Analytics.trackEvent(
                        PlaystoreReviewEvent(
                            buildRatingRequest()
                        ),
                        activity
                    )
                    AppPrefs.eligibleInAppReview = false
                }
                flow.addOnFailureListener { showRateUsDialog() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun requestReview() {
        if (activity == null) return
        try {
            // Called only from checkReviewEligibility. An unsuccessful request does nothing
            // further, so neither the Play review nor the rate-us dialog appears in that case.
            reviewManager = ReviewManagerFactory.create(requireActivity())
            val requestFlow = reviewManager!!.requestReviewFlow()
            requestFlow.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We can get the ReviewInfo object
                    reviewInfo = task.result
                    launchReviewFlow()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showRateUsDialog() {
        // The dialog counts toward the same in-app review counter as the Play flow, and records
        // that the app's own rating prompt was shown.
        AppPrefs.incrementInAppReviewCounter()
        AppPrefs.recordTbRatingShown()
        RateUsManager.show(
            requireContext(),
            parentFragmentManager,
            true,
            null
        )
    }

    private fun getFileLineNo(): String {
        // Index 3 skips the VM's stack query, getStackTrace and this method itself, so it names the
        // direct caller, here postServerError, because apply is inlined. Calling this through another non-inline
        // function would shift the frame and record the wrong method.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun postServerError(error: Throwable) {
        // The attributes collect the current screen, an error message built with the context, the
        // reporting location and the constant attributes. HTTP failures also carry the status code
        // and API from the Retrofit helper, with -1 and an empty string when those are
        // unavailable.
        val errorEventAttributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg =
                NetworkUtils.getErrorMessage(context, error)
            fileLineNo =
                this@SpecificExamFragment.getFileLineNo()
            setConstantAttributes(
                    requireContext()
            )

            if (error is HttpException) {
                errorCode = RetrofitErrorHelper.getErrorCode(error) ?: -1
                api = RetrofitErrorHelper.getApi(error) ?: ""
            }
        }

        postErrorEvent(errorEventAttributes, error)
    }

    private fun trackEnrollment(isAdded: Boolean) {
        // The same string serves as both the item name and the action, one for adding and one for
        // removing.
        trackScreenEvent(
            if (isAdded) " AddedExam" else "RemoveExam",
            if (isAdded) " AddedExam" else "RemoveExam"
        )
    }

    private fun trackOpened(argItem: String) {
        // For example, trackOpened("Discussion") sends item Discussion with action
        // OpenedDiscussion.
        trackScreenEvent(argItem, "Opened" + argItem)
    }

    private fun trackTab(tabName: String) {
        // A tab titled Tests sends item Tests with action TestsTab. Titles are localized, so these
        // values follow the device language.
        trackScreenEvent(tabName, tabName + "Tab")
    }

    private fun trackScreenOpened() {
        val setting = Setting().apply {
            key = "SpecificExamScreen"
            value = "SpecificExamScreen ~ " + details?.title
        }

        Analytics.trackEvent(SettingsEvent(setting), context)
    }

    private fun trackScreenEvent(itemName: String, action: String) {
        // Every exam screen event shares this item id built from the exam title, along with the
        // same event name.
        val itemId = "Specific Exam Screen ~ ${details?.title}"

        Analytics.trackEvent(
            ExamScreenEvent(
                ExamScreenEventAttributes(itemId, itemName, action, "specific_exam_screen_explored")
            ), context
        )
    }

    private fun trackScreenView() {
        Analytics.trackScreen(
                ScreenViewEvent(
                        "Exam Screen - ${details?.title ?: ""}",
                ),
                context
        )
    }
}
