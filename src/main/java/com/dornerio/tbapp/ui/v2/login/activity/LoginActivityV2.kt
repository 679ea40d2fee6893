/*
 * One Continue button drives the flow, and the visible input picks its step: the entry first, then
 * the password or OTP field that the fetched details call for. Four view-model streams return
 * results, each unwrapped by onResult into a handler. emailOrNumber and loginDetails carry the
 * first step's answer to the OTP request, both logins and the branch after the token.
 */
package com.dornerio.tbapp.ui.v2.login.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.events.UnhandledContentObserver
import app.login.BaseLoginActivity
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.ViewModelFactory
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.login.LoginDetails
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.smsreceiver.SmsBroadcastReceiver
import otp.OtpReceiveListener
import signup.SignUpDetailsFragment

/**
 * The sign-in screen (the onboarding's next step, and LoginModule's "relogin"). The student enters
 * an email or a mobile number; LoginViewModel asks how that account signs in (fetchLoginDetails):
 * by OTP (requestOtp, then loginWithOtp with the typed code, or with the code SmsBroadcastReceiver
 * reads from the SMS) or by password (loginWithPassword). The token is stored, and the student
 * (fetchUserProfile) is handed to BaseLoginActivity, which saves them and routes them on; a new
 * account asked for its name and email (requestNameAndEmail) first gives them in
 * SignUpDetailsFragment. A failed step shows the view model's error. Google sign-in (the account
 * picker) stays BaseLoginActivity's.
 */
class LoginActivityV2 : BaseLoginActivity(), OtpReceiveListener {

    private val viewModel by lazy { ViewModelProvider(this, ViewModelFactory()).get(LoginViewModel::class.java) }

    private lateinit var entryInput: EditText
    private lateinit var otpInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var errorText: TextView

