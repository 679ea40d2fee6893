/*
 * Connects a permission flow to the dashboard fragment. It asks the fragment to request the
 * download permissions and, once they are granted, has it download the given URL under the given
 * file name.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import java.lang.ref.WeakReference
import app.permissions.PermissionAction

internal class DownloadPermissionRequest(
    target: SelvoLiaDashboardFragment,
    private val url: String,
    private val fileName: String
) : PermissionAction {

    /**
     * The fragment is held weakly, so a pending request does not keep it alive. Both callbacks do
     * nothing once the fragment has been collected.
     */
    private val fragmentRef: WeakReference<SelvoLiaDashboardFragment> =
        WeakReference(target)

    override fun requestPermission() {
        val target = fragmentRef.get() ?: return

        target.requestPermissions(
            PERMISSION_DOWNLOADFILE,
            8
        )
    }

    override fun onPermissionGranted() {
        val target = fragmentRef.get() ?: return
        target.downloadFile(url, fileName)
    }

}
