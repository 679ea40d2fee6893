/*
 * Holds a WhatIsCoveredFragment weakly, so both callbacks do nothing once it has been collected;
 * requestPermission asks again with code 3, which onDownloadPermissionResult matches.
 */
package course.curriculum

import java.lang.ref.WeakReference
import app.permissions.PermissionAction

/**
 * Permission callback that requests storage permission or downloads a file once it is granted.
 */
internal class PermissionCallback internal constructor(
    target: WhatIsCoveredFragment,
    private val url: String,
    private val name: String
) : PermissionAction {

    /**
     * A weak reference lets the pending callback outlive the fragment without keeping it alive.
     */
    private val target: WeakReference<WhatIsCoveredFragment> = WeakReference(target)

    override fun onPermissionGranted() {
        if (target.get() == null) {
            return
        }
        target.get()?.downloadFile(url, name)
    }

    override fun requestPermission() {
        if (target.get() == null) {
            return
        }
        target.get()?.requestPermissions(getStoragePermissions(), 3)
    }
}
