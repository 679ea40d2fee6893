/*
 * Hosts a course's module list and drives enrollment, payment and purchase analytics for that
 * course. On creation it reads the module list bundle from the launch intent and shows either the
 * purchased or the unpurchased module list fragment. Each view model trigger first records its
 * purpose in STATE and then fetches the course; onGetCourseResponse then branches on STATE to show
 * a pass pop-up, start payment, enroll, or open the enroll dialog. When the intent's DalteVia flag
 * is set, every successful course response instead opens the super payment bottom sheet, and
 * payment completion opens the post-goal enrollment screen. Payment and enrollment success set
 * enrolledInCourse, so finish() returns RESULT_OK to a caller that used startForResult.
 */
package com.dornerio.tbapp.android.modulelist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.InterestedInSelectCourseAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.BasePaymentEvent
import com.dornerio.tbapp.payment_module.rennelio.PostGoalEnrollmentActivity
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import app.analytics.events.CourseInfo2
import app.analytics.events.ArticleContent
import eventdata.SubscriptionPurchase
import events.PurchaseAnalyticsEvent
import events.PurchaseEvent
import events.PurchasedEventAttributesEvent
import events.InterestedInSelectCourseEvent
import events.InterestedInSkillCourseEvent
import events.LearnCourseInterestedEvent
import events.SubscriptionPurchaseEvent
import events.PaymentLinkShareSheetBinding
import app.prefs.AppPrefs
import app.velvira.VelviRaEnrollDialog
import courses.PurchasedCourseRefresher
import app.ui.ext.replaceFragmentWithoutAnimation
import de.greenrobot.event.EventBus
import app.valtara.LegacyModule
import app.ui.util.CommonUtils
import download3.ModuleTypeKeys
import unnamed.UnpurchasedModuleListFragment

/**
 * Extends BasePaymentActivity and overrides several of its payment callbacks, so the base class's
 * payment flow ends up calling back into the enrollment and analytics steps defined here.
 */
class ModuleListActivity : BasePaymentActivity() {

    companion object {

        /**
         * Shared by both startForResult variants. The caller gets RESULT_OK only when
         * enrolledInCourse was set before finish().
         */
        const val REQUEST_CODE_COURSE_ENROLLMENT = 1000
        /**
         * Intent extra keys written by the three starters and read back by the private getters
         * near the end of the class. The IS_SUPER_COURSE key string is what getIsDalteVia() reads.
         */
        private const val SECTION_BUNDLE = "sectionBundle"
        private const val MODULE_LIST_BUNDLE = "moduleListBundle"
        private const val IS_PREMIUM = "isPremium"
        private const val IS_SKILL_COURSE = "isSkillCourse"
        private const val IS_SUPER_COURSE = "isDalteVia"
        private const val GOAL_TITLE = "goal_title"
        private const val GOAL_ID = "goal_id"

        /**
         * Plain launch with no result. It never writes IS_SKILL_COURSE, so getIsSkillCourse()
         * returns false for activities started this way.
         */
        fun start(
            context: Context,
            moduleListBundle: ModuleListBundle,
            bundle: SelvoLiaSectionBundle?,
            isPremium: Boolean = false,
            isDalteVia: Boolean = false,
            goalTitle: String? = null,
            goalId: String? = null,
        ) {
            val intent = Intent(context, ModuleListActivity::class.java)
            intent.putExtra(MODULE_LIST_BUNDLE, moduleListBundle)
            intent.putExtra(IS_PREMIUM, isPremium)
            intent.putExtra(IS_SUPER_COURSE, isDalteVia)
            intent.putExtra(IS_SUPER_COURSE, isDalteVia)
            // Null goal values are stored as-is; getIsDalteVia() turns a missing extra into "".
            intent.putExtra(GOAL_ID, goalId)
            intent.putExtra(GOAL_TITLE, goalTitle)
            // getSectionBundle() unwraps the extra with !!, so a missing section bundle is
            // replaced with a placeholder of empty strings, false and zeros rather than left out.
            if (bundle != null) intent.putExtra(SECTION_BUNDLE, bundle)
            else intent.putExtra(SECTION_BUNDLE, SelvoLiaSectionBundle("", "", false, 0, "", "", 0, ""))
            context.startActivity(intent)
        }

        /**
         * Writes neither IS_PREMIUM nor the goal extras. getCoursePremiumInfo() therefore returns
         * false, and getIsDalteVia() sets goalId and goalTitle to "".
         */
        fun startForResult(
            activity: Activity,
            moduleListBundle: ModuleListBundle,
            bundle: SelvoLiaSectionBundle?,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false,
        ) {
            val intent = Intent(activity, ModuleListActivity::class.java)
            intent.putExtra(MODULE_LIST_BUNDLE, moduleListBundle)
            intent.putExtra(IS_SKILL_COURSE, isSkillCourse)
            intent.putExtra(IS_SUPER_COURSE, isDalteVia)
            if (bundle != null) intent.putExtra(SECTION_BUNDLE, bundle)
            else intent.putExtra(SECTION_BUNDLE, SelvoLiaSectionBundle("", "", false, 0, "", "", 0, ""))
            activity.startActivityForResult(intent, REQUEST_CODE_COURSE_ENROLLMENT)
        }

        /**
         * The same as startForResult, but it also writes the goal id and title. Their defaults are
         * "" rather than null.
         */
        fun startForResultForSuper(
            activity: Activity,
            moduleListBundle: ModuleListBundle,
            bundle: SelvoLiaSectionBundle?,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false,
            goalId: String = "",
            goalTitle: String = "",
        ) {
            val intent = Intent(activity, ModuleListActivity::class.java)
            intent.putExtra(MODULE_LIST_BUNDLE, moduleListBundle)
            intent.putExtra(IS_SKILL_COURSE, isSkillCourse)
            intent.putExtra(IS_SUPER_COURSE, isDalteVia)
            intent.putExtra(GOAL_ID, goalId)
            intent.putExtra(GOAL_TITLE, goalTitle)
            if (bundle != null) intent.putExtra(SECTION_BUNDLE, bundle)
            else intent.putExtra(SECTION_BUNDLE, SelvoLiaSectionBundle("", "", false, 0, "", "", 0, ""))
            activity.startActivityForResult(intent, REQUEST_CODE_COURSE_ENROLLMENT)
        }
    }

