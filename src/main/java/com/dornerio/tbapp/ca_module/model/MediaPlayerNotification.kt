package com.dornerio.tbapp.ca_module.model

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dornerio.tbapp.R

/**
 * The news reader's playback notification: shown while a note is read aloud (the note's title),
 * removed when reading stops or the news screen goes.
 */
object MediaPlayerNotification {

    private const val CHANNEL_ID = "news_read_aloud"
    private const val NOTIFICATION_ID = 3401

    /** The manager that shows the notification; null while none is shown. */
    private var manager: NotificationManager? = null

    @JvmStatic
    fun show(context: Context, title: String?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.tts_notification_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(context.getString(R.string.tts_notification_text))
            .setOngoing(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
        this.manager = manager
    }

    @JvmStatic
    fun removeNotifNow() {
        manager?.cancel(NOTIFICATION_ID)
        manager = null
    }
}
