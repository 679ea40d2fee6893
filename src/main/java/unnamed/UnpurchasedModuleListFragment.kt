/*
 * Shows the modules of a course section the user has not bought, and sends a tapped row to the
 * matching player, test, notes, practice or purchase flow. The fragment reads a ModuleListBundle
 * from its arguments and creates two view models: one scoped to this fragment and one shared with
 * the host activity. It then observes four LiveData streams. Every onResume asks the fragment view
 * model to load the section, and the RequestResult that comes back switches the screen between
 * loading, error and list states. Row taps arrive as a tag string from the view model and are
 * paired with the row's bundle read back from it, while purchase choices are handed to the shared
 * view model as boolean flags.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.toRefreshable
import app.brirerix.UnpurchasedCourseAdapter
import app.ui.util.ToastUtils
import app.goal.subscription.GoalSubscriptionBottomSheet
import app.zaltetia.BaseObreDexModule
import app.prefs.AppPrefs
import app.zaltetia.NorveRaCallbacks
import app.ui.util.DownloadPermissions as DownloadHelper
import app.ui.util.ViewUtils
import utils.AppUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.modulelist.ModuleListViewModel
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R
import events.DemoModuleEvent
import events.FreeDemoEvent
import events.PurchaseInitiatedEvent
import java.util.Date
import download3.ModuleTypeKeys
import retrofit2.HttpException

/**
 * The NorveRaCallbacks overrides below give out the bundle's goal fields and close the goal
 * subscription sheet.
 */
class UnpurchasedModuleListFragment : BaseFragment(), NorveRaCallbacks {

    /**
     * Scoped to this fragment and built by a factory that takes resources. It holds the loaded
     * list, the last clicked tag and the clicked row's bundle, and the click routing reads all
     * three from here.
     */
    private lateinit var viewModel: UnpurchasedModuleListViewModel
    /**
     * Scoped to the host activity, so other fragments of the same activity get this instance too.
     * This fragment only writes flags to it and watches its super payment sheet flag.
     */
    private lateinit var moduleListViewModel: ModuleListViewModel
    /**
     * Replaced on every successful load instead of being created once.
     */
    private lateinit var adapter: UnpurchasedCourseAdapter
    /**
     * Holds the section name from the last successful load, as set in initToolbar.
     */
    private var sectionTitle: String = ""
    private var product: Product? = null
    /**
     * These copies are taken once, in init, from the bundle. The click routing and the payment
     * sheet read the copies, not the bundle.
     */
    private var isDalteVia = false
    private var goalId: String = ""
    private var goalTitle: String = ""

    /**
     * Created on the first show and reused on later shows, so the fragment keeps at most one sheet
     * instance.
     */
    private var goalBottomSheet: GoalSubscriptionBottomSheet? = null
    /**
     * The six target strings are set only inside trackModuleEvent, just before they go into
     * FreeDemoEvent. Reading one before the first demo click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var target: String
    lateinit var targetID: String
    lateinit var targetGroup: String
    lateinit var targetGroupID: String
    lateinit var superGroup: String
    lateinit var superGroupID: String
    /**
     * Each quiz attempt click appends two names here, so the list grows by two with every such
     * click.
     */
    private val languages: MutableList<String> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(com.dornerio.tbapp.base_course.R.layout.unpurchased_module_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here and not in onCreateView because setup finds widgets through view and observes
        // with viewLifecycleOwner, and both exist only once the view is created.
        init()
    }

    override fun onResume() {
        // Reloading on each resume refreshes the list after the user comes back from a player or
        // payment screen. The request starts before the base onResume runs.
        getModuleList()
        super.onResume()
    }

