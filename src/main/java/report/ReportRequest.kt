package report

/** The reported chat message, under the name the replay chat imports. */
typealias ReportRequest = app.report.ReportRequest
