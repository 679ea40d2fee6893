/*
 * Consumes pairs from UtilsModule.getUtilsChannel() and opens the general PDF viewer for each
 * PDFViewerActivityBundle, forwarding its path, name, uri, course and goal fields with lockContent
 * fixed to false. Items of any other type are ignored. The first element of each pair is cast to
 * Context without a check, and launch must run inside a coroutine.
 */
package app.valtara

import android.content.Context
import com.dornerio.tbapp.android.ui.activities.pdfViewer.PDFViewerActivity
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import app.ui.util.UtilsModule

internal object UtilsValtaRaLaunch {
    suspend fun launch() {
        for (pair in UtilsModule.getUtilsChannel()) {
            val context = pair.first
            val model = pair.second
            if (model is PDFViewerActivityBundle) {
                PDFViewerActivity.start(
                    context as Context,
                    model.absolutePath,
                    model.pdfName,
                    model.uri,
                    model.openingFromSelectPage,
                    model.courseId,
                    model.courseName,
                    lockContent = false,
                    goalId = model.goalId,
                    goalTitle = model.goalTitle,
                    isFromSuperPage = model.isFromSuperPage
                )
            }
        }
    }
}
