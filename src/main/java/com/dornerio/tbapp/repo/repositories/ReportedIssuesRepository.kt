package com.dornerio.tbapp.repo.repositories

import app.network.api.StudentApi2
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse.PostReportResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.ProductTitle
import com.dornerio.tbapp.network.BaseRepository
import okhttp3.MultipartBody

/**
 * Reports on a video module: posted at once from the report dialog, with its screenshots uploaded
 * first. A report kept in the reportIssue table (one a module) is posted by NetworkChangeWorker
 * once the network is back, and its row goes when the post succeeds.
 */
class ReportedIssuesRepository : BaseRepository() {

    private val api = retrofit.create(StudentApi2::class.java)
    private val reportIssueDao = AppDatabase.getInstance().reportIssueDao()

    suspend fun postReport(postReportBody: PostReportBody): PostReportResponse = api.postEntityReport(postReportBody)

    /** An upload that answers nothing fails, as a failed request does. */
    suspend fun uploadImage(image: MultipartBody.Part): UploadImageResponse =
        api.uploadEntityReportImage(image) ?: throw IllegalStateException("No upload response")

    fun hasReportedIssues(): Boolean = reportIssueDao.getAllReportIssues().isNotEmpty()

    /** Posts each kept report; one that fails stays for the next time. */
    suspend fun postReportedIssues() {
        for (issue in reportIssueDao.getAllReportIssues()) {
            val body = PostReportBody(
                entityId = issue.moduleId,
                entityType = "Video",
                reportText = issue.text ?: "",
                imageLinks = issue.screenshotList ?: emptyList(),
                isThroughout = issue.isThroughout,
                checkedIssues = issue.checkedList ?: emptyList(),
                timestamp = issue.timestamp,
                courseId = issue.courseId,
                productName = issue.courseName?.let { arrayListOf(ProductTitle("English", it)) }
            )
            runCatching { postReport(body) }.onSuccess { reportIssueDao.deleteReportIssue(issue.moduleId) }
        }
    }
}
