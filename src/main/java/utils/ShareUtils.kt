package utils

import android.content.Context
import android.content.Intent

object ShareUtils {
    /** Offers the text to the app the student picks; the subject goes where an app reads one. */
    fun shareText(context: Context, subject: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, null))
    }

    /** A doubt's share message followed by its link. */
    fun shareDoubt(context: Context, text: String, link: String) = shareText(context, text, "$text\n$link")

    /** A lesson's name followed by its link. */
    fun shareLesson(context: Context, lessonName: String?, link: String) =
        shareText(context, lessonName.orEmpty(), "${lessonName.orEmpty()}\n$link")
}
