/*
 * Checks that TestQuestionsActivity, given show_instructions false, starts TestAttemptActivity
 * straight away with the same test_id and finishes itself, all within create().
 */
package com.dornerio.tbapp.test

import android.content.Intent
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestQuestionsActivityTest {

    @Test
    fun withoutInstructionsTheTestGoesStraightToTheAttemptScreenWithItsExtras() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val intent = Intent(app, TestQuestionsActivity::class.java)
            .putExtra("test_id", "t1")
            .putExtra("show_instructions", false)
        val activity = Robolectric.buildActivity(TestQuestionsActivity::class.java, intent).create().get()

        // The start is recorded by the shadow during onCreate, so no resume is needed. If nothing
        // had been started, nextStartedActivity would be null and the test would fail on
        // component!!.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TestAttemptActivity::class.java.name, started.component!!.className)
        assertEquals("t1", started.getStringExtra("test_id"))
        assertTrue(activity.isFinishing)
    }
}
