/*
 * Gates downloadFile on the storage permission. requestDownload either downloads at once or stores
 * a callback and asks for the permission. handlePermissionResult, fed the fragment's result, then
 * runs the callback, reports denial, and clears it.
 */
package app.talbelor

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

// Storage permission checks around downloadFile; 4 is the request code
val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
/**
 * A single top-level slot shared by every fragment, so a second request before the result replaces
 * the first.
 */
private var pendingCallback: PermissionAction? = null

fun SyriLinFragment2.requestDownload(
    url: String,
    name: String,
) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *storagePermissions))
        downloadFile(url, name)
    else {
        pendingCallback = DownloadPermissionCallback(this, url, name)
        requestPermissions(storagePermissions, 4)
    }
}

fun SyriLinFragment2.handlePermissionResult(
    requestCode: Int,
    grantResults: IntArray,
) {
    if (requestCode == 4) {
        if (PermissionUtils.verifyPermissions(*grantResults))
            pendingCallback?.onPermissionGranted()
        else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions))
            // Denied with no rationale to show is treated as never ask again.
            downloadFileNeverAskAgain()
        else
            downloadFileDenied()

        pendingCallback = null
    }
}
