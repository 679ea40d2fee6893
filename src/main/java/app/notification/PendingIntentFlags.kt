/*
 * Adds FLAG_IMMUTABLE to the caller's flags on API 23 and later; older releases get the flags
 * unchanged.
 */
package app.notification

import android.app.PendingIntent
import android.os.Build

object PendingIntentFlags {
    fun withImmutableFlag(flags: Int) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        flags or PendingIntent.FLAG_IMMUTABLE
    } else {
        flags
    }
}
