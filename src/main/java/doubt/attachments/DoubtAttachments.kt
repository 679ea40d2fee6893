package doubt.attachments

/**
 * The images row of a doubt, answer or comment being written: the uploaded images' addresses
 * ("loading" stands for one still uploading).
 */
data class DoubtAttachments(val images: ArrayList<String>) {
    /** The same addresses, under the name the answer screen reads. */
    val urls: ArrayList<String> get() = images
}
