package utils

import android.content.Context
import com.dornerio.tbapp.libs.DateUtils3

/**
 * Facts about the installed app.
 */
object AppUtils {

    /** The app's version code, as the package manager reports it. */
    @JvmStatic
    fun getVersionCode(context: Context): Long = DateUtils3.versionCode(context)
}
