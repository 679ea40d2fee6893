// Stand-in for the app's offline-video download component (the ExoPlayer download manager and its
// quality dialog; no file holds it, and a DRM session can't be opened here). It hands out no
// dialog helper, so callers show no download dialog.
package download

import android.content.Context
import androidx.fragment.app.FragmentManager

class VideoDownloadComponent private constructor() {

    /** Shows the quality choices of a video before its download. */
    interface DownloadDialogHelper {
        fun showDownloadDialog(
            moduleId: String,
            duration: Int,
            manifestUrl: String?,
            fragmentManager: FragmentManager,
            moduleItemViewType: Any,
            downloadList: Map<String, Long>?
        )
    }

    /** None in this stand-in. */
    fun getDownloadDialogHelper(): DownloadDialogHelper? = null

    companion object {
        private val instance = VideoDownloadComponent()

        @JvmStatic
        fun getInstance(context: Context): Any = instance
    }
}
