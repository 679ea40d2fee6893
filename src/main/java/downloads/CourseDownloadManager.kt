package downloads

import android.content.Context
import download.VideoDownloadComponent

/** The select page's way to the video download component: its download dialog helper. */
class CourseDownloadManager private constructor(private val component: VideoDownloadComponent) {

    fun getDownloader(): VideoDownloadComponent.DownloadDialogHelper? = component.getDownloadDialogHelper()

    companion object {
        fun getInstance(context: Context): CourseDownloadManager =
            CourseDownloadManager(VideoDownloadComponent.getInstance(context) as VideoDownloadComponent)
    }
}
