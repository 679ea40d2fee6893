package notes

/** Starts the notes page's PDF download. */
object DownloadNotesHelper {
    fun download(fragment: NotesFragment) {
        fragment.startDownload()
    }
}
