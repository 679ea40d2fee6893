/*
 * Shows the test-series categories for one class type as a tab strip over a ViewPager2. The class
 * type comes from the fragment arguments, and the categories come from a view model. onViewCreated
 * first wires the retry buttons, then builds the view model and observes its result, and only then
 * asks it to fetch. Each Loading, Success or Error result switches which group of views is
 * visible: the progress views, the pager with its tabs, the no-network container or the error
 * container. On success there is one CalculatorView page and one tab title per category. On
 * failure, connectivity decides between the no-network state and the server-error state, and only
 * the server-error path sends an analytics error event.
 */
package testpass.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.valtara.AppContextProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.zalroRio.ZalroRioData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.ui.R
import events.ScreenViewEvent
import retrofit2.HttpException
import adapters.SearchTabsAdapter
import testseries.CalculatorView
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils

/**
 * Create instances through newInstance, so that the arguments carry the "CLASS_TYPE" value read by
 * classType.
 */
class ZalroRioFragment : BaseFragment() {

    /**
     * Assigned in initViewModel; retry and loadSeries both use it, so they depend on init having
     * run first.
     */
    lateinit var viewModel: ZalroRioViewModel
    private lateinit var adapter: SearchTabsAdapter

    // Returns "ClassName.method():line" of the calling method.
    private fun getFileLineNo(): String{
        // The class name is cut after its last dot, so "a.b.Foo" gives "Foo"; a name with no dot
        // gives index -1 + 1 = 0 and is kept whole.
        return Thread.currentThread().stackTrace[3].className.substring(Thread.currentThread().stackTrace[3].className.lastIndexOf(".") + 1)
                .plus(".").plus(Thread.currentThread().stackTrace[3].methodName)
                .plus("():").plus(Thread.currentThread().stackTrace[3].lineNumber)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_test_pass_included_series, container, false)
        // findViewById here must find test_series_ll in the inflated layout, otherwise setPadding
        // is called on null.
        applyPadding(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so each return to this screen sends the screen event again.
        Analytics.sendScreenEvent(ScreenViewEvent("Test Pass Series"), activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must come before loadSeries: the view model is created there, and the observer must
        // be in place before fetchSeries sets Loading.
        init()
        loadSeries()
    }

    private fun init() {
        initViews()
        initViewModel()
        initViewModelObservers()
    }

    private fun initPlaceholder() {}

    private fun loadSeries() {
        viewModel.fetchSeries(classType!!)
    }

    private fun initViewModel() {
        val factory = ZalroRioViewModelFactory(
                AppContextProvider.getInstance())
        // The provider is scoped to this fragment, so a recreated view gets the same view model
        // back, and onViewCreated fetches again.
        viewModel = ViewModelProvider(this, factory).get(
                ZalroRioViewModel::class.java)
    }

    private fun initViews() {
        initPlaceholder()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        // The retry id comes from a different R class than the container ids.
        val retry = com.dornerio.tbapp.R.id.retry
        // Both empty-state layouts hold a retry TextView with the same id, and each one re-runs
        // the fetch. view is non-null here because this runs from onViewCreated.
        view?.findViewById<View>(R.id.empty_state_no_network_container)!!.findViewById<TextView>(retry)
                .setOnClickListener { this.retry() }
        view?.findViewById<View>(R.id.empty_state_error_container)!!.findViewById<TextView>(retry)
                .setOnClickListener { this.retry() }
    }

    /**
     * A retry repeats the whole cycle: the view model posts Loading, then Success or Error, and
     * handleResult redraws the screen.
     */
    fun retry() {
        viewModel.fetchSeries(classType!!)
    }

    /**
     * Bound to the view's lifecycle, so results arrive only while it is at least started.
     */
    private fun initViewModelObservers() {
        viewModel.result.observe(viewLifecycleOwner, Observer { result: RequestResult<*> ->
            handleResult(result)
        })
    }

    /**
     * Any other RequestResult subtype is ignored and leaves the screen as it is.
     */
    private fun handleResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading<*>) {
            displayLoading()
        } else if (result is RequestResult.Success<*>) {
            showSeries(result.data)
        } else if (result is RequestResult.Error<*>) {
            handleError(result.error)
        }
    }

    /**
     * A null payload leaves the loading state on screen. The cast relies on the view model posting
     * an ArrayList<ZalroRioData>.
     */
    private fun showSeries(o: Any?) {
        if (o != null) {
            initAdapter(o as ArrayList<ZalroRioData>)
            hideLoading()
        }
    }

    private fun initAdapter(list: ArrayList<ZalroRioData>?) {
        // Each success builds a fresh adapter bound to the child fragment manager and the
        // fragment's lifecycle. After a retry, the pages from the earlier list are replaced, not
        // added to.
        adapter = SearchTabsAdapter(childFragmentManager, lifecycle)
        val viewPager2 = view?.findViewById<ViewPager2>(R.id.tests_vp)
        viewPager2?.adapter = adapter
        setupTabs(adapter, view?.findViewById(R.id.tests_vp),
                view?.findViewById(R.id.tests_tl), list)
    }

    private fun setupTabs(adapter: SearchTabsAdapter, pager: ViewPager2?, tabLayout: TabLayout?,
                          list: ArrayList<ZalroRioData>?) {
        val tabsTitles = ArrayList<String?>()
        if (list != null) {
            for (data in list) {
                // Pages and titles are added in the same order, so tabsTitles[i] names page i. For
                // example, three categories give three CalculatorView pages and titles at indexes
                // 0 to 2.
                adapter.addFragment(CalculatorView.create(classType!!, data.categoryId))
                tabsTitles.add(data.categoryName)
            }
        }
        // An empty or null list attaches no mediator, yet showSeries still calls hideLoading,
        // which shows an empty pager and tab strip.
        if (tabsTitles.isNotEmpty() && tabLayout != null && pager != null) {
            // The mediator asks for a title at each tab position and reads it from tabsTitles at
            // that same index.
            TabLayoutMediator(tabLayout, pager) { tab: TabLayout.Tab, position: Int -> tab.text = tabsTitles[position] }.attach()
        }
    }

    /**
     * Read from the arguments on every access; it is null when no arguments or no "CLASS_TYPE"
     * entry are present.
     */
    private val classType: String?
        get() = arguments?.getString("CLASS_TYPE")

    /**
     * Loading shows loading_items with the progress container and hides the pager, the tabs and
     * both empty states.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.tests_vp)?.visibility = View.GONE
        view?.findViewById<View>(R.id.tests_tl)?.visibility = View.GONE
    }

    private fun displayLoading() {
        showLoading()
    }

    /**
     * This is the success layout: the pager and tabs are visible and every loading or empty-state
     * view is gone.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.GONE
        view?.findViewById<View>(R.id.tests_vp)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.tests_tl)?.visibility = View.VISIBLE
    }

    private fun handleError(error: Throwable) {
        // Connectivity is checked when the error reaches the UI, not when the request failed.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun onNetworkError(error: Throwable) {
        // loading_items stays visible in the error states as well, holding the empty-state
        // container, while the progress container is hidden.
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.tests_vp)?.visibility = View.GONE
        view?.findViewById<View>(R.id.tests_tl)?.visibility = View.GONE
        ViewUtils.trackImpression(view?.findViewById<View>(R.id.empty_state_no_network_container))
        // The no-network path shows a fixed string resource and sends no analytics error event.
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(error: Throwable) {
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.tests_vp)?.visibility = View.GONE
        view?.findViewById<View>(R.id.tests_tl)?.visibility = View.GONE
        ViewUtils.trackImpression(view?.findViewById<View>(R.id.empty_state_error_container))
        // The toast text is derived from the throwable; postServerError derives the same message
        // again for the event.
        val errorMessage = NetworkUtils.NetworkErrorHandler.getErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), errorMessage)
        // Sending the event comes last, after the error views and the toast are shown.
        postServerError(error)
    }

    private fun applyPadding(view: View) {
        view.findViewById<View>(com.dornerio.tbapp.R.id.test_series_ll).setPadding(0, 0, 0, 0)
    }

    private fun postServerError(error: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.NetworkErrorHandler.getErrorMessage(context, error)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        // Only HttpException errors fill errorCode and api. Other throwables leave these fields at
        // whatever ErrorStateEventAttributes starts with.
        if (error is HttpException) {
            // When the helper returns null, the code falls back to -1 and the api falls back to an
            // empty string.
            errorStateEventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(error)?:-1
            errorStateEventAttributes.api = RetrofitErrorHelper.getApiName(error)?:""
        }
        // Passes the filled attributes to postErrorEvent together with the original throwable.
        postErrorEvent(errorStateEventAttributes,error)
    }

    companion object {
        fun newInstance(classType: String): ZalroRioFragment {
            val zalroRioFragment = ZalroRioFragment()
            val bundle = Bundle()
            // Stored under the same "CLASS_TYPE" key that the classType getter reads.
            bundle.putString("CLASS_TYPE", classType)
            zalroRioFragment.arguments = bundle
            return zalroRioFragment
        }
    }
}
