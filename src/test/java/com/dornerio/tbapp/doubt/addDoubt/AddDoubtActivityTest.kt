/*
 * Robolectric tests of AddDoubtActivity. writeDoubt builds the screen from AddDoubtStartExtras and
 * checks the button labels and layout around the form. It checks that Next turns on only after
 * text is entered, then clicks Next and returns the activity so the caller can read the intent it
 * started. The tests cover routing by entity id, back with an empty or a written doubt, and an
 * image attachment whose upload fails. Every test initialises AppContextHolder and AppPrefs before
 * building the activity.
 */
package com.dornerio.tbapp.doubt.addDoubt

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity
import com.dornerio.tbapp.doubt.doubtTag.DoubtTagActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AddDoubtActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only entityId varies; the other start extras are fixed. The caller inspects
     * nextStartedActivity on the activity returned.
     */
    private fun writeDoubt(entityId: String, text: String): AddDoubtActivity {
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val extras = AddDoubtActivity.AddDoubtStartExtras(entityId, "", false, "", false, null)
        val intent = Intent(app, AddDoubtActivity::class.java).putExtra("add_doubt_start_extras", extras)
        val activity = Robolectric.buildActivity(AddDoubtActivity::class.java, intent).setup().get()
        // Runs the queued main-looper work from startup before Next is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val next = activity.findViewById<Button>(R.id.next_button)
        assertFalse(next.isEnabled)
        // Back and settings above the form, camera, attachment and next under it, each with its word.
        val form = activity.findViewById<View>(R.id.recycler_view)
        val buttons = listOf(R.id.back_button, R.id.settings_button, R.id.capture_button, R.id.attach_button, R.id.next_button)
            .map { activity.findViewById<Button>(it) }
        assertEquals(listOf("Back", "Settings", "Camera", "Add attachment", "Next"), buttons.map { it.text.toString() })
        // The form must span its parent's full width and have some height.
        assertTrue(form.width == (form.parent as View).width && form.height > 0)
        // These are layout positions relative to each view's parent. Back must end above the form,
        // and the row holding Next must start below it.
        assertTrue(buttons[0].bottom <= form.top && (buttons[4].parent as View).top >= form.bottom)
        activity.findViewById<EditText>(R.id.doubt_description).setText(text)
        // Runs the work queued by setText before Next is checked again.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.isEnabled)
        next.performClick()
        return activity
    }

    @Test
    fun aWrittenGlobalDoubtGoesOnToItsTagsAndACourseDoubtToItsSubject() {
        // An empty entity id goes to DoubtTagActivity, which must receive the doubt text under
        // "add_doubt_extras".
        val global = writeDoubt("", "Why is the sky blue?")
        val tags = shadowOf(global).nextStartedActivity
        assertEquals(DoubtTagActivity::class.java.name, tags.component?.className)
        val carried = tags.getParcelableExtra<AddDoubtCategoryActivity.AddDoubtCategoryStartExtras>("add_doubt_extras")!!
        assertEquals("Why is the sky blue?", carried.doubtText)

        // A non-empty entity id goes to AddDoubtCategoryActivity instead.
        val course = writeDoubt("course1", "What is a vector?")
        assertEquals(AddDoubtCategoryActivity::class.java.name, shadowOf(course).nextStartedActivity.component?.className)
    }

    @Test
    fun backLeavesAnEmptyDoubtAtOnceButAsksBeforeDroppingAWrittenOne() {
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val extras = AddDoubtActivity.AddDoubtStartExtras("", "", false, "", false, null)
        val intent = Intent(app, AddDoubtActivity::class.java).putExtra("add_doubt_start_extras", extras)

        val empty = Robolectric.buildActivity(AddDoubtActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // onBackPressed is deprecated, hence the suppression. With no text, the screen finishes at
        // once.
        @Suppress("DEPRECATION") empty.onBackPressed()
        assertTrue(empty.isFinishing)

        val written = Robolectric.buildActivity(AddDoubtActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        written.findViewById<EditText>(R.id.doubt_description).setText("Why is the sky blue?")
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("DEPRECATION") written.onBackPressed()
        // With text written, back keeps the screen open and shows a dialog.
        assertFalse(written.isFinishing)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // The positive button drops the doubt; after the looper runs, the activity is finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(written.isFinishing)
    }

    /** An attached image whose upload fails (no server answers) leaves its slot and Next free again. */
    @Test
    fun anImageWhoseUploadFailsNoLongerHoldsNextBack() {
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // Both storage permissions are granted before attach is clicked.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val extras = AddDoubtActivity.AddDoubtStartExtras("", "", false, "", false, null)
        val intent = Intent(app, AddDoubtActivity::class.java).putExtra("add_doubt_start_extras", extras)
        val activity = Robolectric.buildActivity(AddDoubtActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.doubt_description).setText("Why is the sky blue?")
        shadowOf(Looper.getMainLooper()).idle()
        val next = activity.findViewById<Button>(R.id.next_button)
        // Next is enabled by the text before any image is added.
        assertTrue(next.isEnabled)

        // Writes a real 8x8 PNG into the cache directory so the picked uri points to a readable
        // image.
        val image = File(app.cacheDir, "sky.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        activity.findViewById<Button>(R.id.attach_button).performClick()
        // The attach click started an activity for result. receiveResult answers it with OK and
        // the file's uri, as if that image had been picked.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val end = System.currentTimeMillis() + 20_000
        // Next is disabled while the upload is pending. The loop waits up to 20 seconds for the
        // failed upload to release it, running the looper and sleeping 20 ms on each pass.
        while (!next.isEnabled && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(next.isEnabled)
    }
}
