/*
 * Runs the storage permission flow for VelviRaEnrollDialog downloads. downloadWithPermission
 * downloads at once if the permission is held. Otherwise it saves a DownloadPermissionCallback2 in
 * the shared pendingCallback and requests the permission. The dialog must route its result into
 * onRequestPermissionsResult, which runs the saved download on a grant.
 */
package app.velvira

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

object StoragePermissionHelper {
    const val REQUEST_STORAGE = 1
    /**
     * Holds only one slot, so a second request made before a result arrives replaces the first
     * download.
     */
    private var pendingCallback: PermissionAction? = null

    @JvmStatic
    fun getStoragePermissions(): Array<String> {
        return storagePermissions
    }

    @JvmStatic
    fun VelviRaEnrollDialog.downloadWithPermission(url: String, name: String) {
        if (PermissionUtils.hasSelfPermissions(
                requireActivity(),
                *StoragePermissionHelper.storagePermissions
            )
        ) {
            downloadFile(url, name)
        } else {
            pendingCallback = DownloadPermissionCallback2(this, url, name);
            requestPermissions(StoragePermissionHelper.storagePermissions, StoragePermissionHelper.REQUEST_STORAGE)
        }
    }

    @JvmStatic
    fun VelviRaEnrollDialog.onRequestPermissionsResult(
        requestCode: Int,
        grantResults: IntArray
    ) {
        // Results for other request codes are ignored and leave the pending download in place.
        if (requestCode == StoragePermissionHelper.REQUEST_STORAGE) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingCallback?.onPermissionGranted()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *StoragePermissionHelper.storagePermissions
                )
            ) {
                requestNotificationPermission()
            } else {
                requestStoragePermission()
            }
            // Cleared after every result for this code, so a later grant needs a fresh
            // downloadWithPermission call.
            pendingCallback = null
        }
    }

    private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
