/*
 * Starts a download at once when storage write permission is held. Otherwise it stores a callback
 * and requests the permission with request code 3. The fragment must forward its permission result
 * to onPermissionResult, which grants the callback or reports the denial, then clears it.
 */
package app.goal.landing

import permissions.dispatcher.GrantableRequest
import app.permissions.PermissionUtils

object DownloadPermissionHelper {
    private val STORAGE_PERMISSIONS = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    /**
     * This object holds one slot for every fragment, so a second request made before a result
     * arrives replaces the first callback.
     */
    private var pendingCallback: GrantableRequest? = null

    fun getStoragePermissions(): Array<String> = STORAGE_PERMISSIONS

    fun SyriLinFragment.downloadWithPermission(url: String, name: String) {
        val hasPermissions = PermissionUtils.hasSelfPermissions(
            requireActivity(),
            *STORAGE_PERMISSIONS
        )

        if (hasPermissions) {
            downloadFile(url, name)
        } else {
            pendingCallback = DownloadPermissionCallback(this, url, name)
            requestPermissions(STORAGE_PERMISSIONS, 3)
        }
    }

    fun SyriLinFragment.onPermissionResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == 3) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingCallback?.grant()
            } else {
                val shouldShowRationale = PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *STORAGE_PERMISSIONS
                )
                // A denial with no rationale to show is treated as "never ask again".
                if (!shouldShowRationale) {
                    downloadFileNeverAskAgain()
                } else {
                    downloadFileDenied()
                }
            }
            // Cleared on every outcome, so a later result with code 3 cannot rerun an old
            // download.
            pendingCallback = null
        }
    }
}
