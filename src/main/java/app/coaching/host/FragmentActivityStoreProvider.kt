/*
 * Yields the hosting activity's ViewModelStore, shared by that activity's fragments;
 * requireActivity throws when the fragment is detached.
 */
package app.coaching.host

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentActivityStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
