/*
 * Extension on TestPromotionRepo returning fetchQuizAnalysis's result for tmTestId, passing forced
 * through unchanged.
 */
package app.testpromotion

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

suspend fun TestPromotionRepo.referralResponseContinuation(tmTestId: String, forced: Boolean): ReferralCardResponse =
        fetchQuizAnalysis(tmTestId, forced)