    /**
     * Starts practice only when the row has both a course id and a module id. If either is
     * missing, the tap does nothing.
     */
    private fun startCytaNo(selectedSearchedCourseByAnotherUser: UnpurchasedCourseModuleListBundle) {
        val courseId = selectedSearchedCourseByAnotherUser.courseId
        val moduleId = selectedSearchedCourseByAnotherUser.moduleId
        if (courseId != null && moduleId != null) {
            val bundle = CytaNoNewBundle(courseId, moduleId, null, null, null)
            CytaNoActivity.startPractice(requireContext(), bundle)
        }
    }

    /**
     * Connectivity is checked when the error arrives. With a network present, the failure counts
     * as a server error, which brings the error container, a toast and an analytics event. Without
     * one, only the no-network container and a toast appear.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val error = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(error)
        else
            onNetworkError(error)
    }

    private fun handleLoading() {
        showLoading()
    }

    /**
     * Every RequestResult state maps to exactly one screen state, so each emission from the list
     * LiveData redraws the whole screen.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Unchecked cast: a Success carrying any other payload throws ClassCastException here.
        val data = result.data as ModuleListViewType
        // The course's demo modules (as its caller hands them) open; the other rows stay locked.
        data.moduleList.filterIsInstance<UnpurchasedModuleItemViewType>().forEach { it.isActive = it.id in moduleListBundle.demoModuleIds }
        // The list is bound before the toolbar and before loading is hidden, so the RecyclerView
        // already has rows when it becomes visible.
        initAdapter(data.moduleList)
        initToolbar(data.metaData)
        hideLoading()
    }

    private fun trackModuleEvent() {
        // The bundle of the row just tapped, as stored in the view model by the adapter.
        val selectedSearchedCourseByAnotherUser = viewModel.getUnpurchasedBundle()
        var source: String
        var screen = Analytics.getCurrentScreenName()
        // Only the literal placeholder screen name is rewritten. For example, "Specific Select
        // Course - {courseName}" with productName "Physics" becomes "Specific Select Course -
        // Physics" and the source is SelectCourse. Any other screen name is kept and the source is
        // LearnCourse. In the placeholder case, productName!! throws if the name is null.
        source = if (screen == "Specific Select Course - {courseName}") {
            screen = screen.replace(
                "{courseName}",
                moduleListBundle.productName!!
            )
            "SelectCourse"
        } else {
            "LearnCourse"
        }
        // Each of the three title and id pairs comes from the product only when the matching list
        // is non-null, and is otherwise two empty strings. This way all six lateinit fields are
        // set before the event is built.
        if(moduleListBundle.product?.targets!= null){
            target = moduleListBundle.product!!.targetTitleString
            targetID = moduleListBundle.product!!.targetIDString
        } else {
            target = ""
            targetID = ""
        }
        if(moduleListBundle.product?.targetGroups!= null){
            targetGroup = moduleListBundle.product!!.targetGroupTitleString
            targetGroupID = moduleListBundle.product!!.targetGroupIDString
        }else {
            targetGroup = ""
            targetGroupID =""
        }
        if(moduleListBundle.product?.superGroups != null){
            superGroup = moduleListBundle.product!!.superGroupTitleString
            superGroupID =  moduleListBundle.product!!.superGroupIDString
        }else{
            superGroup= ""
            superGroupID =""
        }

            // The event gets the tapped module's name, id and type, then course fields from the
            // outer bundle with the cost passed twice, and finally the six target strings in the
            // order set above.
            Analytics.logEvent(
                FreeDemoEvent(
                    selectedSearchedCourseByAnotherUser.moduleName,
                    selectedSearchedCourseByAnotherUser.moduleId,
                    selectedSearchedCourseByAnotherUser.moduleType,
                    moduleListBundle.productName,
                    moduleListBundle.courseId,
                    source,
                    screen,
                    true,
                    moduleListBundle.cost,
                    moduleListBundle.cost,
                    "CourseCurriculum",

                    target,
                    targetID,
                    targetGroup,
                    targetGroupID,
                    superGroup,
                    superGroupID
                ), context
            )
    }

    /**
     * Open promoted video activity
     */
    private fun openPromotedVideo() {
        // courseId!! and moduleId!! throw if the tapped row lacks either one. The goal id comes
        // from the copy made in readBundleFields.
        val promotedVideoLessonActivityBundle = PromotedVideoLessonActivityBundle(
            goalId,
            viewModel.getUnpurchasedBundle().courseId!!,
            viewModel.getUnpurchasedBundle().moduleId!!,
            null,
            "class"
        )
        // Navigation goes out as an event holding the context, the bundle and a target enum, and
        // does not call startActivity directly.
        BaseObreDexModule.postEvent(
            Triple(
                requireContext(),
                promotedVideoLessonActivityBundle,
                BaseObreDexModule.NavigationTarget.START_PROMOTED_VIDEO_ACTIVITY
            )
        )
    }

