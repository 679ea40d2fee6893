package com.dornerio.tbapp.userprofile.edit

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.ui.alert.LeaveWithoutSavingSheet
import app.userprofile.edit.EditProfileFragment
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.userprofile.R

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

    @Test
    fun theScreenLoadsTheProfileAndBackWithUnsavedFieldsAsksBeforeSavingAndClosing() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is EditProfileFragment)

        // The screen asks for the profile; with no server in tests the request fails.
        val viewModel = ViewModelProvider(activity).get(EditProfileViewModel::class.java)
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.userDetailsResult.value !is RequestResult.Error && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.userDetailsResult.value is RequestResult.Error)

        // Nothing loaded, so the fields differ from the (empty) saved ones: back asks first.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("leaveDialog") is LeaveWithoutSavingSheet)
        assertTrue(!activity.isFinishing)

        // The sheet's "Save" sets the status the screen watches; it saves what it can and closes.
        viewModel.profileUpdateStatus.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
