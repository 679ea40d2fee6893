/*
 * Hosts the order summary screen: it sets the data-bound layout and puts an OrderSummaryFragment,
 * built from the launching intent's extras, into the container.
 */
package com.dornerio.tbapp.orderSummary

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.payment.R
import databinding.OrderSummaryBinding
import orderSummary.OrderSummaryFragment

class OrderSummaryActivity : BaseActivity() {

    lateinit var binding: OrderSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras

        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_summary)

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, OrderSummaryFragment.newInstance(extras))
                .commit()
        }
    }
}
