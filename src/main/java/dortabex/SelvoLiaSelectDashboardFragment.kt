/*
 * Shows a purchased course's dashboard as a list, and opens the right screen when a module or the
 * next-activity card is tapped. onViewCreated runs init, which reads the arguments, binds three
 * activity-scoped view models, builds the adapter and registers observers. onResume then asks
 * dashboardViewModel to load data, with flags derived from the course access dates. Loaded items
 * feed the adapter and also fill the instalment state in the shared SelvoLiaViewModel, which
 * handleModuleClick checks before opening content. Clicks arrive by two routes, the next-activity
 * button through handleModuleClick and adapter clicks through the clickTag observer, and both map
 * a module type key to an activity launch.
 */
package dortabex

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import announcement.AnnouncementBottomSheet
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivity
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.currentActivity.Data
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import dashboard.recycler.SelvoLiaDashboardAdapter
import dashboard.recycler.SpacingItemDecoration
import databinding.FragmentPurchasedCourseSelectDashboardBinding
import app.emi.access.EmiAccessBottomSheet
import app.analytics.events.Setting
import app.analytics.events.TrackingEvent
import events.ReferralEvent
import events.SelectCourseEntityEvent
import events.SelectScreenClickEvent
import com.dornerio.tbapp.models.payment.instalment.InstalmentUtils
import livedata.toSingleEvent
import download3.ModuleTypeKeys
import app.events.UnhandledContentObserver
import app.prefs.AppPrefs
import app.zenretec.SelvoLiaViewModel
import app.emi.DialogStateViewModel
import app.emi.EmiAccessSharedViewModel
import app.emi.setSelvoLiaLiveData
import app.ui.util.ToastUtils
import viewextensions.centerRevealAnimation
import viewextensions.setOnSafeClickListener
import app.viewmodelfactory.ViewModelProviderFactory
import whatsapp.WhatsappOptInEvents
import java.util.Date
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

/**
 * The lateinit fields are set by onCreateView or init. Code that reads binding, adapter or the
 * view models must therefore run after onViewCreated.
 */
class SelvoLiaSelectDashboardFragment : BaseFragment() {
    private lateinit var binding: FragmentPurchasedCourseSelectDashboardBinding
    /**
     * Empty until readArguments copies the course_id argument. It is used in intents, tracking
     * details and every initGetData call.
     */
    private var courseId: String = ""
    private var courseName: String = ""
    /**
     * Non-null only when a dailyPlanDateFromDeepLink argument was passed. notifyScheduleDataLoaded
     * uses only its presence, not its value.
     */
    private var deepLinkDate: String? = null
    /**
     * Read from the is_free_course argument; false when the argument is absent.
     */
    private var isFreeCourse = false
    /**
     * Read from the is_skill_course argument and passed on to the adapter and to the
     * ModuleListBundle built when a section is opened.
     */
    private var isSkillCourse = false
    private var product: Product? = null
    /**
     * Activity-scoped and bound in initViewModel. notifyScheduleDataLoaded signals it after each
     * successful load when a deep-link date is present.
     */
    private lateinit var selvoLiaSharedViewModel: DialogStateViewModel

    /**
     * Created lazily on first access and scoped to the host activity, so every fragment of that
     * activity asking for EmiAccessSharedViewModel gets this same instance. The first access must
     * happen while the fragment is attached, because requireActivity throws otherwise.
     * handleModuleClick reads its flag and hands it the module for the EMI sheet, and its
     * courseResultLiveData drives the start of an instalment payment.
     */
    val sectionViewModel: EmiAccessSharedViewModel by lazy {
        ViewModelProvider(requireActivity(),
            ViewModelProviderFactory(EmiAccessSharedViewModel::class) {
                EmiAccessSharedViewModel(resources)
            })[EmiAccessSharedViewModel::class.java]
    }

    /**
     * Scoped to this fragment and built with its resources and a fresh SelvoLiaRepo. It holds the
     * dashboard list, the last clicked module (selvoLiaLiveData), and the click, announcement and
     * pop-up streams observed in initViewModelObservers.
     */
    private val dashboardViewModel: SelvoLiaDashboardViewModel by viewModels {
        ViewModelProviderFactory(SelvoLiaDashboardViewModel::class) {
            SelvoLiaDashboardViewModel(
                resources,
                SelvoLiaRepo(resources)
            )
        }
    }

    /**
     * Created in initRV. Observers call submitList on it, so initRV must run before
     * initViewModelObservers.
     */
    private lateinit var adapter: SelvoLiaDashboardAdapter
    /**
     * Activity-scoped. It holds the instalment details, unenrollPending, passDialogShown,
     * courseAccessInfo and the next-activity stream. onResume reads it and relies on init having
     * already run in onViewCreated.
     */
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel

    /**
     * Runs after each successful dashboard load. Only whether a deep-link date was given matters;
     * with a null deepLinkDate nothing is signalled.
     */
    private fun notifyScheduleDataLoaded() {
        deepLinkDate?.let {
            selvoLiaSharedViewModel.triggerSecondFlag()
        }
    }

    /**
     * Classifies the failure by current connectivity, not by the error's type. With a network
     * present, any error is shown as a server error; without one, as a network error.
     */
    private fun handleRequestError(it: RequestResult.Error<Any?>) {
        val error = it.error
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else onNetworkError(error)
    }

    private fun showLoadingState() {
        showLoading()
    }

