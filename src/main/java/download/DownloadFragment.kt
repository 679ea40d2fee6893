package download

import com.dornerio.tbapp.base.BaseFragment
import utils.AppUtils

/**
 * A screen that downloads a file into the app's download folder once storage may be written:
 * requestDownload asks for the permission when needed, and the result (request code 3) goes
 * through onRequestPermissionsResult(requestCode, grantResults).
 */
open class DownloadFragment : BaseFragment() {

    fun downloadFile(url: String, name: String) {
        AppUtils.downloadFile(url, name, requireContext(), AppUtils.getDownloadDirectory())
    }

    fun onPermissionDenied() {
        AppUtils.showPermissionDenied(requireContext())
    }

    fun onPermissionPermanentlyDenied() {
        AppUtils.showPermissionNeverAskAgain(requireContext())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
