/*
 * Fetches ongoing series for the name; a null name skips the repository and returns null.
 */
package app.dashboard2

class OngoingSeriesFetch (
    private val name: String?,
    private val repo: ExamScreenRepo
) {
    suspend fun invoke(): List<Any>? {
        name?.let {
            return repo.getOngoingSeries(it)
        }
        return null
    }
}
