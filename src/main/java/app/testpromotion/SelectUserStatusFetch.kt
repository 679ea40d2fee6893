/*
 * Returns the result of the pass repository's getSelectUserPremiumStatus call, with no arguments.
 */
package app.testpromotion

class SelectUserStatusFetch(private val repo: TestPromotionRepo) {
    suspend operator fun invoke() = repo.getPassRepo().getSelectUserPremiumStatus()
}
