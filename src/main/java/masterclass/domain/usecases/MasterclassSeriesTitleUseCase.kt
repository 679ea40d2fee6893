/*
 * Exposes the repository's selected group tag id through getTitle, unchanged.
 */
package masterclass.domain.usecases

import app.masterclass.MasterclassSeriesRepoImpl

class MasterclassSeriesTitleUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {
    fun getTitle() = masterclassSeriesRepo.getSelectedGroupTagId()
}
