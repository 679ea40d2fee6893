/*
 * Fetches passes page info from the analysis service, passing the repo's pass query fields.
 */
package app.testpromotion

class PassesPageInfoFetch(
    private val repo: TestPromotionRepo,
) {
    suspend operator fun invoke() = repo.getAnalysisService().getPassesPageInfo(repo.getPassQueryFields())
}
