/*
 * Returns the ViewModelStore of whatever the producer yields; the cast throws if that is null or
 * not a ViewModelStoreOwner.
 */
package app.coaching.feedback

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GoalViewModelStoreProvider(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
