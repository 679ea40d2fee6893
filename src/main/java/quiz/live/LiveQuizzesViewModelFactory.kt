/*
 * Builds LiveQuizzesViewModel instances that share one LiveQuizRepository, each with the
 * SavedStateHandle the saved-state base factory provides for its owner and key.
 */
package quiz.live

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

@Suppress("UNCHECKED_CAST")
class LiveQuizzesViewModelFactory(
    private val repository: LiveQuizRepository,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // Key and modelClass are ignored, so every request returns a LiveQuizzesViewModel cast
        // unchecked to T.
        return (LiveQuizzesViewModel(
            repository = repository,
            handle = handle,
        ) as T)
    }
}
