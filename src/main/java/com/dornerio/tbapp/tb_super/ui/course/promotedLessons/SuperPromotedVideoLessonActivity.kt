/*
 * Shows a single promoted course video and lets the user buy the goal subscription from it.
 * onCreate builds a CourseVideoFragment from the launch extras, or finds the restored one, and
 * keeps a reference that afterCompletePayment and picture-in-picture changes both use. Payment
 * results from BasePaymentActivity arrive in onCompletePaymentResponse or
 * onUiChangeShowGoalTransactionSuccess. The first sends a purchase analytics event once per
 * transaction id, and both close this screen and open PostGoalEnrollmentActivity.
 */
package com.dornerio.tbapp.tb_super.ui.course.promotedLessons

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import app.analytics.events.ArticleContent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.rennelio.PostGoalEnrollmentActivity
import com.dornerio.tbapp.tb_super.R
import events.PurchaseAnalyticsEvent
import app.ui.ext.addFragmentAnimated
import app.prefs.AppPrefs
import app.coaching.feedback.CourseVideoFragment

class SuperPromotedVideoLessonActivity : BasePaymentActivity() {

    /**
     * Read from the "goal_id" extra in every onCreate, including after recreation, and is null if
     * start was given null.
     */
    private var goalId: String? = null
    /**
     * Set in onCreate, and afterCompletePayment reads goalTitle from it, so a null here skips the
     * enrollment screen.
     */
    private var videoFragment: CourseVideoFragment? = null

    /**
     * Builds an ArticleContent from the subscription in razorpayObject and tracks it as a
     * PurchaseAnalyticsEvent. The id is compared ignoring case, so a stored "ABC" blocks a later
     * "abc". The id is saved before the null check, so a transaction without goalSubscription is
     * still recorded and is never tracked later.
     */
    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Don't send the purchased events again
        if (razorpayObject.transId.equals(AppPrefs.lastTransactionId, true)) return
        AppPrefs.lastTransactionId = razorpayObject.transId
        val goalSubscription = razorpayObject.goalSubscription
        if (goalSubscription != null) {
            val items = mutableListOf(goalSubscription as Any)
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

    /**
     * finish() only schedules the close, so the code after it still runs and the enrollment screen
     * opens. It opens only when both goalId and the fragment's goalTitle are non-null; otherwise
     * the screen just closes.
     */
    fun afterCompletePayment() {
        finish()
        goalId?.let {
            videoFragment?.goalTitle?.let { goalTitle ->
                PostGoalEnrollmentActivity.start(this, it, goalTitle)
            }
        }
    }

    override fun onCompletePaymentResponse(data: Any?) {
        super.onCompletePaymentResponse(data)
        // Any exception from tracking or navigation is logged with a fixed message and dropped, so
        // the activity can stay open after a successful payment.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("GoalSubscription", "onPaymentSuccessError")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_promoted_video_lesson)
        goalId = intent.getStringExtra("goal_id")
        // After a recreation the restored video fragment is already in its container.
        if (savedInstanceState != null) {
            // The nullable cast gives null when the container holds no fragment, which leaves
            // videoFragment null.
            videoFragment = supportFragmentManager.findFragmentById(R.id.lessonVideoFragmentContainer) as CourseVideoFragment?
            return
        }
        val courseId = intent.getStringExtra("courseId")
        val entityId = intent.getStringExtra("entityId")
        val promoEntityLessonId = intent.getStringExtra("promoEntityLessonId")
        val parentType = intent.getStringExtra("parentType")
        videoFragment = CourseVideoFragment.newInstance(
            goalId = goalId,
            parentId = courseId,
            entityId = entityId,
            promoEntityId = promoEntityLessonId,
            parentType = parentType
        )
        // The non-null assertion holds because videoFragment was assigned just above.
        addFragmentAnimated(this, R.id.lessonVideoFragmentContainer, videoFragment!!, "DalteViaVideoFragment")
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // The fragment is notified before super runs, and nothing is forwarded when videoFragment
        // is null.
        videoFragment?.onPictureInPictureChanged(isInPictureInPictureMode, newConfig)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onStop() {
        super.onStop()
        // The activity finishes whenever it stops, so moving it to the background ends it instead
        // of keeping it for a return.
        finish()
    }

    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        // Only a Boolean true closes the screen and opens enrollment. False, null or any other
        // type does nothing here, and this path sends no analytics event.
        if(data is Boolean && data){
            afterCompletePayment()
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // Tags the purchase with this screen's name before the inherited launcher opens the
        // payment screen.
        purchaseModel.screen = "super_promoted_video_lesson_screen"
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    companion object {

        /**
         * Each extra key must match the one read in onCreate. promoEntityLessonId defaults to
         * null, and parentType is required.
         */
        fun start(context: Context, goalId: String?, courseId: String?, entityId: String?, promoEntityLessonId: String?=null, parentType: String) {
            val intent = Intent(context, SuperPromotedVideoLessonActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("courseId", courseId)
            intent.putExtra("entityId", entityId)
            intent.putExtra("promoEntityLessonId", promoEntityLessonId)
            intent.putExtra("parentType", parentType)
            context.startActivity(intent)
        }
    }
}
