/*
 * Checks that a category screen opened for a category the student already follows shows its follow
 * button as following, and that each click of that button flips both the label and the stored
 * follow list. The store is written before the screen starts, so the screen reads the followed
 * state from it. The test then reads that same store after each click to confirm the change was
 * saved.
 */
package com.dornerio.tbapp.android.blogCategoryArticles

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.prefs.OfflinePostStore
import blog.category.BlogCategoryFragment
import com.dornerio.tbapp.resource_module.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Online

@RunWith(RobolectricTestRunner::class)
class BlogCategoryArticlesActivityTest {

    @Test
    fun aFollowedCategoryOpensAsFollowingAndItsButtonUnfollowsAndFollowsIt() {
        // A plain activity serves only as the launcher, so the intent that startWithExtras fires
        // can be captured and replayed.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        val store = OfflinePostStore(from)
        store.addFollowingCategory("42")
        BlogCategoryArticlesActivity.startWithExtras(from, "Current Affairs", "42", true, false)
        // nextStartedActivity returns the intent recorded by startWithExtras; building the
        // category screen from it hands that screen the same extras.
        val activity = Robolectric.buildActivity(BlogCategoryArticlesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Idling the main looper lets pending fragment transactions finish, so the fragment list
        // holds the page.
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.single() as BlogCategoryFragment
        val follow: TextView = page.binding.includedLayout.followButton
        assertEquals(activity.getString(R.string.following), follow.text)

        follow.performClick()
        assertEquals(activity.getString(R.string.follow), follow.text)
        assertFalse("42" in store.followingCategoriesArray)

        follow.performClick()
        assertEquals(activity.getString(R.string.following), follow.text)
        assertTrue("42" in store.followingCategoriesArray)
    }
}
