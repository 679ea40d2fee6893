/*
 * Shows a chapter's notes in a RecyclerView and lets the reader jump to a topic from a bottom
 * sheet. onViewCreated reads the "pageBundle" argument, binds to an activity-scoped
 * ChapterTabViewModel, observes it and asks it for the section. Results come back through
 * drariRoLiveData as Loading, Success or Error, and each switches the screen between shimmer, list
 * and one of two empty states. The topics list is refilled on each success and decides whether the
 * floating topics button may appear. Between onStart and onStop the fragment is registered on
 * EventBus, so a NOTES_RELOAD refresh event reloads the section.
 */
package app.solvania

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analyticsevents.SupercoachingSubjectNotesVisitedEvent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.bundle.ChapterLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.TopicBundle
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.models.tb_super.SuperDetailsBundle
import com.dornerio.tbapp.network.HttpErrorUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import scroll.NotesSmoothScroller
import app.studybinding.ChapterNotesBinding
import app.galvevan.CardBuilder
import app.ui.util.ToastUtils
import app.topiclist.TopicListBottomSheet
import app.ui.util.ThrottleListeners
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory

/**
 * Notes tab of a chapter screen; it keeps no list data of its own beyond the topics copied from
 * the view model.
 */
class ChapterNotesFragment : BaseFragment() {
    private lateinit var binding: ChapterNotesBinding
    lateinit var viewModel: ChapterTabViewModel
    lateinit var rvLayoutManager: LinearLayoutManager
    lateinit var smoothScroller: RecyclerView.SmoothScroller
    private var adapter: NotesAdapter? = null
    private var topicBottomSheet: TopicListBottomSheet? = null

    /**
     * Set only by newInstance; when null, retry reloads just this fragment's section.
     */
    var chapterFragment: ChapterFragment? = null

    companion object {
        private val TAG = ChapterNotesFragment::class.java.simpleName

        /**
         * The bundle is expected to hold a ChapterLessonsBundle under the key "pageBundle", which
         * readArguments reads back.
         */
        fun newInstance(pageBundle: Bundle?, chapterFragment: ChapterFragment): ChapterNotesFragment {
            val fragment = ChapterNotesFragment()
            fragment.arguments = pageBundle
            fragment.chapterFragment = chapterFragment
            return fragment
        }
    }

    /**
     * Rebuilt from viewModel.landingTopics on every successful load; while empty, the scroll
     * listener and the button's click handler do nothing.
     */
    val topics = ArrayList<Topic>()

