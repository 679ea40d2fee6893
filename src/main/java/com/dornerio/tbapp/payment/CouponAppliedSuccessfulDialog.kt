/*
 * Shows a full-width dialog anchored to the top of the screen that states the coupon discount
 * amount, and closes itself after three seconds. The init block configures the window before it is
 * shown; onCreate inflates the layout and fills the amount; onStart reapplies the full-width
 * layout. showDialog is the entry point: it builds a new dialog, shows it and starts the dismiss
 * timer in the supplied lifecycle scope.
 */
package com.dornerio.tbapp.payment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CouponAppliedSuccessfulDialog(
    context: Context,
    private var amount: Int
) : Dialog(context) {

    /**
     * Points at this same dialog, assigned at the end of init; onStart reads the window through
     * it.
     */
    private var dialog: Dialog

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = this.window!!.attributes
        params.gravity = Gravity.TOP
        // Plain assignment replaces every window flag with FLAG_DIM_BEHIND alone instead of adding
        // to the existing ones.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.windowAnimations = com.dornerio.tbapp.resource_module.R.style.ScaleTopToBottomTransition
        window!!.attributes = params
        this.dialog = this
    }

    private fun setDiscountText() {
        // Must run after setContentView, or findViewById finds no view; the "{amount}" placeholder
        // in the rupee string is replaced with the amount, e.g. 50 becomes "50" in the template.
        findViewById<TextView>(R.id.discounted_value_tv).text =
            context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace("{amount}", amount.toString())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_applied_successful_dialog)
        setDiscountText()
    }

    override fun onStart() {
        super.onStart()
        // Set the layout params on dialog window
        val window =  dialog.window
        // On every start this sets full width and keeps the WRAP_CONTENT height set in init.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    }

    companion object {
        fun showDialog(context: Context, amount: Int, lifecycleScope: LifecycleCoroutineScope) {
            val dialog = CouponAppliedSuccessfulDialog(context, amount)
            if (!dialog.isShowing) {
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
                // Auto-dismiss after 3 seconds. If the lifecycle ends first, the coroutine is
                // cancelled and the dismiss happens at that point.
                lifecycleScope.launch {
                    try {
                        delay(3000L)
                    } finally {
                        // The isShowing check skips the dismiss when the user already closed the
                        // dialog by back press or outside touch.
                        Dispatchers.Default.run {
                            if (dialog.isShowing) dialog.dismiss()
                        }
                    }
                }
            }
        }
    }
}
