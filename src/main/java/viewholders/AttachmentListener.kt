package viewholders

/** Told when the student removes an image from a doubt's images row. */
interface AttachmentListener {
    fun onAttachmentRemoved(position: Int)
}
