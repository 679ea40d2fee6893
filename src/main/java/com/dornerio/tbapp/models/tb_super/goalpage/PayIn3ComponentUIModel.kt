package com.dornerio.tbapp.models.tb_super.goalpage

/** The "pay in 3" row of a goal's landing page: the goal and the partners that offer the plan. */
data class PayIn3ComponentUIModel(
    val goalName: String,
    val goalProductId: String,
    val products: List<PaymentPartnerInfo>
)
