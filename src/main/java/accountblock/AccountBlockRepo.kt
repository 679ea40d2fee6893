/*
 * Wraps the reset-block request so a coroutine caller gets the server response after the call runs
 * on ioDispatcher.
 */
package accountblock

import com.dornerio.tbapp.models.blockedDetails.PostUserBlockedResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

class AccountBlockRepo: BaseRepository() {

    /**
     * The Retrofit service is created once for each repository instance.
     */
    private val api : AccountBlockApi = getRetrofit().create(
        AccountBlockApi::class.java)

    suspend fun postUserUnblock(sid:String) : PostUserBlockedResponse {
        return withContext(ioDispatcher) {
            api.resetBlock(sid)
        }
    }
}
