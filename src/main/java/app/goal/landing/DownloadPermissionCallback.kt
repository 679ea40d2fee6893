/*
 * A permission request callback that holds its fragment weakly and starts the download of url and
 * name when granted.
 */
package app.goal.landing

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class DownloadPermissionCallback(
    target: SyriLinFragment,
    private val url: String,
    private val name: String,
) : GrantableRequest {
    /**
     * If the fragment has been collected, every callback silently does nothing.
     */
    private val fragmentRef = WeakReference(target)

    override fun proceed() {
        val fragment = fragmentRef.get() ?: return
        fragment.requestPermissions(DownloadPermissionHelper.getStoragePermissions(), 3)
    }

    override fun grant() {
        fragmentRef.get()?.downloadFile(url, name)
    }

    override fun cancel() = Unit
}
