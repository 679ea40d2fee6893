/*
 * Builds view model factories from freshly made repositories: createDoubtsUseCase pairs a new
 * DoubtTagRepository with a new DoubtRepository, and createAnalysisUseCase wraps a new
 * UserRepository. Nothing is cached, so each call yields separate repository instances;
 * createAnalysisUseCase is visible only within the module.
 */
package app.doubt.answer

import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.DoubtTagRepository
import com.dornerio.tbapp.repo.repositories.DoubtRepository2 as UserRepository
import app.doubt.filter.ViewModelFactory
import doubt.tag.DoubtTagViewModelFactory

object DoubtsRepositoryProvider {

    private fun createUserRepository(): UserRepository {
        return UserRepository()
    }

    private fun createDoubtTagRepository(): DoubtTagRepository {
        return DoubtTagRepository()
    }

    private fun createDoubtRepository(): DoubtRepository {
        return DoubtRepository()
    }

    fun createDoubtsUseCase(): DoubtTagViewModelFactory {
        val doubtTagRepo = createDoubtTagRepository()
        val doubtRepo = createDoubtRepository()
        return DoubtTagViewModelFactory(doubtTagRepo, doubtRepo)
    }

    internal fun createAnalysisUseCase(): ViewModelFactory {
        val userRepository = createUserRepository()
        return ViewModelFactory(userRepository)
    }
}
