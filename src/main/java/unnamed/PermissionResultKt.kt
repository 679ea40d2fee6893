/*
 * Handles the result of the storage permission request sent with request code 10 and ignores all
 * other codes. When verifyPermissions accepts the grant results, the pending callback runs;
 * otherwise the fragment learns whether the denial came with no rationale to show or was a plain
 * denial.
 */
package unnamed

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

private val storagePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

private var pendingCallback: PermissionAction? = null

fun UnpurchasedModuleListFragment.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    // 10 is the request code of the storage permission request
    if (requestCode != 10)
        return
    when {
        PermissionUtils.verifyPermissions(*grantResults) -> {
            pendingCallback?.onPermissionGranted()
        }
        !PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions) -> {
            downloadFileNeverAskAgain()
        }
        else -> {
            downloadFileDenied()
        }
    }
    // Reached on every path past the request-code check, so a stored callback is never run by a
    // later result.
    pendingCallback = null
}
