/*
 * Returns the host activity's ViewModelStore, so ViewModels are kept at activity scope; throws
 * while the fragment is detached.
 */
package app.velvira

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(
    private val fragment: Fragment
    ) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
