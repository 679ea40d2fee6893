/*
 * Returns scholarship rewards for the constructor's target id straight from the promotion service.
 */
package app.testpromotion

class ScholarshipRewardsFetch(
    private val repo: TestPromotionRepo,
    private val targetId: String,
) {
    suspend operator fun invoke() = repo.getTestPromotionService().getScholarshipRewards(targetId)
}
