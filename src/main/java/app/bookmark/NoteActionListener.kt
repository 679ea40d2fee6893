/*
 * Lets a note list report bookmark changes and note openings along with the item's position.
 */
package app.bookmark

interface NoteActionListener {
    fun onNoteBookmarkChanged(
        noteId: String,
        bookmarked: Boolean,
        position: Int
    )

    fun onNoteOpened(noteId: String, position: Int)
}
