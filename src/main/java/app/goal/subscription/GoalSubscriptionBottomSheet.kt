/*
 * A bottom sheet dialog that reads a goal id, a goal title and a set of coupon and attribution
 * strings from its arguments. On first creation it hosts a GoalSubscriptionFragment built from
 * those same values inside its fragmentContainer. While the sheet is started, a global layout
 * listener keeps it fully expanded on a transparent background. launchPayment passes a chosen plan
 * on to the host activity, which must be a BasePaymentActivity. Create instances through
 * newInstance, because onCreateView expects the arguments bundle it builds.
 */
package app.goal.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.payment.BasePaymentActivity

class GoalSubscriptionBottomSheet :
    BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView from the arguments. If arguments are null they stay unset, and
     * reading goalId a few lines later throws.
     */
    private lateinit var goalTitle: String
    private lateinit var goalId: String
    private lateinit var screen: String
    /**
     * Optional values that default to empty. They are only forwarded to the child fragment.
     */
    private var couponCode = ""
    private var couponCategory = ""
    private var appliedFromId = ""
    private var appliedFromType = ""
    private var appliedFromFor = ""
    private var appliedFromComponent = ""
    private var goalSubsIds = ""
    private var payMode = ""
    private var partners = ""

    /**
     * A global layout pass happens after every relayout, so the sheet is re-expanded whenever its
     * content changes size.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        expandBottomSheet(this@GoalSubscriptionBottomSheet)
    }

    /**
     * The view exists by onStart, so the listener is attached here and detached in onStop, and it
     * is never called while the sheet is stopped.
     */
    override fun onStart() {
        super.onStart()
        val v = view
        v?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onStop()
    }

    /**
     * Raising the peek height to the sheet's current height makes the collapsed height equal the
     * full height, so the sheet cannot rest part-way open. The cast assumes the default dialog of
     * BottomSheetDialogFragment, and the `!!` throws if the material sheet container is not found.
     */
    private fun expandBottomSheet(dialog: GoalSubscriptionBottomSheet) {
        val df = dialog.dialog as BottomSheetDialog
        val d = df.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        val barg = BottomSheetBehavior.from(d)
        barg.setState(BottomSheetBehavior.STATE_EXPANDED)
        barg.setPeekHeight(d.height)
        d.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * A fragment's context is its host, so any host other than BasePaymentActivity throws, and so
     * does a detached sheet whose context is null.
     */
    fun launchPayment(goalSubscription: GoalSubscription) {
        val baseActivity = context
        if (baseActivity is BasePaymentActivity) {
            baseActivity.startPayment(goalSubscription)
        } else {
            throw IllegalArgumentException(
                "ERROR: GoalSubscriptionBottomSheet should be added in BasePaymentActivity"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        arguments?.let {
            // The goal id and title are required; a missing key fails fast here. The remaining
            // keys fall back to an empty string.
            goalId = it.getString(GOAL_ID) ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle =
                it.getString(GOAL_TITLE) ?: throw IllegalArgumentException("Goal Title Missing")
            screen = it.getString(SCREEN) ?: ""
            // The two-argument getString also returns the default when the stored value is null,
            // so this matches the `?: ""` form used on the other lines.
            couponCode = it.getString(GOAL_COUPON_CODE, "")
            couponCategory = it.getString(COUPON_CATEGORY) ?: ""
            appliedFromId = it.getString(APPLIED_FROM_ID) ?: ""
            appliedFromComponent = it.getString(APPLIED_FROM_COMPONENT) ?: ""
            appliedFromFor = it.getString(APPLIED_FROM_FOR) ?: ""
            appliedFromType = it.getString(APPLIED_FROM_TYPE) ?: ""
            goalSubsIds = it.getString(GOAL_SUBS_IDS) ?: ""
            payMode = it.getString(PAY_MODE) ?: ""
            partners = it.getString(PARTNERS) ?: ""
        }
        // After recreation the fragment manager restores the child on its own, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // An empty goal id, which newInstance allows, leaves the sheet without any
            // subscription content.
            if (goalId.isNotEmpty()) {
                // commitNow runs the transaction synchronously rather than queuing it.
                childFragmentManager.beginTransaction().add(
                    com.dornerio.tbapp.base_tb_super.R.id.fragmentContainer,
                    GoalSubscriptionFragment.newInstance(
                        goalId,
                        goalTitle,
                        goalSubsIds,
                        couponCode,
                        screen = screen,
                        couponCategory = couponCategory,
                        payMode = payMode,
                        partners = partners,
                        appliedFromId = appliedFromId,
                        appliedFromType = appliedFromType,
                        appliedFromFor = appliedFromFor,
                        appliedFromComponent = appliedFromComponent,
                    )
                ).commitNow()
            }
        }
        return inflater.inflate(
            com.dornerio.tbapp.base_tb_super.R.layout.fragment_goal_subscription_bottom_sheet,
            container,
            false
        )
    }

    /**
     * Argument keys; only the goal id and title keys are private.
     */
    companion object {
        const val SCREEN = "screen"
        private const val GOAL_ID = "goal_id"
        private const val GOAL_TITLE = "goal_title"
        const val GOAL_COUPON_CODE = "coupon_Code"
        const val COUPON_CATEGORY = "coupon_category"
        const val APPLIED_FROM_ID = "appliedFromId"
        const val APPLIED_FROM_TYPE = "appliedFromType"
        const val APPLIED_FROM_FOR = "appliedFromFor"
        const val APPLIED_FROM_COMPONENT = "appliedFromComponent"
        const val GOAL_SUBS_IDS = "goalSubsIds"
        const val PAY_MODE = "pay_mode"
        const val PARTNERS = "partners"

        /**
         * Only goalId is required. All twelve keys are always written, with empty strings by
         * default, so the title check in onCreateView never throws for sheets created here.
         */
        fun newInstance(
            goalId: String,
            goalTitle: String = "",
            screen: String = "",
            couponCode: String = "",
            couponCategory: String = "",
            appliedFromId: String = "",
            appliedFromType: String = "",
            appliedFromFor: String = "",
            appliedFromComponent: String = "",
            goalSubsId: String = "",
            payMode: String = "",
            partners: String = "",
        ) = GoalSubscriptionBottomSheet().apply {
            Bundle().apply {
                putString(GOAL_ID, goalId)
                putString(GOAL_TITLE, goalTitle)
                putString(SCREEN, screen)
                putString(GOAL_COUPON_CODE, couponCode)
                putString(COUPON_CATEGORY, couponCategory)
                putString(APPLIED_FROM_ID, appliedFromId)
                putString(APPLIED_FROM_FOR, appliedFromFor)
                putString(APPLIED_FROM_COMPONENT, appliedFromComponent)
                putString(APPLIED_FROM_TYPE, appliedFromType)
                putString(GOAL_SUBS_IDS, goalSubsId)
                putString(PAY_MODE, payMode)
                putString(PARTNERS, partners)
                // Inside the nested apply, `this` is the Bundle, while `arguments` resolves to the
                // outer fragment, so the bundle becomes the sheet's arguments.
                arguments = this
            }
        }
    }
}
