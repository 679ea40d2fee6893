/*
 * Builds a broadcast PendingIntent for countdown notifications, aimed at the notification
 * receiver, with the immutable flag added where the platform supports it.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.appsamurai.peltedor.util.notification.PeltedorNotificationReceiver

class CountdownIntentFactory(
    val context: Context
) {
    fun createCountdownIntent(requestCode: String, flags: Int): PendingIntent =
        Intent(context, PeltedorNotificationReceiver::class.java).apply {
            `package` = context.packageName
            action = "com.appsamurai.peltedor.ACTION_COUNTDOWN_NOTIFICATION"
        }.let {
            // requestCode must hold a decimal integer, because toInt throws NumberFormatException
            // for any other text.
            PendingIntent.getBroadcast(
                context,
                requestCode.toInt(),
                it,
                PendingIntentFlags.withImmutableFlag(flags),
            )
        }
}
