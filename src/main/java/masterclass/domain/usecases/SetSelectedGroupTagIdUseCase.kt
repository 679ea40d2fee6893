/*
 * Passes the selected group tag ID to the repository's shared-preference setter, returning Unit
 * and letting any exception reach the caller.
 */
package masterclass.domain.usecases

import app.masterclass.MasterclassSeriesRepoImpl

class SetSelectedGroupTagIdUseCase(
    private val masterclassSeriesRepo: MasterclassSeriesRepoImpl,
) {
    suspend fun setSelectedGroupTagId(groupTagId: String) {
        return masterclassSeriesRepo.setSelectedGroupTagIdInSharedPref(groupTagId)
    }
}
