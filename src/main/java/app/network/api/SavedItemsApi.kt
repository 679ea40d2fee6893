/*
 * Reads the user's saved entities, either the recent ones or those matching a search term, plus a
 * vault count for a given student id.
 */
package app.network.api

import com.dornerio.tbapp.models.savedItems.vault.api.VaultCountResponse
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedItemsApi {

    /**
     * With no arguments, this asks for skip 0 and limit 10.
     */
    @GET("api/v1/saved-entities/recent")
    suspend fun getRecentSavedItems(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10
    ): BaseResponse<SavedEntityData>

    @GET("api/v2/students/{studentId}/vault/count")
    suspend fun getVaultCount(@Path("studentId") studentId: String): VaultCountResponse

    /**
     * Search has no paging defaults, so callers pass skip, limit and projection on every call.
     */
    @GET("api/v1/saved-entities/search")
    suspend fun searchSavedItems(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("_projection") projection: String
    ): BaseResponse<SavedEntityData>
}