    /**
     * Opens the screen for one module, chosen by its clickTag, and then records a select-screen
     * click event whether or not a screen was opened. Only the next-activity button calls it.
     * moduleId, sectionName and sectionId fall back to empty strings. Branches that use !! on
     * moduleData.courseId, moduleId, secondCourseId or courseName require those fields to be set
     * and throw otherwise.
     */
    private fun handleModuleClick(moduleData: SelvoLiaModuleBundle) {
        val moduleId = moduleData.moduleId ?: ""
        val sectionName = moduleData.sectionName ?: ""
        val sectionId = moduleData.sectionId ?: ""
        val moduleName = moduleData.moduleName
        // With pending instalments the EMI access sheet is shown instead of opening the module
        if (selvoLiaViewModel.hasInstalmentDetails() &&
            (selvoLiaViewModel.passDialogShown || selvoLiaViewModel.unenrollPending) &&
            !sectionViewModel.isFlagEnabled()
        ) {
            // The sheet gets the instalment details and isPremiumCourse = true. The module itself
            // is passed to sectionViewModel through setSelvoLiaLiveData rather than in the bundle.
            val bundle = Bundle().apply {
                putParcelable(
                    "installmentDetails",
                    selvoLiaViewModel.instalmentDetails
                )
                putBoolean("isPremiumCourse", true)
            }
            sectionViewModel.setSelvoLiaLiveData(moduleData)
            // Example: with instalment details stored, unenrollPending true and the flag off,
            // tapping Resume shows this sheet and opens no module. With the flag on, the same tap
            // falls through to the when below.
            EmiAccessBottomSheet.newInstance(bundle).show(childFragmentManager, "AccessEMI")
        } else {
            // Each branch first sets clickSource, which the tracking call below folds into the
            // click details. No branch handles ASSIGNMENT here. A tag without a branch opens
            // nothing but is still tracked, using the clickSource left by an earlier click.
            when (moduleData.clickTag) {

                // LIVE_CLASS, LIVE_CLASS_NEW, DOUBT_CLASS and VIDEO all start CourseVideoActivity
                // with the same arguments. Only the clickSource they write differs, so they are
                // told apart only in tracking.
                ModuleTypeKeys.getLIVE_CLASS() -> {
                    clickSource = "selectLiveClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        moduleData.courseId!!,
                        moduleData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        moduleData.courseName,
                        sectionName
                    )
                }

                ModuleTypeKeys.getLIVE_CLASS_NEW() -> {
                    clickSource = "liveClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        moduleData.courseId!!,
                        moduleData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        moduleData.courseName,
                        sectionName
                    )
                }

                ModuleTypeKeys.getDOUBT_CLASS() -> {
                    clickSource = "doubtClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        moduleData.courseId!!,
                        moduleData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        moduleData.courseName,
                        sectionName
                    )
                }

