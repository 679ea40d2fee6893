/*
 * Loads the list of search tabs for one category and shows them as pages of a ViewPager with a
 * TabLayout strip, or as an error or no-network empty state with retry buttons. On view creation
 * the fragment reads its SearchesCategoryBundle from its arguments, gets an activity-scoped
 * SearchViewModel, observes its tab list and searchEnabled data, and asks the view model for tabs.
 * Loading results hide the content container. Success results build the id-to-position map and,
 * when there is more than one tab, create the pages. Error results pick the empty state by
 * checking connectivity at that moment.
 */
package com.dornerio.tbapp.search.tabLayout.searchTab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.mobileverification.MobileVerificationTrigger
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import app.search.binding.SearchesCategoryTestFragmentBinding
import app.ui.util.DimensionUtils
import app.ui.util.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.search.R
import com.dornerio.tbapp.ui.R as UiR
import adapters.SearchTabsAdapter

/**
 * Must be created through newInstance so that the "search_bundle" argument exists, because the
 * lateinit searchesCategoryBundle is read throughout.
 */
class SearchTabsFragment : MobileVerificationTrigger() {


    private lateinit var binding: SearchesCategoryTestFragmentBinding

    private lateinit var searchesCategoryBundle: SearchesCategoryBundle

    private lateinit var searchViewModel: SearchViewModel

    private lateinit var searchTabsList: ArrayList<SearchTabType>

    /**
     * Maps each tab id to its index and is rebuilt on every successful result; for ids ["a","b"]
     * it holds a=0 and b=1, and if an id repeats the later index wins.
     */
    private val tabPositionsById: HashMap<String, Int> = HashMap()


