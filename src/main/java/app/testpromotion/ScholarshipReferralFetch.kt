/*
 * Delegates to the repo's fetchQuizAnalysisStatic with the target id and refresh flag given at
 * construction.
 */
package app.testpromotion

class ScholarshipReferralFetch(
    private val repo: TestPromotionRepo,
    private val targetId: String,
    private val shouldRefresh: Boolean,
) {
    suspend operator fun invoke() = repo.fetchQuizAnalysisStatic(targetId, shouldRefresh)
}