                ModuleTypeKeys.getVIDEO() -> {
                    clickSource = "videoClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        moduleData.courseId!!,
                        moduleData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        moduleData.courseName,
                        sectionName
                    )
                }

                ModuleTypeKeys.getNOTES() -> {

                    clickSource = "notes"
                    // Active notes open the reader with the fragment's courseName. Inactive ones
                    // go to SyviRixActivity with type Notes, which takes moduleData's courseName
                    // instead.
                    if (moduleData.isActive)
                        IxbeVexNotesActivity.startActivity(
                            requireContext(),
                            moduleId,
                            moduleData.moduleName!!,
                            courseName,
                            true,
                            true,
                            null,
                            sectionId,
                            false,
                            moduleData.courseId,
                            sectionName,
                            "from_module_list"
                        )
                    else
                        SyviRixActivity.start(
                            requireContext(),
                            "Notes",
                            moduleId,
                            moduleData.courseId!!,
                            "from_module_list",
                            sectionName,
                            sectionId,
                            moduleData.courseName
                        )
                }

                // Unlike TEST_NEW, this passes from_video_activity as the source and requires a
                // non-null courseName.
                ModuleTypeKeys.getTEST_QUIZ() -> {
                    clickSource = "test"
                    SyviRixActivity.start(
                        requireContext(),
                        "Quiz",
                        moduleData.moduleId!!,
                        moduleData.courseId!!,
                        "from_video_activity",
                        sectionName,
                        sectionId,
                        moduleData.courseName!!
                    )
                }

                ModuleTypeKeys.getTEST() -> {
                    clickSource = "test"
                    // The intent is built by hand. Both test_activity_exam and course_id carry
                    // this fragment's courseId, not moduleData.courseId. Because of context?., the
                    // launch is skipped when the fragment has no context.
                    val intent = Intent(context, TestQuestionsActivity::class.java)
                    intent.putExtra("test_id", moduleId)
                    intent.putExtra("test_activity_exam", courseId)
                    intent.putExtra("from", "Live Courses Notes")
                    intent.putExtra("course_name", courseName)
                    intent.putExtra("course_id", courseId)
                    intent.putExtra("should_show_next_activity", true)
                    intent.putExtra("section_id", sectionId)
                    intent.putExtra("section_name", sectionName)
                    intent.putExtra("is_from_premium_course", true)
                    intent.putExtra("is_demo", false)
                    context?.startActivity(intent)
                }

                ModuleTypeKeys.getTEST_NEW() -> {
                    clickSource = "test"
                    SyviRixActivity.start(
                        requireContext(),
                        "Test",
                        moduleId,
                        moduleData.courseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        moduleData.courseName
                    )
                }

                // QUIZ_NEW and QUIZ_MODULE pass secondCourseId as the course, so both require it
                // to be non-null.
                ModuleTypeKeys.getQUIZ_NEW() -> {
                    clickSource = "quiz"
                    SyviRixActivity.start(
                        requireContext(),
                        "Quiz",
                        moduleData.moduleId!!,
                        moduleData.secondCourseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        moduleData.courseName!!
                    )
                }

                ModuleTypeKeys.getQUIZ() -> {
                    clickSource = "quiz"
                    // The next-activity card uses this branch for quizzes. Its course_id comes
                    // from moduleData.courseId, which onGetNextActivityData may have replaced with
                    // the next course's id.
                    val intent = Intent(context, TestAttemptActivity::class.java)
                    intent.putExtra("test_id", moduleData.moduleId)
                    intent.putExtra("is_quiz", true)
                    intent.putExtra("parent_type", "class")
                    intent.putExtra("course_id", moduleData.courseId)
                    intent.putExtra("from", "Quiz Analysis")
                    intent.putExtra("is_from_premium_course", true)
                    intent.putExtra("is_demo", false)
                    context?.startActivity(intent)
                }

                ModuleTypeKeys.getQUIZ_MODULE() -> {
                    clickSource = "quiz"
                    SyviRixActivity.start(
                        requireContext(),
                        "Quiz",
                        moduleData.moduleId!!,
                        moduleData.secondCourseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        moduleData.courseName!!
                    )
                }

                // Delegates to onCytaNoModuleClicked, which logs its own SelectCourseEntityEvent
                // in addition to the tracking below.
                ModuleTypeKeys.getPRACTICE() -> {
                    clickSource = "practice"
                    onCytaNoModuleClicked(moduleData)
                }

                ModuleTypeKeys.getPRACTICE_NEW() -> {
                    clickSource = "practice"
                    SyviRixActivity.start(
                        requireContext(),
                        "Practice",
                        moduleData.moduleId!!,
                        moduleData.courseId!!,
                        "from_video_activity",
                        sectionName,
                        sectionId,
                        moduleData.courseName!!
                    )
                }

                // Uses the fragment's courseId, not moduleData.courseId.
                ModuleTypeKeys.getLESSON() -> {
                    clickSource = "lesson"
                    LessonsExploreActivity.start(
                        requireContext(),
                        courseId,
                        moduleData.moduleId
                    )
                }
            }
        }

        // Runs after every path above, including the EMI sheet path, with courseType
        // SelectCourseEntity. toString() turns a null moduleName or moduleId into the text "null".
        Analytics.track(
            SelectScreenClickEvent(
                getSelectScreenClickEventAttributes(
                    courseId,
                    courseName,
                    "SelectCourseEntity",
                    moduleData.moduleName.toString(),
                    moduleData.moduleId.toString()
                )
            ),
            context
        )
    }

    /**
     * The kind of content last clicked. The click branches write it, and it is read only when
     * building click details in getSelectScreenClickEventAttributes.
     */
    private var clickSource = ""

    /**
     * Adapter position of the referral card in the last loaded list. It stays 0 until a list
     * containing a ReferralCardResponse arrives.
     */
    private var referralCardIndex = 0
    private var isReferralEventSent: Boolean = false


    /**
     * AppPrefs.getStudent() is read at call time, so the sid is the student stored when the scroll
     * condition is met. Page type and client are fixed strings.
     */
    private fun sendSelectInfoEvent() {

        val referralEventAttributes = ReferralEventAttributes()
        val sid = AppPrefs.getStudent()._id
        referralEventAttributes.setSid(sid)
        referralEventAttributes.setPageType("selectInfo")
        referralEventAttributes.setClient("tbApp")
        val referralEvent = ReferralEvent(referralEventAttributes)

        Analytics.track(
            referralEvent,
            context
        )
    }

    /**
     * A missing moduleId or courseId becomes an empty string. Example: moduleId null, courseId c1
     * and title Live Class give RegisterModuleBody("", "Live Class", "c1"). The clickTag observer
     * passes the module's moduleType as the title.
     */
    private fun getRegisterModuleBody(
        moduleData: SelvoLiaModuleBundle,
        title: String
    ): RegisterModuleBody {
        val moduleId = moduleData.moduleId ?: ""
        val courseId = moduleData.courseId ?: ""
        return RegisterModuleBody(
            moduleId,
            title,
            courseId
        )
    }

    /**
     * clickDetails joins courseType, courseId, the literal notDemo followed directly by
     * clickSource, and contentId, separated by tildes. Example: SelectCourseEntity, c1,
     * clickSource notes and m9 give SelectCourseEntity~c1~notDemonotes~m9.
     */
    private fun getSelectScreenClickEventAttributes(
        courseId: String,
        courseName: String,
        courseType: String,
        contentTitle: String,
        contentId: String
    ): TrackingEvent {
        val selectScreenClickEventAttributes = TrackingEvent()
        selectScreenClickEventAttributes.setScreen("SelectCourseInternal")
        selectScreenClickEventAttributes.setScreenDetails("SelectCourseInternal~$courseId")
        selectScreenClickEventAttributes.setClickText(contentTitle)
        selectScreenClickEventAttributes.setClickType(courseType)
        selectScreenClickEventAttributes.setClickDetails("$courseType~$courseId~notDemo$clickSource~$contentId")
        return selectScreenClickEventAttributes
    }

    /**
     * On every scroll callback, the referral event is sent whenever manager.findLastCompletelyVisibleItemPosition() equals
     * referralCardIndex and isReferralEventSent is false.
     */
    private fun handleRVScroll() {
        // Registered from init, so each newly created view's list gets its own listener.
        binding.rvCourseElements.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast holds because initRV, which runs earlier in init, sets a
                // LinearLayoutManager on this list.
                val manager = binding.rvCourseElements.layoutManager as LinearLayoutManager
                // findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                // no item is fully visible. That cannot match referralCardIndex, which comes from
                // indexOf on an item known to be in the list, or is the initial 0.
                if (manager.findLastCompletelyVisibleItemPosition() == referralCardIndex && !isReferralEventSent) {
                    sendSelectInfoEvent()
                }
            }
        })
    }

    /**
     * Reverses showLoading: it hides the progress, no-network and error containers and
     * errorLayout, and shows the list. The view?. lookups do nothing without a view, but binding
     * must already be inflated.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.rvCourseElements.visibility = View.VISIBLE
    }

    /**
     * Order matters. Arguments come first so courseId and courseName exist when the adapter is
     * built. The view models come before initRV because the adapter takes
     * purchaseCourseScheduleViewModel. The adapter comes before the observers because they call
     * submitList. The layout manager is set before the scroll listener, which casts it.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        handleRVScroll()
    }

    /**
     * A new LinearLayoutManager is set on every call, even when the adapter is reused.
     */
    private fun initRV() {
        binding.rvCourseElements.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        // The adapter is built for each new view. Assigning it to the list and adding the
        // spacing decoration happen only in this branch.
        if (!::adapter.isInitialized || binding.rvCourseElements.adapter == null) {
            // The adapter receives courseId, courseName and isSkillCourse as they are at this
            // moment, so readArguments must have run. It shares dashboardViewModel,
            // sectionViewModel and purchaseCourseScheduleViewModel with this fragment and also
            // receives viewLifecycleOwner.
            adapter = SelvoLiaDashboardAdapter(
                requireContext(),
                dashboardViewModel,
                childFragmentManager,
                sectionViewModel,
                resources,
                courseId,
                courseName,
                requireActivity(),
                purchaseCourseScheduleViewModel,
                viewLifecycleOwner,
                isSkillCourse
            )

            binding.rvCourseElements.adapter = adapter
            // Added only together with a new adapter, so a list that already has an adapter does
            // not get a second spacing decoration.
            binding.rvCourseElements.addItemDecoration(
                SpacingItemDecoration(
                    requireContext()
                )
            )
        }
    }

    private fun initViewModel() {
        // All three are scoped to the host activity. State they hold is shared with other screens
        // of that activity and outlives this fragment's view.
        selvoLiaSharedViewModel = ViewModelProvider(requireActivity())[DialogStateViewModel::class.java]

        selvoLiaViewModel = ViewModelProviders.of(requireActivity())[SelvoLiaViewModel::class.java]

        // Built with SelvoLiaScheduleViewModelFactory and the fragment's resources. The adapter
        // and the section-click observer both use this instance.
        purchaseCourseScheduleViewModel = ViewModelProviders.of(
            requireActivity(),
            SelvoLiaScheduleViewModelFactory(resources)
        )[SelvoLiaScheduleViewModel::class.java]
    }

    private fun initViewModelObservers() {

        // Every state of the dashboard request goes to onGetPurchasedSelectDashboardData, which
        // switches between the loading, list and error views.
        dashboardViewModel.selvoLiaSelectDashboardData.observe(viewLifecycleOwner, Observer {
            onGetPurchasedSelectDashboardData(it)
        })
        dashboardViewModel.onUpdateItemMLD.observe(viewLifecycleOwner, Observer {
            // An empty update is ignored, which leaves the current list on screen.
            if (it.isNotEmpty()) {
                adapter.submitList(it)
            }
        })

        selvoLiaViewModel.nextActivityData.observe(viewLifecycleOwner, Observer {
            // Null values are skipped; a non-null value fills the next-activity card.
            it?.let { onGetNextActivityData(it) }
        })
        // Instalment payment requests resolve here. Only a successful CourseResponse goes on to
        // start a payment.
        sectionViewModel.courseResultLiveData.observe(viewLifecycleOwner, UnhandledContentObserver { result: RequestResult<Any?> ->
            onStartInstalmentPaymentOfCourse(result)
        })
        // Clicks coming from the adapter land here instead of in handleModuleClick. There is no
        // EMI check and no select-screen tracking, and the module is read from
        // dashboardViewModel.selvoLiaLiveData.
        dashboardViewModel.clickTag.toSingleEvent().observe(viewLifecycleOwner, Observer {
            val clickTag = it
            // A reminder tap registers the module instead of opening it. Without a moduleType
            // there is no title, so no request is sent.
            if (dashboardViewModel.selvoLiaLiveData.isSetReminderClicked) {
                val body =
                    dashboardViewModel.selvoLiaLiveData.moduleType?.let { moduleType ->
                        getRegisterModuleBody(
                            dashboardViewModel.selvoLiaLiveData,
                            moduleType
                        )
                    }
                if (body != null) {
                    dashboardViewModel.postRegisterModule(body, dashboardViewModel.selvoLiaLiveData.moduleName)
                }
            } else {
                // Mirrors the mapping in handleModuleClick with two differences. LESSON takes the
                // course id from the clicked module rather than the fragment, and the ASSIGNMENT
                // branch exists only here. The !! reads require those fields of selvoLiaLiveData
                // to be set.
                when {
                    clickTag == ModuleTypeKeys.getLIVE_CLASS() -> {
                        clickSource = "selectLiveClass"
                        CourseVideoActivity.start(
                            requireContext(),
                            dashboardViewModel.selvoLiaLiveData.courseId!!,
                            dashboardViewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            dashboardViewModel.selvoLiaLiveData.sectionId,
                            dashboardViewModel.selvoLiaLiveData.courseName,
                            dashboardViewModel.selvoLiaLiveData.sectionName
                        )
                    }

                    clickTag == ModuleTypeKeys.getNOTES() -> {
                        clickSource = "notes"
                        if (dashboardViewModel.selvoLiaLiveData.isActive)
                            IxbeVexNotesActivity.startActivity(
                                requireContext(),
                                dashboardViewModel.selvoLiaLiveData.moduleId!!,
                                dashboardViewModel.selvoLiaLiveData.moduleName!!,
                                courseName,
                                true,
                                true,
                                null,
                                dashboardViewModel.selvoLiaLiveData.sectionId,
                                false,
                                dashboardViewModel.selvoLiaLiveData.courseId,
                                dashboardViewModel.selvoLiaLiveData.sectionName,
                                "from_module_list"
                            )
                        else
                            SyviRixActivity.start(
                                requireContext(),
                                "Notes",
                                dashboardViewModel.selvoLiaLiveData.moduleId!!,
                                dashboardViewModel.selvoLiaLiveData.courseId!!,
                                "from_module_list",
                                dashboardViewModel.selvoLiaLiveData.sectionName,
                                dashboardViewModel.selvoLiaLiveData.sectionId,
                                dashboardViewModel.selvoLiaLiveData.courseName
                            )
                    }

                    clickTag == ModuleTypeKeys.getTEST_QUIZ() -> {
                        clickSource = "test"
                        SyviRixActivity.start(
                            requireContext(),
                            "Quiz",
                            dashboardViewModel.selvoLiaLiveData.moduleId!!,
                            dashboardViewModel.selvoLiaLiveData.courseId!!,
                            "from_video_activity",
                            dashboardViewModel.selvoLiaLiveData.sectionName,
                            dashboardViewModel.selvoLiaLiveData.sectionId,
                            dashboardViewModel.selvoLiaLiveData.courseName!!
                        )
                    }

                    clickTag == ModuleTypeKeys.getTEST() -> {
                        clickSource = "test"
                        val intent = Intent(context, TestQuestionsActivity::class.java)
                        intent.putExtra("test_id", dashboardViewModel.selvoLiaLiveData.moduleId)
                        intent.putExtra("test_activity_exam", courseId)
                        intent.putExtra("from", "Live Courses Notes")
                        intent.putExtra("course_name", courseName)
                        intent.putExtra("course_id", courseId)
                        intent.putExtra("should_show_next_activity", true)
                        intent.putExtra("section_id", dashboardViewModel.selvoLiaLiveData.sectionId)
                        intent.putExtra("section_name", dashboardViewModel.selvoLiaLiveData.sectionName)
                        intent.putExtra("is_from_premium_course", true)
                        intent.putExtra("is_demo", false)
                        context?.startActivity(intent)

                    }

                    clickTag == ModuleTypeKeys.getTEST_NEW() -> {
                        clickSource = "test"
                        SyviRixActivity.start(
                            requireContext(),
                            "Test",
                            dashboardViewModel.selvoLiaLiveData.moduleId!!,
                            dashboardViewModel.selvoLiaLiveData.courseId!!,
                            "from_module_list",
                            dashboardViewModel.selvoLiaLiveData.sectionName,
                            dashboardViewModel.selvoLiaLiveData.sectionId,
                            dashboardViewModel.selvoLiaLiveData.courseName
                        )
                    }

                    clickTag == ModuleTypeKeys.getQUIZ_NEW() -> {
                        clickSource = "quiz"
                        SyviRixActivity.start(
                            requireContext(),
                            "Quiz",
                            dashboardViewModel.selvoLiaLiveData.moduleId!!,
                            dashboardViewModel.selvoLiaLiveData.secondCourseId!!,
                            "from_module_list",
                            dashboardViewModel.selvoLiaLiveData.sectionName,
                            dashboardViewModel.selvoLiaLiveData.sectionId,
                            dashboardViewModel.selvoLiaLiveData.courseName!!
                        )
                    }

                    clickTag == ModuleTypeKeys.getQUIZ() -> {
                        clickSource = "quiz"
                        val intent = Intent(context, TestAttemptActivity::class.java)
                        intent.putExtra("test_id", dashboardViewModel.selvoLiaLiveData.moduleId)
                        intent.putExtra("is_quiz", true)
                        intent.putExtra("parent_type", "class")
                        intent.putExtra("course_id", dashboardViewModel.selvoLiaLiveData.courseId)
                        intent.putExtra("from", "Quiz Analysis")
                        intent.putExtra("is_from_premium_course", true)
                        intent.putExtra("is_demo", false)
                        context?.startActivity(intent)
                    }

                    clickTag == ModuleTypeKeys.getQUIZ_MODULE() -> {
                        clickSource = "quiz"
                        SyviRixActivity.start(
                            requireContext(),
                            "Quiz",
                            dashboardViewModel.selvoLiaLiveData.moduleId!!,
                            dashboardViewModel.selvoLiaLiveData.secondCourseId!!,
                            "from_module_list",
                            dashboardViewModel.selvoLiaLiveData.sectionName,
                            dashboardViewModel.selvoLiaLiveData.sectionId,
                            dashboardViewModel.selvoLiaLiveData.courseName!!
                        )
                    }

                    clickTag == ModuleTypeKeys.getPRACTICE() -> {
                        clickSource = "practice"
                        onCytaNoModuleClicked(dashboardViewModel.selvoLiaLiveData)
                    }

                    clickTag == ModuleTypeKeys.getPRACTICE_NEW() -> {
                        SyviRixActivity.start(
                            requireContext(),
                            "Practice",
                            dashboardViewModel.selvoLiaLiveData.moduleId!!,
                            dashboardViewModel.selvoLiaLiveData.courseId!!,
                            "from_video_activity",
                            dashboardViewModel.selvoLiaLiveData.sectionName,
                            dashboardViewModel.selvoLiaLiveData.sectionId,
                            dashboardViewModel.selvoLiaLiveData.courseName!!
                        )
                    }

                    clickTag == ModuleTypeKeys.getLIVE_CLASS_NEW() -> {
                        clickSource = "liveClass"
                        CourseVideoActivity.start(
                            requireContext(),
                            dashboardViewModel.selvoLiaLiveData.courseId!!,
                            dashboardViewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            dashboardViewModel.selvoLiaLiveData.sectionId,
                            dashboardViewModel.selvoLiaLiveData.courseName,
                            dashboardViewModel.selvoLiaLiveData.sectionName
                        )
                    }

                    clickTag == ModuleTypeKeys.getDOUBT_CLASS() -> {
                        clickSource = "doubtClass"
                        CourseVideoActivity.start(
                            requireContext(),
                            dashboardViewModel.selvoLiaLiveData.courseId!!,
                            dashboardViewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            dashboardViewModel.selvoLiaLiveData.sectionId,
                            dashboardViewModel.selvoLiaLiveData.courseName,
                            dashboardViewModel.selvoLiaLiveData.sectionName
                        )
                    }

                    clickTag == ModuleTypeKeys.getVIDEO() -> {
                        clickSource = "videoClass"
                        CourseVideoActivity.start(
                            requireContext(),
                            dashboardViewModel.selvoLiaLiveData.courseId!!,
                            dashboardViewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            dashboardViewModel.selvoLiaLiveData.sectionId,
                            dashboardViewModel.selvoLiaLiveData.courseName,
                            dashboardViewModel.selvoLiaLiveData.sectionName
                        )
                    }

                    clickTag == ModuleTypeKeys.getLESSON() -> {
                        clickSource = "lesson"
                        LessonsExploreActivity.start(
                            requireContext(),
                            dashboardViewModel.selvoLiaLiveData.courseId,
                            dashboardViewModel.selvoLiaLiveData.moduleId
                        )
                    }

                    // Only this route opens assignments. Every assignment field, including expiry
                    // state and status, is read from the clicked module.
                    clickTag == ModuleTypeKeys.getASSIGNMENT() -> AssignmentModuleActivity.start(requireContext(), assignmentName = dashboardViewModel.selvoLiaLiveData.moduleName, deadlineData = dashboardViewModel.selvoLiaLiveData.deadLineDate, courseId = dashboardViewModel.selvoLiaLiveData.courseId, assignmentId = dashboardViewModel.selvoLiaLiveData.moduleId, isAvailable = dashboardViewModel.selvoLiaLiveData.isActive, isExpired = dashboardViewModel.selvoLiaLiveData.isExpired, isFinallyExpired = dashboardViewModel.selvoLiaLiveData.isFinallyExpired, finallyExpiredDate = dashboardViewModel.selvoLiaLiveData.finallyExpiredDate, assignmentStatus = dashboardViewModel.selvoLiaLiveData.assignmentStatus)
                }
            }
        })

        // A read-more tap on an announcement opens the announcement bottom sheet for that item.
        dashboardViewModel.announcementOnReadMoreClicked.toSingleEvent().observe(viewLifecycleOwner, UnhandledContentObserver { announcement: AnnouncementItem ->
            showAnnouncementBottomSheet(announcement)
        })

        // Every value goes to showWeldeZoPopUp, including the null it writes back, and that method
        // ignores null.
        dashboardViewModel.showPopUp.observe(
            viewLifecycleOwner,
            Observer { whatsappTextTriple ->
                showWeldeZoPopUp(whatsappTextTriple)
            }
        )

        // Observe Selected Section To Open ModuleList
        purchaseCourseScheduleViewModel.onSectionClicked.observe(viewLifecycleOwner, Observer {
            // No ModuleListBundle is built when the section's isSelfPacedCourse is null, and the
            // list then does not open. The bundle marks the section as purchased with price 0.
            val moduleListBundle = purchaseCourseScheduleViewModel.sectionBundle.isSelfPacedCourse?.let { isSelfPacedCourse ->
                ModuleListBundle(
                    title = courseName,
                    productId = purchaseCourseScheduleViewModel.sectionBundle.productId,
                    sectionId = purchaseCourseScheduleViewModel.sectionBundle.sectionId,
                    isSelfPaced = isSelfPacedCourse,
                    isPurchased = true,
                    price = 0,
                    product = product,
                    isSkillCourse = isSkillCourse
                )
            }
            // The shared sectionBundle is changed in place before the null check below. It is
            // therefore marked premium and named after the course even when no list is opened.
            purchaseCourseScheduleViewModel.sectionBundle.apply {
                isPremiumCourse = true
                productName = courseName
            }
            moduleListBundle?.let {
                // Opens the module list with the new bundle and the updated sectionBundle. The
                // remaining arguments are fixed values.
                ModuleListActivity.start(
                    requireActivity(),
                    it,
                    purchaseCourseScheduleViewModel.sectionBundle,
                    true,
                    false,
                    null,
                    null
                )
            }
        })
    }

    /**
     * Starts practice when the module is active; otherwise it opens SyviRixActivity with type
     * Practice. Both routes use the fragment's courseId and courseName. Only the module id and
     * section come from moduleData, with nulls turned into empty strings.
     */
    private fun onCytaNoModuleClicked(moduleData: SelvoLiaModuleBundle) {
        val moduleId = moduleData.moduleId ?: ""
        val sectionName = moduleData.sectionName ?: ""
        val sectionId = moduleData.sectionId ?: ""
        val moduleName = moduleData.moduleName
        if (moduleData.isActive) {
            val bundle = CytaNoNewBundle(
                courseId,
                moduleId,
                sectionId,
                sectionName,
                courseName
            )
            CytaNoActivity.startPractice(requireContext(), bundle)
        } else {
            SyviRixActivity.start(
                requireContext(),
                "Practice",
                moduleId,
                courseId,
                "from_module_list",
                sectionName,
                sectionId,
                courseName
            )
        }

        // Tracked on both routes. Example: courseId c1 and moduleId m9 give the value
        // SelectCourseEntity~c1~practice~notDemo~m9. A null moduleId appears as "null".
        val setting = Setting()
        setting.key = "SelectCourseEntity"
        setting.value = ("SelectCourseEntity~" + courseId + "~" + "practice" + "~notDemo" + "~" + "${moduleData.moduleId}")
        Analytics.track(SelectCourseEntityEvent(setting), context)
    }

    /**
     * Fills the next-activity card from the server's current activity and wires its button to
     * handleModuleClick, using a module bundle built here. It returns without touching the views
     * when the response has no data or the moduleId is null or empty.
     */
    private fun onGetNextActivityData(nextActivityResponse: CurrentActivityData) {
        val currentActivityData: Data = nextActivityResponse.data ?: return

        // Nothing to show without a current activity
        val currentActivity: CurrentActivity = currentActivityData.currentActivity ?: return

        var formattedSectionName = ""


        if (currentActivity.moduleId.isNullOrEmpty()) return

        // isPremium and isActive are set to true regardless of the server data. handleModuleClick
        // therefore takes the active paths, such as the notes reader instead of SyviRixActivity.
        val moduleData = SelvoLiaModuleBundle().apply {
            this.courseName = this@SelvoLiaSelectDashboardFragment.courseName
            this.moduleId = currentActivity.moduleId
            this.moduleName = currentActivity.moduleName
            this.isPremium = true
            this.isActive = true
        }

        val sectionName: String? = currentActivity.sectionName

        // Example: a section named Algebra is shown as "Algebra | ". A 30-character name is cut to
        // its first 13 characters plus "...".
        if (sectionName != null && sectionName.isNotEmpty()) {
            formattedSectionName = truncateSectionName(currentActivity.sectionName)
            binding.nextActivityLayout.sectionName.text = "$formattedSectionName | "
            binding.nextActivityLayout.sectionName.visibility = View.VISIBLE
        }

        // true shows Start and false shows Resume. A null isNextModule leaves the button text
        // unchanged.
        currentActivity.isNextModule?.let { isNextModule ->
            if (isNextModule) {
                binding.nextActivityLayout.resumeCta.text = "Start"
            }
            else {
                binding.nextActivityLayout.resumeCta.text = "Resume"
            }
        }

        currentActivity.moduleName?.let {
            binding.nextActivityLayout.moduleNameTv.text = it
        }

        currentActivity.sectionId?.let {
            moduleData.sectionId = it
        }
        currentActivity.sectionName?.let {
            moduleData.sectionName = it
        }

        // Sets the course after the section fields. The Quiz branch below may still replace
        // courseId.
        moduleData.run {
            this.courseId = this@SelvoLiaSelectDashboardFragment.courseId
            this.isPremium = true
            this.isActive = true
        }

        // Both next-activity containers are set to GONE here. The icon, text and click listener
        // below are still prepared.
        binding.nextActivityLayout.root.visibility = View.GONE
        binding.llNextActivityModuleDetails.visibility = View.GONE
        val moduleTypeIcon = binding.nextActivityLayout.entityLogo
        val moduleTypeTextView = binding.nextActivityLayout.moduleDetails
        // moduleType is matched ignoring case, so quiz and QUIZ both pick the Quiz branch. A null
        // or unknown type matches nothing and leaves clickTag, the icon and the details as they
        // were.
        when {
            currentActivity.moduleType.equals("Quiz", true) -> {
                // A quiz belonging to a next course with an id is opened against that course, and
                // the current course is kept in secondCourseId.
                currentActivity.nextCourse?.let { nextCourse ->
                    nextCourse.id?.let { id ->
                        moduleData.courseId = id
                        moduleData.courseName = nextCourse.name
                        moduleData.secondCourseId = this@SelvoLiaSelectDashboardFragment.courseId
                    }
                }
                moduleTypeIcon.setImageResource(ResourceR.drawable.ic_quiz_outline)
                // totalQuestions is written as it is; for example, 20 becomes "20 Qs".
                moduleTypeTextView.text = "${currentActivity.totalQuestions} Qs"
                moduleData.clickTag = ModuleTypeKeys.getQUIZ()

            }
            currentActivity.moduleType.equals("Notes", true) -> {
                moduleTypeIcon.setImageResource(ResourceR.drawable.ic_notes_outline)
                moduleData.clickTag = ModuleTypeKeys.getNOTES()
            }
            currentActivity.moduleType.equals("Test", true) -> {
                moduleTypeIcon.setImageResource(ResourceR.drawable.ic_test_outline)
                moduleTypeTextView.text = "${currentActivity.totalQuestions} Qs"
                moduleData.clickTag = ModuleTypeKeys.getTEST()

            }
            currentActivity.moduleType.equals("Practice", true) -> {
                moduleTypeIcon.setImageResource(ResourceR.drawable.ic_practice_outline)
                moduleTypeTextView.text = "${currentActivity.totalQuestions} Qs"
                moduleData.clickTag = ModuleTypeKeys.getPRACTICE()

            }
            currentActivity.moduleType.equals("Video", true) -> {
                moduleTypeIcon.setImageResource(ResourceR.drawable.ic_video_outline)
                moduleTypeTextView.text = ModuleTypeKeys.getFormattedDuration(resources, currentActivity.duration).toString()
                moduleData.clickTag = ModuleTypeKeys.getVIDEO()

            }
            // Live Class maps to LIVE_CLASS_NEW, whose branch in handleModuleClick records
            // clickSource liveClass.
            currentActivity.moduleType.equals("Live Class", true) -> {
                moduleTypeIcon.setImageResource(ResourceR.drawable.ic_video_outline)
                moduleTypeTextView.text = ModuleTypeKeys.getFormattedDuration(resources, currentActivity.duration).toString()
                moduleData.clickTag = ModuleTypeKeys.getLIVE_CLASS_NEW()

            }
            currentActivity.moduleType.equals("Doubt Class", true) -> {
                moduleTypeIcon.setImageResource(ResourceR.drawable.ic_video_outline)
                moduleTypeTextView.text = ModuleTypeKeys.getFormattedDuration(resources, currentActivity.duration).toString()
                moduleData.clickTag = ModuleTypeKeys.getDOUBT_CLASS()

            }

            currentActivity.moduleType.equals("Lesson", true) -> {
                moduleTypeIcon.setImageResource(ResourceR.drawable.ic_lesson_item)
                // Missing counts become 0. For example, 3 of 12 shows "3/12 Activities", and two
                // missing counts show "0/0 Activities".
                val modulesComplete = currentActivity.modulesComplete?.toInt() ?: 0
                val totalModules = currentActivity.totalModules?.toInt() ?: 0
                moduleTypeTextView.text = "$modulesComplete/$totalModules Activities"
                moduleData.clickTag = ModuleTypeKeys.getLESSON()
            }
        }

        // The tap goes through handleModuleClick, so the EMI check and the select-screen tracking
        // apply to this button.
        binding.nextActivityLayout.resumeCta.setOnSafeClickListener {
            handleModuleClick(moduleData)
        }
    }



    /**
     * Loading shows the spinner, Success fills the list, and Error shows an error screen. Any
     * other RequestResult type is ignored.
     */
    private fun onGetPurchasedSelectDashboardData(it: RequestResult<Any?>) {
        if (it is RequestResult.Loading) showLoadingState()
        else if (it is RequestResult.Success) onGetPurchasedSelectDashboardDataSuccess(it)
        else if (it is RequestResult.Error) handleRequestError(it)
    }

    private fun onGetPurchasedSelectDashboardDataSuccess(it: RequestResult.Success<Any?>) {
        // data must be a MutableList, or the casts throw. The full list goes to the adapter first,
        // and the loop then picks out the special items.
        adapter.submitList(it.data as MutableList<Any?>)
        for (item in (it.data as MutableList<Any?>)) {
            // indexOf returns the first equal element, and a later referral card overwrites an
            // earlier index. Example: [header, instalment, referral, ...] sets referralCardIndex
            // to 2. Without a referral card, the previous index is kept.
            if (item is ReferralCardResponse) {
                referralCardIndex = (it.data as MutableList<Any?>).indexOf(item)
            }
            if (item is InstalmentDetails) {
                // Storing these in the activity-scoped model is what lets handleModuleClick decide
                // whether to show the EMI sheet.
                selvoLiaViewModel.instalmentDetails = item
                selvoLiaViewModel.unenrollPending = InstalmentUtils.isUnenrollPending(item)
            }
        }
        // The list is shown only after the items are processed, and then the schedule signal is
        // sent.
        hideLoading()
        notifyScheduleDataLoaded()
    }

    /**
     * Shows the no-network state and hides the error and progress containers. It then shows a
     * fixed network message and wires that container's retry text to retry().
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        binding.errorLayout.visibility = View.VISIBLE
        (view?.findViewById<View>(UiR.id.empty_state_no_network_container)).centerRevealAnimation()

        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
    }

    /**
     * Same layout switch as onNetworkError, but using the error container. The toast text comes
     * from NetworkUtils.getErrorMessage for this error.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        (view?.findViewById<View>(UiR.id.empty_state_error_container)).centerRevealAnimation()
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), error)

        ToastUtils.showToast(requireContext(), errorMessage)
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }

    }

    /**
     * Only Success does any work; the Loading and Error handlers are empty.
     */
    private fun onStartInstalmentPaymentOfCourse(it: RequestResult<Any?>) {
        if (it is RequestResult.Loading) {
            onStartInstalmentPaymentOfCourseLoading()
        } else if (it is RequestResult.Success) {
            onStartInstalmentPaymentOfCourseSuccess(it)
        } else if (it is RequestResult.Error) {
            onStartInstalmentPaymentOfCourseError()
        }
    }

    /**
     * Only a CourseResponse starts a payment. Its itemId is taken from the nested product id and
     * its itemType is set to selectCourse. The host activity must be a BasePaymentActivity, or the
     * cast throws.
     */
    private fun onStartInstalmentPaymentOfCourseSuccess(it: RequestResult.Success<Any?>) {
        val data = it.data
        if (data is CourseResponse) {
            data.itemId = data.data.product.id
            data.itemType = "selectCourse"
            (activity as BasePaymentActivity).startPayment(data)
        }
    }

    private fun onStartInstalmentPaymentOfCourseError() {}

    private fun onStartInstalmentPaymentOfCourseLoading() {}

    /**
     * Reloads the dashboard from the retry buttons. With course access data, it computes the flags
     * directly from lastEnrolDate and classFrom without isValidServerDate checks and passes true
     * as the last argument. Without that data, it uses the same defaults as onResume.
     */
    private fun retry() {
        val courseAccessData = selvoLiaViewModel.courseAccessInfo.value
        if (courseAccessData != null) {
            (courseAccessData as CourseAccessResponse).let {
                val expiryDate = it.data.lastEnrolDate
                val futureDate = it.data.classFrom
                // isEnrolmentOpen is true unless compareDate returns -1 for lastEnrolDate against
                // now. The third argument is true only when compareDate returns -1 for classFrom.
                val isEnrolmentOpen =
                    DateUtils3.compareDate(DateUtils3.parseServerDate(expiryDate), Date()) != -1
                dashboardViewModel.initGetData(
                    courseId,
                    courseName,
                    DateUtils3.compareDate(DateUtils3.parseServerDate(futureDate), Date()) == -1,
                    futureDate,
                    isEnrolmentOpen,
                    true
                )
            }
        } else {
            dashboardViewModel.initGetData(courseId, courseName, true, "", false, true)
        }

    }

    private fun showAnnouncementBottomSheet(item: AnnouncementItem) {
        AnnouncementBottomSheet.show(childFragmentManager, item)
    }

    /**
     * Shows the progress container together with errorLayout, and hides the list and both empty
     * states. hideLoading undoes each of these.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        binding.rvCourseElements.visibility = View.GONE
    }

    /**
     * A pop-up event is emitted when either shouldShowPopUp or directlySendText is set. A null
     * triple, or both values false, does nothing.
     */
    private fun showWeldeZoPopUp(showPopUp: WhatsappTextTriple?) {
        if (showPopUp?.run { shouldShowPopUp || directlySendText } == true) {
            val bundle = OptInConfirmationFragmentBundle(
                "SelvoLiaSelectDashboardFragment",
                "master_class",
                showPopUp.assetName,
                showPopUp.directlySendText
            )
            // Without a context the event is skipped, but the value is still cleared.
            context?.let {
                WhatsappOptInEvents.emit(Pair(it, bundle))
            }
            // LiveData hands its latest value to new observers. Clearing it means an observer
            // attached later, such as one for a recreated view, receives null and does not emit
            // the pop-up again.
            dashboardViewModel.showPopUp.setValue(null)
        }

    }

    /**
     * Names shorter than 23 characters are kept. Longer ones become their first 13 characters plus
     * "...". Example: a 22-character name stays whole, while a 23-character one becomes 16
     * characters. Null gives an empty string.
     */
    private fun truncateSectionName(sectionName: String?): String {
        if (sectionName != null && sectionName.length < 23) {
            return sectionName
        } else if (sectionName != null) {
            // Truncate the name to 13 characters and add ellipsis
            return sectionName.subSequence(0, 13).toString() + "..."
        }
        return ""

    }

    /**
     * Only inflates the data-binding layout and sets binding; init runs later, from onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_purchased_course_select_dashboard,
            container, false)

        return binding.root
    }

    /**
     * Runs on every resume, so returning from any screen opened here requests the dashboard again.
     * selvoLiaViewModel is set by init in onViewCreated, which comes before onResume. The cast
     * requires courseAccessInfo to hold a CourseAccessResponse or null.
     */
    override fun onResume() {
        super.onResume()
        val courseStated = selvoLiaViewModel.courseAccessInfo.value as CourseAccessResponse?
        if (courseStated != null) {
            val lastEnrolDate = courseStated.data?.lastEnrolDate
            val classFrom = courseStated.data?.classFrom
            // True when the enrolment is at least a week old or its date is not valid
            val isOldEnrolment = if (DateUtils3.isValidServerDate(courseStated.data.enrolledOn)) {
                (Date().time - DateUtils3.parseServerDate(courseStated.data.enrolledOn).time) / 86400000 >= 7L
            } else {
                // The valid-date branch above counts whole days, since 86400000 ms is one day and
                // the division truncates. Example: an enrolment 6.9 days old gives 6 and is not
                // old, while one 7.0 days old gives 7 and is.
                true
            }
            // Enrolment counts as open only when lastEnrolDate is a valid date and compareDate
            // against now does not return -1. An empty or invalid date gives false.
            val isEnrolmentOpen = if (!lastEnrolDate.isNullOrEmpty()) {
                if (DateUtils3.isValidServerDate(lastEnrolDate)) {
                    DateUtils3.compareDate(DateUtils3.parseServerDate(lastEnrolDate), Date()) != -1
                } else {
                    false
                }
            } else {
                false
            }
            // disableGLive is true when classFrom compares as -1 against now, and also when
            // classFrom is empty or invalid.
            val disableGLive = if (!classFrom.isNullOrEmpty()) {
                if (DateUtils3.isValidServerDate(classFrom)) {
                    DateUtils3.compareDate(DateUtils3.parseServerDate(classFrom), Date()) == -1
                } else {
                    true
                }
            } else {
                true
            }
            // A null classFrom is fetched like an empty string.
            dashboardViewModel.initGetData(courseId, courseName, disableGLive, classFrom ?: "", isEnrolmentOpen, isOldEnrolment)
        } else {
            // Without course access data, the request uses fixed flags: disableGLive true, no
            // class date, enrolment closed, and the enrolment treated as old.
            dashboardViewModel.initGetData(courseId, courseName, true, "", false, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init needs the binding inflated in onCreateView, and it runs before the first load in
        // onResume.
        init()
    }

    /**
     * Missing string arguments leave the field defaults in place, and missing booleans read as
     * false.
     */
    private fun readArguments() {
        arguments?.let {
            val bundle = it
            bundle.getString("course_name")?.let { courseName = it }
            bundle.getString("course_id")?.let { courseId = it }
            bundle.getString("dailyPlanDateFromDeepLink")?.let { deepLinkDate = it }
            this.isFreeCourse = bundle.getBoolean("is_free_course")
            this.isSkillCourse = bundle.getBoolean("is_skill_course")
        }
    }



    companion object {
        /**
         * Packs the arguments under the keys readArguments expects: classId and className become
         * course_id and course_name. A null deepLinkDate is stored as null and is later read as
         * absent.
         */
        fun newInstance(
            classId: String,
            className: String,
            deepLinkDate: String?,
            isFreeCourse: Boolean,
            isSkillCourse: Boolean
        ) = SelvoLiaSelectDashboardFragment().apply {
            arguments = Bundle().apply {
                putString("course_id", classId)
                putString("course_name", className)
                putString("dailyPlanDateFromDeepLink", deepLinkDate)
                putBoolean("is_free_course", isFreeCourse)
                putBoolean("is_skill_course", isSkillCourse)
            }
        }
    }

    /**
     * Public, and set in initViewModel. The adapter built in initRV and the section-click observer
     * both depend on it being set first.
     */
    lateinit var purchaseCourseScheduleViewModel: SelvoLiaScheduleViewModel
}
