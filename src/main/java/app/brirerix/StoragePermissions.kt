/*
 * Handles the result of the storage-permission request with code 0. On grant it runs the pending
 * request, and otherwise it reports a plain denial or a never-ask-again state. Either way it
 * clears the pending request afterwards.
 */
package app.brirerix

import permissions.dispatcher.GrantableRequest
import app.permissions.PermissionUtils

private var pendingCallback: GrantableRequest? = null

private val storagePermissions =
    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun AnalyticsHelper.handleStoragePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // request code of the storage permission request
        0 -> {
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> {
                    pendingCallback?.grant()
                }
                // Once the user has denied the permission, no rationale being due means the system
                // will not ask again.
                !PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions) -> downloadFileNeverAskAgain()
                else -> downloadFileDenied()
            }
            pendingCallback = null
        }
    }
}
