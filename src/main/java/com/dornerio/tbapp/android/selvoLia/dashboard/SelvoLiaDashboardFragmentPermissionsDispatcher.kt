/*
 * Runs downloadFile on a SelvoLiaDashboardFragment only once storage write permission is held,
 * requesting it first when missing. The pending download is kept in a file-level variable until
 * onRequestPermissionsResult. Only one request can be pending at a time, and a newer call replaces
 * an older one.
 */
@file:JvmName("SelvoLiaDashboardFragmentPermissionsDispatcher")

package com.dornerio.tbapp.android.selvoLia.dashboard

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

private var PENDING_DOWNLOADFILE: PermissionAction? = null

private const val REQUEST_DOWNLOADFILE = 8

internal val PERMISSION_DOWNLOADFILE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun SelvoLiaDashboardFragment.downloadFileWithPermissionCheck(url: String, name: String) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_DOWNLOADFILE)) {
        downloadFile(url, name)
    } else {
        PENDING_DOWNLOADFILE = DownloadPermissionRequest(this, url, name)
        requestPermissions(PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
    }
}

fun SelvoLiaDashboardFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_DOWNLOADFILE) {
        when {
            // A grant runs the saved download. A denial for which the system would no longer show
            // a rationale counts as never-ask-again, and any other denial as a plain refusal.
            PermissionUtils.verifyPermissions(*grantResults) -> PENDING_DOWNLOADFILE?.onPermissionGranted()
            !PermissionUtils.shouldShowRequestPermissionRationale(
                this, *PERMISSION_DOWNLOADFILE
            ) -> downloadFileNeverAskAgain()
            else -> downloadFileDenied()
        }
        // Cleared after every result for this request code, so a later grant cannot rerun an old
        // download.
        PENDING_DOWNLOADFILE = null
    }
}
