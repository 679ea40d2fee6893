/*
 * Extension functions on AddDoubtFragment put the camera and gallery actions behind runtime
 * permissions. Each request function checks the fragment's activity for its permission set. If the
 * permissions are held it runs the action at once; otherwise it requests the set with its own
 * code. The fragment has to forward the results to onPermissionsResult. That function runs the
 * same action when every permission is granted and otherwise picks a fallback by whether a
 * rationale should be shown.
 */
package doubt.fragment

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE

import app.permissions.PermissionUtils

/**
 * The order of this array fixes the order of grantResults for request code 0.
 */
private val CAMERA_AND_STORAGE_PERMISSIONS = arrayOf(
    CAMERA,
    READ_EXTERNAL_STORAGE,
    WRITE_EXTERNAL_STORAGE
)

private val STORAGE_PERMISSIONS = arrayOf(
    READ_EXTERNAL_STORAGE,
    WRITE_EXTERNAL_STORAGE
)

// Request code 0 asks for camera and storage, request code 1 for storage only.
fun AddDoubtFragment.onPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when(requestCode) {
        0 -> {
            if (PermissionUtils.allGranted(*grantResults)) {
                onTakePhotoClicked()
            } else {
                if (!PermissionUtils.shouldShowRationale(this, *CAMERA_AND_STORAGE_PERMISSIONS)) {
                    openImageEditor()
                } else {
                    launchImagePicker()
                }
            }

            }
        1 -> {
            if (PermissionUtils.allGranted(*grantResults)) {
                pickImageFromGallery()
            } else {
                if (!PermissionUtils.shouldShowRationale(this, *STORAGE_PERMISSIONS)) {
                    openDocumentPicker()
                } else {
                    openImagePicker()
                }
            }
        }
    }
}


fun AddDoubtFragment.requestCameraAndStoragePermissions() {
    val permissionsGranted =
        PermissionUtils.hasPermissions(requireActivity(), *CAMERA_AND_STORAGE_PERMISSIONS)

    if (permissionsGranted) {
        onTakePhotoClicked()
    } else {
        // The outcome is delivered to the fragment's permission callback, not to this function.
        // The photo action runs only when that outcome reaches onPermissionsResult with code 0.
        requestPermissions(
            CAMERA_AND_STORAGE_PERMISSIONS,
            0
        )
    }
}

fun AddDoubtFragment.requestStoragePermissions() {
    val permissionsGranted =
        PermissionUtils.hasPermissions(requireActivity(), *STORAGE_PERMISSIONS)

    if (permissionsGranted) {
        pickImageFromGallery()
    } else {
        // The gallery pick runs only after the result for code 1 is passed to onPermissionsResult
        // and every storage permission is granted.
        requestPermissions(
            STORAGE_PERMISSIONS,
            1
        )
    }
}
