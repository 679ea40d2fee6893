/*
 * Shows the list of attempted lessons and switches between a shimmer placeholder, the list, a
 * no-network state and a server-error state. After the view is created, init builds the view
 * model, asks it to load, and wires the RecyclerView and retry buttons. Every result then arrives
 * through attemptedLessonsLiveData and goes to handleResult, which picks which containers are
 * visible. Retry buttons and the EventBus close event both call loadLessons again, and the same
 * observer handles the new results. Server errors also post an analytics error event.
 */
package app.lessons.chapter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils
import app.recyclerview.LessonItemAnimator
import app.studybinding.ChapterLessonFragmentBinding
import app.solvania.ChapterFragment
import app.solvania.ChapterTabViewModel
import app.solvania.NotesAdapter
import app.solvania.NotesItemDecoration
import app.galvevan.CardBuilder
import app.ui.util.DimensionUtils
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.galveVan.bundle.LessonBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.ui.R.id as UiIds
import de.greenrobot.event.EventBus
import retrofit2.HttpException

class ChapterLessonFragment : BaseFragment() {

    // binders
    lateinit var binding: ChapterLessonFragmentBinding
    /**
     * Assigned in initViewModel; every other method that reads it must run after that call.
     */
    lateinit var viewModel: ChapterTabViewModel

    // custom adapters
    private var lessonsAdapter: NotesAdapter? = null

    // layout managers
    lateinit var lessonsRvLayoutManager: LinearLayoutManager


    // recycler view item animators
    lateinit var itemAnimator: RecyclerView.ItemAnimator


    /**
     * Reads frame 3 of the current thread's stack trace and formats it as simple class name,
     * method and line. For example, class "a.b.Foo", method "bar" and line 10 give "Foo.bar():10".
     * A class name without a dot is kept whole, because lastIndexOf returns -1 and adding 1 gives
     * 0.
     */
    private fun getFileLineNo(): String {
        val stackTraceElement = Thread.currentThread().stackTrace
        val fileName = stackTraceElement[3].className
        val className = fileName.substring(fileName.lastIndexOf(".") + 1)
        return className + "." + stackTraceElement[3].methodName + "():" + stackTraceElement[3].lineNumber
    }

