/*
 * Shows a goal's announcements in a list, with shimmer while loading and separate no-network and
 * server-error views that offer retry. The fragment reads the goal id from its arguments and asks
 * the shared view model to load it. It then renders whatever RequestResult arrives on
 * loadingState: Loading shows the shimmer, Success fills the adapter, and Error picks a no-network
 * or server-error view. Read-more taps reach the view model, which emits the tapped item; the
 * fragment answers by opening a bottom sheet. Visibility of the views is only set inside these
 * handlers, so each handler must hide what the others show.
 */
package gartanex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import announcement.AnnouncementBottomSheet
import app.databinding.LiveChatBinding
import app.events.UnhandledContentObserver
import app.obredex.landing2.SuperPurchasedDashboardRepo
import app.ui.ext.toRefreshable
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.R.id.empty_state_error_container
import com.dornerio.tbapp.ui.R.id.empty_state_no_network_container
import com.dornerio.tbapp.ui.R.id.progress_bar_container
import retrofit2.HttpException

class GartaNexFragment : BaseFragment() {
    companion object {
        /**
         * The bundle is expected to hold "goal_id" and "goal_title", which readArguments looks up.
         */
        fun newInstance(bundle: Bundle): GartaNexFragment {
            val fragment = GartaNexFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: LiveChatBinding

    private var adapter: AnnouncementAdapter? = null
    /**
     * Scoped to the host activity, so the instance and its last loadingState outlive this
     * fragment's view; the factory lambda runs only when no instance exists yet.
     */
    private val viewModel: GartaNexViewModel by activityViewModels {
        ViewModelProviderFactory(GartaNexViewModel::class) {
            GartaNexViewModel(SuperPurchasedDashboardRepo(resources))
        }
    }

    /**
     * Stays empty until readArguments runs; requestData sends it as the SuperRequestBundle id.
     */
    private var goalId: String = ""
    private var goalTitle: String = ""

    /**
     * Reads frame 3 of the current stack and formats it, e.g. "a.b.Foo" in bar() at line 40 gives
     * "Foo.bar():40". Which method is reported depends on call depth, so calling this through
     * another helper changes the result.
     */
    private fun getFileLineNo(): String {
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // If the class name has no dot, lastIndexOf returns -1 and the substring starts at 0,
        // keeping the whole name.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * The empty view and the list are never shown together; the request-failed and loading views
     * stay hidden under a loaded list.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding.emptyView.isVisible = isEmpty
        binding.parentRecyclerView.isVisible = !isEmpty

        // These shared container views are looked up by id at each call; if the layout lacks one,
        // the safe call just skips it.
        view?.findViewById<View>(empty_state_error_container)?.isVisible = false
        view?.findViewById<View>(empty_state_no_network_container)?.isVisible = false
        view?.findViewById<View>(progress_bar_container)?.isVisible = false
    }

    /**
     * Always shows the list; showItems calls updateEmptyState right after, which swaps in the
     * empty view when there are no items.
     */
    private fun hideLoading() {
        setShimmerVisible(false)
        view?.findViewById<View>(progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(empty_state_error_container)?.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Order matters: arguments must be read before any request, and observeViewModel needs
     * viewLifecycleOwner, so this runs from onViewCreated, not earlier.
     */
    private fun init() {
        readArguments()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        // Each error container has its own retry button with id retry; both call the same retry,
        // so either error view re-sends the current goal's request.
        view?.findViewById<View>(empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { retry() }
        view?.findViewById<View>(empty_state_error_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { retry() }
    }

    private fun setShimmerVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    private fun readArguments() {
        // With no arguments, goalId and goalTitle keep their empty defaults.
        arguments?.let {
            goalId = it.getString("goal_id").toString()
            goalTitle = it.getString("goal_title") ?: ""
        }
    }

    private fun requestData() {
        // The view model posts Loading at once, so this call alone switches the screen to the
        // shimmer before any result arrives.
        viewModel.loadAnnouncements(SuperRequestBundle(goalId))
    }

    /**
     * Network/ Server error callbacks
     */
    private fun retry() {
        requestData()
    }

    /**
     * Network failures only swap views; the toast and analytics event are sent on the server-error
     * path alone.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(progress_bar_container)?.visibility = View.GONE

        ViewUtils.updateErrorView(view?.findViewById<View>(empty_state_no_network_container))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(progress_bar_container)?.visibility = View.GONE

        ViewUtils.updateErrorView(view?.findViewById<View>(empty_state_error_container))
        showErrorToast(throwable)
        // Each server error thus yields a visible error view, a toast and one analytics event.
        postServerError(throwable)
    }

    /**
     * Setup RecyclerView
     */
    private fun setupRecyclerView() {
        binding.parentRecyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            // A null animator disables item change animations, so a re-submitted list redraws
            // without cross-fades.
            it.itemAnimator = null

            val context = it.context

            // The view model implements AnnouncementClickListener; read-more taps handed to it
            // come back to this fragment through announcementOnReadMoreClicked.
            adapter = AnnouncementAdapter(context, viewModel)
            it.adapter = adapter
        }
    }

    /**
     * Error Events
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateAttributesEvent = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.NetworkErrorHandler.getErrorMessage(
                context,
                throwable
            )
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())

            if (throwable is HttpException) {
                val errorCode = RetrofitErrorHelper.getErrorCode(throwable)
                // A null code becomes -1 and a null path becomes "", so the event never carries
                // nulls for these; non-HTTP errors leave both at the attribute class's defaults.
                this.errorCode = errorCode ?: -1

                val apiPath = RetrofitErrorHelper.getApiPath(throwable)
                api = apiPath ?: ""
            }
        }
        postErrorEvent(errorStateAttributesEvent, throwable)
    }

    /**
     *  Observe LiveData
     */
    private fun observeViewModel() {
        // Because the view model is activity-scoped, a recreated view gets the last stored result
        // here straight away, before requestData posts Loading again.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            handleResult(it)
        }
        viewModel.announcementOnReadMoreClicked.toRefreshable().observe(viewLifecycleOwner, UnhandledContentObserver {
            // The payload is the tapped AnnouncementItem, shown in a bottom sheet owned by
            // childFragmentManager.
            showAnnouncementBottomSheet(it)
        })
    }

    /**
     * RequestResult Handling
     */
    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Error -> {
                handleError(result)
            }
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                hideLoading()
                // data is the list built by the view model from fetchAllAnnouncements, so the cast
                // holds for results from loadAnnouncements.
                showItems(result.data as List<Any>)
            }
        }
    }

    private fun showAnnouncementBottomSheet(announcementItem: AnnouncementItem) {
        AnnouncementBottomSheet.show(childFragmentManager, announcementItem)
    }

    /**
     * The empty view is not touched here, so it keeps whatever state the last result gave it.
     */
    private fun showLoading() {
        setShimmerVisible(true)
        view?.findViewById<View>(progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val errorItem = error.throwable
        setShimmerVisible(false)

        // Connectivity is checked when the error is handled; any failure while a network is up,
        // e.g. a timeout, takes the server-error path with its toast and analytics event.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            // Server error
            onServerError(errorItem)
        } else {
            // Network error
            onNetworkError(errorItem)
        }
    }

    private fun showItems(items: List<Any>) {
        // The adapter is rebuilt only if setupRecyclerView has not run for this view.
        if (adapter == null) {
            setupRecyclerView()
        }

        adapter?.submitList(items)
        // An empty list shows the empty view and hides the list; a non-empty one does the reverse.
        updateEmptyState(adapter?.itemCount == 0)
    }

    private fun showErrorToast(error: Throwable) {
        val errorMessage = NetworkUtils.NetworkErrorHandler.getErrorMessage(
            requireContext(),
            error
        )
        ToastUtils.showToast(requireContext(), errorMessage)
    }

    /**
     * Lifecycle Hooks
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so any handler that touches it before this line throws.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_super_announcements, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and retry buttons are set up before the first request goes out.
        init()
        requestData()
    }
}
