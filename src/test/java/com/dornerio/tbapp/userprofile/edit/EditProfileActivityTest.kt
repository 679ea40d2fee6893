/*
 * Checks that the edit-profile activity hosts its form fragment, and that its view model's profile
 * load either ends in an error or, when a MockWebServer serves a profile, fills in the mobile
 * number. Both tests build the activity with Robolectric and take the view model through
 * ViewModelProvider on the activity. Because the results arrive asynchronously, both then poll a
 * LiveData value while draining the main looper.
 */
package com.dornerio.tbapp.userprofile.edit

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.userprofile.edit.EditProfileFragment
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.userprofile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

    @Test
    fun theScreenHostsTheEditFormAndItsProfileLoadReportsTheError() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // setup() has already created and resumed the activity. Draining the main looper lets the
        // fragment transaction posted during creation run before the container is queried.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is EditProfileFragment)

        // The profile the screen loads (its view model is the activity's): with no server in tests
        // the request fails. (Back and the form's rules run once the Compose content has rendered.)
        val viewModel = ViewModelProvider(activity).get(EditProfileViewModel::class.java)
        // The load is started explicitly here, after the form is in place.
        viewModel.getUserDetails()
        // Polls for up to 20,000 ms. On timeout the loop just ends, and the assertion below fails
        // instead of the test hanging.
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.userDetailsResult.value !is RequestResult.Error && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.userDetailsResult.value is RequestResult.Error)
    }

    @Test
    fun aStoredMobileNumberShorterThanTenDigitsStillOpensTheForm() {
        val folder = java.nio.file.Files.createTempDirectory("edit").toFile()
        // The profile body is written into the folder the dispatcher is given below. Its mobile
        // and mobileVerified values have five digits.
        java.io.File(folder, "api/v2/students/me.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"success":true,"data":{"_id":"s1","name":"Asha Rao","mobile":"98765","mobileVerified":"98765"}}""")
        // The dispatcher reads from the folder written above.
        val standIn = okhttp3.mockwebserver.MockWebServer().apply { dispatcher = server.DataFolderDispatcher(folder); start() }
        // Set before the activity is built, so the profile request made while it starts can go to
        // the MockWebServer URL.
        System.setProperty(com.dornerio.tbapp.network.ServerAddress.SETTING, standIn.url("/").toString())
        try {
            // Called before the activity is built.
            server.Online.mark()
            val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
            val viewModel = ViewModelProvider(activity).get(EditProfileViewModel::class.java)
            val end = System.currentTimeMillis() + 20_000
            while (viewModel.mobileNumberData.value == null && System.currentTimeMillis() < end) {
                // idleFor advances the looper clock by 100 ms as well as running due tasks, so
                // delayed posts also get their turn.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(20)
            }
            // The stored five-digit number must come through unchanged as the view model's mobile
            // number.
            assertEquals("98765", viewModel.mobileNumberData.value)
        } finally {
            // Cleared and shut down in finally, so a failed assertion still leaves no server
            // address behind for later tests.
            System.clearProperty(com.dornerio.tbapp.network.ServerAddress.SETTING)
            standIn.shutdown()
        }
    }
}
