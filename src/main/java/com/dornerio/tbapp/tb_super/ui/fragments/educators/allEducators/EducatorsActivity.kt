/*
 * Shows educator pages for one goal and routes purchase clicks from them into a goal subscription
 * sheet and the inherited payment flow. onCreate reads the launch extras and asks the shared view
 * model to validate the goal id. A non-null result saves the goal as selected, logs analytics and
 * adds either the single-educator fragment (when an educator id was passed) or the all-educators
 * fragment. Component clicks store the goal id and name and open the subscription sheet. On
 * payment completion a purchase event is sent once per transaction id, and the activity hands over
 * to the post-enrollment screen.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.coaching.IndividualEducatorFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.rennelio.PostGoalEnrollmentActivity
import com.dornerio.tbapp.tb_super.R
import app.zaltetia.educators.ZalteTiaEducatorsFragment
import app.analytics.events.ArticleContent
import app.analytics.events.GoalLandingViewEvent
import app.analytics.events.Setting
import events.AnalyticsEvent9
import events.CoursePageViewEvent
import events.PurchaseAnalyticsEvent
import app.ui.ext.addFragmentAnimated
import app.ui.ext.toRefreshable
import app.goal.subscription.GoalSubscriptionBottomSheet
import java.util.Date
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.prefs.AppPrefs
import app.zaltetia.NorveRaCallbacks

class EducatorsActivity : BasePaymentActivity(), NorveRaCallbacks {

    /**
     * This and goalViewModel are both requested from the activity's own store with the same class
     * and default key, so they resolve to one shared instance.
     */
    val allEducatorsViewModel by viewModels<ObreDexLandingSharedViewModel>()
    /**
     * Set only by handleComponentClicked; the goal id read in onCreate is a separate local, so
     * getGoalName and the post-enrollment launch see "" until a click has happened.
     */
    private var goalId: String = ""
    private var goalName: String = ""
    val goalViewModel: ObreDexLandingSharedViewModel by lazy {
        ViewModelProvider(this).get(ObreDexLandingSharedViewModel::class.java)
    }

    /**
     * The observers are registered before this is assigned, but LiveData delivers only once the
     * activity is started, so it is already set when showGoalPage reads it.
     */
    lateinit var goalTitle: String
    private var goalSubscriptionSheet: GoalSubscriptionBottomSheet? = null
    /**
     * Null when the launch had no educatorId extra, which selects the all-educators fragment and
     * leaves the sheet's appliedFromId empty.
     */
    private var educatorId: String? = null

    private fun initViewModelObservers() {
        allEducatorsViewModel.goalIdValidationLiveData.observe(this) { isValid ->
            handleGoalIdChange(isValid)
        }

        goalViewModel.componentClickLiveData.toRefreshable()
            .observe(this, ::handleComponentClicked)
    }

    /**
     * The goal id and name are stored even when the id is empty, but the sheet opens only for a
     * non-empty id. The EMI flag becomes "payInEMI" or "", which travels as couponCategory and
     * ends up as payMode.
     */
    private fun handleComponentClicked(data: ComponentClickedData) {
        goalId = data.goalId
        goalName = data.goalName
        if (data.goalId.isNotEmpty()) {
            showGoalSubscriptionSheet(
                data.goalId,
                data.goalName,
                data.couponCode ?: "",
                if (data.isPayInEMI) "payInEMI" else "",
                data.partners ?: ""
            )
        }
    }

    /**
     * A null value shows nothing; any non-null value is taken as the goal id to display.
     */
    private fun handleGoalIdChange(isValid: String?) {
        if (isValid != null) {
            showGoalPage(isValid)
        }
    }

    private fun showGoalPage(goalId: String) {
        AppPrefs.setSelectedGoalId(goalId)
        val goalData = AppPrefs.findGoalSub(goalId)

        if (goalData != null) {
            val expiryDate = DateUtils3.parseServerDate(goalData.expiry)
            val currentDate = Date()

            if (expiryDate.time > currentDate.time) {

            }
        }
        trackAllEducatorsScreen(goalTitle)
        // A missing "from" extra is passed on as "empty", not as an empty string.
        val from = intent.getStringExtra("from") ?: "empty"
        val showCouponPopup = intent.getBooleanExtra("show_coupon_popup", false)
        // With an educator id the individual fragment is added under the individual screen name;
        // otherwise the all-educators fragment is added. Both show methods skip the add if the
        // container already holds a fragment.
        educatorId?.let {
            this.showIndividualEducatorFragment(it, goalId, from, showCouponPopup)
            trackZalteTiaView(goalId, goalTitle, "ZalteTia Individual Educator")
        } ?: run {
            this.showAllEducatorsFragment(goalId, goalTitle, from)
            trackZalteTiaView(goalId, goalTitle, "ZalteTia All Educators")
        }
    }

    private fun showAllEducatorsFragment(goalId: String, goalTitle: String, from: String) {
        // After a recreation the restored fragment is already in the container.
        if (supportFragmentManager.findFragmentById(R.id.all_educators_fragment_container) != null) return
        return addFragmentAnimated(
            this,

            R.id.all_educators_fragment_container,
            ZalteTiaEducatorsFragment.Factory.create(goalId, goalTitle, from, false),
            "AllEducatorsFragment"
        )
    }
    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // The comparison with the last stored id ignores case. The new id is stored before
        // tracking, so a repeated callback for the same transaction sends one event.
        if (razorpayObject.transId.equals(AppPrefs.getLastTransactionId(), true).not()) {
            AppPrefs.setLastTransactionId(razorpayObject.transId)

            // Without a goal subscription nothing is tracked, though the transaction id has
            // already been stored.
            razorpayObject.goalSubscription?.let {
                val products = mutableListOf<Any>().apply {
                    add(it)
                }

                val content = ArticleContent().apply {
                    headline = it.id
                    footer = "GoalSubs"
                    pageSize = it.oldCost
                    author = it.coupon ?: ""
                    body = it.type
                    // The event's item count is the subscription validity converted to days.
                    itemCount = DateUtils2.getDurationInDays(it.validity)
                    items = products
                    caption = it.title
                    offset = razorpayObject.currency
                    version = it.cost
                    notes = "product"
                    heading = "GoalSubs"
                }
                Analytics.trackEvent(
                    PurchaseAnalyticsEvent(content),
                    this
                )
            }
        }
    }

    private fun showIndividualEducatorFragment(
        educatorId: String,
        goalId: String,
        from: String,
        showCouponPopup: Boolean
    ) {
        // Whichever fragment was added first stays; later calls return without adding.
        if (supportFragmentManager.findFragmentById(R.id.all_educators_fragment_container) != null) return
        addFragmentAnimated(
            this,
            R.id.all_educators_fragment_container,
            IndividualEducatorFragment.newInstance(educatorId, goalId, from, showCouponPopup),
            "IndividualEducatorFragment"
        )
    }

    private fun trackAllEducatorsScreen(goalTitle: String) {
        val setting = Setting().apply {
            // Sent from showGoalPage on both paths, including when the individual educator page is
            // the one shown.
            key = "ZalteTiaAllEducators~${goalTitle}"
            value = "ZalteTiaAllEducators~${goalTitle}"
        }
        Analytics.trackEvent(
            AnalyticsEvent9(setting),
            this
        )
    }

    private fun trackZalteTiaView(goalId: String, goalTitle: String, screenName: String) {
        Analytics.trackEvent(
            CoursePageViewEvent(
                GoalLandingViewEvent(
                    productId = goalId,
                    productName = goalTitle,
                    screen = screenName,
                )
            ),
            this
        )
    }

    private fun showGoalSubscriptionSheet(
        goalId: String,
        goalName: String,
        couponCode: String,
        couponCategory: String,
        partners: String
    ) {
        // A sheet that is already added is dismissed and dropped first, so a new click replaces it
        // rather than stacking a second sheet.
        if (goalSubscriptionSheet != null && goalSubscriptionSheet!!.isAdded) {
            goalSubscriptionSheet?.dismiss()
            goalSubscriptionSheet = null
        }

        // With a coupon code the sheet also gets the educator details
        goalSubscriptionSheet = if (couponCode.isEmpty()) {
            // In this branch the coupon is empty, so couponCategory always resolves to "" and no
            // appliedFrom fields are sent.
            GoalSubscriptionBottomSheet.newInstance(
                goalId = goalId,
                goalTitle = goalName,
                screen = "ZalteTia Individual Educator",
                couponCode = couponCode,
                couponCategory = if (couponCode.isEmpty()) {
                    ""
                } else {
                    "onPageComponent"
                },
                payMode = couponCategory,
                partners = partners
            )
        } else {
            // Here couponCategory is "onPageComponent", and appliedFromId falls back to "" without
            // an educator id. payMode receives this method's couponCategory parameter, the EMI
            // marker.
            GoalSubscriptionBottomSheet.newInstance(
                goalId = goalId,
                goalTitle = goalName,
                screen = "ZalteTia Individual Educator",
                couponCode = couponCode,
                couponCategory = if (couponCode.isEmpty()) {
                    ""
                } else {
                    "onPageComponent"
                },
                appliedFromId = educatorId ?: "",
                appliedFromType = "individualTeacherPage",
                appliedFromFor = "goal",
                appliedFromComponent = "coupon_component",
                payMode = couponCategory,
                partners = partners
            )
        }
        goalSubscriptionSheet?.show(supportFragmentManager, "GoalSubscriptionBottomSheet")
    }

    /**
     * Returns the goal id field, not goalName.
     */
    override fun getGoalName() = goalId

    /**
     * Finishes first, then launches the post-enrollment screen with the goal id and name stored by
     * the last component click.
     */
    fun afterCompletePayment() {
        finish()
        PostGoalEnrollmentActivity.PostGoalLauncher.launch(
            this,
            goalId,
            goalName
        )
    }
    override fun onDismiss() {
        val sheet = goalSubscriptionSheet
        if (sheet != null && sheet.isAdded) {
            // Runs from onStop, when state may already be saved; a plain dismiss could then throw,
            // so the state-loss variant is used. The field is not cleared.
            sheet.dismissAllowingStateLoss()
        }
    }

    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        // Any exception from analytics or the launch is logged and swallowed, leaving the activity
        // open.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (error: Exception) {
            Log.e("GoalSubscription", "onPaymentSuccessError")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_educators)
        initViewModelObservers()
        // A missing goal_id extra becomes "" and is still sent for validation.
        val goalId = intent.getStringExtra("goal_id") ?: ""
        goalTitle = intent.getStringExtra("goal_title") ?: ""
        educatorId = intent.getStringExtra("educatorId")
        allEducatorsViewModel.validateGoalId(goalId)
    }

    override fun onStop() {
        super.onStop()
        onDismiss()
    }

    override fun onUiChangeShowGoalTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        // Only a Boolean true completes the flow; null, false or other types are ignored.
        if (response is Boolean && response) afterCompletePayment()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val contract = openAllPaymentIntentContract
        // The passed model is changed in place to tag the screen before the inherited launcher
        // starts the payment activity.
        purchaseModel.screen = "super_educator_page"
        contract.launch(purchaseModel)
    }

    override fun getCourseId2(): String {
        return goalName
    }

    companion object {

        /**
         * These extra keys match the ones read in onCreate and showGoalPage. A null goalId is read
         * back as "", and a null educatorId selects the all-educators page.
         */
        fun start(
            context: Context,
            goalId: String?,
            goalTitle: String = "",
            educatorId: String? = null,
            from: String = "",
            showCouponPopup: Boolean = false
        ) {
            Intent(context, EducatorsActivity::class.java).also {
                it.putExtra("goal_id", goalId)
                it.putExtra("goal_title", goalTitle)
                it.putExtra("educatorId", educatorId)
                it.putExtra("from", from)
                it.putExtra("show_coupon_popup", showCouponPopup)
                context.startActivity(it)
            }
        }
    }
}
