/*
 * Shows the details of one order, loaded by transaction id, as a list with loading, no-network and
 * server-error states. The view is set up in onViewCreated, and each onResume or retry tap asks
 * OrderSummaryViewModel to fetch again. The view model's LiveData result flows into handleResult,
 * which shows the loader, fills the adapter or picks an error state.
 */
package orderSummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R.id as UiIds
import databinding.FragmentOrderSummaryBinding
import events.ScreenViewEvent
import retrofit2.HttpException
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import factory.ViewModelFactory

class OrderSummaryFragment : BaseFragment() {

    /**
     * Set in onCreateView; the result handlers read it, so they must only run while a view exists.
     */
    lateinit var binding: FragmentOrderSummaryBinding

    /**
     * The factory builds the view model with this fragment's resources, which it passes on to its
     * repository.
     */
    private val viewModel by viewModels<OrderSummaryViewModel> {
        ViewModelFactory(OrderSummaryViewModel::class) { OrderSummaryViewModel(resources) }
    }

    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var items: ArrayList<Any>
    private var adapter: OrderDetailsAdapter? = null
    /**
     * Read from the arguments in readArguments and sent with every fetch.
     */
    private lateinit var transactionId: String

    /**
     * Reads frame 3 of the stack: on Android frame 0 is the VM's stack query, frame 1 is
     * getStackTrace and frame 2 is this method, so frame 3 is the caller. The result looks like
     * "ClassName.method():line".
     */
    private fun getFileLineNo(): String {
        val trace = Thread.currentThread().stackTrace
        val filename = trace[3].className.substring(trace[3].className.lastIndexOf(".") + 1)
        return "$filename.${trace[3].methodName}():${trace[3].lineNumber}"
    }

    private fun readArguments() {
        arguments?.apply {
            // A missing "transId" key becomes the text "null" through toString(); if arguments is
            // null, transactionId stays unset and the first fetch in onResume throws.
            transactionId = getString("transId").toString()
        }
    }

    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIds.empty_state_no_network_container)
            ?.findViewById<TextView>(UiIds.retry)
            ?.setOnClickListener {
                // Both retry buttons do the same refetch; the view model then posts Loading, and
                // showLoading hides these state containers again.
                retry()
            }
        view?.findViewById<View>(UiIds.empty_state_error_container)
            ?.findViewById<TextView>(UiIds.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    /**
     * Builds an error analytics event for a server failure and hands it, with the throwable, to
     * postErrorEvent.
     */
    private fun postServerError(throwable: Throwable) {
        (ErrorStateEventAttributes()).apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, throwable)
            // apply is inline, so the frame read by getFileLineNo is postServerError itself and
            // the recorded line is this one.
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (throwable is HttpException) {
                val code = RetrofitErrorHelper.getErrorCode(throwable)
                // -1 stands for an HTTP error for which the helper gives no code; non-HTTP errors
                // leave errorCode and api at their defaults.
                errorCode = code?.toInt() ?: -1
                api = RetrofitErrorHelper.getApi(throwable).orEmpty()
            }
        }.also {
            postErrorEvent(it, throwable)
        }
    }

    private fun setToolbar() {
        view?.findViewById<TextView>(UiIds.toolbar_title_tv)?.text = getString(ResourceR.string.order_summary)
        view?.findViewById<TextView>(UiIds.toolbar_sub_title)?.visibility = View.GONE
        view?.findViewById<ImageView>(UiIds.toolbar_navigation_iv)?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * The adapter is built once per view. Later results from retry or onResume would otherwise add
     * another spacing decoration each time.
     */
    private fun initAdapter() {
        if (binding.recyclerView.adapter == null) {
            adapter = OrderDetailsAdapter()
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.adapter = binding.recyclerView.adapter
        }
    }

    private fun initViewModelObservers() {
        // Observing with the view's lifecycle means a recreated view gets the last posted result
        // again at once, since LiveData replays its current value.
        viewModel.result.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.error
        // The state is chosen by connectivity at the moment the error arrives, not by the error's
        // type: a timeout while offline shows the no-network state.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Unlike onServerError, this path posts no analytics event.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.setUpStateView(view?.findViewById(UiIds.empty_state_no_network_container))
        ToastUtils.show(
                requireContext(),
                getString(ResourceR.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.setUpStateView(view?.findViewById(UiIds.empty_state_error_container))
        val msg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.show(requireContext(), msg)
        postServerError(throwable)
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        @Suppress("UNCHECKED_CAST")
        val loadedItems = result.data as ArrayList<Any>
        items = loadedItems
        // Runs before the list is submitted because adapter is null until the first success.
        initAdapter()
        hideLoading()
        // hideLoading has just made the list visible, so an empty result hides it again and leaves
        // no state container showing.
        if (items.isEmpty()) {
            showEmptyState()
        } else {
            adapter?.submitList(items)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    private fun handleResult(result: RequestResult<Any>) {
        // On every fetch Loading arrives first, then exactly one Success or Error from the same
        // call.
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        // Hiding the list keeps rows from an earlier result out of sight until the new data
        // arrives.
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Runs from onViewCreated, so transactionId and linearLayoutManager are set before onResume
     * starts the first fetch and before initAdapter uses the layout manager.
     */
    private fun init() {
        readArguments()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        initClickListeners()
        setToolbar()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container; the fragment manager
        // attaches the returned root.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_order_summary,
                container,
                false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun initClickListeners() {
        view?.findViewById<ImageView>(UiIds.toolbar_navigation_iv)?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onResume() {
        // Fetching here reloads the order each time the fragment returns to the foreground, not
        // only when it is first shown.
        super.onResume()
        fetchOrderDetail()
    }

    private fun fetchOrderDetail() {
        viewModel.fetchOrderDetail(transactionId)
    }

    private fun retry() {
        fetchOrderDetail()
    }

    companion object {
        /**
         * The bundle should carry the "transId" string that readArguments reads.
         */
        fun newInstance(bundle: Bundle?) = OrderSummaryFragment().also {
            it.arguments = bundle
        }
    }

    override fun onStart() {
        super.onStart()
        Analytics.logEvent(
                ScreenViewEvent("Scholarship Details"),
                activity
        )
    }
}
