/*
 * Shows a list of test series driven by the result LiveData of PririRiaViewModel. onViewCreated
 * runs init, which creates the adapter first and then the view model and its observer, the list
 * layout, the retry buttons and the enroll button. Each Loading, Success or Error result switches
 * the progress, shimmer, no-network, error and empty containers. The full-screen loading and error
 * states appear only while the adapter's submitted list is null or empty; otherwise an error only
 * raises a toast. Retry buttons call refresh, reaching the end of the list calls reload, and
 * server errors are also posted as analytics events.
 */
package app.pririria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.enrollNewTestSeries.EnrollNewTestSeriesActivity
import com.dornerio.tbapp.android.unEnrollTestSeries.activity.UnEnrolledTestSeriesActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.resource_module.R as ResR
import com.dornerio.tbapp.ui.R as UiR
import app.databinding2.PririRiaBindingBase
import app.ui.util.ToastUtils
import app.ui.ext.ScrollListener
import retrofit2.HttpException
import app.ui.util.ViewUtils
import app.ui.util.setThrottledClickListener

class UnenrolledTestSeriesFragment : BaseFragment() {

    /**
     * Created in initAdapter. handleResult reads its submittedList, so it must exist before any
     * result is observed.
     */
    private lateinit var adapter: UnenrolledTestSeriesAdapter
    /**
     * Set in onCreateView, and used by every view helper below.
     */
    private lateinit var binding: PririRiaBindingBase
    private lateinit var viewModel: PririRiaViewModel

