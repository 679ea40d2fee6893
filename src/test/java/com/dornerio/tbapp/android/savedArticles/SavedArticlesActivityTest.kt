/*
 * Stores one blog post through SavedArticlesRepository, then opens SavedArticlesActivity as the
 * vault opens it. It polls the main looper until the saved-articles grid shows the post. Then it
 * checks the toolbar: a single title TextView that sits above the list, and a navigation button
 * whose click finishes the activity.
 */
package com.dornerio.tbapp.android.savedArticles

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SavedArticlesActivityTest {

    @Test
    fun theVaultsSavedArticlesShowThePostsKeptOnTheDevice() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        // The save runs on its own thread, and join() blocks until that thread ends, so the post
        // is stored before the activity loads the list.
        Thread {
            SavedArticlesRepository.getInstance().saveToDatabase(BlogPost().apply {
                id = "p1"; title = "Monsoon session highlights"; categoryName = "Current Affairs"; saved = true
            })
        }.apply { start(); join() }

        // As the vault's grid opens it.
        val activity = Robolectric.buildActivity(SavedArticlesActivity::class.java, Intent(context, SavedArticlesActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.saved_articles_rv)
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 seconds for the first row, running the main looper every 20 ms so the
        // load's results are delivered.
        while (list.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The row's title id is referenced through the search module's R class.
        assertEquals("Monsoon session highlights", list.getChildAt(0).findViewById<TextView>(com.dornerio.tbapp.search.R.id.blog_title).text)

        // The page's titled toolbar over the list; its back closes the page.
        val bar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // Direct children of the toolbar only, in order; nested views are not searched.
        val parts = (0 until bar.childCount).map(bar::getChildAt)
        // single() fails unless there is exactly one TextView child.
        val heading = parts.filterIsInstance<TextView>().single()
        // Returns the view's y position in the window: getLocationInWindow fills x at index 0 and
        // y at index 1.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // The list's top must be at or below the toolbar's bottom, so the toolbar cannot cover the
        // first row.
        assertTrue(heading.text.toString() == "Saved articles" && heading.width > 0 && at(list) >= at(bar) + bar.height)
        // The toolbar's only ImageButton child is taken as its navigation button; single() fails
        // if there are none or several.
        parts.filterIsInstance<android.widget.ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
    }
}
