/*
 * A function object that always returns the fragment it was built with.
 */
package app.goal.landing

import androidx.fragment.app.Fragment

class FragmentOwnerProducer2(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
