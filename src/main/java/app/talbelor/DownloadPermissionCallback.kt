package app.talbelor

import java.lang.ref.WeakReference
import wo0.a_2

// Permissions Callback
class DownloadPermissionCallback constructor(
    target: SyriLinFragment2,
    private val url: String,
    private val name: String,
) : a_2 {

    /**
     * A weak reference lets the fragment be collected while the callback waits; calls then do
     * nothing.
     */
    private val target: WeakReference<SyriLinFragment2> = WeakReference(target)

    override fun a() {
        target.get()?.requestPermissions(storagePermissions, 4)
    }

    override fun b() {
        target.get()?.downloadFile(url, name)
    }
}
