/*
 * Gates a dialog's downloads behind the storage permission. requestDownload downloads at once if
 * the permission is held; otherwise it stores a pending callback and asks. The dialog forwards its
 * permission result to onPermissionResult, which downloads, reports a denial or reports
 * never-ask-again, then clears the callback. There is one file-level slot, so a second request
 * before a result replaces the first.
 */
package app.syrilin

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

    // Storage permission handling for downloads started from RequestCallbackSuccessDialog

    private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    internal const val RC_WRITE_PERMISSION_READ = 1

    private var pendingCallback: PermissionAction? = null

    fun RequestCallbackSuccessDialog.requestDownload(
            url: String,
            name: String
    ) {
        if (PermissionUtils.hasPermissions(
                        requireActivity(),
                        *storagePermissions
                )
        ) {
            downloadFile(url, name)
        } else {
            pendingCallback = DownloadPermissionCallback(
                    this,
                    url,
                    name
            )
            requestPermissions(
                    storagePermissions,
                    RC_WRITE_PERMISSION_READ
            )
        }
    }

    fun RequestCallbackSuccessDialog.onPermissionResult(
            requestCode: Int,
            grantResults: IntArray
    ) {
        // check for permission only if this is for our requests
        when (requestCode) {
            RC_WRITE_PERMISSION_READ -> {
                if (PermissionUtils.allGranted(*grantResults)) {
                    // A denial with a rationale to show counts as a plain denial; a denial without
                    // one is handled as never-ask-again.
                    pendingCallback?.onPermissionGranted()
                } else if (PermissionUtils.shouldShowRationale(
                                this,
                                *storagePermissions
                        )
                ) {
                    downloadFileDenied()
                } else {
                    downloadFileNeverAskAgain()
                }
                // Cleared after every result for this request code, granted or not, so a later
                // result cannot replay an old download.
                pendingCallback = null
            }
        }
    }

    fun getStoragePermissions(): Array<String> {
        return storagePermissions
    }
