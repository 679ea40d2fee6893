package state

/** The state of a file's upload; message is the text shown on its row (the file's name once up). */
data class UploadState(
    val isCompleted: Boolean = false,
    val isUploading: Boolean = false,
    val isUploaded: Boolean = false,
    val isFailed: Boolean = false,
    val message: String = ""
)
