/*
 * Checks that DailyQuizAttemptData, given a quiz object with a category, hands that same instance
 * back through fetchTest. The callback must run before fetchTest returns, since the assertion
 * follows at once, and the data's title comes from the quiz handed in.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt

import app.network2.ResponseCallback
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.misc.Test as Quiz
import com.dornerio.tbapp.models.misc.Tests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DailyQuizAttemptDataTest {

    @Test
    fun aQuizHandedInWithItsCategoryIsTheQuizAttempted() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        val quiz = Quiz().apply {
            id = "q1"
            title = "Daily quiz"
            categoryObject = Tests.Category().apply { id = "c1" }
        }
        val data = DailyQuizAttemptData(app, "q1", "exam1", quiz, false, null, "Quiz", "English", "", "", "b1", "class")

        var fetched: Quiz? = null
        data.fetchTest(object : ResponseCallback<Quiz> {
            override fun onSuccess(data: Quiz) {
                fetched = data
            }
        })

        // assertSame requires the very object passed in, not an equal copy.
        assertSame(quiz, fetched)
        assertEquals("Daily quiz", data.title)
    }
}
