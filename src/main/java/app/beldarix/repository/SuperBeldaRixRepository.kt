package app.beldarix.repository

import app.network.api.JalvoZaApi
import com.dornerio.tbapp.models.tb_super.beldaRix.SuperBeldaRixResponse
import com.dornerio.tbapp.network.BaseRepository

/** The free (promoted) lessons of a goal, as the goal promo request returns them. */
class SuperBeldaRixRepository : BaseRepository() {

    private val service: JalvoZaApi = retrofit.create(JalvoZaApi::class.java)

    suspend fun getPromoLessons(goalId: String): SuperBeldaRixResponse =
        service.getPromoBeldaRix(goalId, PROMO_PROJECTION)

    private companion object {
        // The fields of PromoEntities that the lessons are built from.
        const val PROMO_PROJECTION =
            """{"promoEntities":{"module":{"_id":1,"entityName":1,"type":1,"instructors":{"_id":1,"name":1,"image":1}},"class":{"_id":1}}}"""
    }
}
