/*
 * Shows practice courses in a two-column grid, loaded through PracticeViewModel, and switches
 * between a progress container, two empty-state containers and the list as results arrive. After
 * onCreateView inflates the binding, onViewCreated runs init, which creates the view model before
 * anything reads it, subscribes to its coursesResult LiveData and starts the fetch. Each
 * RequestResult goes through dispatchResult to the loading, success or error handler. An error
 * counts as a network error when the device is offline and as a server error otherwise, and server
 * errors are also reported as analytics events. Course taps arrive as EventBus events while the
 * fragment is started and open PracticeActivity.
 */
package practice3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.events.Setting
import databinding.PracticeFragmentBinding
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import blog.BlogScreenListener
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.practice.PracticeActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.dashboard.PracticeCoursesResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.ui.R
import events.AnalyticsEvent
import retrofit2.HttpException
import de.greenrobot.event.EventBus
import practiceevents.PracticeCourseClicked

class PracticeFragment : BaseFragment() {
    companion object {

        fun newInstance(): PracticeFragment {
            return PracticeFragment()
        }
    }

    /**
     * Set in onCreateView, then read by initRV, initAdapter and the loading toggles, so those must
     * run after the view exists.
     */
    private lateinit var binding: PracticeFragmentBinding
    /**
     * Assigned only in initViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PracticeViewModel
    private lateinit var adapter: PracticeAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<PracticeFragmentBinding>(
            inflater,
            com.dornerio.tbapp.R.layout.practice_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The order matters: observers and the fetch both read viewModel, and initNetworkContainer
     * needs getView, which is set once onCreateView has returned.
     */
    private fun init() {
        setupToolbar()
        initViewModel()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        // Runs on every onViewCreated, so a recreated view fetches again even when the retained
        // ViewModel already holds a result.
        fetchCourses()
        trackScreenView()
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means course clicks posted while the
        // fragment is stopped are not handled here.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus finds this handler by its name and calls it on the main thread for each posted
     * PracticeCourseClicked.
     */
    fun onEventMainThread(practiceCourseClicked: PracticeCourseClicked) {
        PracticeActivity.start(requireContext(), practiceCourseClicked.courseInfo)
    }

    private fun initViewModelObservers() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so no
        // update touches a stale binding.
        viewModel.coursesResult.observe(viewLifecycleOwner, Observer { onViewModelResult(it) })
    }

    private fun onViewModelResult(result: RequestResult<Any>?) {
        result?.let { dispatchResult(result) }
    }

    private fun fetchCourses() = viewModel.fetchPracticeCourses()

    private fun initViewModel() {
        // A factory is required because PracticeViewModel takes constructor arguments; it is
        // scoped to this fragment, so it survives configuration changes.
        viewModel = ViewModelProviders.of(this, PracticeViewModelFactory(requireContext())).get(
            PracticeViewModel::class.java
        )
    }

    private fun initRV() {
        // Two spans, combined with PracticeSpanSizeLookup: with 5 items, item 0 fills row one,
        // items 1–2 fill row two and items 3–4 fill row three.
        val mLayoutManager = GridLayoutManager(requireContext(), 2)
        mLayoutManager.spanSizeLookup = PracticeSpanSizeLookup()
        binding.recyclerView.addItemDecoration(PracticeItemDecoration())
        binding.recyclerView.layoutManager = mLayoutManager
    }

    /**
     * Any other RequestResult subtype is ignored and leaves the screen as it is.
     */
    private fun dispatchResult(result: RequestResult<Any>) {
        if (result is RequestResult.Loading) {
            onLoading()
        } else if (result is RequestResult.Success) {
            onSuccess(result)
        } else if (result is RequestResult.Error) {
            handleError(result)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        // Connectivity is checked when the error is handled, not when the request failed.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun initNetworkContainer() {
        // Both containers hold a view with the same retry id, so each lookup is scoped to its
        // container first to reach the right button.
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener(::onNoNetworkRetryClick)

        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener(::onErrorRetryClick)
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    private fun onNoNetworkRetryClick(view: View) {
        retry()
    }

    private fun onSuccess(result: RequestResult.Success<*>) {
        initAdapter(result.data)
        hideLoading()
    }

    private fun setupToolbar() {
        // The title is set only when the host implements BlogScreenListener, and the cast then
        // also requires it to be a BaseActivity, otherwise it throws ClassCastException.
        if (activity is BlogScreenListener) {
            (activity as BaseActivity).setToolBarTitle(
                getString(com.dornerio.tbapp.resource_module.R.string.practice),
                ""
            )
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // The list is not touched here; it stays hidden from the Loading state that came before
        // the error.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.updateStateView(view?.findViewById<View>(R.id.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.updateStateView(view?.findViewById<View>(R.id.empty_state_error_container))

        val errorMessage = NetworkUtils.NetworkErrorHandler.getErrorMessage(
            requireContext(),
            throwable
        )
        ToastUtils.showToast(requireContext(), errorMessage)
        postServerError(throwable)
    }

    private fun initAdapter(result: Any?) {
        // A new adapter is built on each success, but it is attached only when the data is a
        // PracticeCoursesResponse; otherwise the recycler keeps its previous adapter while
        // hideLoading still shows it.
        adapter = PracticeAdapter(requireContext())
        result?.let {
            if (result is PracticeCoursesResponse) {
                val items = result.items
                adapter.submitList(items)
                binding.recyclerView.adapter = adapter
            }
        }
    }

    private fun postServerError(throwable: Throwable) {
        val eventAttr = ErrorStateEventAttributes()
        eventAttr.screen = Analytics.getCurrentScreenName()
        eventAttr.errorMsg = NetworkUtils.NetworkErrorHandler.getErrorMessage(context, throwable)
        // Frame 3 is this method's caller, so the value reads like
        // "PracticeFragment.postServerError():" followed by the line of this call.
        eventAttr.fileLineNo = getFileLineNo()
        eventAttr.setConstantAttributes(requireContext())
        // Only HTTP failures get an error code and API; when the helper returns null they fall
        // back to -1 and an empty string.
        if (throwable is HttpException) {
            eventAttr.errorCode = RetrofitErrorHelper.getErrorCode(throwable) ?: -1
            eventAttr.api = RetrofitErrorHelper.getApi(throwable) ?: ""
        }
        postErrorEvent(eventAttr, throwable)
    }

    // Class, method and line of the caller, for error reports
    private fun getFileLineNo(): String {
        // On Android frame 0 is the VM's stack query, 1 is getStackTrace and 2 is this method, so
        // 3 is the caller. Everything up to the first dot is dropped: "practice3.PracticeFragment"
        // becomes "PracticeFragment"; a name with no dot is kept whole.
        return Thread.currentThread().stackTrace[3].className.let {
            "${it.substring(it.indexOf(".") + 1)}.${Thread.currentThread().stackTrace[3].methodName}():${
                Thread.currentThread().stackTrace[3].lineNumber
            }"
        }
    }

    private fun trackScreenView() {
        val setting = Setting()
        // Key and value are both "Practice".
        setting.key = "Practice"
        setting.value = "Practice"
        Analytics.trackEvent(AnalyticsEvent(setting), context)
    }

    private fun retry() {
        // A new fetch emits Loading first, which hides both empty-state containers before the next
        // result.
        fetchCourses()
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        // The list is hidden while loading, so a retry after a success briefly replaces the shown
        // courses with the progress container.
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }
}
