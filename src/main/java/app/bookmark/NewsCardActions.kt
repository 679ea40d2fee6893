/*
 * Contract a host implements to receive user actions from news cards: note actions, paging and
 * position changes, loading more, tag choice, dismissal and retry.
 */
package app.bookmark

interface NewsCardActions {
    fun onNoteDeleted(noteId: String)
    fun onNoteClicked(noteId: String)
    fun onNoteShared(noteId: String, share: String)
    fun onShareNote(noteId: String, share: String)
    fun onBookmarkToggled(noteId: String, postCaNoteBookmark: Boolean)
    fun onPageChanged(position: Int, date: String)
    fun onPositionSelected(date: String, position: Int)
    fun onLoadMore()
    fun onTagSelected(tag: String)
    fun onDismiss()
    fun retry()
}
