/*
 * Fetches referral cards and referred users and sends referral reminders through one ReferralApi
 * instance. The repository is a process-wide singleton. The referral id is read from prefs on each
 * card request, so it is current at call time. Card lookups come as a suspend call keyed by
 * component, a Single keyed by page type, and a suspend wrapper around that Single.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.ReferralApi
import com.dornerio.tbapp.models.referral.Conversion
import com.dornerio.tbapp.models.referral.ReferredUserResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import app.prefs.AppPrefs

class ReferralsRepo : BaseRepository() {
    companion object {
        @Volatile
        private var instance: ReferralsRepo? = null

        fun getInstance(): ReferralsRepo {
            // Double-checked locking: the volatile read skips the lock once set, and the second
            // check inside the lock stops two threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: ReferralsRepo().also { instance = it }
            }
        }
    }

    private val service: ReferralApi


    init {
        this.service = retrofit.create(ReferralApi::class.java)
    }

    suspend fun getReferralCard(
        utmSource: String?,
        utmMedium: String?,
        componentId: String?,
        isEligibleUpgrade:Boolean = false
    ): ReferralCardResponse {
        return withContext(this.ioDispatcher) {
            // async followed at once by await inside withContext gives the same result as calling
            // the API directly on ioDispatcher, and any failure is rethrown to the caller.
            async {
                service.getReferredCardComponent(
                    utmSource,
                    utmMedium,
                    componentId,
                    AppPrefs.getMyReferralId(),
                    isEligibleUpgrade
                )
            }.await()
        }
    }

    fun getReferralCard(utmSource: String?, utmMedium: String?, pageType: String): Single<ReferralCardResponse> {
        return service.getReferralCard(utmSource, utmMedium, pageType, AppPrefs.getMyReferralId())
    }


    /** The referral card of a page, waited for on ioDispatcher. */
    suspend fun fetchReferralCard(utmSource: String?, utmMedium: String?, pageType: String): ReferralCardResponse =
        withContext(ioDispatcher) { getReferralCard(utmSource, utmMedium, pageType).blockingGet() }

    fun getReferralUsers(): Single<ReferredUserResponse> {
        return service.getReferredUsers()
    }

    fun sendConversion(conversion: Conversion): Single<ResponseBody> {
        // Only the conversion's sid reaches the API, and the raw response body is returned
        // unparsed.
        return service.sendReferralReminder(conversion.sid)
    }
}
