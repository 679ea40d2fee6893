/*
 * Builds RemoveTargetViewModel with the given DeleteTargetRepo and the SavedStateHandle that the
 * saved-state base factory supplies for the owner.
 */
package app.removetarget

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo

class RemoveTargetViewModelFactory (
    private val repository: DeleteTargetRepo,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Returns a RemoveTargetViewModel whatever modelClass is requested, cast to T.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = RemoveTargetViewModel(repository, handle) as T
}
