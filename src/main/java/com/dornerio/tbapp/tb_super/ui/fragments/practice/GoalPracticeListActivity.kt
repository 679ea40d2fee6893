/*
 * Hosts the practice list for one goal and handles a goal purchase made from it. start rejects an
 * empty goal id or title and packs six string extras. onCreate reads them back, keeps only the
 * goal id and title as fields for the post-payment step, and builds the practice fragment from all
 * six. Purchases go through the inherited payment launcher, tagged with this screen. A success
 * callback or a completed payment response finishes the activity and opens the post-enrollment
 * screen, sending a purchase event at most once per transaction id.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.analytics.events.ArticleContent
import app.prefs.AppPrefs
import app.zaltetia.practice.GoalPracticeFragment
import app.ui.ext.addFragmentAnimated
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.rennelio.PostGoalEnrollmentActivity
import com.dornerio.tbapp.tb_super.R
import events.PurchaseAnalyticsEvent

class GoalPracticeListActivity : BasePaymentActivity() {

    /**
     * Both are set in onCreate from the extras and are empty when an extra is missing.
     * afterCompletePayment reads both again.
     */
    lateinit var goalId: String
    lateinit var goalTitle: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_study_notes_list)
        goalId = intent.getStringExtra("goal_id") ?: ""
        goalTitle = intent.getStringExtra("goal_title") ?: ""
        // The remaining extras are needed only to build the fragment, so they stay local.
        val pitchLightImage = intent.getStringExtra("pitch_light_image") ?: ""
        val pitchDarkImage = intent.getStringExtra("pitch_dark_image") ?: ""
        val selectedCoursesFilterKey =
            intent.getStringExtra("selected_filter_key") ?: ""
        val subjectTitle = intent.getStringExtra("subject_title") ?: ""

        // The goal id is passed on as received, with no validation step before the fragment is
        // added. After a recreation the restored fragment is already there.
        if (savedInstanceState == null) addFragmentAnimated(
            activity = this,
            containerViewId = R.id.goal_live_series_list_fragment_container,
            fragment = GoalPracticeFragment.newInstance(
                goalId,
                goalTitle,
                pitchLightImage,
                pitchDarkImage,
                selectedCoursesFilterKey,
                subjectTitle
            ),
            tag = "GoalPracticeListFragment"
        )
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // The screen tag is set on the model before the inherited launcher receives it.
        purchaseModel.screen = "super_practice_list_screen"
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    private fun sendPurchasedEvents(it: RazorpayObject) {
        val id = it.transId
        // The transaction id is compared with the stored one without regard to case. The id is
        // saved first, and an event is built only when the response carries a goal subscription.
        // So a response without one still blocks any later event for that id.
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
                Analytics.track(PurchaseAnalyticsEvent(pa), this@GoalPracticeListActivity)
            }
        }
    }

    fun afterCompletePayment() {
        // finish() only schedules the teardown, so the launch on the next line still runs with
        // this activity as its context.
        this@GoalPracticeListActivity.finish()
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

    companion object {
        fun start(
            context: Context,
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedCoursesFilterKey: String,
            subjectTitle: String
        ) {
            // Both checks throw before any intent is built, so an empty id or title never starts
            // the activity. The image, filter and subject extras may still be empty.
            if (goalId.isEmpty()) throw IllegalArgumentException("Goal Id Missing")
            if (goalTitle.isEmpty()) throw IllegalArgumentException("Goal Title Missing")

            val intent = Intent(context, GoalPracticeListActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("goal_title", goalTitle)
            intent.putExtra("pitch_light_image", pitchLightImage)
            intent.putExtra("pitch_dark_image", pitchDarkImage)
            intent.putExtra("selected_filter_key", selectedCoursesFilterKey)
            intent.putExtra("subject_title", subjectTitle)
            context.startActivity(intent)
        }
    }
}
