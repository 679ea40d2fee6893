package downloads

/** Whether the app offers offline videos (a course's downloads tab). */
object DownloadsConfig {

    /** Offline videos are always offered: the download manager and its tracker are the app's own (app.downloads). */
    fun isDownloadsEnabled(): Boolean = true
}
