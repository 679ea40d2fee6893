/*
 * A parked download that holds its fragment only weakly, so it does not keep the fragment alive;
 * once the fragment is collected, both calls do nothing.
 */
package test.analysis

import java.lang.ref.WeakReference
import app.permissions.PermissionAction

internal class PendingDownload(target: TestAnalysis2Fragment, url: String, fileName: String): PermissionAction {

    private val url: String = url
    private val fileName: String = fileName
    private val target = WeakReference(target)

    override fun requestPermission() {
        val fragment = target.get()
        fragment?.requestPermissions(storagePermissions, 0)
    }

    override fun onPermissionGranted() {
        val fragment = target.get()
        fragment?.downloadFile(url, fileName)
    }
}
