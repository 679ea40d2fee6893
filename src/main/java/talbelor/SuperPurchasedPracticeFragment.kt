/*
 * Shows the practice list for one goal on the purchased-plan screen, using two view models scoped
 * to the host activity. The goal id and title come from the fragment arguments. When the shared
 * view model publishes goals, the first goal's id becomes the module id, and a landing-page
 * request goes to the practice view model. Its landingData and chaptersData streams emit loading,
 * error or success results, which switch the screen between a shimmer, error or no-network panels,
 * and the recycler list. EventBus events received between onStart and onStop open the masterclass
 * series screen or reload the list, and each resume reports a page visit.
 */
package talbelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.ui.R
import app.databinding.SuperPracticeBinding
import app.analytics.events.AnalyticsEventBuilder
import de.greenrobot.event.EventBus
import events.AnalyticsEvent
import app.obredex.landing2.PracticeResourceProvider
import app.obredex.landing2.SuperPurchasedDashboardRepo
import retrofit2.HttpException
import app.garrirex.SuperPurchasedSharedViewModel
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory

class SuperPurchasedPracticeFragment : BaseFragment() {

    /**
     * Scoped to the activity, so sibling fragments share this instance. The factory lambda runs
     * only when the activity has no instance yet.
     */
    private val coachingViewModel: SuperPurchasedSharedViewModel by activityViewModels {
        ViewModelProviderFactory(SuperPurchasedSharedViewModel::class) {
            SuperPurchasedSharedViewModel(SuperPurchasedDashboardRepo(resources))
        }
    }

    /**
     * Also activity-scoped. The adapter receives this same instance, so its items can call back
     * into it.
     */
    private val practiceViewModel: PracticeViewModel by activityViewModels {
        ViewModelProviderFactory(PracticeViewModel::class) {
            PracticeViewModel(PracticeResourceProvider(resources))
        }
    }

    private var goalId: String = ""
    /**
     * Module id sent with each practice request. It stays empty until goalsLiveData delivers a
     * non-empty list, which sets it to the first goal's id.
     */
    var selectedId: String = ""
    private var goalTitle: String = ""

    /**
     * Set in onCreateView. Touching it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SuperPracticeBinding
    /**
     * Filled by setupRecycler. Null means the recycler has not been set up yet.
     */
    private var adapter: SyriLinAdapter? = null

    /**
     * Used for landingData results. The list goes to the adapter as is, while submitListCopy wraps
     * it in a new ArrayList first.
     */
    private fun submitList(list: List<Any>) {
        if (adapter == null) setupRecycler()
        adapter?.submitList(list)
        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position while the adapter has
        // no items, so restoration waits for real data.
        adapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        updateEmptyState(adapter?.itemCount == 0)
    }

