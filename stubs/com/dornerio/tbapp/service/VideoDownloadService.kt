// Stand-in for the foreground service that runs offline video downloads (an ExoPlayer
// DownloadService; no file holds it). Started, it has nothing to download and stops itself.
package com.dornerio.tbapp.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class VideoDownloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
