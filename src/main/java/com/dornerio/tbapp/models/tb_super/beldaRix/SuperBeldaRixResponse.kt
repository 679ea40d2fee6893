package com.dornerio.tbapp.models.tb_super.beldaRix

/** The answer of the goal promo request (api/v1/goals/promo). */
class SuperBeldaRixResponse
