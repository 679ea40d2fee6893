/*
 * Opens the answer form for one doubt without any network. It checks the title, the post button's
 * label and its disabled state, then waits for the toast shown when loading fails.
 */
package com.dornerio.tbapp.doubt.answerDoubt

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddAnswerActivityTest {

    @Test
    fun theAnswerFormOpensOnItsDoubtWithPostOffAndOfflineAsksToTryAgain() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // Only the doubt id and user name are set in the bundle, and nothing here gives the app a
        // network.
        val intent = Intent(app, AddAnswerActivity::class.java)
            .putExtra("doubt_bundle", DoubtBundle(doubtId = "d1", userName = "ravi"))
        val activity = Robolectric.buildActivity(AddAnswerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.answer_to_this_doubt), activity.findViewById<TextView>(R.id.title_text).text.toString())
        val post = activity.findViewById<Button>(R.id.post_button)
        assertEquals(activity.getString(R.string.post_doubt), post.text.toString())
        assertFalse(post.isEnabled)
        // Offline the doubt can't be read: the form asks to try again.
        repeat(200) {
            // Polls up to 200 times, each round sleeping 100 ms and draining the main looper,
            // about 20 seconds in all; once a toast exists, the remaining rounds do nothing.
            if (ShadowToast.getTextOfLatestToast() == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(activity.getString(R.string.please_try_again_image), ShadowToast.getTextOfLatestToast())
    }
}
