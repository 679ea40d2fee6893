/*
 * Returns the host activity's default ViewModel factory on demand; requireActivity throws while
 * the fragment is detached.
 */
package app.velvira

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