    // Class, method and line of the caller, for error reports
    private fun getFileLineNo(): String {
        // Index 3 is a fixed depth counted from the getStackTrace call. Adding or removing a call
        // between the error handler and here changes which frame gets reported.
        val fileName = Thread.currentThread().stackTrace[3].className
        // Keeps the text after the last dot, so "a.b.Foo" becomes "Foo". A name with no dot is
        // kept whole, because lastIndexOf gives -1 and -1 + 1 is 0.
        val fileNameWithoutPackage = fileName.substring(fileName.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber
        // The result reads like "Foo.bar():42".
        return "$fileNameWithoutPackage.$methodName():$lineNumber"
    }

    /**
     * Passed to every CourseVideoActivity start in onModuleClicked.
     */
    private val isSkillCourse: Boolean
        get() = moduleListBundle.isSkillCourse

    /**
     * How the course is sold, as handlePurchase names it: free to join (enrolment), through the
     * passes, or by itself (payment).
     */
    private val coursePurchaseType: String
        get() = when {
            // Free is checked before the pass type, so a free product that can also be bought by
            // pass still counts as enrolment.
            moduleListBundle.product?.isFree == true -> "purchase_mode_enroll"
            moduleListBundle.product?.canPurchasedThrough == Product.PURCHASE_TYPE_GLOBAL_PASS -> "purchase_mode_course_pass"
            else -> "purchase_mode_individual"
        }

    /**
     * This returns the bundle's goal id, as required by NorveRaCallbacks.
     */
    override fun getGoalName(): String = moduleListBundle.goalId

    /**
     * Gives back the bundle's goal title.
     */
    override fun getCourseId2(): String {
        return moduleListBundle.goalTitle
    }

    private fun getModuleList() {
        // Both ids are forced with !!, so a bundle missing either one throws on every resume.
        val (courseId, sectionId) = moduleListBundle.courseId!! to moduleListBundle.sectionId!!
        viewModel.loadUnpurchasedModules(courseId, sectionId)
    }

    /**
     * This re-reads the fragment arguments on every access instead of caching them. If arguments
     * exist but hold no entry under BUNDLE_DATA, the !! throws. The fallback copies product,
     * isDalteVia, goalId and goalTitle from fields that readBundleFields fills from this same
     * getter, so without arguments those stay at their defaults.
     */
    private val moduleListBundle: ModuleListBundle
        get() {
            return if (arguments != null) {
                arguments?.getParcelable<ModuleListBundle>(BUNDLE_DATA)!!
            } else {
                ModuleListBundle(
                    "", "", "", false, false, 0, product,
                    isDalteVia = isDalteVia, goalId = goalId, goalTitle = goalTitle
                )
            }
        }

    /**
     * The opposite of showLoading: the list becomes visible and the spinner, both empty states and
     * the loading placeholder are hidden.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.module_list_rv)?.visibility = View.VISIBLE
    }

    /**
     * Order matters. Bundle fields come first because click handling reads isDalteVia and
     * goalId. Observers need both lateinit view models, so the view models must exist before
     * observers are attached.
     */
    private fun init() {
        readBundleFields()
        initViewModels()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
    }

    /**
     * A new adapter gets the fragment view model, so row taps and selected bundles go into that
     * view model and come back through the observers. A list that is not an ArrayList throws
     * ClassCastException when it is submitted.
     */
    private fun initAdapter(moduleList: Any) {
        adapter = UnpurchasedCourseAdapter(requireContext(), viewModel, false)
        view?.findViewById<RecyclerView>(R.id.module_list_rv)?.adapter = adapter
        adapter.submitList(moduleList as ArrayList<*>)
    }

    /**
     * Both empty-state layouts contain a view with the same retry id from the app-level R, so each
     * one is looked up inside its own container. Both buttons end up in retry.
     */
    private fun initNetworkContainer() {
        val emptyStateNoNetworkContainer =
            view?.findViewById<View>(R.id.empty_state_no_network_container)
        emptyStateNoNetworkContainer?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener { onNetworkRetryClick(it) }
        val emptyStateErrorContainer =
            view?.findViewById<View>(R.id.empty_state_error_container)
        emptyStateErrorContainer?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener { onErrorRetryClick(it) }
    }

    /**
     * Without a layout manager, the RecyclerView would draw no rows. Here the rows are stacked
     * vertically and not reversed.
     */
    private fun initRV() {
        view?.findViewById<RecyclerView>(R.id.module_list_rv)?.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    /**
     * Besides the title, this hides the subtitle and the section progress bar, which the
     * unpurchased view does not show. The back arrow is wired here, so it works only after the
     * first successful load. When hosted in ModuleListActivity, the section name is also copied
     * there.
     */
    private fun initToolbar(metaData: ModuleListViewType.MetaData) {
        view?.findViewById<TextView>(R.id.toolbar_title_tv)?.text = metaData.name
        sectionTitle = metaData.name
        view?.findViewById<TextView>(R.id.toolbar_sub_title)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.section_progress_container)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.toolbar_navigation_iv)
            ?.setOnClickListener { onBackClick(it) }
        activity?.let {
            if (it is ModuleListActivity) it.sectionName = metaData.name
        }
    }

