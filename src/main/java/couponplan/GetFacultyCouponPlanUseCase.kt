package couponplan

import app.network.api.FacultyCouponApi
import app.obredex.landing2.GoalSubscriptionPageRepo
import com.dornerio.tbapp.android.mClassTalsaLiaPitch.domain.FacultyCouponData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Fetches a faculty's coupon offer on a goal through the goal subscription page's connection. The
 * flow emits the offer once; a failed request throws to the collector.
 */
class GetFacultyCouponPlanUseCase(private val repo: GoalSubscriptionPageRepo) {

    private val service: FacultyCouponApi by lazy { repo.retrofit.create(FacultyCouponApi::class.java) }

    fun getFacultyCouponPlan(facultyId: String, goalId: String): Flow<FacultyCouponData> = flow {
        emit(service.getFacultyCouponPlan(facultyId, goalId).data)
    }
}
