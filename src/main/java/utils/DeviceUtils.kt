package utils

import android.content.Context
import app.prefs.AppPrefs

/** The device's identifiers that orders carry (its IP address and advertising id, as last saved) and the app's version. */
object DeviceUtils {
    @JvmStatic
    fun getIpAddress(): String = AppPrefs.getIpAddress()

    @JvmStatic
    fun getGoogleAdvertisingId(): String = AppPrefs.getAaid()

    /** The app's version code, as the profile stores it. */
    @JvmStatic
    fun getVersionCode(context: Context): Int = AppUtils.getVersionCode(context).toInt()
}
