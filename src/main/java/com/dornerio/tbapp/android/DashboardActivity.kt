package com.dornerio.tbapp.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.basecourse.ui.VideoDownloadViewModel
import app.coursestab.CoursesTabFragment
import app.dashboard3.DashboardViewModel
import app.databinding2.NavDrawerItemBinding
import app.databinding2.ThemeDrawerItemBinding
import app.doubt.answer.DoubtsFragment
import app.examscreen.SpecificExamFragment
import app.garrirex.SuperPurchasedFragment
import app.jalvoza.TellaNiaFragment
import app.permissions.PermissionCallback
import app.prefs.AppPrefs
import app.shared.DashboardSharedViewModel
import app.talbelor.SyriLinFragment
import app.testseries4.TestSeriesExploreFragment
import app.ui.util.ImageUtils
import app.ui.util.ThemeUtils
import app.valtara.LoginModuleLauncher
import app.viewmodel.AppViewModelFactory
import blog.BlogScreenListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.android.blog.BlogActivity
import com.dornerio.tbapp.android.home.dashboard.DashboardFragment
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesFragment
import com.dornerio.tbapp.models.dashboard.SearchFragNumEvent
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerItem
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.payment.BasePaymentActivity
import dashboard.DashboardActivityHelper
import dashboard.settings.SettingsFragment
import de.greenrobot.event.EventBus
import goal.GoalUtils
import app.goals.GoalTitleHelper
import practice3.PracticeFragment
import referral.ReferralsFragment
import select.TestBookSelectFragment

/**
 * The signed-in user's home (activity_new_dashboard): a toolbar that each page titles, the page
 * frame flContent, the bottom tab row with one button per page, and a drawer whose rows come from
 * the hamburger menu (api/v1/hamburger-menu, through DashboardViewModel.getLazyResult()).
 *
 * Each page has a number (the page constants below): navigate(index) opens that page, and the
 * toolbar's search asks the page shown to open its search with SearchFragNumEvent(number). A
 * button whose page no file names (home, skill, live class) stays hidden. Links name pages by
 * their last path segment (".../doubt", ".../courses", ".../referral", ...) and hand their query
 * parameters to the page as arguments; a link that names no page goes through the router
 * (LoginModuleLauncher.buildNavigationIntent).
 *
 * It is the pages' BlogScreenListener (they share its view models through it), the passes page's
 * DashboardActivityHelper and a payment activity (their pass buttons start payments on it).
 */
class DashboardActivity : BasePaymentActivity(), BlogScreenListener, DashboardActivityHelper {

    private var selectedStates = HashMap<String, Boolean>()
    private var blogPosts = ArrayList<BlogPost>()

    private lateinit var drawer: DrawerLayout
    private lateinit var dashboardViewModel: DashboardViewModel

