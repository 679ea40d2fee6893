/*
 * Shows a two-tab screen whose pages are a live-test list and a calculator, and switches among
 * content, loading, no-network and server-error layouts as requests report back. onViewCreated
 * runs init, which reads the arguments, builds the pager and tabs, gets a fragment-scoped result
 * view model and an activity-scoped shared one, then starts observing. Each RequestResult from the
 * result view model leads to loading, success or error handling. A success is split into ongoing
 * and attempted lists and passed to the shared view model. Tab selections and server errors are
 * also sent to analytics.
 */
package app.dalbenex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import app.analytics.events.Setting
import testseries.CalculatorView
import livepanel.LivePanelSharedViewModel
import app.testseries.livepanel.LivePanelResultViewModel as LivePanelViewModel
import app.testseries.livepanel.LivePanelViewModelFactory
import app.ui.util.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataHolder
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.ui.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import livepanel.adapter.LiveTestFragment
import analyticsevents.AnalyticsEvent9
import retrofit2.HttpException
import adapters.SearchTabsAdapter

class DalbeNexFragment: BaseFragment() {

    companion object {
        /**
         * The bundle becomes the fragment's arguments; readArguments later looks in it for the
         * "category_id" and "fromQuiz" keys.
         */
        fun create(bundle: Bundle): DalbeNexFragment {
            return DalbeNexFragment().also {
                it.arguments = bundle
            }
        }
    }

    /**
     * Scoped to the host activity, so other fragments of that activity that ask for this type get
     * the same instance. It carries the split success data and the refresh signal.
     */
    private lateinit var livePanelSharedViewModel: LivePanelSharedViewModel

    lateinit var viewModel: LivePanelViewModel
    private val tabTitles = listOf("Ongoing", "Attempted")
    private lateinit var adapter: SearchTabsAdapter
    /**
     * Read once when the fragment object is constructed, not on each Intercom update.
     */
    private val intercomEnabled = AnalyticsConfig.isIntercomEnabled()

    // Caller's class, method and line number for error reporting
    private fun getFileLineNo(): String {
        // Index 0 is getStackTrace and index 1 is this method, so index 3 is the caller of the
        // caller. Called from postServerError, it reports the frame of onServerError.
        val ste = Thread.currentThread().stackTrace[3]
        val ste1 = Thread.currentThread().stackTrace[3]
        val className: String = ste.className
        // Drops everything up to the first dot, e.g. "app.dalbenex.ui.DalbeNexFragment" becomes
        // "dalbenex.ui.DalbeNexFragment".
        val realClassName = className.substring(className.indexOf(".", 0) + 1)
        return "$realClassName." + ste1.methodName + "():" + ste1.lineNumber
    }

    /**
     * The order matters: the arguments must be read before initAdapter builds the live-test
     * fragment from them, and the view models must exist before observeViewModels. Every step
     * looks views up through view, so init only runs from onViewCreated.
     */
    private fun init() {
        readArguments()
        initAdapter()
        initViewModels()
        observeViewModels()
        initNetworkContainer()
        updateIntercomAttributes()
    }

    private fun initAdapter() {
        adapter = SearchTabsAdapter(childFragmentManager, lifecycle)
        view
            ?.findViewById<ViewPager2>(R.id.tests_vp)
            ?.adapter = adapter
        // With swiping turned off, the page changes only through tab taps or setCurrentItem calls.
        view
            ?.findViewById<ViewPager2>(R.id.tests_vp)
            ?.isUserInputEnabled = false
         setupTabs(
             adapter,
             view?.findViewById<ViewPager2>(R.id.tests_vp),
             view?.findViewById<TabLayout>(R.id.tests_tl),
             tabTitles.toList()
         )
        // Only onPageSelected does any work; it sends a tab analytics event each time the selected
        // page changes.
        view
            ?.findViewById<ViewPager2>(R.id.tests_vp)
            ?.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {}

                override fun onPageSelected(position: Int) {
                    trackTabSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
    }

    private fun initNetworkContainer() {
        // The no-network container and the error container each hold a view with the same retry
        // ID, taken from the base test-series module's R. Both send taps to retry().
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.base_test_series_module.R.id.retry)?.setOnClickListener {
            retry()
        }

        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.base_test_series_module.R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    private fun initViewModels() {
        viewModel = ViewModelProviders
            .of(this, LivePanelViewModelFactory(resources))
            .get(LivePanelViewModel::class.java)

        // The shared view model is assigned only while the fragment is attached; observeViewModels
        // and handleSuccess use it without a check.
        if (activity!=null) {
            livePanelSharedViewModel = ViewModelProviders.of(requireActivity())
                .get(LivePanelSharedViewModel::class.java)
        }
    }

    fun retry() {}

    private var categoryId: String? = ""
    private var fromQuiz: Boolean? = false

    /**
     * The fragments are added in tab order: index 0 is the live-test list and index 1 is the
     * calculator. The titles are looked up by the same position, so tabTitles must stay in step
     * with the pages. If either view is missing, the pages are still added but no tabs are linked.
     */
    private fun setupTabs(
        adapter: SearchTabsAdapter,
        tests_vp: ViewPager2?,
        tests_tl: TabLayout?,
        list: List<String>
    ) {
        adapter.addFragment(createLiveTestFragment())
        adapter.addFragment(CalculatorView())
        if (tests_tl!=null && tests_vp!=null){
            TabLayoutMediator(tests_tl, tests_vp) { tab, position ->
                tab.text = list[position]
            }.attach()
        }

    }
    private lateinit var liveTestFragment:LiveTestFragment

    /**
     * Keeps a reference to the new fragment in liveTestFragment and returns it for the adapter.
     */
    private fun createLiveTestFragment(): Fragment {
        val bundle = Bundle()
        bundle.putString("category_id", categoryId)
        // fromQuiz is only ever false or a Boolean read from the arguments, so the flag is always
        // passed on.
        fromQuiz?.let {
            bundle.putBoolean("fromQuiz", it)
        }
        liveTestFragment = LiveTestFragment.newInstance(bundle)
        return liveTestFragment
    }

    /**
     * Missing keys leave the defaults in place: an empty categoryId and a fromQuiz of false.
     */
    private fun readArguments() {
        arguments?.run {
            if (containsKey("category_id")) {
                categoryId = getString("category_id")
            }
            if (containsKey("fromQuiz")) {
                fromQuiz = getBoolean("fromQuiz")
            }
        }
    }

    /**
     * Shows only the no-network overlay, hides the progress bar, and shows a toast. Nothing is
     * sent to analytics on this path.
     */
    private fun onNetworkError(e: Throwable){
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showView(view?.findViewById<View>(R.id.empty_state_no_network_container))
        DateUtils3.showToast(requireContext(),getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))

    }

