/*
 * Shows a single practice question inside a pager, picked by its position from a question list
 * that is shared across the activity. readArguments sets questionIndex, and that index keys this
 * page's own view model. Observers on the shared view model then wait for a CytaNoResponses. When
 * one arrives through resultData or a Success result, setPracticeResponses takes the question at
 * that index, stores it in currentQuestion and the question view model, and binds it. Binding
 * renders the HTML into the web view, styles the status label and marks the question seen once the
 * page is visible. Bookmarking, reporting, votes, image zoom, hints and scroll locking react to
 * clicks and to LiveData from the question view model.
 */
package app.cytano.question

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.skydoves.balloon.Balloon
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.EntitySavedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.questions.CytaNoQuestionBundle
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.LanguageManager
import com.dornerio.tbapp.base.LanguageHelper
import com.dornerio.tbapp.base_question.ObservableWebView
import com.dornerio.tbapp.libs.toDisplayContent
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.ui.R
import galteno.CytaNoViewModel
import galteno.CytaNoViewModelFactory
import databinding.CoursePracticeQuestionFragmentBinding
import events.EntitySavedEvent
import hint.HintDialogFragment
import com.skydoves.balloon.showAlignBottom
import com.skydoves.balloon.BalloonAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mcq.html.CytaNoSharedViewModel
import app.mcq.html.PracticeViewModelProvider
import mcq.QuestionHtmlBuilder
import practice.QuestionStatusStyler
import app.prefs.AppPrefs
import app.asmtest.QuestionStatusView
import report.ui.ReportQuestionDialogFragment
import retrofit2.HttpException
import app.saved.viewmodel.NorraRioViewModel
import app.ui.util.ToastUtils
import app.ui.tooltip.Tooltip
import app.network2.PracticeProgressTracker
import zoom.TestContentDialogs

class CytaNoQuestionFragment : BaseFragment() {