    // Caller's simple class name, method name and line number
    private fun getFileLineNo(): String {
        // On Android index 0 is the VM's stack query, 1 is getStackTrace, 2 is this method and 3 is
        // its caller. For "a.b.Foo", lastIndexOf gives 3 and substring(4) yields "Foo"; with no dot
        // it gives -1, so the whole name is kept.
        val end = Thread.currentThread().stackTrace[3].className.lastIndexOf(".") + 1
        return Thread.currentThread().stackTrace[3].className.substring(end) + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun openUnenrolledActivity() {
        UnEnrolledTestSeriesActivity.start(requireContext())
    }

    /**
     * Shows the list and hides the progress, the shimmer and both error containers. The empty
     * layout is left as it is.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.shimmerContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Order matters: the adapter must exist before observeViewModel, since handleResult reads
     * adapter.submittedList. The view model must exist before it is observed, and before the
     * scroll listener can call reload.
     */
    private fun init() {
        initAdapter()
        initViewModels()
        observeViewModel()
        initRV()
        initNetworkContainer()
        initClickListeners()
    }

    private fun initAdapter() {
        adapter = UnenrolledTestSeriesAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun initClickListeners() {
        // Does nothing once the fragment is detached, because context is then null.
        binding.enrollNewTestSeriesBtn.setThrottledClickListener { EnrollNewTestSeriesActivity.start(context ?: return@setThrottledClickListener) }
    }

    private fun initNetworkContainer() {
        // Each empty-state container has its own retry TextView with the same id, so each is
        // looked up inside its container. Both call retry.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retry()
            }

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        // requireActivity is the context for the dp conversion. The next line turns off change
        // animations, so rows updated after a reload are redrawn without a cross-fade; that cast
        // relies on the default animator being a SimpleItemAnimator.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(requireActivity()))
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Reaching the end of the list asks the view model to reload; see EndlessScrollListener.
        binding.recyclerView.addOnScrollListener(EndlessScrollListener(linearLayoutManager))
    }

    private fun initViewModels() {
        // The view model is scoped to this fragment, so it and its result survive configuration
        // changes.
        val factory = PririRiaViewModelFactory(this.resources)
        viewModel = ViewModelProvider(this, factory).get(PririRiaViewModel::class.java)
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. Each new
        // view then gets exactly one observer.
        viewModel.getResult().observe(
            viewLifecycleOwner,
            Observer { result ->
                handleResult(result)
            }
        )
    }

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                // The full-screen loader appears only if no rows have been submitted yet. A reload
                // with rows on screen keeps them visible.
                if (adapter.submittedList.isNullOrEmpty()) {
                    showLoading()
                }
            }
            is RequestResult.Success -> {
                // A success always clears the loader and the error containers before the list or
                // the empty state is shown.
                hideLoading()
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                // With rows already on screen, any error only raises the network-not-found toast,
                // whatever its cause. Otherwise the error chooses between the no-network and
                // server error screens.
                if (adapter.submittedList.isNullOrEmpty()) {
                    handleError(result.throwable)
                } else ToastUtils.showToast(
                    requireContext(),
                    getString(ResR.string.network_not_found)
                )
            }
        }
    }

    // The success data carries the list of test series
    private fun handleSuccess(result: RequestResult.Success<*>) {
        // result.data is cast unchecked, so data that is null or not a list makes the cast throw.
        // An empty list shows the empty layout and submits nothing, so submittedList keeps its
        // previous value.
        if ((result.data as MutableList<TestSeries>).isNotEmpty()) showTestSeries(result.data)
        else showEmptyState()
    }

    private fun handleError(error: Throwable) {
        // Connectivity is checked when the error arrives: if the device is connected, the failure
        // is treated as a server error; if it is offline, as a network error.
        if (NetworkUtils.isConnected(requireContext())) onServerError(error)
        else onNetworkError(error)
    }

    /**
     * Shows the no-network container over a visible shimmer and hides the other containers. Unlike
     * onServerError, it posts no analytics event.
     */
    private fun onNetworkError(throwable: Throwable) {
        binding.shimmerContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showView(view?.findViewById(UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(),
            getString(ResR.string.network_not_found)
        )
    }

    /**
     * Shows the error container and a toast with the message derived from the throwable, then
     * reports the error to analytics.
     */
    private fun onServerError(throwable: Throwable) {
        binding.shimmerContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showView(view?.findViewById(UiR.id.empty_state_error_container))
        ToastUtils.showToast(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), throwable)
        )
        postServerError(throwable)
    }

    /**
     * Shows the empty layout and keeps the list visible. The shimmer was already hidden by
     * hideLoading on the success path.
     */
    private fun showEmptyState() {
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.emptyLayoutBinding.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Builds an error event with the current screen, the message and the caller location. For an
     * HttpException it adds the error code and the API, using -1 and an empty string when the
     * helper returns null.
     */
    private fun postServerError(error: Throwable) {
        val testseriesErrorEvent = ErrorStateEventAttributes()
        testseriesErrorEvent.screen = Analytics.getCurrentScreenName()
        testseriesErrorEvent.errorMsg = NetworkUtils.getErrorMessage(context, error)
        // getFileLineNo reads the frame of its own caller, so this records the class, method and
        // line inside postServerError, not the site where the error was thrown.
        testseriesErrorEvent.fileLineNo = getFileLineNo()
        testseriesErrorEvent.setConstantAttributes(requireContext())
        if (error is HttpException) {
            testseriesErrorEvent.errorCode = RetrofitErrorHelper.getErrorCode(error) ?: -1
            testseriesErrorEvent.api = RetrofitErrorHelper.getApi(error) ?: ""
        }
        postErrorEvent(testseriesErrorEvent, error)
    }

    private fun showTestSeries(testSeries: Any?) {
        // Replaces the adapter's list. ListAdapter diffs it against the previous one, matching
        // rows by id.
        adapter.submitList(testSeries as MutableList<TestSeries>)
    }

    private fun retry() {
        viewModel.refresh()
    }

    /**
     * Hides the list and both error containers, and shows the progress container and the shimmer
     * together.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.shimmerContainer.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Forces the unenrolled item to be visible. Selecting it opens
        // UnEnrolledTestSeriesActivity in onOptionsItemSelected.
        inflater.inflate(UiR.menu.menu_unenrolled_items, menu)
        menu.findItem(UiR.id.unenrolled_test).isVisible = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_enrolled_tests,
            container,
            false
        )
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == UiR.id.unenrolled_test) {
            openUnenrolledActivity()
        }
        // The super call runs for every item, including the handled one, so the returned value
        // always comes from the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here and not in onCreateView, because initNetworkContainer finds the retry
        // buttons through view, which is set only after onCreateView has returned.
        init()
    }

    /**
     * reload takes no page, so the page number and item count from ScrollListener are not
     * forwarded to it.
     */
    inner class EndlessScrollListener(linearLayoutManager: LinearLayoutManager) : ScrollListener(linearLayoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
            viewModel.reload()
        }
    }
}
