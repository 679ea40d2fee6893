package uiutils

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import app.permissions.PermissionUtils
import callbacks.Callback

/** Screen helpers of the pass screens. */
object UiUtils {

    /**
     * Hands true to the callback when the storage permission is held; otherwise asks for it and
     * hands false (the screen hears the answer in onRequestPermissionsResult).
     */
    @JvmStatic
    fun requestPermissions(activity: Activity, callback: Callback<Boolean?, Any?>) {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (PermissionUtils.hasSelfPermissions(activity, *permissions)) {
            callback.onResult(true)
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_STORAGE)
            callback.onResult(false)
        }
    }

    private const val REQUEST_STORAGE = 1
}
