/*
 * Shows one course screen built from a SelvoLiaBundle parcelable in the launching intent. Startup
 * asks SelvoLiaViewModel for attendance, course info, the product and access data, and LiveData
 * observers handle the results. Each access or flag result sets hasAccess and rebuilds
 * SelvoLiaFragment in R.id.container from the activity's current fields. Product and course info
 * results change the options menu, which sends share, unenroll, curriculum download and search to
 * the view models or to CourseSearchActivity. The companion start methods write the intent extras
 * that handleIncomingIntent, the flag readers and the bundle getter read back.
 */
package com.dornerio.tbapp.android.selvoLia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseSearch.CourseSearchActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.models.BrireRixBundle
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.events.EventSelvoLia
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.zenretec.SelvoLiaViewModel
import app.zenretec.SelvoLiaFragment
import app.dailyplan.DailyPlanItemViewModel
import app.dailyplan.DailyPlanItemViewModelFactory
import app.velvira.VelviRaViewModel
import brirerix.BrireRixFragment
import app.ui.ext.addFragmentAnimatedToBackStack
import app.ui.ext.replaceFragment
import app.ui.ext.toRefreshable
import app.ui.util.DimensionUtils
import app.ui.util.ToastUtils
import app.misc.showCourseShare
import de.greenrobot.event.EventBus

/**
 * openAllPaymentActivity and onUiChangeShowTransactionSuccess override hooks of
 * BasePaymentActivity, and the progress dialog calls go through the base class too.
 */
class SelvoLiaActivity : BasePaymentActivity() {
    /**
     * Assigned in initViewModel. Any read before init runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var itemViewModel: DailyPlanItemViewModel
    /**
     * Holds the latest fragment built by initFragment. It stays null until the first access or
     * flag result, so refreshFragmentContent does nothing before then.
     */
    private var fragment: SelvoLiaFragment? = null
    /**
     * Kept from onCreateOptionsMenu so observers can reveal items later. The show helpers do
     * nothing while it is null.
     */
    private var menu: Menu? = null
    /**
     * Set when the product's cost is zero, and passed into each newly built fragment.
     */
    private var isFree = false
    /**
     * Public lateinit assigned only by the productEvent observer. openFreeDemo and the search item
     * check isInitialized before they read it.
     */
    lateinit var product: Product
    private var curriculum: Curriculum? = null
    private var titles: String = ""
    private var pendingTitle: String = ""
    /**
     * Product title from productEvent. setupToolbar prefers it over the bundle title.
     */
    private var productTitle: String? = null

