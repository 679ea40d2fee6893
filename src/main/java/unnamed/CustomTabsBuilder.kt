package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * androidx.browser's custom-tabs builder under the shrunk names PypSectionsFragment calls:
 * `k2$e`.a_2() is the builder, its a() builds the tab, whose a is the launch intent and
 * a(context, uri) opens the page.
 */
class `k2$e` {
    class a_2 {
        fun a(): Tab = Tab(CustomTabsIntent.Builder().build())
    }

    class Tab(private val tab: CustomTabsIntent) {
        val a: Intent get() = tab.intent

        fun a(context: Context, uri: Uri) = tab.launchUrl(context, uri)
    }
}
