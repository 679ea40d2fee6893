/*
 * Shows a test's solutions as a vertical list of questions under a horizontal row of question-type
 * filters, driven by two view models scoped to the activity. init reads the arguments first, then
 * creates the view models, then the observers, then the recycler views, because the adapters are
 * built with the shared view model. Filter, section and language changes all end in
 * loadTestQuestions with the fragment's stored filter, language and parent or lesson ids. Results
 * come back as RequestResult values, which become loading, error or list states. Bookmark and
 * language events arrive through EventBus, and server errors are also posted as analytics events.
 */
package app.solutions.filter

import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.asmtest.TestModule
import app.ui.binding.FragmentTestSolutionBinding
import app.ui.ext.toRefreshable
import app.ui.util.ViewUtils

import solbevel.SectionFilterDialog
import de.greenrobot.event.EventBus

import retrofit2.HttpException

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.LanguageManager
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import app.ui.util.ToastUtils
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionsResponse
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import com.dornerio.tbapp.ui.R

/**
 * Holds the current filter and language in fields so that every reload, whatever triggered it,
 * requests the same filter and language.
 */
class TestSolutionFragment : BaseFragment() {

    companion object Factory {
        /**
         * The bundle becomes the fragment arguments, which readArguments reads later in
         * onViewCreated.
         */
        fun newInstance(bundle: Bundle) =
            TestSolutionFragment().apply {
                arguments = bundle
            }
    }