    /** The number of the page shown (one of the page constants). */
    var currentPage = COURSES
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_dashboard)
        drawer = findViewById(R.id.drawer_layout)
        dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        setupToolbar()
        setupTabs()
        setupDrawer(intent.getBooleanExtra(AnalyticsConfig.RESTRICT_HAMBURGER, false))
        // The location sheet's "allow" asks for the location.
        ViewModelProviders.of(this).get(DashboardSharedViewModel::class.java).booleanEvent.observe(this) {
            if (it == true) DashboardPermissions.requestCoarseLocation(this)
        }
        if (savedInstanceState == null) {
            openStartPage(intent.extras ?: Bundle())
        } else {
            currentPage = savedInstanceState.getInt(KEY_PAGE, COURSES)
            showTabSelected()
            showSearch(supportFragmentManager.findFragmentById(R.id.flContent))
            DRAWER_PAGE_TITLES[currentPage]?.let { setToolBarTitle(getString(it), "") }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /** A goal tapped in a goal list becomes the selected goal, and the goals tab shows its page. */
    fun onEventMainThread(event: EventTellaNiaItemClicked) {
        AppPrefs.setSelectedGoalId(event.goal.goalId)
        showPage(GOALS)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_PAGE, currentPage)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<View>(R.id.search_tv).setOnClickListener {
            EventBus.getDefault().post(SearchFragNumEvent(currentPage))
        }
    }

    private fun setupTabs() {
        TAB_BUTTONS.forEach { (page, buttonId) ->
            val button = findViewById<View>(buttonId)
            button.visibility = if (hasPage(page)) View.VISIBLE else View.GONE
            button.setOnClickListener { showPage(page) }
        }
    }

    /** A tab shows when its page is named; the exam page needs the student's selected exam. */
    private fun hasPage(page: Int): Boolean = when (page) {
        HOME, SKILL, LIVE_CLASS -> false
        EXAM -> AppPrefs.getSelectedExamId().isNotEmpty()
        else -> true
    }

    private fun showTabSelected() {
        TAB_BUTTONS.forEach { (page, buttonId) ->
            findViewById<View>(buttonId).isSelected = page == currentPage
            TAB_DIVIDERS[page]?.let {
                findViewById<View>(it).visibility = if (page == currentPage) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * What the caller asked for, first found first: the blog, a drawer page, a bottom tab, a goal,
     * a stored deep link, the goal selection (suggested once, or the start page), else the
     * courses page.
     */
    private fun openStartPage(extras: Bundle) {
        if (extras.getString("OPEN_BLOG_FRAGMENT") != null) BlogActivity.start(this, "")
        val deepLink = AppPrefs.getDeepLinkUrl()
        if (!deepLink.isNullOrEmpty()) AppPrefs.setDeepLinkUrl(null)
        val suggestion = AppPrefs.getDashboardPageSuggestion()
        if (suggestion.isNotEmpty()) AppPrefs.setDashboardPageSuggestion(null)
        when {
            openLink(extras.getString("handle_drawer_page_navigation")) -> {}
            openLink(extras.getString("handle_bottom_navigation")) -> {}
            !extras.getString("goal_id").isNullOrEmpty() -> showPage(GOALS, extras)
            openLink(deepLink) -> {}
            suggestion == GOAL_SELECTION_PAGE || AppPrefs.getDashboardStartPage() == GOAL_SELECTION_PAGE -> showPage(GOALS)
            else -> showPage(COURSES)
        }
    }

    /** Opens the page a link names, with its query parameters as arguments; false when it names none. */
    private fun openLink(link: String?, bundle: Bundle? = null): Boolean {
        if (link.isNullOrEmpty()) return false
        val uri = Uri.parse(link)
        val page = PAGE_NAMES[uri.lastPathSegment] ?: return false
        val args = Bundle(bundle ?: Bundle())
        uri.queryParameterNames.forEach { args.putString(it, uri.getQueryParameter(it)) }
        showPage(page, args)
        return true
    }

    /** Puts the page numbered [page] into flContent and marks its tab. */
    private fun showPage(page: Int, args: Bundle? = null) {
        val fragment = createPage(page, args ?: Bundle()) ?: return
        currentPage = page
        showSearch(fragment)
        // The pages title the toolbar themselves; the drawer's pages are titled here.
        setToolBarTitle(DRAWER_PAGE_TITLES[page]?.let { getString(it) } ?: "", "")
        supportFragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit()
        showTabSelected()
    }

    /** Only the pages that open a search on SearchFragNumEvent offer the toolbar's search. */
    private fun showSearch(page: Fragment?) {
        findViewById<View>(R.id.search_tv).visibility =
            if (page is TestSeriesExploreFragment || page is TestBookSelectFragment || page is TellaNiaFragment) View.VISIBLE else View.GONE
    }

    private fun createPage(page: Int, args: Bundle): Fragment? = when (page) {
        TESTS -> TestSeriesExploreFragment()
        SELECT -> TestBookSelectFragment.newInstance(showToolbar = true)
        STUDY -> PracticeFragment.newInstance()
        GOALS -> createGoalPage(args)
        COURSES -> CoursesTabFragment.newInstance()
        DOUBTS -> DoubtsFragment.newInstance(DoubtsFragment.createDoubtsBundle("", "global"), true, null)
        EXAM -> SpecificExamFragment.newInstance(Bundle(args).apply {
            if (getString("exam_id").isNullOrEmpty()) putString("exam_id", AppPrefs.getSelectedExamId())
            if (getString("tab_name") == null) putString("tab_name", "")
        })
        PASS -> PassesFragment.newInstance(args, true)
        REFERRAL -> ReferralsFragment()
        SETTINGS -> SettingsFragment().apply { arguments = args }
        else -> null
    }

    /**
     * The goal's page (goal_id, goal_title, instance_from; else the selected goal): the purchased
     * goal's dashboard or the goal's landing. With no goal, the goal selection.
     */
    private fun createGoalPage(args: Bundle): Fragment {
        val goalId = args.getString("goal_id").orEmpty().ifEmpty { AppPrefs.getSelectedGoalId() }
        if (goalId.isEmpty()) return TellaNiaFragment()
        val bundle = Bundle(args).apply {
            putString("goal_id", goalId)
            // The purchased goal's page titles the toolbar with the title its subscription carries.
            if (getString("goal_title").isNullOrEmpty()) putString("goal_title", GoalTitleHelper.getGoalTitle(goalId))
        }
        return if (GoalUtils.isGoalPurchased(goalId)) SuperPurchasedFragment.newInstance(bundle) else SyriLinFragment.newInstance(bundle)
    }

    private fun setupDrawer(restricted: Boolean) {
        if (restricted) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            return
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        toolbar.setNavigationIcon(R.drawable.ic_menu_black_svg)
        toolbar.setNavigationOnClickListener { drawer.openDrawer(GravityCompat.START) }
        dashboardViewModel.getLazyResult().observe(this) { result ->
            if (result is RequestResult.Success) showDrawerRows((result.data as HamburgerDataResponse).data?.items.orEmpty())
        }
        dashboardViewModel.loadHamburgerMenu()
    }

    private fun showDrawerRows(items: List<HamburgerItem>) {
        val rows = findViewById<LinearLayout>(R.id.drawer_items)
        rows.removeAllViews()
        items.forEach { item ->
            if (item.type == THEME_ROW) {
                val row = ThemeDrawerItemBinding.inflate(layoutInflater, rows, true)
                bindDrawerRow(item, row.iconView, row.titleText, row.subtitleText)
                row.toggleSwitch.isChecked = ThemeUtils.isDarkTheme()
                row.toggleSwitch.setOnCheckedChangeListener { _, dark ->
                    AppPrefs.setTheme(if (dark) 1 else 0)
                    // The night mode recreates the started activities in their new theme.
                    ThemeUtils.applyNightMode()
                }
            } else {
                val row = NavDrawerItemBinding.inflate(layoutInflater, rows, true)
                bindDrawerRow(item, row.iconImage, row.titleText, row.subtitleText)
                row.container.setOnClickListener { openDrawerItem(item) }
            }
        }
    }

    private fun bindDrawerRow(item: HamburgerItem, icon: ImageView, title: TextView, subtitle: TextView) {
        title.text = item.title
        subtitle.text = item.subTitle
        subtitle.visibility = if (item.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!item.icon.isNullOrEmpty()) ImageUtils.loadImage(this, icon, item.icon)
    }

    /** A row opens the dashboard page its link names, else the screen the router finds for it. */
    private fun openDrawerItem(item: HamburgerItem) {
        drawer.closeDrawer(GravityCompat.START)
        val link = item.deeplink ?: return
        if (!openLink(link)) startActivity(LoginModuleLauncher.buildNavigationIntent(link, this))
    }

    /**
     * The settings page's sign-out: the page clears the session when the item reaches it (after
     * this), and the launcher opens on a cleared task, from where a student signs in again.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == com.dornerio.tbapp.ui.R.id.logout) {
            startActivity(Intent(this, OnboardingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
            return
        }
        val page = supportFragmentManager.findFragmentById(R.id.flContent)
        if (page is CoursesTabFragment && page.handleBackPress()) return
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        DashboardPermissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /** A product paid on the payment screen: the passes page, when shown, is fetched again to show the pass held. */
    override fun onUiChangeShowTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        (supportFragmentManager.findFragmentById(R.id.flContent) as? PassesFragment)?.onPaymentSuccess()
    }

    /** The passes page's days left under its title, or that the pass has expired (no days left, as its notice reads). */
    override fun showDaysLeftToExpire(daysLeft: Int) {
        val title = findViewById<TextView>(R.id.toolbar_title_tv).text.toString()
        val subTitle = if (daysLeft > 0) getString(R.string.pass_days_left).replace("{days}", daysLeft.toString()) else getString(R.string.pass_expired)
        setToolBarTitle(title, subTitle)
    }

    override fun getFragment(): Fragment = supportFragmentManager.findFragmentById(R.id.flContent)!!

    override fun getVideoDownloadViewModel(): VideoDownloadViewModel =
        ViewModelProvider(this, AppViewModelFactory(application)).get(VideoDownloadViewModel::class.java)

    override fun openScreen(url: String, bundle: Bundle) {
        if (!openLink(url, bundle)) startActivity(LoginModuleLauncher.buildNavigationIntent(url, this))
    }

    override fun getSelectedStates(): HashMap<String, Boolean> = selectedStates

    override fun setSelectedStates(selectedStates: HashMap<String, Boolean>) {
        this.selectedStates = selectedStates
    }

    override fun getDialog(): AlertDialog = AlertDialog.Builder(this).create()

    override fun getBlogPosts(): ArrayList<BlogPost> = blogPosts

    override fun setBlogPosts(blogPosts: ArrayList<BlogPost>) {
        this.blogPosts = blogPosts
    }

    override fun bindSearchView(searchBox: EditText) {}

    override fun onTitleChanged(title: String) = setToolBarTitle(title, "")

    override fun onSearchQueryChanged(query: String) {}

    override fun onItemSelected(index: Int) {}

    override fun navigate(index: Int, bundle: Bundle) = showPage(index, bundle)

    override fun onDashboardSectionClicked(target: DashboardFragment.Section) {}

    override fun refresh() {}

    override fun onPositionChanged(newPos: Int) {}

    override fun onPageSelected(page: Int) {}

    /** A test list's "View More" row: the tests page. */
    override fun showMore() = showPage(TESTS)

    // The location permission's answers (DashboardPermissions). No dashboard screen uses the
    // location yet, so granted, denied and never-ask-again change nothing here; the rationale asks
    // before the system dialog opens again.
    fun onCoarseLocationGranted() {}

    fun onFineLocationGranted() {}

    fun onCoarseLocationDenied() {}

    fun onFineLocationDenied() {}

    fun onCoarseLocationNeverAskAgain() {}

    fun onFineLocationNeverAskAgain() {}

    fun showCoarseLocationRationale(callback: PermissionCallback) = showLocationRationale(callback)

    fun showFineLocationRationale(callback: PermissionCallback) = showLocationRationale(callback)

    private fun showLocationRationale(callback: PermissionCallback) {
        AlertDialog.Builder(this)
            .setMessage(R.string.location_permission_rationale)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onRationaleAccepted() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    companion object {
        // The pages, by number. Tests (1), select (2) and goals (4) open their search on
        // SearchFragNumEvent of their number; referral and settings are the drawer's pages.
        const val HOME = 0
        const val TESTS = 1
        const val SELECT = 2
        const val STUDY = 3
        const val GOALS = 4
        const val COURSES = 5
        const val DOUBTS = 6
        const val SKILL = 7
        const val EXAM = 8
        const val PASS = 9
        const val LIVE_CLASS = 10
        const val REFERRAL = 11
        const val SETTINGS = 12

        private const val KEY_PAGE = "dashboard_page"
        private const val GOAL_SELECTION_PAGE = "goalSelectionPage"
        private const val THEME_ROW = "theme"

        private val TAB_BUTTONS = linkedMapOf(
            HOME to R.id.button_home, TESTS to R.id.button_tests, SELECT to R.id.select_courses_rl,
            STUDY to R.id.button_study, COURSES to R.id.button_courses, DOUBTS to R.id.button_doubts,
            SKILL to R.id.button_skill, EXAM to R.id.button_exam, PASS to R.id.button_pass,
            GOALS to R.id.button_super, LIVE_CLASS to R.id.button_live_class
        )

        private val TAB_DIVIDERS = mapOf(
            HOME to R.id.horizontal_div_home_tab, TESTS to R.id.horizontal_div_test_tab,
            SELECT to R.id.horizontal_div_select_tab, STUDY to R.id.horizontal_div_study_tab,
            DOUBTS to R.id.horizontal_div_doubts_tab, SKILL to R.id.horizontal_div_skills_tab,
            EXAM to R.id.horizontal_div_exam_tab, PASS to R.id.horizontal_div_pass_tab,
            GOALS to R.id.horizontal_div_super, LIVE_CLASS to R.id.horizontal_div_live_class_tab
        )

        /** The pages a link names by its last path segment. */
        private val PAGE_NAMES = mapOf(
            "tests" to TESTS, "select" to SELECT, "study" to STUDY, "goals" to GOALS,
            "courses" to COURSES, "doubt" to DOUBTS, "exam" to EXAM, "pass" to PASS,
            "referral" to REFERRAL, "settings" to SETTINGS
        )

        private val DRAWER_PAGE_TITLES = mapOf(REFERRAL to R.string.referral_title, SETTINGS to R.string.settings_title)

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, bundle: Bundle? = null) {
            val intent = Intent(context, DashboardActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithBundle(context: Context, bundle: Bundle) = start(context, bundle)

        @JvmStatic
        fun startDashboard(context: Context?, bundle: Bundle) {
            context?.let { start(it, bundle) }
        }
    }
}
