/*
 * Suspending wrapper that returns whatever the course module repository's getPasses call yields.
 */
package app.testpromotion

class PassesFetch(private val repo: TestPromotionRepo) {
    suspend operator fun invoke() = repo.getCourseModuleRepo().getPasses()
}
