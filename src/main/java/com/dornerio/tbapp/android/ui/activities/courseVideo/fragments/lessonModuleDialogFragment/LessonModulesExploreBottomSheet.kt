/*
 * Lists a lesson's modules in a full-screen bottom sheet and turns taps on them into launches of
 * the matching video, notes, coding, practice, quiz or test screen. onCreateView reads the
 * arguments into fields, gets the activity-scoped download view model and starts observing
 * LessonsExploreViewModel2. onViewCreated then requests the lesson details and builds the list.
 * The rows come from modules handed in through newInstance or updateModules, or else from a
 * fetched LessonResponse that carries modules, and awaitingResult decides whether fetched results
 * are still taken. Click tags from the view model pass an access check, then go to the open*
 * methods, which read the selected module's ids from the view model's selvoLiaLiveData.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.LanguageManager
import com.dornerio.tbapp.base_course.codingModule.CodingModuleActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.LessonModulesDialogExtras
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import app.dashboard.DashboardAdapter
import databinding.LessonModulesBottomSheetBinding
import decoration.ModulesItemDecoration
import app.basecourse.ui.VideoDownloadViewModel
import app.ui.ext.toRefreshable
import app.lessons.LessonsExploreViewModel2
import download3.ModuleTypeKeys
import app.prefs.AppPrefs
import app.ui.util.DimensionUtils
import app.ui.util.ToastUtils
import app.viewmodel.AppViewModelFactory
import app.viewmodelfactory.ViewModelProviderFactory

/**
 * Bottom sheet listing a lesson's modules. Modules are passed to the constructor rather than
 * through the arguments; everything else is read from the arguments bundle. A sheet the system
 * rebuilds (rotation, process death) has no modules passed and fetches them from the lesson.
 */
