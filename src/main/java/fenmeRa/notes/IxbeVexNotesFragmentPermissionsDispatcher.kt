@file:JvmName("IxbeVexNotesFragmentPermissionsDispatcher")

package fenmeRa.notes

import android.Manifest
import app.permissions.PermissionUtils

/** The download waiting for the permission answer; a second request replaces the first. */
private var pendingDownload: Pair<String, String>? = null

private const val REQUEST_DOWNLOADFILE = 9

private val PERMISSION_DOWNLOADFILE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/** Downloads at once when storage may be written, else asks for it and downloads once granted. */
fun IxbeVexNotesFragment.downloadFileWithPermissionCheck(url: String, name: String) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_DOWNLOADFILE)) {
        downloadFile(url, name)
    } else {
        pendingDownload = url to name
        requestPermissions(PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
    }
}

/**
 * Other request codes are ignored. A refusal for good (no rationale to show) opens the app's
 * settings, where the permission can still be given.
 */
fun IxbeVexNotesFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode != REQUEST_DOWNLOADFILE) return
    if (PermissionUtils.verifyPermissions(*grantResults)) {
        pendingDownload?.let { (url, name) -> downloadFile(url, name) }
    } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADFILE)) {
        openAppSettings()
    }
    pendingDownload = null
}
