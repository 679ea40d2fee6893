/*
 * Shows a goal's landing screen and picks its fragment variant per goal from stored prefs and
 * remote config. After a completed payment it moves on to the post-enrollment screen. onCreate
 * inflates the layout and then init reads the extras, gets the shared view model, places the
 * fragment and fills the toolbar, in that order because the fragment choice needs goalId and the
 * toolbar needs goalTitle. Payment callbacks from BasePaymentActivity log a purchase event at most
 * once per transaction id and then call afterCompletePayment.
 */
package com.dornerio.tbapp.tb_super.landingScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.ArticleContent
import events.PurchaseAnalyticsEvent
import app.quaderia.SyriLinFragment as QuadeRiaFragment
import app.prefs.AppPrefs
import app.talbelor.SyriLinFragment2 as SyriLinV2Fragment
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import binding.ActivitySyriLinBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.rennelio.PostGoalEnrollmentActivity
import com.dornerio.tbapp.ui.R

class ObreDexLandingActivity : BasePaymentActivity() {
    companion object Launcher {
        /**
         * A null goalTitle is stored as a null extra, and readIntentExtras turns it into "".
         */
        fun launch(context: Context, goalId: String, goalTitle: String?="") {
            context.startActivity(Intent(context, ObreDexLandingActivity::class.java).apply {
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
                putExtra("instance_from", "from_pre_landing")
            })
        }
    }

    private var goalTitle = ""
    /**
     * Stays "" if the extra is missing, yet a fragment is still created for it, usually the "v1"
     * one.
     */
    private var goalId = ""
    private lateinit var binding: ActivitySyriLinBinding
    private var currentFragment: Fragment? = null
    lateinit var viewModel: ObreDexLandingSharedViewModel

    private fun init() {
        readIntentExtras()
        initViewModel()
        initFragment()
        setupClickListeners()

    }

    private fun initFragment() {
        val extras = intent.extras
        // The bundle itself is unused, because createFragmentForGoal builds its own bundle from
        // goalId.
        extras?.also { bundle ->
            currentFragment = createFragmentForGoal(goalId)
            currentFragment?.also { fragment ->
                val fragmentManager = supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                // init runs on every onCreate, including recreation, so replace swaps out any
                // restored fragment instead of stacking a second one.
                fragmentTransaction.replace(R.id.super_landing_activity_fl, fragment).commit()
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ObreDexLandingSharedViewModel::class.java)
    }

    /**
     * Scans the stored list and returns on the first entry whose goalId matches. A null list, an
     * empty list or no match gives "v1".
     */
    private fun getVersionForGoal(goalId: String): String {
        AppPrefs.getGoalLandingVersionToShowData()?.takeIf { it.isNotEmpty() }?.forEach { goalLandingVersionToShowData ->
            if (goalLandingVersionToShowData.goalId == goalId) {
                var version = goalLandingVersionToShowData.version
                // A version containing "goal" is a remote config key; fall back to "v1" if it cannot be read
                if (version.contains("goal")) {
                    version = try {
                        RemoteConfigHelper.getInstance().getString(version)
                    } catch (e: Exception) {
                        "v1"
                    }
                }
                // forEach is inline, so this return leaves getVersionForGoal directly with the
                // first match.
                return version
            }
        }
        return "v1"
    }

    private fun readIntentExtras() {
        intent?.extras?.also { extras ->
            if (extras.containsKey("goal_title")) {
                goalTitle = extras.getString("goal_title") ?: ""
            }
            if (extras.containsKey("goal_id")) {
                // The !! throws if the key is present with a null value.
                goalId = extras.getString("goal_id")!!
            }
        }
    }

    private fun setupClickListeners() {
        binding.toolbarLayout.title.text = goalTitle

        binding.toolbarLayout.backBtn.setOnClickListener { this.onBackClicked(it) }
    }

    private fun onBackClicked(it: View) {
        onBackPressed()
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        val transId = razorpayObject.transId

        // The comparison ignores case, so "ABC" and "abc" count as the same transaction. The id is
        // stored before logging, so a repeated callback for it logs nothing.
        if (!transId.equals(AppPrefs.getLastTransactionId(), ignoreCase = true)) {

            AppPrefs.setLastTransactionId(transId)

            // Without a goal subscription the id is still stored, but no event is sent.
            razorpayObject.goalSubscription?.let { goalSubscription ->
                val arrayList: ArrayList<Any> = ArrayList()

                arrayList.add(goalSubscription)

                val articleContent = ArticleContent()

                articleContent.headline = goalSubscription.id
                articleContent.footer = "GoalSubs"
                articleContent.pageSize = goalSubscription.oldCost
                articleContent.author = goalSubscription.coupon ?: ""
                articleContent.body = goalSubscription.type
                // The validity is converted through DateUtils.convertValidity before it is stored
                // as the item count.
                articleContent.itemCount = DateUtils.convertValidity(goalSubscription.validity)
                articleContent.items = arrayList
                articleContent.caption = goalSubscription.title
                articleContent.offset = razorpayObject.currency
                articleContent.version = goalSubscription.cost
                articleContent.notes = "product"
                articleContent.heading = "GoalSubs"

                Analytics.logEvent(PurchaseAnalyticsEvent(articleContent), this)
            }
        }
    }

    fun afterCompletePayment() {
        // finish does not end the activity at once, so this can still launch the next screen, and
        // the landing screen leaves the back stack.
        finish()

        PostGoalEnrollmentActivity.launch(this, goalId, goalTitle)
    }

    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        // Any exception is only logged. If sendPurchasedEvents throws, afterCompletePayment is
        // skipped and the screen stays open.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("GoalSubscription", "onPaymentSuccessError")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_super_landing)
        init()
    }

    /**
     * A null goalId returns null, and initFragment then commits nothing. Example: a stored entry
     * for this goal with version "v2" gives SyriLinV2Fragment.
     */
    fun createFragmentForGoal(goalId: String?): Fragment? {
        goalId?.let { goalId ->
            val bundle = Bundle()
            bundle.putString("goal_id", goalId)
            bundle.putString("instance_from", "from_pre_landing")

            val version = getVersionForGoal(goalId)
            // "v2" and "v3" pick the newer screens. "v1", an unknown value or a remote config
            // string falls back to SyriLinFragment.
            return when (version) {
                "v2" -> SyriLinV2Fragment.newInstance(bundle)
                "v3" -> QuadeRiaFragment.newInstance(bundle)
                else -> app.talbelor.SyriLinFragment.newInstance(bundle)
            }
        }
        return null
    }

    override fun onUiChangeShowGoalTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        // Only a Boolean true ends the flow; any other response leaves the screen as it is.
        if(response is Boolean && response){
            afterCompletePayment()
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val intentToSend = openAllPaymentIntentContract
        // The screen label is set on the model before the contract launches it.
        purchaseModel.screen = "Super Landing Activity"
        intentToSend.launch(purchaseModel)
    }

}
