/*
 * Starts a download for a VelviRaFragment, asking for write-storage permission first when it isn't
 * held. Without the permission, requestDownload stores a DownloadPermissionCallback in one shared
 * slot and requests it with code 2. The fragment must pass the result to onPermissionResult, which
 * runs the stored download on grant, otherwise opens support chat or the help page, and then
 * clears the slot. A second request made before the result arrives replaces the first.
 */
package app.velvira

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

object DownloadPermissionHelper {

    private val storagePermissions: Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private var pendingCallback: PermissionAction? = null

    fun getStoragePermissions() = storagePermissions

    fun requestDownload(fragment: VelviRaFragment, url: String, fileName: String) {
        val activity = fragment.requireActivity()
        val permissions = storagePermissions
        val hasPermission = PermissionUtils.hasSelfPermissions(activity, *permissions)

        if (hasPermission) {
            fragment.downloadFile(url, fileName)
        } else {
            pendingCallback = DownloadPermissionCallback(fragment, url, fileName)

            @Suppress("DEPRECATION")
            fragment.requestPermissions(permissions, 2)
        }
    }

    @Suppress("unused")
    fun onPermissionResult(fragment: VelviRaFragment, requestCode: Int, grantResults: IntArray) {
        if (requestCode == 2) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingCallback?.onPermissionGranted()
            } else {
                // A denial with no rationale left to show is treated as final and leads to support
                // chat instead of the help page.
                val permissionPermanentlyDenied = !PermissionUtils.shouldShowRequestPermissionRationale(fragment, *storagePermissions)
                if (permissionPermanentlyDenied) {
                    fragment.openSupportChat()
                } else {
                    fragment.openHelpPage()
                }
            }
            pendingCallback = null
        }
    }
}
