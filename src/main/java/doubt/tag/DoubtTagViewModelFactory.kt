/*
 * Builds DoubtTagViewModel with both repositories for ViewModelProvider. create ignores modelClass
 * and casts without checking, so it must only be asked for DoubtTagViewModel.
 */
package doubt.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.DoubtTagRepository as TagRepository

@Suppress("UNCHECKED_CAST")
class DoubtTagViewModelFactory(
    private val repo: TagRepository,
    private val doubtsRepo: DoubtRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DoubtTagViewModel(repo, doubtsRepo) as T
}