    /**
     * Assigned in initViewModel(), which init() runs after initFragment(). It is therefore ready
     * before any observer or event handler reads it.
     */
    private lateinit var moduleListViewModel: ModuleListViewModel

    /**
     * Created at most once, on the first showPayment response, and reused afterwards. It is
     * dismissed on transaction success and told about coupon removal.
     */
    var velviRaEnrollDialogFragment: VelviRaEnrollDialog? = null
    /**
     * Passed as the first argument of ShowTestPassesStartEvent in the showValneTroDialog branch.
     */
    var sectionName = ""

    /**
     * Records which trigger requested the course, so onGetCourseResponse knows what to do once the
     * getCourse LiveData emits. Every trigger overwrites it just before fetching, so the most
     * recent trigger decides.
     */
    private var STATE: String = ""
    /**
     * Set after the enroll dialog is shown. It chooses between the select and pass post-payment
     * screens in onUiChangeShowTransactionSuccess.
     */
    var isPremiumCourse: Boolean = false
    /**
     * Filled from the response's curTime each time getProduct() runs.
     */
    var currTime = ""
    /**
     * Set after a successful enrollment or payment, and read only by finish() to decide whether to
     * set RESULT_OK.
     */
    private var enrolledInCourse: Boolean = false

    /**
     * These target and group fields are assigned only in sendEventLCInterestedInLearnCourseEvent.
     * Reading them before that method has run throws UninitializedPropertyAccessException.
     */
    lateinit var targetID: String
    lateinit var target: String

    lateinit var targetGroupID: String
    lateinit var targetGroup: String

