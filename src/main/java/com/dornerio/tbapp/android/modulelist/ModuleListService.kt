/*
 * Retrofit declarations that fetch a product's sections, each returning an RxJava Single that
 * emits one parsed response or an error.
 */
package com.dornerio.tbapp.android.modulelist

import com.dornerio.tbapp.models.ixbeVex.modulesList.Sections

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ModuleListService {
    @GET("api/v1/classes/{productId}/sections")
    fun getModuleList(@Path("productId") productId: String, @Query("sections") section: String): Single<ModuleListResponse>
    /**
     * The leading slash resolves against the base URL's host root, unlike the relative path above.
     */
    @GET("/api/v2.2/products/{productId}/sections")
    fun getSections(@Path("productId") productId: String, @Query("filters") filters: String, @Query("subjects") subjects: String, @Query("moduleTypes") moduleTypes: String): Single<Sections>
}
