/*
 * Asks the session repository for lessons of the repo's current target id, filtered by the fixed
 * string "live,upcoming".
 */
package app.testpromotion

class MasterclassLessonsFetch(private val repo: TestPromotionRepo) {
    suspend operator fun invoke() = repo.getSessionRepo().getLessons(repo.getTargetId(), "live,upcoming")
}
