/*
 * Holds the fragment through a WeakReference, so a pending callback does not keep a destroyed
 * fragment alive, and each method returns quietly once it is gone. Request code 2 matches the
 * check in onDownloadPermissionResult.
 */
package app.daltevia.landing

import java.lang.ref.WeakReference
import app.permissions.PermissionAction

internal class DownloadPermissionCallback(
    target: DalteViaFragment,
    private val url: String,
    private val fileName: String,
) : PermissionAction {

    private val targetRef = WeakReference(target)

    override fun requestPermission() {
        val target = targetRef.get() ?: return
        target.requestPermissions(getStoragePermissions(), 2)
    }

    override fun onPermissionGranted() {
        val target = targetRef.get() ?: return
        target.downloadFile(url, fileName)
    }
}
