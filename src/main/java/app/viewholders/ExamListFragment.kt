/*
 * Shows a paged list of exam items in a RecyclerView, driven by CourseExamListViewModel, whose two
 * LiveData streams are observed here. courseExamListState drives the spinner, the list and the
 * no-network or error empty states. deleteState only toasts errors and, on success, posts an
 * EventSuccess on EventBus. Setup runs from onViewCreated in a fixed order, and an
 * EXAM_SCREEN_PAGE event or either retry button refreshes the view model.
 */
package app.viewholders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as UiIds
import app.databinding2.CourseListLayoutBinding
import de.greenrobot.event.EventBus
import retrofit2.HttpException
import app.ui.ext.ScrollListener
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils

class ExamListFragment : BaseFragment() {
	private var title: String = ""
	/**
	 * Created on the first successful list and kept in the fragment, so it can outlive the view
	 * and binding it was first attached to.
	 */
	private var adapter: PassItemAdapter? = null
	lateinit var viewModel: CourseExamListViewModel
	/**
	 * Set only when arguments exist, so newInstance must be given a bundle; otherwise
	 * initViewModel throws on reading this lateinit.
	 */
	lateinit var targetId: String
	private lateinit var binding: CourseListLayoutBinding
	/**
	 * Stops a new ItemOffsetDecoration from being stacked on every list update, which would add
	 * the offsets again each time.
	 */
	private var decorationAdded = false

	companion object {
		/**
		 * The bundle is read for the keys "TargetId" and "Title".
		 */
		fun newInstance(bundle: Bundle): ExamListFragment {
			val fragment = ExamListFragment()
			fragment.arguments = bundle
			return fragment
		}
	}

	private fun showNetworkNotFound() {
		ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(
			inflater,
			com.dornerio.tbapp.R.layout.course_exam_list_rv_adapter,
			container,
			false
		)
		return binding.root
	}

	// Builds "Class.method():line" for the caller of this method
	private fun getFileLineNo(): String {
		// Index 3 is taken as the caller's frame, so this must be called directly from the method
		// being reported. Any wrapper in between shifts the frame read.
		val stacks = Thread.currentThread().stackTrace
		val stackTrace = stacks[3]
		val className = stackTrace.className.let { it.substring(it.indexOf(".") + 1) }
		// The second stackTrace call is made at the same depth, so index 3 names the same frame.
		return "$className.${Thread.currentThread().stackTrace[3].methodName}():${stackTrace.lineNumber}"
	}

	override fun onDestroy() {
		super.onDestroy()
		// Registration spans onStart to onDestroy, not onStop, which is why onStart checks
		// isRegistered: EventBus throws if the same subscriber is registered twice.
		EventBus.getDefault().unregister(this)
	}

	/**
	 * This version of EventBus finds handlers by the method name onEventMainThread and calls them
	 * on the main thread, so the name must not change.
	 */
	fun onEventMainThread(type: EventSuccess) {
		if (type.type== EventSuccess.TYPE.EXAM_SCREEN_PAGE) {
			retry()
		}

	}

	override fun onStart() {
		super.onStart()
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		init()
	}

	private fun hideLoading() {
		view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
		view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
		view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
		binding.recyclerView.visibility = View.VISIBLE
	}

	private fun init() {
		// Arguments must be read before initViewModel, because the factory takes targetId and
		// title.
		readArguments()
		initRV()
		initViewModel()
		initViewModelObservers()
		initNetworkContainer()
	}

