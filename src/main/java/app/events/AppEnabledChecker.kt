/*
 * Reports whether an installed application is enabled by reading the enabled flag on the
 * ApplicationInfo that the package manager returns for it.
 */
package app.events

import android.content.Context
import android.content.pm.PackageManager

object AppEnabledChecker {
    fun isAppEnabled(
        activityContext: Context,
        packageName: String
    ): Boolean {
        with(activityContext) {
            val packageManager = packageManager
            return try {
                packageManager.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                // A package name that the package manager cannot find yields false instead of an
                // exception.
                false
            }
        }
    }
}
