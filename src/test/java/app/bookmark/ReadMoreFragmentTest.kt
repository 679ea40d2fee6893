/*
 * Checks ReadMoreFragment shown as a dialog over a plain FragmentActivity. The url argument is the
 * page its WebView loads, read back through Robolectric's WebView shadow. Clicking the close view
 * removes the fragment, so its tag no longer resolves. The looper is idled after show and after
 * the click because the fragment transactions they cause are committed asynchronously.
 */
package app.bookmark

import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.ca_module.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReadMoreFragmentTest {

    @Test
    fun theCardsLinkOpensInTheWebViewAndCloseDismisses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ReadMoreFragment().apply { arguments = Bundle().apply { putString("url", "https://news.example/story") } }
        page.show(activity.supportFragmentManager, "read_more")
        shadowOf(Looper.getMainLooper()).idle()

        val webView = page.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals("https://news.example/story", shadowOf(webView).lastLoadedUrl)

        page.requireView().findViewById<android.view.View>(R.id.close_web_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("read_more"))
    }
}