    /**
     * Set only once an entry passes the email or phone check, then sent by the OTP request and
     * both logins.
     */
    private var emailOrNumber = ""
    /**
     * Held for onToken, which reads requestNameAndEmail from it to pick the sign-up form or the
     * profile fetch.
     */
    private var loginDetails: LoginDetails? = null
    private var smsReceiver: SmsBroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_v2)
        entryInput = findViewById(R.id.email_or_mobile_et)
        otpInput = findViewById(R.id.otp_et)
        passwordInput = findViewById(R.id.password_et)
        errorText = findViewById(R.id.login_error_tv)
        findViewById<View>(R.id.continue_btn).setOnClickListener { onContinue() }
        findViewById<View>(R.id.resend_otp_tv).setOnClickListener { requestOtp() }
        findViewById<View>(R.id.google_btn).setOnClickListener { launchAccountPicker() }
        observeViewModel()
    }

    override fun onDestroy() {
        smsReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun navigateNext() {
        finish()
    }

    /** The one button: the entry asks how to sign in, the OTP or password step signs in. */
    private fun onContinue() {
        hideError()
        when {
            // The OTP field is checked before the password field, so once the OTP step shows,
            // Continue always signs in by code: "123456" is sent, while "12345" shows the
            // incorrect-OTP error.
            otpInput.visibility == View.VISIBLE ->
                if (otpInput.text.length == OTP_LENGTH) viewModel.loginWithOtp(emailOrNumber, otp = otpInput.text.toString())
                else showError(otpInput, getString(R.string.verify_mobile_incorrect_otp))
            passwordInput.visibility == View.VISIBLE ->
                if (isValidPasswordLength(passwordInput.text.toString())) viewModel.loginWithPassword(emailOrNumber, passwordInput.text.toString())
                else showError(passwordInput, getString(R.string.login_password_too_short))
            else -> {
                // Trimmed first, so surrounding spaces neither fail the checks nor reach the
                // server; the field itself is left as typed.
                val entry = entryInput.text.toString().trim()
                if (isValidEmail(entry) || isValidPhone(entry)) {
                    emailOrNumber = entry
                    viewModel.fetchLoginDetails(entry)
                } else {
                    showError(entryInput, getString(R.string.login_enter_email_or_mobile))
                }
            }
        }
    }

    private fun requestOtp() {
        viewModel.requestOtp(emailOrNumber, "sms", javaClass.simpleName)
    }

    /** The code read from the SMS signs in at once. */
    override fun submitOtp(otp: String) {
        otpInput.setText(otp)
        // The SMS code goes in as otpSms and the typed one as otp, and unlike Continue this sends
        // it without the length check.
        viewModel.loginWithOtp(emailOrNumber, otpSms = otp)
    }

    private fun observeViewModel() {
        // Each handler casts the success payload to the type its call returns, so each stream must
        // post that type.
        viewModel.getLoginDetailsLiveData().observe(this, UnhandledContentObserver<RequestResult<Any>> { result ->
            onResult(result) { onLoginDetails(it as LoginDetailsResponse) }
        })
        viewModel.getOtpLiveData().observe(this, UnhandledContentObserver<RequestResult<Any>> { result ->
            onResult(result) { showOtpStep() }
        })
        viewModel.getTokenLiveData().observe(this, UnhandledContentObserver<RequestResult<Any>> { result ->
            onResult(result) { onToken(it as EventGsonToken) }
        })
        viewModel.getProfileLiveData().observe(this, UnhandledContentObserver<RequestResult<Any>> { result ->
            onResult(result) { onProfile(it as EventGsonStudent) }
        })
    }

    /**
     * Success hands its data on; Error shows its message, or the generic retry text when it has
     * none, without marking a field; any other state is ignored.
     */
    private fun onResult(result: RequestResult<*>, onSuccess: (Any?) -> Unit) {
        when (result) {
            is RequestResult.Success -> onSuccess(result.data)
            is RequestResult.Error -> showError(null, result.throwable.message ?: getString(R.string.something_went_wrong_please_try_again))
            else -> {}
        }
    }

    private fun onLoginDetails(response: LoginDetailsResponse) {
        val details = response.loginDetails
        // A failed answer, or one without details, shows the server's message and leaves the entry
        // editable for another try.
        if (!response.success || details == null) return showError(entryInput, response.message)
        loginDetails = details
        // Locked so the entry can no longer differ from emailOrNumber, which the later steps send.
        entryInput.isEnabled = false
        if (details.loginType == LoginDetails.PASSWORD_LOGIN) {
            passwordInput.visibility = View.VISIBLE
        } else {
            // Any type but password asks for an OTP at once; the OTP field appears only when that
            // request succeeds, through showOtpStep.
            requestOtp()
        }
    }

    private fun showOtpStep() {
        otpInput.visibility = View.VISIBLE
        findViewById<View>(R.id.resend_otp_tv).visibility = View.VISIBLE
        // Registered only once, so a resend, which shows this step again, adds no second receiver;
        // onDestroy unregisters it.
        if (smsReceiver == null) smsReceiver = SmsBroadcastReceiver().also { it.register(this, this) }
    }

    private fun onToken(token: EventGsonToken) {
        if (!token.success || token.data == null) {
            return showError(if (otpInput.visibility == View.VISIBLE) otpInput else passwordInput, token.message)
        }
        // Saved before branching, because onProfile later copies this stored token into the
        // student.
        AppPrefs.saveServerToken(token.data.token, token.data.tokenExpiry)
        isSignUp = token.data.isSignUp
        // A null loginDetails counts as false here, so the profile is fetched; when the form is
        // shown instead, nothing here fetches it.
        if (loginDetails?.requestNameAndEmail == true) {
            val args = bundleOf("medium" to "Mobile", "fromLogin" to true, "isSigningUp" to token.data.isSignUp)
            supportFragmentManager.beginTransaction()
                .replace(R.id.sign_up_container, SignUpDetailsFragment.newInstance(args))
                .commit()
        } else {
            viewModel.fetchUserProfile()
        }
    }

    private fun onProfile(student: EventGsonStudent) {
        // When the student has no data, no token is set and the student is passed on as is.
        student.data?.tbToken = AppPrefs.getServerToken()
        onStudentLoaded(student)
    }

    private fun showError(field: EditText?, message: String?) {
        field?.let { showErrorBackground(it) }
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    private fun hideError() {
        // Each Continue press first clears every field's error background and the message, so only
        // the current step's error shows.
        resetBackgrounds(entryInput, otpInput, passwordInput)
        errorText.visibility = View.GONE
    }

    private companion object {
        const val OTP_LENGTH = 6
    }
}
