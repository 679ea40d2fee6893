package app.brirerix

import app.ui.util.DownloadPermissions
import com.dornerio.tbapp.base.BaseFragment

/**
 * The page whose file downloads wait on the storage permission (StoragePermissions' receiver): it
 * tells the student when the permission was refused, or refused for good.
 */
open class AnalyticsHelper : BaseFragment() {

    fun downloadFileDenied() = DownloadPermissions.downloadFileDenied(requireContext())

    fun downloadFileNeverAskAgain() = DownloadPermissions.downloadFileNeverAskAgain(requireContext())
}
