package app.coaching

import java.lang.ref.WeakReference
import app.permissions.PermissionAction

internal class PermissionDownloadCallback(
    target: IndividualEducatorFragment,
    private val url: String,
    private val name: String
) : PermissionAction {

    /**
     * Held weakly so the pending callback does not keep a destroyed fragment alive; if it has been
     * collected, both methods do nothing.
     */
    private val targetRef = WeakReference(target)

    // Asks for the storage permission again
    override fun requestPermission() {
        val target = targetRef.get() ?: return
        target.requestPermissions(WRITE_PERMISSIONS, DOWNLOAD_REQUEST_CODE)
    }

    // Runs the pending download once the permission is granted
    override fun onPermissionGranted() {
        val target = targetRef.get() ?: return
        target.downloadFile(url, name)
    }
}
