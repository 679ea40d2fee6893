package app.goal.subscription

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

/** The permissions a download to shared storage needs. */
internal object PermissionHelper {
    fun downloadFilePermissions(): Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/** The download waiting for the permission answer; a second request replaces the first. */
private var pendingDownload: PermissionAction? = null

/** Downloads at once when storage may be written, else asks for it and downloads once granted. */
fun GoalSubscriptionFragment.downloadFileWithPermissionCheck(url: String, name: String) {
    if (PermissionUtils.hasPermissions(requireActivity(), *PermissionHelper.downloadFilePermissions())) {
        downloadFile(url, name)
    } else {
        pendingDownload = DownloadCallback(this, url, name).also { it.requestPermission() }
    }
}

/** The answer to the request made by downloadFileWithPermissionCheck (request code 0). */
fun GoalSubscriptionFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode != 0) return
    if (PermissionUtils.allGranted(*grantResults)) {
        pendingDownload?.onPermissionGranted()
    } else if (!PermissionUtils.shouldShowRationale(this, *PermissionHelper.downloadFilePermissions())) {
        downloadFileNeverAskAgain()
    } else {
        downloadFileDenied()
    }
    pendingDownload = null
}