    lateinit var superGroupID: String
    lateinit var superGroup: String
    /**
     * Assigned only as a side effect of getIsDalteVia(). Any read must follow a call to it, as the
     * getIsDalteVia() checks before each read in this class do.
     */
    lateinit var goalId: String
    lateinit var goalTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_list_activity)
        init()
    }

    /**
     * initViewModelObservers() needs the view model, so it must come after initViewModel().
     * Fragment setup does not touch the view model.
     */
    private fun init() {
        initFragment()
        initViewModel()
        initViewModelObservers()
    }

    /**
     * isPurchased picks the fragment. The purchased path also asks PurchasedCourseRefresher to
     * refresh right away.
     */
    private fun initFragment() {
        val moduleListBundle = getModuleListBundle()
        if (moduleListBundle.isPurchased) {
            initPurchasedModuleListFragment(moduleListBundle)
            PurchasedCourseRefresher.refresh()
        } else
            initUnPurchasedModuleListFragment(moduleListBundle)
    }

    private fun initPurchasedModuleListFragment(moduleListBundle: ModuleListBundle) {
        // A new fragment is built only when the fragment manager lookup returns null. The nullable
        // cast lets a null lookup pass through to the null check.
        if ((supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) as PurchasedModuleListFragment?) == null) {
            // getIsDalteVia() is evaluated before the goalTitle and goalId arguments, and it
            // assigns those lateinit fields. Moving the goal arguments ahead of it would read them
            // uninitialised and throw.
            val fragment = PurchasedModuleListFragment.newInstance(
                moduleListBundle,
                getSectionBundle(),
                getCoursePremiumInfo(),
                getIsDalteVia(),
                goalTitle = goalTitle,
                goalId = goalId,
            )

            // Swaps the fragment into fragment_container_fl. This method is also called again
            // after enrollment and payment to switch from the unpurchased view.
            replaceFragmentWithoutAnimation(
                R.id.fragment_container_fl,
                fragment
            )
        }
    }

    /**
     * The unpurchased fragment receives only the module list bundle. It gets no section, premium
     * or goal values.
     */
    private fun initUnPurchasedModuleListFragment(moduleListBundle: ModuleListBundle) {
        if ((supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) as UnpurchasedModuleListFragment?) == null) {
            val fragment = UnpurchasedModuleListFragment.newInstance(moduleListBundle)
            replaceFragmentWithoutAnimation(
                R.id.fragment_container_fl,
                fragment
            )
        }
    }

    /**
     * Scoped to this activity through ViewModelProviders.of(this). Fragments that request the view
     * model with this activity get the same instance, which is how their triggers reach these
     * observers.
     */
    private fun initViewModel() {
        moduleListViewModel =
            ViewModelProviders.of(this@ModuleListActivity).get(ModuleListViewModel::class.java)

    }

    /**
     * Four of these observers only set STATE and fetch the course; the real work waits for the
     * getCourse emission. Only startPayment checks its value, reacting to true alone, while the
     * others react to any emission.
     */
    private fun initViewModelObservers() {
        moduleListViewModel.showValneTroDialog.observe(this@ModuleListActivity, Observer {
            STATE = "showValneTroDialog"
            getCourse()
        })

        moduleListViewModel.startPayment.observe(this@ModuleListActivity, Observer {
            if (it == true) {
                STATE = "showPayment"
                getCourse()
            }
        })

        moduleListViewModel.enrollCourse.observe(this@ModuleListActivity, Observer {
            STATE = "enrollCourse"
            getCourse()
        })

        moduleListViewModel.startFreeCourseEnrollment.observe(this@ModuleListActivity, Observer {
            STATE = "startFreeCourseEnrollment"
            getCourse()
        })

        moduleListViewModel.postEnrollCourse.observe(this@ModuleListActivity, Observer {
            onPostEnrollCourseResponse(it)
        })

        // Null values are skipped. A non-null value is either a CourseResponse or a Throwable, and
        // onGetCourseResponse tells them apart.
        moduleListViewModel.getCourse.observe(this@ModuleListActivity, Observer {
            it?.let {
                onGetCourseResponse(it)
            }
        })
    }

    /**
     * Any Throwable shows a toast and nothing else. DalteVia mode is checked before STATE, so in
     * that mode every successful response opens the super payment bottom sheet, whichever trigger
     * asked for it. The goal values are copied onto the view model first.
     */
    private fun onGetCourseResponse(it: Any) {
        if (it is Throwable) {
            CommonUtils.showToast(this, "Something went wrong")
        } else {
            if (getIsDalteVia()) {
                moduleListViewModel.goalId = goalId
                moduleListViewModel.goalTitle = goalTitle
                moduleListViewModel.showSuperPaymentBottomSheet()
            } else if (STATE == "showValneTroDialog") {
                (it as? CourseResponse)?.let {
                    // True only when the whole metadata chain is present and its flag is exactly
                    // true. A null anywhere gives false.
                    val isAvailable =
                        it.valneTroMetadata?.valneTroOffersMetadata?.isOfferAvailable == true
                    // A null pass count counts as 0. For example, passCount null or 0 goes
                    // straight to startPayment(it), while passCount 2 shows the pass pop-up
                    // instead.
                    if ((it.valneTroMetadata?.passCount ?: 0) > 0) {
                        showTestPassesPopUp(
                            ShowTestPassesStartEvent(
                                sectionName,
                                "Unlock",
                                isAvailable,
                                "testbookPass",
                                "course",
                                it.data.product.id
                            )
                        )
                    } else
                        startPayment(it)
                }
            } else if (STATE == "enrollCourse") {
                // courseId is unwrapped with !!, so a bundle without a course id throws here. The
                // outcome comes back through the postEnrollCourse observer.
                moduleListViewModel.postEnrollCourse(
                    getModuleListBundle().courseId!!,
                    resources
                )
            } else if (STATE == "startFreeCourseEnrollment") {
                // A course the user previously left is re-enrolled. Any other course gets a fresh
                // enrollment, and both report back through the postEnrollCourse observer.
                if (getModuleListBundle().isCourseUnenrolled)
                    moduleListViewModel.postReenrollCourse(
                        getModuleListBundle().courseId!!,
                        resources
                    )
                else
                    moduleListViewModel.postEnrollCourse(
                        getModuleListBundle().courseId!!,
                        resources
                    )
            } else if (STATE == "showPayment") {

                (it as? CourseResponse)?.let {
                    // The interest analytics events are sent before the dialog opens. Skill
                    // courses log the skill event, and all other courses log the select event.
                    sendEventLCInterestedInLearnCourseEvent(it)
                    if (getIsSkillCourse()) {
                        postInterestedInSkillCourseEvent(it)
                    } else {
                        postInterestedInSelectCourseEvent(it)
                    }
                }

                // Arguments for the enroll dialog. They are used only the first time the dialog is
                // created, so a later response with different values does not change an existing
                // dialog.
                val moduleBundle = Bundle().apply {
                    putString(
                        "courseId",
                        getModuleListBundle().courseId
                    )
                    putBoolean("isSkilledCourse", getIsSkillCourse())
                }
                // The dialog is created once and then reused. It is shown only while not already
                // added, so repeated showPayment emissions do not stack dialogs.
                if (velviRaEnrollDialogFragment == null)
                    velviRaEnrollDialogFragment =
                        VelviRaEnrollDialog.newInstance(moduleBundle)
                if (velviRaEnrollDialogFragment?.isAdded == false) {
                    velviRaEnrollDialogFragment?.show(supportFragmentManager, "VelviRaEnrollDialogFragment")
                }
                // Makes a later transaction success open the select post-payment screen rather
                // than the pass one.
                isPremiumCourse = true
            }
        }
    }

    /**
     * Only a Throwable counts as failure; a null value takes the success path. On success it marks
     * the course enrolled and shows the purchased fragment.
     */
    private fun onPostEnrollCourseResponse(it: Any?) {
        if (it is Throwable) {
            CommonUtils.showToast(this, "Something went wrong")
        } else {
            enrolledInCourse = true

            initPurchasedModuleListFragment(getModuleListBundle())
        }
    }

    /**
     * EventBus callback for payment events. Only the completed type is handled. enrolledInCourse
     * is set before finish() so the caller gets RESULT_OK. postCourseEnrollment() and openCourse()
     * cast the getCourse value to CourseResponse, so a course must have been fetched by then.
     */
    fun onEvent(basePaymentEvent: BasePaymentEvent) {
        if (basePaymentEvent.eventType == BasePaymentEvent.paymentCompletedType) {
            postCourseEnrollment()

            initPurchasedModuleListFragment(getModuleListBundle())
            PurchasedCourseRefresher.refresh()

            enrolledInCourse = true
            openCourse()
            finish()
        }
    }

    /**
     * Main-thread EventBus callback. Only a free-payment completion opens the select post-payment
     * screen.
     */
    fun onEventMainThread(event: EventSuccess) {
        if (event.type == EventSuccess.TYPE.PAYMENT_COMPLETED_FREE) {
            openSelectPostPaymentScreen()
        }
    }

    /**
     * Sets the dashboard start page to goal selection and asks LegacyModule to start the dashboard
     * with a cleared task. This activity then finishes.
     */
    fun onEventMainThread(event: EventTellaNiaItemClicked) {
        AppPrefs.setDashboardStartPage("goalSelectionPage")
        LegacyModule.sendLegacyPair(
            Triple(this, "", LegacyModule.NavigationDestination.START_DASHBOARD_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects. Events reach this
     * activity only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this@ModuleListActivity))
            EventBus.getDefault().register(this@ModuleListActivity)
    }

    /**
     * Unregisters before super.onStop() so no event is delivered while the activity stops.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this@ModuleListActivity))
            EventBus.getDefault().unregister(this@ModuleListActivity)
        super.onStop()
    }

    /**
     * Every finish path passes through here. Without enrollment no result is set, so the caller
     * sees the default RESULT_CANCELED.
     */
    override fun finish() {
        if (enrolledInCourse)
            setResult(Activity.RESULT_OK, Intent())
        super.finish()
    }

    /**
     * Handles request code 600 only. Result 602 opens the course and finishes, 603 restarts
     * payment when a payment response exists, and any other result code shows the failure toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 600) {
            when (resultCode) {
                602 -> {
                    openCourse()
                    finish()
                }
                603 -> {
                    getPaymentResponse()?.let { startPayment(it) }
                }
                else -> {
                    CommonUtils.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed))
                }
            }
        }
    }

    /**
     * Does nothing outside DalteVia mode. The flag check also refreshes goalId and goalTitle just
     * before they are passed on.
     */
    fun afterCompletePayment() {
        if (getIsDalteVia()) {
            PostGoalEnrollmentActivity.start(
                context = this@ModuleListActivity,
                goalId = goalId,
                goalTitle = goalTitle
            )
        }
    }

    /**
     * In DalteVia mode, the analytics and post-goal navigation run inside a try, and any exception
     * is only logged. The general path runs enrollment, analytics, fragment swap, refresh and the
     * enrolled flag with no such guard.
     */
    override fun onCompletePaymentResponse(any: Any?) {
        if (getIsDalteVia()) {
            super.onCompletePaymentResponse(any)
            /*Start Super*/
            try {
                sendPurchasedEvents(getRazorpayObject())
                afterCompletePayment()
            } catch (e: Exception) {
                Log.e("GoalSubscription", "onPaymentSuccessError")
            }
            /*End Super*/
        } else {
            super.onCompletePaymentResponse(any)
            postCourseEnrollment()
            sendPurchasedEvents(getRazorpayObject())
            initPurchasedModuleListFragment(getModuleListBundle())
            PurchasedCourseRefresher.refresh()
            enrolledInCourse = true
        }
    }

    /**
     * Reached from the free-payment event and from transaction success when isPremiumCourse is
     * set. It requires a loaded CourseResponse because getProduct() casts it.
     */
    fun openSelectPostPaymentScreen() {
        // getProduct() refreshes currTime; the comparison result is not used
        val classFrom = getProduct().classProperties?.classType?.classFrom
        val curTime = currTime
        curTime.compareTo(classFrom!!)
    }

    /**
     * Calls the base class's onUiChangeShowTransactionSuccess directly, so this class's override
     * below, with its dismiss and screen choice, is not run. The post-goal screen opens only for a
     * Boolean true.
     */
    override fun onUiChangeShowGoalTransactionSuccess(any: Any?) {
        super.onUiChangeShowTransactionSuccess(any)
        if (any is Boolean && any) {
            afterCompletePayment()
        }
    }

    /**
     * Dismisses the enroll dialog if one exists, then isPremiumCourse picks the follow-up screen.
     */
    override fun onUiChangeShowTransactionSuccess(any: Any?) {
        super.onUiChangeShowTransactionSuccess(any)
        velviRaEnrollDialogFragment?.dismiss()
        if (isPremiumCourse)
            openSelectPostPaymentScreen()
        else
            openPassPostPaymentScreen()
    }

    fun openPassPostPaymentScreen() {
    }

    /**
     * Lets the enroll dialog react to the coupon being removed, if the dialog exists.
     */
    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        velviRaEnrollDialogFragment?.onDismissed()
    }

    /**
     * Sets the screen field on the given purchase model itself before launching. DalteVia uses a
     * fixed screen name. Otherwise, for example, "Course - {courseName}" with a null productName
     * becomes "Course - ".
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        if (getIsDalteVia()) {
            getOpenAllPaymentIntentContract().launch(
                purchaseModel.apply {
                    screen = "un_purchased_module_list_fragment"
                }
            )
        } else {
            // The placeholder match is case-sensitive. A screen name without it is passed on
            // unchanged.
            val source = if (Analytics.getCurrentScreenName().contains("{courseName}", false)) {
                Analytics.getCurrentScreenName().replace(
                    "{courseName}",
                    getSectionBundle().productName ?: ""
                )
            } else Analytics.getCurrentScreenName()

            getOpenAllPaymentIntentContract().launch(
                purchaseModel.apply {
                    screen = source
                }
            )
        }
    }

    /**
     * Synchronized on this activity, and paired with the last transaction id stored in prefs. A
     * transId equal to the stored one, ignoring case, logs nothing, so repeated calls for one
     * payment log once.
     */
    @Synchronized
    fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        if (getIsDalteVia()) {
            /*Start Super*/
            val lastTransactionId = AppPrefs.getLastTransactionId()

            if (!razorpayObject.transId.equals(
                    lastTransactionId,
                    true
                )
            ) {
                // The id is stored before any event is built. A second call with the same transId
                // is skipped even if this one fails partway.
                AppPrefs.writeLastTransactionId(razorpayObject.transId)
                // With no goal subscription, only the transaction id is stored and no event is
                // logged.
                val goalSubscription = razorpayObject.goalSubscription
                if (goalSubscription != null) {
                    val objects = ArrayList<Any>()
                    objects.add(goalSubscription)

                    val articleContent = ArticleContent()

                    articleContent.footer = "GoalSubs"
                    articleContent.author = goalSubscription.coupon ?: ""
                    articleContent.caption = "product"
                    articleContent.body = goalSubscription.type
                    articleContent.heading = goalSubscription.title
                    articleContent.headline = goalSubscription.id
                    // The subscription validity is converted with DateUtils2.toDays before it is
                    // stored as the item count.
                    articleContent.itemCount = DateUtils2.toDays(goalSubscription.validity)
                    articleContent.items = objects
                    articleContent.notes = "GoalSubs"
                    articleContent.pageSize = goalSubscription.oldCost
                    articleContent.version = goalSubscription.cost
                    articleContent.offset = razorpayObject.currency

                    Analytics.logEvent(PurchaseAnalyticsEvent(articleContent), this)
                }
            }
        } else {
            /*Start General*/
            val lastTransactionId = AppPrefs.getLastTransactionId()

            if (!razorpayObject.transId.equals(
                    lastTransactionId,
                    true
                )
            ) {
                // The general path needs the getCourse LiveData to hold a CourseResponse, because
                // the cast is not nullable.
                val product = (moduleListViewModel.getCourse.value as CourseResponse).data.product
                AppPrefs.writeLastTransactionId(razorpayObject.transId)
                if (product != null) {
                    var validTill = CommonUtils.parseDate(product.availTill)

                    var validity = 0
                    // courseDuration is divided by 1,000,000,000 and then by 86,400, and toInt
                    // drops any fraction. For example, 2,592,000,000,000,000 becomes 2,592,000 and
                    // then 30 days. Anything under one day becomes 0 and falls through to the date
                    // range below.
                    product.classProperties.classType.courseDuration?.let {
                        validity = (it / 1000000000 / 86400).toInt()
                    }
                    // Falls back to the days between the class end and start dates. End is passed
                    // first, then start.
                    if (validity <= 0) {
                        val liveLearnCourseStartDate =
                            CommonUtils.parseDate(product.classProperties.classType.classFrom)
                        val liveLearnCourseEndDate =
                            CommonUtils.parseDate(product.classProperties.classType.classTill)
                        validity = DateUtils2.daysBetween(liveLearnCourseEndDate, liveLearnCourseStartDate)
                    }

                    // Counts as self-paced only when the type matches case-insensitively and the
                    // cost is above 0. A free self-paced course is labelled Live.
                    val isSelfPacedCourse = product.classProperties.classType.type.equals(
                        "Self Paced",
                        true
                    ) && product.cost > 0

                    val productCategoryName: String =
                        if (isSelfPacedCourse) "SelfPaced" else "Live"

                    // For self-paced courses, validTill is pushed forward by the validity days.
                    if (isSelfPacedCourse) {
                        validTill = DateUtils3.addDays(validTill, validity)
                    }

                    /*LC inner Events*/
                    Analytics.logEvent(
                        PurchaseEvent(
                            Analytics.EventName.EVENT_PURCHASED,
                            razorpayObject.transId,
                            razorpayObject.description,
                            product.id,
                            null,
                            null,
                            (razorpayObject.amount / 100),
                            1,
                            false,
                            validTill,
                            validity,
                            product.isStopEvents,
                            "LearnCourse",
                            productCategoryName,
                            "CourseCurriculum",
                            "",
                            razorpayObject.isOnOffer
                        ),
                        this
                    )

                    // Follows the product-based PurchaseEvent above. From here on, the attribute,
                    // purchase and subscription events draw on the payment's tbPass object rather
                    // than the course product. The amount is divided by 100 in each of them.
                    val purchasedEventAttributes = PurchasedEventAttributes()
                    purchasedEventAttributes.transID = razorpayObject.transId
                    purchasedEventAttributes.productName = razorpayObject.tbPass.title
                    purchasedEventAttributes.productID = razorpayObject.tbPass._id
                    purchasedEventAttributes.finalAmount = (razorpayObject.amount / 100).toDouble()
                    purchasedEventAttributes.ecard = "false"
                    purchasedEventAttributes.coupon = razorpayObject.tbPass.couponCode
                    purchasedEventAttributes.currency = razorpayObject.currency
                    // The screen name's courseName placeholder is filled with the pass title, not
                    // the course title.
                    purchasedEventAttributes.screen = Analytics.getCurrentScreenName().replace(
                        "{courseName}",
                        razorpayObject.tbPass.title
                    )
                    purchasedEventAttributes.productCategory = razorpayObject.tbPass.type
                    purchasedEventAttributes.productType = razorpayObject.tbPass.type

                    Analytics.logEvent(
                        PurchasedEventAttributesEvent(purchasedEventAttributes),
                        this
                    )

                    // Both of these events are built only on the first, non-duplicate call for a
                    // transaction id.
                    triggerPurchaseEvent(razorpayObject)

                    triggerPurchaseSubscriptionEvent(razorpayObject)
                }
            } else {
                // A repeated transaction id on the general path is reported to Crashlytics as a
                // non-fatal exception with the transId and user id. The DalteVia path skips
                // repeats without reporting.
                FirebaseCrashlytics.getInstance().recordException(Exception(
                    "PurchaseEvent fired multiple times : tid = ${razorpayObject.transId}, userId = " + AppPrefs.getUserId()
                ))
            }
        }
    }

    /**
     * Copies the pass and payment fields into a SubscriptionPurchase. titles holds the raw pass
     * title, and title holds the current screen name with the pass title in place of the
     * placeholder.
     */
    private fun triggerPurchaseSubscriptionEvent(
        razorpayObject: RazorpayObject
    ) {
        val tbPass = razorpayObject.tbPass

        val subscriptionPurchase = SubscriptionPurchase()
        subscriptionPurchase.transId = razorpayObject.transId
        subscriptionPurchase.couponCode = tbPass.couponCode
        subscriptionPurchase.currency = razorpayObject.currency
        subscriptionPurchase.amount = (razorpayObject.amount / 100)
        subscriptionPurchase.id = tbPass._id
        subscriptionPurchase.titles = tbPass.title
        subscriptionPurchase.title = Analytics.getCurrentScreenName().replace(
            "{courseName}",
            tbPass.title
        )
        subscriptionPurchase.quantity = 1
        subscriptionPurchase.durationInDays = tbPass.durationInDays
        subscriptionPurchase.oldCost = tbPass.oldCost

        Analytics.logEvent(SubscriptionPurchaseEvent(subscriptionPurchase), this)
    }

    /**
     * Fills the generic ArticleContent holder from the pass. The footer and notes are
     * "GlobalPass", where the goal subscription path uses "GoalSubs", and the item list holds only
     * the pass itself.
     */
    private fun triggerPurchaseEvent(
        razorpayObject: RazorpayObject
    ) {
        val tbPass = razorpayObject.tbPass
        val articleContent = ArticleContent()
        val objects = ArrayList<Any>()
        objects.add(tbPass)

        articleContent.footer = "GlobalPass"
        articleContent.author = tbPass.couponCode
        articleContent.caption = "product"
        articleContent.body = tbPass.type
        articleContent.heading = tbPass.title
        articleContent.headline = tbPass._id
        articleContent.itemCount = tbPass.durationInDays
        articleContent.items = objects
        articleContent.notes = "GlobalPass"
        articleContent.pageSize = tbPass.oldCost
        articleContent.version = tbPass.cost
        articleContent.offset = razorpayObject.currency

        Analytics.logEvent(PurchaseAnalyticsEvent(articleContent), this)
    }

    /**
     * Opens the course screen with the product id, titles and skill flag, then plays the slide
     * transition. Nothing happens when the product is null, but a getCourse value that is not a
     * CourseResponse throws on the cast.
     */
    private fun openCourse() {
        (moduleListViewModel.getCourse.value as CourseResponse).data.product?.let { product ->
            SelvoLiaActivity.start(
                this,
                SelvoLiaBundle(product.id, product.titles).also {
                    it.isSkillCourse = getIsSkillCourse()
                }
            )

            overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                com.dornerio.tbapp.resource_module.R.anim.slide_out_left
            )
        }
    }

    /**
     * Enrollment through the base class happens only when shouldEnroll approves the loaded course.
     * courseId must be non-null here.
     */
    private fun postCourseEnrollment() {
        if (ModuleTypeKeys.CardActionHelper.shouldEnroll(moduleListViewModel.getCourse.value as CourseResponse)) {
            super.postCourseEnrollment(getModuleListBundle().courseId!!)
        }
    }

    /**
     * Results arrive asynchronously through the getCourse observer, which hands them to
     * onGetCourseResponse.
     */
    private fun getCourse() {
        moduleListViewModel.getCourse(
            getModuleListBundle().courseId!!, resources
        )
    }

    /**
     * These getters read the launch intent on every call. A missing flag defaults to false.
     */
    private fun getCoursePremiumInfo() = intent.getBooleanExtra(IS_PREMIUM, false)
    /**
     * Returns the DalteVia flag and, through apply, also resets goalId and goalTitle from the
     * intent, turning null into "". For example, an activity started by startForResult gets false
     * with both goal fields set to "".
     */
    private fun getIsDalteVia() = intent.getBooleanExtra(IS_SUPER_COURSE, false).apply {
        val goalIdExtra = intent.getStringExtra(GOAL_ID)
        goalId = if (goalIdExtra != null) {
            goalIdExtra
        } else {
            ""
        }

        val goalTitleExtra = intent.getStringExtra(GOAL_TITLE)
        goalTitle = if (goalTitleExtra != null) {
            goalTitleExtra
        } else {
            ""
        }
    }
    private fun getIsSkillCourse() = intent.getBooleanExtra(IS_SKILL_COURSE, false)
    /**
     * All three starters write this extra. Launching the activity any other way without it throws
     * here.
     */
    private fun getModuleListBundle(): ModuleListBundle =
        intent.getParcelableExtra(MODULE_LIST_BUNDLE)!!

    private fun getSectionBundle(): SelvoLiaSectionBundle =
        intent.getParcelableExtra(SECTION_BUNDLE)!!

    /**
     * Has the side effect of refreshing currTime from the response before returning the product.
     */
    private fun getProduct(): Product {
        (moduleListViewModel.getCourse.value as CourseResponse).let {
            currTime = it.curTime
            return it.data.product
        }
    }


    /**
     * Both screen and category are the current screen name with the course title filled in. target
     * and superGroup stay "" unless the product's lists are present, and costAvailable is "1" only
     * when costUpfront is exactly true.
     */
    private fun postInterestedInSelectCourseEvent(course: CourseResponse) {
        val productName = course.data.product.titles
        val productID = course.data.product.id
        val product = course.data.product
        val value = course.data.product.cost

        val currentScreenName = Analytics.getCurrentScreenName()
        var screen: String = currentScreenName.replace("{courseName}", course.data.product.titles)
        val category: String = screen
        val clickText = "Unlock"
        var target = ""
        var superGroup = ""

        if (product.targets != null) {
            target = course.data.product.targetTitleString
        }

        if (product.superGroups != null) {
            superGroup = course.data.product.superGroupIDString
        }

        val interestedInSelectCoursePayload = InterestedInSelectCourseAttributes()

        interestedInSelectCoursePayload.productID = productID
        interestedInSelectCoursePayload.productName = productName
        interestedInSelectCoursePayload.target = target
        interestedInSelectCoursePayload.value = value
        interestedInSelectCoursePayload.screen = screen
        interestedInSelectCoursePayload.costAvailable = if (product.costUpfront == true) "1" else "0"
        interestedInSelectCoursePayload.category = category
        interestedInSelectCoursePayload.productType = "SelectCourse"
        interestedInSelectCoursePayload.superGroupId = superGroup
        interestedInSelectCoursePayload.clickText = clickText

        Analytics.logEvent(InterestedInSelectCourseEvent(interestedInSelectCoursePayload), this)
    }

    /**
     * Reuses CourseInfo2 fields for this event. teacher holds the target, priority the cost,
     * endTime and room the screen text, notes the upfront-cost flag, startTime the super group id,
     * and tag the click text.
     */
    private fun postInterestedInSkillCourseEvent(course: CourseResponse) {
        val productName = course.data.product.titles
        val productId = course.data.product.id
        val product = course.data.product
        val value = course.data.product.cost

        var screen: String = "Specific Skill Course - {courseName}".replace("{courseName}", course.data.product.titles)
        val clickText = "Unlock"
        var target = ""
        var superGroup = ""

        if (product.targets != null) {
            target = course.data.product.targetTitleString
        }

        if (product.superGroups != null) {
            superGroup = course.data.product.superGroupIDString
        }

        val interestedInSkillCoursePayload = CourseInfo2()

        interestedInSkillCoursePayload.courseId = productId
        interestedInSkillCoursePayload.courseName = productName
        interestedInSkillCoursePayload.teacher = target
        interestedInSkillCoursePayload.priority = value
        interestedInSkillCoursePayload.endTime = screen
        interestedInSkillCoursePayload.notes = if (product.costUpfront == true) "1" else "0"
        interestedInSkillCoursePayload.room = screen
        interestedInSkillCoursePayload.level = "CalveDex"
        interestedInSkillCoursePayload.startTime = superGroup
        interestedInSkillCoursePayload.tag = clickText

        Analytics.logEvent(InterestedInSkillCourseEvent(interestedInSkillCoursePayload), this)
    }

    /**
     * Also fills this class's target, group and super group fields as a side effect, which are
     * otherwise left uninitialised. The product type and name depend on the skill flag read from
     * the intent.
     */
    private fun sendEventLCInterestedInLearnCourseEvent(
        course: CourseResponse,
    ) {

        val learnCourseItemClickedPayload = PaymentLinkShareSheetBinding()

        learnCourseItemClickedPayload.clickText = "Unlock"
        learnCourseItemClickedPayload.screen = "CourseCurriculum"
        learnCourseItemClickedPayload.hasViewedDemo = AppPrefs.getHasViewedDemo()
        learnCourseItemClickedPayload.isOffer = course.data.product.isOffer
        learnCourseItemClickedPayload.isLiveClass = false
        learnCourseItemClickedPayload.couponCode = ""

        val product = course.data.product
        val productType: String
        val productName: String
        if (getIsSkillCourse()) {
            productType = "CalveDex"
            productName = "Specific Skill Course - {courseName}".replace(
                "{courseName}",
                course.data.product.titles
            )
        } else {
            productType = "SelectCourse"
            productName = "Specific Select Course - {courseName}".replace(
                "{courseName}",
                course.data.product.titles
            )
        }
        // The first flag comes from the super access value in prefs. The pass flag is true only
        // when pass metadata exists and its isUnderValidity is false.
        val hasActiveTestBookTelsaTo = AppPrefs.hasSuperAccess()
        val tbPassMeta = AppPrefs.getTbPassMeta()
        val hasActiveTestBookPass = tbPassMeta != null && !tbPassMeta.isUnderValidity
        val classFrom =
            CommonUtils.parseDate(product.classProperties.classType.classFrom)
        val classTill = CommonUtils.parseDate(product.classProperties.classType.classTill)
        // Uses the same nanoseconds-to-days arithmetic as sendPurchasedEvents. A missing duration
        // gives 0 and triggers the date-range fallback.
        var validity =
            product.classProperties.classType.courseDuration?.let { (it / 1000000000 / 86400).toInt() } ?: 0
        if (validity <= 0)
            validity =
                DateUtils2.daysBetween(classTill, classFrom)

        val remarketingDate =
            CommonUtils.parseDate(product.classProperties.classType.lastEnrollmentDate)

        // Each id and title pair is set together, so both come from the product's lists or both
        // are "".
        if (course.data.product.targets != null) {
            targetID = course.data.product.targetIDString
            target = course.data.product.targetTitleString
        } else {
            target = ""
            targetID = ""
        }

        if (course.data.product.targetGroups != null) {
            targetGroupID = course.data.product.targetGroupIDString
            targetGroup = course.data.product.targetGroupTitleString
        } else {
            targetGroup = ""
            targetGroupID = ""
        }

        if (course.data.product.superGroups != null) {
            superGroupID = course.data.product.superGroupIDString
            superGroup = course.data.product.superGroupTitleString
        } else {
            superGroup = ""
            superGroupID = ""
        }

        // toInt drops any fraction of oldCost and cost. The event receives oldCost as value and
        // cost as revenue.
        val value = product.oldCost.toInt()
        val revenue = product.cost.toInt()


        Analytics.logEvent(
            LearnCourseInterestedEvent(
                product.titles,
                product.id,
                productType,
                productName,
                product.cost == 0,
                false,
                hasActiveTestBookPass,
                hasActiveTestBookTelsaTo,
                value,
                revenue,
                0,
                validity,
                remarketingDate,
                classFrom,
                classTill,
                target,
                targetID,
                targetGroup,
                targetGroupID,
                superGroup,
                superGroupID,
                learnCourseItemClickedPayload,
            ),
            this
        )
    }
}
