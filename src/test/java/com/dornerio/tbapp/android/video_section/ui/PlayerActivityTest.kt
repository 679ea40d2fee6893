/*
 * Starts PlayerActivity through its launch helper and checks that the started intent carries the
 * id under "moduleId". It then builds the player from that intent and checks two things: the
 * window has FLAG_SECURE set, and the latest toast reports an initialization error.
 */
package com.dornerio.tbapp.android.video_section.ui

import android.content.Intent
import android.os.Looper
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    @Test
    fun theVideoOpensInASecurePlayerAndTellsWhenThePlayerCantStart() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PlayerActivity.launch(host, "abc123")
        val started: Intent = shadowOf(host).nextStartedActivity
        assertEquals("abc123", started.getStringExtra("moduleId"))

        val activity = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        // Drains the main looper so posted work, such as the toast, runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // no screenshots of the player; the device has no YouTube service, so it says so
        assertNotEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        assertEquals("Initialization error occurred", ShadowToast.getTextOfLatestToast())
    }
}
