package com.dornerio.tbapp.models.tb_super.beldaRix

/** The answer of the goal promo request (api/v1/goals/promo): the goal's promoted lessons. */
class SuperBeldaRixResponse(
    val data: PromoEntitiesList? = null
)
