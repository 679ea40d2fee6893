package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.webengage.sdk.android.actions.render.PushNotificationData
import com.webengage.sdk.android.callbacks.CustomPushRender
import com.webengage.sdk.android.callbacks.CustomPushRerender

/**
 * Shows WebEngage push messages as the app's own notifications, on first render and on re-render.
 */
class CustomPushRenderer : CustomPushRender, CustomPushRerender {

    override fun onRender(context: Context, pushNotificationData: PushNotificationData): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(pushNotificationData.title)
            .setContentText(pushNotificationData.contentText)
            .setAutoCancel(true)
            .build()
        manager.notify(pushNotificationData.hashCode(), notification)
        return true
    }

    override fun onRerender(context: Context, pushNotificationData: PushNotificationData, extras: Bundle?): Boolean =
        onRender(context, pushNotificationData)

    companion object {
        private const val CHANNEL_ID = "push"
    }
}
