package app.masterclass.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a class's recording outside the app. */
object ClassScheduleHelper {
    /**
     * Opens the YouTube link with whatever app handles it. True when an app took it; false when
     * the link is blank or nothing can open it, so the caller opens the class itself.
     */
    fun openYoutubeLink(context: Context, link: String?): Boolean {
        if (link.isNullOrBlank()) return false
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
