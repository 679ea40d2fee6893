package stickyanalytics

/**
 * Attributes of the dashboard's masterclass sticky bar: the lesson it shows and what was done
 * with it (category).
 */
class CourseAnalyticsBuilder {
    var groupTagId: String = ""
    var groupTag: String = ""
    var videoId: String = ""
    var videoName: String = ""
    var lessonId: String = ""
    var lessonName: String = ""
    var source: String = ""
    var goalId: String = ""
    var goalTitle: String = ""
    var masterClassSeriesId: String = ""
    var masterClassSeriesName: String = ""
    var category: String = ""
    var paidStatus: String = ""
}
