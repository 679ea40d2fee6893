package app.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Checks of runtime permissions for the permission helpers: whether they are held, whether a
 * request's results granted them all, and whether the rationale should be shown.
 */
object PermissionUtils {

    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun hasSelfPermissions(context: Context, vararg permissions: String): Boolean = hasPermissions(context, *permissions)

    /** True when the results are not empty and each one is granted. */
    @JvmStatic
    fun allGranted(vararg grantResults: Int): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun verifyPermissions(vararg grantResults: Int): Boolean = allGranted(*grantResults)

    @JvmStatic
    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    @JvmStatic
    fun shouldShowRationale(fragment: Fragment, vararg permissions: String): Boolean =
        permissions.any { fragment.shouldShowRequestPermissionRationale(it) }

    @JvmStatic
    fun shouldShowRequestPermissionRationale(activity: Activity, vararg permissions: String): Boolean =
        shouldShowRationale(activity, *permissions)

    @JvmStatic
    fun shouldShowRequestPermissionRationale(fragment: Fragment, vararg permissions: String): Boolean =
        shouldShowRationale(fragment, *permissions)
}
