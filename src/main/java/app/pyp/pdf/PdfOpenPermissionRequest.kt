/*
 * Remembers a pending PDF open, as a Bundle, for a PreviousYearPaperPDFActivity that is held
 * weakly. requestPermission asks again for openPdfPermissions under code 7, and
 * onPermissionGranted opens the PDF with the saved bundle. Both return silently once the activity
 * has been collected.
 */
package app.pyp.pdf

import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp.PreviousYearPaperPDFActivity
import java.lang.ref.WeakReference
import app.permissions.PermissionAction

internal class PdfOpenPermissionRequest(
    previousYearPaperPDFActivity: PreviousYearPaperPDFActivity,
    private val bundle: Bundle
) : PermissionAction {
    private val target: WeakReference<PreviousYearPaperPDFActivity> = WeakReference(previousYearPaperPDFActivity)
    override fun requestPermission() {
        val activity = target.get() ?: return
        ActivityCompat.requestPermissions(activity, openPdfPermissions, REQUEST_WRITE_PERMISSION_OPEN_PDF)
    }
    override fun onPermissionGranted() {
        val activity = target.get() ?: return
        activity.openPdf(bundle)
    }

}
