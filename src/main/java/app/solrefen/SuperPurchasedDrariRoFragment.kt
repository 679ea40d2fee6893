/*
 * Shows the notes list for one purchased goal, using two view models scoped to the activity. The
 * goal id and title come from the arguments. The shared goal view model's purchase result picks
 * the first returned item's id as the selected subject, and that triggers a landing-page request
 * on the notes view model. Results arrive on two LiveData streams and switch the screen between
 * shimmer, list, empty, error and no-network states. An EventBus subscription held from onStart to
 * onStop lets other screens ask for a reload or open the masterclass list, and every resume sends
 * visit analytics.
 */
package app.solrefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEventBuilder4
import app.analytics.tracking.AnalyticsEvent4
import app.analytics.tracking.AnalyticsEventWithAttributes
import app.databinding.FragmentSuperPurchasedStudyNotesBinding
import de.greenrobot.event.EventBus
import app.garrirex.SuperPurchasedSharedViewModel
import app.obredex.landing2.SolreFenRepo
import app.obredex.landing2.SuperPurchasedDashboardRepo
import app.ui.ext.getClassName
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.R.id as UiIds
import retrofit2.HttpException

class SuperPurchasedDrariRoFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSuperPurchasedStudyNotesBinding
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance; the
     * factory lambda runs only when no instance exists yet.
     */
    private val goalViewModel: SuperPurchasedSharedViewModel by activityViewModels {
        ViewModelProviderFactory(SuperPurchasedSharedViewModel::class) {
            SuperPurchasedSharedViewModel(SuperPurchasedDashboardRepo(resources))
        }
    }
    /**
     * Holds the same instance that setupRecyclerView gives the RecyclerView; updateList and
     * replaceList rebuild the list when this is null.
     */
    private var adapter: SyriLinAdapter? = null

    /**
     * Also scoped to the activity, so its LiveData outlives this fragment's view and is observed
     * again after the view is recreated.
     */
    private val notesViewModel: SuperPurchasedDrariRoViewModel by activityViewModels {
        ViewModelProviderFactory(SuperPurchasedDrariRoViewModel::class) {
            SuperPurchasedDrariRoViewModel(SolreFenRepo(resources))
        }
    }

    /**
     * Stays "" until readArguments runs in onViewCreated, which comes before onResume reads it for
     * analytics.
     */
    private var goalId = ""
    /**
     * Set only from the purchase result; until then fetchNotes and retry send an empty subjectId.
     */
    var selectedId = ""
    private var goalTitle = ""

    companion object {
        /**
         * The bundle must carry "goal_id" and "goal_title", which readArguments reads once the
         * view exists.
         */
        fun newInstance(bundle: Bundle): SuperPurchasedDrariRoFragment {
            val fragment = SuperPurchasedDrariRoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_super_purchased_study_notes,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, because initNetworkContainer and the state toggles look
        // views up through view?.findViewById.
        init()
    }

    override fun onStart() {
        super.onStart()

        // The guard is needed because EventBus throws if a subscriber that is already registered
        // is registered again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        // Events posted while the fragment is stopped are not delivered here, so a reload request
        // sent then is not acted on.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Both tracking calls fire on every resume, and both send the same event name
        // "global_zaltetia_notes_visited" through different event types.
        trackNotesVisited()
        goalViewModel.postSuperPageVisitedApiCall("ZalteTia All Notes",goalId)
        trackScreenView(goalId,goalTitle,true)
    }

    private fun init() {
        // Order matters: the adapter is built with goalId and goalTitle, so the arguments must be
        // read first, and observers are attached only once the adapter exists.
        readArguments()
        setupRecyclerView()
        observeViewModels()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        val layout1 = view?.findViewById<View>(UiIds.empty_state_no_network_container)
        // Both containers hold a view with the id retry; searching inside each container gives
        // each button its own listener.
        layout1?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }

        val layout2 = view?.findViewById<View>(UiIds.empty_state_error_container)
        layout2?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    /**
     * When false, this also makes the no-network, error and progress containers VISIBLE; on the
     * success paths hideLoading runs right after and hides them again.
     */
    private fun toggleEmptyState(shown: Boolean) {
        if (shown) {
            binding.emptyView.visibility = View.VISIBLE
            binding.parentRecyclerView.visibility = View.GONE
            view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
            view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.parentRecyclerView.visibility = View.VISIBLE
            view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility =
                View.VISIBLE
            view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
            view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
        }
    }

    private fun readArguments() {
        arguments?.let {
            // getString returns null for a missing key, and toString turns that null into the text
            // "null", so goalId becomes "null", not "".
            goalId = it.getString("goal_id").toString()
            goalTitle = it.getString("goal_title").toString()
        }
    }

    /**
     * Inside this with-block, adapter means RecyclerView.adapter; the qualified this in also
     * stores the same instance in the fragment's field.
     */
    private fun setupRecyclerView() = with(binding.parentRecyclerView) {
        layoutManager = LinearLayoutManager(requireContext())
        addItemDecoration(SpacingItemDecoration(requireContext()))
        // With no item animator, list updates are not animated.
        itemAnimator = null
        adapter = SyriLinAdapter(parentFragmentManager,notesViewModel,goalId,goalTitle).also { homeAdapter ->
            this@SuperPurchasedDrariRoFragment.adapter = homeAdapter
        }
    }

    private fun observeViewModels() {
        // Subject results go to handleSubjectsResult, which calls replaceList; a null from
        // getContentIfNotHandled is skipped.
        notesViewModel.landingLiveData.observe(
            viewLifecycleOwner,
            { livedata ->
                livedata.getContentIfNotHandled()?.let { result -> handleSubjectsResult(result) }
            }
        )

        // Chapter results go to handleNotesResult, which calls updateList with a copied list.
        notesViewModel.chaptersLiveData.observe(
            viewLifecycleOwner,
            { livedata ->
                livedata.getContentIfNotHandled()?.let { result -> handleNotesResult(result) }
            }
        )

        // Only an exact true resets the notes view model; false or null is ignored.
        goalViewModel.toggleLiveData.observe(
            viewLifecycleOwner,
            { value ->
                if (value == true) notesViewModel.reset()
            }
        )

        goalViewModel.purchaseLiveData.observe(viewLifecycleOwner, { livedata ->
            livedata.getContentIfNotHandled()?.let { result ->
                if (result is RequestResult.Success) {
                    // The casts are unchecked, so data that is not a List throws
                    // ClassCastException. An empty list selects nothing and fetches nothing. For
                    // [A, B], selectedId becomes A.id.
                    if ((result.data as List<SimpleRadio>).isNotEmpty()) {
                        selectedId = (result.data as List<SimpleRadio>)[0].id
                        fetchNotes()
                    }
                }
            }
        })
    }

    /**
     * Uses the current goalId and selectedId, so retry repeats the request for whichever subject
     * was picked last.
     */
    private fun fetchNotes() {
        notesViewModel.getLandingPageData(
            SuperRequestBundle(
                goalId = goalId,
                subjectId = selectedId,
            )
        )
    }

    private fun updateList(items: List<Any>) {
        if (adapter == null) setupRecyclerView()

        // A new ArrayList is passed each time, so the adapter gets a distinct list instance even
        // if the view model reuses one.
        adapter?.submitList(ArrayList(items))

        // PREVENT_WHEN_EMPTY holds back restoring saved scroll state until the adapter has items.
        adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // Zero items shows emptyView and hides the RecyclerView.
        toggleEmptyState(adapter?.itemCount == 0)
    }

    private fun replaceList(items: List<Any>) {
        if (adapter == null) setupRecyclerView()

        // Unlike updateList, the view model's list is passed without a copy.
        adapter?.submitList(items)

        adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        toggleEmptyState(adapter?.itemCount == 0)
    }

    private fun handleNotesResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Error -> {
                handleError(result)
            }
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                // Unchecked cast, so a Success whose data is not a List throws here.
                updateList(result.data as List<Any>)
                // hideLoading runs after toggleEmptyState, so its settings win: the RecyclerView
                // ends up VISIBLE and the three containers GONE whatever the item count. emptyView
                // keeps the value toggleEmptyState gave it.
                hideLoading()
            }
        }
    }


    private fun handleSubjectsResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Error -> {
                handleError(result)
            }
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                replaceList(result.data as List<Any>)
                hideLoading()
            }
        }
    }


    /**
     * Swaps the list for loadingView and the shimmer, and hides all three state containers.
     */
    private fun showLoading() {
        setShimmerVisible(true)
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        setShimmerVisible(false)
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    private fun setShimmerVisible(boolean: Boolean) {
        if (boolean) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }


    private fun handleError(error: RequestResult.Error<Any>) {
        val throwable = error.throwable
        // The shimmer and loadingView are hidden before either error state is shown, so the two
        // error layouts never sit on top of the loading UI.
        setShimmerVisible(false)
        binding.loadingView.visibility = View.GONE

        // The connection state at the time of the error picks the path. Offline errors show only
        // the no-network container, with no toast and no error event.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        val layout = view?.findViewById<View>(UiIds.empty_state_error_container)
        layout?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        // animateIn runs after the error container has been made VISIBLE.
        ViewUtils.animateIn(view?.findViewById(UiIds.empty_state_error_container))
        showErrorToast(throwable)
        postServerError(throwable)
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        val layout = view?.findViewById<View>(UiIds.empty_state_no_network_container)
        layout?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateIn(view?.findViewById(UiIds.empty_state_no_network_container))
    }

    /**
     * Called by both retry buttons and by NOTES_RELOAD events.
     */
    private fun retry() {
        fetchNotes()
    }

    private fun postServerError(throwable: Throwable) {
        ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.NetworkErrorHandler.getErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            // errorCode and api are filled only for HttpException, falling back to -1 and "" when
            // the helper returns null; other throwables leave both at their defaults.
            if (throwable is HttpException) {
                errorCode = RetrofitErrorHelper.getErrorCode(throwable) ?: -1
                api = RetrofitErrorHelper.getApi(throwable) ?: ""
            }
            // Runs inside apply, so this is the fully filled attributes object.
            postErrorEvent(this, throwable)
        }
    }

    // Location of the calling code as "Class.method():line", sent with error events
    private fun getFileLineNo(): String {
        // Every getStackTrace call captures a new trace, and frame index 3 is read from each of
        // the three traces to build "Class.method():line".
        val className = Thread.currentThread().stackTrace[3].className
        // This drops only the first package segment. "app.solrefen.Foo" becomes
        // "solrefen.Foo". With no dot, indexOf gives -1 and the full name is kept.
        val classShortName = className.substring(className.indexOf(".") + 1)
        return classShortName + "." +
                Thread.currentThread().stackTrace[3].methodName + "():" +
                Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Shows the same message text that postServerError records as errorMsg.
     */
    private fun showErrorToast(throwable: Throwable) {
        ToastUtils.show(
            requireContext(),
            NetworkUtils.NetworkErrorHandler.getErrorMessage(requireContext(), throwable)
        )
    }

    fun onEventMainThread(heading: SyriLinScreenHeading) {
        // title is compared with a string resource id, not with text; any other heading does
        // nothing.
        if (heading.title == com.dornerio.tbapp.resource_module.R.string.live_class) {
            AllMasterclassSeriesActivity.Launcher.start(requireContext(), isPaidCourse = true)
        }
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Any other ClassToReload value is ignored.
        if (refreshFragment.enum == ClassToReload.NOTES_RELOAD) {
            retry()
        }
    }


    /**
     * In apply, this is the attributes object, so the qualified this is needed to get the
     * fragment's class name. In the with-block, this is the attributes passed to
     * AnalyticsEventWithAttributes.
     */
    private fun trackNotesVisited() = with(
        ZaltetiaSubjectNotesVisitedEventAttributes().apply {
            productId = goalId
            productName = goalTitle
            screen = this@SuperPurchasedDrariRoFragment.getClassName()
            paid = true
        }) {
        Analytics.track(
            AnalyticsEventWithAttributes(
                this,
                "global_zaltetia_notes_visited"
            ), context
        )
    }
    /**
     * Unlike trackNotesVisited, screen is the fixed string "SuperPurchasedDrariRo"; the only
     * caller, onResume, passes purchased as true.
     */
    private fun trackScreenView(productId: String, productName: String, purchased: Boolean) {
        val eventBuilder = AnalyticsEventBuilder4()
        eventBuilder.productId = productId
        eventBuilder.productName = productName
        eventBuilder.paid = purchased
        eventBuilder.screen = "SuperPurchasedDrariRo"
        Analytics.track(
            AnalyticsEvent4(
                "global_zaltetia_notes_visited",
                eventBuilder
            ), context
        )

    }
}
