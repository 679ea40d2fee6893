/*
 * Wraps one download's URL and name as a PermissionAction that asks the fragment for storage
 * permission with request code 4, or starts the download once it is granted.
 */
package app.talbelor

import java.lang.ref.WeakReference
import app.permissions.PermissionAction

// Permissions Callback
class DownloadPermissionCallback constructor(
    target: SyriLinFragment2,
    private val url: String,
    private val name: String,
) : PermissionAction {

    /**
     * Held weakly, so after the fragment is collected both calls do nothing.
     */
    private val target: WeakReference<SyriLinFragment2> = WeakReference(target)

    override fun requestPermission() {
        target.get()?.requestPermissions(storagePermissions, 4)
    }

    override fun onPermissionGranted() {
        target.get()?.downloadFile(url, name)
    }
}
