/*
 * A single Robolectric test of AddCommentActivity. It opens the screen with an AddCommentBundle
 * marked as Hindi and checks the title text, that submit starts disabled, and that every button
 * has a label, a box of its own and no word split across lines. It then checks that back on the
 * empty comment finishes the screen at once.
 */
package com.dornerio.tbapp.doubt.addComment

import android.content.Intent
import android.graphics.Rect
import android.view.View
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
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aCommentFromAHindiTestIsWrittenInHindiAndLeavesAtOnceWhileEmpty() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), AddCommentActivity::class.java)
            .putExtra("reply_answer_bundle", AddCommentBundle("d1", "a1", isHindi = true))
        // setup() takes the activity to resumed, so views are laid out before their boxes are
        // measured.
        val activity = Robolectric.buildActivity(AddCommentActivity::class.java, intent).setup().get()

        assertEquals("इस उत्तर पर टिप्पणी करें", activity.findViewById<TextView>(R.id.title_text).text.toString())
        // Submit stays disabled while nothing has been written.
        assertFalse(activity.findViewById<Button>(R.id.submit_button).isEnabled)
        // Each button has its word and a place of its own, none over the comment being written.
        val box = { id: Int -> activity.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } } }
        // Each label line except the last must end in a space, so breaks fall only between words.
        // Each of these buttons and the recycler view is then checked pairwise against every
        // button for overlap.
        val buttons = listOf(R.id.back_button, R.id.submit_button, R.id.add_image_button, R.id.camera_button, R.id.gallery_button)
        // Rect.isEmpty is true when the width or height is zero, so each button must have a box
        // with positive size.
        assertTrue(buttons.all { activity.findViewById<Button>(it).text.isNotBlank() && !box(it).isEmpty })
        // No word is broken over two lines ("GALLER/Y").
        buttons.map { activity.findViewById<Button>(it) }.forEach { b ->
            assertTrue("${b.text}", (0 until b.layout.lineCount - 1).all { b.text[b.layout.getLineEnd(it) - 1] == ' ' })
        }
        (buttons + R.id.recycler_view).forEach { a -> (buttons - a).forEach { b -> assertFalse("$a $b", Rect.intersects(box(a), box(b))) } }

        // Back with nothing written finishes straight away, with no dialog.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
