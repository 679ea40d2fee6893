/*
 * Shows a goal's test series list and handles purchases started from it. onCreate reads the launch
 * extras into lateinit fields, observes the shared view model's validated goal id and then
 * requests validation. Each non-null result is stored and used to add the test series fragment,
 * but only when the container holds none. Once a payment completes, a deduplicated purchase
 * analytics event is sent, the activity finishes and the post-enrollment screen is started with
 * the stored goal id and title.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.goal.dialog.GoalTestSeriesFragment
import app.prefs.AppPrefs
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.ui.ext.addFragmentAnimated
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.rennelio.PostGoalEnrollmentActivity
import com.dornerio.tbapp.tb_super.R
import events.PurchaseAnalyticsEvent
import app.analytics.events.ArticleContent

class GoalTestSeriesListActivity : BasePaymentActivity() {

    /**
     * Starts as the extra or "", and is overwritten by each validated id. afterCompletePayment
     * passes this value on unchanged.
     */
    lateinit var goalId: String
    lateinit var goalTitle: String
    lateinit var pitchLightImage: String
    lateinit var pitchdarkImage: String
    lateinit var from: String

    /**
     * viewModels() keeps this instance across configuration changes, so its last validation result
     * outlives a recreation.
     */
    val viewModel: ObreDexLandingSharedViewModel by viewModels()

    companion object Launcher {
        fun launch(
            context: Context, goalId: String?, goalTitle: String,
            pitchLightImage: String, pitchDarkImage: String, from: String
        ) {
            // Keys here must match the ones read in onCreate. A null goalId arrives there as null
            // and becomes "".
            val intent = Intent(context, GoalTestSeriesListActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("goal_title", goalTitle)
            intent.putExtra("pitch_light_image", pitchLightImage)
            intent.putExtra("pitch_dark_image", pitchDarkImage)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    private fun observeGoalId() {
        // Delivery follows this activity's lifecycle: values arrive while it is started, and the
        // observer is dropped on destroy.
        viewModel.goalIdValidationLiveData.observe(this) {
            onGoalIdChanged(it)
        }
    }

    private fun onGoalIdChanged(id: String?) {
        // Null results are ignored and leave the container empty.
        if (id != null) {
            showTestSeriesFragment(id)
        }
    }

    private fun showTestSeriesFragment(goalId: String) {
        // Assigned before the early return, so the enrollment screen gets the validated id even if
        // the fragment already exists.
        this.goalId = goalId
        // After a recreation the restored fragment is already in the container.
        if (supportFragmentManager.findFragmentById(R.id.goal_test_series_list_fragment_container) != null) return
        // The fragment receives every field read in onCreate, so those fields must already be set
        // when this runs.
        addFragmentAnimated(
                this,
                R.id.goal_test_series_list_fragment_container, GoalTestSeriesFragment.create(
                goalId = goalId,
                goalTitle = goalTitle,
                pitchLightImage = pitchLightImage,
                pitchDarkImage = pitchdarkImage,
                from = from
        ), "GoalTestSeriesListFragment"
        )
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // A case-insensitive match with the last tracked transaction id skips the event. For
        // example, "abc" after a stored "ABC" sends nothing. The new id is saved before the event
        // is built.
        if (!razorpayObject.transId.equals(AppPrefs.lastTransactionId, true)) {
            AppPrefs.lastTransactionId = razorpayObject.transId
            // Without a goal subscription the id is recorded but no event is tracked.
            razorpayObject.goalSubscription?.let { item ->
                val array = arrayListOf<Any>()
                array.add(item)
                val articleContent = ArticleContent().apply {
                    this.headline = item.id
                    this.footer = "GoalSubs"
                    this.pageSize = item.oldCost
                    this.author = item.coupon ?: ""
                    this.body = item.type
                    this.itemCount = DateUtils2.toDays(item.validity)
                    this.items = array
                    this.caption = item.title
                    this.offset = razorpayObject.currency
                    this.version = item.cost
                    this.notes = "product"
                    this.heading = "GoalSubs"
                }
                Analytics.trackEvent(PurchaseAnalyticsEvent(articleContent), this)
            }
        }
    }

    fun afterCompletePayment() {
        // finish() does not stop this method, so the enrollment screen is still started from here.
        finish()
        PostGoalEnrollmentActivity.start(context = this, goalId = this.goalId, goalTitle = this.goalTitle)
    }

    /**
     * A failure in reading the payment object, tracking or navigating is only logged, and the
     * activity then remains open.
     */
    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        try {
            val rp = this.getRazorpayObject()
            sendPurchasedEvents(rp)
            afterCompletePayment()
            return
        } catch (e: Exception) {
            Log.e("GoalSubscription", "onPaymentSuccessError")
            return
        }
    }

    /**
     * Sets this screen's name on the purchase model before the base class's launcher opens the
     * payment flow.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val openAllPaymentIntentContract = getOpenAllPaymentIntentContract()
        purchaseModel.screen = "super_test_series_screen"
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_test_series_list)
        // Missing extras default to "", so no lateinit field is left unset before validation
        // starts.
        goalId = intent.getStringExtra("goal_id") ?: ""
        goalTitle = intent.getStringExtra("goal_title") ?: ""
        pitchLightImage = intent.getStringExtra("pitch_light_image") ?: ""
        pitchdarkImage = intent.getStringExtra("pitch_dark_image") ?: ""
        from = intent.getStringExtra("from") ?: ""

        //Observe goalId and listen to further changes
        observeGoalId()

        //Validate goalId and calls the above observers
        viewModel.validateGoalId(goalId)
    }

    override fun onUiChangeShowGoalTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        // Only a Boolean true response moves on to enrollment.
        if (response is Boolean && response) {
            afterCompletePayment()
        }
    }
}
