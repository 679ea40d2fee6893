/*
 * Opens ZoomNotesActivity with an img_path extra and checks that the same path reaches an
 * ImageFragment as its image_url argument. It also checks that tapping the icon view finishes the
 * activity.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dornerio.tbapp.R
import galrinix.ImageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZoomNotesActivityTest {

    @Test
    fun theZoomedNotesPageShowsTheImageAndItsBackIconCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ZoomNotesActivity::class.java)
            .putExtra("img_path", "https://cdn.example/notes/page1.png")
        val activity = Robolectric.buildActivity(ZoomNotesActivity::class.java, intent).setup().get()

        // The cast fails if the container holds no ImageFragment.
        val image = activity.supportFragmentManager.findFragmentById(R.id.container) as ImageFragment
        assertEquals("https://cdn.example/notes/page1.png", image.requireArguments().getString("image_url"))
        activity.findViewById<View>(R.id.icon_iv).performClick()
        // Idling lets any click work posted to the main looper run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
