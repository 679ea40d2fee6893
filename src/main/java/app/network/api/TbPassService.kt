package app.network.api

import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.pageScreen.PassesPageRespose
import com.dornerio.tbapp.models.tbpass.TBPassResponse
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The passes on sale, as TbPassRepo observes them.
 */
interface TbPassService {

    @GET("api/v2/products/tbpasses")
    fun getEventPasses(): Single<EventGsonTBPasses>

    /** The pass the student is offered first. */
    @GET("api/v2/products/tbpass")
    fun getEventPass(): Single<EventGsonTBPass>

    @GET("api/v2/tbpasses")
    fun getTbPassList(): Single<TBPassResponse>

    @GET("api/v2/passes/page")
    fun fetchPassesPage(): Single<PassesPageRespose>
}
