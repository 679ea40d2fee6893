package utils

import android.content.Context
import app.prefs.AppPrefs
import app.ui.util.DownloadPermissions
import com.dornerio.tbapp.libs.DateUtils3

/**
 * Facts about the installed app, and the download helpers screens reach through it.
 */
object AppUtils {

    /** The app's version code, as the package manager reports it. */
    @JvmStatic
    fun getVersionCode(context: Context): Long = DateUtils3.versionCode(context)

    /** The product (goal) the student has chosen, which pass pitches are shown for. */
    @JvmStatic
    fun getProductId(): String = AppPrefs.getSelectedGoalId()

    @JvmStatic
    fun getDownloadDirectory(): String = DownloadPermissions.getDownloadDirectory()

    @JvmStatic
    fun downloadFile(url: String, name: String?, context: Context, folder: String): Long =
        DownloadPermissions.helper.downloadFile(url, name, context, folder)

    @JvmStatic
    fun showPermissionDenied(context: Context) = DownloadPermissions.showPermissionDenied(context)

    @JvmStatic
    fun showPermissionNeverAskAgain(context: Context) = DownloadPermissions.showPermissionNeverAskAgain(context)
}
