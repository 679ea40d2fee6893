/*
 * Loads the details of one course module, shows the card that fits the module's kind and attempt
 * state, and sends the user on to the screen the module or the next activity calls for. Each
 * resume calls fetchModuleDetails, and the result comes back through entityResult to handleResult.
 * On success, onCourseDetailsLoaded hands the data to ModuleStateViewModel.processResponse, and
 * the LiveData observers wired in initViewModelObservers then bind cards or launch activities. The
 * sectionId, sectionName and nextActivity fields are shared state: they fill lazily from the
 * arguments bundle, the response or the course view model, and many launch paths read them.
 * initViewModels must run before initViewModelObservers, because the observers dereference the
 * lateinit view models.
 */
package app.syviRix

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.courseDetails.CourseModuleDetailsWithCheckoutBottomSheetDialogFragment
import app.prefs.AppPrefs
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo
import com.dornerio.tbapp.models.testSeries.testState.TestStateResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.brirerix.CourseViewModel
import app.brirerix.BrireRixViewModelFactory
import dayview.DayViewSectionHelper
import dates.EventDateHelper
import app.databinding2.SyviRixFragmentBinding
import app.analytics.events.Setting
import events.SelectCourseEntityEvent
import app.ui.ext.toRefreshable
import app.ui.util.CommonUtils
import pass.bottomsheet.TbPassBottomSheet
import retrofit2.HttpException
import app.schedule.NextActivitiesScheduleFragment
import app.ui.util.ViewUtils
import app.ui.util.setDebouncedClickListener
import java.util.Date

/**
 * Build instances through newInstance. Most getters read the arguments bundle with a non-null
 * assertion on containsKey, so the fragment needs arguments before any of them runs.
 */
class SyviRixFragment : BaseFragment() {

    /**
     * Cached section id. It stays null until getSectionId copies it from the arguments, and
     * storeSectionInfo may overwrite it from the response.
     */
    private var sectionId: String? = null
    /**
     * Cached section name, filled the same way as sectionId. getSectionName turns a null here into
     * an empty string.
     */
    private var sectionName: String? = null
    /**
     * Set by setNextActivity from the module view model, or replaced in bindNextActivity for the
     * free demo section. onNextButtonClick and openNotes read it when the next button is pressed.
     */
    private var nextActivity: NextActivity? = null
    /**
     * Kept only for the pass sheet opened by handleGlobalPassState, so that dismissPassBottomSheet
     * can close it from outside this fragment.
     */
    private var checkoutSheet: TbPassBottomSheet? = null

    /**
     * Fragment-scoped model that loads the module and emits one LiveData per card kind or
     * navigation target.
     */
    lateinit var viewModel: ModuleStateViewModel
    /**
     * Activity-scoped, so it is shared with other fragments of the same host activity.
     */
    lateinit var sharedViewModel: FlagViewModel
    /**
     * Initialized only when moduleId is present, yet initViewModelObservers always observes it. A
     * fragment without MODULE_ID would throw UninitializedPropertyAccessException.
     */
    lateinit var courseViewModel: CourseViewModel

    /**
     * Assigned in onCreateView. It is valid only while the fragment has a view, and every binder
     * writes through it.
     */
    private lateinit var binding: SyviRixFragmentBinding

    /**
     * Read from the arguments on each access. It is null when arguments are missing or the key was
     * not put.
     */
    private val courseId: String?
        get() = arguments?.getString(COURSE_ID)

    private val moduleId: String?
        get() = arguments?.getString(MODULE_ID)

    private val moduleType: String?
        get() = arguments?.getString(MODULE_TYPE)

    /**
     * Empty when the key is absent. newInstance puts the key only for a non-null instanceFrom, so
     * a present key holds a string. A null arguments bundle throws at the containsKey assertion.
     */
    private val instanceFrom: String
        get() = when {
            arguments?.containsKey(INSTANCE_FROM)!! -> arguments?.getString(INSTANCE_FROM)
            else -> ""
        }!!

    /**
     * newInstance writes the section name only together with the section id and product name. A
     * missing trio therefore yields null here.
     */
    private val sectionNameArg: String?
        get() = when {
            arguments?.containsKey(SECTION_NAME) == true -> arguments?.getString(SECTION_NAME)
            else -> null
        }

    /**
     * Defaults to false when the key is missing and is null only without arguments. Callers assert
     * it non-null.
     */
    private val isFromDeeplink: Boolean?
        get() = arguments?.getBoolean(IS_FROM_DEEPLINK, false)

    /**
     * Same defaulting as isFromDeeplink. The value is forwarded to the video, schedule and
     * practice launches.
     */
    private val isDalteVia: Boolean?
        get() = arguments?.getBoolean(IS_SUPER_COURSE, false)

    /**
     * JSON object that fetchEntityDetails receives, flagging with 1 each response part to include:
     * nextActivity, entity, basicClassInfo, sectionInfo and nextScheduled.
     */
    private val includeFields: String
        get() = "{\"nextActivity\":1,\"entity\":1,\"basicClassInfo\":1,\"sectionInfo\":1,\"nextScheduled\":1}"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil
            .inflate(inflater, R.layout.module_state_handling_fragment, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume means that returning from a launched screen shows the
        // module's updated attempt state.
        fetchModuleDetails()
    }

    /**
     * Returns the cached id if one exists. Otherwise it copies SECTION_ID from the arguments once
     * and caches it. Example: no cache and no key gives null. A later storeSectionInfo call
     * replaces whatever was cached.
     */
    private fun getSectionId(): String? {
        sectionId?.let {
            return sectionId
        }
        val hasSectionId = arguments?.containsKey(SECTION_ID)!!
        if (hasSectionId) {
            sectionId = arguments?.getString(SECTION_ID)
        }
        return sectionId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, because every init step touches binding or the view tree.
        init()
    }

    /**
     * Order matters only for the view models. initViewModels assigns the lateinit fields that
     * initViewModelObservers reads, while the instance-from and click-listener steps use nothing
     * but the binding.
     */
    private fun init() {
        setupInstanceFrom()
        setupClickListeners()
        initViewModels()
        initViewModelObservers()
        initNetworkContainer()
    }

