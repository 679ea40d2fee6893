package utils

import app.prefs.AppPrefs

/** The device's identifiers that orders carry: its IP address and advertising id, as last saved. */
object DeviceUtils {
    @JvmStatic
    fun getIpAddress(): String = AppPrefs.getIpAddress()

    @JvmStatic
    fun getGoogleAdvertisingId(): String = AppPrefs.getAaid()
}
