package com.dornerio.tbapp.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.widget.Toast
import com.dornerio.tbapp.R
import com.google.gson.JsonParser
import retrofit2.HttpException

/**
 * Connectivity checks and the messages shown for failed requests. A server error reply carries
 * {"success": false, "message": "...", ...}; its message is what the screens show.
 */
object NetworkUtils {

    private fun capabilities(context: Context?): NetworkCapabilities? {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return null
        return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
    }

    /** True when the device has a network that reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)
    @JvmStatic fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)
    @JvmStatic fun isConnectedToNetwork(context: Context?): Boolean = isNetworkAvailable(context)
    @JvmStatic fun hasInternetConnection(context: Context?): Boolean = isNetworkAvailable(context)
    @JvmStatic fun isOnline(context: Context?): Boolean = isNetworkAvailable(context)

    /** "wifi", "cellular", "ethernet", "other", or "none" without a network. */
    @JvmStatic
    fun networkType(context: Context?): String {
        val caps = capabilities(context) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    /** The name of the mobile network operator, "" when unknown. */
    @JvmStatic
    fun network(context: Context?): String =
        (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName ?: ""

    /** True when the active network goes through a VPN. */
    @JvmStatic
    fun vpn(context: Context?): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

    /**
     * The server's message of a failed HTTP call, or the throwable's own message. The error body
     * is peeked, not consumed, so it can be read again.
     */
    @JvmStatic
    fun getErrorMessage(throwable: Throwable?): String? =
        (throwable as? HttpException)?.let { serverMessage(it) } ?: throwable?.message

    /** The message of the server's JSON reply to a failed HTTP call; null for any other reply. */
    private fun serverMessage(throwable: HttpException): String? = try {
        val body = throwable.response()?.errorBody()?.source()?.peek()?.readUtf8()
        JsonParser.parseString(body).asJsonObject.get("message")?.takeIf { !it.isJsonNull }?.asString
    } catch (e: Exception) {
        null
    }

    /** The message to show for a failed request: no network, the server's message, or a generic one. */
    @JvmStatic
    fun getErrorMessage(context: Context?, throwable: Throwable?): String {
        if (context == null) return getErrorMessage(throwable) ?: ""
        if (!isNetworkAvailable(context)) return context.getString(R.string.network_not_found)
        return getServerErrorMessage(context, throwable)
    }

    @JvmStatic
    fun getMessage(context: Context?, throwable: Throwable?): String = getErrorMessage(context, throwable)

    @JvmStatic
    fun getActualErrorMessage(context: Context?, throwable: Throwable?): String = getErrorMessage(context, throwable)

    @JvmStatic
    fun errorMessage(context: Context?, throwable: Throwable?): String = getErrorMessage(context, throwable)

    /** The server's message for a failed HTTP call, a generic message otherwise. */
    @JvmStatic
    fun getServerErrorMessage(context: Context, throwable: Throwable?): String {
        val message = if (throwable is HttpException) serverMessage(throwable) else null
        return if (message.isNullOrBlank()) context.getString(R.string.something_went_wrong) else message
    }

    /** Shows the message of a failed request as a toast. */
    @JvmStatic
    fun handleError(context: Context, throwable: Throwable?) {
        Toast.makeText(context, getErrorMessage(context, throwable), Toast.LENGTH_SHORT).show()
    }

    object NetworkErrorHandler {
        @JvmStatic
        fun getErrorMessage(context: Context?, throwable: Throwable?): String =
            NetworkUtils.getErrorMessage(context, throwable)

        @JvmStatic
        fun getMessage(context: Context?, throwable: Throwable?): String =
            NetworkUtils.getErrorMessage(context, throwable)

        /** The message for a toast when no context is at hand: the server's or the throwable's. */
        @JvmStatic
        fun getToastMessage(throwable: Throwable?): String = NetworkUtils.getErrorMessage(throwable) ?: ""
    }
}

/** The same helpers under the name some screens use. */
typealias NetworkUtil = NetworkUtils

/** Whether the device is online. */
fun Context.isInternetEnabled(): Boolean = NetworkUtils.isNetworkAvailable(this)
