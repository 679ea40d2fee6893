package app.testpromotion

class DraroToFetch(
    private val repo: TestPromotionRepo,
    private val targetId: String,
    private val shouldRefresh: Boolean,
) {
    /**
     * Makes the same service call as ScholarshipDraroToFetch with the same arguments.
     */
    suspend operator fun invoke() = repo.getTestPromotionService().getDraroTo(targetId, shouldRefresh)
}
