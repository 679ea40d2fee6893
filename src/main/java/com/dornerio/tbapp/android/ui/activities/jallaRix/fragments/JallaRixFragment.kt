/*
 * Shows a list of section items for a goal, either tests or quizzes depending on the isQuiz
 * argument, and switches between loading, empty, no-network and server-error states as results
 * arrive from JallaRixViewModel. Setup runs once the view exists, and its order matters: arguments
 * are read before the view model is created with them, and the adapter is attached before results
 * are observed, because handling a result reads the adapter's items. Retries on either error
 * screen call reload with the same goal and flag. After a payment succeeds, every test item in the
 * list is marked free and the list is redrawn.
 */
package com.dornerio.tbapp.android.ui.activities.jallaRix.fragments

import app.adapter2.SectionListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.jallarix.viewmodel.JallaRixViewModel
import app.jallarix.viewmodel.JallaRixViewModelFactory
import base.STFragment
import bindings.FragmentAttemptedTestsBinding
import com.razorpay.PaymentData
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.testseries.livepanel.SectionSpacingDecoration
import helpers.CtaHelper
import app.ui.util.ToastUtils
import retrofit2.HttpException
import app.ui.ext.ScrollListener
import app.ui.util.ThrottleListeners
import app.ui.util.ViewUtils

class JallaRixFragment : STFragment() {

    /**
     * Set in init; using it before onViewCreated throws an UninitializedPropertyAccessException.
     */
    lateinit var viewModel: JallaRixViewModel
    lateinit var adapter: SectionListAdapter
    private lateinit var binding: FragmentAttemptedTestsBinding

    /**
     * These defaults stay in place when the bundle lacks the key or holds a value of another type.
     */
    private var goalId = ""
    private var isSuper = false

    companion object Factory {
        /**
         * The bundle is read for the keys goalId, isSuper, isQuiz and targetId.
         */
        fun newInstance(bundle: Bundle) = JallaRixFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Runs from onViewCreated, so view and viewLifecycleOwner are available to the steps below.
     * The scroll listener set up in initRV refers to viewModel, but it fires only after
     * initViewModels has assigned it.
     */
    private fun init() {
        readArguments()
        initRV()
        initAdapter()
        initViewModels()
        observeResults()
        initNetworkContainer()
        updateEmptyStateText()
        initClickListeners()
    }

    private fun initAdapter() {
        adapter = SectionListAdapter(resources, isQuiz())
        binding.list.adapter = adapter
    }

    private fun initClickListeners() {
        ThrottleListeners.setThrottledClickListener(binding.emptyState.ctaTv) {
            // Tapping the empty-state button closes the host activity.
            activity?.finish()
        }
    }

    /**
     * Both state containers hold a view with the same retry id, so each lookup is scoped to its
     * own container to bind the matching handler.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener(::onNoNetworkRetryClick)
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener(::onErrorRetryClick)
    }

    private fun initRV() {
        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.list.run {
            layoutManager = manager
            addItemDecoration(SectionSpacingDecoration(requireActivity()))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Requests the next page of attempted tests while scrolling
            addOnScrollListener(object : ScrollListener(manager) {
                override fun onScrolled(dx: Int, dy: Int, rv: RecyclerView?) {
                    viewModel.loadJallaRix()
                }
            })
        }
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(
            this,
            JallaRixViewModelFactory(
                requireContext(),
                isQuiz(),
                targetId
            )
        )[JallaRixViewModel::class.java].apply {
            // The first request starts as soon as the view model is obtained; the apply block runs
            // on every view creation, even when the provider hands back an existing instance.
            load(0L, goalId, isSuper)
        }
    }

    /**
     * Yields an empty string when the arguments or the key are missing.
     */
    private val targetId get() = arguments?.getString("targetId").orEmpty()

    private fun readArguments() {
        goalId = getArgument("goalId") as? String ?: ""
        isSuper = getArgument("isSuper") as? Boolean ?: false
    }

    private fun getArgument(key: String) = arguments?.get(key)

    /**
     * getBoolean already returns false for a missing key; the elvis only covers null arguments.
     */
    private fun isQuiz() = arguments?.getBoolean("isQuiz") ?: false

    private fun onNoNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    private fun observeResults() {
        // Bound to the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { handleResult(it) }
    }

    private fun retry() {
        viewModel.reload(isSuper, goalId)
    }

    private fun handleResult(resultSingle: RequestResult<*>) {
        when (resultSingle) {
            is RequestResult.Loading -> if (adapter.items.isNullOrEmpty()) {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                hideLoading()
                handleSuccess(resultSingle)
            }
            is RequestResult.Error ->
                if (adapter.items.isNullOrEmpty()) {
                    handleError(resultSingle.error)
                } else {
                    ToastUtils.showToast(
                        requireContext(),
                        getString(ResourceR.string.network_not_found)
                    )
                }
        }
    }

    /**
     * Unlike hideLoading, this leaves stateContainer as it was and reveals the empty-state view on
     * top of the visible list.
     */
    private fun showEmptyState() {
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        binding.list.visibility = View.VISIBLE
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.list.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.stateContainer.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
    }

    private fun handleError(throwable: Throwable) {
        // With connectivity present, the failure is treated as a server error, which also reports
        // it to analytics; without it only the no-network screen and a toast appear.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleSuccess(rSingle: RequestResult.Success<*>) {
        // The payload is cast to a list; an empty one shows the empty state instead of submitting.
        if ((rSingle.data as MutableList<Any>).isNotEmpty()) {
            submitItems(rSingle.data)
        } else {
            showEmptyState()
        }
    }

    private fun onNetworkError(apiError: Throwable) {
        binding.stateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.updateStateView(view?.findViewById<View>(UiR.id.empty_state_no_network_container))

        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        binding.stateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.updateStateView(view?.findViewById<View>(UiR.id.empty_state_error_container))

        val errorMessage = NetworkUtils.NetworkErrorHandler.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), errorMessage)

