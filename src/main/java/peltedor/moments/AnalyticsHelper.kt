package peltedor.moments

import android.content.Context
import android.content.SharedPreferences

/**
 * The stories' status preferences, one file per statusKey: seen flags and the expiry times
 * (ttl_ entries) of seen moments.
 */
open class AnalyticsHelper(private val context: Context, private val statusKey: String) {

    fun prefs(): SharedPreferences = context.getSharedPreferences(statusKey, Context.MODE_PRIVATE)

    fun setTtl(key: String, expiresAt: Long) {
        prefs().edit().putLong(key, expiresAt).apply()
    }

    fun setFlag(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }
}
