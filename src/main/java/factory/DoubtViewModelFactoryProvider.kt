package factory

import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.DoubtTagRepository
import doubt.tag.DoubtTagViewModelFactory

/** The view-model factories of the doubt screens. */
object DoubtViewModelFactoryProvider {
    fun doubtViewModelFactory() = DoubtTagViewModelFactory(DoubtTagRepository(), DoubtRepository())
}
