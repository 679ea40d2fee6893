package download3

/** The local broadcast actions of the video downloads (the notifier's progress updates). */
object DownloadActions {
    fun progressAction(): String = "com.dornerio.tbapp.download.PROGRESS"
}
