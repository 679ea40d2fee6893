/*
 * Turns a ViewModelStoreOwner supplier into a ViewModelStore supplier, calling producer again on
 * every invoke.
 */
package app.coursevideo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val producer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return producer().viewModelStore
    }
}
