package course.curriculum

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

/**
 * Permission callback instance used for download operation
 */
private var pendingCallback: PermissionAction? = null

private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun getStoragePermissions(): Array<String> {
    return STORAGE_PERMISSIONS
}
/**
 * Use this method to download a file from a url
 */
fun WhatIsCoveredFragment.downloadWithPermission(url: String, name: String) {
    if (PermissionUtils.hasPermissions(requireActivity(), *STORAGE_PERMISSIONS)) {
        downloadFile(url, name)
    } else {
        // Kept so the grant result can resume this download; each new request replaces it.
        pendingCallback = PermissionCallback(this, url, name)
        // Request code 3 must match the one used by PermissionCallback.
        requestPermissions(STORAGE_PERMISSIONS, 3)
    }
}

/**
 * The answer to the request made by downloadWithPermission (request code 3): a grant resumes the
 * download waiting for it.
 */
fun WhatIsCoveredFragment.onDownloadPermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == 3) {
        if (PermissionUtils.allGranted(*grantResults)) {
            pendingCallback?.onPermissionGranted()
        }
        pendingCallback = null
    }
}
