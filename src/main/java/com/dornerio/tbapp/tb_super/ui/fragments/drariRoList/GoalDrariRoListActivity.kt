/*
 * Shows a goal's study notes list and handles purchases started from it. onCreate copies the
 * launch extras into fields, registers an observer on the shared view model's validated goal id,
 * and then asks the view model to validate the id. Each non-null validated id reaches
 * showNotesFragment, which stores it and adds the notes fragment only if the container is empty.
 * When a payment completes through the BasePaymentActivity callbacks, a purchase analytics event
 * is logged at most once per transaction id, this screen closes and the post-enrollment screen
 * opens for the stored goal id.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.drariRoList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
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
import zaltetia.notes.ZalteTiaNotesFragment

class GoalDrariRoListActivity : BasePaymentActivity() {

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes and keeps
     * the validation result it already holds.
     */
    val viewModel: ObreDexLandingSharedViewModel by viewModels()

    /**
     * Set to "" in onCreate when no id was passed, then replaced by the validated id in
     * showNotesFragment. afterCompletePayment reads it from here.
     */
    private var goalId: String? = null
    /**
     * These lateinit fields are assigned in onCreate before any fragment is built, and reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var goalTitle: String
    lateinit var pitchLightImage: String
    lateinit var pitchdarkImage: String
    lateinit var selectedFilterKey: String
    lateinit var subjectTitle: String

    companion object Launcher {
        fun launch(
            context: Context, goalId: String?, goalTitle: String,
            pitchLightImage: String, pitchDarkImage: String,
            selectedCoursesFilterKey: String, subjectTitle: String
        ) {
            // The extra keys must match the ones read in onCreate. A null goalId is stored as a
            // null extra, which onCreate turns into "".
            val intent = Intent(context, GoalDrariRoListActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("goal_title", goalTitle)
            intent.putExtra("pitch_light_image",pitchLightImage)
            intent.putExtra("pitch_dark_image",pitchDarkImage)
            intent.putExtra("selected_filter_key",selectedCoursesFilterKey)
            intent.putExtra("subject_title",subjectTitle)

            context.startActivity(intent)
        }
    }

    private fun observeGoalId() {
        // The observer is tied to this activity's lifecycle, so it gets values only while the
        // activity is started and is removed on destroy.
        viewModel.goalIdValidationLiveData.observe(this) {
            onGoalIdChanged(it)
        }
    }

    private fun onGoalIdChanged(id: String?) {
        // A null value adds nothing, so the container stays empty until a non-null id arrives.
        if (id != null) {
            showNotesFragment(id)
        }
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // The id is compared case-insensitively with the last tracked one, so a repeated callback
        // for the same payment is not logged twice. For example, a stored "tx1" and an incoming
        // "TX1" match, and nothing is sent.
        if (!razorpayObject.transId.equals(AppPrefs.lastTransactionId, true)) {
            AppPrefs.lastTransactionId = razorpayObject.transId
            // Only goal subscription purchases produce an event. Without a goalSubscription the
            // transaction id is still recorded, but nothing is tracked.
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
                Analytics.trackEvent(PurchaseAnalyticsEvent(articleContent), this);
            }
        }
    }

    private fun showNotesFragment(goalId: String) {
        // The id is stored before the early return, so a later payment completion can still reach
        // the enrollment screen when the fragment is already present.
        this.goalId = goalId
        // After a recreation the restored fragment is already in the container.
        if (supportFragmentManager.findFragmentById(R.id.goal_live_series_list_fragment_container) != null) return
        addFragmentAnimated(
            this,
            R.id.goal_live_series_list_fragment_container,
            ZalteTiaNotesFragment.newInstance(
                goalId = goalId,
                goalTitle = goalTitle,
                pitchLightImage = pitchLightImage,
                pitchDarkImage = pitchdarkImage,
                selectedFilterKey = selectedFilterKey,
                subjectName = subjectTitle
            ),
            "GoalDrariRoListFragment"
        )
    }

    /**
     * finish() only marks the activity to close, so the start call below still runs with this
     * activity as its context.
     */
    fun afterCompletePayment() {
        finish()
        goalId?.let {
            PostGoalEnrollmentActivity.start(this, it, goalTitle)
        }
    }

    /**
     * Any exception from reading the payment object, tracking or navigating is logged, and the
     * screen then stays open.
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
     * Tags the purchase with this screen's name before the base class's launcher opens the payment
     * flow.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val openAllPaymentIntentContract = getOpenAllPaymentIntentContract()
        purchaseModel.screen = "super_study_notes_list_screen"
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_study_notes_list)

        // Missing extras become "", so every lateinit field is initialized.
        goalId = intent.getStringExtra("goal_id") ?: ""
        goalTitle = intent.getStringExtra("goal_title") ?:""
        pitchLightImage = intent.getStringExtra("pitch_light_image") ?:""
        pitchdarkImage = intent.getStringExtra("pitch_dark_image") ?:""
        selectedFilterKey = intent.getStringExtra("selected_filter_key") ?:""
        // All fields are set before validation is requested, because the observer's handler builds
        // the fragment from them.
        subjectTitle = intent.getStringExtra("subject_title") ?:""

        //Observe goalId and listen to further changes
        observeGoalId()

        //Validate goalId and calls the above observers
        viewModel.validateGoalId(goalId)
    }

    override fun onUiChangeShowGoalTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        // Only a Boolean true continues to enrollment. Any other response leaves the screen open.
        if (response is Boolean && response) {
            afterCompletePayment()
        }
    }
}
