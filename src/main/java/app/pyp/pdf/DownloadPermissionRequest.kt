/*
 * Holds one pending download, its URL and name, for a fragment kept only through a WeakReference
 * so the request does not keep the fragment alive. Both callbacks return silently once the
 * fragment has been collected.
 */
package app.pyp.pdf

import app.permissions.PermissionAction
import java.lang.ref.WeakReference

internal class DownloadPermissionRequest(
    pdfLoadingFragment: PdfLoadingFragment,
    private val url: String,
    private val name: String
) : PermissionAction {
    private val target: WeakReference<PdfLoadingFragment> = WeakReference(pdfLoadingFragment)

    override fun requestPermission() {
        val fragment = target.get() ?: return
        fragment.requestPermissions(downloadPermissions, REQUEST_WRITE_PERMISSION)
    }

    override fun onPermissionGranted() {
        val fragment = target.get() ?: return
        fragment.downloadFile(url, name)
    }
}
