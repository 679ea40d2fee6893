package channel

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentManager

/**
 * Opens a news card's full story (its source link) in a browser tab over the app.
 */
class CustomTabLauncher(private val context: Context?, private val fragmentManager: FragmentManager) {

    fun open(url: String, noteId: String) {
        val context = context ?: return
        if (url.isEmpty()) return
        try {
            CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            // no browser to open the link in
        }
    }
}
