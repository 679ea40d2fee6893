/*
 * Tests that validateMobile rejects a 5-digit number with an "Invalid Mobile Number" error and
 * leaves mobileNumber null, and that it accepts a 10-digit number.
 */
package requestcallback

import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.ObreDexLandingRepo
import app.prefs.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RequestCallbackViewModelTest {

    @Test
    fun onlyATenDigitNumberIsTakenForTheCallback() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // Both repositories are constructed directly, with AppPrefs initialised first.
        val viewModel = RequestCallbackViewModel(ObreDexLandingRepo(), GoalSubscriptionPageRepo())

        viewModel.validateMobile("98765")
        assertEquals("Invalid Mobile Number", viewModel.mobileNumberError.value)
        assertNull(viewModel.mobileNumber.value)

        viewModel.validateMobile("9876543210")
        assertEquals("9876543210", viewModel.mobileNumber.value)
    }
}
