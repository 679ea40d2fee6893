package app.schedule

import android.Manifest
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

// Pending storage-dependent action, run once the permission has been granted.
private var pendingCallback: PermissionAction? = null

// Handles the result of the file download permission request (request code 5).
fun NextActivitiesScheduleFragment.handlePermissionResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Any other request code is ignored, and the pending action is kept for it.
    if (requestCode == 5) {
        if (PermissionUtils.allGranted(*grantResults)) {
            pendingCallback?.onPermissionGranted()
        } else {
            // A denial with no rationale to show counts as a permanent refusal; otherwise it is an
            // ordinary denial.
            if (!PermissionUtils.shouldShowRationale(this, *storagePermissions)) {
                downloadFileNeverAskAgain()
            } else {
                downloadFileDenied()
            }
        }
        // Cleared after every result, so a refused action can never run on a later grant.
        pendingCallback = null
    }
}
