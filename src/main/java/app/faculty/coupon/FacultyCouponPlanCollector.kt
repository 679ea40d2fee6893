/*
 * Flow collector that wraps each emitted coupon data item in a FacultyCouponPlanState and assigns
 * it to the view model's couponPlanState holder, one value per emission.
 */
package app.faculty.coupon

import com.dornerio.tbapp.android.mClassTalsaLiaPitch.domain.FacultyCouponData
import couponplan.FacultyCouponPlanState
import kotlinx.coroutines.flow.FlowCollector

class FacultyCouponPlanCollector(
    private val viewModel: CouponViewModel
) : FlowCollector<FacultyCouponData> {

    override suspend fun emit(data: FacultyCouponData) {
        viewModel.couponPlanState.value = FacultyCouponPlanState(data)
    }
}
