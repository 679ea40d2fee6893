/*
 * Calls the promotion service's getDraroTo with the constructor's target id and refresh flag,
 * returning its result unchanged.
 */
package app.testpromotion

class ScholarshipDraroToFetch(
    private val repo: TestPromotionRepo,
    private val targetId: String,
    private val shouldRefresh: Boolean,
) {
    suspend operator fun invoke() = repo.getTestPromotionService().getDraroTo(targetId, shouldRefresh)
}
