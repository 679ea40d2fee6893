/*
 * Runs a deferred download once storage permission is granted, reaching the fragment through a
 * weak reference so a pending request doesn't keep it alive; both callbacks do nothing once it has
 * been collected.
 */
package app.velvira

import app.permissions.PermissionAction
import java.lang.ref.WeakReference

@Suppress("DEPRECATION")
internal class DownloadPermissionCallback(
    context: VelviRaFragment,
    private val url: String,
    private val fileName: String
) : PermissionAction {
    private val context: WeakReference<VelviRaFragment> = WeakReference(context)

    override fun requestPermission() {
        val ctx = context.get()
        ctx?.requestPermissions(DownloadPermissionHelper.getStoragePermissions(), 2)
    }

    override fun onPermissionGranted() {
        val ctx = context.get() ?: return
        ctx.downloadFile(url, fileName)
    }
}
