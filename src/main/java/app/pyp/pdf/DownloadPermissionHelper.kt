/*
 * Requires the write-external-storage permission before a PdfLoadingFragment downloads a file. If
 * the permission is already held, the download starts at once. Otherwise a
 * DownloadPermissionRequest is stored and the system prompt is shown under code 6.
 * onRequestPermissionsResult either replays the stored download or handles the denial, then drops
 * the stored request.
 */
package app.pyp.pdf

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

/**
 * This one slot is shared by every fragment, so a second requestDownload made before a result
 * arrives replaces the first pending download.
 */
private var pendingRequest: PermissionAction? = null
internal const val REQUEST_WRITE_PERMISSION = 6
private val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

val downloadPermissions: Array<String>
    get() = PERMISSIONS

fun PdfLoadingFragment.requestDownload(url: String, name: String) {
    if (PermissionUtils.hasPermissions(requireActivity(), *downloadPermissions)) {
        downloadFile(url, name)
    } else {
        pendingRequest = DownloadPermissionRequest(this, url, name)
        requestPermissions(downloadPermissions, REQUEST_WRITE_PERMISSION)
    }
}

fun PdfLoadingFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_WRITE_PERMISSION) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingRequest?.onPermissionGranted()
        } else {
            // On denial, the branch depends on shouldShowRationale: false calls
            // requestNotificationPermission, true calls requestStoragePermission.
            if (!PermissionUtils.shouldShowRationale(this, *downloadPermissions))
                requestNotificationPermission()
            else {
                requestStoragePermission()
            }
        }
        // Cleared after both outcomes, so a later result with code 6 cannot replay a download that
        // was already handled.
        pendingRequest = null
    }
}
