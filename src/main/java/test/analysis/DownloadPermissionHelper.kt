package test.analysis

import wo0.a_2
import wo0.c_2

internal val storagePermissions: Array<String> =
    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

// Download waiting for the result of the storage permission request
private var pendingDownload: a_2? = null

fun TestAnalysis2Fragment.requestDownload(
    url: String,
    name: String
) {
    val context = requireActivity()
    if (c_2.b(context, *storagePermissions)) {
        downloadFile(url, name)
    } else {
        // Only one download can wait at a time; a second request before the result replaces the
        // first.
        pendingDownload = PendingDownload(this, url, name)

        // Request code 0 must match the case checked in onRequestPermissionsResult.
        requestPermissions(storagePermissions, 0)
    }
}

fun TestAnalysis2Fragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray,
) {
    when (requestCode) {
        0 -> {
            if (c_2.f(*grantResults)) {
                pendingDownload?.b()
            } else {
                if (c_2.e(this, *storagePermissions)) {
                    openStorageSettings()
                } else {
                    requestStoragePermission()
                }
            }
            // Cleared on every outcome so a later grant cannot start a stale download.
            pendingDownload = null
        }
    }
}
