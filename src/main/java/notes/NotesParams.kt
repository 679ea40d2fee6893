package notes

/** The module (and its course) whose notes the notes page shows. */
object NotesParams {
    var moduleId: String = ""
    var productId: String = ""
}