    /**
     * All four observers use viewLifecycleOwner, so they detach when the view is destroyed and
     * attach again when init runs for a new view.
     */
    private fun initViewModelObservers() {
        moduleListViewModel.showSuperPaymentBottomSheetMLD.toRefreshable()
            .observe(viewLifecycleOwner) { onSuperPaymentSheetChanged(it) }
        viewModel.getGetModuleList().observe(viewLifecycleOwner) { onModuleListResult(it) }
        viewModel.getClickTag().observe(viewLifecycleOwner) { onClickTagChanged(it) }
        viewModel.getUnpurchasedBundleLiveData().observe(viewLifecycleOwner) { onBundleChanged(it) }
    }

    private fun initViewModels() {
        // The factory is needed because this view model takes the fragment's resources in its
        // constructor. The provider returns the same instance for this fragment until the fragment
        // is finally destroyed.
        viewModel =
            ViewModelProviders.of(this, UnpurchasedModuleListViewModelFactory(resources)).get(
                UnpurchasedModuleListViewModel::class.java
            )
        // Asking requireActivity for it returns the instance the activity and its other fragments
        // share. That is how the flags set below reach code outside this fragment.
        moduleListViewModel = ViewModelProviders.of(requireActivity()).get(ModuleListViewModel::class.java)
    }

