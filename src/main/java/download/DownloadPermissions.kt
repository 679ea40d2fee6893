/*
 * Asks for storage permission before a download and resumes the download once permission is
 * granted. pendingCallback is one top-level slot shared by every DownloadFragment, so a newer
 * request replaces an older pending one. The fragment must pass its results to
 * onRequestPermissionsResult, which clears the slot whatever the outcome.
 */
package download

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

private var pendingCallback: PermissionAction? = null

fun DownloadFragment.requestDownload(url: String, name: String) {
    if (!PermissionUtils.hasPermissions(requireActivity(), *storagePermissions)) {
        pendingCallback = DownloadPermissionCallback(this, url, name)
        requestPermissions(storagePermissions, 3)
        return
    }

    downloadFile(url, name)
}

fun DownloadFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == 3) {
        if (PermissionUtils.allGranted(*grantResults)) {
            pendingCallback?.onPermissionGranted()
        } else {
            // When a denial comes with no rationale to show, it is handled as a permanent denial.
            if (PermissionUtils.shouldShowRationale(this, *storagePermissions)) {
                onPermissionDenied()
            } else {
                onPermissionPermanentlyDenied()
            }
        }
        pendingCallback = null
    }
}
