package utils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import app.ui.util.DownloadPermissions

/**
 * The select panel's downloads: a course's curriculum PDF goes to the public downloads folder
 * through the system's DownloadManager; the downloads list can be opened from the panel.
 */
object DownloadHelper {

    fun getDownloadDirectory(): String = DownloadPermissions.getDownloadDirectory()

    /** Queues the file, titled name, under the course (courseName is the download's description). */
    fun downloadFile(url: String, name: String, context: Context, directory: String, courseId: String, courseName: String): Long =
        DownloadPermissions.downloadFile(url, name, context, directory, courseId, courseName)

    /** The system's list of downloads. */
    fun openDownloads(context: Context) {
        context.startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** A file picker over the downloaded PDFs. */
    fun openFiles(context: Context) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf")
            .addCategory(Intent.CATEGORY_OPENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
