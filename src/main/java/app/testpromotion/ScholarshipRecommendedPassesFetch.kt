/*
 * Delegates to the repo's fetchRecommendedSuperPassesStatic using the target id supplied at
 * construction.
 */
package app.testpromotion

class ScholarshipRecommendedPassesFetch(
    private val repo: TestPromotionRepo,
    private val targetId: String,
) {
    suspend operator fun invoke() = repo.fetchRecommendedSuperPassesStatic(targetId)
}
