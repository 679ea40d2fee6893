package com.dornerio.tbapp.userprofile.edit

import android.app.Activity
import android.os.Looper
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.ui.alert.LeaveWithoutSavingSheet
import app.userprofile.edit.EditProfileFragment
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.userprofile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

    @Test
    fun backWithUnsavedFieldsAsksFirstAndLeavingClosesTheScreen() {
        // Not made visible: the page's Compose content needs a newer Compose runtime than the build has.
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is EditProfileFragment)

        // The profile the screen loads: with no server in tests the request fails.
        val viewModel = ViewModelProvider(activity).get(EditProfileViewModel::class.java)
        viewModel.getUserDetails()
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.userDetailsResult.value !is RequestResult.Error && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.userDetailsResult.value is RequestResult.Error)

        // Nothing loaded, so the fields differ from the (empty) saved ones: back asks first.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("leaveDialog") as LeaveWithoutSavingSheet
        assertFalse(activity.isFinishing)

        sheet.requireView().findViewWithTag<Button>(LeaveWithoutSavingSheet.TAG_LEAVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
