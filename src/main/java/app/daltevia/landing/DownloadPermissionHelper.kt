/*
 * Starts a download only when write storage permission is held. Otherwise it stores one callback
 * in file-level state and asks with code 2. The fragment must pass its permission result to
 * onDownloadPermissionResult, which then downloads or reports the denial.
 */
package app.daltevia.landing

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

private val storagePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

private var pendingCallback: PermissionAction? = null

fun getStoragePermissions(): Array<String> {
    return storagePermissions
}

fun DalteViaFragment.requestDownload(url: String, fileName: String) {
    val permissions = getStoragePermissions()
    if (PermissionUtils.hasPermissions(requireActivity(), *permissions)) {
        downloadFile(url, fileName)
    } else {
        // pendingCallback holds a single request, so a second request made before the result
        // arrives replaces the first one's url and file name.
        pendingCallback = DownloadPermissionCallback(this, url, fileName)
        // request code 2 identifies the storage permission request
        this.requestPermissions(permissions, 2)
    }
}

fun DalteViaFragment.onDownloadPermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == 2) {
        if (PermissionUtils.allGranted(*grantResults)) {
            pendingCallback?.onPermissionGranted()
        } else if (!PermissionUtils.shouldShowRationale(this, *getStoragePermissions())) {
            downloadFileNeverAskAgain()
        } else {
            downloadFileDenied()
        }
        // The callback is cleared whatever the outcome, so a later code-2 result with no new
        // request does nothing.
        pendingCallback = null
    }
}
