package app.ui.util

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.dornerio.tbapp.resource_module.R

/**
 * Downloads of the PDFs that screens offer (curricula, papers) through the system's
 * DownloadManager into a public folder, and what the user sees when the storage permission is
 * refused. The goal title (or educator name) shows as the download's description.
 */
class DownloadPermissions {

    companion object {

        private const val STORAGE_REQUEST_CODE = 11
        private const val NOTIFICATION_REQUEST_CODE = 12

        /** The label of a search course row's button for a course the student hasn't joined. */
        @JvmStatic
        fun primaryCourseOption(): Int = R.string.enroll_for_free

        /** The label of a search course row's button for a course the student has joined. */
        @JvmStatic
        fun secondaryCourseOption(): Int = R.string.enrolled

        /** The public folder the downloads go to. */
        @JvmStatic
        fun getDownloadPath(): String = Environment.DIRECTORY_DOWNLOADS

        @JvmStatic
        fun getDownloadFolderName(): String = getDownloadPath()

        @JvmStatic
        fun getDownloadDirectory(): String = getDownloadPath()

        @JvmStatic
        fun downloadFolder(): String = getDownloadPath()

        @JvmStatic
        fun getDownloadFolder(): String = getDownloadPath()

        @JvmStatic
        fun getDefaultFolder(): String = getDownloadPath()

        /**
         * Queues the download of [url] into the public folder [type], named after [title] with
         * its blanks as underscores; the notification stays once it is done.
         */
        @JvmStatic
        fun downloadFile(
            url: String,
            title: String?,
            context: Context,
            type: String,
            goalId: String?,
            goalTitle: String?
        ): Long {
            val name = (title ?: "").trim().replace("\\s+".toRegex(), "_")
            val fileName = if (name.endsWith(".pdf", true)) name else "$name.pdf"
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDescription(goalTitle)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(type, fileName)
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            return manager.enqueue(request)
        }

        /** The folder the question pages download into. */
        @JvmStatic
        fun downloadLocation(): String = getDownloadPath()

        /** Queues [url] into [location] named after [fileName] (the question pages' papers). */
        @JvmStatic
        fun downloadFiles(url: String, fileName: String?, context: Context, location: String): Long =
            downloadFile(url, fileName, context, location, null, null)

        @JvmStatic
        fun downloadPdf(url: String, title: String?, context: Context, type: String, goalId: String, goalTitle: String?) =
            downloadFile(url, title, context, type, goalId, goalTitle)

        @JvmStatic
        fun download(url: String, name: String?, context: Context, downloadFolder: String, goalName: String, educatorName: String?) =
            downloadFile(url, name, context, downloadFolder, goalName, educatorName)

        /** The course landing page's curriculum download, under the course's title. */
        @JvmStatic
        fun getFilename(url: String, title: String?, context: Context, type: String, goalId: String, goalTitle: String?) =
            downloadFile(url, title, context, type, goalId, goalTitle)

        /** The folder the course landing page downloads into. */
        @JvmStatic
        fun getTBDownloadQualityLevel(): String = getDownloadPath()

        /** Says that the download needs the storage permission that was refused. */
        @JvmStatic
        fun showPermissionDenied(context: Context) {
            Toast.makeText(context, R.string.permission_file_storage_denied, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showPermissionDeniedMessage(context: Context) = showPermissionDenied(context)

        @JvmStatic
        fun showPermissionDeniedDialog(context: Context) = showPermissionDenied(context)

        @JvmStatic
        fun showDeniedDialog(context: Context) = showPermissionDenied(context)

        @JvmStatic
        fun onPermissionDenied(context: Context) = showPermissionDenied(context)

        @JvmStatic
        fun onStoragePermissionDenied(context: Context) = showPermissionDenied(context)

        @JvmStatic
        fun downloadFileDenied(context: Context) = showPermissionDenied(context)

        @JvmStatic
        fun handleDenied(context: Context) = showPermissionDenied(context)

        @JvmStatic
        fun showStoragePermissionDenied(context: Context) = showPermissionDenied(context)

        /**
         * The permission was refused for good: a dialog offers the app's settings, where it can
         * still be given.
         */
        @JvmStatic
        fun showNeverAskAgain(context: Context) {
            AlertDialog.Builder(context)
                .setMessage(R.string.permission_file_storage_denied)
                .setPositiveButton("Settings") { _, _ -> helper.openPermissionSettings(context) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        @JvmStatic
        fun showNeverAskAgainMessage(context: Context) = showNeverAskAgain(context)

        @JvmStatic
        fun showNeverAskAgainDialog(context: Context) = showNeverAskAgain(context)

        @JvmStatic
        fun onPermissionNeverAskAgain(context: Context) = showNeverAskAgain(context)

        @JvmStatic
        fun downloadFileNeverAskAgain(context: Context) = showNeverAskAgain(context)

        @JvmStatic
        fun showPermissionNeverAskAgain(context: Context) = showNeverAskAgain(context)

        @JvmStatic
        fun handleNeverAskAgain(context: Context) = showNeverAskAgain(context)

        @JvmStatic
        fun requestStoragePermission(context: Context) = helper.requestStoragePermission(context)

        @JvmStatic
        fun requestNotificationPermission(context: Context) = helper.requestNotificationPermission(context)

        @JvmStatic
        val helper = Helper

        /** The same downloads and requests for callers that go through DownloadPermissions.helper. */
        object Helper {

            fun defaultDownloadOption(): String = DownloadPermissions.getDownloadPath()

            fun downloadFile(url: String, name: String?, context: Context, folder: String): Long =
                DownloadPermissions.downloadFile(url, name, context, folder, "", name)

            /** The app's details page in the system settings. */
            fun openPermissionSettings(context: Context) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

            /** The suffix of the FileProvider authority after the package name. */
            fun fileProviderSuffix(): String = ".provider"

            fun requestStoragePermission(context: Context) {
                (context as? Activity)?.let {
                    ActivityCompat.requestPermissions(
                        it, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST_CODE
                    )
                }
            }

            fun requestNotificationPermission(context: Context) {
                (context as? Activity)?.let {
                    ActivityCompat.requestPermissions(
                        it, arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATION_REQUEST_CODE
                    )
                }
            }
        }
    }
}