    private lateinit var pagerAdapter: SearchTabsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here (attachToRoot is false), so the fragment manager can
        // attach it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.searches_category_test_fragment,
            container, false)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The order matters: the bundle must be loaded before the view model, whose factory reads
     * getSearchCategory(). The view model must exist before its data is observed.
     */
    private fun init() {
        loadSearchBundle()
        initViews()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
        requestTabs()
    }

    private fun initNetworkContainer() {
        // Both empty-state containers hold a view with id retry, and each one re-requests the
        // tabs; if the view or container is missing, nothing is wired.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.run {
            findViewById<TextView>(R.id.retry)?.setOnClickListener(::onRetryNetwork)
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.run {
            findViewById<TextView>(R.id.retry)?.setOnClickListener(::onRetryError)
        }
    }

    private fun onRetryNetwork(view: View?) = retry()

    private fun onRetryError(view: View?) = retry()

    private fun buildTabPositionMap(data: ArrayList<SearchTabType>) {
        tabPositionsById.clear()
        for ((position, tab) in data.withIndex()) {
            tabPositionsById[tab.id] = position
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so other fragments in the same activity share the instance, and
        // the factory's category only applies when the instance is first created.
        searchViewModel = ViewModelProvider(requireActivity(), SearchViewModelFactory(getSearchCategory(), resources)).get(
            SearchViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner stops delivery once this fragment's view is destroyed.
        searchViewModel.tabList.observe(viewLifecycleOwner, Observer { result -> onSearchResult(result as RequestResult<*>) })
        searchViewModel.searchEnabled.observe(viewLifecycleOwner, Observer(::onProgressVisibility))
    }

    private fun initViews() {
        initNetworkContainer()
    }

    private fun requestTabs() {
        val profileId = searchesCategoryBundle.profileId
        val category = searchesCategoryBundle.category
        // If either value is null, no request is made and the screen keeps its current state.
        if (profileId != null && category != null) {
            searchViewModel.loadSearchTabList(category, profileId)
        }
    }

    private fun retry() {
        requestTabs()
    }

    private fun onSearchResult(result: RequestResult<*>) {
        handleResult(result)
    }

    private fun onProgressVisibility(visible: Boolean?) {
        // Only shows the progress container; false or null leaves its visibility unchanged.
        if (visible == true) {
            binding.progressBarContainer.visibility = View.VISIBLE
        }
    }

    private fun setupTabs(tabs: ArrayList<SearchTabType>) {
        val fragments = createTabFragments(tabs)

        // Uses childFragmentManager and this fragment's lifecycle so the page fragments are nested
        // in this fragment.
        pagerAdapter = SearchTabsAdapter(childFragmentManager, lifecycle, fragments)

        binding.viewPager.adapter = pagerAdapter

        val titles = getTabTitles(tabs)

        // Attached after the adapter is set, the mediator creates one tab per page and names it
        // from titles; titles and fragments come from the same list, so their indices match.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                bindTabTitle(titles, tab, position)
            }
        ).attach()

        // Add spacing around each tab view
        for (i in 0 until binding.tabLayout.tabCount) {
            // The TabLayout's first child is the strip that holds the tab views; each one gets
            // margins of 4dp left, 8dp top, 6dp right and 8dp bottom.
            val vGroup: ViewGroup = binding.tabLayout.getChildAt(0) as ViewGroup
            val tab: View = vGroup.getChildAt(i)
            val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                DimensionUtils.dpToPx(4), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(6), DimensionUtils.dpToPx(8))
            tab.requestLayout()
        }
    }

    private fun bindTabTitle(titles: List<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
    }

    private fun createTabFragments(tabs: ArrayList<SearchTabType>): List<Fragment> {
        // Each page gets the tab's id as its target type, and a null category becomes an empty
        // string.
        return tabs.map { type ->
            createTabFragment(
                searchesCategoryBundle.category ?: "",
                type.id
            )
        }
    }

    private fun createTabFragment(category: String, targetType: String): SearchesCategoryFragment {
        val bundle = SearchesCategoryBundle(category, targetType, getSearchCategory(), getTargetId())
        return SearchesCategoryFragment.newInstance(bundle)
    }

    /**
     * newInstance only puts the search bundle, so this is empty unless the caller also adds
     * target_id to the arguments.
     */
    private fun getTargetId(): String = arguments?.getString("target_id") ?: ""

    private fun getSearchCategory(): String = searchesCategoryBundle.searchCategory

    private fun getTabTitles(tabs: ArrayList<SearchTabType>): List<String> {
        val titles = arrayListOf<String>()
        // Each tab's title is a string resource id, resolved here in tab order.
        tabs.mapTo(titles) { getString(it.title) }
        return titles
    }

    private fun loadSearchBundle() {
        arguments?.let {
            (it.getParcelable<SearchesCategoryBundle?>("search_bundle"))?.let { bundle ->
                searchesCategoryBundle = bundle
            }
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                hideContentContainer()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }
            is RequestResult.Error<*> -> {
                handleError(result)
            }
        }
    }

    private fun hideContentContainer() {
        binding.contentContainer.visibility = View.GONE
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // A Success result with null data changes nothing on screen.
        result.data?.let { data ->
            if (data is ArrayList<*>) {
                searchTabsList = data as ArrayList<SearchTabType>
            }

            (data as ArrayList<SearchTabType>?)?.let {
                buildTabPositionMap(it)
                // With exactly one tab the map is built but no pager or tabs are set up; with
                // three tabs, three pages and three titled tabs are created.
                if(searchTabsList.size > 1) setupTabs(it)
            }
        }

    }

    private fun handleError(result: RequestResult.Error<*>) {
        val err = result.error
        // Connectivity is checked when the error arrives, not derived from the error: with a
        // network it is treated as a server error, and without one as a network error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(err)
        } else {
            onNetworkError(err)
        }
    }

    private fun onServerError(err: Throwable) {
        // The content container is shown with only the server-error state visible and the progress
        // hidden, and a toast shows a message built from the throwable.
        binding.contentContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.fadeIn(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val errorMessage: String = NetworkUtils.getErrorMessage(requireContext(), err)
        DateUtils3.showToast(requireContext(), errorMessage)
    }

    private fun onNetworkError(err: Throwable) {
        binding.contentContainer.visibility = View.VISIBLE
        // Mirrors onServerError with the two empty states swapped, and the toast always shows the
        // fixed network_not_found text.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.fadeIn(view?.findViewById(UiR.id.empty_state_no_network_container))
        DateUtils3.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    companion object {

        fun newInstance(searchesCategoryBundle: SearchesCategoryBundle): SearchTabsFragment {
            val bundle = Bundle().apply {
                // Stored under "search_bundle", the key that loadSearchBundle reads back.
                putParcelable("search_bundle", searchesCategoryBundle)
            }
            return SearchTabsFragment().apply {
                arguments = bundle
            }
        }
    }
}
