/*
 * Carries the details of an error (screen, message, code, API, device, network and purchase state)
 * for an analytics event, and is Parcelable so it can travel inside a Bundle or Intent. The user
 * id, Android SDK level and app version fill themselves in from defaults when the object is built.
 * setConstantAttributes reads the live network and pass state into two fields, so call it before
 * the event is logged. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.prefs.AppPrefs

@Keep
data class ErrorStateEventAttributes(
        var screen: String = "",
        var errorMsg: String = "",
        var errorCode: Int = -1,
        var api: String = "",
        var fileLineNo: String = "",
        var device: String = "",
        var internetMedium: String = "",
        var isPurchasedUser: Boolean = false,
        var sid: String = AppPrefs.getUserId() ?: "",
        var androidVersion: Int = Build.VERSION.SDK_INT,
        var appVersion: String = "6.19.11",
) : Parcelable {
    // Signal strength bucketed into 5 levels (0..4)
    private fun Context.getWifiLevel(): Int {
        // Reads the RSSI of the current Wi-Fi connection and maps it onto 5 buckets, so the result
        // is in 0..4.
        return WifiManager.calculateSignalLevel(
                (this.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.rssi,
                5
        )
    }

    /**
     * True when the user holds a valid pass or one that has expired, so anyone who has ever had a
     * pass counts as purchased.
     */
    fun getIsPurchasedUser(context: Context): Boolean =
            (AppPrefs.hasValidTbPass() || AppPrefs.isTbPassExpired())

    /**
     * Overwrites both fields with the current device state, replacing any values passed to the
     * constructor.
     */
    fun setConstantAttributes(context: Context) {
        internetMedium = getInternetMedium(context);
        isPurchasedUser = getIsPurchasedUser(context);
    }

    /**
     * Also stores its result in internetMedium. For example, connected Wi-Fi at level 3 gives
     * "WIFI (level: 3)", a connected network of type 9 gives "Others-9", and no network or a
     * disconnected one gives "No Internet".
     */
    fun getInternetMedium(context: Context): String {
        val connectivityManager: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        internetMedium = when {
            activeNetwork != null && activeNetwork.isConnected -> {
                when (activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> "WIFI (level: ${context.getWifiLevel()})"
                    ConnectivityManager.TYPE_MOBILE -> "MOBILE"
                    else -> "Others-${activeNetwork.type}"
                }
            }
            else -> {
                "No Internet"
            }
        }
        return internetMedium
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Boolean is written as 1 or 0 because only an Int is written for it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            this.writeString(this@ErrorStateEventAttributes.screen)
            this.writeString(this@ErrorStateEventAttributes.errorMsg)
            this.writeInt(this@ErrorStateEventAttributes.errorCode)
            this.writeString(this@ErrorStateEventAttributes.api)
            this.writeString(this@ErrorStateEventAttributes.fileLineNo)
            this.writeString(this@ErrorStateEventAttributes.device)
            this.writeString(this@ErrorStateEventAttributes.internetMedium)
            this.writeInt(if (this@ErrorStateEventAttributes.isPurchasedUser) 1 else 0)
            this.writeString(this@ErrorStateEventAttributes.sid)
            this.writeInt(this@ErrorStateEventAttributes.androidVersion)
            this.writeString(this@ErrorStateEventAttributes.appVersion)
        }
    }

    companion object CREATOR : Parcelable.Creator<ErrorStateEventAttributes> {
        /**
         * Reads in exactly the write order. The !! asserts hold because every String property is
         * non-null when written.
         */
        override fun createFromParcel(source: Parcel): ErrorStateEventAttributes {
            return ErrorStateEventAttributes(
                    screen = source.readString()!!,
                    errorMsg = source.readString()!!,
                    errorCode = source.readInt(),
                    api = source.readString()!!,
                    fileLineNo = source.readString()!!,
                    device = source.readString()!!,
                    internetMedium = source.readString()!!,
                    isPurchasedUser = source.readInt() != 0,
                    sid = source.readString()!!,
                    androidVersion = source.readInt(),
                    appVersion = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ErrorStateEventAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
