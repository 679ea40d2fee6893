/*
 * Gates downloads from TestAnalysis2Fragment on storage write permission. If the permission is
 * held, the file downloads at once; otherwise the request is parked in pendingDownload and the
 * system prompt is raised with code 0, which the result handler must receive in order to run or
 * drop it.
 */
package test.analysis

import app.permissions.PermissionAction
import app.permissions.PermissionUtils

internal val storagePermissions: Array<String> =
    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

// Download waiting for the result of the storage permission request
private var pendingDownload: PermissionAction? = null

fun TestAnalysis2Fragment.requestDownload(
    url: String,
    name: String
) {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *storagePermissions)) {
        downloadFile(url, name)
    } else {
        pendingDownload = PendingDownload(this, url, name)

        requestPermissions(storagePermissions, 0)
    }
}

fun TestAnalysis2Fragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray,
) {
    when (requestCode) {
        0 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingDownload?.onPermissionGranted()
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
                    onPermissionDenied()
                } else {
                    onPermissionNeverAskAgain()
                }
            }
            // Cleared on every outcome, so a later grant cannot replay an old download.
            pendingDownload = null
        }
    }
}
