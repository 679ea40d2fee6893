package app.coaching

import java.lang.ref.WeakReference
import wo0.a_2

internal class PermissionDownloadCallback(
    target: IndividualEducatorFragment,
    private val url: String,
    private val name: String
) : a_2 {

    /**
     * Held weakly so the pending callback does not keep a destroyed fragment alive; if it has been
     * collected, both methods do nothing.
     */
    private val targetRef = WeakReference(target)

    // Asks for the storage permission again
    override fun a() {
        val target = targetRef.get() ?: return
        target.requestPermissions(WRITE_PERMISSIONS, DOWNLOAD_REQUEST_CODE)
    }

    // Runs the pending download once the permission is granted
    override fun b() {
        val target = targetRef.get() ?: return
        target.downloadFile(url, name)
    }
}
