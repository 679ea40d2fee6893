/*
 * Requires the write-external-storage permission before a PreviousYearPaperPDFActivity opens a PDF
 * from a Bundle. If the permission is held, the PDF opens at once. Otherwise a
 * PdfOpenPermissionRequest is stored and the system prompt is shown under code 7. The result
 * handler replays the stored open on grant, and on denial it calls onPermissionDeniedPermanently
 * or showPermissionRationale; it clears the stored request either way.
 */
package app.pyp.pdf

import android.Manifest
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp.PreviousYearPaperPDFActivity
import app.permissions.PermissionAction
import app.permissions.PermissionUtils

/**
 * This variable is private to this file, so it is separate from the pendingRequest used for
 * downloads even though the names match.
 */
private var pendingRequest: PermissionAction? = null
/**
 * Using 7 here and 6 for downloads lets each result handler ignore results that belong to the
 * other flow.
 */
internal const val REQUEST_WRITE_PERMISSION_OPEN_PDF = 7
private val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

val openPdfPermissions: Array<String>
    get() = PERMISSIONS

fun PreviousYearPaperPDFActivity.requestOpen(bundle: Bundle) {
    if (PermissionUtils.hasPermissions(this, *openPdfPermissions)) {
        openPdf(bundle)
    } else {
        pendingRequest = PdfOpenPermissionRequest(this, bundle)
        ActivityCompat.requestPermissions(this, openPdfPermissions, REQUEST_WRITE_PERMISSION_OPEN_PDF)
    }
}

fun PreviousYearPaperPDFActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_WRITE_PERMISSION_OPEN_PDF) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingRequest?.onPermissionGranted()
        } else {
            // A false shouldShowRationale after a denial leads to onPermissionDeniedPermanently; a
            // true one leads to the rationale.
            if (!PermissionUtils.shouldShowRationale(this, *openPdfPermissions))
                onPermissionDeniedPermanently()
            else {
                showPermissionRationale()
            }
        }
        pendingRequest = null
    }
}
