/*
 * Supplies a new SingleLiveEvent for request results on every call, so no two callers share one.
 */
package app.dashboard3

import app.ui.ext.SingleLiveEvent
import com.dornerio.tbapp.network.RequestResult

object ResultFlowProvider: () -> SingleLiveEvent<RequestResult<Any>> {
    override fun invoke(): SingleLiveEvent<RequestResult<Any>> {
        return SingleLiveEvent()
    }
}
