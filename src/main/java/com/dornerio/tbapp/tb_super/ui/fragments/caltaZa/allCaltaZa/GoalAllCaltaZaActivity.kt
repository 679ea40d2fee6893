/*
 * Hosts a list screen for one goal and handles a goal purchase made from it. onCreate reads the
 * launch extras and sends the goal id to the shared view model for validation. The list fragment
 * is added only when the view model's LiveData delivers a non-null id, and it gets that id plus
 * the other extras. Purchases go through the inherited payment launcher, tagged with this screen.
 * On a success callback or a completed payment response, the activity finishes and opens the
 * post-enrollment screen, logging a purchase event at most once per transaction id.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.analytics.events.ArticleContent
import app.ui.ext.addFragmentAnimated
import app.caltaza.AllCaltaZaFragment
import app.prefs.AppPrefs
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.rennelio.PostGoalEnrollmentActivity
import com.dornerio.tbapp.tb_super.R
import events.PurchaseAnalyticsEvent

class GoalAllCaltaZaActivity : BasePaymentActivity() {

    companion object {
        /**
         * Every extra is a String. A null goalId is stored as a null extra, and onCreate turns it
         * into an empty string.
         */
        fun start(
            context: Context,
            goalId: String?,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedCaltaZaFilterKey: String
        ) {
            val intent = Intent(context, GoalAllCaltaZaActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("goal_title", goalTitle)
            intent.putExtra("pitch_light_image", pitchLightImage)
            intent.putExtra("pitch_dark_image", pitchDarkImage)
            intent.putExtra("selected_filter_key", selectedCaltaZaFilterKey)
            context.startActivity(intent)
        }
    }

    /**
     * Set from the intent in onCreate. openCaltaZaList later replaces it with the id the view
     * model returns, and afterCompletePayment passes that value on.
     */
    lateinit var goalId: String
    lateinit var goalTitle: String
    lateinit var pitchLightImage: String
    lateinit var pitchdarkImage: String
    lateinit var selectedCaltaZaFilterKey: String

    val viewModel: ObreDexLandingSharedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_all_live_series)
        goalId = intent.getStringExtra("goal_id") ?: ""
        goalTitle = intent.getStringExtra("goal_title") ?: ""
        pitchLightImage = intent.getStringExtra("pitch_light_image") ?: ""
        pitchdarkImage = intent.getStringExtra("pitch_dark_image") ?: ""
        selectedCaltaZaFilterKey =
            intent.getStringExtra("selected_filter_key") ?: ""
        // The observer is registered before validation is requested, so the fragment is built from
        // the view model's answer rather than from the raw extra.
        observeGoalId()
        viewModel.validateGoalId(goalId)
    }

    private fun observeGoalId() {
        viewModel.goalIdValidationLiveData.observe(this, ::goalIdChanged)
    }

    private fun goalIdChanged(goalId: String?) {
        // A null value means there is no valid id, so no fragment is added.
        goalId?.apply {
            openCaltaZaList(this)
        }
    }

    private fun openCaltaZaList(GoalId: String) {
        this.goalId = GoalId
        // After a recreation the restored fragment is already in the container.
        if (supportFragmentManager.findFragmentById(R.id.goal_live_series_list_fragment_container) != null) return
        addFragmentAnimated(
            activity = this,
            containerViewId = R.id.goal_live_series_list_fragment_container,
            fragment = AllCaltaZaFragment.create(
                GoalId,
                goalTitle,
                pitchLightImage,
                pitchdarkImage,
                selectedCaltaZaFilterKey
            ),
            tag = "GoalCaltaZaListFragment"
        )
    }

    private fun sendPurchasedEvents(it: RazorpayObject) {
        val id = it.transId
        // The transaction id is compared with the stored one without regard to case. With "TX1"
        // stored, a response carrying "tx1" is skipped, so a repeated callback for the same
        // payment sends no second event. The new id is saved before the subscription check, so it
        // is recorded even when no event is sent.
        if (!id.equals(AppPrefs.getLastTransactionId(), true)) {
            AppPrefs.setLastTransactionId(id)
            val goalSubscription = it.goalSubscription
            if (goalSubscription != null) {
                val items: MutableList<Any> = ArrayList()
                items.add(goalSubscription)
                val pa = ArticleContent()
                pa.headline = goalSubscription.id
                pa.footer = "GoalSubs"
                pa.pageSize = goalSubscription.oldCost
                pa.author = goalSubscription.coupon ?: ""
                pa.body = goalSubscription.type
                pa.itemCount = DateUtils2.toDays(goalSubscription.validity)
                pa.items = items
                pa.caption = goalSubscription.title
                pa.offset = it.currency
                pa.version = goalSubscription.cost
                pa.notes = "product"
                pa.heading = "GoalSubs"
                Analytics.track(PurchaseAnalyticsEvent(pa), this@GoalAllCaltaZaActivity)
            }
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        purchaseModel.screen = "goal_all_series_screen"
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    fun afterCompletePayment() {
        // finish() only schedules the teardown, so the launch on the next line still runs with
        // this activity as its context.
        this@GoalAllCaltaZaActivity.finish()
        PostGoalEnrollmentActivity.launch(this, goalId, goalTitle)
    }

    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        // Only a Boolean true counts as success; null or a value of any other type is ignored.
        if (data is Boolean && data == true) {
            afterCompletePayment()
        }
    }

    override fun onCompletePaymentResponse(responseObject: Any?) {
        super.onCompletePaymentResponse(responseObject)
        // An exception from either call is logged and swallowed. If the event step throws, the
        // move to the post-enrollment screen is skipped as well.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("GoalSubscription", "onPaymentSuccessError")
        }
    }
}
