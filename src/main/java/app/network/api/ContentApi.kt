package app.network.api

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.BaseRepository

/** The content requests of the select pages. */
class ContentApi : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    /** The referral card of the page type (select or skill course). */
    suspend fun fetchReferralCard(
        productId: String,
        referralsSource: String,
        type: String,
        calveDexPurchased: Boolean
    ): ReferralCardResponse = service.fetchReferralCard(productId, referralsSource, type, calveDexPurchased)
}
