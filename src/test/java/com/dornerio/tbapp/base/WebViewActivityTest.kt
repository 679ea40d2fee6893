/*
 * Checks that WebViewActivity.launch, given the scheme-relative link "//example.org/notes" and a
 * title, starts a page whose WebView last loaded the https form of that link. It also checks that
 * the loader is visible right after setup.
 */
package com.dornerio.tbapp.base

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun aNotesLinkOpensItsPageOverHttpsWithTheLoaderShown() {
        val context = RuntimeEnvironment.getApplication()
        // AppPrefs and AppContextHolder are initialised before anything is launched.
        AppPrefs.init(context)
        AppContextHolder.init(context)
        // As the notes page opens a link resource, from its activity.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewActivity.launch(host, "//example.org/notes", "Notes")
        val intent = shadowOf(host).nextStartedActivity

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        val page = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://example.org/notes", shadowOf(page).lastLoadedUrl)
        // Checked right after setup, with no looper idling in between.
        assertEquals(View.VISIBLE, activity.findViewById<ProgressBar>(R.id.loaderImage).visibility)
    }
}
