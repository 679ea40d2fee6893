/*
 * Hosts AllCoursesFragment for a goal after the goal id has been checked through the shared
 * ObreDexLandingSharedViewModel, and handles goal subscription purchases made from it. onCreate
 * reads the launch extras into fields, tracks a screen-open event, starts observing
 * goalIdValidationLiveData and then asks the view model to validate the id. Each non-null
 * validated id is stored, and the fragment is added only if the container is empty. On a completed
 * payment the purchase is tracked once per transaction id, the screen closes and
 * PostGoalEnrollmentActivity opens with the stored id and title.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.analytics.events.ArticleContent
import app.analytics.events.Setting
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.rennelio.PostGoalEnrollmentActivity
import com.dornerio.tbapp.tb_super.R
import app.goals.AllCoursesFragment
import events.AnalyticsEvent9
import events.PurchaseAnalyticsEvent
import app.ui.ext.addFragmentAnimated
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.prefs.AppPrefs

class AllCoursesActivity : BasePaymentActivity() {

    /**
     * Provided by viewModels, so it is scoped to this activity and survives configuration
     * recreation.
     */
    val viewModel by viewModels<ObreDexLandingSharedViewModel>()

    /**
     * Starts as the raw extra ("" if missing) and is replaced by the validated id once
     * showCoursesFragment runs.
     */
    private var goalId: String? = null
    /**
     * These lateinit fields are set in onCreate from extras, as "" when missing. They must be set
     * before showCoursesFragment reads them, or it throws UninitializedPropertyAccessException.
     */
    lateinit var goalTitle: String
    lateinit var from :String
    lateinit var pitchLightImage : String
    lateinit var pitchdarkImage : String
    lateinit var selectedFilterKey: String

    private fun observeGoalId() {
        // A null value is ignored, so no fragment is shown if validation yields null.
        viewModel.goalIdValidationLiveData.observe(this) { goalId ->

            goalId?.apply {
                showCoursesFragment(this)
            }
        }
    }

    /**
     * Uses the same once-per-transaction rule. The id is compared ignoring case and saved even
     * when goalSubscription is null, so that transaction is never tracked later.
     */
    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Don't send the purchased events again
        if (razorpayObject.transId.equals(AppPrefs.lastTransactionId, true)) return
        AppPrefs.lastTransactionId = razorpayObject.transId
        val goalSubscription = razorpayObject.goalSubscription
        if (goalSubscription != null) {
            val items = mutableListOf<Any>(goalSubscription)
            val articleContent = ArticleContent()
            articleContent.headline = goalSubscription.id
            articleContent.footer = "GoalSubs"
            articleContent.pageSize = goalSubscription.oldCost
            articleContent.author = goalSubscription.coupon ?: ""
            articleContent.body = goalSubscription.type
            articleContent.itemCount = DateUtils2.convertToDays(goalSubscription.validity)
            articleContent.items = items
            articleContent.caption = goalSubscription.title
            articleContent.offset = razorpayObject.currency
            articleContent.version = goalSubscription.cost
            articleContent.notes = "product"
            articleContent.heading = "GoalSubs"
            //track the analytics
            Analytics.track(PurchaseAnalyticsEvent(articleContent), this)
        }
    }

    private fun showCoursesFragment(goalId: String) {
        // Stored before the guard, so after recreation the validated id still reaches
        // afterCompletePayment even though no fragment is added.
        this.goalId = goalId
        // After a recreation the restored fragment is already in the container.
        if (supportFragmentManager.findFragmentById(R.id.all_courses_fragment_container) != null) return
        addFragmentAnimated(
            this,
            R.id.all_courses_fragment_container,
            AllCoursesFragment.newInstance(goalId,goalTitle,pitchLightImage,pitchdarkImage,
                    selectedFilterKey,from),
                "AllCoursesFragment"
        )
    }

    /**
     * finish() does not stop this method, so the enrollment screen still opens. It opens whenever
     * goalId is non-null, which after onCreate includes the empty string from a missing extra.
     */
    fun afterCompletePayment() {
        finish()
        goalId?.let {

            PostGoalEnrollmentActivity.start(this, it, goalTitle)
        }
    }

    override fun onCompletePaymentResponse(data: Any?) {
        super.onCompletePaymentResponse(data)
        // Failures in tracking or navigation are only logged, which leaves the screen open.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("GoalSubscription", "onPaymentSuccessError")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_all_courses)

        // orEmpty turns a missing extra into "", so validateGoalId always gets a non-null string.
        goalId = intent.getStringExtra("goal_id").orEmpty()
        goalTitle = intent.getStringExtra("goal_title").orEmpty()
        from = intent.getStringExtra("from").orEmpty()
        pitchLightImage = intent.getStringExtra("pitch_light_image").orEmpty()
        pitchdarkImage = intent.getStringExtra("pitch_dark_image").orEmpty()
        selectedFilterKey = intent.getStringExtra("selected_filter_key").orEmpty()
        val setting = Setting()
        // The key and value are the same string. For example, the goal title "SSC" gives
        // "ZalteTiaAllCourses~SSC".
        setting.key = "ZalteTiaAllCourses~" + goalTitle
        setting.value = "ZalteTiaAllCourses~" + goalTitle
        Analytics.track(AnalyticsEvent9(setting), this)

        // The observer is registered before validation is requested, so the result is delivered to
        // showCoursesFragment.
        observeGoalId()

        viewModel.validateGoalId(goalId)

    }

    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        // Only a Boolean true leads to closing and enrollment, and this path sends no purchase
        // event.
        if(data is Boolean && data){
            afterCompletePayment()
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // Tags the purchase with this screen's name for the inherited launcher.
        purchaseModel.screen = "super_all_course_screen"
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    companion object {

        /**
         * Extra keys must match those read in onCreate, and from defaults to "". goalId may be
         * null, which onCreate turns into "".
         */
        fun start(context: Context, goalId: String?, goalTitle: String,pitchLightImage:String,
                  pitchDarkImage: String,selectedCoursesFilterKey: String,from: String = "") {
            val intent = Intent(context, AllCoursesActivity::class.java)
            intent.apply {
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
                putExtra("pitch_light_image", pitchLightImage)
                putExtra("pitch_dark_image", pitchDarkImage)
                putExtra("pitch_dark_image", pitchDarkImage)
                putExtra("selected_filter_key", selectedCoursesFilterKey)
                putExtra("from", from)

            }
            context.startActivity(intent)
        }
    }
}
