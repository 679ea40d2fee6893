/*
 * Resolves the owner lazily on every call and returns its ViewModelStore, so the owner is looked
 * up only when the store is needed.
 */
package app.velvira

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
