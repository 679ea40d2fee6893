/*
 * Retrofit endpoints for the live panel: a paged list and its filter data, both suspending and
 * returning parsed responses.
 */
package app.livetest.ongoing

import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.FilterDataResponse
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.LivePanelResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LivePanelApi {
    /**
     * Skip and limit page the list; the defaults ask for the first ten entries.
     */
    @GET("api/v2/live-panel/all")
    suspend fun getFilteredDalbeNex(
        @Query("type") type:String = "",
        @Query("SGTarget") sgTarget:String = "",
        @Query("__projection") projection: String = "",
        @Query("skip") skip:Long = 0L,
        @Query("limit") limit:Long = 10L,
    ):LivePanelResponse


    @GET("api/v2/live-panel/filter")
    suspend fun getFilterData(
        @Query("__projection") projection: String,
    ):FilterDataResponse
}