    /**
     * Undoes showLoading and both error states: hides the shimmer and all empty-state containers,
     * then shows the list.
     */
    private fun hideLoading() {
        binding.emptyStateContainer.visibility = View.GONE
        setShimmerVisible(false)
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * The shimmer starts first, so something is visible while loading. loadLessons runs before the
     * observer is attached, but LiveData gives a new observer its latest value, so an early result
     * is still handled. The retry listeners are set last, once the view exists.
     */
    private fun init() {
        setShimmerVisible(true)
        initViewModel()
        loadLessons()
        initViews()
        setupAdapter()
        observeLessons()
        initNetworkContainer()
    }

    /**
     * Both containers contain a child with the retry id, so each lookup is scoped to its own
     * container. Without that scoping, only the first match in the whole view would get a
     * listener.
     */
    private fun initNetworkContainer() {
        val retryButton = view?.findViewById<View>(UiIds.empty_state_no_network_container)?.
        findViewById<TextView>(UiIds.retry)
        retryButton?.setOnClickListener {
            retry()
        }
        val retryButtonServerError = view?.findViewById<View>(UiIds.empty_state_error_container)?.
        findViewById<TextView>(UiIds.retry)
        retryButtonServerError?.setOnClickListener {
            retry()
        }
    }

    /**
     * The provider is scoped to this fragment and returns an existing instance if there is one.
     * The factory lambda, which builds the CardBuilder from resources, therefore runs only when no
     * view model exists yet.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            ViewModelProviderFactory(ChapterTabViewModel::class) {
                ChapterTabViewModel(
                    CardBuilder(
                        resources
                    )
                )
            }).get(ChapterTabViewModel::class.java)
    }

    private fun initViews() {
        // Requires the host activity to contain toolbar_actionbar and to be a BaseActivity;
        // otherwise the casts in setupToolbar throw.
        setupToolbar()

        // lessons
        lessonsRvLayoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        itemAnimator = LessonItemAnimator(binding.recyclerView.context)
        binding.recyclerView.itemAnimator = itemAnimator
        binding.recyclerView.layoutManager = lessonsRvLayoutManager
        binding.recyclerView.addItemDecoration(NotesItemDecoration(requireContext()))
    }

    /**
     * Used as an expression, so both branches return Unit. Stopping the shimmer when hiding keeps
     * the animation from running on a view that is gone.
     */
    private fun setShimmerVisible(visible: Boolean) = if (visible) {
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()
    } else {
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
    }

    private fun setupAdapter() {
        lessonsAdapter = NotesAdapter(
            requireContext(),
            parentFragmentManager, requireActivity()
        )
        binding.recyclerView.adapter = lessonsAdapter
    }

    private fun setupToolbar() {
        val toolbar =
            requireActivity().findViewById<View>(com.dornerio.study_module.R.id.toolbar_actionbar) as Toolbar
        DimensionUtils.setToolbarTitle(
            toolbar,
            getString(com.dornerio.tbapp.resource_module.R.string.completed_lessons_title),
            ""
        ).setOnClickListener { requireActivity().onBackPressed() }
        (requireActivity() as BaseActivity).setSupportActionBar(toolbar)
    }

    /**
     * Chosen only when the device reports no connection. It shows the no-network container and a
     * toast but posts no analytics event, unlike onServerError.
     */
    private fun onNetworkError(throwable: Throwable) {
        binding.emptyStateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.applyEmptyState(view?.findViewById<View>(UiIds.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(), getString(
                com.dornerio.tbapp.resource_module.R.string.network_not_found
            )
        )
    }

    /**
     * Chosen when a connection exists but the request still failed, for example an HTTP 500. It
     * shows the error container, a toast with the message derived from the throwable, and then
     * reports the error.
     */
    private fun onServerError(throwable: Throwable) {
        binding.emptyStateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(false)
        ViewUtils.applyEmptyState(view?.findViewById<View>(UiIds.empty_state_error_container))
        ToastUtils.showToast(
            requireContext(),
            NetworkUtils.NetworkErrorHandler.getErrorMessage(
                requireContext(),
                throwable
            )
        )
        postServerError(throwable)
    }

    /**
     * For an HttpException whose code and API the helper cannot read, errorCode falls back to -1
     * and api to an empty value. For any other throwable, those two fields are never set.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg =
            NetworkUtils.NetworkErrorHandler.getErrorMessage(context, throwable)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(throwable) ?: -1
            errorStateEventAttributes.api = RetrofitErrorHelper.getApi(throwable) ?: ""
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    private fun loadLessons() {
        viewModel.getAttemptedLessons()
    }

    /**
     * The observer is bound to viewLifecycleOwner. Updates stop when the view is destroyed, and a
     * recreated view registers a fresh observer through init.
     */
    private fun observeLessons() {
        viewModel.attemptedLessonsLiveData.observe(
            viewLifecycleOwner
        ) { lessonListMLD ->
            Log.d(
                TAG,
                "lessonListMLD: $lessonListMLD"
            )
            handleResult(
                lessonListMLD
            )
        }
    }

    /**
     * Hides the list and both error containers while the shimmer runs, so a retry after an error
     * shows the placeholder instead of the old error.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.emptyStateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility =
            View.GONE
        setShimmerVisible(true)
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.error
        setShimmerVisible(false)
        // The connection check, not the type of the throwable, decides between the server-error
        // and the network-error path.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun showLessons(lessonsList: List<Any>) {
        hideLoading()
        lessonsAdapter?.submitList(lessonsList as MutableList<Any>)
        binding.emptyStateView.visibility = View.GONE
    }

    /**
     * Success data is cast to a list before it is shown. Any result that is not Success, Loading
     * or Error is ignored.
     */
    private fun handleResult(result: RequestResult<Any>) {
        if (result is RequestResult.Success) {
            val list: List<Any> = result.data as List<Any>
            showLessons(list)
        } else if (result is RequestResult.Loading) {
            showLoading()
        } else if (result is RequestResult.Error) {
            handleError(result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the fragment manager adds the returned root to the container.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.study_module.R.layout.chapter_lesson_fragment, container, false
        )
        return binding.root
    }

    // reloads the lessons when the lesson explore close event arrives.
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        // Reuses the same path as the retry buttons, so the reloaded list comes through the
        // existing observer.
        retry()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so close events sent while the fragment is
        // stopped do not trigger a reload.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun retry() {
        loadLessons()
    }

    companion object {
        /**
         * Stores the bundle under the "pageBundle" key in the fragment arguments, so it is kept
         * when the fragment is recreated.
         */
        fun newInstance(lessonBundle: LessonBundle): ChapterLessonFragment {
            val args = Bundle()
            args.putParcelable("pageBundle", lessonBundle)
            val fragment = ChapterLessonFragment()
            fragment.arguments = args
            return fragment
        }

        private val TAG = ChapterFragment::class.java.name
    }
}
