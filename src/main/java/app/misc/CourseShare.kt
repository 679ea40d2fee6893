package app.misc

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * Opens the share picker for a course: its title and link as text, or (isImage) the picture
 * stored at the given path.
 */
fun showCourseShare(isImage: Boolean, context: Context, title: String?, link: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        if (isImage) {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(link)))
        } else {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, listOfNotNull(title, link).joinToString("\n"))
        }
    }
    context.startActivity(Intent.createChooser(intent, title))
}