    /**
     * Written by both the courseFlag and premiumCourse observers, so whichever emits last decides
     * the value the next fragment gets.
     */
    private var hasAccess = false
    /**
     * Filled from skillCourse results. It reaches the UI only when the fragment is next rebuilt.
     */
    private var enrolledViaEmi = false
    private var goalId = ""
    private var goalTitle = ""
    /**
     * Starts from the bundle, and a goalSubs entry in servesFrom can set it true. No shown code
     * sets it back to false. It picks the unenroll call, hides the share item and makes onDestroy
     * post EventSelvoLia.OnClose.
     */
    private var isDalteVia = false
    /**
     * Read once in handleIncomingIntent. onNewIntent does not update it.
     */
    private var openIntercomOnStart = false
    /**
     * Scoped to this activity by the viewModels delegate. Here it is used only for the curriculum
     * download request.
     */
    private val viewModel: VelviRaViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchased_course_activity)
        // Order matters. The intent is read first so the goal fields and isDalteVia are set.
        // init then creates selvoLiaViewModel, which fetchCourseDetails and
        // refreshCourseAccess need, since a lateinit read before assignment throws.
        handleIncomingIntent()
        init()
        fetchCourseDetails()
        refreshCourseAccess()
    }

    /**
     * The !! throws NullPointerException when the caller left out the bundle extra. The deeplink
     * flags start another activity with a fade, but this activity still finishes its own setup. If
     * both flags are true, the live class screen starts first and then the lessons screen.
     */
    private fun handleIncomingIntent() {
        val selvoLiaBundle = intent.getParcelableExtra<SelvoLiaBundle>(
            "selvoLiaBundle"
        )!!
        goalId = selvoLiaBundle.goalId ?: ""
        goalTitle = selvoLiaBundle.goalTitle ?: ""
        if (isLiveClassDeeplink()) {
            selvoLiaBundle.courseId?.also { courseId ->
                CourseVideoActivity.start(
                    this,
                    courseId, selvoLiaBundle.moduleId, false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    selvoLiaBundle.isSkillCourse
                )
            }
            overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.fade_in,
                com.dornerio.tbapp.resource_module.R.anim.fade_out
            )
        }
        if (isLessonDeeplink()) {
            LessonsExploreActivity.start(
                this,
                selvoLiaBundle.courseId, selvoLiaBundle.moduleId,
                selvoLiaBundle.isSkillCourse
            )
            overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.fade_in,
                com.dornerio.tbapp.resource_module.R.anim.fade_out
            )
        }
        // Read after the deeplink launches. onNewIntent does not call this method, so these values
        // keep their first-start state.
        isDalteVia = selvoLiaBundle.isDalteVia
        openIntercomOnStart = isOpenIntercom()
    }

    /**
     * Called from init, onNewIntent and onResume. It does nothing when the bundle carries no
     * courseId.
     */
    private fun loadCourseDetails() {
        selvoLiaBundle.courseId?.also { courseId ->
            selvoLiaViewModel.loadCourseInfo(courseId)
        }
    }

    /**
     * Unlike loadCourseDetails, this asserts the courseId with !!. The result comes back through
     * courseActionResult, and showSuccessMessage hands its text to showCourseShare.
     */
    private fun shareCourse() {
        val courseId = selvoLiaBundle.courseId
        selvoLiaViewModel.loadCourse(courseId!!)
    }

    /**
     * Called from onBackPressed, so the toolbar is set up again after each back press. The title's
     * click listener also goes back.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        DimensionUtils.setToolbarTitle(toolbar, productTitle
            ?: selvoLiaBundle.title, "").setOnClickListener({ onBackPressed() })
        setSupportActionBar(toolbar)
    }

    private fun refreshFragment() {
        initFragment()
    }

    /**
     * Public hook that asks the current fragment to show its schedule tab.
     */
    fun refreshFragmentContent() {
        fragment?.openScheduleTab()
    }

    /**
     * Only startFromDeeplink puts this flag. Other start paths leave it out, and a missing flag
     * reads as false.
     */
    private fun isLessonDeeplink(): Boolean {
        return if (intent.hasExtra("isLessonDeeplink")) {
            intent.getBooleanExtra("isLessonDeeplink", false)
        } else false
    }

    private fun isLiveClassDeeplink(): Boolean {
        return if (intent.hasExtra("isLiveClassDeeplink")) {
            intent.getBooleanExtra("isLiveClassDeeplink", false)
        } else false
    }

    /**
     * When the product is known, this pushes BrireRixFragment onto the back stack under the tag
     * "Free Demo". Otherwise it only requests the product again, so a later call is needed after
     * productEvent has delivered it.
     */
    fun openFreeDemo() {
        if (::product.isInitialized) {
            val brireRixBundle = BrireRixBundle(
                product
            )
            addFragmentAnimatedToBackStack(
                R.id.container,
                BrireRixFragment.newInstance(brireRixBundle, true),
                "Free Demo"
            )
        } else {
            refreshCourseAccess()
        }
    }

    /**
     * Runs from onCreate, openFreeDemo and every onResume, so the first start sends this request
     * twice. The !! throws when the bundle has no courseId.
     */
    private fun refreshCourseAccess() {
        selvoLiaViewModel.loadProduct(selvoLiaBundle.courseId!!, this)
    }

    /**
     * Copies two flags into the view model. For example, access=false with enrolledViaEmi=true
     * gives courseExpired=true and passDialogShown=true, while access=true gives
     * passDialogShown=false. onResume reads courseExpired.
     */
    private fun applyAccessResponse(accessResponse: CourseAccessResponse) {
        selvoLiaViewModel.courseExpired = accessResponse.data.enrolledViaEmi
        selvoLiaViewModel.passDialogShown = !accessResponse.data.access && accessResponse.data.enrolledViaEmi
    }

    private fun hideLoading() {
        hideProgressDialog()
    }

    private fun showLoading() {
        showProgressDialog(getString(com.dornerio.tbapp.resource_module.R.string.loading))
    }

    /**
     * Handles share results only. Error hides the progress dialog and shows no message.
     */
    private fun handleRequestResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Success -> {
                showSuccessMessage(requestResult)
            }
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Error -> {
                hideLoading()
            }
        }
    }

    private fun showSuccessMessage(requestResult: RequestResult.Success<Any>) {
        // Casts the payload to String, so a success payload of any other type throws
        // ClassCastException here.
        val successMessage = requestResult.data as String
        showCourseShare(false, this, selvoLiaBundle.title, successMessage)
        hideLoading()
    }

    /**
     * Shared by the regular and super unenroll results. Loading shows no progress dialog.
     */
    private fun handleUnenrollResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Success -> {
                closeOnSuccess()
            }

            is RequestResult.Error -> {
                showNetworkError()
            }

            is RequestResult.Loading -> {}
        }
    }

    private fun showNetworkError() {
        ToastUtils.showToast(
            applicationContext,
            "Network problem,please try again, later"
        )
    }

    /**
     * Goes through onBackPressed, so a fragment on the back stack is popped first, and the toolbar
     * is set up again.
     */
    private fun closeOnSuccess() {
        onBackPressed()
    }

    private fun isOpenIntercom(): Boolean {
        return if (intent.hasExtra("openIntercom")) {
            intent.getBooleanExtra("openIntercom", false)
        } else false
    }

    /**
     * View models must exist before loadCourseDetails uses selvoLiaViewModel. Observers are added
     * after that request, and LiveData hands an observer the latest value when it becomes active,
     * so a result set in between is still delivered.
     */
    private fun init() {
        initViewModel()
        loadCourseDetails()
        initViewModelObservers()
    }

    /**
     * Builds a new fragment each call and replaces the container's content. It captures hasAccess,
     * enrolledViaEmi, isDalteVia and isFree as they are now. A later change to these fields
     * reaches the UI only on the next refresh.
     */
    private fun initFragment() {
        // Null unless the activity came from startFromDeeplink with a date.
        val dailyPlanDate = getDailyPlanDate()
        fragment = SelvoLiaFragment.newInstance(
            selvoLiaBundle,
            hasAccess,
            enrolledViaEmi,
            dailyPlanDate, isDalteVia, goalId,
            goalTitle, isFree, openIntercomOnStart
        )
        fragment?.apply {
            replaceFragment(R.id.container, this)
        }
    }

    private fun getDailyPlanDate(): String? {
        return if (intent.hasExtra("dateIfFromDailyPlanDeepLink")) {
            intent.getStringExtra(
                "dateIfFromDailyPlanDeepLink"
            )
        } else null
    }

    /**
     * Both view models are scoped to this activity through ViewModelProviders.
     * DailyPlanItemViewModel needs resources, so it is built through its factory.
     */
    private fun initViewModel() {
        selvoLiaViewModel =
            ViewModelProviders.of(this)
                .get(SelvoLiaViewModel::class.java)

        val dailyPlanItemViewModelFactory =
            DailyPlanItemViewModelFactory(resources)

        itemViewModel = ViewModelProviders.of(this, dailyPlanItemViewModelFactory)
            .get(
                DailyPlanItemViewModel::class.java
            )
    }

    private fun initViewModelObservers() {
        // Any goalSubs entry sets isDalteVia to true. Every emission, a null list included, then
        // requests access for the course when the bundle has a courseId.
        selvoLiaViewModel.servesFrom.toRefreshable()
            .observe(this, Observer { servesFrom ->
                servesFrom?.forEach {
                    if (it == "goalSubs") {
                        isDalteVia = true
                    }
                }
                selvoLiaBundle.courseId?.also { courseId ->
                    selvoLiaViewModel.loadCourseAccess(courseId)
                }
            })

        selvoLiaViewModel.courseActionResult
            .observe(this, Observer {
                handleRequestResult(it)
            })

        // A module the student can't open asks for the course: its passes' sheet, as the module
        // list's locked modules do.
        selvoLiaViewModel.showValneTroDialog
            .observe(this, Observer {
                // Opens the passes sheet for this course's id with the fixed "Unlock" label.
                showTestPassesPopUp(
                    ShowTestPassesStartEvent("", "Unlock", false, "testbookPass", "course", selvoLiaBundle.courseId)
                )
            })

        selvoLiaViewModel.unenrollResult
            .observe(this, Observer {
                handleUnenrollResult(it)
            })

        selvoLiaViewModel.superUnenrollResult
            .observe(this, Observer {
                handleUnenrollResult(it)
            })

        // The pair's second value is the access flag. Each emission rebuilds the fragment, shows
        // the unenroll item when access is false and reposts the same pair on the default
        // EventBus.
        selvoLiaViewModel.courseFlag
            .observe(this, Observer { result ->
                hasAccess = result.second
                refreshFragment()
                if (!result.second) {
                    showUnenrollMenuItem()
                }
                EventBus.getDefault().post(result)
            })

        selvoLiaViewModel.skillCourse
            .observe(this, Observer {
                enrolledViaEmi = it
            })

        // Same effect as courseFlag but without the EventBus post.
        selvoLiaViewModel.premiumCourse
            .observe(this,
            Observer {
                hasAccess = it
                refreshFragment()
                if (!it) {
                    showUnenrollMenuItem()
                }
            })

        // If the menu doesn't exist yet, showCurriculumMenuItem has no effect, and
        // onCreateOptionsMenu doesn't set the curriculum item itself.
        selvoLiaViewModel.courseInfo
            .observe(this,
            Observer {
                curriculum = it.data.product.classProperties.curriculum
                titles = it.data.product.titles
                showCurriculumMenuItem()
            })

        selvoLiaViewModel.productEvent
            .observe(this,
            Observer {
                        // The cast throws ClassCastException if the event isn't a Product.
                        // invalidateOptionsMenu rebuilds the menu, so the search item gets its
                        // listener once the product is set.
                        product = it as Product
                        productTitle = product.titles
                        isFree = product.cost == 0
                        invalidateOptionsMenu()

            })

        selvoLiaViewModel.courseAccessInfo
            .observe(this, Observer(::applyAccessResponse))
    }

    companion object {
        /** The course screen's opener as callers name it (launcher.launch). */
        val launcher: Companion get() = this

        /**
         * Same as start.
         */
        fun launch(context: Context, selvoLiaBundle: SelvoLiaBundle) = start(context, selvoLiaBundle)

        /**
         * Puts only the bundle, so the deeplink and openIntercom flags read as false.
         */
        fun start(
            context: Context,
            selvoLiaBundle: SelvoLiaBundle
        ) {
            val intent = Intent(context, SelvoLiaActivity::class.java)
            intent.putExtra("selvoLiaBundle", selvoLiaBundle)
            context.startActivity(intent)
        }

        /**
         * Like start, plus the openIntercom flag that the fragment receives as
         * openIntercomOnStart.
         */
        fun startWithIntercom(
            context: Context,
            selvoLiaBundle: SelvoLiaBundle,
            openIntercom: Boolean
        ) {
            val intent = Intent(context, SelvoLiaActivity::class.java)
            intent.putExtra("selvoLiaBundle", selvoLiaBundle)
            intent.putExtra("openIntercom", openIntercom)
            context.startActivity(intent)
        }

        /**
         * Adds the date extra only when it is non-null. Otherwise getDailyPlanDate returns null.
         */
        fun startFromDeeplink(
            context: Context,
            selvoLiaBundle: SelvoLiaBundle,
            isLiveClassDeeplink: Boolean,
            isLessonDeeplink: Boolean,
            dailyPlanDate: String?
        ) {
            val intent = Intent(context, SelvoLiaActivity::class.java)
            intent.putExtra("selvoLiaBundle", selvoLiaBundle)
            intent.putExtra("isLiveClassDeeplink", isLiveClassDeeplink)
            intent.putExtra("isLessonDeeplink", isLessonDeeplink)
            dailyPlanDate?.also {
                intent.putExtra("dateIfFromDailyPlanDeepLink", dailyPlanDate)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Null-safe on both the menu and the item, so a call before onCreateOptionsMenu has no effect.
     */
    private fun showUnenrollMenuItem() {
        menu?.findItem(com.dornerio.tbapp.ui.R.id.unenroll_course)?.isVisible = true
    }

    private fun showCurriculumMenuItem() {
        menu?.findItem(com.dornerio.tbapp.ui.R.id.download_course_curriculum)?.isVisible = true
    }

    /**
     * Each rebuild inflates the menu again, so visibility set on the old menu by the show helpers
     * is not kept and only these rules apply. Example: hasAccess=true and isDalteVia=false shows
     * share but not unenroll here, while isDalteVia=true shows unenroll and leaves share alone.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        menuInflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_course_share, menu)
        if (!hasAccess || isDalteVia) {
            menu.findItem(com.dornerio.tbapp.ui.R.id.unenroll_course).isVisible = true
        }
        if (!isDalteVia) {
            menu.findItem(com.dornerio.tbapp.ui.R.id.share_course).isVisible = true
        }
        val item = menu.findItem(com.dornerio.tbapp.ui.R.id.action_search)
        // Without the product, the search item gets no listener until the rebuild after
        // productEvent.
        if (::product.isInitialized) {
            item.setOnMenuItemClickListener {
                val courseId = selvoLiaBundle.courseId
                if (courseId != null) {
                    // The module id falls back to an empty string when the bundle has none.
                    val moduleListBundle = ModuleListBundle(
                        "",
                        selvoLiaBundle.courseId, "",
                        false, true, 0,
                        product, "", false,
                        selvoLiaBundle.moduleId ?: "",
                        true
                    )
                    val bundle = CourseSearchBundle()
                    bundle.courseId = courseId
                    bundle.moduleListBundle = moduleListBundle
                    CourseSearchActivity.start(this, bundle)
                }
                true
            }
        }
        return true
    }

    /**
     * Does nothing without a courseId. Both unenroll result streams end in handleUnenrollResult,
     * whose success closes the screen.
     */
    private fun onUnenrollClicked() {
        if (isDalteVia) {
            selvoLiaBundle.courseId?.also {
                selvoLiaViewModel.unenrollDalteVia(it)
            }
        } else {
            selvoLiaBundle.courseId?.also {
                selvoLiaViewModel.unenrollCourse(it)
            }
        }
    }

    private fun downloadCurriculum() {
        // The !! throws when the bundle has no courseId. Nothing in this activity observes the
        // response.
        viewModel.fetchVelviRaResponse(selvoLiaBundle.courseId!!)
    }

    /**
     * Handled ids still fall through to super, and its return value is passed back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.dornerio.tbapp.ui.R.id.share_course -> {
                shareCourse()
            }

            com.dornerio.tbapp.ui.R.id.unenroll_course -> {
                onUnenrollClicked()
            }

            com.dornerio.tbapp.ui.R.id.download_course_curriculum -> {
                downloadCurriculum()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The !! throws when the bundle has no courseId, unlike loadCourseDetails, which skips that
     * case.
     */
    private fun fetchCourseDetails() {
        val courseId = selvoLiaBundle.courseId
        selvoLiaViewModel.loadAttendance(courseId!!)
    }

    /**
     * Re-reads the bundle from the current intent on every access, so after onNewIntent it
     * reflects the new extras. It throws if the extra is missing, so every start path must put
     * "selvoLiaBundle".
     */
    private val selvoLiaBundle: SelvoLiaBundle
        get() {
            val selvoLiaBundle =
                intent.getParcelableExtra<SelvoLiaBundle>("selvoLiaBundle")
            return selvoLiaBundle!!
        }

    /**
     * handleIncomingIntent is not rerun, so goal fields, isDalteVia and deeplink launches keep
     * their values from the first start.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is stored before the course details load so the bundle getter and the
        // deeplink flag readers see the new extras.
        setIntent(intent)
        loadCourseDetails()
    }

    /**
     * Requests the product on every resume. Course details reload only under the view model's
     * courseExpired and isFirstLoad flags.
     */
    override fun onResume() {
        super.onResume()
        refreshCourseAccess()
        if (selvoLiaViewModel.courseExpired) {
            if (!selvoLiaViewModel.isFirstLoad) {
                selvoLiaViewModel.isFirstLoad = false
                loadCourseDetails()
            }
        }
    }

    /**
     * super runs first, so the toolbar is set up after a back-stack pop.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setupToolbar()
    }

    override fun onUiChangeShowTransactionSuccess(transcationSuccessBundle: Any?) {
        super.onUiChangeShowTransactionSuccess(transcationSuccessBundle)
        // resetState runs after the base class has handled the transaction success.
        selvoLiaViewModel.resetState()
    }

    /**
     * Posts EventSelvoLia.OnClose on the default EventBus only when isDalteVia is true.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isDalteVia) {
            EventBus.getDefault().post(EventSelvoLia.OnClose())
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // Sets this screen's name on the purchase before openAllPaymentIntentContract launches it.
        purchaseModel.screen = "Specific Course Internal"
        openAllPaymentIntentContract.launch(purchaseModel)
    }
}
