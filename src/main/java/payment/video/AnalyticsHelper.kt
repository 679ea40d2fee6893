package payment.video

import android.Manifest
import app.permissions.PermissionUtils
import app.ui.util.DownloadPermissions

/**
 * The select panel's downloads behind the storage permission: a download starts at once when
 * storage may be written, else the permission is asked for and the download starts once granted.
 */
object AnalyticsHelper {
    private const val REQUEST_DOWNLOAD = 0
    private val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** The download waiting for the permission answer; a second request replaces the first. */
    private var pending: Pair<String, String>? = null

    fun downloadFileWithPermissionCheck(target: VideoSelectCourseFragment, url: String, name: String) {
        if (PermissionUtils.hasPermissions(target.requireContext(), *PERMISSIONS)) {
            target.downloadFile(url, name)
        } else {
            pending = Pair(url, name)
            target.requestPermissions(PERMISSIONS, REQUEST_DOWNLOAD)
        }
    }

    fun onRequestPermissionsResult(target: VideoSelectCourseFragment, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_DOWNLOAD) return
        val download = pending
        pending = null
        if (PermissionUtils.allGranted(*grantResults)) {
            download?.let { target.downloadFile(it.first, it.second) }
        } else {
            DownloadPermissions.showPermissionDenied(target.requireContext())
        }
    }
}