        // Only server errors reach analytics; network errors are not posted.
        postServerError(throwable)
    }

    private fun postServerError(e: Throwable) {
        ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg =
                NetworkUtils.NetworkErrorHandler.getErrorMessage(context, e)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            // Error code and api name can only be read from an HttpException; other errors leave
            // those attributes at their defaults.
            if (e is HttpException) {
                // -1 marks a code the helper could not read.
                errorCode = RetrofitErrorHelper.getErrorCode(e) ?: -1
                api = RetrofitErrorHelper.getApi(e) ?: ""
            }
            postErrorEvent(this, e)
        }
    }

    // Simple class name, method name and line number of the caller
    private fun getFileLineNo(): String =
        Thread.currentThread().stackTrace[3].className.run {
            // Keeps the text after the last dot, so "a.b.JallaRixFragment" becomes
            // "JallaRixFragment".
            substring(
                lastIndexOf(".") + 1
            )
        } +
            "." + Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber

    private fun updateEmptyStateText() {
        if (isQuiz())
            // The button label is fixed text chosen by the same isQuiz flag the adapter gets.
            binding.emptyState.ctaTv.text = "Show all Quizzes"
        else binding.emptyState.ctaTv.text = "Show all Tests"
    }

    private fun submitItems(it: Any?) {
        // Unchecked cast: the success payload is assumed to be a list of items.
        adapter.submitList(it as MutableList<Any>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_attempted_tests, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init needs the view in place because it looks up views and observes with
        // viewLifecycleOwner.
        init()
    }

    /**
     * Both payment arguments are ignored; any successful payment unlocks every listed test.
     */
    fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) = markAllFree()

    /**
     * Items are changed in place, so the adapter is told to redraw all rows; run is not a safe
     * call, so notifyDataSetChanged runs even when items is null.
     */
    private fun markAllFree() = adapter.items?.forEach {
        if (it is TestSeriesSectionTest) {
            it.free = true
            CtaHelper.updateTestState(it)
        }
    }.run { adapter.notifyDataSetChanged() }
}
