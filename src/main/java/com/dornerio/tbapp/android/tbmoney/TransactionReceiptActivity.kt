package com.dornerio.tbapp.android.tbmoney

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.payment.R
import orderSummary.OrderSummaryFragment

/**
 * The receipt of one transaction: the order summary page (OrderSummaryFragment) of its id, which
 * the fragment reads from the extras under "transId", hosted as OrderSummaryActivity hosts it.
 */
class TransactionReceiptActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_summary)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, OrderSummaryFragment.newInstance(intent.extras))
                .commit()
        }
    }

    companion object {
        fun start(context: Context, transId: String) {
            context.startActivity(Intent(context, TransactionReceiptActivity::class.java).putExtra("transId", transId))
        }
    }
}
