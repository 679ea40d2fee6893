/*
 * Callback for delivering PdfBundleData, or for reporting cancellation.
 */
package pdf.bundle

import com.dornerio.tbapp.models.common.pyp.PdfBundleData

interface PdfBundleListener {
    fun onBundleReceived(bundle: PdfBundleData)
    fun onCancel()
}