    private lateinit var cytaNoQuestionViewModel: CytaNoQuestionViewModel
    /**
     * Copied from the bundle's showReport flag; it decides whether the report icon is shown.
     */
    private var isFromBundle = false
    /**
     * Both counts come from the arguments and read as 0 when their keys are absent; together they
     * gate the bookmark tooltip.
     */
    private var openTwiceCount: Int = 0
    private var forOnceCount: Int = 0
    private var balloon: Balloon? = null
    /**
     * Stays null until shared responses are delivered; every handler that uses it through a safe
     * call does nothing until then.
     */
    private var currentQuestion: CytaNoQuestion? = null
    private var practiceResponses: CytaNoResponses? = null
    private lateinit var cytaNoViewModel: CytaNoViewModel
    private lateinit var binding: CoursePracticeQuestionFragmentBinding
    /**
     * Mirrors setUserVisibleHint so that bindQuestion can tell whether to mark the question seen
     * straight away or leave it to the visibility callback.
     */
    private var isVisibleToUser = false
    private var bundle: CytaNoQuestionBundle? = null
    private var tooltip: Tooltip? = null
    private var sharedViewModel: CytaNoSharedViewModel? = null
    /**
     * Stays -1 until readArguments finds the bundle. It is both the position in the question list
     * and the key passed to the question view model factory.
     */
    private var questionIndex = -1
    private val questionUtil = CytaNoQuestionUtil()
    private var entityName = ""
    private var entityId = ""
    private lateinit var norraRioSharedViewModel: NorraRioViewModel
    private val stateHelper = PracticeProgressTracker(AppPrefs.getUserId())

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.course_practice_question_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because the setup steps find views through view,
        // which is only non-null after onCreateView has returned.
        init()
    }

    /**
     * Called by the pager as pages scroll. If the question has already loaded it is marked seen
     * here; if it loads later, bindQuestion checks the stored flag instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            currentQuestion?.run { markSeenIfNeeded(this) }
            this.isVisibleToUser = true
        } else {
            this.isVisibleToUser = false
        }
    }

    // -------------------------------------------------------------------------
    // Initialisation
    // -------------------------------------------------------------------------

    private fun init() {
        // Order matters: the arguments must supply questionIndex before the question view model
        // factory uses it, and observers are attached before the language selection below can
        // trigger updates.
        readArguments()
        initViewModels()
        observeViewModels()
        setupIconButtons()
        registerQuestionView()
        // A failure while building or showing the tooltip is only printed, so the rest of init
        // still runs.
        try {
            showBookmarkTooltip()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When the preferred practice language maps to no code, no language is selected for this
        // page.
        val langCode = LanguageMapCodeUtil.getLangCodeFromLanguage(AppPrefs.getPreferredPracticeLanguage())
        langCode?.let {
            sharedViewModel?.selectLanguage(it, questionIndex)
        }
    }

    private fun initViewModels() {
        // The shared, CytaNo and NorraRio view models are scoped to the activity, so every
        // question page gets the same instances. The question view model is scoped to this
        // fragment.
        sharedViewModel = PracticeViewModelProvider.obtainViewModel(requireActivity())
        cytaNoViewModel = ViewModelProviders
            .of(requireActivity(), CytaNoViewModelFactory(requireContext()))
            .get(CytaNoViewModel::class.java)

        cytaNoQuestionViewModel = ViewModelProviders
            .of(this, CytaNoQuestionViewModelFactory(questionIndex))
            .get(CytaNoQuestionViewModel::class.java)

        norraRioSharedViewModel = ViewModelProvider(requireActivity())
            .get(NorraRioViewModel::class.java)
    }

    // -------------------------------------------------------------------------
    // Observers
    // -------------------------------------------------------------------------

    private fun observeViewModels() {
        // Each non-null question update is published as the attempted question on the shared view
        // model, and then the label is restyled.
        cytaNoQuestionViewModel.questionUpdates.observe(viewLifecycleOwner) { question ->
            question?.let { onQuestionSelected(it) }
        }

        // If the provider returns no shared view model, none of these observers are attached, and
        // nothing else in this class calls setPracticeResponses.
        sharedViewModel?.also { sharedVM ->
            sharedVM.requestResult?.observe(viewLifecycleOwner) { result ->
                result?.let { handleResult(it) }
            }
            // The cast assumes resultData only holds CytaNoResponses; anything else throws
            // here.
            sharedVM.resultData.observe(viewLifecycleOwner) { data ->
                data?.let {
                    setPracticeResponses(data as CytaNoResponses)
                    // Redraws the icon from the question that setPracticeResponses has just bound.
                    updateBookmarkIcon()
                }
            }
        }

        cytaNoQuestionViewModel.likeDislikeState.observe(viewLifecycleOwner) { voteState ->
            updateVote(voteState)
        }
        // Language changes chosen for the whole test are passed on to this page's view model.
        sharedViewModel?.testLanguage
            ?.observe(viewLifecycleOwner) { lang ->
                cytaNoQuestionViewModel.updateLanguage(lang)
            }

        cytaNoQuestionViewModel.clickedImageIndex.observe(viewLifecycleOwner) { index ->
            onImageClicked(index)
        }

        cytaNoQuestionViewModel.hintText.observe(viewLifecycleOwner) { hintText ->
            showHint(hintText)
        }

        // Only true has an effect; a later false does not restore parent scrolling.
        cytaNoQuestionViewModel.parentScrollDisabled.observe(viewLifecycleOwner) { disabled ->
            if (disabled) stopParentScroll()
        }
    }

    // -------------------------------------------------------------------------
    // Question binding
    // -------------------------------------------------------------------------

    private fun bindQuestion(question: CytaNoQuestion) {
        // Rendering happens in the observer, so the question is drawn as soon as the language
        // LiveData delivers a value.
        observeShowInEnglish(question)
        updateQuestionLabel(question)

        // When the page is hidden, marking is deferred until setUserVisibleHint reports it
        // visible.
        if (isVisibleToUser) {
            markSeenIfNeeded(question)
        }
    }

    private fun observeShowInEnglish(question: CytaNoQuestion) {
        // The emitted value is ignored; loadQuestionWebView reads showQuestionInEnglish.value
        // again itself.
        question.showQuestionInEnglish.observe(viewLifecycleOwner) { showInEnglish ->
            loadQuestionWebView(question)
        }
    }

    private fun loadQuestionWebView(question: CytaNoQuestion) {
        val builder = QuestionHtmlBuilder()
        // Falls back to "en" while the LiveData holds no value.
        val lang = question.showQuestionInEnglish.value ?: "en"

        // The PYP button uses the same builder to pull tags out of testDetails before rendering
        // starts.
        setupPypButton(builder, question)

        // A rendering failure is caught and shown as a toast with its message, or with fixed text
        // when the message is null or empty.
        try {
            builder.render(
                vm = cytaNoQuestionViewModel,
                question = question,
                webView = binding.cytaNoQuestionWv,
                index = questionIndex,
                lang = lang,
                hasVRT = true,
                fromStudyPage = true,
                highlightText = false,
                vote = question.votes
            )
        } catch (e: Exception) {
            e.printStackTrace()
            val message = e.message
            if (TextUtils.isEmpty(message)) {
                ToastUtils.show(activity, "question exception")
            } else {
                ToastUtils.show(activity, message)
            }
        }
    }

    // -------------------------------------------------------------------------
    // Event handlers
    // -------------------------------------------------------------------------

    private fun onQuestionSelected(question: CytaNoQuestion) {
        sharedViewModel?.attemptedQuestions?.value = question
        updateQuestionLabel(question)
    }

    private fun markSeenIfNeeded(question: CytaNoQuestion) {
        // Answered questions keep their status; only unanswered ones are switched to seen.
        if (!questionUtil.isAnswered(question)) {
            markQuestionSeen(question)
        }
    }

    private fun markQuestionSeen(question: CytaNoQuestion) {
        questionUtil.setQuestionSeen(question)
        // The seen question is also published to the shared view model's reattemptQuestions.
        question.let { sharedViewModel?.reattemptQuestions?.value = it }
        updateQuestionLabel(question)
    }

    private fun updateQuestionLabel(question: CytaNoQuestion) {
        // Returns silently when the fragment has no view, so it is harmless to call before or
        // after the view exists.
        val label = view?.findViewById<TextView>(R.id.question_label_index) ?: return
        QuestionStatusStyler.applyQuestionStatus(
            requireContext(),
            label,
            question,
            LanguageMapCodeUtil.getDefaultlanguage(),
            questionUtil
        )
    }

    /**
     * A non-negative index selects an option. The options column for the default language is
     * parsed into an array, and the second entry of the chosen option is used; for example, index
     * 2 yields options[2][1].
     */
    private fun onImageClicked(index: Int) {
        val clickedQuestion =
            currentQuestion
        var imageUrl: String? = ""
        if (index >= 0) {
            clickedQuestion?.let {
                val options =
                    CytaNoQuestionUtil().stringToArray(
                        CytaNoQuestionUtil().getOptionsColumn(
                            clickedQuestion,
                            LanguageMapCodeUtil.getDefaultlanguage()
                        )
                    )
                // If the question is null, imageUrl keeps its initial empty string.
                imageUrl = options?.get(index)?.get(1)
            }
        } else {
            // A negative index zooms the question text instead of an option
            clickedQuestion?.en?.comp?.let {
                // The comp content comes first and the question value is appended after it, both
                // added to the starting empty string.
                imageUrl += it.toDisplayContent()
            }
            imageUrl += clickedQuestion?.en?.value.toDisplayContent()
        }

        // The zoom dialog is shown from a main-dispatcher coroutine and attached to the child
        // fragment manager.
        CoroutineScope(Dispatchers.Main).launch {
            val zoomTestContentDialogFragment = TestContentDialogs
                .newInstance(imageUrl!!, false)
            zoomTestContentDialogFragment.show(
                childFragmentManager,
                "ZoomTestContentDialogFragment"
            )
        }
    }

    // -------------------------------------------------------------------------
    // Icon buttons
    // -------------------------------------------------------------------------

    private fun setupIconButtons() {
        // The report icon is visible only when the bundle asked for it, while the bookmark icon is
        // always visible. These calls are made from onViewCreated, so the view exists.
        view?.findViewById<ImageView>(R.id.icon_holder_2)!!.visibility = if (isFromBundle) View.VISIBLE else View.GONE
        view?.findViewById<ImageView>(R.id.icon_holder_1)!!.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.icon_holder_1)!!.apply {
            setOnClickListener { toggleBookmark() }
            Glide.with(requireContext()).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark).into(this)
        }

        view?.findViewById<ImageView>(R.id.icon_holder_2)!!.apply {
            setOnClickListener { showReportDialog() }
            Glide.with(requireContext())
                .load(com.dornerio.tbapp.resource_module.R.drawable.ic_test_question_report).into(this)
        }
    }

    /**
     * Chooses the action from the question model's isBookmarked flag, not from currentQuestion.
     * Saving calls saveQuestionAttempt, sets both flags, loads the blue icon and sends analytics.
     * Removing posts the id to the shared view model, clears both flags and loads the plain icon,
     * without any analytics. Nothing happens while no question is loaded.
     */
    private fun toggleBookmark() {
        val questionModel = currentQuestion?.getQuestionModel()
        val practiceTitle = practiceResponses?.practiceInfoResponse?.data?.practice?.title

        questionModel?.apply {
            // The preference "english" maps to "en"; any other value maps to "hn".
            preferredLanguage = if (AppPrefs.getPrefLanguage().equals("english")) "en" else "hn"
        }
        questionModel?.run {
            if (!questionModel.isBookmarked) {
                norraRioSharedViewModel.saveQuestionAttempt(
                    questionModel._id,
                    true,
                    LanguageManager.getInstance().getLanguage(),
                    "Practice",
                    entityName,
                    entityId
                )
                ToastUtils.show(requireContext(), "Question Saved")
                questionModel.isBookmarked = true
                currentQuestion?.isBookmarked = true
                Glide.with(requireContext()).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue)
                    .into(view?.findViewById<ImageView>(R.id.icon_holder_1)!!)
                trackBookmarkEvent()
            } else {
                norraRioSharedViewModel.postRemovedQuestionId(questionModel._id)
                ToastUtils.show(requireContext(), "Question Removed")
                questionModel.isBookmarked = false
                currentQuestion?.isBookmarked = false
                Glide.with(requireContext()).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark)
                    .into(view?.findViewById<ImageView>(R.id.icon_holder_1)!!)
            }
        }
    }

    private fun showReportDialog() {
        // Reads the question that setPracticeResponses stored in the view model and reports it
        // under the "course-practice" source with the entity id.
        val questionId = cytaNoQuestionViewModel.cytaNoQuestion.id
        val language = LanguageHelper.getLanguageCode(AppPrefs.getLanguage())
        ReportQuestionDialogFragment.newInstance(
            questionId,
            entityId,
            "course-practice",
            language
        ).show(childFragmentManager, "ReportQuestionDialogFragment")
    }

    // -------------------------------------------------------------------------
    // Bookmark icon
    // -------------------------------------------------------------------------

    private fun updateBookmarkIcon() {
        // Redraws the bookmark icon so that it matches the isBookmarked flag of the current
        // question.
        currentQuestion?.run {
            if (this.isBookmarked) {
                Glide.with(
                    requireContext()
                ).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue)
                    .into(view?.findViewById<ImageView>(R.id.icon_holder_1)!!)
                currentQuestion?.isBookmarked = true
            } else {
                Glide.with(
                    requireContext()
                ).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark)
                    .into(view?.findViewById<ImageView>(R.id.icon_holder_1)!!)
                currentQuestion?.isBookmarked = false
            }
        }
    }

    // -------------------------------------------------------------------------
    // Result handling
    // -------------------------------------------------------------------------

    private fun handleResult(requestResult: RequestResult<*>) {
        // Only Loading, Success and Error results are handled; any other result is ignored.
        when (requestResult) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success<*> -> handleSuccess(requestResult)
            is RequestResult.Error<*> -> handleError(requestResult)
            else -> {}
        }
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * A Success whose data is not CytaNoResponses is ignored, so it neither hides the loading
     * state nor binds a question.
     */
    private fun handleSuccess(requestResult: RequestResult.Success<*>) {
        val data = requestResult.data
        if (data is CytaNoResponses) {
            hideLoading()
            setPracticeResponses(data)
            updateBookmarkIcon()
        }
    }

    private fun handleError(requestResult: RequestResult.Error<*>) {
        val error = requestResult.error
        // Connectivity is checked when the error is handled. With a network available the error is
        // treated as a server error and reported; otherwise it takes the network-error path.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun showLoading() {
    }

    private fun hideLoading() {
    }

    private fun onNetworkError(error: Throwable) {
    }

    private fun onServerError(error: Throwable) {
        postServerError(error)
    }

    private fun postServerError(error: Throwable) {
        // The error attributes hold the screen, the message, the caller location and the constant
        // attributes. HTTP errors also carry the status code, or -1 when the helper returns none,
        // and the API, or "" when unknown.
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg =
            NetworkUtils.getErrorMessage(context, error)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())

        if (error is HttpException) {
            val errorCode = RetrofitErrorHelper.getErrorCode(error)
            errorStateEventAttributes.errorCode = errorCode
                ?: -1
            val api = RetrofitErrorHelper.getApi(error)
            errorStateEventAttributes.api = api ?: ""
        }
        postErrorEvent(errorStateEventAttributes, error)
    }

    // -------------------------------------------------------------------------
    // Action handler
    // -------------------------------------------------------------------------

    private fun showHint(hintText: String) {
        // The hint text is handed to the dialog under the "hint" key.
        val hintDialogBundle = Bundle().apply {
            putString("hint", hintText)
        }
        HintDialogFragment.show(hintDialogBundle, childFragmentManager)
    }

    // -------------------------------------------------------------------------
    // Bookmark tooltip
    // -------------------------------------------------------------------------

    private fun showBookmarkTooltip() {
        // The tooltip shows only when openTwiceCount is below 3 and forOnceCount is 0. For
        // example, 2 and 0 show it, while 3 and 0, or 0 and 1, do not. Because missing keys read
        // as 0, it shows by default.
        if (openTwiceCount < 3 && forOnceCount == 0) {
            balloon = Balloon.Builder(requireContext()).run {
                setLayout(com.dornerio.tbapp.R.layout.tooltip_saved_bookmark)
                setPadding(6)
                setArrowColorResource(com.dornerio.tbapp.R.color.blue60)
                setArrowPosition(0.74f)
                setIsVisibleArrow(true)
                setBalloonAnimation(BalloonAnimation.FADE)
                setLifecycleOwner(this.lifecycleOwner)
                setBackgroundColorResource(com.dornerio.tbapp.R.color.blue60)
                build()
            }
            // The balloon is anchored below the bookmark icon, and only if that icon is found.
            balloon?.let { balloon ->
                view?.findViewById<ImageView>(R.id.icon_holder_1)?.let {
                    it.showAlignBottom(balloon)
                }
            }
            // The got-it card in the custom layout closes the balloon.
            balloon?.getContentView()?.also { v ->
                val btnGotIt = v.findViewById<CardView>(com.dornerio.tbapp.R.id.gotItBtn1)
                btnGotIt?.setOnClickListener { balloon!!.dismiss() }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Misc helpers
    // -------------------------------------------------------------------------

    private fun registerQuestionView() {
        // Caches a status view for this page in the shared view model under questionIndex. Time
        // and both scores start at zero, and the bookmark flag falls back to false while no
        // question is loaded.
        val questionStatusView = QuestionStatusView(
            requireView(),
            requireActivity().baseContext,
            questionIndex,
            questionIndex,
            0L,
            0.toDouble(),
            0.toDouble(),
            currentQuestion?.isBookmarked ?: false
        )
        sharedViewModel?.questionCache?.put(questionIndex, questionStatusView)
    }

    /**
     * Frame 0 is the VM stack helper, frame 1 is getStackTrace and frame 2 is this method, so
     * frame 3 is the caller. Called from
     * postServerError in class "a.b.C", it returns "b.C.postServerError():<line>", dropping
     * everything up to the first dot.
     */
    private fun getFileLineNo(): String {
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // indexOf returns -1 when the name has no dot, so adding 1 gives 0 and the whole name is
        // kept.
        val simpleName = fullClassName.substring(fullClassName.indexOf(".") + 1)
        return simpleName + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun setupPypButton(builder: QuestionHtmlBuilder, question: CytaNoQuestion) {
        // The button is made visible and clickable only when the tags are non-blank; it is never
        // hidden here.
        val pypTags = builder.extractPypTags(question.testDetails)
        if (!pypTags.isBlank()) {
            val pypView = view?.findViewById<View>(R.id.pyp_cl)
            pypView?.visibility = View.VISIBLE
            pypView?.setOnClickListener { showPypTooltip(it, pypTags) }
        }
    }

    private fun showPypTooltip(view: View, pypTags: String) {
        // Runs only while a context is attached. The tooltip container is looked up in the
        // activity layout, each click replaces the stored tooltip, and the tooltip is shown for
        // 2000 ms.
        if (context != null) {
            val tooltipContainer =
                activity?.findViewById<LinearLayout>(com.dornerio.tbapp.R.id.pyp_info_tooltip_ll)
            val tooltip = if (activity != null && tooltipContainer != null) {
                Tooltip(
                    context!!,
                    tooltipContainer,
                    com.dornerio.tbapp.R.id.pyp_info_tooltip_tv
                )
            } else {
                null
            }
            this.tooltip = tooltip
            tooltip?.showFor(view, pypTags, 2000L)
        }
    }

    private fun trackBookmarkEvent() {
        // Bookmark events are sent only for the "galveVan" parent, with separate labels for the
        // "Practice" and "Lesson" categories.
        if (bundle?.parentType == "galveVan") {
            if (bundle?.category == "Practice") {
                val eventAttrs = EntitySavedEventAttributes(
                    entityId,
                    "Question",
                    "Study Lesson Practice Internal",
                    entityName,
                    "Bookmark",
                    "GalveVan",
                    ""
                )
                Analytics.track(EntitySavedEvent(eventAttrs, false), context)
            }

            if (bundle?.category == "Lesson") {
                val eventAttrs = EntitySavedEventAttributes(
                    entityId,
                    "Question",
                    "Specific Study Lesson Internal - Practice",
                    entityName,
                    "Bookmark",
                    "GalveVan",
                    ""
                )
                Analytics.track(EntitySavedEvent(eventAttrs, false), context)
            }
        }
    }

    /**
     * The state string is parsed as a number, where 0 means no vote, 1 a like and -1 a dislike.
     * Each case stores the vote, calls the matching JavaScript function, shows a toast for a like
     * or dislike and re-renders the question with the new vote. Any other number does nothing.
     */
    private fun updateVote(state: String) {
        val webView = requireView().findViewById<View>(com.dornerio.tbapp.R.id.course_practice_question_wv)
            as ObservableWebView
        // Posting queues the work on the web view's message queue so that it runs on the UI
        // thread.
        webView.post {
            when (Integer.parseInt(state)) {
                0 -> {
                    currentQuestion?.votes = 0
                    webView.loadUrl("javascript:showInactiveLikeDislikeOnSolution()")
                    currentQuestion?.run { loadQuestionWebView(this) }
                }
                1 -> {
                    currentQuestion?.votes = 1
                    webView.loadUrl("javascript:showLikeOnSolution()")
                    ToastUtils.show(context, "Liked this Solution")
                    currentQuestion?.run { loadQuestionWebView(this) }
                }
                -1 -> {
                    currentQuestion?.votes = -1
                    webView.loadUrl("javascript:showDislikeOnSolution()")
                    ToastUtils.show(context, "Disliked this Solution")
                    currentQuestion?.run { loadQuestionWebView(this) }
                }
                else -> {
                }
            }
        }
    }

    private fun stopParentScroll() {
        // This stops ancestors of the layout from intercepting touches, so the web view keeps the
        // gesture; nothing here resets it.
        requireView().findViewById<RelativeLayout>(com.dornerio.tbapp.R.id.course_practice_question_rl)
            .requestDisallowInterceptTouchEvent(true)
    }

    // -------------------------------------------------------------------------
    // Arguments / navigation
    // -------------------------------------------------------------------------

    private fun readArguments() {
        // The entity strings stay "" when their keys are absent. getInt returns 0 for missing
        // count keys.
        arguments?.run {
            if (containsKey(BUNDLE_KEY)) {
                bundle = getParcelable(BUNDLE_KEY)
                // questionIndex is taken from the bundle's position.
                questionIndex = bundle?.position!!
            }
            getString(ENTITY_NAME_KEY)?.let { entityName = it }
            getString(ENTITY_ID_KEY)?.let { entityId = it }
            openTwiceCount = getInt(OPEN_TWICE_KEY)
            forOnceCount = getInt(FOR_ONCE_KEY)

            bundle?.run {
                isFromBundle = showReport
            }
        }
    }

    /**
     * Stores the responses, picks the question for this page, mirrors it into the question view
     * model and binds it.
     */
    private fun setPracticeResponses(practiceResponses: CytaNoResponses) {
        this.practiceResponses = practiceResponses

        // A positive filterCount selects the filtered list. For example, with filterCount 3 and
        // questionIndex 1 the question is filteredQuestionsResponse[1]; with filterCount 0 the
        // unfiltered questions list is used.
        val questions =
            if (practiceResponses.filterCount > 0)
                practiceResponses.filteredQuestionsResponse
            else
                practiceResponses.questionsResponse.cytaNoQuestions

        currentQuestion = questions[questionIndex]

        currentQuestion?.let {
            cytaNoQuestionViewModel.cytaNoQuestion = it
            bindQuestion(it)
        }
    }

    companion object {
        /**
         * These keys are shared by newInstance, which writes them, and readArguments, which reads
         * them.
         */
        val BUNDLE_KEY = "course_practice_question_bundle"
        val ENTITY_NAME_KEY = "entity_name"
        val ENTITY_ID_KEY = "entity_id"
        val OPEN_TWICE_KEY = "open_twice"
        val FOR_ONCE_KEY = "for_once"

        /**
         * The counts are stored only when non-null, so a null count later reads back as 0 in
         * readArguments.
         */
        fun newInstance(
            cytaNoQuestionBundle: CytaNoQuestionBundle,
            entityName: String,
            entityId: String,
            openTwice: Int?,
            forOnce: Int?
        ): CytaNoQuestionFragment {
            val cytaNoQuestionFragment = CytaNoQuestionFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                BUNDLE_KEY,
                cytaNoQuestionBundle
            )
            bundle.putString(ENTITY_NAME_KEY, entityName)
            bundle.putString(ENTITY_ID_KEY, entityId)
            openTwice?.let { bundle.putInt(OPEN_TWICE_KEY, it) }
            forOnce?.let { bundle.putInt(FOR_ONCE_KEY, it) }
            cytaNoQuestionFragment.arguments = bundle

            return cytaNoQuestionFragment
        }
    }
}
