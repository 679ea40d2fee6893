/*
 * Hosts a TestSeriesExploreFragment inside a payment-capable activity and reloads it when a
 * payment completes. While started, the activity is registered on the default EventBus, and a
 * PAYMENT_COMPLETED success event triggers the fragment's reload.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import de.greenrobot.event.EventBus
import app.ui.ext.replaceFragment
import app.testseries4.TestSeriesExploreFragment

class TestSeriesActivity : BasePaymentActivity() {
    companion object

    private var fragment: TestSeriesExploreFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_series)

        fragment = TestSeriesExploreFragment()
        replaceFragment(this, R.id.fragment_container_fl, fragment!!)
    }

    /**
     * EventBus calls this on the main thread for each EventSuccess, matched by the method name;
     * success events of other types are ignored.
     */
    fun onEventMainThread(eventSuccess: EventSuccess) {
        if (null != fragment && eventSuccess.type.equals(EventSuccess.TYPE.PAYMENT_COMPLETED)) {
            fragment!!.reload()
        }
    }

    /**
     * Empty override, so purchase requests routed through here open nothing.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // do nothing
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
