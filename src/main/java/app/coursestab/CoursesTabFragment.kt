/*
 * Shows the course catalogue as swipeable pages, one per category, with a tab strip above them. On
 * view creation it gets an activity-scoped CoursesTabViewModel and DashboardViewModel, subscribes
 * to their LiveData, then starts the fetch. The view model's state drives the loading, empty-state
 * and content visibility, and its category list rebuilds the pager. Each category becomes one page
 * and one tab title, both built in list order, so page, title and category indices line up. The
 * page opened first is the category whose id matches the dashboard's current course id, and back
 * presses are consumed by returning to the first page.
 */
package app.coursestab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.android.unEnrollCourse.activity.UnEnrolledCourseActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.ui.R
import eventattributes.ScreenVisitAttributes
import com.dornerio.tbapp.repo.repositories.CourseService
import app.dashboard3.DashboardViewModel
import databinding.CoursesFragmentBinding
import app.allcourses.AllCoursesFragment
import app.coursecategory.CourseCategoryFragment
import app.ui.util.ToastUtils
import app.valtara.AppContextProvider
import app.ui.util.DimensionUtils
import app.ui.util.ViewUtils
import blog.BlogScreenListener
import events.ScreenViewEvent
import events.ScreenVisitEvent
import adapters.SearchTabsAdapter
import message.MessageState

class CoursesTabFragment : BaseFragment() {

    private lateinit var binding: CoursesFragmentBinding
    private lateinit var viewModel: CoursesTabViewModel
    private lateinit var dashboardViewModel: DashboardViewModel
    private val isAnalyticsEnabled = AnalyticsConfig.isEnabled()
    /**
     * Bundle keys under which each category page receives its arguments in addCategoryFragments.
     */
    private val CLASS_TYPE = "classType"
    private val CATEGORY_ID = "categoryId"
    private val CATEGORY_NAME = "categoryName"

    /**
     * Both are replaced whenever a new category list arrives; the mediator is kept so the previous
     * one can be detached first.
     */
    private var pagerAdapter: SearchTabsAdapter? = null
    private var tabMediator: TabLayoutMediator? = null

