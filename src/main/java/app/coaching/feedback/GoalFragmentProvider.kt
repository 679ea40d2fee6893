/*
 * Returns the fragment it wraps and serves as the owner producer for GoalViewModelStoreProvider.
 */
package app.coaching.feedback

import androidx.fragment.app.Fragment

class GoalFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
