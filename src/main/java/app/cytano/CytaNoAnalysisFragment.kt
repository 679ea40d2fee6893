/*
 * Shows the analysis of a practice attempt as a list, with a row under it that leads to the next
 * activity in the course or section. Start-up reads the CytaNoNewBundle from the arguments, builds
 * the view models, attaches observers and shows the spinner, then asks for feedback. The analysis
 * is fetched only after both the feedback result and the shared view model's success response have
 * arrived. A successful analysis fills the RecyclerView and then requests entity details. Their
 * answer either picks the next activity or, for the "Free Demo" section, starts the BrireRix
 * next-activity fetch and the VelviRa fetch, whose item is appended to the list. Errors swap the
 * spinner for a no-network or server-error panel, and the panel's retry button restarts the
 * feedback request.
 */
package app.cytano

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding2.RecyclerViewWithHeaderBinding
import app.velvira.VelviRaViewModel
import app.brirerix.CourseViewModel
import app.brirerix.BrireRixViewModelFactory
import app.mcq.html.CytaNoSharedViewModel
import app.mcq.html.PracticeViewModelProvider
import app.schedule.NextActivitiesScheduleFragment
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.rating.PracticeRatingClickListener
import app.feedback.viewmodel.CommonFeedbackBottomSheet

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as UiIds
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import galteno.CytaNoFragment
import download3.ModuleTypeKeys
import retrofit2.HttpException
import java.util.ArrayList
import java.util.Date

/**
 * The fragment is passed to CytaNoAdapter as its last argument, and as a
 * PracticeRatingClickListener it turns a chosen rating into the feedback bottom sheet.
 */
class CytaNoAnalysisFragment : BaseFragment(), PracticeRatingClickListener {

    /**
     * Assigned in onCreateView. Anything that touches binding before then throws, because the
     * property is lateinit.
     */
    private lateinit var binding: RecyclerViewWithHeaderBinding

    /**
     * Counts the arrivals of the two results that gate the analysis fetch. It is reset to 0 in
     * onViewCreated. In retry it is reset to 1 when a shared success response is already stored,
     * so only the new feedback result is still needed.
     */
    private var feedbackCount = 0

    /**
     * Holds the latest success from the shared view model's requestResult. It is set only in
     * handleSuccessResponse, so every read first checks isInitialized.
     */
    lateinit var requestResultData: RequestResult.Success<*>

    /**
     * Filled by readArguments. Many paths dereference it with !!, so they depend on the arguments
     * having contained the bundle.
     */
    private var cytaNoNewBundle: CytaNoNewBundle? = null
    private var viewModel: CytaNoAnalysisViewModel? = null
    private var questionSelectedViewModel: CytaNoSharedViewModel? = null
    private var nextViewModel: CourseViewModel? = null
    private var selvoLiaModuleBundle: Any? = null
    /**
     * Stored in bindPracticeResponses. It is the base list used when the VelviRa item is appended
     * or the list is restored, and the source of the class title and the feedback entity name.
     */
    private var cytaNoResponses: CytaNoResponses? = null
    private lateinit var adapter: CytaNoAdapter
    /**
     * Passed to fetchAnalysis. onFeedbackSubmitted sets it from the latest feedback result: it
     * becomes true when that result's data is null.
     */
    private var hasFeedback = true
    private var hasNoFeedback = true

    private var questionsList: List<String> = ArrayList()