    private fun showErrorToast(throwable: Throwable) {
        val errorString = NetworkUtils.NetworkErrorHandler.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), errorString)
    }

    // Simple class name, method and line of the caller, for error reports
    private fun getFileLineNo(): String {
        // On Android index 0 is the VM's stack query, 1 is Thread.getStackTrace and 2 is this
        // method, so 3 is the caller. Only postServerError calls this, so a report reads like
        // "SuperPurchasedPracticeFragment.postServerError():<line of the call>", not where the
        // error was thrown.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        return "${fullClassName.substring(
            fullClassName.lastIndexOf(".") + 1
        )}.${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    private fun hideLoading() {
        setShimmerVisible(false)
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.VISIBLE
        binding.loadingContainer.visibility = View.GONE
    }

    /**
     * Order matters: readArguments must run before setupRecycler, because the adapter is built
     * with goalId and goalTitle. The observers come next, so data arriving later finds a ready
     * adapter.
     */
    private fun init(){
        readArguments()
        setupRecycler()
        observeViewModels()
        initNetworkContainer()
    }

    /**
     * Both panels contain a view with the same retry id, so each panel's button is looked up
     * inside its own container and reissues the practice request.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.tb_super.R.id.retry)?.setOnClickListener{ retry() }
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.tb_super.R.id.retry)?.setOnClickListener{ retry() }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        binding.emptyView.visibility = if(isEmpty) View.VISIBLE else View.GONE
        binding.parentRecyclerView.visibility = if(!isEmpty) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = if(!isEmpty) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = if(!isEmpty) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = if(isEmpty) View.GONE else View.VISIBLE
    }

    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    /**
     * Runs once from init. A missing key yields the text "null", because toString is called on a
     * nullable String.
     */
    private fun readArguments() {
        arguments?.apply {
            goalId = getString("goal_id").toString()
            goalTitle = getString("goal_title").toString()
        }
    }

    /**
     * Shows only the no-network panel. Nothing is reported to analytics here, unlike
     * onServerError.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.show(view?.findViewById(R.id.empty_state_no_network_container))
    }

    /**
     * Reached when the device has a connection, so the failure is treated as a server problem. It
     * shows the error panel and a toast, then sends an analytics event.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.show(view?.findViewById(R.id.empty_state_error_container))
        showErrorToast(throwable)
        //post the error
        postServerError(throwable)
    }

    /**
     * Reads goalId and selectedId at call time, so a retry uses whatever module the goals observer
     * last chose.
     */
    private fun requestPractice() {
        practiceViewModel.loadLandingPage(
            SuperRequestBundle(
                goalId = goalId,
                moduleId = selectedId
            )
        )
    }

    /**
     * The report takes the current screen name and a readable message. It also takes the caller
     * location from getFileLineNo, which must be called directly here for the stack index to point
     * at this method.
     */
    private fun postServerError(throwable: Throwable) {
        val errorTracked = ErrorStateEventAttributes()
        errorTracked.screen = Analytics.getCurrentScreenName()
        errorTracked.errorMsg = NetworkUtils.NetworkErrorHandler.getErrorMessage(context, throwable)
        errorTracked.fileLineNo = getFileLineNo()
        errorTracked.setConstantAttributes(requireContext())

        // Only Retrofit HTTP failures carry a status code and API name. A missing code becomes -1
        // and a missing API becomes an empty string, while other throwables leave both fields
        // unset.
        if (throwable is HttpException) {
            errorTracked.errorCode = (RetrofitErrorHelper.getErrorCode(throwable) ?: -1)
            errorTracked.api = RetrofitErrorHelper.getErrorApi(throwable) ?: ""
        }
        postErrorEvent(errorTracked, throwable)
    }

    private fun retry() {
        requestPractice()
    }

    /**
     * Inside apply, adapter refers to the RecyclerView's own property. The also block then copies
     * it into the fragment's field, using a safe cast so the field becomes null rather than
     * throwing if the type differs. The item animator is removed so list updates show without
     * animation.
     */
    private fun setupRecycler(){
        binding.parentRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(requireContext()))
            itemAnimator = null
            adapter = SyriLinAdapter(parentFragmentManager, practiceViewModel, goalId, goalTitle)
        }.also { adapter = it.adapter as? SyriLinAdapter? }
    }

    /**
     * Hides the list and every status panel, so only the shimmer and loading container are visible
     * until a result arrives.
     */
    private fun showLoading() {
        setShimmerVisible(true)
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.GONE
        binding.loadingContainer.visibility = View.VISIBLE
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. Each
     * new view re-registers them in onViewCreated. getContentIfNotHandled means each wrapped
     * result is handled at most once.
     */
    private fun observeViewModels(){
        practiceViewModel.landingData.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let { result ->
                handleSectionResult(result)
            }
        })
        practiceViewModel.chaptersData.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let { result ->
                handleResult(result)
            }
        })
        // A true value clears the practice view model's state. False or null does nothing.
        coachingViewModel.toggleLiveData.observe(viewLifecycleOwner, Observer { isClicked ->
            if (isClicked == true) {
                practiceViewModel.clear()
            }
        })
        // For example, goals [A, B] set selectedId to A's id and trigger one request. An empty
        // list, or a result that is not Success, leaves selectedId unchanged and sends no request.
        coachingViewModel.goalsLiveData.observe(viewLifecycleOwner, Observer {event ->
            event?.getContentIfNotHandled()?.let { result ->
                if (result is RequestResult.Success) {
                    val data = result.data as List<SimpleRadio>
                    if (data.size > 0)
                    {
                        selectedId = data[0].id
                        requestPractice()
                    }
                }
            }
        })
    }

    /**
     * Handles chaptersData the same way handleSectionResult handles landingData, except that
     * success submits a copy of the list.
     */
    private fun handleResult(result: RequestResult<Any>) {
        when(result){
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleError(result)
            is RequestResult.Success -> {
                submitListCopy(result.data as List<Any>)
                hideLoading()
            }
        }
    }

    private fun handleSectionResult(result: RequestResult<Any>) {
        when(result){
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleError(result)
            is RequestResult.Success -> {
                submitList(result.data as List<Any>)
                hideLoading()
            }
        }
    }

    /**
     * The shimmer is stopped first, since showLoading started it. Connectivity decides which panel
     * appears: an online failure goes to onServerError, and an offline one goes to onNetworkError.
     */
    private fun handleError(error: RequestResult.Error<Any>) {
        val throwable = error.error
        setShimmerVisible(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(throwable) else onNetworkError(
            throwable
        )
    }

    companion object {
        /**
         * The bundle should carry "goal_id" and "goal_title", which readArguments reads when the
         * view is created.
         */
        fun newInstance(bundle: Bundle): SuperPurchasedPracticeFragment {
            val fragment = SuperPurchasedPracticeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Sends the practice-visited analytics event, tagged with the goal and this screen's name.
     */
    private fun trackVisit(goalId: String, goalTitle: String, isSuper: Boolean) {
        val payload = AnalyticsEventBuilder().apply {
            setGoalId(goalId)
            setGoalTitle(goalTitle)
            setSuper(isSuper)
            setScreenName("SuperPurchasedPractice")
        }
        Analytics.trackEvent(AnalyticsEvent("global_zaltetia_practice_visited", payload), context)
    }

    private fun submitListCopy(list: List<Any>) {
        if (adapter == null) setupRecycler()
        adapter?.submitList(ArrayList(list))
        adapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        updateEmptyState(adapter?.itemCount == 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.tb_super.R.layout.fragment_super_purchased_practice,
            container,
            false
        ) as SuperPracticeBinding
        return binding.root
    }

    /**
     * EventBus calls this on the main thread while the fragment is registered. It opens the paid
     * masterclass series only when the heading's title matches the live-class string resource id,
     * and other headings are ignored.
     */
    fun onEventMainThread(heading: SyriLinScreenHeading) {
        if (heading.title == com.dornerio.tbapp.resource_module.R.string.live_class) {
            AllMasterclassSeriesActivity.Launcher.start(requireContext(), isPaidCourse = true)
        }
    }

    /**
     * Runs on every resume, so each return to this fragment posts another page-visit call and
     * analytics event with the current goalId.
     */
    override fun onResume() {
        super.onResume()
        coachingViewModel.postSuperPageVisitedApiCall( "ZalteTia Practice", goalId)
        trackVisit(goalId, goalTitle,true)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice. Together with onStop, it limits event delivery to the started state.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * A close event from the study practice flow reloads the practice data.
     */
    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        retry()
    }
}
