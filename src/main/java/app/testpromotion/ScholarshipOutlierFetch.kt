/*
 * Returns the promotion service's outlier response for the target id fixed at construction.
 */
package app.testpromotion

class ScholarshipOutlierFetch(
    private val repo: TestPromotionRepo,
    private val targetId: String,
) {
    suspend operator fun invoke() = repo.getTestPromotionService().getOutlierResponse(targetId)
}
