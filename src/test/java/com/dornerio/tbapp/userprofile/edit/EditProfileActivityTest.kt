package com.dornerio.tbapp.userprofile.edit

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.userprofile.edit.EditProfileFragment
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.userprofile.R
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
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is EditProfileFragment)

        // The profile the screen loads (its view model is the activity's): with no server in tests
        // the request fails. (Back and the form's rules run once the Compose content has rendered.)
        val viewModel = ViewModelProvider(activity).get(EditProfileViewModel::class.java)
        viewModel.getUserDetails()
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.userDetailsResult.value !is RequestResult.Error && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.userDetailsResult.value is RequestResult.Error)
    }
}
