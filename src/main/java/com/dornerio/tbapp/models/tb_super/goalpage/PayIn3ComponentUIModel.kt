package com.dornerio.tbapp.models.tb_super.goalpage

/** The "pay in 3" row of a goal's landing page: the goal and the partners that offer the plan. */
data class PayIn3ComponentUIModel(
    val goalName: String,
    val goalProductId: String,
    val products: List<PaymentPartnerInfo>
) {
    /** The course landing page's names: the goal, its title and its partners. */
    val goalId: String get() = goalProductId
    val goalTitle: String get() = goalName
    val paymentPartners: List<PaymentPartnerInfo> get() = products

    companion object {
        /**
         * The course landing page's form: the goal, the page's goal and the goal's partners. That
         * page has no goal title to show, so goalName stays empty.
         */
        operator fun invoke(goalId: String, pageGoalId: String, paymentPartners: List<PaymentPartnerInfo>) =
            PayIn3ComponentUIModel(goalName = "", goalProductId = goalId, products = paymentPartners)
    }
}