    private fun onServerError(e: Throwable) {
        // Unlike the no-network path, this one also shows loading_items and hides the pager and
        // tabs.
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<ViewPager2>(R.id.tests_vp)?.visibility = View.GONE
        view?.findViewById<TabLayout>(R.id.tests_tl)?.visibility = View.GONE
        ViewUtils.showView(view?.findViewById<View>(R.id.empty_state_error_container))
        DateUtils3.showToast(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), e)
        )
        postServerError(e)
    }

    /**
     * Collects the screen name, the message, the reporting frame and the constant attributes into
     * one event.
     */
    private fun postServerError(e: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(
            context,
            e
        )
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        // Only HTTP failures carry a code and an API. If a helper returns null, it falls back to
        // -1 and an empty string.
        if (e is HttpException) {
            errorStateEventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(e) ?: -1
            errorStateEventAttributes.api = RetrofitErrorHelper.getApi(e) ?: ""
        }
        postErrorEvent(errorStateEventAttributes, e)
    }

    private fun handleResult(request: RequestResult<*>){
        // Every result moves the screen to exactly one of three states: data, loading or error.
        when(request){

            is RequestResult.Success ->{
                handleSuccess(request)
            }
            is RequestResult.Loading ->{
                onShowLoading()
            }
            is RequestResult.Error ->{
                handleError(request.e)
            }
        }
    }

    private fun handleError(e: Throwable) {
        // The error branch is chosen by connectivity when the error arrives. For example, a
        // timeout while offline shows the no-network view, and the same timeout while online shows
        // the server-error view.
        when(NetworkUtils.isNetworkConnected(requireContext())){
            false -> onNetworkError(e)
            else -> onServerError(e)
        }
    }

   private fun handleSuccess(success: RequestResult.Success<*>) {
       setResponseData(success.data)
       // The success data must be a LivePanelDataHolder, or these casts throw. Its ongoing list
       // and its attempted list go to two separate shared-view-model setters.
       livePanelSharedViewModel.setOnGoingTests((success.data as LivePanelDataHolder).onGoing)
       livePanelSharedViewModel.setJallaRix((success.data as LivePanelDataHolder).attempted)
    }

    private fun trackTabSelected(position: Int) {
        // Any position other than 0 counts as "Attempted"; position 1 sends the value
        // "DalbeNex~Attempted".
        val value = if(position==0) "Ongoing" else "Attempted"
        val setting = Setting().apply {
            key = "DalbeNex"
            this.value = "DalbeNex~$value"
        }
        Analytics.sendEvent(AnalyticsEvent9(setting),context)
    }


    private fun observeViewModels(){
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // not when the fragment is.
        viewModel.result.observe(viewLifecycleOwner, ::handleResult)

        // Any refresh signal scrolls back to the first tab with animation. If that changes the
        // page, it also fires a tab analytics event.
        livePanelSharedViewModel.refreshSignal.observe(viewLifecycleOwner) {
            view
                ?.findViewById<ViewPager2>(R.id.tests_vp)
                ?.setCurrentItem(0, true)
        }
    }

    private fun updateIntercomAttributes(){
        // When Intercom is on, this tags the user's current screen as "Live Tests" on every view
        // creation.
        if (intercomEnabled) {
            UserAttributes.Builder()
                .withCustomAttribute("currentScreenName", "Live Tests")
                .build().also {
                    Intercom.client().updateUser(it)
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            com.dornerio.tbapp.base_test_series_module.R.layout.fragment_live_panel,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Hides every overlay, including the error ones, and shows the pager and tabs. Calling it
     * after an error therefore clears the error state.
     */
    override fun hideCommonLoading() {
        super.hideCommonLoading()
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.GONE
        view?.findViewById<ViewPager2>(R.id.tests_vp)?.visibility = View.VISIBLE
        view?.findViewById<TabLayout>(R.id.tests_tl)?.visibility = View.VISIBLE
    }

    /**
     * The reverse of hideCommonLoading: loading views are shown, and the error overlays, pager and
     * tabs are hidden.
     */
    override fun showCommonLoading() {
        super.showCommonLoading()
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<ViewPager2>(R.id.tests_vp)?.visibility = View.GONE
        view?.findViewById<TabLayout>(R.id.tests_tl)?.visibility = View.GONE
    }
}
