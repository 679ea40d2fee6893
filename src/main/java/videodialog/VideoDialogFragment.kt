package videodialog

import androidx.fragment.app.DialogFragment

/**
 * The course video's next-activity dialog, shown by CourseVideoFragment.showNextActivity under
 * its shared tag (so it can be found again by that tag).
 */
class VideoDialogFragment : DialogFragment() {
    companion object {
        private const val TAG = "VideoDialogFragment"

        fun getTag(): String = TAG
    }
}
