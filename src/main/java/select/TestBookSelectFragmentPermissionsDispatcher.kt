package select

import android.Manifest
import app.permissions.PermissionUtils

/**
 * The storage permission results of the select page's downloads: a refusal tells the student why,
 * or, once the system no longer asks, where to turn it on.
 */
object TestBookSelectFragmentPermissionsDispatcher {
    private const val REQUEST_DOWNLOADFILE = 8
    private val PERMISSION_DOWNLOADFILE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun onRequestPermissionsResult(target: TestBookSelectFragment, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_DOWNLOADFILE || PermissionUtils.verifyPermissions(*grantResults)) return
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_DOWNLOADFILE)) {
            target.downloadFileNeverAskAgain()
        } else {
            target.downloadFileDenied()
        }
    }
}