    /**
     * A cost of 0 wins over any purchase type. Otherwise, the type string picks exactly one shared
     * flag: for example, a paid course sold through passes sets showValneTroDialog. A type
     * matching none of the three strings, including null, sets no flag. Each branch only sets a
     * LiveData value, and whatever observes the shared view model does the actual work.
     */
    private fun handlePurchase(selectedSearchedCourseByAnotherUser: UnpurchasedCourseModuleListBundle) {

        // Logged before the dispatch, so it is recorded even when no branch matches.
        Analytics.logEvent(PurchaseInitiatedEvent(moduleListBundle, selectedSearchedCourseByAnotherUser),context)


        when {
            moduleListBundle.cost == 0 -> {
                moduleListViewModel.startFreeCourseEnrollment.value = true
            }
            selectedSearchedCourseByAnotherUser.purchaseType == "purchase_mode_course_pass" -> {
                moduleListViewModel.showValneTroDialog.value = true
            }
            selectedSearchedCourseByAnotherUser.purchaseType == "purchase_mode_individual" -> {
                moduleListViewModel.startPayment.value = true
            }
            selectedSearchedCourseByAnotherUser.purchaseType == "purchase_mode_enroll" -> {
                moduleListViewModel.enrollCourse.value = true
            }
        }
    }

    /**
     * A missing module id or course id becomes an empty string instead of failing.
     */
    private fun buildRegisterBody(selectedSearchedCourseByAnotherUser: UnpurchasedCourseModuleListBundle, type: String): RegisterModuleBody {
        return RegisterModuleBody(
            selectedSearchedCourseByAnotherUser.moduleId ?: "", type,
            selectedSearchedCourseByAnotherUser.courseId ?: ""
        )
    }

