/*
 * Stores ReportIssue records by string id: insert, nullable lookup, list all, delete one.
 */
package app.dao

import com.dornerio.tbapp.models.courseVideo.rating.ReportIssue

interface ReportIssueDao {
    fun getReportIssue(id: String): ReportIssue?

    fun insertReportIssue(reportIssue: ReportIssue)

    fun getAllReportIssues(): List<ReportIssue>

    fun deleteReportIssue(id: String)
}
