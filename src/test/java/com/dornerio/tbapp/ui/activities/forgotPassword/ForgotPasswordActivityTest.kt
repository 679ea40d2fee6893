/*
 * Tests that a caller sent on AppConfig.forgotPasswordChannel leads to ForgotPasswordActivity
 * being started from that caller. The screen is then built from the captured intent. The test
 * checks its title and explanation, then that the login button starts LoginActivityV2 with
 * "relogin" set to true and finishes the screen.
 */
package com.dornerio.tbapp.ui.activities.forgotPassword

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {

    @Test
    fun anEndedSessionShowsWhyAndLeadsBackToSignIn() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As BaseFragment does when the server says the session ended; LoginModule (started with
        // the application) opens the screen.
        AppConfig.forgotPasswordChannel.trySend(caller)
        // The idle lets the channel's receiver run on the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        assertEquals("Account Security", activity.findViewById<TextView>(R.id.title_tv).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.info_tv).text.startsWith("This account is logged in from another device."))
        activity.findViewById<TextView>(R.id.login_btn).performClick()
        // Reads the intent the button started from this screen, not from the caller.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivityV2::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("relogin", false))
        // The screen finishes itself, so going back does not return to it.
        assertTrue(activity.isFinishing)
    }
}