    companion object {
        fun newInstance(): CoursesTabFragment {
            return CoursesTabFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Relies on dashboardViewModel having been set in onViewCreated; the lateinit property
        // throws if it was not.
        dashboardViewModel.setTagKey("")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_unenrolled_items, menu)
        val menuItem = menu.findItem(R.id.unenrolled_courses)
        // The item is inflated but hidden, so the unenrolled-courses action is not offered from
        // this fragment's menu.
        menuItem.setVisible(false)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the title and the cleared click listener are set again
        // each time the fragment returns to the foreground.
        setupToolbar()
        Analytics.logScreenView(ScreenViewEvent("Study Tab - Course"), context)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemID = item.itemId
        if (itemID == R.id.unenrolled_courses) {
            openUnenrolledCourses()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openUnenrolledCourses() =
        UnEnrolledCourseActivity.start(requireContext())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.courses_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: viewModel must be set before the observers reference it, and observers
        // are registered before fetchCourses so the loading state and later results reach them;
        // initViews can run first because the view is already set here.
        initViews()
        initViewModel()
        initViewModelObservers()
        fetchCourses()
        trackScreenView()
    }

    private fun initViews() {
        setupToolbar()
        initNetworkContainer()
    }

    private fun initViewModel() {
        // Scoped to the activity, so the fetched categories and state outlive this fragment's view
        // and are shared with any fragment of the same activity asking for this type; the factory
        // supplies the application and a CourseService.
        viewModel = ViewModelProviders.of(
            requireActivity(), CoursesTabViewModelFactory(
                AppContextProvider.getInstance(),
                CourseService(requireContext().resources)
            )
        )
            .get(CoursesTabViewModel::class.java)

        dashboardViewModel = ViewModelProviders.of(requireActivity()).get(DashboardViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // categories is plain LiveData, so a recreated view receives the last stored list at once
        // and rebuilds the pager from it.
        viewModel.categories.observe(viewLifecycleOwner) {
            initAdapter(it)
        }
        // States other than the four handled here are ignored.
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            when (viewState?.state) {
                "network_failed_state", "request_failed_state" -> {
                    if ("network_failed_state" == viewState?.state) {
                        onNetworkError()
                    } else if ("request_failed_state" == viewState?.state) {
                        onServerError(viewState?.message)
                    }
                }
                "loaded" -> {
                    showViews()
                    hideLoading()
                }
                "loading" -> {
                    showLoading()
                }
            }
        }

        viewModel.selectedTab.observe(viewLifecycleOwner) { position ->
            position?.let {
                // Pages are shifted by one from the posted index: a value of 0 opens page 1, and 2
                // opens page 3.
                binding.viewPager.setCurrentItem(position + 1)
            }
        }
    }

    private fun initAdapter(categories: ArrayList<CategoryData>?) {
        // A null or empty list leaves the current adapter and tabs untouched.
        if (categories.isNullOrEmpty())
            return

        // A fresh adapter is built for each list, using childFragmentManager and this fragment's
        // lifecycle, so the category pages are owned by this fragment.
        pagerAdapter =
            SearchTabsAdapter(childFragmentManager, lifecycle)

        addCategoryFragments(categories)
        binding.viewPager.adapter = pagerAdapter
        val titles = getTabTitles(categories)
        // The previous mediator is detached before a new one attaches, so only one mediator keeps
        // the tab layout in step with the pager.
        tabMediator?.detach()
        val mediator =
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.setText(titles[position])
            }
        // attach creates one tab per adapter page and names tab i titles[i]; these tabs must exist
        // before the margin loop below reads them.
        mediator.attach()
        tabMediator = mediator

        // Runs after the adapter is set, so the pager has pages to select.
        restoreSelectedTab()

        if (categories.size > 1) {
            binding.tabLayout.visibility = View.VISIBLE
            // Add spacing around each tab view inside the tab strip
            for (i in 0 until binding.tabLayout.tabCount) {
                // getChildAt(0) is the strip that holds the tab views; setMargins takes left, top,
                // right and bottom, here 4, 8, 6 and 8 dp.
                val tabView = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
                val p = tabView.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(DimensionUtils.dpToPx(4), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(6), DimensionUtils.dpToPx(8))
                tabView.requestLayout()
            }
        } else {
            // With one category the strip is hidden and only its page shows.
            binding.tabLayout.visibility = View.GONE
        }
    }

    /**
     * Linear scan that returns the index of the first category whose id equals selectedTab; with
     * ids "-1", "12", "30" and selectedTab "30" it returns 2. No match, or no list yet, gives 0,
     * the first page.
     */
    private fun findCategoryPosition(selectedTab: String): Int {
        viewModel.categories.value?.forEachIndexed { index, categoryData ->
            if (categoryData.getCategoryId() == selectedTab) {
                return index
            }
        }
        return 0
    }

    private fun restoreSelectedTab() {
        // Matches the dashboard's current course id against the category ids and falls back to
        // page 0.
        val position = findCategoryPosition(dashboardViewModel.getCurrentCourseId())
        binding.viewPager.setCurrentItem(position)
    }

    private fun addCategoryFragments(categories: ArrayList<CategoryData>?) {
        // Pages are added in list order, so page i belongs to categories[i], which keeps it
        // aligned with the title list and with findCategoryPosition.
        categories?.forEach {
            // The category with id "-1" gets an AllCoursesFragment without arguments; every other
            // category gets a CourseCategoryFragment with its id, its name and a class type of
            // "Both".
            if (it.getCategoryId() == "-1") {
                pagerAdapter?.addFragment(AllCoursesFragment.newInstance())
            } else {
                val bundle = Bundle()
                bundle.putString(CLASS_TYPE, "Both")
                bundle.putString(CATEGORY_ID, it.getCategoryId())
                bundle.putString(
                    CATEGORY_NAME, it.getCategoryName()
                )
                pagerAdapter?.addFragment(CourseCategoryFragment.newInstance(bundle))
            }
        }
    }