    // Class, method and line number of the caller, reported with error events
    private fun getFileLineNo(): String {
        // The frame index is fixed at 3, so which frame gets reported depends on how deep the call
        // is. Calling this through another helper reports a different frame. The class name keeps
        // only the text after the last dot, so "a.b.Foo" becomes "Foo". A name with no dot is kept
        // whole, because lastIndexOf returns -1 and substring starts at 0.
        val clazz = Thread.currentThread().stackTrace[3].className.run { substring(lastIndexOf(".") + 1) }
        return "$clazz." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Assigned in onCreateView, so any view access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTestSolutionBinding
    /**
     * Set only when the arguments contain key_test_id. Without that key, the first
     * loadTestQuestions call throws UninitializedPropertyAccessException.
     */
    lateinit var testId: String
    /**
     * Picks startFromLesson over start when opening the reattempt screen, and is sent with every
     * load as nonCourseCntFlag.
     */
    private var fromNonCourseLesson: Boolean = false

    private lateinit var smoothScrollLayoutManager: SmoothScrollLayoutManager
    private lateinit var questionsAdapter: TestSolutionAdapter

    private lateinit var questionTypeAdapter: FilterAdapter
    private lateinit var itemDecorator: SolutionItemDecoration
    private lateinit var horizontalLinearLayoutManager: LinearLayoutManager
    private lateinit var questionTypeItemDecorator: FilterItemDecoration

    private lateinit var viewModel: FilterViewModel
    private lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel

    /**
     * These three ids stay empty strings when their argument keys are absent, and are still passed
     * unchanged to every load.
     */
    private var lessonId = ""
    private var parentId = ""
    private var parentType = ""

    /**
     * A non-empty value makes the PDF button visible and becomes the rId of the PDF bundle.
     */
    private var pdfId = ""
    private var courseId = ""
    /**
     * The active question-type filter. An empty name with a null value means all questions, and
     * language reloads reuse whatever is stored here.
     */
    private var filterName: String = ""
    private var filterValue: String? = null
    /**
     * Filled from each TestSolutionsResponse. While it is null or empty, the reattempt screen is
     * opened with an empty test name.
     */
    private var testName: String? = null
    /**
     * hideBanner shows the section filter button only when this is true.
     */
    private var sectionFilterEnabled = false

    /**
     * Kept so onPause can dismiss it. Each call to showSectionFilterDialog replaces it with a new
     * sheet.
     */
    private var sectionFilterSheet: SectionFilterDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.test.R.layout.fragment_test_solution, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Pairs with the guarded register in onStart, so the subscription lasts from the first
        // start until destruction, across stop and start cycles.
        super.onDestroy()
        // Un-registering event bus.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this on the main thread for each bookmark change. Forwarding it to the shared
     * view model keeps the list's bookmark state in step with changes made on other screens.
     */
    fun onEventMainThread(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent) {
        val isBookmark = savedQuestionBookmarkUnbookmarkEvent.isBookmark
        val questionId = savedQuestionBookmarkUnbookmarkEvent.questionId

        testSolutionSharedViewModel.setQuestionBookmarked(isBookmark, questionId)
    }

    override fun onPause() {
        super.onPause()
        // A section sheet left open would otherwise still be showing when the fragment comes back.
        sectionFilterSheet?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the reattempt or PDF screen reloads the
        // solutions.
        testSolutionSharedViewModel.loadTestSolutions()
    }

    override fun onStart() {
        super.onStart()
        // Register event events bus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Only the second value of the pair is used. The list is cleared with submitList(null) before
     * requestRefresh and the reload, so questions in the old language are not shown while the new
     * ones load.
     */
    fun onEventMainThread(event: kotlin.Pair<String, String>) {
        language = event.second
        questionsAdapter.submitList(null)

        testSolutionSharedViewModel.requestRefresh()
        testSolutionSharedViewModel.setSelectedLanguage(language)

        testSolutionSharedViewModel.loadTestQuestions(
            testId = testId,
            filterName = filterName,
            filterValue = filterValue,
            attributes = getAttributesJson(),
            lang = language,
            fromLangFilter = true,
            parentId = parentId,
            parentType = parentType,
            lessonId = lessonId,
            nonCourseCntFlag = fromNonCourseLesson
        )
    }

    private fun setupRecyclerViews() {
        // The questions adapter takes the shared view model, so this must run after initViewModel.
        smoothScrollLayoutManager = SmoothScrollLayoutManager(activity, RecyclerView.VERTICAL, false)
        questionsAdapter = TestSolutionAdapter(testSolutionSharedViewModel)

        binding.recyclerView.apply {
            adapter = questionsAdapter
            layoutManager = smoothScrollLayoutManager

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            itemDecorator = SolutionItemDecoration(requireContext())
            addItemDecoration(itemDecorator)
        }

        horizontalLinearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // The !! throws if the fragment has no context, the same as requireContext would.
        questionTypeAdapter = context?.let { FilterAdapter(it, testSolutionSharedViewModel) }!!
        questionTypeItemDecorator = FilterItemDecoration(requireContext())

        binding.questionTypeRecyclerView.apply {
            adapter = questionTypeAdapter
            layoutManager = horizontalLinearLayoutManager
            addItemDecoration(questionTypeItemDecorator)
        }
    }

    /**
     * EventBus delivers any posted String here and treats it as a language code. Unlike the Pair
     * handler, this one reloads without calling requestRefresh.
     */
    fun onEventMainThread(lang: String) {
        language = lang
        questionsAdapter.submitList(null)
        testSolutionSharedViewModel.setSelectedLanguage(language)

        testSolutionSharedViewModel.loadTestQuestions(
            testId = testId,
            filterName = filterName,
            filterValue = filterValue,
            attributes = getAttributesJson(),
            lang = language,
            fromLangFilter = true,
            parentId = parentId,
            parentType = parentType,
            lessonId = lessonId,
            nonCourseCntFlag = fromNonCourseLesson
        )
    }

    /**
     * A key overwrites its field only when present, so missing keys keep the defaults. A key that
     * is present but holds a null string throws at the !!. The PDF key is spelled pdf_Id.
     */
    private fun readArguments() {
        arguments?.run {
            if (containsKey("key_test_id")) {
                testId = getString("key_test_id")!!
            }
            if (containsKey("is_from_non_course_lesson")) {
                fromNonCourseLesson = getBoolean("is_from_non_course_lesson", false)
            }
            if (containsKey("parent_type")) {
                parentType = getString("parent_type")!!
            }
            if (containsKey("parent_id")) {
                parentId = getString("parent_id")!!
            }
            if (containsKey("lesson_id")) {
                lessonId = getString("lesson_id")!!
            }
            if (containsKey("pdf_Id")) {
                pdfId = getString("pdf_Id")!!
            }
            if (containsKey("course_id")) {
                courseId = getString("course_id")!!
            }
        }
    }

    private fun init() {
        // Arguments must be read before anything else, because the loads and the PDF button check
        // depend on testId and pdfId.
        readArguments()

        initNetworkContainer()

        initViewModel()
        initViewModelObservers()

        setupRecyclerViews()
        loadContent()
        showPdfButtonIfAvailable()

        initClickListeners()

        initNetworkContainer()
    }

    /**
     * Starts from the language that LanguageManager holds when the fragment is built. Language
     * events and the searchQuery observer replace it later.
     */
    private var language: String = LanguageManager.getInstance().getLanguage()

    private fun loadContent() {}

    private fun initViewModelObservers() {
        // Every observer is tied to viewLifecycleOwner, so its callbacks stop when the view is
        // destroyed and nothing touches a stale binding.
        testSolutionSharedViewModel.questionsResponseData.observe(viewLifecycleOwner, Observer {
            dispatchRequestResult(it)
        })

        // The names emitted after the section button calls loadSectionNames arrive here and open
        // the section sheet.
        testSolutionSharedViewModel.sectionNames.toRefreshable().observe(viewLifecycleOwner, Observer {
            showSectionFilterDialog(it)
        })

        testSolutionSharedViewModel.filterItemData.toRefreshable().observe(viewLifecycleOwner, Observer {
            applyFilterItem(it)
        })

        // Scrolls smoothly to the emitted adapter position, but only when the list uses
        // SmoothScrollLayoutManager. Any other layout manager leaves the list where it is.
        testSolutionSharedViewModel.sectionIndex.toRefreshable().observe(viewLifecycleOwner, Observer {
            val lm = binding.recyclerView.layoutManager
            if (lm is SmoothScrollLayoutManager) lm.smoothScrollToPosition(binding.recyclerView, null, it)
        })

        testSolutionSharedViewModel.filterOptions.toRefreshable().observe(viewLifecycleOwner, Observer {
            submitQuestionTypes(it)
        })

        // The filter is stored before loading, so a later language change reloads with the same
        // question-type filter.
        testSolutionSharedViewModel.questionTypeFilterData.toRefreshable().observe(viewLifecycleOwner, Observer {
            filterName = it.filterName
            filterValue = it.filterId

            testSolutionSharedViewModel.loadTestQuestions(
                testId = testId,
                filterName = it.filterName,
                filterValue = it.filterId,
                attributes = getAttributesJson(),
                lang = language,
                fromLangFilter = true,
                parentId = parentId,
                parentType = parentType,
                lessonId = lessonId,
                nonCourseCntFlag = fromNonCourseLesson
            )
        })

        // Resets the stored filter to its all-questions form, an empty name and a null value, so
        // language reloads stop applying the previous filter.
        testSolutionSharedViewModel.allQuestionsSelected.toRefreshable().observe(viewLifecycleOwner, Observer {
            filterName = ""
            filterValue = null

            testSolutionSharedViewModel.loadTestQuestions(
                testId = testId,
                filterName = "",
                filterValue = null,
                attributes = getAttributesJson(),
                lang = language,
                fromLangFilter = true,
                parentId = parentId,
                parentType = parentType,
                lessonId = lessonId,
                nonCourseCntFlag = fromNonCourseLesson
            )
        })

        testSolutionSharedViewModel.bookmarkQuestionId.toRefreshable().observe(viewLifecycleOwner, Observer { qid ->
            openQuestionsReattempt(qid)
        })

        // Both response streams go through dispatchRequestResult, but only a TestSolutionsResponse
        // success fills the lists.
        testSolutionSharedViewModel.testSolutionsResponseData.observe(viewLifecycleOwner, Observer {
            dispatchRequestResult(it)
        })

        // Empty or null ids are ignored by openReattemptIfValid.
        testSolutionSharedViewModel.activeQuestionId.observe(viewLifecycleOwner, Observer {
            openReattemptIfValid(it)
        })

        testSolutionSharedViewModel.showNavDrawer.observe(viewLifecycleOwner, Observer {
            if (it) loadContent()
        })

        testSolutionSharedViewModel.searchQuery.observe(viewLifecycleOwner, Observer {
            language = it
        })

        // Only a true flag hides the banner. Null and false are ignored.
        viewModel.eventLiveData.observe(viewLifecycleOwner, Observer {
            val flag: Boolean? = it.getContentIfNotHandled()

            if (flag == true) {
                hideBanner()
            }
        })

        // Analysis results only drive the loading and error states, because handleRequestResult
        // ignores Success.
        testSolutionSharedViewModel.analysisData.observe(viewLifecycleOwner, Observer { result ->
            handleRequestResult(result)
        })

        // After analysis completes, the questions reload with no filter, an empty language and
        // fromLangFilter false, unlike the filter and language reloads, which send the current
        // language and fromLangFilter true.
        testSolutionSharedViewModel.testAnalysisCompleted.observe(viewLifecycleOwner, Observer { testAnalysisCompleted ->
            if (testAnalysisCompleted) {
                testSolutionSharedViewModel.loadTestQuestions(
                    testId = testId,
                    filterName = "",
                    filterValue = null,
                    attributes = getAttributesJson(),
                    lang = "",
                    fromLangFilter = false,
                    parentId = parentId,
                    parentType = parentType,
                    lessonId = lessonId,
                    nonCourseCntFlag = fromNonCourseLesson,
                )
            }
        })
    }

    /**
     * Works like dispatchRequestResult except that Success is ignored, so the list and loading
     * views are left untouched on success.
     */
    private fun handleRequestResult(result: RequestResult<Any>?) {
        when (result) {
            null -> Unit

            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Error -> {
                handleErrorResult(result)
            }
            is RequestResult.Success -> Unit
        }
    }

    private fun hideBanner() {
        // The slide-out animation is attached to the banner root just before it is set to GONE.
        val anim = AnimationUtils.loadAnimation(binding.bannerLayout.root.context, com.dornerio.tbapp.resource_module.R.anim.slide_out_to_bottom)
        binding.bannerLayout.root.animation = anim
        binding.bannerLayout.root.visibility = View.GONE
        if(sectionFilterEnabled){
            binding.sectionFilterButton.visibility = View.VISIBLE
        }
    }

    private fun initViewModel() {
        // Both view models are scoped to the activity, so other fragments of the same activity
        // share their state. FilterViewModel is built through a factory that receives the
        // resources.
        viewModel = ViewModelProvider(requireActivity(), FilterViewModelFactory(resources)).get(FilterViewModel::class.java)
        testSolutionSharedViewModel = ViewModelProvider(requireActivity()).get(TestSolutionSharedViewModel::class.java)
    }

    private fun initClickListeners() {
        binding.sectionFilterButton.setOnClickListener {
            clearSectionFilter()
        }
        binding.pdfButton.setOnClickListener {
            // Only rId, from pdfId, and isFromTestAnalysis carry values in this bundle. The other
            // fields are empty or Uri.EMPTY, and the bundle is sent with the context as an
            // android.util.Pair.
            val bundleData =
                PDFViewerActivityBundle("", Uri.EMPTY, "", false, "", "", rId = pdfId, isFromTestAnalysis = true)
            TestModule.sendTestChannelData(Pair(context, bundleData))
        }
    }

    private fun retry() {
        loadContent()
    }

    private fun initNetworkContainer() {
        // The retry buttons are looked up inside each empty-state container, and every lookup is
        // null-safe, so a missing view or id just leaves no listener.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
            retry()
        }

        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    /**
     * The section button goes through here, and the emitted names reach showSectionFilterDialog
     * through the sectionNames observer.
     */
    private fun clearSectionFilter() {
        testSolutionSharedViewModel.loadSectionNames()
    }

    /**
     * Called on every successful TestSolutionsResponse, before the new lists are submitted.
     */
    private fun clearSolutionState() {
        testSolutionSharedViewModel.loadQuestionList()
    }

    private fun showPdfButtonIfAvailable() {
        // The button is only ever shown here, never hidden, so it stays visible for the fragment's
        // lifetime once pdfId is set.
        if (pdfId.isNotEmpty()) {
            binding.pdfButton.visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty list is skipped, so the filter row keeps showing its current items.
     */
    private fun submitQuestionTypes(it: List<QuestionTypeFiltersItem?>?) {
        it?.let { list ->
            if (list.isNotEmpty()) {
                questionTypeAdapter.submitList(list)
            }
        }
    }

    /**
     * Hides the list and both empty states while the progress container shows, so only one state
     * is visible at a time.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE

        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * The choice between server and network error depends on connectivity when the error arrives,
     * not on the error type. A failure while offline shows the no-network state. A null argument
     * throws at the !!.
     */
    private fun handleErrorResult(it: RequestResult.Error<Any>?) {
        if (NetworkUtils.isConnected(requireContext())) {
            hideLoading()
            onServerError(it!!.error)
        } else {
            hideLoading()
            onNetworkError(it!!.error)
        }
    }

    private fun applyFilterItem(it: FilterItem?) {
        if (it != null) {
            // Selects the section whose name matches the filter item's filterName. A null item is
            // ignored.
            testSolutionSharedViewModel.selectSectionByName(it.filterName)
        }
    }

    private fun openReattemptIfValid(it: String?) {
        if (!it.isNullOrEmpty()) {
            openQuestionsReattempt(it)
        }
    }

    /**
     * There are four launch paths: lesson or course, each with or without a test name. Lesson
     * launches pass the parent and lesson ids, and course launches pass courseId. A null or empty
     * test name is sent as an empty string.
     */
    private fun openQuestionsReattempt(it: String?) {
        if (!it.isNullOrEmpty()) {
            val testName = testName
            if (!testName.isNullOrEmpty()) {
                if (fromNonCourseLesson) {
                    QuestionsReattemptActivity.startFromLesson(
                        context = requireContext(),
                        testId = testId,
                        testName = testName,
                        quesId = it,
                        selectedLang = language,
                        parentId = parentId,
                        parentType = parentType,
                        lessonId = lessonId
                    )
                } else {
                    QuestionsReattemptActivity.start(
                        context = requireContext(),
                        testId = testId,
                        testName = testName,
                        quesId = it,
                        selectedLang = language,
                        courseId = courseId
                    )
                }
            } else {
                if (fromNonCourseLesson) {
                    QuestionsReattemptActivity.startFromLesson(
                        context = requireContext(),
                        testId = testId,
                        testName = "",
                        quesId = it,
                        selectedLang = language,
                        parentId = parentId,
                        parentType = parentType,
                        lessonId = lessonId
                    )
                } else {
                    QuestionsReattemptActivity.start(
                        context = requireContext(),
                        testId = testId,
                        testName = "",
                        quesId = it,
                        selectedLang = language,
                        courseId = courseId
                    )
                }
            }
        }
    }

    /**
     * Null results are ignored. Loading, Success and Error map to the progress state, the list
     * update and the error states.
     */
    private fun dispatchRequestResult(result: RequestResult<Any>?) {
        when (result) {
            null -> Unit

            is RequestResult.Loading -> {
                showLoading()
            }

            is RequestResult.Success -> {
                handleSuccessResult(result)
            }
            is RequestResult.Error -> {
                handleErrorResult(result)
            }
        }
    }

    /**
     * Loading is hidden for any success. Only TestSolutionsResponse data updates the screen, and
     * the section filter button is only ever made visible here, never hidden.
     */
    private fun handleSuccessResult(result: RequestResult.Success<Any>) {
        hideLoading()
        val data = result.data
        if (data is TestSolutionsResponse) {
            clearSolutionState()

            if (data.shouldShowSectionFilter) {
                binding.sectionFilterButton.visibility = View.VISIBLE
            }

            testName = data.testName
            questionsAdapter.submitList(data.questionsList)
            // notifyDataSetChanged after submitList forces a full rebind, even when the list
            // differs only in item contents.
            questionsAdapter.notifyDataSetChanged()
            questionTypeAdapter.submitList(data.filtersList)
            questionTypeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null or empty list opens nothing. The names are copied into an ArrayList for
     * SectionFilterDialog.newInstance, and the sheet is shown under a fixed tag in the child
     * fragment manager.
     */
    private fun showSectionFilterDialog(sections: List<String>?) {
        sections?.run {
            if (isNotEmpty()) {
                sectionFilterSheet = SectionFilterDialog.newInstance(ArrayList(this))
                sectionFilterSheet?.show(childFragmentManager, "SectionFilterDialogFragment")
            }
        }
    }

    /**
     * Shows the error container, hides the other states, toasts a message from NetworkUtils and
     * then reports the error to analytics.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.show(view?.findViewById(R.id.empty_state_error_container))

        val message = NetworkUtils.getMessage(requireContext(), e)
        ToastUtils.show(requireContext(), message)
        postServerError(e)
    }

    /**
     * Every server error is reported. For an HttpException the event also gets the error code and
     * the API, falling back to -1 and an empty string when the helper returns null.
     */
    private fun postServerError(e: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.screen = Analytics.getCurrentScreenName()
        eventAttributes.errorMsg = NetworkUtils.getMessage(context, e)
        // The caller frame is read from a fixed stack depth, so this line must stay in a method
        // reached directly from onServerError.
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())
        if (e is HttpException) {
            eventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(e) ?: -1
            eventAttributes.api = RetrofitErrorHelper.getApi(e) ?: ""
            postErrorEvent(eventAttributes, e)
        } else {
            postErrorEvent(eventAttributes, e)
        }
    }

    /**
     * Unlike onServerError, this posts no analytics event and always toasts the same
     * network-not-found string.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        ViewUtils.show(view?.findViewById(R.id.empty_state_no_network_container))
        ToastUtils.show(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }


    // Fields requested along with the test questions
    private fun getAttributesJson(): String {
        // Sent unchanged with every question load. Each key maps to 1, and the sections object
        // nests its own keys down through responses, answer and question.
        return "{\"hasSectionalRank\":1,\"noOverallAnalysis\":1,\"target\":1,\"couldHaveAttempted\":1," +
                " \"hasPersonalitySection\":1,\"optionalQuesPresent\":1,\"maxAttemptableCount\":1," +
                "\"isLive\":1,\"isFree\":1,\"specificExams\":1,\"tscore\":1,\"isAsm\":1, \"pdfUrl\": 1," +
                " \"sectionTimeSharedFlag\":1,\"containsPartialMarkingQues\":1,\"savedTestLang\":1,\"languages\":1," +
                "\"editorNote\":1,\"totalTimeSpent\":1,\"totalTimeAllotted\":1,\"totalAttemptedQues\":1," +
                "\"totalQuestions\":1,\"analysis\":1,\"containsSections\":1," +
                "\"title\":1, \"filters\" :1,\"subjectFilters\":1 , \"sections\" : {\"couldHaveAttempted\": 1, " +
                "\"hasOptionalQuestions\": 1, \"maxAttemptableCount\": 1,\"isPersonality\":1,\"ssNo\":1,\"SSNo\":1, " +
                "\"tscore\": 1, \"maxTScore\": 1, \"cutoff\": 1, \"totalQuesCount\":1,\"totalAttemptedCount\":1," +
                "\"totalMarks\":1 ,\"accuracy\":1 ,\"correct\":1 ,\"score\":1 ,\"timeSpent\":1 ,\"totalTimeAllotted\":1 ," +
                "\"title\":1 , \"responses\" :{\"quesNum\":1, \"answer\" : {\"isOvertime\":1,\"range\":1 , \"correctOption\":1 ," +
                " \"multiCorrectOptions\":1 , \"negMarks\":1 , \"posMarks\":1 , \"sol\":{\"tips\":1} , \"partialM\":1 , " +
                "\"stats\":{\"totalStudents\":1 ,\"averageTime\":1,\"bestTime\":1, \"attempts\":{\"correct\":1}} , " +
                "\"marksObtained\":1 , \"studentResStatus\":1 , \"studentResponse\":{\"time\":1}} , " +
                "\"question\" : {\"isPersonality\":1,\"QSNo\":1,\"_id\":1,\"lang\":1,\"ques\":{\"value\":1}}}}}"
    }

}