class LessonModulesExploreBottomSheet private constructor(
    private var modules: List<Any>
) : BottomSheetDialogFragment() {
    /**
     * The framework calls this no-argument constructor when it recreates the fragment. With an
     * empty list, setupModulesList leaves awaitingResult true, so the modules come from the
     * fetched LessonResponse instead.
     */
    constructor() : this(emptyList())

    /**
     * The defaults below stay in place for any key the arguments bundle lacks, because
     * readArguments only overwrites a field when its key is present.
     */
    private var lessonId: String = ""
    private var lessonName: String = ""
    private var parentType: String = ""
    private var masterclassId: String = ""
    private var masterclassName = ""
    private var isPreview = false
    private var isDalteVia: Boolean = false
    private var goalId: String? = null
    private var goalTitle: String? = null
    private var groupTagId: String? = null
    private var groupTagName: String? = null
    /**
     * When true, setLockedState shows the overlay, lock icon and message, the layout manager
     * refuses vertical scrolling, and handleClickTag ignores video taps.
     */
    private var isFutureMasterclass: Boolean = false

    /**
     * This is compared by openCourseVideo with the tapped module's id, so a match shows a toast
     * instead of starting the same video again.
     */
    private var currentEntityId: String? = null
    private var isCoursePremium: Boolean = false
    private var isLessonStarted: Boolean = false
    private var isLessonResumed: Boolean = false
    private var isMasterclassSeries: Boolean = false
    private var isGalveVan: Boolean = false
    private var actionPerformed = false
    private var targets: List<Target>? = null
    /**
     * This starts true, so taps are routed before any response arrives. A processed LessonResponse
     * with hasAccess false makes every tap request the purchased lesson instead.
     */
    private var hasAccess = true

    private var isDemoLesson: Boolean = false
    /**
     * This gates the lessonResponseLive observer, which handles results only while it is true.
     * setupModulesList clears it once a non-empty list is submitted, so after that no later
     * response is applied, including its access and premium flags.
     */
    private var awaitingResult = true
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel

    /**
     * The view model is scoped to this fragment's own ViewModelStore, not the activity's, and its
     * factory is handed ResourcesProvider, which builds it from this fragment's resources. Because
     * it is lazy, it is first created when initViewModelObservers touches it in onCreateView,
     * after the fragment is attached.
     */
    private val lessonsViewModel: LessonsExploreViewModel2 by createViewModelLazy(
        LessonsExploreViewModel2::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        factoryProducer = {
            ViewModelProviderFactory(
                LessonsExploreViewModel2::class,
                ResourcesProvider(this@LessonModulesExploreBottomSheet)
            )
        }
    )
    private lateinit var sheetDialog: Dialog

    private lateinit var binding : LessonModulesBottomSheetBinding
    /**
     * setupModulesList creates the adapter once and reuses it on later calls, which only submit a
     * new list.
     */
    private lateinit var modulesAdapter: DashboardAdapter

    companion object {
        private val LAYOUT = R.layout.layout_lesson_modules_bottom_sheet
        fun newInstance(
            modules: List<Any>,
            lessonModuleBundle: LessonModulesDialogExtras
        ) =
            LessonModulesExploreBottomSheet(modules).apply {
                val arguments: Bundle = lessonModuleBundle.getParamsAsBundle()
                setArguments(arguments)
            }
    }

    /**
     * Both branches start TestAnalysis2Activity with the selected module id, or an empty string
     * when it is null. They differ only in the parent type: parentType for a masterclass series
     * and the literal "class" otherwise.
     */
    private fun openTestAnalysis() {
        if (isMasterclassSeries) {
            val moduleId: String = lessonsViewModel.selvoLiaLiveData.moduleId ?: ""
            TestAnalysis2Activity.start(requireContext(), moduleId, masterclassId, parentType, lessonId)
        } else {
            val moduleId: String = lessonsViewModel.selvoLiaLiveData.moduleId ?: ""
            TestAnalysis2Activity.start(requireContext(), moduleId, masterclassId, "class", lessonId)
        }
    }


    private fun openCourseVideo() {
        // String?.equals with ignoreCase is true when both sides are null or when they match
        // regardless of case, e.g. "abc" and "ABC". In that case the user gets a toast and the
        // sheet closes without restarting the video.
        if (currentEntityId.equals(
                lessonsViewModel.selvoLiaLiveData.moduleId,
                true
            )
        ) {
            ToastUtils.showToast(
                context,
                getString(R.string.video_currently_playing)
            )
            dismissAllowingStateLoss()
        } else {
            // A masterclass series opens the masterclass player with the masterclass and group tag
            // details. Other lessons open the course player keyed by the selected course id. Null
            // ids and names become empty strings.
            if (isMasterclassSeries) {
                CourseVideoActivity.startMasterclassVideo(
                    requireContext(),
                    lessonsViewModel.selvoLiaLiveData.moduleId ?: "",
                    masterclassId,
                    parentType,
                    lessonId,
                    lessonsViewModel.selvoLiaLiveData.courseName ?: "",
                    isPreview = isPreview,
                    masterclassName = masterclassName,
                    isDalteVia = isDalteVia,
                    groupTagId = groupTagId,
                    groupTagName = groupTagName,
                    from = "lesson",
                )
            } else {
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    lessonsViewModel.selvoLiaLiveData.courseId ?: "",
                    lessonsViewModel.selvoLiaLiveData.moduleId ?: "",
                    lessonId,
                    lessonsViewModel.selvoLiaLiveData.courseName ?: "",
                    isPreview = isPreview,
                    isDalteVia = isDalteVia
                )
            }
        }
    }

    private fun initViewModelObservers() {
        // Null results, and results that arrive while awaitingResult is false, are dropped. With
        // lifecycle-aware delivery such as LiveData's, nothing arrives before the view is started,
        // and by then onViewCreated has already run setupModulesList.
        lessonsViewModel.lessonResponseLive.observe(viewLifecycleOwner) {
            if (awaitingResult && it != null) {
                processResult(it)
            }
        }
        lessonsViewModel.clickTag.toRefreshable().observe(viewLifecycleOwner) {
            handleClickTag(it)
        }
    }

    private fun initViewModels() {
        // VideoDownloadViewModel comes from the activity's store, so it is shared with the host
        // activity. setupModulesList passes this lateinit field to the adapter, so this step must
        // run before it and needs an attached activity.
        activity?.let {
            val viewModelProvider = ViewModelProvider(it, AppViewModelFactory(it.application))

            videoDownloadViewModel =
                viewModelProvider.get(VideoDownloadViewModel::class.java)
        }
    }

    /**
     * Sets the fixed header texts and applies the locked look from isFutureMasterclass, which
     * readArguments must already have set.
     */
    private fun initViews() {
        binding.titleText.text = getString(com.dornerio.tbapp.resource_module.R.string.modules_to_complete_today)
        binding.subtitleText.text =
            getString(com.dornerio.tbapp.resource_module.R.string.toppers_complete_modules_each_day)
        setLockedState(isFutureMasterclass)
    }

    private fun setLockedState(shouldLock: Boolean) {
        val visibility = if (shouldLock) View.VISIBLE else View.GONE
        // Theme mode 1 from AppPrefs picks the first tint and every other mode picks the second.
        // One visibility value drives the overlay, gradient, lock icon and message, so all four
        // appear or hide together.
        val tintValue = if (AppPrefs.getThemeMode() == 1) 0x80222426.toInt() else 0x80FFFFFF.toInt()
        binding.overlayView.visibility = visibility
        binding.overlayView.backgroundTintList = ColorStateList.valueOf(tintValue)

        binding.gradientView.visibility = visibility
        // Light-theme colours first, dark-theme colours second
        binding.gradientView.background = DimensionUtils.getGradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#00FFFFFF"),
                Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#FFFFFFFF")
            ),
            intArrayOf(
                Color.parseColor("#00222426"),
                Color.parseColor("#FF222426"),
                Color.parseColor("#FF222426")
            )
        )

        binding.lockIcon.visibility = visibility
        binding.unlockMessage.visibility = visibility
        binding.unlockMessage.text =
            getString(com.dornerio.tbapp.resource_module.R.string.modules_will_be_unlocked_when_live)
    }


    /**
     * Each value is copied only when its key is present, so missing keys keep the field defaults;
     * the id keys are spelled currentEntityID, goalID and groupTagID. A present key holding a null
     * string gets the empty-string default from Bundle.getString.
     */
    private fun readArguments() {
        arguments?.also {
            it.takeIf { it.containsKey("lessonId") }?.apply {
                lessonId = getString("lessonId", "")
            }
            it.takeIf { it.containsKey("lessonName") }?.apply {
                lessonName = getString("lessonName", "")
            }
            it.takeIf { it.containsKey("currentEntityID") }?.apply {
                currentEntityId = getString("currentEntityID", "")
            }
            it.takeIf { it.containsKey("parentType") }?.apply {
                parentType = getString("parentType", "")
            }
            it.takeIf { it.containsKey("masterclassId") }?.apply {
                masterclassId = getString("masterclassId", "")
            }
            it.takeIf { it.containsKey("masterclassName") }?.apply {
                masterclassName = getString("masterclassName", "")
            }
            it.takeIf { it.containsKey("isDalteVia") }?.apply {
                isDalteVia = getBoolean("isDalteVia")
            }
            it.takeIf { it.containsKey("goalID") }?.apply {
                goalId = getString("goalID", "")
            }
            it.takeIf { it.containsKey("goalTitle") }?.apply {
                goalTitle = getString("goalTitle", "")
            }
            it.takeIf { it.containsKey("groupTagID") }?.apply {
                groupTagId = getString("groupTagID", "")
            }
            it.takeIf { it.containsKey("groupTagName") }?.apply {
                groupTagName = getString("groupTagName", "")
            }
            it.takeIf { it.containsKey("isFutureMasterclass") }?.apply {
                isFutureMasterclass = getBoolean("isFutureMasterclass")
            }

        }
        // Both flags compare parentType while ignoring case, so "MASTERCLASSSERIES" also counts as
        // a masterclass series. An absent parentType stays empty and leaves both flags false.
        isMasterclassSeries =
            parentType.equals("masterClassSeries", true)
        isGalveVan = parentType.equals("galveVan", true)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupModulesList() {
        // The override reads isFutureMasterclass on every scroll check, so the lock follows the
        // field's current value rather than its value when the list was built.
        val lManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            // The list stays locked while the masterclass is still in the future
            override fun canScrollVertically(): Boolean {
                return if (isFutureMasterclass) {
                    false
                } else {
                    super.canScrollVertically()
                }
            }
        }
        // The adapter is built once, with the goal, masterclass and lock values current at that
        // moment. Later calls reuse it, so those values are not refreshed in the adapter. It is
        // not built when the fragment has no context.
        if (!this::modulesAdapter.isInitialized) {
            context?.let {
                modulesAdapter = DashboardAdapter(
                    context = it,
                    viewModel = lessonsViewModel,
                    fragmentManager = parentFragmentManager,
                    videoDownloadViewModel = videoDownloadViewModel,
                    lifecycleOwner = viewLifecycleOwner,
                    isGoalSelected = isDalteVia,
                    goalId = goalId,
                    goalTitle = goalTitle,
                    sectionName = masterclassId,
                    lessonTitle = masterclassName,
                    isFutureMasterclass = isFutureMasterclass
                )
            }
        }
        binding.modulesRecycler.also {
            it.adapter = modulesAdapter
            it.layoutManager = lManager
            it.addItemDecoration(ModulesItemDecoration(it.context))

        }
        // An empty list submits nothing and leaves awaitingResult true. For example, a restored
        // sheet with no modules shows an empty list until a LessonResponse with modules arrives,
        // and handleLessonResponse calls back here with them.
        if (this.modules.isNotEmpty()) {
            modulesAdapter.submitList(this.modules)
            awaitingResult = false
        }
    }

    /**
     * Only a Success whose data is a LessonResponse is used. Any other result, or data of another
     * type, is ignored and leaves the list and flags unchanged.
     */
    private fun processResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Success -> {
                (result.data as? LessonResponse)?.also {
                    handleLessonResponse(it)
                }
            }
            else -> {}
        }
    }

    /**
     * Nullable Boolean fields become false unless they are exactly true, while hasAccess and
     * targets are copied as given. The module list is copied into a new list and shown only when
     * it is non-empty. For example, an empty moduleList keeps the old rows and leaves
     * awaitingResult true, so a later response can still fill them.
     */
    private fun handleLessonResponse(response: LessonResponse?) {
        response?.also {
            awaitingResult = true
            isCoursePremium = it.isCoursePremium == true
            isLessonStarted = it.isLessonStarted == true
            isLessonResumed = it.isLessonResumed == true
            hasAccess = it.hasAccess
            targets = it.targets
            isDemoLesson = it.isDemoLesson == true

            if (!it.moduleList.isNullOrEmpty()) {
                modules = it.moduleList!!.toMutableList()
                setupModulesList()
            }
        }
    }

    /**
     * Without access, any tap only asks the view model for the purchased lesson and nothing opens.
     * With access, the tag picks the screen and actionPerformed is set first. Video taps are
     * skipped for a future masterclass, and unknown tags do nothing.
     */
    private fun handleClickTag(clickTag: String) {
        if (!hasAccess) {
            lessonsViewModel.fetchPurchasedLesson()
            return
        }
        when (clickTag) {
            ModuleTypeKeys.actionHelper.videoTag() -> {
                if (!isFutureMasterclass) {
                    actionPerformed = true
                    openCourseVideo()
                }
            }
            ModuleTypeKeys.actionHelper.notesTag() -> {
                actionPerformed = true
                openLiveNotes()
            }
            ModuleTypeKeys.actionHelper.codingTag() -> {
                actionPerformed = true
                openCodingModule()
            }
            ModuleTypeKeys.actionHelper.practiceLessonTag() -> {
                actionPerformed = true
                openPracticeWithLesson()
            }
            ModuleTypeKeys.actionHelper.quizTag() -> {
                actionPerformed = true
                openQuizAnalysis()
            }

            ModuleTypeKeys.actionHelper.testQuestionsTag() -> {
                actionPerformed = true
                openTestQuestions()
            }

            ModuleTypeKeys.actionHelper.practiceTag() -> {
                actionPerformed = true
                openPractice()
            }

            ModuleTypeKeys.actionHelper.testAnalysisTag() -> {
                actionPerformed = true
                openTestAnalysis()
            }

            ModuleTypeKeys.actionHelper.reattemptTag() -> {
                actionPerformed = true
                openReattempt()
            }
        }
    }

    override fun getTheme(): Int {
        return com.dornerio.tbapp.resource_module.R.style.BottomSheetInverseColorDialogTheme
    }

    /**
     * This does nothing while dialog is null; onCreateView applies the same background and
     * no-title settings again.
     */
    private fun configureDialogWindow() {
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureDialogWindow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.let {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The cast assumes the fragment is shown as a dialog and throws when dialog is null.
        sheetDialog = dialog as Dialog


        binding = DataBindingUtil.inflate(
            inflater,
            LAYOUT, container, false
        )
        // The order matters. The arguments fill the ids and flags first, and the download view
        // model must exist before setupModulesList builds the adapter. The observers are attached
        // here so they are in place when onViewCreated starts the fetch.
        readArguments()
        initViewModels()
        initViewModelObservers()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                // Sizes the dialog window to fill the screen each time the sheet starts.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fetch runs on every view creation, even when modules were handed in. In that case
        // setupModulesList clears awaitingResult before a started-view delivery, so the result is
        // not applied. masterclassId and lessonId must already be set by readArguments.
        lessonsViewModel.fetchLessonDetails(
            masterclassId,
            lessonId,
            "",
            currentEntityId,
            withPurchase = false,
            withSave = true,
            withLive = false
        )
        initViews()
        setupModulesList()
    }

    /**
     * Public entry point for new modules once the view exists, since setupModulesList uses the
     * binding. A non-empty list replaces the rows and stops later fetched responses from being
     * applied. An empty list leaves the rows unchanged.
     */
    fun updateModules(modules: List<Any>) {
        this.modules = modules
        setupModulesList()
    }

    private fun openCodingModule() {
        // Outside a masterclass series, this opens the coding module screen with the selected
        // course and module. For a masterclass series it opens the masterclass notes screen
        // instead, the same call openLiveNotes makes.
        if (!isMasterclassSeries) {
            CodingModuleActivity.start(
                requireContext(),
                lessonsViewModel.selvoLiaLiveData.courseId ?: "",
                lessonsViewModel.selvoLiaLiveData.moduleId ?: "",
                lessonId,
                lessonsViewModel.selvoLiaLiveData.moduleName,
                lessonsViewModel.selvoLiaLiveData.courseName,
                isDemoLesson,

            )
        } else {
            IxbeVexNotesActivity.startMasterclassNotes(
                requireContext(),
                lessonsViewModel.selvoLiaLiveData.moduleId ?: "",
                lessonId,
                parentType,
                masterclassId,
                lessonsViewModel.selvoLiaLiveData.moduleName,
            )
        }
    }

    private fun openLiveNotes() {
        // Course notes need the course id and the demo flag. Masterclass notes are keyed by the
        // masterclass id and parentType instead.
        if (!isMasterclassSeries)
            IxbeVexNotesActivity.startCourseNotes(
                requireContext(),
                lessonsViewModel.selvoLiaLiveData.courseId ?: "",
                lessonsViewModel.selvoLiaLiveData.moduleId ?: "",
                lessonId,
                lessonsViewModel.selvoLiaLiveData.moduleName,
                lessonsViewModel.selvoLiaLiveData.courseName,
                isDemoLesson
            )
        else {
            IxbeVexNotesActivity.startMasterclassNotes(
                requireContext(),
                lessonsViewModel.selvoLiaLiveData.moduleId ?: "",
                lessonId,
                parentType,
                masterclassId,
                lessonsViewModel.selvoLiaLiveData.moduleName,
            )
        }
    }

    private fun openPracticeWithLesson() {
        // Unlike openPractice, a missing module id falls back to currentEntityId and a missing
        // course name falls back to masterclassName. The source is also tagged as "Lesson".
        val cytaNoBundle = CytaNoNewBundle(
            lessonsViewModel.selvoLiaLiveData.courseId ?: "",
            lessonsViewModel.selvoLiaLiveData.moduleId ?: currentEntityId,
            null,
            null,
            lessonsViewModel.selvoLiaLiveData.courseName ?: masterclassName,
            true,
            lessonsViewModel.selvoLiaLiveData.courseId ?: "",
            isFromMasterclass = isMasterclassSeries,
            parentId = masterclassId,
            parentType = parentType,
            source = "Lesson"
        )

        // The lesson bundle carries masterclassId as both courseId and parentId, together with the
        // group tag read from the arguments.
        CytaNoActivity.launcher.startPracticeWithLesson(
            requireContext(),
            bundle = cytaNoBundle,
            openNext = true,
            lessonBundle = LessonBundle(
                lessonId = lessonId,
                courseId = masterclassId,
                parentId = masterclassId,
                parentType = parentType,
                isFromMasterclass = isMasterclassSeries,
                groupTagID = groupTagId,
                groupTag = groupTagName,
            )
        )
    }

    /**
     * This is the same launch as openPracticeWithLesson, except that null ids and names become
     * empty strings and no source is set.
     */
    private fun openPractice() {
        val cytaNoBundle = CytaNoNewBundle(
            lessonsViewModel.selvoLiaLiveData.courseId ?: "",
            lessonsViewModel.selvoLiaLiveData.moduleId ?: "",
            null,
            null,
            lessonsViewModel.selvoLiaLiveData.courseName ?: "",
            true,
            lessonsViewModel.selvoLiaLiveData.courseId ?: "",
            isFromMasterclass = isMasterclassSeries,
            parentId = masterclassId,
            parentType = parentType
        )

        CytaNoActivity.launcher.startPracticeWithLesson(
            requireContext(),
            bundle = cytaNoBundle,
            openNext = true,
            lessonBundle = LessonBundle(
                lessonId = lessonId,
                courseId = masterclassId,
                parentId = masterclassId,
                parentType = parentType,
                isFromMasterclass = isMasterclassSeries,
                groupTagID = groupTagId,
                groupTag = groupTagName,
            )
        )
    }

    /**
     * Both branches open TestAttemptActivity as a quiz. Outside a masterclass series the parent is
     * the literal "class" with secondCourseId. Inside one it is parentType with masterclassId,
     * plus is_from_masterclass. Nothing starts when the fragment has no context.
     */
    private fun openQuizAnalysis() {
        if (!isMasterclassSeries) {
            val intent = Intent(context, TestAttemptActivity::class.java).apply {
                putExtra("test_id", lessonsViewModel.selvoLiaLiveData.moduleId ?: "")
                putExtra("is_quiz", true)
                putExtra("parent_type", "class")
                putExtra(
                    "parent_id",
                    lessonsViewModel.selvoLiaLiveData.secondCourseId
                )
                putExtra("from", "Quiz Analysis")
                putExtra(
                    "tempCourseId",
                    lessonsViewModel.selvoLiaLiveData.secondCourseId
                )
                putExtra("is_from_premium_course", isCoursePremium)
                putExtra("is_from_lesson", true)
                putExtra("lesson_id", lessonId)
            }
            context?.startActivity(intent)
        } else {
            val intent = Intent(context, TestAttemptActivity::class.java).apply {
                putExtra("test_id", lessonsViewModel.selvoLiaLiveData.moduleId ?: "")
                putExtra("is_quiz", true)
                putExtra("parent_type", parentType)
                putExtra(
                    "parent_id",
                    masterclassId
                )
                putExtra("from", "Quiz Analysis")
                putExtra(
                    "tempCourseId",
                    lessonsViewModel.selvoLiaLiveData.secondCourseId
                )
                putExtra("is_from_premium_course", isCoursePremium)
                putExtra("is_from_lesson", true)
                putExtra("is_from_masterclass", true)
                putExtra("lesson_id", lessonId)
            }
            context?.startActivity(intent)
        }
    }

    private fun openReattempt() {
        // Starts the reattempt screen only when there is a context and a selected module id;
        // otherwise the tap does nothing. The question id is empty and the language is the app's
        // current one from LanguageManager.
        context?.let {
            lessonsViewModel.selvoLiaLiveData.moduleId?.also { moduleId ->
                QuestionsReattemptActivity.start(
                    context = it,
                    testId = moduleId,
                    testName = lessonsViewModel.selvoLiaLiveData.moduleName ?: "",
                    quesId = "",
                    selectedLang = LanguageManager.getInstance().getLanguage(),
                    isQuiz = true,
                    courseId = lessonsViewModel.selvoLiaLiveData.secondCourseId
                )
            }
        }
    }

    private fun openTestQuestions() {
        // Parent extras are added only for a masterclass series, and group tag extras only when
        // both the tag name and the tag id are non-empty.
        val intent = Intent(context, TestQuestionsActivity::class.java).apply {
            putExtra("test_id", lessonsViewModel.selvoLiaLiveData.moduleId ?: "")
            putExtra("test_activity_exam", lessonsViewModel.selvoLiaLiveData.courseId ?: "")
            putExtra("from", "Live Courses Notes")
            putExtra("lesson_id", lessonId)
            putExtra("is_from_lessons", true)
            putExtra("course_id", masterclassId)
            if (isMasterclassSeries) {
                putExtra("parent_id", masterclassId)
                putExtra("parent_type", parentType)
            }
            if (!groupTagName.isNullOrEmpty() && !groupTagId.isNullOrEmpty()) {
                putExtra("groupTag", groupTagName)
                putExtra("groupTagID", groupTagId)
            }
        }
        context?.startActivity(intent)
    }

}
