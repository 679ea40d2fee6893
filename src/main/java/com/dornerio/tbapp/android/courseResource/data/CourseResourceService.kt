package com.dornerio.tbapp.android.courseResource.data

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The course resource page's request beside the sections one (ModuleListService.getSections). */
interface CourseResourceService {
    /** The order of the page's tabs for a module type. */
    @GET("/api/v2.2/products/{productId}/tab-order")
    suspend fun getTabOrder(
        @Path("productId") productId: String,
        @Query("moduleType") moduleType: String
    ): BaseResponse<CResourceTabResponse>
}