    private fun onModuleClicked(tag: Any?) {

        // The preference only moves from false to true. Once a demo has been seen, later taps
        // never reset it.
        if (!AppPrefs.hasViewedDemo) AppPrefs.hasViewedDemo =
            viewModel.getUnpurchasedBundle().isDemo

        // Only demo rows send the free demo event.
        if (viewModel.getUnpurchasedBundle().isDemo)
            trackModuleEvent()

        // Rows without a type are registered as "Video" when a reminder is set.
        val moduleType: String = if (viewModel.getUnpurchasedBundle().moduleType != null)
            viewModel.getUnpurchasedBundle().moduleType!!
        else
            "Video"

        // A reminder tap registers the module and does not open it. The flag is cleared so that
        // the next tap on the same bundle opens the module normally. The toast appears right away,
        // without waiting for the registration result.
        if (viewModel.getUnpurchasedBundle().isSetReminderClicked) {
            val body = buildRegisterBody(viewModel.getUnpurchasedBundle(), moduleType)
            viewModel.registerModule(body)
            viewModel.getUnpurchasedBundle().isSetReminderClicked = false
            ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.reminder_set))
        } else {
            // A tag matching none of the keys does nothing.
            when (tag) {

                // A course video tag always opens the regular player. The three keys below switch
                // to the promoted video only for demo rows in DalteVia mode.
                ModuleTypeKeys.courseVideoKey -> {
                    CourseVideoActivity.start(requireContext(),
                        viewModel.getUnpurchasedBundle().courseId!!, viewModel.getUnpurchasedBundle().moduleId!!,
                        false, null, null, null, null, null,
                        isSkillCourse = isSkillCourse, isDalteVia = isDalteVia
                    )
                }
                ModuleTypeKeys.demoVideoKey -> {
                    if (viewModel.getUnpurchasedBundle().isDemo && isDalteVia) {
                        openPromotedVideo()
                    } else {
                        CourseVideoActivity.start(requireContext(),
                            viewModel.getUnpurchasedBundle().courseId!!, viewModel.getUnpurchasedBundle().moduleId!!,
                            false, null, null, null, null, null,
                            isSkillCourse = isSkillCourse, isDalteVia = isDalteVia
                        )
                    }
                }
                ModuleTypeKeys.videoKey -> {
                    if (viewModel.getUnpurchasedBundle().isDemo && isDalteVia) {
                        openPromotedVideo()
                    } else {
                        CourseVideoActivity.start(requireContext(),
                            viewModel.getUnpurchasedBundle().courseId!!, viewModel.getUnpurchasedBundle().moduleId!!,
                            false, null, null, null, null, null,
                            isSkillCourse = isSkillCourse, isDalteVia = isDalteVia
                        )
                    }
                }
                ModuleTypeKeys.recordedVideoKey -> {
                    if (viewModel.getUnpurchasedBundle().isDemo && isDalteVia) {
                        openPromotedVideo()
                    } else {
                        CourseVideoActivity.start(requireContext(),
                            viewModel.getUnpurchasedBundle().courseId!!, viewModel.getUnpurchasedBundle().moduleId!!,
                            false, null, null, null, null, null,
                            isSkillCourse = isSkillCourse, isDalteVia = isDalteVia
                        )
                    }
                }
                // moduleName!!, moduleId!! and courseId!! throw if the row lacks any of them. The
                // demo flag is passed through so that notes can open as a demo class.
                ModuleTypeKeys.notesKey -> {
                    IxbeVexNotesActivity.start(
                        requireContext(), viewModel.getUnpurchasedBundle().moduleId!!,
                        viewModel.getUnpurchasedBundle().moduleName!!,
                        moduleListBundle.productName, true, false, null, "",
                        isDemoClass = viewModel.getUnpurchasedBundle().isDemo, courseId = viewModel.getUnpurchasedBundle().courseId!!
                    )
                }
                ModuleTypeKeys.analysisKey -> {
                    TestAnalysis2Activity.start(requireContext(),viewModel.getUnpurchasedBundle().moduleId!!)
                }
                // The test screen reads the module id and course id through these string extra
                // keys.
                ModuleTypeKeys.testKey -> {
                    val intent =
                        Intent(context, TestQuestionsActivity::class.java).apply {
                            putExtra("test_id", viewModel.getUnpurchasedBundle().moduleId!!)
                            putExtra("test_activity_exam", viewModel.getUnpurchasedBundle().courseId!!)
                            putExtra("from", "Live Courses Notes")
                        }
                    context?.startActivity(intent)
                }
                // Unlike the quiz state launch below, this one also passes isDalteVia.
                ModuleTypeKeys.testStateKey -> {
                    SyviRixActivity.Launcher.start(requireContext(), "Test",
                        viewModel.getUnpurchasedBundle().moduleId!!, viewModel.getUnpurchasedBundle().courseId!!,
                        null, null, null, null, isDalteVia)
                }
                // Parameters are built only when the module id, course id and name are all
                // present, with the current time as their date. Otherwise, the tap does nothing.
                ModuleTypeKeys.testPromoKey -> {
                    val startParams: TestPromoStartParams? =
                        if (viewModel.getUnpurchasedBundle().moduleId != null && viewModel.getUnpurchasedBundle().courseId != null && viewModel.getUnpurchasedBundle().moduleName != null) {
                            TestPromoStartParams(
                                viewModel.getUnpurchasedBundle().moduleId!!,
                                -1,
                                true,
                                Date(),
                                "QUIZ",
                                viewModel.getUnpurchasedBundle().courseId!!,
                                viewModel.getUnpurchasedBundle().moduleName!!
                            )
                        } else
                            null

                    if (startParams != null)
                        TestPromotionActivity.start(requireContext(), startParams)
                }
                // The module id goes in without !!, so a row with no id starts the attempt screen
                // with a null test_id extra.
                ModuleTypeKeys.quizAttemptKey -> {
                    languages.add("English")
                    languages.add("Hindi")
                    val intent =
                        Intent(context, TestAttemptActivity::class.java).apply {
                            putExtra("test_id", viewModel.getUnpurchasedBundle().moduleId)
                            putExtra("is_quiz", true)
                            putExtra("from", "Quiz Analysis")
                        }
                    requireContext().startActivity(intent)
                }
                // This uses the row's secondCourseId, not courseId, and throws if it is null.
                ModuleTypeKeys.quizStateKey -> {
                    SyviRixActivity.Launcher.start(requireContext(), "Quiz",
                        viewModel.getUnpurchasedBundle().moduleId!!, viewModel.getUnpurchasedBundle().secondCourseId!!,
                        null, null, null, null
                    )
                }
                ModuleTypeKeys.purchaseKey -> {
                    // The purchase type is overwritten on the shared row bundle before dispatch,
                    // so the value handlePurchase sees always comes from coursePurchaseType.
                    handlePurchase(viewModel.getUnpurchasedBundle().apply { purchaseType = coursePurchaseType })
                }
                ModuleTypeKeys.cytaNoKey -> {
                    startCytaNo(viewModel.getUnpurchasedBundle())
                }
                // Both practice keys open the same practice flow.
                ModuleTypeKeys.cytaNoAltKey -> {
                    startCytaNo(viewModel.getUnpurchasedBundle())
                }
                ModuleTypeKeys.lessonsKey -> {
                    // The super payment sheet is requested only for a non-demo row in DalteVia
                    // mode with a non-blank goal id. Every other case opens the lessons screen.
                    // isNotBlank already implies isNotEmpty.
                    if (isDalteVia && goalId.isNotEmpty() && goalId.isNotBlank()) {
                        if (!viewModel.getUnpurchasedBundle().isDemo) {
                            moduleListViewModel.showSuperPaymentBottomSheet()
                        } else {
                            LessonsExploreActivity.start(requireContext(), viewModel.getUnpurchasedBundle().courseId,
                                viewModel.getUnpurchasedBundle().moduleId, isDalteVia = isDalteVia)
                        }
                    } else {
                        LessonsExploreActivity.start(requireContext(), viewModel.getUnpurchasedBundle().courseId,
                            viewModel.getUnpurchasedBundle().moduleId, isDalteVia = isDalteVia)
                    }
                }
                ModuleTypeKeys.assignmentKey -> {
                    // The row's availability, expiry and status fields are passed through so that
                    // the assignment screen can show its own state without another request.
                    AssignmentModuleActivity.start(requireContext(),
                        assignmentName = viewModel.getUnpurchasedBundle().moduleName,
                        courseId = viewModel.getUnpurchasedBundle().courseId,
                        assignmentId = viewModel.getUnpurchasedBundle().moduleId,
                        isAvailable = viewModel.getUnpurchasedBundle().isActive,
                        isExpired = viewModel.getUnpurchasedBundle().isExpired,
                        isFinallyExpired = viewModel.getUnpurchasedBundle().isFinallyExpired,
                        finallyExpiredDate = viewModel.getUnpurchasedBundle().finallyExpiredDate,
                        assignmentStatus = viewModel.getUnpurchasedBundle().assignmentStatus
                    )
                }
            }
        }
    }

    /**
     * The no-network container is shown, and the error container and spinner are hidden. The
     * loading placeholder stays visible behind the message.
     */
    private fun onNetworkError(error: Throwable) {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        ViewUtils.showView(view?.findViewById<View>(R.id.empty_state_no_network_container))
        AppUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Mirrors onNetworkError with the error container, and also sends an analytics event for the
     * failure.
     */
    private fun onServerError(error: Throwable) {
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        ViewUtils.showView(view?.findViewById<View>(R.id.empty_state_error_container))
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), error)
        AppUtils.showToast(requireContext(), errorMessage)
        postServerError(error)
    }

    /**
     * The attributes carry the screen, the message and the caller frame. HTTP failures also add a
     * status code and an API name, which fall back to -1 and an empty string when the helper finds
     * none.
     */
    private fun postServerError(error: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        val screenName = Analytics.getCurrentScreenName()
        eventAttributes.screen = screenName
        eventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, error)
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())
        if (error is HttpException) {
            val errorCode = RetrofitErrorHelper.getErrorCode(error)
            eventAttributes.errorCode = errorCode ?: -1
            val apiName = RetrofitErrorHelper.getApiName(error)
            eventAttributes.api = apiName ?: ""
        }
        postErrorEvent(eventAttributes, error)
    }

    /**
     * Both retry buttons land here and repeat the same load request that onResume makes.
     */
    private fun retry() {
        getModuleList()
    }

    private fun readBundleFields() {
        isDalteVia = moduleListBundle.isDalteVia
        goalId = moduleListBundle.goalId
        goalTitle = moduleListBundle.goalTitle
    }

    /**
     * The list is hidden while loading, so old rows are not shown next to the spinner.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.module_list_rv)?.visibility = View.GONE
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    private fun onNetworkRetryClick(view: View) {
        retry()
    }

    private fun onBackClick(view: View) {
        // Hands the back press to the activity instead of popping this fragment itself.
        requireActivity().onBackPressed()
    }

    private fun onSuperPaymentSheetChanged(b: Boolean) {
        // The sheet shows only for a true flag and a non-empty goal title. After showing, the flag
        // is reset to false so that a later observer attach does not show it again. That false
        // emission then falls through this check. With an empty title, the flag stays true.
        if (b && goalTitle.isNotEmpty()) {
            if (goalBottomSheet == null) {
                goalBottomSheet = GoalSubscriptionBottomSheet.newInstance(goalId, goalTitle, "ZalteTia Notes")
            }
            // show is called on every true emission, whether the instance is new or reused.
            goalBottomSheet?.show(parentFragmentManager, "GoalSubscriptionBottomSheet")
            moduleListViewModel.showSuperPaymentBottomSheetMLD.value = false
        }
    }

    override fun onDismiss() {
        val bottomSheet = goalBottomSheet
        // Dismisses only a sheet that is currently added. Losing state is allowed so that this
        // does not throw after the activity has saved its state.
        if (bottomSheet != null && bottomSheet.isAdded) {
            bottomSheet.dismissAllowingStateLoss()
        }
    }

    private fun onModuleListResult(res: RequestResult<*>?) {
        // Null emissions are ignored, so the screen keeps whatever state it last showed.
        if (res != null) handleResult(res)
    }

    private fun onClickTagChanged(tag: String?) {
        onModuleClicked(tag)
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the request code and the grant results to handlePermissionResult after the base
        // handling.
        handlePermissionResult(requestCode, grantResults)
    }

    private fun onBundleChanged(bundle: UnpurchasedCourseModuleListBundle?){
        if (bundle != null) {
            // Every new row bundle from the view model passes through here: demo rows log a
            // download event, then the bundle goes to handlePurchase. For a module type "Video",
            // the action string is "Demo Module Download InitiatedVideo", with no space.
            if(bundle.isDemo){
                Analytics.logEvent(DemoModuleEvent("Specific Course", moduleListBundle.productName, "Demo Module Download Initiated"+bundle.moduleType, bundle.moduleId, bundle.moduleName), context)
            }

        }
        handlePurchase(bundle!!)
    }

    fun downloadFileNeverAskAgain() {
        // Called when storage permission was denied with "never ask again"; DownloadHelper handles
        // the rest.
        DownloadHelper.handleNeverAskAgain(requireContext())
    }

    fun downloadFileDenied() {
        // Called when storage permission was denied once; DownloadHelper handles the rest.
        DownloadHelper.handleDenied(requireContext())
    }

    companion object {

        /**
         * newInstance and the moduleListBundle getter share this argument key, so changing it in
         * one place alone breaks the lookup.
         */
        private const val BUNDLE_DATA = "moduleListBundle"

        fun newInstance(moduleListBundle: ModuleListBundle): UnpurchasedModuleListFragment {
            // Passing the bundle as a parcelable argument lets the fragment rebuild it after the
            // system recreates the fragment.
            return UnpurchasedModuleListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_DATA, moduleListBundle)
                }
            }
        }
    }
}
