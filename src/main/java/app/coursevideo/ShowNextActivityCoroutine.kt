/*
 * Shows the given dialog through the supplied fragment manager under VideoDialogFragment.getTag(),
 * without suspending or delaying.
 */
package app.coursevideo

import androidx.fragment.app.FragmentManager
import videodialog.VideoDialogFragment

internal fun CourseVideoFragment.showNextActivity(
    videoDialogFragment: VideoDialogFragment,
    fragmentManager: FragmentManager
) {
    videoDialogFragment.show(
        fragmentManager,
        VideoDialogFragment.getTag()
    )
}
