/*
 * Drives the mobile-verification dialog on a bare AppCompatActivity. One test checks the
 * number-entry step's texts, its layout and the toast for a too-short number. The other posts
 * EventBus success events and checks that only the SIGNUPVERIFY type closes the dialog as
 * verified. setUp stores a mobile number and sets the remote config before each test opens the
 * dialog through open().
 */
package com.dornerio.testapp.mobileverification

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.models.events.EventSuccess
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MobileVerificationDialogTest {

    private lateinit var activity: AppCompatActivity
    /**
     * Holds the value the dialog's listener last passed. It stays null until the listener is
     * called.
     */
    private var result: Boolean? = null

    @Before
    fun setUp() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        // Stored before the dialog opens, so anything the dialog reads from AppPrefs at start is
        // already set.
        AppPrefs.setMobile("+91 98765 43210")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes onto the activity before setup() runs onCreate, so views inflated from
        // then on use it.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    /**
     * Idles the main looper after showing, so work the dialog posted while showing has run before
     * the test inspects it.
     */
    private fun open() = MobileVerificationUtil.buildAndShowDialog(
        activity, activity.lifecycle, "Test", listener = { result = it }
    ).also { ShadowLooper.idleMainLooper() }

    @Test
    fun opensOnNumberEntryAndRefusesAShortNumber() {
        val dialog = open()

        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.what_is_mob_no), dialog.findViewById<TextView>(R.id.title_text).text.toString())
        // The number's field, hinted, across the sheet; Submit and Do it later worded, one under the other.
        val number = dialog.findViewById<EditText>(R.id.edit_number)
        val (submit, later) = listOf(R.id.submit_text, R.id.doitlater_text).map { dialog.findViewById<TextView>(it) }
        assertEquals(listOf("Mobile number", "Submit", "Do it later"), listOf(number.hint, submit.text, later.text).map { it.toString() })
        // The field must span more than half the root view's width, Submit must have a laid-out
        // width, and Do it later's top must not sit above Submit's bottom.
        assertTrue(number.width > number.rootView.width / 2 && submit.width > 0 && later.top >= submit.bottom)

        // Only five digits, so the submit tap must be refused with the incorrect-phone toast.
        dialog.findViewById<EditText>(R.id.edit_number).setText("98765")
        dialog.findViewById<TextView>(R.id.submit_text).performClick()
        assertEquals(activity.getString(R.string.verify_mobile_incorrect_phone), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aConfirmedNumberIsStoredAndClosesTheDialogAsVerified() {
        val dialog = open()

        // An event of another type must leave the dialog open.
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PROFILE_UPDATED))
        assertTrue(dialog.isShowing)

        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.SIGNUPVERIFY))
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        // The listener got true, the verified flag is stored, and shouldShow() no longer reports
        // the dialog as due.
        assertEquals(true, result)
        assertTrue(AppPrefs.isMobileVerified())
        assertFalse(MobileVerificationUtil.shouldShow())
    }
}