    /**
     * Scoped to this fragment by viewModels(). This class asks it for a VelviRa response only in
     * the Free Demo branch of handleCourseModuleDetails.
     */
    val networkViewModel: VelviRaViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // addCallback with this fragment as lifecycle owner makes the callback active only while
        // the fragment is started, and removes it when the fragment is destroyed.
        registerBackPressHandler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // includedLayout inside this binding holds the section header, the schedule button and the
        // next-activity row that later methods show or hide.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.course_practice_analysis_fragment, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's fields outlive its view, so a recreated view would otherwise start
        // counting from an older value and could reach or pass 2 at the wrong time.
        feedbackCount = 0
        // init reads the arguments and attaches the observers that will receive the feedback
        // result requested on the next line.
        init()
        sendFeedbackRequest() // do at last
    }

    /**
     * Asks for feedback on this practice, keyed by the host's moduleId. The observer on
     * feedbackResult passes any Feedbacks value it receives to onFeedbackSubmitted, which counts
     * toward the two-result gate.
     */
    private fun sendFeedbackRequest() {
        // This cast assumes the host is CytaNoActivity. Any other host throws
        // ClassCastException.
        val activity = (activity as CytaNoActivity)
        val moduleId = activity.moduleId
        // These type, collection and innerType strings are the same ones buildFeedbackExtras gives
        // the feedback sheet.
        val mPref = FeedbackRequestParams()
        mPref.docId = moduleId;
        mPref.type = "practice"
        mPref.collection = "practice_entity"
        mPref.innerType = "practice"
        this.viewModel?.fetchFeedback(mPref)
    }

    /**
     * Back uses the section path only when a section name is present.
     */
    private fun registerBackPressHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                isEnabled = true
                // This path needs moduleId, classId, sectionId and courseName to be non-null,
                // because each one is read with !!.
                if (cytaNoNewBundle != null && !cytaNoNewBundle!!.sectionName.isNullOrEmpty()) {
                    requireActivity().finish()
                    SyviRixActivity.start(
                        requireContext(),
                        "Practice",
                        cytaNoNewBundle!!.moduleId!!,
                        cytaNoNewBundle!!.classId!!,
                        cytaNoNewBundle!!.instanceFrom,
                        cytaNoNewBundle!!.sectionName!!,
                        cytaNoNewBundle!!.sectionId!!,
                        cytaNoNewBundle!!.courseName!!
                    )
                    // The slide animation applies to the activity switch just started.
                    activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                } else {
                    // Without a section name, back only closes the host activity.
                    activity?.finish()
                }

            }
        })
    }

    /**
     * readArguments must run before initViewModel, because the BrireRix factory reads
     * cytaNoNewBundle!!.moduleId.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
        showLoading()
    }

    /**
     * Both panels share one retry handler. Each lookup goes through its panel first, because both
     * panels contain a view with the id retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener { retry() }
        view?.findViewById<View>(UiIds.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener { retry() }
    }

    /**
     * Only the feedback request is redone. With a stored success response the count restarts at 1,
     * so the next feedback result brings it to 2 and triggers fetchAnalysis. Without one it
     * restarts at 0, and both results are needed again.
     */
    private fun retry() {
        feedbackCount = if (this::requestResultData.isInitialized) 1 else 0;
        sendFeedbackRequest()
    }

    private fun initViewModel() {
        // ViewModelProviders.of(this) scopes the analysis view model to this fragment, so it
        // survives a new view but not the fragment itself.
        val factory = CytaNoViewModelFactory(resources)
        viewModel = ViewModelProviders.of(this, factory).get(CytaNoAnalysisViewModel::class.java)
        if (activity != null) {
            // for communication with CytaNoActivity
            questionSelectedViewModel = PracticeViewModelProvider.obtainViewModel(requireActivity())
        }

        // for next button action
        val nextViewModelFactory = BrireRixViewModelFactory(
            resources,
            cytaNoNewBundle!!.moduleId!!
        )
        nextViewModel = ViewModelProviders.of(this, nextViewModelFactory).get(CourseViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view, and a new view
        // adds fresh ones without duplicates.
        viewModel?.feedbackResult?.observe(viewLifecycleOwner) {
            when (it) {
                is Feedbacks -> {
                    onFeedbackSubmitted(it)
                }
            }
        }

        // analyticsEvent also carries Feedbacks, but it only updates hasNoFeedback. Only
        // feedbackResult counts toward the analysis gate.
        viewModel?.analyticsEvent?.observe(viewLifecycleOwner) {
            when (it) {
                is Feedbacks -> {
                    updateNoFeedbackFlag(it)
                }
            }
        }


        // This view model is shared with CytaNoActivity. Its Success value holds the
        // CytaNoResponses that becomes the input of fetchAnalysis once feedback has also arrived.
        questionSelectedViewModel?.requestResult?.observe(viewLifecycleOwner) {
            dispatchResponseResult(it)
        }

        // Null values are skipped. Loading shows the spinner, Success fills the list, and Error
        // shows one of the panels.
        viewModel?.analysisResult?.observe(viewLifecycleOwner) {
            it?.let { it1 -> handleRequestResult(it1) }
        }

        viewModel?.selectedQuestion?.observe(viewLifecycleOwner) {
            postQuestionValue(it)
        }

        viewModel?.clickTag?.observe(viewLifecycleOwner) {
            onModuleClicked(it)
        }

        viewModel?.nextActivity?.observe(viewLifecycleOwner) {
            handleIxbeVexNextActivity(it)
        }

        // Handle next-module details result
        viewModel?.moduleDetailsResult?.observe(viewLifecycleOwner) {
            handleNextActivityResult(it)
        }

        //nextLiveData is for brireRix
        nextViewModel?.getNextActivityLiveData()?.observe(viewLifecycleOwner) {
            // This class calls fetchNextActivity on nextViewModel only for the Free Demo section.
            handleNextActivityData(it)

        }

        // Success appends the VelviRa item to the list. Error resubmits the stored analysis items.
        // Loading and any other state are ignored.
        networkViewModel.velviRaLiveData.observe(viewLifecycleOwner) {
            handleSellingResult(it)
        }
    }

    /**
     * Error hides the next-activity row. Loading and any other state leave the row as it is.
     */
    private fun handleNextActivityResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> {
                handleCourseModuleDetails(result)
            }
            is RequestResult.Error<*> -> {
                binding.includedLayout.nextActivityLayout.visibility = View.GONE
            }
            else -> {}
        }
    }

    private fun handleCourseModuleDetails(result: RequestResult.Success<*>) {
        // The section header and its schedule button appear only when both sectionId and
        // sectionName exist, whatever the result data holds.
        if(cytaNoNewBundle!!.sectionId != null && cytaNoNewBundle!!.sectionName != null) {
            binding.includedLayout.root.visibility = View.VISIBLE
            binding.includedLayout.sectionNameText.text = cytaNoNewBundle!!.sectionName
            binding.includedLayout.scheduleButton.setOnClickListener {openNextFragment() }

        }

        if (result.data is CourseModuleDetailsData) {
            val d = result.data as CourseModuleDetailsData

            // When the screen was opened from the day view, the next scheduled activity is used.
            // Any other or empty instanceFrom uses the plain next activity. For example,
            // "from_day_view" calls getNextScheduledActivity, and "" calls getNextActivity.
            val nextActivity: NextActivity? = if (cytaNoNewBundle?.instanceFrom !=null && !TextUtils.isEmpty(cytaNoNewBundle?.instanceFrom)) {
                when (cytaNoNewBundle?.instanceFrom) {
                    "from_day_view" -> {
                        d.getNextScheduledActivity()
                    }
                    else -> {
                        d.getNextActivity()
                    }
                }
            }else{ d.getNextActivity() }

            // The match ignores case, so "free demo" also counts. In this section the entity's
            // next activity is not used. The row is filled later by handleNextActivityData, and
            // the VelviRa fetch adds a list item. If moduleId or classId is null, neither fetch
            // starts.
            if(cytaNoNewBundle!!.sectionName.equals("Free Demo", true)) {

                val moduleId = cytaNoNewBundle!!.moduleId
                if (moduleId != null) {
                    val classId = cytaNoNewBundle!!.classId
                    if (classId != null) {
                        nextViewModel?.fetchNextActivity(moduleId, classId)
                        networkViewModel.fetchVelviRaResponse(classId)
                    }
                }

            } else if (nextActivity != null && nextActivity.type != "") {
                // A non-null activity with an empty type hides the row, just as a null activity
                // does.
                showNextActivity(nextActivity)
            } else {
                binding.includedLayout.nextActivityLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The schedule dialog reads moduleId, classId, sectionId, courseName and sectionName with !!.
     * The button is wired only when sectionId and sectionName exist, but moduleId, classId and
     * courseName must be present too.
     */
    private fun openNextFragment(){
        val modal : DialogFragment = NextActivitiesScheduleFragment.FACTORY.newInstance(cytaNoNewBundle!!.moduleId!!, cytaNoNewBundle!!.classId!!, cytaNoNewBundle!!.instanceFrom , cytaNoNewBundle!!.sectionId!!,cytaNoNewBundle!!.courseName!!,cytaNoNewBundle!!.courseName!!,cytaNoNewBundle!!.sectionName!!,false)
            // fragmentManager is null when the fragment is not attached, and in that case the
            // dialog is not shown.
            fragmentManager?.let { modal.show(it,"NEXTFragment") }

    }
    private fun handleIxbeVexNextActivity(d: com.dornerio.tbapp.models.ixbeVex.model.NextActivity?) {}
    /**
     * Wraps the BrireRix NextActivityData in a NextActivity, so that showNextActivity and the
     * click routing handle it the same way. Null data or an empty type hides the row.
     * availableFrom and curTime are read with !!, so a typed result must carry both.
     */
    private fun handleNextActivityData(data: NextActivityData?) {
        var str = listOf("abc")
        if (data == null || TextUtils.isEmpty(data.type)) {
            binding.includedLayout.nextActivityLayout.visibility = View.GONE
        } else {
            showNextActivity(
                NextActivity(
                    false, false, str, true, data.type,
                    " ",
                    data.availableFrom!!, data.name, false,
                    " ", data.id,
                    " ", 0, data.curTime!!
                )
            )
        }
    }

    /**
     * Used for Loading states of both the analysis stream and the shared response stream.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading<*>) {
            showResultLoading()
        } else if (result is RequestResult.Success<*>) {
            handleSuccessResult(result)
        } else if (result is RequestResult.Error<*>) {
            handleRequestError(result)
        }
    }

    private fun showResultLoading() {
        showLoading()
    }

    /**
     * hideLoading runs for any Success, even when the data is not CytaNoResponses, so the list
     * becomes visible whether or not it was filled.
     */
    private  fun handleSuccessResult(result: RequestResult.Success<*>){

        val data = result.data
        if (data is CytaNoResponses) {
            populateAnalysisList(data)
            val classId = cytaNoNewBundle!!.classId
            if (classId != null) {
                val moduleId = cytaNoNewBundle!!.moduleId
                if (moduleId != null) {
                    // Entity details are requested only after a CytaNoResponses result has
                    // filled the list, and only when both classId and moduleId exist. The answer
                    // arrives through moduleDetailsResult and decides the next-activity row.
                    viewModel?.fetchEntityDetails(moduleId, classId, getSectionInfoJson())
                }
            }
        }
        hideLoading()

    }

    /**
     * Network availability at the moment of the error picks the panel. With a connection it is
     * treated as a server error: panel, toast and analytics event. Without one it is treated as a
     * network error: panel and toast only.
     */
    private fun handleRequestError(result: RequestResult.Error<*>) {
        val e = result.error
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    /**
     * Applies the same connectivity split to errors from the shared view model's response stream.
     */
    private fun handleErrorResult(result: RequestResult.Error<*>) {
        val e = result.error
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    /**
     * Of the two error paths, only this one posts an analytics event.
     */
    private fun onServerError(e: Throwable) {
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE

        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById(UiIds.empty_state_error_container))
        val message = NetworkUtils.NetworkErrorHandler.getErrorMessage(
            requireContext(),
            e
        )

        ToastUtils.showToast(requireContext(), message)

        postServerError(e)

    }

    private fun onNetworkError(e: Throwable) {

        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE

        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById(UiIds.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * The attributes carry the screen name, the error message and the frame from fileLineNo. For
     * an HttpException they also carry the error code and API URL, with defaults used when the
     * helper returns null.
     */
    private fun postServerError(e: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.NetworkErrorHandler.getErrorMessage(
            context,
            e
        )
        // Read directly in this method, so frame 3 of the getter is postServerError itself. The
        // value has the shape "CytaNoAnalysisFragment.postServerError():N".
        val callingMethod = this.fileLineNo
        attributes.fileLineNo = callingMethod
        attributes.setConstantAttributes(requireContext())
        if (e is HttpException) {
            val errorCode = RetrofitErrorHelper.getErrorCode(e)
            attributes.errorCode = errorCode ?: -1
            val api = RetrofitErrorHelper.getApiUrl(e)
            attributes.api = api ?: ""
        }
        postErrorEvent(attributes, e)
    }

    private val fileLineNo: String
        get() {
            // This takes the frame at a fixed depth of the current stack, so the result depends on
            // how deeply this getter is nested. Reading it from a helper method reports a
            // different frame. The result has the shape "SimpleClassName.method():lineNumber".
            // On Android frames 0 to 2 are the VM stack helper, getStackTrace and this getter, so
            // frame 3 is the caller.
            val className = Thread.currentThread().stackTrace[3].className
            // Strips the package, so "app.cytano.CytaNoAnalysisFragment" becomes
            // "CytaNoAnalysisFragment". With no dot, lastIndexOf returns -1 and the whole name is
            // kept.
            var fileName = className.substring(className.lastIndexOf(".") + 1)
            val methodName = Thread.currentThread().stackTrace[3].methodName
            fileName += ".$methodName():" + Thread.currentThread().stackTrace[3].lineNumber
            return fileName
        }

    /**
     * Missing arguments or a missing key show a toast and finish the host, and cytaNoNewBundle
     * stays null. A key that is present with a null value also leaves it null.
     */
    private fun readArguments() {
        val args = arguments
        if (args != null) {
            val key: String = CytaNoFragment.COURSE_PRACTICE_BUNDLE_KEY
            if (args.containsKey(key)) {
                cytaNoNewBundle =
                    args.get(key) as CytaNoNewBundle?
            } else {
                showInvalidIdError()
            }
        } else {
            showInvalidIdError()
        }
    }

    private fun showResponseLoading() {
        showLoading()
    }

    /**
     * A Success here only counts and stores the response; the list is drawn from analysisResult,
     * not from this stream.
     */
    private fun dispatchResponseResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading<*>) {
            showResponseLoading()
        } else if (result is RequestResult.Success<*>) {
            handleSuccessResponse(result)
        } else if (result is RequestResult.Error<*>) {
            handleErrorResult(result)
        }

    }

    /**
     * Each success replaces the stored one, so the gate always reads the newest response.
     */
    private fun handleSuccessResponse(result: RequestResult.Success<*>) {
        feedbackCount++
        requestResultData = result;
        fetchPracticeResponseIfReady()
    }

    private fun fetchPracticeResponseIfReady() {
        // Analysis is fetched only once two results have arrived: the shared view model's success
        // response (handleSuccessResponse) and the feedback result (onFeedbackSubmitted). Each
        // adds 1 to the count, in either order. The count is reset in onViewCreated and
        // retry. Any count other than exactly 2 does not fetch.
        if (feedbackCount == 2 && this::requestResultData.isInitialized) {
            val data = requestResultData.data
            if (data is CytaNoResponses) {
                bindPracticeResponses(data)
            }
        }
    }

    /**
     * Keeps the responses for later list rebuilds and for the class title. fetchAnalysis is
     * skipped unless classId and moduleId both exist.
     */
    private fun bindPracticeResponses(responses: CytaNoResponses) {
        cytaNoResponses = responses
        cytaNoNewBundle?.let { bundle ->
            bundle.classId?.let { classId ->
                bundle.moduleId?.let { moduleId ->
                    viewModel?.fetchAnalysis(classId, moduleId, responses, hasFeedback)
                }
            }
        }
    }


    /**
     * A constant JSON string, passed unchanged to fetchEntityDetails each time an analysis
     * succeeds with both ids present.
     */
    private fun getSectionInfoJson(): String {
        return "{\"nextActivity\":1,\"sectionInfo\":1,\"entity\":{\"availableFrom\":1},\"nextScheduled\":1}"
    }

    /**
     * The label is "Next: " followed by the type; type "Notes" shows "Next: Notes". Each call
     * replaces the click listener, so a tap opens the activity shown most recently.
     */
    private fun showNextActivity(nextActivity: NextActivity?) {
        if (nextActivity != null) {
            val nextModule = nextActivity.type
            binding.includedLayout.nextActivityLayout.visibility = View.VISIBLE
            binding.includedLayout.nextActivityText.text = "Next: $nextModule"
            setupNextButtonClick(nextActivity)

        } else {
            binding.includedLayout.nextActivityLayout.visibility = View.GONE
        }
    }

    private fun setupNextButtonClick(nextActivityData: NextActivity) {
        binding.includedLayout.nextActivityLayout.setOnClickListener { handleNextActivityClick(nextActivityData) }
    }

    /**
     * Video-type classes are matched ignoring case. "Notes" must match exactly, while "Lesson"
     * ignores case. Any other type goes to SyviRixActivity with the type as given. For example,
     * "notes" in lower case misses the Notes check and opens SyviRixActivity.
     */
    private fun handleNextActivityClick(nextActivityData: NextActivity) {

        if (nextActivityData.type.equals("Live Class", true)||
            nextActivityData.type.equals("Video", true )||
            nextActivityData.type.equals("Doubt Class", true)){
            // The host is finished before the next screen starts, so going back from that screen
            // does not return here.
            requireActivity().finish()
            CourseVideoActivity.start(
                requireContext(),
                cytaNoNewBundle!!.classId!!,
                nextActivityData.id,
                true,
                cytaNoNewBundle!!.instanceFrom,
                " ",
                cytaNoNewBundle!!.sectionId!!,
                cytaNoNewBundle!!.courseName!!,
                cytaNoNewBundle!!.sectionName
            )
        } else{


        // The comparison is case-sensitive, unlike the checks around it.
        if (nextActivityData.type == "Notes") {
            openNotesForNext(nextActivityData)
        }else if (nextActivityData.type.equals("Lesson", true)) {
            requireActivity().finish()
            LessonsExploreActivity.start(requireContext(),cytaNoNewBundle!!.classId,nextActivityData.id)
        } else {
            requireActivity().finish()
            SyviRixActivity.start(
                requireContext(),
                nextActivityData.type,
                nextActivityData.id,
                cytaNoNewBundle!!.classId!!,
                cytaNoNewBundle!!.instanceFrom,
                cytaNoNewBundle!!.sectionName!!,
                cytaNoNewBundle!!.sectionId!!,
                cytaNoNewBundle!!.courseName!!
            )
        }
        }
    }

    /**
     * CardActionHelper.isActive on curTime and availableFrom decides the route. Active notes open
     * IxbeVexNotesActivity. Otherwise SyviRixActivity opens for the next activity's id and type.
     */
    private fun openNotesForNext(nextActivityData: NextActivity?) {
        val classId = nextActivityData!!.id
       if(ModuleTypeKeys.CardActionHelper.isActive(nextActivityData.curTime,nextActivityData.availableFrom)){
           // Only an exact, case-sensitive "Free Demo" makes the notes read-only and not
           // selectable.
           val isSelectable = cytaNoNewBundle!!.sectionName != "Free Demo"
           val isReadOnly = !isSelectable
           requireActivity().finish()
           IxbeVexNotesActivity.startFromNextActivity(
               requireContext(),
               classId,
               nextActivityData.name,
               cytaNoNewBundle!!.courseName!!,
               true,
               isSelectable,
               null,
               cytaNoNewBundle!!.sectionId!!,
               isReadOnly,
               cytaNoNewBundle!!.classId,
               cytaNoNewBundle!!.sectionName,
               cytaNoNewBundle!!.instanceFrom
           )
       }else{
           requireActivity().finish()
           SyviRixActivity.start(
               requireContext(),
               nextActivityData.type,
               nextActivityData.id,
               cytaNoNewBundle!!.classId!!,
               cytaNoNewBundle!!.instanceFrom,
               cytaNoNewBundle!!.sectionName,
               cytaNoNewBundle!!.sectionId,
               cytaNoNewBundle!!.courseName
           )
       }



    }

    /**
     * Builds a new layout manager and adapter on every analysis success. The adapter is attached
     * only when itemsList is non-null.
     */
    private fun populateAnalysisList(analysisResponses: CytaNoResponses) {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        adapter =
            CytaNoAdapter(
                requireContext(),
                viewModel!!,
                questionSelectedViewModel,
                analysisResponses,
                this@CytaNoAnalysisFragment
            )
        val analysis = analysisResponses.cytaNoAnalysis
        val items = analysis?.itemsList
        if (items != null) {
            binding.recyclerView.adapter = adapter
            // For Free Demo the list is submitted later. A VelviRa success submits these items
            // plus the VelviRa item, and an error submits the items alone.
            if(!cytaNoNewBundle!!.sectionName.equals("Free Demo", true)) {
                adapter.submitList(items)
            }
        }
        activity?.let {
            binding.recyclerView.addItemDecoration(
                SectionSpacingDecoration(
                    it
                )
            )
        }
    }

    private fun handleSellingResult(loading: RequestResult<*>) {
        when (loading) {
            is RequestResult.Success<*> -> handleSellingSuccess(loading)
            is RequestResult.Error<*> -> restoreAnalysisItems(loading)
            else -> {}
        }
    }

    private fun handleSellingSuccess(success: RequestResult.Success<*>) {

        val data = success.data
        if (data is VelviRaResponse) {
            selvoLiaModuleBundle = data
            appendSellingResponse(data)

        }
    }

    /**
     * Copies itemsList into a mutable list and adds the VelviRa response as its last item. Nothing
     * is submitted when no analysis is stored. The adapter already exists, because
     * populateAnalysisList runs before the entity fetch that leads to the VelviRa request.
     */
    private fun appendSellingResponse(response: VelviRaResponse) {
        val temp = cytaNoResponses?.cytaNoAnalysis?.itemsList
       val list = if(temp != null) temp.toMutableList() else null
        list?.add(response)

        list?.let { adapter.submitList(it) }

    }

    /**
     * Submits the stored analysis items unchanged, so the Free Demo list still appears without the
     * VelviRa item.
     */
    private fun restoreAnalysisItems(error: RequestResult.Error<*>) {
        val temp = cytaNoResponses?.cytaNoAnalysis?.itemsList
        val list = if(temp!=null) temp.toMutableList() else null
        list?.let { adapter.submitList(it) }
    }

    /**
     * Callers keep running after this returns. Finishing the host does not stop the code that
     * follows.
     */
    private fun showInvalidIdError() {
        ToastUtils.showLongToast(requireContext(), "Invalid course practice id")
        requireActivity().finish()
    }

    private fun postQuestionValue(question: CytaNoQuestion?) {
        if (question != null) {
            // CytaNoActivity receives the chosen question through this shared value.
            questionSelectedViewModel?.questionSelected?.value = question
        }
    }

    /**
     * Returns basicClassInfo.titles, or an empty value when no responses are stored or titles is
     * null or empty. It is passed to IxbeVexNotesActivity.start for notes modules.
     */
    private val classTitle: String
        get() {
            val responses = cytaNoResponses
            var title = ""
            if (responses != null) {
                val titles = responses.practiceInfoResponse.data.basicClassInfo?.titles
                if (!TextUtils.isEmpty(titles)) {
                    title = titles.orEmpty()
                }
            }
            return title
        }

    /**
     * Opens the screen that matches a module type key from clickTag, using the ids in
     * selvoLiaLiveData. Inactive notes, tests, quiz analyses and practices go to SyviRixActivity
     * instead.
     */
    private fun onModuleClicked(moduleType: Any?) {
        viewModel?.let { viewModel ->
            val classTitle = this.classTitle
            when(moduleType){
                // The four class-type keys share one CourseVideoActivity launch with no section
                // data.
                ModuleTypeKeys.getVideoType() ->{
                    CourseVideoActivity.start(
                        requireContext(), viewModel.selvoLiaLiveData.courseId!!, viewModel
                            .selvoLiaLiveData.moduleId!!, false, null, null, null, null, null
                    )
                }

                ModuleTypeKeys.getLiveClassType() -> {
                    CourseVideoActivity.start(
                        requireContext(), viewModel.selvoLiaLiveData.courseId!!, viewModel
                            .selvoLiaLiveData.moduleId!!, false, null, null, null, null, null
                    )
                }

                ModuleTypeKeys.getDoubtClassType() -> {
                    CourseVideoActivity.start(
                        requireContext(), viewModel.selvoLiaLiveData.courseId!!, viewModel
                            .selvoLiaLiveData.moduleId!!, false, null, null, null, null, null
                    )
                }

                ModuleTypeKeys.getRecordedClassType() -> {
                    CourseVideoActivity.start(
                        requireContext(), viewModel.selvoLiaLiveData.courseId!!, viewModel
                            .selvoLiaLiveData.moduleId!!, false, null, null, null, null, null
                    )
                }

                ModuleTypeKeys.getNotesType() ->
                    if (viewModel.selvoLiaLiveData.isActive) {
                        IxbeVexNotesActivity.start(
                            requireContext(),
                            viewModel.selvoLiaLiveData.moduleId!!, viewModel.selvoLiaLiveData
                                    .moduleName!!, classTitle, viewModel.selvoLiaLiveData
                                    .courseId!!
                        )
                    } else {
                        SyviRixActivity.start(
                            requireContext(),
                            "Notes",
                            viewModel.selvoLiaLiveData.moduleId!!, viewModel.selvoLiaLiveData.courseId!!,
                            null, null, null, null
                        )
                    }

                ModuleTypeKeys.getTestAnalysisType() ->{
                    TestAnalysis2Activity.start(requireContext(), viewModel.selvoLiaLiveData.moduleId!!)
                }
                ModuleTypeKeys.getTestType() -> if (viewModel.selvoLiaLiveData.isActive) {
                    val intent = Intent(context, TestQuestionsActivity::class.java)

                    intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId!!)
                    intent.putExtra("test_activity_exam", viewModel.selvoLiaLiveData.courseId!!)
                    intent.putExtra("from", "Live Courses Notes")
                    context?.startActivity(intent)
                } else {
                    SyviRixActivity.start(
                        requireContext(),
                        "Test",
                        viewModel.selvoLiaLiveData.moduleId!!, viewModel.selvoLiaLiveData.courseId!!,
                        null, null, null, null
                    )

                }
                // The promotion screen starts only when moduleName, courseId and moduleId are all
                // present.
                ModuleTypeKeys.getQuizType() ->{
                    var bundle: TestPromoStartParams? = null
                    val moduleName = viewModel.selvoLiaLiveData.moduleName
                    if (moduleName != null) {
                        val courseId = viewModel.selvoLiaLiveData.courseId
                        if (courseId != null) {
                            val moduleId = viewModel.selvoLiaLiveData.moduleId
                            if (moduleId != null) {
                                bundle = TestPromoStartParams(
                                    moduleId,
                                    -1,
                                    true,
                                    Date(),
                                    "QUIZ",
                                    courseId,
                                    moduleName
                                )
                            }
                        }
                    }
                    // With no bundle nothing starts, but the host is still finished below.
                    if (bundle != null) {
                        TestPromotionActivity.start(requireContext(),
                            bundle
                        )
                    }

                }
                ModuleTypeKeys.getQuizAnalysisType() -> if (viewModel.selvoLiaLiveData.isActive) {
                    val intent = Intent(context, TestAttemptActivity::class.java)
                    intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId)
                    intent.putExtra("is_quiz", true)
                    intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId)
                    intent.putExtra("from", "Quiz Analysis")
                    context?.startActivity(intent)

                } else {
                    SyviRixActivity.start(
                        requireContext(),
                        "Quiz",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.courseId!!,
                        null, null, null, null
                    )
                }

                ModuleTypeKeys.getPracticeType() -> {
                    onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
                }
                ModuleTypeKeys.getAssignmentType() -> {
                }
                else -> {
                }

            }

        }
        // Runs for every key, including assignment and unknown ones, even when nothing was
        // launched.
        activity?.finish()
    }

    /**
     * Nothing happens if courseId or moduleId is null. An active practice starts CytaNoActivity
     * with a new bundle holding only these two ids.
     */
    private fun onCytaNoModuleClicked(b: SelvoLiaModuleBundle) {
        val courseId = b.courseId
        val moduleId = b.moduleId
        if (courseId != null && moduleId != null) {
            if (b.isActive) {
                val bundle = CytaNoNewBundle(courseId, moduleId, null, null, null)
                CytaNoActivity.startPractice(requireContext(), bundle)
            } else {
                SyviRixActivity.start(
                    requireContext(),
                    "Practice",
                    b.moduleId!!, b.courseId!!,
                    null, null, null, null
                )
            }
        }
    }

    /**
     * Reached through PracticeRatingClickListener. The rating is placed in the sheet's extras.
     */
    override fun onRatingSelected(rating: Int) {
        showFeedbackSheet(rating)
    }

    /**
     * The sheet is shown on parentFragmentManager with the tag feedback_sheet.
     */
    private fun showFeedbackSheet(rating: Int) {
        val extras = CommonFeedbackBottomSheetExtras();
        extras.rating = rating
        extras.commonFeedbackExtras = buildFeedbackExtras();
        val sheet = CommonFeedbackBottomSheet.newInstance(extras);
        val fragmentManager = this@CytaNoAnalysisFragment.parentFragmentManager
        sheet.show(fragmentManager, "feedback_sheet")
    }

    /**
     * Uses the same docId source and the same type and collection strings as sendFeedbackRequest.
     * Like that method, it casts the host to CytaNoActivity.
     */
    private fun buildFeedbackExtras(): CommonFeedbackExtras {
        val extras = CommonFeedbackExtras();
        val activity = (activity as CytaNoActivity);
        extras.setDocId(activity.moduleId)
        extras.setCollection("practice_entity");
        extras.setType("practice");
        extras.setScreenName("CytaNo")
        extras.setClassId(cytaNoNewBundle!!.classId ?: "")

        // innerType and the entity name are set only when practiceInfoResponse holds a module.
        cytaNoResponses?.let {
            it.practiceInfoResponse?.data?.let { it1 ->
                it1.module?.let { module ->
                    extras.setInnerType("practice")
                    extras.setEntityName(module.name)
                }
            }
        }

        return extras;
    }

    private fun updateNoFeedbackFlag(feedbacks: Feedbacks) {
        hasNoFeedback = feedbacks.data == null
    }

    /**
     * hasFeedback is set before the gate check, so fetchAnalysis receives the flag from this
     * result.
     */
    private fun onFeedbackSubmitted(feedbacks: Feedbacks) {
        feedbackCount++
        hasFeedback = feedbacks.data == null
        fetchPracticeResponseIfReady()
    }

    companion object {
        private val TAG = CytaNoAnalysisFragment::class.java.simpleName
        /**
         * Gives read access to TAG, the simple class name "CytaNoAnalysisFragment".
         */
        val tag: String
            get() = TAG

        /**
         * A null bundle throws here at creation. The bundle must also hold
         * COURSE_PRACTICE_BUNDLE_KEY, or readArguments closes the screen with a toast.
         */
        fun newInstance(bundle: Bundle?): CytaNoAnalysisFragment {
            val fragment = CytaNoAnalysisFragment()
            fragment.arguments = bundle!!
            return fragment
        }
    }
}
