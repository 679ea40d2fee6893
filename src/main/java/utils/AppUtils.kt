package utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.prefs.AppPrefs
import app.ui.util.DownloadPermissions
import app.ui.util.ToastUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils3
import java.util.Date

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

    @JvmStatic
    fun showMessage(context: Context?, message: String?) = ToastUtils.showMessage(context, message)

    @JvmStatic
    fun showToast(context: Context?, message: String?) = ToastUtils.showToast(context, message)

    @JvmStatic
    fun isValidServerDate(date: String?): Boolean = DateUtils3.isValidServerDate(date)

    @JvmStatic
    fun parseServerDate(date: String?): Date = DateUtils3.parseServerDate(date)

    /** A server date text as a Date; null when it is missing or can't be read. */
    @JvmStatic
    fun stringToDate(date: String?): Date? = DateUtils3.parseDate(date)

    /** The texts as one, separated by commas (the target titles an event carries). */
    @JvmStatic
    fun joinStrings(values: Array<String>): String = values.joinToString(", ")

    /**
     * After the student switched a screen's language: asks whether to keep English (or Hindi) as
     * the language; yes stores it in the preferences.
     */
    @JvmStatic
    fun showLanguageDialog(context: Context?, yes: String, no: String, english: Boolean) {
        context ?: return
        val language = if (english) "English" else "Hindi"
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.make_default_language, language))
            .setPositiveButton(yes) { _, _ -> AppPrefs.setLanguage(language) }
            .setNegativeButton(no, null)
            .show()
    }
}
