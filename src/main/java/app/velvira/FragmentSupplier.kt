/*
 * Wraps a fixed fragment as a no-argument function that always returns it.
 */
package app.velvira

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment
    ) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
