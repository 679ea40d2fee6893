package app.network.api

import com.dornerio.tbapp.android.mClassTalsaLiaPitch.domain.FacultyCouponData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The faculty coupon offer of a goal (path guessed from the use case's name). */
interface FacultyCouponApi {

    @GET("api/v1/faculty/coupon-plan")
    suspend fun getFacultyCouponPlan(
        @Query("facultyId") facultyId: String,
        @Query("goalId") goalId: String
    ): BaseResponse<FacultyCouponData>
}
