/*
 * Asks for the storage write permission before a download and sends the result back to the
 * fragment. When the permission is missing, requestDownload stores one pending callback in a
 * file-level variable, so a second request replaces the first. handlePermissionResult runs or
 * rejects that callback and then clears it.
 */
package app.coaching

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

internal const val DOWNLOAD_REQUEST_CODE = 0

// Download waiting for the permission result
private var pendingCallback: PermissionAction? = null

internal val WRITE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun IndividualEducatorFragment.requestDownload(url: String, name: String) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *WRITE_PERMISSIONS)) {
        downloadFile(url, name)
    } else {
        pendingCallback = PermissionDownloadCallback(this, url, name)
        requestPermissions(WRITE_PERMISSIONS, DOWNLOAD_REQUEST_CODE)
    }
}

fun IndividualEducatorFragment.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == DOWNLOAD_REQUEST_CODE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingCallback?.onPermissionGranted()
        } else {
            // A rationale flag after a denial means asking again is still allowed, so the plain
            // denied dialog is used; otherwise the never-ask-again dialog is used.
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, *WRITE_PERMISSIONS)) {
                downloadFileDenied()
            } else {
                downloadFileNeverAskAgain()
            }
        }
        pendingCallback = null
    }
}