    private fun getTabTitles(categories: ArrayList<CategoryData>?): ArrayList<String> {
        return ArrayList<String>().apply {
            categories?.forEach {
                // Uses the context-taking name overload, unlike the page bundle; this list
                // parallels the pages and is indexed by the mediator.
                add(it.getCategoryName(requireContext()))
            }
        }
    }

    private fun fetchCourses() {
        viewModel.fetchCourses()
    }

    private fun initNetworkContainer() {
        // Both empty-state containers hold a button with the same retry id, so each one is looked
        // up inside its own container; the safe calls skip any container that is missing.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(
            com.dornerio.tbapp.R.id.retry
        )?.setOnClickListener { retry() }
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(
            com.dornerio.tbapp.R.id.retry
        )?.setOnClickListener { retry() }
    }

    private fun onNetworkError() {
        // The shimmer stays visible behind the no-network panel, while hideViews hides the tabs
        // and content.
        binding.shimmerLayout.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById<View>(R.id.empty_state_no_network_container))
        // The toast uses a fixed string, so any message carried by the state is not shown on this
        // path.
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
        hideViews()
    }

    private fun onServerError(message: String?) {
        // Same layout as onNetworkError, but it shows the error panel and toasts the message taken
        // from the state.
        binding.shimmerLayout.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById<View>(R.id.empty_state_error_container))
        ToastUtils.showToast(requireContext(), message)
        hideViews()
    }

    private fun hideViews() {
        binding.tabLayout.visibility = View.GONE
        binding.contentContainer.visibility = View.GONE
    }

    private fun showViews() {
        binding.tabLayout.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.VISIBLE
    }

    /**
     * Shows the shimmer and progress and clears both error panels, so a retry from an error screen
     * swaps the panel for the spinner.
     */
    private fun showLoading() {
        binding.shimmerLayout.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        // Hides every placeholder; on "loaded" this runs after showViews.
        binding.shimmerLayout.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun setupToolbar() {
        // The title is set only when the activity implements BlogScreenListener, but the toolbar
        // row lookup below runs for every host and casts it to BaseActivity.
        if (activity is BlogScreenListener) {
            (activity as BaseActivity).setToolBarTitle(
                getString(com.dornerio.tbapp.resource_module.R.string.study_tab_title),
                ""
            )
        }
        val toolbarText = (activity as BaseActivity).findViewById<View>(R.id.toolbar_texts) as LinearLayout
        // Removes any click listener on the toolbar text row each time the toolbar is set up.
        toolbarText.setOnClickListener(null)
    }

    fun retry() {
        // Pushing "loading" first switches the screen to the spinner before the request starts.
        viewModel.state.setValue(MessageState("loading"))
        viewModel.fetchCourses()
    }

    fun handleBackPress(): Boolean {
        // Consumes back on any page but the first by scrolling smoothly to page 0: from page 2 it
        // returns true, and on page 0 it returns false so the caller handles back.
        if (binding.viewPager.currentItem > 0) {
            binding.viewPager.setCurrentItem(0, true)
            return true
        }

        return false
    }

    /**
     * Logged once per view creation from onViewCreated, unlike the screen-view event that onResume
     * logs on every resume.
     */
    private fun trackScreenView() {
        val screenViewEvent = ScreenVisitAttributes()
        screenViewEvent.setEnabled(true)
        screenViewEvent.setScreenName("LearnCourseGlobal")
        screenViewEvent.setPageName("LearnCourse")
        Analytics.logEvent(ScreenVisitEvent(screenViewEvent), requireContext())
    }
}
