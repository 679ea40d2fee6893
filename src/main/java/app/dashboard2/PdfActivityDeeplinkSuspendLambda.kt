/*
 * Fetches the PDF promo for one exam and subject pair through the dashboard service.
 */
package app.dashboard2

import com.dornerio.tbapp.models.pyppdf.PypPdfEntityDeeplinkResponse

class PdfActivityDeeplinkSuspendLambda(private val repo: DashboardRepository, private val examId: String, private val subjectId: String) {
    suspend operator fun invoke(): PypPdfEntityDeeplinkResponse {
        // Both ids are passed exactly as given to the constructor.
        return repo.getDashboardService().getPdfPromo(examId,subjectId)
    }
}
