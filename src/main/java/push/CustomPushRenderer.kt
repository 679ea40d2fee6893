/*
 * Draws WebEngage pushes as the app's own notifications. A rerender goes through onRender too.
 * onRender makes sure the channel exists, builds an auto-cancelling notification from the push's
 * title and text, attaches a tap intent and posts it. tapIntent picks the router activity when the
 * push has no link, and the login module's navigation intent otherwise. The push object's hashCode
 * is used both as the notification id and as the pending intent's request code. onRender returns
 * true for every push.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.notification.PendingIntentFlags
import app.notification.render.getStringCustomData
import app.valtara.LoginModuleLauncher
import com.dornerio.tbapp.android.router.RouterActivity
import com.webengage.sdk.android.actions.render.PushNotificationData
import com.webengage.sdk.android.callbacks.CustomPushRender
import com.webengage.sdk.android.callbacks.CustomPushRerender

/**
 * Shows WebEngage push messages as the app's own notifications, on first render and on re-render.
 * A tap opens the push's link (its custom data's "deeplink") as a drawer row's link opens, through
 * the router; a push with no link opens the app.
 */
class CustomPushRenderer : CustomPushRender, CustomPushRerender {

    override fun onRender(context: Context, pushNotificationData: PushNotificationData): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. The platform keeps an existing channel's importance, so
        // changing it here does not reach devices that already created the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // The small icon is the app's own launcher icon, taken from applicationInfo.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(pushNotificationData.title)
            .setContentText(pushNotificationData.contentText)
            .setAutoCancel(true)
            .setContentIntent(tapIntent(context, pushNotificationData))
            .build()
        // A later push with the same hashCode replaces the notification that is still showing.
        manager.notify(pushNotificationData.hashCode(), notification)
        return true
    }

    private fun tapIntent(context: Context, push: PushNotificationData): PendingIntent {
        val link = push.getStringCustomData(LINK)
        // An empty link, including one the push lacks, opens the app through the router.
        val intent = if (link.isEmpty()) Intent(context, RouterActivity::class.java)
        else LoginModuleLauncher.buildNavigationIntent(link, context)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With FLAG_UPDATE_CURRENT, a later push that has the same request code refreshes the
        // extras of the existing PendingIntent.
        return PendingIntent.getActivity(context, push.hashCode(), intent, PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
    }

    /**
     * The extras are ignored, so a rerender is drawn exactly like a first render.
     */
    override fun onRerender(context: Context, pushNotificationData: PushNotificationData, extras: Bundle?): Boolean =
        onRender(context, pushNotificationData)

    companion object {
        private const val CHANNEL_ID = "push"
        private const val LINK = "deeplink"
    }
}
