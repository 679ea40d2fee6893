/*
 * Returns the fragment it wraps and serves as the owner producer for VideoViewModelStoreProvider.
 */
package app.coaching.feedback

import androidx.fragment.app.Fragment

class VideoFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
