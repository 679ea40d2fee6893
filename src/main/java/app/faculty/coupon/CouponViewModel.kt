/*
 * Loads coupon plan data from a use case flow on the IO dispatcher, and a collector wraps each
 * emission into the couponPlanState single-event holder. A chosen category is published separately
 * as a single event. A countdown string built from two timestamps is written into the inherited
 * categoryState flow.
 */
package app.faculty.coupon

import androidx.lifecycle.viewModelScope
import couponplan.FacultyCouponPlanState
import couponplan.GetFacultyCouponPlanUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.ui.ext.SingleLiveEvent
import timer.GetTimerLeftTimerUseCase

class CouponViewModel(
    private val getFacultyCouponPlanUseCase: GetFacultyCouponPlanUseCase,
    private val getTimerLeftTimerUseCase: GetTimerLeftTimerUseCase
) : BannerViewModelBase() {

    val couponPlanState = SingleLiveEvent<FacultyCouponPlanState>()
    val selectedCategory = SingleLiveEvent<String>()

    override fun setCategory(category: String) {
        selectedCategory.setValue(category)
    }

    fun updateCountdown(startTimeMillis: Long?, endTimeMillis: Long?) {
        // Both timestamps are needed; if either is missing, the state is left as it was.
        if (startTimeMillis == null || endTimeMillis == null) return

        // Remaining time formatted as HH:MM:SS.
        val millisDiff = endTimeMillis - startTimeMillis
        // For a difference of 3,725,000 ms this gives 1 hour, 62-60=2 minutes and 3725-3720=5
        // seconds, so "01:02:05". Hours are not capped at 24.
        val formatted = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millisDiff),
            TimeUnit.MILLISECONDS.toMinutes(millisDiff) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisDiff)
            ),
            TimeUnit.MILLISECONDS.toSeconds(millisDiff) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisDiff)
            )
        )
        // The countdown text goes into the inherited categoryState, not into selectedCategory.
        categoryState.value = formatted
    }

    fun getCouponAndPlanDetails(facultyId: String, goalId: String) {
        viewModelScope.launch {
            try {
                // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
                // flowOn moves only the upstream work to IO.
                getFacultyCouponPlanUseCase.getFacultyCouponPlan(facultyId, goalId)
                    .flowOn(Dispatchers.IO)
                    .collect(FacultyCouponPlanCollector(this@CouponViewModel))
            } catch (e: Exception) {
                // Any exception from the use case or the flow is printed, and the load ends
                // without updating couponPlanState.
                print(e)
            }
        }
    }
}
