/*
 * Returns popular courses for the target id from the promotion service, or null without making the
 * call.
 */
package app.testpromotion

class ScholarshipCoursesFetch(
    private val targetId: String?,
    private val repo: TestPromotionRepo,
) {
    /**
     * isBlank also rejects empty and whitespace-only ids, so " " yields null too.
     */
    suspend operator fun invoke() = if (targetId == null || targetId.isBlank()) {
        null
    } else {
        repo.getTestPromotionService().getPopularCourses(targetId)
    }
}
