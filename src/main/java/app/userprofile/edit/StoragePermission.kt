/*
 * Gates the image picker on the read and write external storage permissions.
 * requestStoragePermission opens the picker at once when both are already held; otherwise it
 * requests them with code 0. The fragment's permission callback must then route through
 * handlePermissionResult.
 */
package app.userprofile.edit

import android.Manifest
import app.permissions.PermissionUtils

private val STORAGE_PERMISSIONS = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

internal fun EditProfileFragment.handlePermissionResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Only request code 0 is handled here, matching the request below; results for any other code
    // are ignored.
    if (requestCode == 0) {
        when {
            PermissionUtils.verifyPermissions(*grantResults) -> openImagePicker()
            // After a denial, a false rationale flag means the user chose not to be asked again,
            // so onNeverAskAgain runs instead of onPermissionDenied.
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *STORAGE_PERMISSIONS) -> onNeverAskAgain()
            else -> onPermissionDenied()
        }
    }
}

internal fun EditProfileFragment.requestStoragePermission() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *STORAGE_PERMISSIONS)) {
        openImagePicker()
    } else {
        // The code 0 here must match the check in handlePermissionResult, or the result will never
        // reach the picker.
        requestPermissions(STORAGE_PERMISSIONS, 0)
    }
}
