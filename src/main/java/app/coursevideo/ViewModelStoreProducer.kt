/*
 * Each call invokes producer again and returns that owner's ViewModelStore, so the owner is looked
 * up only when needed.
 */
package app.coursevideo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return producer().viewModelStore
    }
}
