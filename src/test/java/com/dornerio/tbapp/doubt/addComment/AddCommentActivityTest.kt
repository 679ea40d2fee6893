package com.dornerio.tbapp.doubt.addComment

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AddCommentActivityTest {

    @Test
    fun aCommentFromAHindiTestIsWrittenInHindiAndLeavesAtOnceWhileEmpty() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), AddCommentActivity::class.java)
            .putExtra("reply_answer_bundle", AddCommentBundle("d1", "a1", isHindi = true))
        val activity = Robolectric.buildActivity(AddCommentActivity::class.java, intent).setup().get()

        assertEquals("इस उत्तर पर टिप्पणी करें", activity.findViewById<TextView>(R.id.title_text).text.toString())
        assertFalse(activity.findViewById<Button>(R.id.submit_button).isEnabled)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
