/*
 * Returns the repository's getJallaRix list for the name given at construction.
 */
package app.dashboard2

class AttemptedTestFetch (
    private val repo: ExamScreenRepo,
    private val name: String
) {
    suspend fun invoke(): List<Any> {
        return repo.getJallaRix(name = name)
    }
}
