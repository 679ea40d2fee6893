/*
 * Holds its fragment only through a weak reference, so a pending request doesn't keep the fragment
 * alive; if the fragment is gone, each call does nothing, and when permission is granted it
 * downloads the stored url under the stored name.
 */
package download

import java.lang.ref.WeakReference
import app.permissions.PermissionAction

internal class DownloadPermissionCallback(
    target: DownloadFragment,
    private val url: String,
    private val name: String
): PermissionAction {

    private val target = WeakReference<DownloadFragment>(target)

    override fun requestPermission() {
        target.get()?.requestPermissions(storagePermissions, 3)
    }

    override fun onPermissionGranted() {
        target.get()?.downloadFile(url, name)
    }

}
