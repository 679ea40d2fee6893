/*
 * Returns the pass repository's user pass details, needing nothing but the repo.
 */
package app.testpromotion

class ScholarshipStudentPassDetailsFetch(
    private val repo: TestPromotionRepo,
) {
    suspend operator fun invoke() = repo.getPassRepo().getUserPassDetails()
}
