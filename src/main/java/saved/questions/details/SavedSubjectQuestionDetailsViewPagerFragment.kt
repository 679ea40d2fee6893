/*
 * Shows a subject's saved questions one per page in a ViewPager, using data from a
 * NorraRioViewModel that is shared at activity scope. onViewCreated runs init and then
 * loadQuestions. init reads the arguments before it restores the start page, and it creates the
 * view model before observing it. Each successful result builds a new SubjectPagerAdapter, and
 * paging onto the last loaded question asks the view model for more. The fragment also serves as
 * the page's JavaScript bridge for dialogs, video, likes and the solution checkbox. It receives
 * language events from EventBus only between onStart and onStop.
 */
package saved.questions.details

import app.norrario.list.SubjectPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import attributes.TipsVideoClickedEventAttributes
import app.saved.binding.FragmentSubjectQuestionDetailsBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.UserIdFormatter
import com.dornerio.tbapp.base_question.R.id as BaseQuestionIds
import com.dornerio.tbapp.base_question.ReattemptTestQuestionPage
import com.dornerio.tbapp.base_question.TestQuestionsPage
import app.ui.util.ToastUtils
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import com.dornerio.tbapp.ui.R.id as UiIds
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import de.greenrobot.event.EventBus
import dialogs.RemoveSavedItemDialog
import events.TipsVideoClickedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.LanguageBottomSheet
import app.ui.ext.toRefreshable
import report.ui.ReportQuestionDialogFragment
import retrofit2.HttpException
import utils.OptionUtils
import app.ui.util.ViewUtils
import utils.setOnThrottledClickListener
import app.saved.viewmodel.NorraRioViewModel
import zoom.TestContentDialogs

