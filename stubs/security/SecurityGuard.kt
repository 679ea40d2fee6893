// Stand-in for the payment screen's outside security guard (its library is not served here): the
// screen starts its two guards when it opens and stops them when it closes; this stand-in only
// keeps which of them is running, and guards nothing.
package security

import android.content.pm.PackageManager

object SecurityGuard {

    private val running = HashSet<String>()

    fun start(packageManager: PackageManager, packageName: String) {
        running.add("$packageName:primary")
    }

    fun startSecondary(packageManager: PackageManager, packageName: String) {
        running.add("$packageName:secondary")
    }

    fun stop(packageManager: PackageManager, packageName: String) {
        running.remove("$packageName:primary")
    }

    fun stopSecondary(packageManager: PackageManager, packageName: String) {
        running.remove("$packageName:secondary")
    }
}
