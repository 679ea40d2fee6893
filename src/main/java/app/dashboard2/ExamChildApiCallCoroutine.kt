/*
 * Loads the exam repository's important-links child page for one exam and its sub-exam.
 */
package app.dashboard2

import com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage

suspend fun examChildApiCallCoroutine(
    repo: DashboardRepository,
    examId: String,
    examSubId: String
): ChildPage? {
    return try {
        repo.examRepo.getImportantLinksDescription(examId, examSubId)
    } catch (e: Exception) {
        // Any Exception thrown by the lookup becomes a null result.
        null
    }
}
