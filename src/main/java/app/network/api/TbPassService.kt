package app.network.api

import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.pageScreen.PassesPageRespose
import com.dornerio.tbapp.models.tbpass.TBPassResponse
import io.reactivex.Single as q
import retrofit2.http.GET

/**
 * The passes on sale, as TbPassRepo observes them.
 */
interface TbPassService {

    @GET("api/v2/products/tbpasses")
    fun getEventPasses(): q<EventGsonTBPasses>

    /** The pass the student is offered first. */
    @GET("api/v2/products/tbpass")
    fun getEventPass(): q<EventGsonTBPass>

    @GET("api/v2/tbpasses")
    fun getTbPassList(): q<TBPassResponse>

    @GET("api/v2/passes/page")
    fun fetchPassesPage(): q<PassesPageRespose>
}
