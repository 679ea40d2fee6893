package unnamed

import android.Manifest
import wo0.a_2
import wo0.c_2

private val storagePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

private var pendingCallback: a_2? = null

fun UnpurchasedModuleListFragment.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    // 10 is the request code of the storage permission request
    if (requestCode != 10)
        return
    when {
        c_2.f(*grantResults) -> {
            pendingCallback?.b()
        }
        !c_2.e(this, *storagePermissions) -> {
            downloadFileNeverAskAgain()
        }
        else -> {
            downloadFileDenied()
        }
    }
    // Cleared whichever branch ran, so a later result for request 10 cannot invoke the same
    // callback again.
    pendingCallback = null
}
