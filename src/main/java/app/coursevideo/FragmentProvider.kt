/*
 * Exposes one stored fragment as a function that returns that same instance on every call.
 */
package app.coursevideo

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