class SavedSubjectQuestionDetailsViewPagerFragment : BaseFragment(), TestQuestionsPage,
    ReattemptTestQuestionPage {

    companion object {
        fun newInstance(bundle: Bundle): SavedSubjectQuestionDetailsViewPagerFragment {
            val fragment = SavedSubjectQuestionDetailsViewPagerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Expected total number of questions, worked out in loadQuestions. It can be larger than
     * questions.size while more pages are still to load. It sets where the last-page arrow state
     * applies and when more questions are requested.
     */
    private var questionCount = 0
    /**
     * Page the pager opens on after each adapter rebuild. It comes from the scroll-to question id,
     * or from questions.size after a load-more request.
     */
    private var currentPosition = 0

    lateinit var binding: FragmentSubjectQuestionDetailsBinding
    private lateinit var norraRioSharedViewModel: NorraRioViewModel
    /**
     * Set when a load-more request is made and cleared when a result arrives. It stops a second
     * request while one is pending.
     */
    private var isLoadingMore = false
    private lateinit var savedSubjectQuestionDetailsAdapter: SubjectPagerAdapter
    private var subjectIdList = arrayListOf<String>()
    private var subjectName = ""
    private var autoScrollQuestionId = ""
    private var userId = AppConfig.getInstance().getUserId()
    private val subjectList: List<String> = arrayListOf()
    /**
     * Fragment-owned copy of the shared result. Every index-based lookup below uses the pager's
     * current item or a page index sent from JavaScript.
     */
    private var questions: List<SavedQuestionListData> = mutableListOf()
    private var languages = arrayListOf<String>()
    /**
     * Stays -1 until the first setupViewPager call.
     */
    private var questionsSize = -1
    /**
     * qid of the question that last triggered a load-more request, so the same last page cannot
     * trigger it twice.
     */
    private var lastLoggedQuestionId = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_subject_question_details, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadQuestions()
    }

    private fun init() {
        readArguments()
        initViewModel()
        setSubjectTitle()
        restoreCurrentPosition()
        observeViewModel()
        initNetworkContainer()
        setupListeners()
    }

    private fun setSubjectTitle() {
        if (subjectName.isNotEmpty()) {
            (requireContext() as NorraRioActivity).setTitle(subjectName)
        }
    }

    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIds.empty_state_no_network_container)
            ?.findViewById<TextView>(BaseQuestionIds.retry)
            ?.setOnClickListener { onNetworkRetryClicked(it) }
        view?.findViewById<View>(UiIds.empty_state_error_container)
            ?.findViewById<TextView>(BaseQuestionIds.retry)
            ?.setOnClickListener { onErrorRetryClicked(it) }
    }

    private fun initViewModel() {
        norraRioSharedViewModel =
            ViewModelProvider(requireActivity()).get(NorraRioViewModel::class.java)
    }

    private fun observeViewModel() {
        // Success, Loading and Error of the main question list. A success rebuilds the pager, so a
        // load-more result replaces the whole adapter.
        norraRioSharedViewModel.norraRioState.observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }

        // Any refresh signal, whatever its value, opens the language picker.
        norraRioSharedViewModel.refreshSignal.toRefreshable().observe(viewLifecycleOwner) {
            onLanguageChangeRequested(it)
        }

        // Reattempt results only switch the spinner and the error views; they never rebuild the
        // pager.
        norraRioSharedViewModel.reattemptState.observe(viewLifecycleOwner) {
            handleResultUpdate(it)
        }
    }

    private fun handleRequestResult(it: RequestResult<Any?>) {
        when (it) {
            is RequestResult.Success -> {
                // ArrayList.clone makes a shallow copy, so changes the view model later makes to
                // its own list do not reach this list. The data must be an ArrayList, or the cast
                // fails.
                questions = (it.data as ArrayList<*>).clone() as MutableList<SavedQuestionListData>
                isLoadingMore = false
                populateQuestions(questions)
                hideLoading()
            }
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Error -> {
                val exception = it.exception
                // The choice between the server-error and no-network views depends on connectivity
                // at the moment of the error, not on the exception's type.
                if (NetworkUtils.hasInternetConnection(requireContext())) {
                    onServerError(exception)
                } else {
                    onNetworkError(exception)
                }
            }
        }
    }

    private fun onLanguageChangeRequested(value: Boolean?) {
        showChooseLanguageSheet()
    }

    private fun showChooseLanguageSheet() {
        val bundle = Bundle()
        // The bottom sheet reads these keys. languages holds whatever updateLanguageButton last
        // stored for the current page.
        bundle.putStringArrayList("LanguageInfo", languages)
        bundle.putString("ScreenName", "NorraRio")
        LanguageBottomSheet.newInstance(bundle)
            .show(childFragmentManager, "ChooseLanguageBottomSheetFragment")
    }

    private fun handleResultUpdate(it: RequestResult<Any?>) {
        when (it) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> handleSuccessResult(it)
            is RequestResult.Error -> handleErrorResult(it)
        }

    }

    private fun handleErrorResult(it: RequestResult.Error<Any?>) {
        val exception = it.exception
        if (NetworkUtils.hasInternetConnection(requireContext())) {
            onServerError(exception)
        } else {
            onNetworkError(exception)
        }
    }

    private fun handleSuccessResult(it: RequestResult.Success<Any?>) {
        hideLoading()
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun populateQuestions(questions: List<SavedQuestionListData>) {
        setupViewPager(questions)
    }

    private fun setupViewPager(questions: List<SavedQuestionListData>) {
        hideLoading()
        // An empty result sends the activity back a screen, and the adapter is still built with
        // zero pages.
        questionsSize = questions.size
        if (questions.size == 0) {
            (context as NorraRioActivity).popBackStack()
        }
        savedSubjectQuestionDetailsAdapter =
            SubjectPagerAdapter(childFragmentManager, questions.size, this, this, questions, subjectName)
        binding.viewPager.adapter = savedSubjectQuestionDetailsAdapter
        // Applied before the listener is attached, so this jump does not pass through the
        // listener.
        binding.viewPager.currentItem = currentPosition
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // onPageScrolled fires many times during a drag and also after programmatic moves.
            // That keeps the arrows, the language icon and the load-more check up to date without
            // onPageSelected.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                onPageChangedNavigation()
                onPageChangedLanguage()
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun onPageChangedLanguage() {
        updateLanguageButton()
    }

    private fun onPageChangedNavigation() {
        updateNavigationArrows()
    }

    private fun updateLanguageButton() {
        if(questions.isNotEmpty())
        // Only a page that has a languages list changes the icon. For a page without one, the icon
        // and the stored list stay as the previous page left them.
        questions[binding.viewPager.currentItem].languages?.let {
            languages = (it as ArrayList<String>)
            // A single language, or none, gives nothing to switch to, so the icon is hidden. With
            // two or more it is shown.
            if (it.size <= 1){
              (requireContext() as NorraRioActivity).setLangIconVisible(false)
            }else{
              (requireContext() as NorraRioActivity).setLangIconVisible(true)
            }
        }
    }

    private fun updateNavigationArrows() {
        if(questions.isNotEmpty()){
        if (questions.size != 1) {
            // The first page hides "previous" and the page at questionCount - 1 hides "next". With
            // questionCount 10, page 0 shows only "next" and page 9 shows only "previous". When
            // questionCount is 0, no page equals -1, so every page after the first shows both
            // arrows.
            when (binding.viewPager.currentItem) {
                0 -> {
                    binding.bottomNav.previousButtonImageview.visibility = View.INVISIBLE
                    binding.bottomNav.nextButtonImageview.visibility = View.VISIBLE
                }
                questionCount - 1 -> {
                    binding.bottomNav.nextButtonImageview.visibility = View.INVISIBLE
                    binding.bottomNav.previousButtonImageview.visibility = View.VISIBLE
                }
                else -> {
                    binding.bottomNav.nextButtonImageview.visibility = View.VISIBLE
                    binding.bottomNav.previousButtonImageview.visibility = View.VISIBLE
                }
            }
        } else {
            binding.bottomNav.nextButtonImageview.visibility = View.INVISIBLE
            binding.bottomNav.previousButtonImageview.visibility = View.INVISIBLE
        }
        // On the last loaded question, request the next page once per question
        if ((binding.viewPager.currentItem < questionCount - 1) &&
            (binding.viewPager.currentItem == questions.size - 1)
        ) {

            // Example: questionCount 25 with 10 loaded. On page 9, 9 < 24 and 9 == 10 - 1, so a
            // request goes out, currentPosition becomes 10, and the rebuilt pager opens on the
            // first new question. This only happens when there is a subject name.
            if (subjectName.isNotEmpty() && lastLoggedQuestionId != questions[binding.viewPager.currentItem].qid) {
                if (!isLoadingMore) {
                    isLoadingMore = true
                    lastLoggedQuestionId = questions[binding.viewPager.currentItem].qid.toString()
                    currentPosition = questions.size
                    norraRioSharedViewModel.reloadSavedSubjectQuestions()
                }
            }
        }
    }
    }

    private fun onServerError(exception: Throwable) {
        exception.printStackTrace()
        // The error view, the no-network view and the spinner are mutually exclusive. Each state
        // handler sets all three.
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showEmptyState(view?.findViewById<View>(UiIds.empty_state_error_container))
        ToastUtils.showToast(
            requireContext(),
            NetworkUtils.getErrorMessage(
                requireContext(),
                exception
            )
        )
        postServerError(exception)
    }

    private fun postServerError(exception: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.getErrorMessage(context, exception)
        attributes.setConstantAttributes(requireContext())
        if (exception is HttpException) {
            // Only Retrofit HttpExceptions carry a status code and URL. Missing values are logged
            // as -1 and "", and other exceptions keep the attributes' defaults.
            attributes.errorCode = RetrofitErrorHelper.getErrorCode(exception) ?: -1
            attributes.api = RetrofitErrorHelper.getApiUrl(exception) ?: ""
        }
        postErrorEvent(attributes, exception)
    }

    private fun onNetworkError(exception: Throwable) {
        exception.printStackTrace()
        // Unlike onServerError, this path sends no analytics event.
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showEmptyState(view?.findViewById<View>(UiIds.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }


    private fun retry() {
        // Both retry buttons come here. loadQuestions shows the spinner and renders any success
        // the shared view model already holds. It makes no request itself.
        loadQuestions()
    }

    private fun showLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        // The pager is hidden while loading, so a stale page cannot be tapped behind the spinner.
        binding.viewPager.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
    }

    private fun readArguments() {

        // Missing keys leave the defaults. An empty subject name affects the title, the question
        // count and whether more questions are requested.
        arguments?.let {
            it.getStringArrayList("subject_id_list")?.let { list ->
                subjectIdList = list
            }
            it.getString("subject_name")?.let { name ->
                subjectName = name
            }
            it.getString("scroll_to_question_id")?.let { qid ->
                autoScrollQuestionId = qid
            }
        }
    }

    private fun setupListeners() {
        binding.bottomNav.nextButtonImageview.setOnClickListener(::onNextClicked)
        binding.bottomNav.previousButtonImageview.setOnClickListener(::onPreviousClicked)
        // Gives the root an empty throttled click handler.
        binding.root.setOnThrottledClickListener {}
        setupAnswerToggle()
    }

    private fun onNextClicked(view: View) {
        // The arrows are hidden at the ends by updateNavigationArrows, so these handlers only add
        // or subtract one.
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    private fun onPreviousClicked(view: View) {
        binding.viewPager.currentItem = binding.viewPager.currentItem - 1
    }

    private fun loadQuestions() {
        showLoading()

        (norraRioSharedViewModel.norraRioState.value as? RequestResult.Success<Any>)?.let {
            handleQuestionsLoaded(it)
        }
        // With no chapter filter, the first subject id's count is used. An empty subject name
        // replaces it with the view model's total.
        if (norraRioSharedViewModel.selectedChapterIds.value.isNullOrEmpty()) {

            if (subjectIdList.size > 0) {
                questionCount = norraRioSharedViewModel.getSubjectQuestionCount(subjectIdList[0])
            }
            if (subjectName.isEmpty()) {
                questionCount = norraRioSharedViewModel.totalCount
            }
        } else {
            // With chapters selected, the count is the sum of their counts, and chapters missing
            // from the map add nothing. Example: A=4, B=6, C missing gives 10.
            norraRioSharedViewModel.selectedChapterIds.value?.let {
                questionCount = 0
                for (chapterId in it) {
                    norraRioSharedViewModel.getChapterCounts()[chapterId]?.let { count ->
                        questionCount += count
                    }
                }
            }

        }

    }

    private fun onNetworkRetryClicked(view: View) {
        retry()
    }

    private fun onErrorRetryClicked(view: View) {
        retry()
    }


    private fun handleQuestionsLoaded(it: RequestResult.Success<Any>) {
        // Same steps as the Success branch of handleRequestResult, applied to a value that was
        // already there.
        questions = (it.data as ArrayList<*>).clone() as MutableList<SavedQuestionListData>
        isLoadingMore = false
        populateQuestions(questions)
        hideLoading()
    }


    private fun setupAnswerToggle() {
        // The checkbox state goes to the view model as the reset signal. The JavaScript callbacks
        // below check and uncheck it.
        binding.bottomNav.checkboxSolution.setOnCheckedChangeListener { checkbox, isSolutionShown ->
            onSolutionToggled(checkbox, isSolutionShown)
        }
    }

    private fun onSolutionToggled(checkbox: CompoundButton, isSolutionShown: Boolean) {
        norraRioSharedViewModel.setResetSignal(isSolutionShown)

    }

    private fun restoreCurrentPosition() {
        (norraRioSharedViewModel.norraRioState.value as? RequestResult.Success<Any>)?.let {
            // Uses the shared list, not the fragment's copy, because this runs in init before any
            // result has been handled here.
            val questions = it.data as MutableList<SavedQuestionListData>
            if (questions.isNotEmpty()) {
                // When no qid matches the scroll-to id, question is null and indexOf gives -1.
                val question = questions.firstOrNull { item -> item.qid == autoScrollQuestionId }
                currentPosition = questions.indexOf(question)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity as NorraRioActivity
        // Restores the title bar and the language icon that onPause hid.
        activity.hideSearchShowTitle()
        updateLanguageButton()
    }

    override fun onPause() {
        super.onPause()
        (requireContext() as NorraRioActivity).setLangIconVisible(false)
    }

    override fun onStart() {
        super.onStart()
        val eventBus: EventBus = EventBus.getDefault()
        // The check prevents registering twice if onStart runs again before an unregister.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun onStop() {
        super<BaseFragment>.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: Pair<String, String>) {
        // With this library, onEventMainThread receives each posted Pair on the main thread.
        // event.first is taken as the language, used to reload the current page's question.
        questions[binding.viewPager.currentItem].qid?.let {
            norraRioSharedViewModel.loadQuestionInLanguage(
                it,
                event.first
            )
        }
    }

    //TestQuestionsPage Functions Start

    @JavascriptInterface
    override fun showDetailedTimeIndicatorDialog() {
    }

    /**
     * Reattempt callbacks from the page are accepted and do nothing here.
     */
    @JavascriptInterface
    override fun turnReattemptOn() {
    }

    @JavascriptInterface
    override fun turnReattemptOff() {
    }

    @JavascriptInterface
    override fun reattemptIncorrect() {
    }

    @JavascriptInterface
    override fun reattemptPartialCorrect() {
    }

    @JavascriptInterface
    override fun reattemptCorrect() {
    }

    @JavascriptInterface
    override fun stopParentScroll() {
        // Stops the pager from taking over the gesture, so the page's own scrollable content keeps
        // the swipe.
        binding.viewPager.requestDisallowInterceptTouchEvent(true)
    }

    @JavascriptInterface
    override fun setBookmark(questionId: Int, isBookmarked: Boolean) {
        // The questionId from JavaScript is used as an index into questions, and that question
        // must have a qid. The removal dialog opens whatever isBookmarked says.
        val qid=questions[questionId].qid!!
        val dialog = RemoveSavedItemDialog.newInstance(
            qid,
            subjectIdList,
            "saved_question"
        )
        // Shown on the activity's fragment manager, not the child one, so the dialog is not tied
        // to this fragment's lifecycle.
        dialog.show((requireContext() as NorraRioActivity).supportFragmentManager, "RemoveSavedItemDialogFragment")

    }

    @JavascriptInterface
    override fun reportQuestion(questionId: Int) {
        // questionId is a page index here too. The report uses the formatted user id and a fixed
        // screen label.
        if (questions.isNotEmpty()) {
            val question = questions[questionId]
            question.qid?.let {
                ReportQuestionDialogFragment.newInstance(
                    it,
                    "",
                    "Saved Question",
                    UserIdFormatter.format(userId)
                )
                    .show(
                        childFragmentManager, "ReportQuestionDialogFragment"
                    )
            }
        }
    }

    @JavascriptInterface
    override fun onTipsVideoClicked(
        id: String?,
        videoId: String?,
        springboardTopicId: String?,
        subjectTopicName: String?,
        subjectId: String?,
        subjectName: String?
    ) {
        // All four values must be non-null, or the !! operators throw before the video starts.
        val videoPlayerBundle =
            VideoPlayerBundle(videoId!!, subjectTopicName!!, subjectId!!, subjectName!!)
        val intent = Intent(context, CommonVideoActivity::class.java)
        intent.putExtra("video_player_bundle", videoPlayerBundle)
        intent.putExtra("video_id", id)
        intent.putExtra("video_start_time", System.currentTimeMillis())
        // Request code 123 marks the result of this video launch.
        startActivityForResult(intent, 123)
        // Only the video id carries a real value; every other analytics field is sent empty.
        val attributes = TipsVideoClickedEventAttributes()
        attributes.videoId = id
        attributes.videoName = ""
        attributes.subject = ""
        attributes.subjectId = ""
        attributes.topic = ""
        attributes.topicId = ""
        attributes.section = ""
        attributes.sectionId = ""
        attributes.chapter = ""
        attributes.chapterId = ""
        attributes.productName = ""
        attributes.productId = ""
        attributes.target = ""
        attributes.targetId = ""
        attributes.courseName = ""
        attributes.type = ""
        Analytics.trackEvent(TipsVideoClickedEvent(attributes), context)

    }

    @JavascriptInterface
    override fun onImageClicked(questionId: Int) {
        // The page index comes from the pager, not from JavaScript. questionId chooses what to
        // zoom.
        val position = binding.viewPager.currentItem
        val question = questions[position]
        var imageUrl: String? = ""
        // A value of 0 or more is an option index, and the zoom shows column 1 of that option's
        // grouped row. A negative value zooms the whole question: comp HTML (if any) followed by
        // the value HTML.
        if (questionId >= 0) {
            val options = question.data?.options
            if (options != null) {
                val optionArray =
                    OptionUtils.toOptionArray(OptionUtils.groupOptions(options))
                imageUrl = optionArray?.get(questionId)?.get(1)
            }
        } else {
            question.data?.comp?.let {
                imageUrl += DateUtils3.formatHtml(it)
            }
            imageUrl += DateUtils3.formatHtml(question.data?.value)
        }
        // JavaScript bridge calls arrive off the main thread, so the dialog is shown from a
        // main-thread coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            val dialog = TestContentDialogs.newInstance(imageUrl!!, false)
            dialog.show(childFragmentManager, "ZoomTestContentDialogFragment")
        }
    }

    @JavascriptInterface
    override fun onDislikeSolution(qId: String?) {
        qId?.let {
            // "-1" marks a dislike and "1" a like (below). Both send the current page index so the
            // view model can update that page.
            norraRioSharedViewModel.submitLikeDislike(
                it,
                "-1",
                userId,
                binding.viewPager.currentItem
            )
        }
    }

    @JavascriptInterface
    override fun onInactiveLikeDislikeSolution(qId: String?) {
    }

    @JavascriptInterface
    override fun onLikeSolution(qId: String?) {
        qId?.let {
            norraRioSharedViewModel.submitLikeDislike(
                it,
                "1",
                userId,
                binding.viewPager.currentItem
            )
        }
    }

    @JavascriptInterface
    override fun calculatorClicked() {
    }

    @JavascriptInterface
    override fun testingClick(position: Int, value: String?) {
    }

    @JavascriptInterface
    override fun hideSolutionClicked() {
        // Changing a view needs the main thread, because this bridge call arrives on another
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            binding.bottomNav.checkboxSolution.isChecked = true
        }
    }

    @JavascriptInterface
    override fun shouldMarkOption(option: Int): Boolean {
        // Every option may be marked.
        return true
    }

    @JavascriptInterface
    override fun showDialogPopup(questionIndex: Int) {
    }

    @JavascriptInterface
    override fun onAnswered(questionIndex: Int, question: String?, answer: Array<String?>?) {
        // Answering or opening the solution unchecks the checkbox, and that sends false through
        // onSolutionToggled.
        binding.bottomNav.checkboxSolution.isChecked = false
    }

    @JavascriptInterface
    override fun viewSolutionClicked() {
        binding.bottomNav.checkboxSolution.isChecked = false
    }
    //TestQuestionsPage Functions End


}
