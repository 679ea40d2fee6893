/*
 * Permission action that asks a dialog to request storage access and, once granted, starts the
 * stored download; a weak reference turns both calls into no-ops after the dialog is collected.
 */
package app.syrilin

import app.permissions.PermissionAction
import java.lang.ref.WeakReference

internal class DownloadPermissionCallback(
        targetFragment: RequestCallbackSuccessDialog,
        private val url: String,
        private val name: String
) : PermissionAction {
    private val fragmentRef = WeakReference(targetFragment)

    override fun requestPermission() {
        fragmentRef.get()?.requestPermissions(getStoragePermissions(), RC_WRITE_PERMISSION_READ)
    }

    override fun onPermissionGranted() {
        fragmentRef.get()?.downloadFile(url, name)
    }
}