	private fun initNetworkContainer() {
		// Each empty-state container has its own retry view, and both end in retry().
		view?.findViewById<View>(UiIds.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener (::onNoNetworkRetryClick)
		view?.findViewById<View>(UiIds.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener (::onErrorRetryClick)
	}

	private fun initRV() {
		val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false).also {
			binding.recyclerView.layoutManager = it
		}
		// The listener reads fragment.viewModel only when loading more, so building it before
		// initViewModel is fine.
		ScrollLoadListener(layoutManager, this).also {
			binding.recyclerView.addOnScrollListener(it)
		}
	}

	private fun initViewModel() {
		// ViewModelProvider is scoped to this fragment, so the factory only builds on first use;
		// later calls return the existing instance with its original targetId and title.
		this@ExamListFragment.viewModel = ViewModelProvider(this, CourseExamListViewModelFactory(resources, targetId, title)).get(CourseExamListViewModel::class.java)
	}

	private fun initViewModelObservers() {
		// Observing with viewLifecycleOwner drops observers when the view is destroyed, and a new
		// view gets the latest value delivered again.
		viewModel.courseExamListState.observe(viewLifecycleOwner, ::onResultObserved)
		viewModel.deleteState.observe(viewLifecycleOwner, ::onStateObserved)
	}

	/**
	 * Loading from deleteState is ignored, so no spinner appears for it.
	 */
	private fun onLoadingResult(requestResult: RequestResult.Loading<Any>) {

	}

	private fun updateList(list: List<Any>) {
		val currentAdapter = adapter
		if (currentAdapter == null) {
			PassItemAdapter(requireContext(), viewModel).also {
				adapter = it
				binding.recyclerView.adapter = it
				it.submitList(list)
			}
		} else {
			// After the view is recreated, the new binding's RecyclerView has no adapter, so the
			// kept adapter is attached again.
			if (binding.recyclerView.adapter !== currentAdapter) {
				binding.recyclerView.adapter = currentAdapter
			}
			currentAdapter.submitList(list)
			// Forces a full rebind, whatever submitList does with the given list.
			currentAdapter.notifyDataSetChanged()
		}

		if (!decorationAdded) {
			binding.recyclerView.addItemDecoration(ItemOffsetDecoration(requireContext()))
			decorationAdded = true
		}
	}

	private fun readArguments() {
		arguments?.apply {
			// getString returns null for a missing key and toString() turns that into the text
			// "null"; a bundle without "Title" gives title = "null".
			targetId = getString("TargetId").toString()
			title = getString("Title").toString()
		}
	}

	private fun onNoNetworkRetryClick(v: View) {
		retry()
	}

	private fun onErrorRetryClick(v: View) {
		retry()
	}

	private fun onResultObserved(result: RequestResult<Any>) {
		handleRequestResult(result)
	}

	private fun onStateObserved(result: RequestResult<Any>) {

		dispatchResult(result)
	}

	private fun onNetworkError(it: Throwable) {
		it.printStackTrace()
		view?.findViewById<View>(UiIds.empty_state_no_network_container)?.apply { visibility = View.VISIBLE }
		view?.findViewById<View>(UiIds.empty_state_error_container)?.apply { visibility = View.GONE }
		view?.findViewById<View>(UiIds.progress_bar_container)?.apply { visibility = View.GONE }
		ViewUtils.showView(view?.findViewById(UiIds.empty_state_no_network_container))

		ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
	}

	private fun onServerError(it: Throwable) {
		it.printStackTrace()
		view?.findViewById<View>(UiIds.empty_state_error_container)?.apply { visibility = View.VISIBLE }
		view?.findViewById<View>(UiIds.empty_state_no_network_container)?.apply { visibility = View.GONE }
		view?.findViewById<View>(UiIds.progress_bar_container)?.apply { visibility = View.GONE }
		ViewUtils.showView(view?.findViewById(UiIds.empty_state_error_container))

		ToastUtils.showToast(requireContext(), NetworkUtils.NetworkErrorHandler.getErrorMessage(requireContext(), it))
		postServerError(it)
	}

	private fun dispatchResult(requestResult: RequestResult<Any>) {
		// Unlike handleRequestResult, this path never touches the spinner or empty states; errors
		// only show a toast.
		if (requestResult is RequestResult.Loading)
			onLoadingResult(requestResult)
		else if (requestResult is RequestResult.Error) {
			handleErrorResult(requestResult)
		}
		else if (requestResult is RequestResult.Success) {
			onSuccessResult(requestResult)
		}
	}

	private fun postServerError(throwable: Throwable) {
		val errorStateConfig = ErrorStateEventAttributes().apply {
			screen = Analytics.getCurrentScreenName()
			errorMsg = NetworkUtils.NetworkErrorHandler.getErrorMessage(context, throwable)
			// stacks[3] is the caller of getFileLineNo. Because apply is inline, that frame is
			// postServerError itself, e.g. "viewholders.ExamListFragment.postServerError():222"
			// once the first package segment is cut.
			fileLineNo = this@ExamListFragment.getFileLineNo()
			this.setConstantAttributes(requireContext())
			if (throwable is HttpException) {
				// A null code or api from the helper is recorded as -1 or "".
				errorCode = RetrofitErrorHelper.getErrorCode(throwable) ?: -1
				api = RetrofitErrorHelper.getApi(throwable) ?: ""
			}
		}
		postErrorEvent(errorStateConfig, throwable)
	}

	private fun handleErrorResult(result: RequestResult.Error<Any>) {
		val throwable = result.error
		// Connectivity is checked when the result arrives, not taken from the throwable, so a
		// server error seen while offline is reported as no network.
		if (!NetworkUtils.isNetworkAvailable(requireContext())) {
			showNetworkNotFound();
		} else
			showErrorMessage(throwable)
	}

	private fun retry() {
		viewModel.refresh()
	}

	private fun onSuccessResult(result: RequestResult.Success<Any>) {
		// Posts COURSE_EXAM_PAGE, not the EXAM_SCREEN_PAGE type this fragment listens for, so its
		// own success does not set off a refresh.
		EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.COURSE_EXAM_PAGE))
	}

	private fun showLoading() {
		view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
		view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
		view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
		// The list is hidden on every Loading, including a refresh, and stays hidden until a
		// Success calls hideLoading.
		binding.recyclerView.visibility = View.GONE
	}

	private fun handleErrorState(result: RequestResult.Error<*>) {
		val throwable = result.error
		// Offline goes to the no-network container; anything else shows the error container and is
		// also sent to analytics.
		if (!NetworkUtils.isNetworkAvailable(requireContext())) {
			onNetworkError(throwable)
		} else {
			onServerError(throwable)
		}
	}

	private fun displayLoading() {
		showLoading()
	}

	private fun handleRequestResult(requestResult: RequestResult<Any>) {
		when (requestResult) {
			is RequestResult.Loading -> displayLoading()
			is RequestResult.Success-> handleSuccessResult(requestResult)
			is RequestResult.Error -> handleErrorState(requestResult)
		}
	}

	private fun handleSuccessResult(result: RequestResult.Success<*>) {
		// Unchecked cast: Success data on this stream must be a MutableList, otherwise this throws
		// ClassCastException.
		val list = (result.data as MutableList<Any>)

		updateList(list)

		// The list is filled before the spinner is hidden and the RecyclerView made visible again.
		hideLoading()
	}

	private fun showErrorMessage(throwable: Throwable) {
		ToastUtils.showErrorToast(requireContext(), NetworkUtils.NetworkErrorHandler.getToastMessage(throwable))
	}

	// Requests the next page when the list is scrolled towards its end
	class ScrollLoadListener(layoutManager: LinearLayoutManager, private val fragment: ExamListFragment) : ScrollListener(layoutManager) {

		override fun onLoadMore(page: Int, itemCount: Int, recyclerView: RecyclerView?) {
			// The page and itemCount arguments are ignored; the view model decides which page
			// comes next.
			fragment.viewModel.callNextPage()
		}
	}



}
