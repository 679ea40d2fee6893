/*
 * Shows the upload notification for assignment files on its own high-importance channel, which
 * onCreate creates on Android 8 and later. Each start command reads the file name and the
 * isFinished flag from the intent and posts to one fixed notification id, so a later post replaces
 * the earlier one. It shows an indeterminate Uploading bar first, then an auto-cancelling success
 * message. Binding is not supported, and stopService cancels that same notification before
 * delegating.
 */
package com.dornerio.tbapp.select.assignmentModule.ui.uploadNotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dornerio.tbapp.select.R

class UploadingService : Service() {
    /**
     * Used as both the channel id and the channel name the user sees.
     */
    private val channelId = "upload channel"

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val uploadingServiceChannel = NotificationChannel(
                channelId,
                channelId, NotificationManager.IMPORTANCE_HIGH
            )
            uploadingServiceChannel.description = "uploading assignment files"
            val manager = getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

            manager.createNotificationChannel(uploadingServiceChannel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("notification", "start")
        val fileName = intent?.getStringExtra("file")
        val uploaded = intent?.getBooleanExtra("isFinished", false)
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.tb_notif_icon)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        val notificationManager = NotificationManagerCompat.from(this)
        if (!uploaded!!) {
            builder.setContentTitle(fileName)
                .setContentText("Uploading")
                .setStyle(NotificationCompat.BigTextStyle().bigText("Uploading"))
                .setProgress(0, 0, true)
            notificationManager.notify(27386588, builder.build())
        } else {
            builder.setContentTitle("Uploaded Successfully").setAutoCancel(true)
            notificationManager.notify(27386588, builder.build())
        }
        // With START_NOT_STICKY, the system does not restart the service after its process is
        // killed, so the notification is not re-posted.
        return START_NOT_STICKY
    }

    /**
     * Cancels by the id posted in onStartCommand, so it clears whichever of the two notifications
     * is showing.
     */
    override fun stopService(name: Intent?): Boolean {
        Log.i("notification", "stop")
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(27386588)
        return super.stopService(name)
    }
}