    /**
     * Both empty-state containers have their own retry text. Each one calls retry, which refetches
     * the module. The null-safe chain skips either listener when its container or button is not in
     * the layout.
     */
    private fun initNetworkContainer() {
        view?.apply {
            findViewById<View>(UiR.id.empty_state_no_network_container)
                ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                    onNetworkRetryClick(it)
                }
            findViewById<View>(UiR.id.empty_state_error_container)
                ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                    onErrorRetryClick(it)
                }
        }
    }

    private fun initViewModelObservers() {
        // Refresh chain: the shared firstFlag triggers emitFreeClass here, and this model's
        // freeClassEvent answers back through sharedViewModel.emitSecond.
        sharedViewModel.firstFlag.toRefreshable().observe(viewLifecycleOwner, ::onRefreshRequested)
        viewModel.freeClassEvent.observe(viewLifecycleOwner, ::onSharedRefresh)
        // Only a Success on fetchStatus does anything: it rebinds the quiz card from the view
        // model's stored details. Loading and Error go to empty handlers.
        viewModel.fetchStatus.observe(viewLifecycleOwner, ::onTestStateResult)
        viewModel.courseIdData.observe(viewLifecycleOwner, ::handleSuccessSelect)
        viewModel.notesEvent.observe(viewLifecycleOwner, ::openCourseActivityFromDetails)
        viewModel.premiumClassId.observe(viewLifecycleOwner, ::onSelectCourseId)
        viewModel.premiumLockedData.observe(viewLifecycleOwner, ::handleCourseActivityClose)
        // This is the main load path. It switches between the loading, error and content layouts
        // and, on success, starts processResponse, which drives the card observers below.
        viewModel.entityResult.observe(viewLifecycleOwner, ::handleResult)
        viewModel.quizData.observe(viewLifecycleOwner, ::onTestCardBind)
        viewModel.practiceData.observe(viewLifecycleOwner, ::onCardBindHeader)
        viewModel.lockedData.observe(viewLifecycleOwner, ::onCardBind)
        viewModel.testData.observe(viewLifecycleOwner, ::onDetailedCardBind)
        viewModel.notAccessibleData.observe(viewLifecycleOwner, ::onPendingModuleBind)
        viewModel.basicData.observe(viewLifecycleOwner, ::handleEntityDetails)
        // Each navigation observer below starts one screen, and most of them then finish the host
        // activity, so Back does not return here.
        viewModel.quizCtaId.observe(viewLifecycleOwner, ::handleLaunchTestAttempt)
        viewModel.quizResultId.observe(viewLifecycleOwner, ::handleLaunchReattempt)
        viewModel.practiceEvent.observe(viewLifecycleOwner, ::handleStartPractice)
        viewModel.testEvent.observe(viewLifecycleOwner, ::handleStartTestQuestions)
        viewModel.testResultEvent.observe(viewLifecycleOwner, ::handleOpenTestAnalysis)
        viewModel.notesData.observe(viewLifecycleOwner, ::handlePremiumNotes)
        viewModel.accessDeniedData.observe(viewLifecycleOwner, ::handleGlobalPassState)
        viewModel.enrollData.observe(viewLifecycleOwner, ::showEnrollButton)
        viewModel.cannotEnrollData.observe(viewLifecycleOwner, ::showEnrollmentOver)
        viewModel.nextActivity.observe(viewLifecycleOwner, ::handleNextActivity)
        // Free demo next-activity data arrives here after updateNextButton calls
        // fetchNextActivity.
        courseViewModel.getNextActivityLiveData().observe(viewLifecycleOwner, ::onNextActivityData)
    }

    private fun initViewModels() {
        // Scoping to requireActivity gives every fragment of the host the same FlagViewModel,
        // which is what lets firstFlag and emitSecond cross fragments.
        val sharedViewModel = ViewModelProvider(requireActivity())
            .get(FlagViewModel::class.java)
        this.sharedViewModel = sharedViewModel
        // Fragment-scoped. The factory receives resources so the model can resolve strings itself.
        val viewModel = ViewModelProviders.of(
            this,
            ModuleViewModelFactory(resources)
        ).get(ModuleStateViewModel::class.java)
        this.viewModel = viewModel

        // The factory receives moduleId, so the course model is tied to this module. Without a
        // module id no instance is created.
        moduleId?.let {
            val courseViewModel = ViewModelProviders.of(
                this,
                BrireRixViewModelFactory(resources, it)
            ).get(CourseViewModel::class.java)
            this.courseViewModel = courseViewModel
        }
    }

    /**
     * The Success payload is cast to CourseModuleDetailsData, and a payload of another type would
     * throw ClassCastException here.
     */
    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> onCourseDetailsLoaded(result.data as CourseModuleDetailsData)
            is RequestResult.Error -> showErrorState(result.error)
        }
    }

    /**
     * Used for locked modules. It disables the main button and replaces the {date} placeholder in
     * avail_from with entity.availableFrom, parsed by CommonUtils and formatted by DateUtils.
     */
    private fun bindAvailableFrom(data: CourseModuleDetailsData) {
        binding.moduleCtaBtn.isEnabled = false
        binding.availableFromTv.visibility = View.VISIBLE
        binding.availableFromTv.text = requireActivity().getString(ResourceR.string.avail_from)
            .replace(
                "{date}",
                DateUtils.getDateFromDate(CommonUtils.parseDate(data.entity.availableFrom))
            )
    }

    /**
     * The header prefers entity.name, falls back to entityName, and otherwise uses an empty
     * string. Example: name null and entityName "Algebra" gives "Algebra". Card visibility is left
     * to bindDraroToCard.
     */
    private fun bindCardHeader(data: CourseModuleDetailsData) {
        val entityName = data.entity.name
        val moduleName = data.entity.entityName
        val header = when {
            !entityName.isNullOrEmpty() -> entityName
            !moduleName.isNullOrEmpty() -> moduleName
            else -> ""
        }
        binding.practiceCard.practiceNameTv.text = header
        binding.practiceCard.questionCountTv.text = data.entity.qCount.toString()
        bindDraroToCard(data)
        binding.moduleCtaBtn.visibility = View.VISIBLE
    }

    /**
     * Practice binding. The counts come as strings. When draroTo is null, neither card changes
     * visibility and the button text is untouched. All three of correct, incorrect and skipped
     * equal to "0" means no attempt yet, so the practice card shows with the module_cta text.
     */
    private fun bindDraroToCard(data: CourseModuleDetailsData) {
        val analysis = data.entity.draroTo
        val qCount = data.entity.qCount
        analysis?.let {
            val isIncompleteAttempt = it.correct == "0" && it.incorrect == "0" && it.skipped == "0"
            if (isIncompleteAttempt) {
                binding.moduleCtaBtn.text = getString(data.module_cta)
                binding.practiceCard.root.visibility = View.VISIBLE
                binding.attemptedCard.root.visibility = View.GONE
            } else {
                val entityName = data.entity.name
                val moduleName = data.entity.entityName
                val header = when {
                    !entityName.isNullOrEmpty() -> entityName
                    !moduleName.isNullOrEmpty() -> moduleName
                    else -> ""
                }
                binding.attemptedCard.attemptedNameTv.text = header
                binding.practiceCard.root.visibility = View.GONE
                binding.pendingModuleCard.root.visibility = View.GONE
                binding.testCard.root.visibility = View.GONE
                binding.quizCard.root.visibility = View.GONE
                val qCount = data.entity.qCount
                binding.attemptedCard.root.visibility = View.VISIBLE
                // Example: qCount 10 with correct 4, incorrect 3 and skipped 3 sums to 10, which
                // equals qCount and offers solutions. With skipped 9 and qCount 10, the skipped+1
                // test also offers solutions. Any other mix offers resume. toInt here is not
                // wrapped in a try.
                val questionsAttempted = analysis.skipped.toInt() + analysis.correct.toInt() + analysis.incorrect.toInt()
                if (questionsAttempted == qCount || analysis.skipped.toInt() + 1 == qCount) {
                    binding.moduleCtaBtn.text = requireContext().getString(ResourceR.string.view_solutions)
                    showSolutionsAvailable()
                } else {
                    binding.moduleCtaBtn.text = requireContext().getString(ResourceR.string.resume_practice)
                }
                binding.statsLayout.visibility = View.VISIBLE
                binding.correctTv.text = analysis.correct
                binding.partialTv.text = analysis.partial
                binding.incorrectTv.text = analysis.incorrect
                // Skipped answers are not subtracted. Example: 10 - (4 + 3) = 3 is shown as
                // skipped, and a result of zero or below shows "0".
                val remainingQues = qCount - (Integer.parseInt(analysis.correct) + Integer.parseInt(analysis.incorrect))
                if (remainingQues > 0) binding.skippedTv.text = remainingQues.toString() else binding.skippedTv.text = "0"
            }
        }
    }

    /**
     * Binds the test card, which the testData observer uses. bindModuleStatus with false selects
     * testCard and the review_test texts.
     */
    private fun bindDetailedCard(data: CourseModuleDetailsData) {
        val entityName = data.entity.name
        val moduleName = data.entity.entityName
        val header = when {
            !entityName.isNullOrEmpty() -> entityName
            !moduleName.isNullOrEmpty() -> moduleName
            else -> ""
        }
        binding.testCard.testNameTv.text = header
        binding.testCard.questionCountTv.text = data.entity.qCount.toString()

        // A duration of 0 means none is set and the field is hidden. An exception from
        // formatDuration also just hides the field, so one bad value does not stop the rest of the
        // card from binding.
        if (data.entity.duration != 0L) {
            try {
                binding.testCard.durationTv.text = DateUtils3.formatDuration(data.entity.duration)
            } catch (e: Exception) {
                binding.testCard.durationTv.visibility = View.GONE
            }
        } else {
            binding.testCard.durationTv.visibility = View.GONE
        }
        binding.testCard.maxMarksTv.text = data.entity.maxM.toString()
        bindModuleStatus(data, false)
        binding.moduleCtaBtn.visibility = View.VISIBLE
    }

    /**
     * Shows the pending card. The button text comes from module_cta, which is a string resource
     * id, not text.
     */
    private fun bindPendingModule(data: CourseModuleDetailsData) {
        val entityName = data.entity.name
        val moduleName = data.entity.entityName
        val header = when {
            !entityName.isNullOrEmpty() -> entityName
            !moduleName.isNullOrEmpty() -> moduleName
            else -> ""
        }
        binding.pendingModuleCard.moduleNameTv.text = header
        binding.moduleCtaBtn.text = getString(data.module_cta)
        binding.pendingModuleCard.root.visibility = View.VISIBLE
        binding.moduleCtaBtn.visibility = View.VISIBLE
    }

    /**
     * Binds the quiz card. Here bindModuleStatus runs before the duration is set, and true selects
     * quizCard and the view_solutions and resume_quiz texts.
     */
    private fun bindTestCard(data: CourseModuleDetailsData) {
        val entityName = data.entity.name
        val moduleName = data.entity.entityName
        val header = when {
            !entityName.isNullOrEmpty() -> entityName
            !moduleName.isNullOrEmpty() -> moduleName
            else -> ""
        }
        binding.quizCard.quizNameTv.text = header
        binding.quizCard.questionCountTv.text = data.entity.qCount.toString()
        bindModuleStatus(data, true)

        if (data.entity.duration != 0L) {
            try {
                binding.quizCard.durationTv.text = DateUtils3.formatDuration(data.entity.duration)
            } catch (e: Exception) {
                binding.quizCard.durationTv.visibility = View.GONE
            }
        } else {
            binding.quizCard.durationTv.visibility = View.GONE
        }
        binding.moduleCtaBtn.visibility = View.VISIBLE
    }

    /**
     * The Success payload is cast to TestStateResponse before onTestStateLoaded, even though that
     * method does not read it.
     */
    private fun handleTestStateResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> onTestStateLoading()
            is RequestResult.Success -> onTestStateLoaded(result.data as TestStateResponse)
            is RequestResult.Error -> onTestStateError(result.error)
        }
    }

    private fun onTestStateLoaded(data: TestStateResponse?) {
        // Rebinds from the details the view model holds rather than from the response, and does
        // nothing while the view model has none.
        viewModel.getCourseModuleDetails()?.let { bindTestCard(it) }
    }

    /**
     * Shared by the quiz and test cards. The module counts as not attempted only when correct,
     * incorrect, skipped and partial are all "0". In that case the base card for isTest shows.
     * Otherwise the attempted card replaces every other card, and its icon depends on isTest.
     */
    private fun bindModuleStatus(data: CourseModuleDetailsData, isTest: Boolean) {
        val responseData = data.entity.draroTo

        if (responseData != null) {
            val isNotAttempted = responseData.correct == "0" && responseData.incorrect == "0" && responseData.skipped == "0" && responseData.partial == "0"
            if (isNotAttempted) {
                binding.moduleCtaBtn.text = getString(data.module_cta)
                if (isTest) binding.quizCard.root.visibility = View.VISIBLE
                else binding.testCard.root.visibility = View.VISIBLE
                binding.attemptedCard.root.visibility = View.GONE
            } else {
                val name = data.entity.name
                val entityName = data.entity.entityName
                val quizName = when {
                    !name.isNullOrEmpty() -> name
                    !entityName.isNullOrEmpty() -> entityName
                    else -> ""
                }
                binding.attemptedCard.attemptedNameTv.text = quizName
                if (isTest) {
                    binding.attemptedCard.moduleIconIv.setImageResource(ResourceR.drawable.ic_new_06)
                } else {
                    binding.attemptedCard.moduleIconIv.setImageResource(ResourceR.drawable.ic_state_test)
                }
                binding.practiceCard.root.visibility = View.GONE
                binding.pendingModuleCard.root.visibility = View.GONE
                binding.testCard.root.visibility = View.GONE
                binding.quizCard.root.visibility = View.GONE
                binding.attemptedCard.root.visibility = View.VISIBLE
                // Any count that is not numeric makes toInt or parseInt throw. The catch then only
                // sets the button text to "Start" and leaves the card visibility already set
                // above.
                try {
                    // Button choice: a correct or incorrect count above zero leads to solutions
                    // for a quiz or review for a test, with results shown. Example: correct 0,
                    // incorrect 0, skipped 5, isTest true and module_cta not view_results gives
                    // resume_quiz.
                    if (responseData.incorrect.toInt() > 0 || responseData.correct.toInt() > 0) {
                        if (isTest) binding.moduleCtaBtn.text = requireContext().getString(ResourceR.string.view_solutions) else binding.moduleCtaBtn.text = requireContext().getString(ResourceR.string.review_test)
                        binding.resultsLayout.visibility = View.VISIBLE

                    } else if (responseData.skipped.toInt() > 0) {
                        if (data.module_cta == ResourceR.string.view_results) {
                            binding.moduleCtaBtn.text = getString(data.module_cta)
                            binding.resultsLayout.visibility = View.VISIBLE

                        } else if (isTest) {
                            binding.moduleCtaBtn.text = requireContext().getString(ResourceR.string.resume_quiz)
                        } else {
                            binding.moduleCtaBtn.text = requireContext().getString(ResourceR.string.resume_test)
                        }
                    } else {
                        if (isTest) binding.moduleCtaBtn.text = requireContext().getString(ResourceR.string.view_solutions) else binding.moduleCtaBtn.text = requireContext().getString(ResourceR.string.review_test)
                        binding.resultsLayout.visibility = View.VISIBLE
                    }
                    val qCount = data.entity.qCount
                    binding.statsLayout.visibility = View.VISIBLE
                    binding.correctTv.text = responseData.correct
                    binding.partialTv.text = responseData.partial
                    binding.incorrectTv.text = responseData.incorrect
                    // Example: qCount 10, correct 4 and incorrect 3 gives 3. Unlike
                    // bindDraroToCard, this value is not clamped at zero.
                    val remainingQues = qCount - (Integer.parseInt(responseData.correct) + Integer.parseInt(responseData.incorrect))
                    binding.skippedTv.text = remainingQues.toString()
                    bindRankStatistics(responseData)
                } catch (e: Exception) {
                    binding.moduleCtaBtn.text = "Start"
                }
            }
        }
    }

    /**
     * The string is a course id override for the attempt screen. An empty string falls back to
     * this fragment's courseId inside launchTestAttempt.
     */
    private fun handleLaunchTestAttempt(s: String) {
        launchTestAttempt(s = s)
        activity?.finish()
    }

    /**
     * Does nothing when no MODULE_TYPE argument was given. Otherwise the type goes to
     * viewModel.openModule.
     */
    private fun onModuleCtaClick(view: View) {
        moduleType?.let { viewModel.openModule(it) }
    }

    /**
     * The emitted string becomes the quizPid that the reattempt screen receives.
     */
    private fun handleLaunchReattempt(s: String) {
        launchQuestionsReattempt(quizPid = s)
        activity?.finish()
    }

    private fun handleStartPractice(o: Any) {
        startCytaNo()
        activity?.finish()
    }

    private fun handleStartTestQuestions(o: Any) {
        openTestQuestions()
        activity?.finish()
    }

    private fun handleOpenTestAnalysis(o: Any) {
        openTestAnalysis()
        activity?.finish()
    }

    private fun handlePremiumNotes(data: CourseModuleDetailsData) {
        openIxbeVexNotes(data)
        activity?.finish()
    }

    /**
     * When canPurchaseThrough is "globalPass", a pass sheet is kept in checkoutSheet and shown
     * only if fragmentManager is present. Any other value, including a null data, goes to the
     * module checkout sheet, and that branch asserts data non-null.
     */
    private fun handleGlobalPassState(data: CourseModuleDetailsData?) {
        if (data?.basicClassInfo?.canPurchaseThrough == "globalPass") {
            val passBundle = TBPassBottomSheetBundle(
                "stateHandlingDeepLink", "", false,
                "testPass", "", ""
            )
            val bundle = Bundle().apply {
                putParcelable(TbPassBottomSheet.bundleKeyValue, passBundle)
            }
            checkoutSheet = TbPassBottomSheet.newInstance(bundle)

            fragmentManager?.let {
                checkoutSheet?.show(it, "TBPassBottomSheet")
            }
        } else {
            openCheckoutSheet(data!!)
        }
    }

    /**
     * Swaps the module button for an active enroll button.
     */
    private fun showEnrollButton(o: Any) {
        binding.enrollNowBtn.visibility = View.VISIBLE
        binding.moduleCtaBtn.visibility = View.GONE
    }

    /**
     * Keeps the enroll button visible but disabled, with the enrollment_over text, and hides the
     * module button.
     */
    private fun showEnrollmentOver(o: Any) {
        binding.enrollNowBtn.visibility = View.VISIBLE
        binding.enrollNowBtn.isEnabled = false
        binding.enrollNowBtn.text = requireActivity().getString(ResourceR.string.enrollment_over)
        binding.moduleCtaBtn.visibility = View.GONE
    }

    /**
     * Uses the same name-then-entityName header as the cards. Example: header "Algebra" gives the
     * label "Algebra Belongs to course :".
     */
    private fun bindEntityHeader(data: CourseModuleDetailsData) {
        val entityName = data.entity.name
        val moduleName = data.entity.entityName
        val header = when {
            !entityName.isNullOrEmpty() -> entityName
            !moduleName.isNullOrEmpty() -> moduleName
            else -> ""
        }
        binding.belongsToCourseLayout.courseTitleTv.text = data.basicClassInfo?.titles
        binding.belongsToCourseLayout.belongsToTv.text = "$header Belongs to course :"
        binding.belongsToCourseLayout.root.visibility = View.VISIBLE
    }

    private fun handleNextActivity(activity: NextActivity?) {
        setNextActivity(activity)
    }

    /**
     * The field is stored before updateNextButton runs because the free demo path checks it later
     * in bindNextActivity.
     */
    private fun setNextActivity(activity: NextActivity?) {
        nextActivity = activity
        updateNextButton()
    }

    /**
     * Assigning the listener again replaces the old one, so repeated calls from both next-button
     * paths leave a single listener.
     */
    private fun setupNextButton() {
        binding.nextActivityLayout.nextActivityBtn.setOnClickListener { onNextButtonClick(it) }
    }

    private fun onNextActivityData(data: NextActivityData?) {
        bindNextActivity(data)
    }

    /**
     * A null data hides the button. Otherwise it acts only if nextActivity is already set, which
     * setNextActivity ensures before the fetch. The field is rebuilt from the demo data, with
     * availableFrom and curTime asserted non-null, and the label reads "Next: <type>".
     */
    private fun bindNextActivity(data: NextActivityData?) {
        if (data == null) {
            binding.nextActivityLayout.nextActivityBtn.visibility = View.GONE
        } else if (nextActivity != null) {
            if (TextUtils.isEmpty(data.type)) {
                binding.nextActivityLayout.nextActivityBtn.visibility = View.GONE
            } else {
                binding.nextActivityLayout.nextActivityBtn.visibility = View.VISIBLE
                binding.nextActivityLayout.nextActivityTv.text = "Next: ${data.type}"
                nextActivity = NextActivity(
                    false, false, null, true, data.type, " ", data.availableFrom!!, data.name,
                    false, data.availableFrom!!, data.id, " ", 0, data.curTime!!
                )
                setupNextButton()
            }
        }
    }

    private fun handleEntityDetails(data: CourseModuleDetailsData) {
        bindEntityHeader(data)
    }

    /**
     * Dispatches on nextActivity.type. Live Class, Video, Doubt Class and Lesson match in any
     * case, while "Notes" and "Assignment" must match exactly. Every branch except Assignment
     * finishes the host activity, and any other type reopens this module screen for the next
     * entity.
     */
    private fun onNextButtonClick(view: View) {
        when {
            nextActivity!!.type.equals("Live Class", ignoreCase = true)
                    || nextActivity!!.type.equals("Video", ignoreCase = true)
                    || nextActivity!!.type.equals("Doubt Class", ignoreCase = true) -> {
                requireActivity().finish()
                CourseVideoActivity.start(
                    requireContext(),
                    courseId!!,
                    nextActivity!!.id,
                    true,
                    instanceFrom,
                    " ",
                    getSectionId(),
                    getCourseName(),
                    getSectionName(),
                    isDalteVia = isDalteVia!!
                )
            }
            nextActivity!!.type == "Notes" -> openNotes(nextActivity)
            nextActivity!!.type.equals("Lesson", ignoreCase = true) -> {
                requireActivity().finish()
                LessonsExploreActivity.start(requireContext(), courseId, nextActivity!!.id)
            }
            nextActivity?.type.equals("Assignment") -> {
                // getFormattedDeadline returns null only when deadline is non-null and extraDays
                // is null, and then no screen opens. A null deadline gives an empty string, so the
                // launch still happens.
                val deadline = getFormattedDeadline(nextActivity?.deadline, nextActivity?.extraDays)
                deadline?.let {
                    // Inside this guard, calculateDeadline cannot return null: either deadline is
                    // null and it returns Date(0), or extraDays is set. isFinallyExpired is true
                    // when the day difference to the current date is zero or less.
                    AssignmentModuleActivity.start(
                        requireContext(),
                        nextActivity?.name,
                        deadlineData = nextActivity?.deadline,
                        courseId = courseId!!,
                        assignmentId = nextActivity?.id,
                        isAvailable = hasAvailableTimePassed(nextActivity?.availableFrom),
                        isExpired = hasDeadlinePassed(nextActivity?.deadline),
                        isFinallyExpired = calculateDeadline(
                            nextActivity?.deadline,
                            nextActivity?.extraDays
                        )?.let { date ->
                            DateUtils.getDaysDifference(date, DateUtils.getCurrentDate())
                        }!! <= 0,
                        finallyExpiredDate = deadline,
                        assignmentStatus = "incomplete"
                    )
                }
            }
            else -> {
                requireActivity().finish()
                // The section name, section id and course name are all asserted non-null here.
                // getSectionName never returns null, but the id and course name can be null.
                SyviRixActivity.start(
                    requireContext(),
                    nextActivity!!.type,
                    nextActivity!!.id,
                    courseId!!,
                    instanceFrom,
                    getSectionName()!!,
                    getSectionId()!!,
                    getCourseName()!!
                )
            }
        }
    }

    private fun onRefreshRequested(it: Boolean?) {
        // This is the first leg of the refresh chain described in initViewModelObservers. The
        // Boolean value is ignored.
        viewModel.emitFreeClass()
    }

    /**
     * For the "Free Demo" section, in any case, the next activity comes from courseViewModel, and
     * bindNextActivity handles the reply. Otherwise the button shows only when nextActivity has a
     * non-empty type, with the label "Next <type>" and no colon.
     */
    private fun updateNextButton() {
        if (getSectionName().equals("Free Demo", ignoreCase = true)) {
            moduleId?.let { moduleId ->
                courseId?.let { courseId ->
                    courseViewModel.fetchNextActivity(moduleId, courseId)
                }
            }
        } else {
            if (nextActivity == null) {
                binding.nextActivityLayout.nextActivityBtn.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(nextActivity!!.type))
                    binding.nextActivityLayout.nextActivityBtn.visibility = View.GONE
                else {
                    binding.nextActivityLayout.nextActivityBtn.visibility = View.VISIBLE
                    binding.nextActivityLayout.nextActivityTv.text = "Next ${nextActivity!!.type}"
                    setupNextButton()
                }
            }
        }
    }

    /**
     * True only when availableData is non-null and the time left from now is negative. Example: a
     * start an hour past gives a negative time and returns true, and a null gives false.
     */
    private fun hasAvailableTimePassed(availableData: String?): Boolean {
        var hasPassed = false
        if (availableData != null) {
            if (DateUtils.getTimeLeftFromCurrentTimeInMillis(availableData).toLong() < 0L) {
                hasPassed = true
            }
        }
        return hasPassed
    }

    /**
     * Same test as hasAvailableTimePassed, applied to the assignment deadline.
     */
    private fun hasDeadlinePassed(deadlineData: String?): Boolean {
        var hasPassed = false
        if (deadlineData != null) {
            if (DateUtils.getTimeLeftFromCurrentTimeInMillis(deadlineData).toLong() < 0L) {
                hasPassed = true
            }
        }
        return hasPassed
    }

    /**
     * A null deadline returns Date(0), the epoch. A set deadline with null extraDays returns null.
     * Otherwise the server time is parsed and extraDays are added. Example: a deadline on the 10th
     * with 2 extra days gives the 12th.
     */
    private fun calculateDeadline(deadline: String?, extraDays: Int?): Date? {
        val singleTaskDeadline: Date? = when {
            deadline == null -> Date(0)
            extraDays == null -> null
            else -> {
                val deadlineObj = DateUtils.parseServerTime(deadline)
                DateUtils.addDaysToDate(deadlineObj, extraDays)
            }
        }
        return singleTaskDeadline
    }

    /**
     * Uses the same three cases as calculateDeadline but returns text: an empty string, null, or
     * the formatted extended date.
     */
    private fun getFormattedDeadline(deadline: String?, extraDays: Int?): String? {
        val singleTaskDeadline = when {
            deadline == null -> ""
            extraDays == null -> null
            else -> {
                val deadlineObj = DateUtils.parseServerTime(deadline)
                DateUtils.getFormattedDate(DateUtils.addDaysToDate(deadlineObj, extraDays))
            }
        }
        return singleTaskDeadline
    }

    private fun onSharedRefresh(it: Boolean?) {
        // This is the second leg of the refresh chain: the module model's freeClassEvent reports
        // back to the shared model.
        sharedViewModel.emitSecond()
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * getSectionName never returns null, so only the empty check matters. The next-activity layout
     * stays in its current state when the name is empty.
     */
    private fun showSectionName() {
        val sectionName = getSectionName()
        if (sectionName != null && sectionName != "") {
            binding.nextActivityLayout.root.visibility = View.VISIBLE
            binding.nextActivityLayout.sectionNameTv.text = sectionName
        }
    }

    /**
     * Called when solutions are offered, but it has no body.
     */
    private fun showSolutionsAvailable() {}

    /**
     * storeSectionInfo runs before showSectionName so that a section name taken from the response
     * is shown. The select-course event is tracked only for premium courses whose response carries
     * both a section id and a course id.
     */
    private fun onCourseDetailsLoaded(data: CourseModuleDetailsData) {
        hideLoading()
        viewModel.processResponse(data)
        storeSectionInfo(data)
        showSectionName()
        val isPremium = data.basicClassInfo?.isPremium
        if (isPremium != null && isPremium) {
            val sectionId = data.sectionInfo?.sectionId
            if (sectionId != null) {
                data.basicClassInfo?.id?.let { courseId ->
                    trackSelectCourseEvent(courseId, sectionId, data.entity.isDemoClass)
                }
            }
        }
    }

    /**
     * Hides the loading and both empty states and shows the content. It mirrors showLoading.
     */
    private fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Network availability picks the empty state. With a connection, the failure is treated as a
     * server error and reported to analytics.
     */
    private fun showErrorState(e: Throwable) {
        binding.contentLayout.visibility = View.GONE
        binding.moduleCtaBtn.visibility = View.GONE
        when {
            NetworkUtils.isNetworkAvailable(requireContext()) -> onServerError(e)
            else -> onNetworkError(e)
        }
    }

    /**
     * Shows the error container with an animation and a toast built from the throwable. Only this
     * path calls postServerError.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        ViewUtils.animateIn(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), e)
        CommonUtils.showToast(requireContext(), errorMessage)

        postServerError(e)
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        ViewUtils.animateIn(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        // No analytics event is posted for a missing network.
        CommonUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun retry() {
        // Both retry buttons end here and repeat the same fetch that onResume makes.
        fetchModuleDetails()
    }

    /**
     * Opens the course with true and finishes this screen, unlike openVelviRa, which passes false
     * and keeps it.
     */
    private fun handleSuccessSelect(courseId: String) {
        VelviRaActivity.launchCourse(
            requireActivity(),
            courseId,
            true,
            fromScreen = "Live Courses"
        )
        requireActivity().finish()
    }

    /**
     * Deeplink launches keep the argument values. Otherwise the first match wins: a "Free Demo"
     * argument sets both fields to "Free Demo", a module list launch copies the response's
     * sectionInfo, and a day view launch derives both from entity.availableFrom. Any other case
     * leaves the cache unchanged.
     */
    private fun storeSectionInfo(data: CourseModuleDetailsData) {
        val info = data.sectionInfo
        if (!isFromDeeplink!!) {
            if (sectionNameArg != null && sectionNameArg == "Free Demo") {
                sectionId = "Free Demo"
                sectionName = "Free Demo"
            } else if (instanceFrom == "from_module_list" && info != null) {
                sectionId = info.sectionId
                sectionName = info.sectionName
            } else if (instanceFrom == "from_day_view") {
                sectionId = DayViewSectionHelper.getSectionId(data.entity.availableFrom)
                sectionName = DayViewSectionHelper.getSectionName(data.entity.availableFrom)
            }
        }
    }

    private fun onSelectCourseId(courseId: String) {
        openVelviRa(courseId)
    }

    /**
     * The value is joined with ~. Example: course c1, type quiz, a demo class and section s1 give
     * "SelectCourseEntity~c1~quiz~demo~s1".
     */
    private fun trackSelectCourseEvent(courseId: String, sectionId: String, isDemoClass: Boolean) {
        val demoState = if (isDemoClass) "demo" else "notDemo"
        val attributes = Setting()
        attributes.key = "SelectCourseEntity"
        attributes.value = "SelectCourseEntity~$courseId~${moduleType}~$demoState~$sectionId"
        Analytics.trackEvent(SelectCourseEntityEvent(attributes), context)
    }

    /**
     * Opens the course screen only when both the title and the id are present, but finishes the
     * host activity in either case.
     */
    private fun handleCourseActivityClose(data: CourseModuleDetailsData) {
        openCourseActivityFromDetails(data)
        activity?.finish()
    }

    /**
     * The enroll handler casts the host to SyviRixActivity, so this fragment must live in that
     * activity. It is debounced, unlike the other buttons.
     */
    private fun setupClickListeners() {
        binding.enrollNowBtn.setDebouncedClickListener {
            (activity as SyviRixActivity).startEnrollment()
        }
        binding.belongsToCourseLayout.viewCourseBtn.setOnClickListener(::onEnrollClick)
        binding.backBtn.setOnClickListener(::onBackClick)
        binding.moduleCtaBtn.setOnClickListener(::onModuleCtaClick)
        binding.nextActivityLayout.scheduleBtn.setOnClickListener(::onNextClick)
    }

    private fun onEnrollClick(view: View) {
        viewModel.routePremiumClass()
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    /**
     * Asserts moduleId, courseId, section id, section name and course name non-null, so the
     * schedule sheet needs a launch that supplied the whole section trio. Without a
     * fragmentManager, nothing is shown.
     */
    private fun onNextClick(view: View) {
        val scheduleFragment = NextActivitiesScheduleFragment.newInstance(
            moduleId!!,
            courseId!!,
            instanceFrom!!,
            getSectionId()!!,
            getCourseName()!!,
            getCourseName()!!,
            getSectionName()!!,
            false,
            isDalteVia = isDalteVia!!
        )
        fragmentManager?.let {
            scheduleFragment.show(it, "NEXTFragment")
        }
    }

    /**
     * Only an INSTANCE_FROM key changes the back button. Without it, the button keeps its layout
     * state.
     */
    private fun setupInstanceFrom() {
        if (arguments?.containsKey(INSTANCE_FROM)!!)
            setBackVisibility(arguments?.getString(INSTANCE_FROM))
    }

    /**
     * Back is hidden only for the "from_video_activity" source. Every other value shows it.
     */
    private fun setBackVisibility(instanceFrom: String?) {
        val isFromVideo = instanceFrom == "from_video_activity"
        if (isFromVideo) binding.backBtn.visibility = View.GONE
        else binding.backBtn.visibility = View.VISIBLE
    }

    private fun onNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    /**
     * Makes no request unless both the module id and the course id are present. The loading UI
     * also appears only through the view model's Loading result.
     */
    private fun fetchModuleDetails() {
        moduleId?.let { moduleId ->
            courseId?.let { courseId ->
                viewModel.fetchEntityDetails(courseId, moduleId, includeFields, instanceFrom)
            }
        }
    }

    /**
     * Shows the progress UI and hides the content and both empty states.
     */
    private fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }

    private fun openCourseActivityFromDetails(data: CourseModuleDetailsData) {
        data.basicClassInfo?.titles?.let { title ->
            data.basicClassInfo?.id?.let { id ->
                openCourseActivity(title, id)
            }
        }
    }

    private fun bindRankStatistics(analysis: DraroTo) {
        binding.rankTv.text = analysis.rank.toString()
        binding.totalStudentsTv.text = "/" + analysis.totalStudents
    }

    /**
     * The host is finished before CourseActivity starts. activity is still non-null here because
     * the fragment stays attached until the host is destroyed.
     */
    private fun openCourseActivity(courseTitleSnapshot: String, courseId: String) {
        requireActivity().finish()
        activity?.let {
            CourseActivity.start(it, courseTitleSnapshot, courseId, false, 0, "")
        }
    }

    private fun openVelviRa(courseId: String) {
        VelviRaActivity.launchCourse(
            requireActivity(),
            courseId,
            false,
            fromScreen = "Live Courses"
        )
    }

    /**
     * The sheet is built only when the course id and titles are present. Otherwise nothing is
     * shown. The header uses the name-first rule of the cards.
     */
    private fun openCheckoutSheet(data: CourseModuleDetailsData) {
        val entityName = data.entity.name
        val moduleName = data.entity.entityName
        val header = when {
            !entityName.isNullOrEmpty() -> entityName
            !moduleName.isNullOrEmpty() -> moduleName
            else -> ""
        }
        val sheet = data.basicClassInfo?.id?.let { id ->
            data.basicClassInfo?.titles?.let { titles ->
                CourseModuleDetailsWithCheckoutBottomSheetDialogFragment.CourseDetailsExtras(
                    id,
                    titles,
                    header,
                    data.entity.id
                )
            }?.let { extras ->
                CourseModuleDetailsWithCheckoutBottomSheetDialogFragment.newInstance(extras)
            }
        }
        sheet?.show(parentFragmentManager, "CourseModuleDetailsWithCheckoutBottomSheetDialogFragment")
    }

    /**
     * Non-deeplink launches add course and section context. Example: s "" sends courseId as
     * course_id, and s "c2" sends "c2", with the fragment's course id in tempCourseId. Deeplink
     * launches send only the test id and the flags.
     */
    private fun launchTestAttempt(s: String) {
        if (!isFromDeeplink!!) {
            val intent = Intent(context, TestAttemptActivity::class.java)
            intent.putExtra("test_id", moduleId)
            intent.putExtra("is_quiz", true)
            intent.putExtra("parent_type", "course")
            intent.putExtra("course_id", if (s == "") courseId else s)
            intent.putExtra("from", "Quiz Analysis")
            intent.putExtra("is_from_premium_course", true)
            intent.putExtra("is_demo", false)
            intent.putExtra("sectionName", getSectionName())
            intent.putExtra("sectionId", getSectionId())
            intent.putExtra("tempCourseId", courseId)
            context?.startActivity(intent)
        } else {
            val intent = Intent(context, TestAttemptActivity::class.java)
            intent.putExtra("test_id", moduleId)
            intent.putExtra("is_quiz", true)
            intent.putExtra("is_from_premium_course", true)
            intent.putExtra("from", "Quiz Analysis")
            context?.startActivity(intent)
        }

        requireActivity().overridePendingTransition(
            ResourceR.anim.slide_in_right,
            ResourceR.anim.slide_out_left
        )
    }

    /**
     * The reattempt screen receives the stored user id from AppPrefs. Without a context or a
     * module id, nothing starts.
     */
    private fun launchQuestionsReattempt(quizPid: String) {
        context?.let { context ->
            moduleId?.let { moduleId ->
                QuestionsReattemptActivity.start(
                    context,
                    moduleId,
                    "Quiz",
                    "",
                    AppPrefs.getUserId(),
                    true,
                    quizPid
                )
            }
        }
    }

    /**
     * The title here prefers entityName over name, which is the reverse of the card headers. Notes
     * open only when the module id and course titles exist, and courseId is asserted.
     */
    private fun openIxbeVexNotes(data: CourseModuleDetailsData) {
        val entityName = data.entity.entityName
        val name = data.entity.name
        val notesTitle = when {
            !entityName.isNullOrEmpty() -> entityName
            !name.isNullOrEmpty() -> name
            else -> ""
        }
        moduleId?.let { moduleId ->
            data.basicClassInfo?.titles?.let { titles ->
                IxbeVexNotesActivity.open(requireActivity(), moduleId, notesTitle, titles, courseId!!)
            }
        }
    }

    /**
     * Caches the SECTION_NAME argument on first use and never returns null. Example: no cache and
     * no key gives "". The "?: \"\"" inside the let never applies, because the let runs only for a
     * non-null name.
     */
    private fun getSectionName(): String? {
        sectionName?.let {
            return sectionName ?: ""
        }
        val hasSectionName = arguments?.containsKey(SECTION_NAME)!!
        if (hasSectionName) {
            sectionName = arguments?.getString(SECTION_NAME)
        }
        return sectionName ?: ""
    }

    /**
     * Deeplink launches open analysis with only the module id. Other launches also pass the
     * section, course and instance context.
     */
    private fun openTestAnalysis() {
        if (!isFromDeeplink!!) TestAnalysis2Activity.start(requireContext(), moduleId, false,
            getSectionName(), getSectionId(), courseId, getCourseName(), instanceFrom
        )
        else moduleId?.let { TestAnalysis2Activity.open(requireContext(), it) }
    }

    /**
     * Non-null only when newInstance received the whole section trio, since product_name is
     * written only then.
     */
    private fun getCourseName(): String? {
        return when {
            arguments?.containsKey(PRODUCT_NAME)!! -> arguments?.getString(PRODUCT_NAME)
            else -> null
        }
    }

    /**
     * The test and exam extras are always set, and course and section context is added only for
     * non-deeplink launches. Finishing the host is left to handleStartTestQuestions.
     */
    private fun openTestQuestions() {
        val intent = Intent(context, TestQuestionsActivity::class.java)
        intent.putExtra("test_id", moduleId)
        intent.putExtra("test_activity_exam", courseId)
        intent.putExtra("from", "Live Courses Notes")
        if (!isFromDeeplink!!) {
            intent.putExtra("course_name", getCourseName())
            intent.putExtra("course_id", courseId)
            intent.putExtra("should_show_next_activity", true)
            intent.putExtra("section_id", getSectionId())
            intent.putExtra("section_name", getSectionName())
            intent.putExtra("instance_from", instanceFrom)
        }
        startActivity(intent)
    }

    private fun onPendingModuleBind(data: CourseModuleDetailsData) {
        bindPendingModule(data)
    }

    private fun onDetailedCardBind(data: CourseModuleDetailsData) {
        bindDetailedCard(data)
    }

    private fun onTestCardBind(data: CourseModuleDetailsData) {
        bindTestCard(data)
    }

    private fun onCardBindHeader(data: CourseModuleDetailsData) {
        bindCardHeader(data)
    }

    /**
     * Locked modules reach bindAvailableFrom through this observer.
     */
    private fun onCardBind(data: CourseModuleDetailsData) {
        bindAvailableFrom(data)
    }

    private fun onTestStateResult(result: RequestResult<Any>) {
        handleTestStateResult(result)
    }

    /**
     * Loading and error of the test state call empty handlers, so that request changes nothing on
     * screen until it succeeds.
     */
    private fun onTestStateLoading() {}

    private fun onTestStateError(e: Throwable) {}

    /**
     * Fills the error event from the current analytics screen and the throwable's message. For a
     * Retrofit HttpException it adds the code and the API, with -1 and an empty string when these
     * are missing.
     */
    private fun postServerError(e: Throwable) {
        val errorDataAttributes = ErrorStateEventAttributes()
        val screen = Analytics.getCurrentScreenName()
        errorDataAttributes.screen = screen
        errorDataAttributes.errorMsg = NetworkUtils.getErrorMessage(context, e)
        errorDataAttributes.fileLineNo = getFileLineNo()
        errorDataAttributes.setConstantAttributes(requireContext())

        when (e) {
            is HttpException -> {
                errorDataAttributes.errorCode = RetrofitErrorHelper.getErrorCode(e) ?: -1
                errorDataAttributes.api = RetrofitErrorHelper.getApi(e) ?: ""
            }
        }
        postErrorEvent(errorDataAttributes, e)
    }

    /**
     * Reads the frame at index 3 of the current stack and formats it as Class.method():line, for
     * example "Foo.bar():42", keeping only the simple class name after the last dot.
     */
    private fun getFileLineNo(): String {
        val originalClassName = Thread.currentThread().stackTrace[3].className
        val fileName = originalClassName.substring(originalClassName.lastIndexOf(".") + 1)
        return "$fileName.${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    /**
     * Public so that the host can close the pass sheet. It does nothing when no sheet has been
     * created.
     */
    fun dismissPassBottomSheet() {
        checkoutSheet?.dismiss()
    }

    /**
     * Argument keys. The section keys are lower case and IS_SUPER_COURSE stores under
     * "isDalteVia", so any reader must use these exact strings.
     */
    companion object {
        private const val COURSE_ID = "COURSE_ID"
        private const val MODULE_ID = "MODULE_ID"
        private const val MODULE_TYPE = "MODULE_TYPE"
        private const val INSTANCE_FROM = "INSTANCE_FROM"
        private const val SECTION_ID = "section_id"
        private const val SECTION_NAME = "section_name"
        private const val PRODUCT_NAME = "product_name"
        private const val IS_FROM_DEEPLINK = "is_from_deeplink"
        private const val IS_SUPER_COURSE = "isDalteVia"
        private const val GOAL_ID = "goal_id"
        private const val GOAL_TITLE = "goal_title"

        /**
         * The section id, section name and product name are stored only when all three are
         * non-null, and the goal pair only when both are. instanceFrom is stored only when
         * non-null. Every getter above follows these rules.
         */
        fun newInstance(
            courseID: String,
            moduleID: String,
            moduleType: String,
            instanceFrom: String?,
            sectionId: String?,
            sectionName: String?,
            productName: String?,
            isFromDeeplink: Boolean,
            isDalteVia: Boolean,
            goalId: String?,
            goalTitle: String?
        ): SyviRixFragment {

            val bundle = Bundle()
            bundle.putString(COURSE_ID, courseID)
            bundle.putString(MODULE_ID, moduleID)
            bundle.putString(MODULE_TYPE, moduleType)
            bundle.putBoolean(IS_FROM_DEEPLINK, isFromDeeplink)
            if (instanceFrom != null) {
                bundle.putString(INSTANCE_FROM, instanceFrom)
            }
            if (sectionName != null && sectionId != null && productName != null) {
                bundle.putString(SECTION_ID, sectionId)
                bundle.putString(SECTION_NAME, sectionName)
                bundle.putString(PRODUCT_NAME, productName)
            }
            if (goalId != null && goalTitle != null) {
                bundle.putString(GOAL_ID, goalId)
                bundle.putString(GOAL_TITLE, goalTitle)
            }
            bundle.putBoolean(IS_SUPER_COURSE, isDalteVia)

            val fragment = SyviRixFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns without launching when either id is missing. Deeplink launches send a bundle with
     * just the two ids. Other launches add section, course, instance, goal and isDalteVia context,
     * with empty strings for missing section values.
     */
    private fun startCytaNo() {
        val moduleId = moduleId ?: return
        val courseId = courseId ?: return

        if (isFromDeeplink!!) {
            CytaNoActivity.startPracticeWithLesson(
                requireContext(),
                CytaNoNewBundle(courseId, moduleId, null, null, null),
                true,
                null
            )
        } else {
            CytaNoActivity.startPracticeWithLesson(
                requireContext(),
                CytaNoNewBundle(
                    courseId,
                    moduleId,
                    getSectionId().orEmpty(),
                    getSectionName().orEmpty(),
                    getCourseName().orEmpty(),
                    true,
                    courseId,
                    false,
                    instanceFrom,
                    isDalteVia = isDalteVia!!,
                    goalId = getGoalId(),
                    goalTitle = getGoalTitle()
                ),
                true,
                null
            )
        }
    }

    /**
     * Non-null only when newInstance received both goal values.
     */
    private fun getGoalTitle(): String? {
        return when {
            arguments?.containsKey(GOAL_TITLE)!! -> arguments?.getString(GOAL_TITLE)
            else -> null
        }
    }

    private fun getGoalId(): String? {
        return when {
            arguments?.containsKey(GOAL_ID)!! -> arguments?.getString(GOAL_ID)
            else -> null
        }
    }

    /**
     * Asserts the next activity non-null. EventDateHelper.isAvailable on curTime and availableFrom
     * picks the notes screen. Otherwise this module screen opens for the next entity. The "Free
     * Demo" section marks a demo class, and the notes event is turned off for demos.
     */
    private fun openNotes(data: NextActivity?) {
        data!!
        val classId = data.id
        val isLiveClass = EventDateHelper.isAvailable(data.curTime, data.availableFrom)
        val isDemoClass = getSectionName() == "Free Demo"
        val shouldTriggerNotesEvent = !isDemoClass

        if (isLiveClass) {
            requireActivity().finish()
            IxbeVexNotesActivity.start(
                requireContext(),
                classId,
                data.name,
                getCourseName()!!,
                true,
                shouldTriggerNotesEvent,
                null,
                getSectionId()!!,
                isDemoClass,
                courseId,
                getSectionName(),
                instanceFrom
            )
        } else {
            requireActivity().finish()
            SyviRixActivity.start(
                requireContext(),
                nextActivity!!.type,
                nextActivity!!.id,
                courseId!!,
                instanceFrom,
                getSectionName()!!,
                getSectionId()!!,
                getCourseName()!!
            )
        }
    }
}
