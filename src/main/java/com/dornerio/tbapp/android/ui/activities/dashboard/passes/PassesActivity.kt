package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.dornerio.tbapp.payment.BasePaymentActivity

/**
 * The passes screen: PassesFragment over the whole screen, with its toolbar title. It is a payment
 * screen, since the page hands the pass to buy to startPayment.
 */
class PassesActivity : BasePaymentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, PassesFragment.newInstance(intent.extras, true), "PassesFragment")
                .commit()
        }
    }

    /** A pass paid for on the payment screen: the page is fetched again, so it shows the pass held. */
    override fun onUiChangeShowTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        (supportFragmentManager.findFragmentByTag("PassesFragment") as? PassesFragment)?.onPaymentSuccess()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PassesActivity::class.java))
        }

        fun launch(context: Context) {
            start(context)
        }
    }
}
