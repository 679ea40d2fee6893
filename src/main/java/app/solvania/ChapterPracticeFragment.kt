/*
 * Shows a chapter's practice list in a RecyclerView, fed by a ChapterTabViewModel that is scoped
 * to the activity. onViewCreated reads the "pageBundle" argument, builds the list and adapter,
 * subscribes to the view model's two LiveData streams and then asks for the section data. Loading,
 * success and error results each decide which of the progress, error, no-network and list views is
 * visible. A successful load also copies the view model's topic items into topics, which drives a
 * floating topics button and a bottom sheet that smooth-scrolls the list to a chosen topic.
 * EventBus events arrive only between onStart and onStop; they store a practice position that the
 * next load scrolls to, and a close event reloads both this list and the parent chapter fragment.
 */
package app.solvania

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.galvevan.CardBuilder
import app.ui.util.ToastUtils
import app.prefs.AppPrefs
import app.scroll.PracticeSmoothScroller
import app.studybinding.ChapterPracticeBinding
import app.topiclist.TopicListBottomSheet
import app.ui.util.ViewUtils
import app.ui.util.setThrottledClickListener
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.bundle.ChapterLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.TopicBundle
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.models.tb_super.SuperDetailsBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.ui.R.id as UiIds
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ChapterPracticeFragment : BaseFragment() {

    /**
     * Parent fragment set through newInstance; retry passes reloads on to it, and a null value
     * just skips that step.
     */
    private var chapterFragment: ChapterFragment? = null

    private lateinit var binding: ChapterPracticeBinding

    private var adapter: NotesAdapter? = null

    /**
     * Replaced on each successful load by the view model's list cast to ArrayList, so a list of
     * any other List type would throw ClassCastException in handleLessons.
     */
    private var items: ArrayList<Any> = ArrayList()

    /**
     * Set by the close event so that the next successful load calls resetList on the adapter
     * before submitList; it is cleared right after that.
     */
    private var resetAdapterPending: Boolean = false

    /**
     * Obtained from the activity's ViewModelProvider, so the same instance survives this
     * fragment's view being rebuilt.
     */
    lateinit var viewModel: ChapterTabViewModel

    lateinit var smoothScroller: RecyclerView.SmoothScroller

    /**
     * Built on first open and reused afterwards, so its title and items stay as they were at that
     * first open.
     */
    private var topicsBottomSheet: TopicListBottomSheet? = null

    /**
     * Copy of viewModel.topicItems from the last successful load; while it is empty, the topics
     * button stays hidden and clicks on it do nothing.
     */
    val topics = arrayListOf<Topic>()
    lateinit var practiceRvLayoutManager: LinearLayoutManager

    private var chapterTitle: String? = null

    private var isSuper: Boolean = false
    private var goalId = ""
    private var goalTitle = ""
    /**
     * Handed to NotesAdapter in setupAdapter and filled later in applyGoalDetails; the adapter
     * still sees the values because this same object is changed, not replaced.
     */
    private val superDetails = SuperDetailsBundle()
    /**
     * Both ids come from toString on a nullable value, so a missing bundle or id gives the text
     * "null" instead of an exception.
     */
    lateinit var subjectId: String
    lateinit var chapterId: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the container only supplies layout params.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_chapter_practice,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: requestSections needs subjectId and chapterId from readArguments, and
        // observeViewModel and requestSections both need the view model from initViewModel.
        readArguments()

        initViews()

        initViewModel()

        setupAdapter()

        observeViewModel()

        requestSections()

        //Setup TOPICS button
        setupTopicsButton()

        // Runs after setupAdapter, which is fine because the adapter holds this same superDetails
        // object.
        applyGoalDetails()
    }

    private fun applyGoalDetails() {
        superDetails.isSuper = isSuper
        superDetails.goalTitle = goalTitle
        superDetails.goalId = goalId
    }

    /**
     * Shows the no-network state and hides the error and progress views; the list stays hidden, as
     * showLoading left it.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()

        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE

        ViewUtils.show(view?.findViewById(UiIds.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows the server-error state with the handler's message as a toast, then reports the error
     * to analytics.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()

        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE

        ViewUtils.show(view?.findViewById(UiIds.empty_state_error_container))
        ToastUtils.showToast(requireContext(), NetworkUtils.NetworkErrorHandler.getErrorMessage(requireContext(), error))

        postServerError(error)
    }

    // Caller's class, method and line number, read from the stack trace
    private fun getFileLineNo(): String {
        // On Android frames 0 to 2 are the VM stack helper, Thread.getStackTrace and this method,
        // so 3 is the caller; apply is inlined, so the frame reported is postServerError.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // lastIndexOf gives -1 when there is no dot, so +1 keeps the whole name;
        // "app.solvania.ChapterPracticeFragment" becomes "ChapterPracticeFragment".
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * For an HttpException the status code and API are added; if the helper returns null, they
     * fall back to -1 and an empty string.
     */
    private fun postServerError(error: Throwable) {
        val eventAttributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.NetworkErrorHandler.getErrorMessage(context, error)
            fileLineNo = this@ChapterPracticeFragment.getFileLineNo()
            setConstantAttributes(requireContext())
        }

        if (error is HttpException) {
            eventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(error) ?: -1
            eventAttributes.api = RetrofitErrorHelper.getApi(error) ?: ""
        }
        postErrorEvent(eventAttributes, error)
    }

    /**
     * Disabling change animations needs the list's default item animator; the cast fails if that
     * animator is not a SimpleItemAnimator.
     */
    private fun initViews() {
        practiceRvLayoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        smoothScroller = PracticeSmoothScroller(binding.practiceRv.context)
        (binding.practiceRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.practiceRv.layoutManager = practiceRvLayoutManager

        binding.practiceRv.addItemDecoration(NotesItemDecoration(requireContext()))

        //Visible if there are Topics
        if (topics.isEmpty()) {
            binding.topicsNavigationBtn.visibility = View.GONE
        }

        //Scroll listeners for Practice RecyclerView
        binding.practiceRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Scrolling down (dy > 0) hides the button, while scrolling up or a zero delta
                // shows it; with no topics the button is left alone.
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
        // Read under the "pageBundle" key; if it is absent, the ids become "null", isSuper becomes
        // false and the goal fields become empty.
        val pageBundle = arguments?.getParcelable("pageBundle") as ChapterLessonsBundle?

        subjectId = pageBundle?.subjectId.toString()
        chapterId = pageBundle?.chapterId.toString()
        isSuper = pageBundle?.isSuper ?: false
        goalId = pageBundle?.goalId ?: ""
        goalTitle = pageBundle?.goalTitle ?: ""
    }

    private fun initViewModel() {
        // The factory lambda runs only when the activity's store has no ChapterTabViewModel yet;
        // otherwise the existing one is returned.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory<ChapterTabViewModel>(ChapterTabViewModel::class) {
                ChapterTabViewModel(CardBuilder(resources))
            }
        ).get(ChapterTabViewModel::class.java)
    }

    private fun setupAdapter() {
        adapter = NotesAdapter(
            requireContext(),
            parentFragmentManager,
            requireActivity(),
            null,
            superDetails
        )
        binding.practiceRv.adapter = adapter
    }

    private fun observeViewModel() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed;
        // a rebuilt view subscribes again and receives the latest value.
        viewModel.practiceLandingLiveData.observe(viewLifecycleOwner, { onChapterLessonsResult(it) })
        viewModel.chapterDataLiveData.observe(viewLifecycleOwner, { onChapterResult(it) })
    }

    private fun requestSections() {
        // The result comes back through practiceLandingLiveData, not as a return value, and is
        // routed by dispatchResult.
        viewModel.getPracticeLandingScreenData(SectionRequest(subjectId, chapterId))
    }

    private fun onChapterLessonsResult(result: RequestResult<Any>) {
        Log.d(TAG, "ChapterLessonData: $result")
        dispatchResult(result)
    }

    private fun onChapterResult(result: RequestResult<Any>) {
        Log.d(TAG, "ChapterData: $result")
        // Only a success changes the title; loading and error results keep the previous value.
        if (result is RequestResult.Success) {
            // A missing title leaves chapterTitle null, so the fallback label is used.
            chapterTitle = (result.data as BaseResponse<ChapterResponse>).data?.chapter?.properties?.title?.toString()
        }
    }

    /**
     * A null result or any other RequestResult type is ignored.
     */
    private fun dispatchResult(result: RequestResult<Any>?) {
        if (result is RequestResult.Success) {
            handleLessons(result.data as List<Any>)
        } else if (result is RequestResult.Loading) {
            showLoading()
        } else if (result is RequestResult.Error) {
            handleError(result)
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.practiceRv.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.practiceRv.visibility = View.VISIBLE
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        // A live connection means the failure is treated as a server error; otherwise the
        // no-network state is shown.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(result.error)
        } else {
            onNetworkError(result.error)
        }
    }

    private fun handleLessons(data: List<Any>) {
        hideLoading()
        items = data as ArrayList<Any>
        // resetList must run before submitList so the new list is applied after the reset.
        if (resetAdapterPending) {
            adapter?.resetList(items)
            resetAdapterPending = false
        }
        adapter?.submitList(items)
        // Runs on every successful load; with no stored position it scrolls to 0.
        scrollToPractice()
        topics.clear()
        topics.addAll(viewModel.topicItems)

        if (topics.isNotEmpty()) {
            binding.topicsNavigationBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Waits 800 ms, then jumps to the stored position and stores 0. For example, after a card
     * click stores index 5, the next load scrolls to item 5 and later loads start at the top.
     */
    fun scrollToPractice() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(800)
            binding.practiceRv.scrollToPosition(AppPrefs.getPracticePosition())
            AppPrefs.setPracticePosition(0)
        }
    }

    private fun setupTopicsButton() {
        binding.topicsNavigationBtn.setThrottledClickListener {
            // Throttled clicks open the sheet only when topics exist.
            if (topics.isNotEmpty()) {
                binding.topicsNavigationBtn.visibility = View.VISIBLE
                showTopicsBottomSheet()
            }
        }
    }

    private fun showTopicsBottomSheet() {
        // On first open the sheet title is chapterTitle if the chapter data has loaded; otherwise
        // the topics_label string is used.
        if (topicsBottomSheet == null) {
            val studyItems = viewModel.studyItems
            val topicBundle: TopicBundle =
                chapterTitle?.let { TopicBundle(it, studyItems) }
                    ?: TopicBundle(getString(com.dornerio.tbapp.resource_module.R.string.topics_label), studyItems)
            topicsBottomSheet = TopicListBottomSheet(topicBundle, ::selectTopic)
        }
        // Showing is skipped while this sheet is already added, so repeated taps do not add it
        // twice.
        if (topicsBottomSheet?.isAdded == false) {
            topicsBottomSheet?.show(parentFragmentManager, "topicListBottomSheetFragment")
        }
    }

    /**
     * topic.position is used as the list target position. After 2000 ms the button is shown again
     * if the downward smooth scroll hid it.
     */
    private fun selectTopic(topic: Topic) {
        topicsBottomSheet?.dismiss()
        smoothScroller.targetPosition = topic.position
        practiceRvLayoutManager.startSmoothScroll(smoothScroller)
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            if (binding.topicsNavigationBtn.visibility == View.GONE) {
                binding.topicsNavigationBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * greenrobot EventBus delivers onEventMainThread handlers on the main thread; a missing
     * topicIndex selects tab 0.
     */
    fun onEventMainThread(event: EventStudyPractice.OnClickPracticeCard) {
        viewModel.selectedTab = event.chapterPracticeData.topicIndex ?: 0
    }

    /**
     * The stored index is used and then reset by the next scrollToPractice.
     */
    fun onEventMainThread(event: EventStudyPractice.OnClickPracticeCardForItemIndex) {
        AppPrefs.setPracticePosition(event.index)
    }

    /**
     * Reloads this list and the parent chapter; the flag is consumed by the next successful
     * handleLessons.
     */
    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        retry()
        resetAdapterPending = true
    }

    private fun retry() {
        requestSections()
        chapterFragment?.retry()
    }

    fun setChapterFragment(chapterFragment: ChapterFragment?) {
        this.chapterFragment = chapterFragment
    }

    /**
     * Registering only while started means events posted while this fragment is stopped are not
     * delivered to it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private val TAG = ChapterPracticeFragment::class.java.simpleName

        /**
         * The bundle becomes the arguments and should carry "pageBundle"; chapterFragment is kept
         * in a field, not in the arguments.
         */
        fun newInstance(bundle: Bundle?, chapterFragment: ChapterFragment): ChapterPracticeFragment {
            val fragment = ChapterPracticeFragment()
            fragment.arguments = bundle
            fragment.setChapterFragment(chapterFragment)
            return fragment
        }
    }
}
