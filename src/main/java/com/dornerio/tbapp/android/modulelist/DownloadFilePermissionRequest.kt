package com.dornerio.tbapp.android.modulelist

import app.permissions.PermissionAction
import java.lang.ref.WeakReference

internal class DownloadFilePermissionRequest(
    target: PurchasedModuleListFragment,
    private val url: String,
    private val name: String
) :
    PermissionAction {
    /**
     * Held weakly so a pending request does not keep the fragment alive.
     */
    private val targetRef: WeakReference<PurchasedModuleListFragment> = WeakReference(target)

    // Asks the fragment for the storage permissions needed to download the file.
    override fun requestPermission() {
        // Does nothing if the fragment has been collected.
        val target = targetRef.get() ?: return
        // Results must be matched on request code 9.
        target.requestPermissions(PERMISSION_DOWNLOADFILE, 9);
    }

    // Runs the download once the permissions are granted.
    override fun onPermissionGranted() {
        val target = targetRef.get() ?: return
        target.downloadFile(url, name)
    }

}
