/*
 * Turns a HamburgerResult callback into a RequestResult posted on the view model's lazy result
 * LiveData.
 */
package app.dashboard3

import app.hamburger.HamburgerResult
import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import com.dornerio.tbapp.network.RequestResult

class HamburgerDataHandler(private val viewModel: DashboardViewModel): (HamburgerResult) -> Unit {
    override fun invoke(handle: HamburgerResult) {
        if (handle is HamburgerResult.Success) {
            // The cast throws if the Success data is not a HamburgerDataResponse. A result that is
            // neither Success nor Error posts nothing.
            val data = handle.data as HamburgerDataResponse
            viewModel.getLazyResult().postValue(RequestResult.Success(data))
        } else if (handle is HamburgerResult.Error) {
            val e = handle.error
            // postValue lets this handler run off the main thread.
            viewModel.getLazyResult().postValue(RequestResult.Error(e))
        }
    }
}
