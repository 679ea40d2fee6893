/*
 * Holds the goal subscription fragment only weakly. On request, it asks that fragment for the
 * download permissions with request code 0, and once they are granted it downloads url under name.
 */
package app.goal.subscription

import app.permissions.PermissionAction
import java.lang.ref.WeakReference

internal class DownloadCallback(
    target: GoalSubscriptionFragment,
    private val url: String,
    private val name: String,
) : PermissionAction {

    /**
     * Each action reads this reference and returns quietly if the fragment has already been
     * collected.
     */
    private val target = WeakReference(target)

    override fun requestPermission() {
        val target = target.get() ?: return
        target.requestPermissions(PermissionHelper.downloadFilePermissions(), 0)
    }

    override fun onPermissionGranted() {
        val target: GoalSubscriptionFragment = target.get() ?: return
        target.downloadFile(url, name)
    }
}
