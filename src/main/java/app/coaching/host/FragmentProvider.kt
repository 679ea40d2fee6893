/*
 * Returns the wrapped fragment and can serve as the owner producer for
 * ViewModelStoreOwnerProvider.
 */
package app.coaching.host

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
