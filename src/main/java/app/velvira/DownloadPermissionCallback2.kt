/*
 * Holds one pending download for a VelviRaEnrollDialog behind a weak reference, so a waiting
 * permission callback does not keep the dialog alive; each action does nothing once the dialog is
 * gone.
 */
package app.velvira

import java.lang.ref.WeakReference
import app.permissions.PermissionAction

internal class DownloadPermissionCallback2 : PermissionAction {
    private val target: WeakReference<VelviRaEnrollDialog?>
    private val url: String
    private val name: String

    constructor(target: VelviRaEnrollDialog, url: String, name: String) {
        this.target = WeakReference(target)
        this.url = url
        this.name = name
    }

    override fun requestPermission() {
        val velviRaEnrollDialog = target.get() ?: return
        velviRaEnrollDialog.requestPermissions(
            StoragePermissionHelper.getStoragePermissions(), StoragePermissionHelper.REQUEST_STORAGE
        )
    }

    /**
     * Runs the download with the url and name captured at construction.
     */
    override fun onPermissionGranted() {
        val velviRaEnrollDialog = target.get() ?: return
        velviRaEnrollDialog.downloadFile(url, name)
    }
}
