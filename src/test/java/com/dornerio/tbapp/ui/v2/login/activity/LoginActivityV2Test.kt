/*
 * Robolectric tests of the sign-in screen against a MockWebServer that answers from JSON files
 * written into a temporary folder. Before each test, the server starts, its URL goes in the
 * ServerAddress system property, AppPrefs is set up, the active network reports internet access,
 * and the profile file is written. After each test the property is cleared and the server shut
 * down. Each test writes the responses it needs, named "path@param=value.json". It then drives the
 * screen through its fields and the continue button, polls the main looper until the expected
 * state, and ends by waiting for DashboardActivity.
 */
package com.dornerio.tbapp.ui.v2.login.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.network.ServerAddress
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginActivityV2Test {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit makes a new test-class instance for each test, so each test gets a fresh server and
     * request log.
     */
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        AppPrefs.init(app)
        // Gives the shadowed active network the internet capability, so the screen sees a
        // connected network.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Written for every test, since each one signs in successfully and reaches the dashboard.
        write("api/v2/students/me.json", """{"success":true,"data":{"_id":"s1","name":"Asha","targetInfo":[{"_id":"t1"}]}}""")
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Writes the file relative to the folder root, creating parent folders and replacing any
     * earlier content.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Polls for up to 20 seconds, idling the main looper and sleeping so that responses from other
     * threads can post back. A timeout returns quietly, so callers assert the state afterwards.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The sign-in as the onboarding opens it for a user not signed in. */
    private fun start() = Robolectric.buildActivity(LoginActivityV2::class.java, Intent(app, LoginActivityV2::class.java)).setup().get()

    /**
     * The same continue button submits each step: the id, then the OTP or password.
     */
    private fun LoginActivityV2.enter(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
        findViewById<View>(R.id.continue_btn).performClick()
    }

    /**
     * Returns an empty string while no error is shown.
     */
    private fun LoginActivityV2.error() = findViewById<TextView>(R.id.login_error_tv).text.toString()

    /**
     * Drains the application's queue of started intents until one targets DashboardActivity,
     * skipping the others. The lambda returns false when the queue is empty, so polling goes on,
     * and the last intent found is kept between polls.
     */
    private fun idleUntilDashboard() {
        var started: Intent? = null
        idleUntil {
            while (started?.component?.className != DashboardActivity::class.java.name) started = shadowOf(app).nextStartedActivity ?: return@idleUntil false
            true
        }
        // Fails when the 20-second poll ran out before the dashboard started.
        assertEquals(DashboardActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun aPhoneSignsInWithTheOtpFromItsSmsAndAWrongOtpShowsItsError() {
        write("api/v2/signon/login-details@emailOrUserNameOrMobile=9876543210.json",
            """{"success":true,"data":{"_id":"s1","loginType":"otp","emailOrNumber":"9876543210","isSignUp":false,"requestNameAndEmail":false}}""")
        write("api/v2/otp/send@emailOrMobile=9876543210.json", """{"success":true}""")
        // The test expects any OTP without its own file to get this error, while "482913" gets the
        // token file below.
        write("api/v1/otp/login.json", """{"success":false,"message":"Incorrect OTP"}""")
        write("api/v1/otp/login@otpSMS=482913.json", """{"success":true,"data":{"token":"t1","tokenExpiry":3600}}""")
        val activity = start()

        activity.enter(R.id.email_or_mobile_et, "9876543210")
        val otp = activity.findViewById<EditText>(R.id.otp_et)
        idleUntil { otp.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, otp.visibility)

        activity.enter(R.id.otp_et, "111111")
        idleUntil { activity.error().isNotEmpty() }
        assertEquals("Incorrect OTP", activity.error())

        // The SMS with the code comes: it fills the field and signs in. Play services sends it, as
        // the holder of the retriever's send permission (here the app stands in for it).
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        // The message begins with the six-digit code, which the test expects in the OTP field once
        // the sign-in completes.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "482913 is your code to sign in"))
        idleUntilDashboard()
        assertEquals("482913", otp.text.toString())
        assertEquals("t1", AppPrefs.getServerToken())
        assertEquals("Asha", AppPrefs.getStudent().name)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmailSignsInWithItsPasswordAndAWrongPasswordShowsItsError() {
        write("api/v2/signon/login-details@emailOrUserNameOrMobile=asha@example.com.json",
            """{"success":true,"data":{"_id":"s1","loginType":"password","emailOrNumber":"asha@example.com","isSignUp":false,"requestNameAndEmail":false}}""")
        // As with the OTP, an unmatched password is expected to get this error, and only
        // "open-sesame" gets a token.
        write("api/v2/signon/login.json", """{"success":false,"message":"Wrong password"}""")
        write("api/v2/signon/login@password=open-sesame.json", """{"success":true,"data":{"token":"t2","tokenExpiry":3600}}""")
        val activity = start()

        activity.enter(R.id.email_or_mobile_et, "asha@example.com")
        val password = activity.findViewById<EditText>(R.id.password_et)
        idleUntil { password.visibility == View.VISIBLE }
        // A password login shows the password field and hides the OTP field.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.otp_et).visibility)

        activity.enter(R.id.password_et, "guess1")
        idleUntil { activity.error().isNotEmpty() }
        assertEquals("Wrong password", activity.error())

        activity.enter(R.id.password_et, "open-sesame")
        idleUntilDashboard()
        assertEquals("t2", AppPrefs.getServerToken())
        assertEquals("Asha", AppPrefs.getStudent().name)
    }

    @Test
    fun thePasswordGoesInTheLoginsBodyNotInItsAddress() {
        write("api/v2/signon/login-details@emailOrUserNameOrMobile=asha@example.com.json",
            """{"success":true,"data":{"_id":"s1","loginType":"password","emailOrNumber":"asha@example.com","isSignUp":false,"requestNameAndEmail":false}}""")
        write("api/v2/signon/login@password=open-sesame.json", """{"success":true,"data":{"token":"t2","tokenExpiry":3600}}""")
        val activity = start()
        activity.enter(R.id.email_or_mobile_et, "asha@example.com")
        idleUntil { activity.findViewById<View>(R.id.password_et).visibility == View.VISIBLE }
        activity.enter(R.id.password_et, "open-sesame")
        idleUntilDashboard()

        // takeRequest with a zero timeout returns null when no request is queued, which ends the
        // sequence. first() then throws if no request to the login path was recorded.
        val login = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.requestUrl!!.encodedPath == "/api/v2/signon/login" }
        // queryParameter returns null when the URL has no "password" parameter.
        assertEquals(null, login.requestUrl!!.queryParameter("password"))
        // The stand-in answered the file for that password, from the login's form fields.
        assertEquals("t2", AppPrefs.getServerToken())
    }

    @Test
    fun aNewAccountGivesItsNameAndEmailOnAFormOverTheOtpForm() {
        write("api/v2/signon/login-details@emailOrUserNameOrMobile=9123456780.json",
            """{"success":true,"data":{"_id":"s2","loginType":"otp","emailOrNumber":"9123456780","isSignUp":true,"requestNameAndEmail":true}}""")
        write("api/v2/otp/send@emailOrMobile=9123456780.json", """{"success":true}""")
        // This single file answers any OTP, so "482913" signs in without its own file.
        write("api/v1/otp/login.json", """{"success":true,"data":{"token":"t3","tokenExpiry":3600,"isSignUp":true}}""")
        write("api/v1/students/me@name=Asha&email=asha@example.com.json", """{"success":true}""")
        val activity = start()
        activity.enter(R.id.email_or_mobile_et, "9123456780")
        val otp = activity.findViewById<EditText>(R.id.otp_et)
        idleUntil { otp.visibility == View.VISIBLE }
        activity.enter(R.id.otp_et, "482913")
        val container = activity.findViewById<android.view.ViewGroup>(R.id.sign_up_container)
        // Waits until the form has been added to the container.
        idleUntil { container.childCount == 1 }

        // The form covers the sign-in form (opaque, over its raised buttons) and takes its taps.
        val form = container.getChildAt(0)
        // getGlobalVisibleRect fills each Rect with the view's visible on-screen bounds, so the
        // form must enclose the OTP field.
        val formRect = android.graphics.Rect().also { form.getGlobalVisibleRect(it) }
        val otpRect = android.graphics.Rect().also { otp.getGlobalVisibleRect(it) }
        assertTrue(formRect.contains(otpRect))
        assertTrue(form.background != null && form.isClickable)
        // A higher z keeps the raised continue button from drawing over the form.
        assertTrue(container.z > activity.findViewById<View>(R.id.continue_btn).z)
        val name = form.findViewById<EditText>(R.id.name_et)
        val email = form.findViewById<EditText>(R.id.email_it)
        assertEquals("Full name", name.hint.toString())
        assertEquals("Email", email.hint.toString())
        assertEquals(View.GONE, form.findViewById<View>(R.id.email_error_tv).visibility)

        name.setText("Asha")
        // "asha@" has no domain, so the submit below should show the email error without sending
        // anything.
        email.setText("asha@")
        form.findViewById<View>(R.id.submit_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val emailError = form.findViewById<TextView>(R.id.email_error_tv)
        assertEquals(View.VISIBLE, emailError.visibility)
        assertEquals("Enter a valid email address", emailError.text.toString())
        // A positive width shows the error was laid out, and its top at or below the field's
        // bottom places it under the email field.
        assertTrue(emailError.width > 0 && emailError.top >= email.bottom)

        email.setText("asha@example.com")
        // Editing the field hides the error at once, before any submit.
        assertEquals(View.GONE, emailError.visibility)
        form.findViewById<View>(R.id.submit_btn).performClick()
        idleUntilDashboard()
        assertEquals("t3", AppPrefs.getServerToken())
    }
}