    private var subjectId = ""
    private var chapterId = ""
    private var type = ""
    private var examName = ""
    private var goalId = ""
    private var goalTitle = ""
    private var isSuper = false
    private var chapterTitle: String? = ""
    private var screen = ""
    /**
     * The same instance goes to NotesAdapter in setupAdapter, while applyGoalDetails fills its
     * fields only afterwards, as the last step of onViewCreated.
     */
    private val superDetails = SuperDetailsBundle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.study_module.R.layout.chapter_study_notes_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * EventBus delivers this on the main thread, and only while registered between onStart and
     * onStop; other reload targets are ignored.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.getEnum() == ClassToReload.NOTES_RELOAD) {
            retry()
        }
    }

    /**
     * Runs on every resume, so coming back to this tab logs the visit again.
     */
    override fun onResume() {
        super.onResume()
        trackNotesVisited()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The view model has to exist before observeViewModel and loadSection use it, and the shimmer
     * is shown first so the screen is never blank while the first request runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setShimmerVisible(true)
        readArguments()
        initViewModel()
        observeViewModel()
        loadSection()
        initViews()
        setupTopicsButton()
        setupAdapter()
        initNetworkContainer()
        applyGoalDetails()
    }

    /**
     * Both the no-network and the error empty state get a retry button wired to the same retry
     * path.
     */
    private fun initNetworkContainer() {
        view?.let { _ ->
            val noNetworkView = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            val errorEmptyState = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            noNetworkView?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.retry)?.setOnClickListener {
                retry()
            }
            errorEmptyState?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so sibling fragments of the same activity share this view model;
        // the factory lambda runs only when no instance exists yet.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory(ChapterTabViewModel::class) {
                ChapterTabViewModel(CardBuilder(resources))
            }
        ).run {
            get(ChapterTabViewModel::class.java)
        }
    }

    private fun initViews() {
        rvLayoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.VERTICAL,
            false
        )
        // One scroller is kept and reused for every topic jump in onTopicSelected.
        smoothScroller = NotesSmoothScroller(binding.notesRecyclerView.context)
        binding.notesRecyclerView.layoutManager = rvLayoutManager
        binding.notesRecyclerView.addItemDecoration(
            NotesItemDecoration(requireContext())
        )
        // With no item animator, list updates are applied without change animations.
        binding.notesRecyclerView.itemAnimator = null

        if (topics.isEmpty()) {
            binding.topicsNavigationBtn.visibility = View.GONE
        }
        // Scrolling down (dy > 0) hides the topics button, while scrolling up or a zero-dy
        // callback shows it again; nothing changes while there are no topics.
        binding.notesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (topics.isNotEmpty()) {
                    if (dy > 0) {
                        binding.topicsNavigationBtn.visibility = View.GONE
                    } else {
                        binding.topicsNavigationBtn.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    private fun readArguments() {
        val pageBundle = arguments?.getParcelable<ChapterLessonsBundle>("pageBundle")
        // If the bundle is missing, these four fields become the text "null", since calling
        // toString on a null value yields that.
        subjectId = pageBundle?.subjectId.toString()
        chapterId = pageBundle?.chapterId.toString()
        type = pageBundle?.type.toString()
        examName = pageBundle?.examName.toString()
        // chapterTitle starts as the exam name here and is replaced once chapterDataLiveData
        // reports the chapter's own title.
        pageBundle?.let {
            isSuper = it.isSuper
            goalId = it.goalId
            goalTitle = it.goalTitle
            chapterTitle = it.examName
            screen = it.screen
        }
    }

    private fun applyGoalDetails() {
        superDetails.isSuper = isSuper
        superDetails.goalTitle = goalTitle
        superDetails.goalId = goalId
    }

    private fun setupAdapter() {
        adapter = NotesAdapter(requireContext(), parentFragmentManager, requireActivity(), type, superDetails)
        binding.notesRecyclerView.adapter = adapter
    }

    /**
     * Reloads this section and also asks the parent chapter fragment to retry its own load.
     */
    private fun retry() {
        loadSection()
        chapterFragment?.retry()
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
     * Hides the list and both empty states and shows the placeholder with shimmer; hideLoading
     * undoes each of these steps.
     */
    private fun showLoading() {
        binding.notesRecyclerView.visibility = View.GONE
        binding.placeholderContainer.visibility = View.VISIBLE

        setShimmerVisible(true)
        view?.let { _ ->
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        }
    }

    private fun loadSection() {
        if (subjectId != null &&
            chapterId != null
        ) {
            val sectionRequest = SectionRequest(
                subjectId = subjectId,
                chapterId = chapterId
            )
            viewModel.getDrariRoScreenData(sectionRequest, examName)
        }
    }

    private fun setupTopicsButton() {
        // The throttled listener limits rapid repeat taps, so one tap opens at most one sheet.
        ThrottleListeners.setThrottledClickListener(binding.topicsNavigationBtn) {
            if (topics.isNotEmpty()) {
                binding.topicsNavigationBtn.visibility = View.VISIBLE
                showTopicList()
            }
        }
    }

    private fun showTopicList() {
        // The sheet is built once and reused, so its title and topics are those known on the first
        // tap; if chapterTitle is null then, the generic topics label is used instead.
        if (topicBottomSheet == null) {
            topicBottomSheet = TopicListBottomSheet(
                TopicBundle(
                    chapterTitle = chapterTitle ?: getString(com.dornerio.tbapp.resource_module.R.string.topics_label),
                    topics = viewModel.loadLandingTopics()
                )
            ) { topic: Topic ->
                onTopicSelected(topic)
            }
        }
        // Showing a sheet that is already added is skipped, so a second tap while it is open does
        // nothing.
        if (topicBottomSheet != null && !topicBottomSheet!!.isAdded) {
            topicBottomSheet!!.show(
                parentFragmentManager,
                "topicListBottomSheetFragment"
            )
        }
    }

    /**
     * Dismisses the sheet, smooth-scrolls to the topic, and after 2000 ms brings back the button
     * if the scroll, being downward, hid it.
     */
    private fun onTopicSelected(topic: Topic) {
        topicBottomSheet?.dismiss()
        // topic.position is used directly as the adapter index to scroll to.
        smoothScroller.targetPosition = topic.position
        rvLayoutManager.startSmoothScroll(smoothScroller)
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            if (binding.topicsNavigationBtn.visibility == View.GONE) {
                binding.topicsNavigationBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both observers are tied to the view's lifecycle, so they stop when the view is destroyed and
     * are attached again on the next onViewCreated.
     */
    private fun observeViewModel() {
        viewModel.drariRoLiveData.observe(
            viewLifecycleOwner,
            { handleNotesResult(it) }
        )

        viewModel.chapterDataLiveData.observe(
            viewLifecycleOwner
        ) {
            // Only successful chapter data matters here; it replaces chapterTitle, which may
            // become null if any part of the response chain is missing.
            if (it is RequestResult.Success<*>) {
                val chapterResponse: BaseResponse<ChapterResponse> = it.data as BaseResponse<ChapterResponse>
                chapterTitle = chapterResponse.data?.chapter?.properties?.title
            }
        }
    }

    private fun handleNotesResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                // The success payload is taken to be the list of note items the adapter shows.
                submitNotes(result.data as List<Any>)
            }
            is RequestResult.Error<*> -> {
                handleError(result)
            }
        }
    }

    /**
     * Shows the list, hands it to the adapter, then copies the view model's landing topics without
     * nulls; for example, landingTopics [A, null, B] leaves topics as [A, B] and shows the button.
     */
    private fun submitNotes(list: List<Any>) {
        hideLoading()
        adapter?.submitList(list as MutableList<Any>)
        topics.clear()
        topics.addAll(viewModel.landingTopics.filterNotNull())
        if (topics.isNotEmpty())
            binding.topicsNavigationBtn.visibility = View.VISIBLE
    }

    /**
     * The cause is judged by connectivity at the time of the error, not by the throwable: with a
     * network present the error is treated as a server error, without one as a network error.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.error
        setShimmerVisible(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Shows the error empty state, toasts the message derived from the throwable and sends an
     * error analytics event.
     */
    private fun onServerError(throwable: Throwable) {
        binding.placeholderContainer.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE

        setShimmerVisible(false)
        ViewUtils.showEmptyState(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        ToastUtils.showToast(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), throwable)
        )
        postServerError(throwable)
    }

    /**
     * Shows the no-network empty state and a fixed toast; unlike onServerError, no analytics event
     * is sent.
     */
    private fun onNetworkError(throwable: Throwable) {
        binding.placeholderContainer.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        ViewUtils.showEmptyState(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        // Calling getFileLineNo from here decides which stack frame it reports, since it reads a
        // fixed index.
        errorStateEventAttributes.fileLineNo = getFileLineNo()

        errorStateEventAttributes.setConstantAttributes(requireContext())

        // Only HTTP errors carry a status code and API; a missing code is sent as -1 and a missing
        // API as an empty string.
        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode = HttpErrorUtils.getErrorCode(throwable) ?: -1
            errorStateEventAttributes.api = HttpErrorUtils.getApi(throwable) ?: ""
        }

        postErrorEvent(errorStateEventAttributes, throwable)
    }

    // Simple class name, method and line of the caller, for error reporting
    private fun getFileLineNo(): String {
        // The same index 3 is read three times so all parts describe one frame; calling this from
        // a different depth reports a different frame.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // For example, "app.solvania.ChapterNotesFragment" becomes "ChapterNotesFragment". A
        // name with no dot is kept whole, since lastIndexOf gives -1.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        // Gives "ClassName.method():line", for example "ChapterNotesFragment.onServerError():331".
        return className + "." +
            Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun hideLoading() {
        binding.placeholderContainer.visibility = View.GONE
        setShimmerVisible(false)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.notesRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Logs a paid notes visit under the goal's id and title, and only for Super chapters; other
     * visits send nothing.
     */
    private fun trackNotesVisited() {
        if (isSuper) {
            val zaltetiaSubjectNotesVisitedEventAttributes = ZaltetiaSubjectNotesVisitedEventAttributes()
            zaltetiaSubjectNotesVisitedEventAttributes.productId = goalId.toString()
            zaltetiaSubjectNotesVisitedEventAttributes.productName = goalTitle.toString()
            zaltetiaSubjectNotesVisitedEventAttributes.screen = screen
            zaltetiaSubjectNotesVisitedEventAttributes.paid = true
            Analytics.trackEvent(
                SupercoachingSubjectNotesVisitedEvent(
                    zaltetiaSubjectNotesVisitedEventAttributes,
                    "global_zaltetia_notes_visited"
                ),
                context
            )
        }
    }
}
