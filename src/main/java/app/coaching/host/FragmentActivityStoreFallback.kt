/*
 * Yields the hosting activity's ViewModelStore, so view models stored there outlive this fragment;
 * requireActivity throws when the fragment is detached.
 */
package app.coaching.host

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentActivityStoreFallback(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
