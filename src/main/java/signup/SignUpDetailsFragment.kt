/*
 * Collects a name and email for sign-up, first offering the Google account hint picker to prefill
 * both fields. The submit handler validates the input and hands it to the activity-scoped
 * SignUpViewModel. The fragment then observes two streams in sequence. A successful registration
 * triggers a profile fetch. A successful profile is stamped with the stored token, tracked, and
 * posted on the EventBus. One lazily created LoadingDialog is shared by both phases and is
 * dismissed on every outcome and in onStop.
 */
package signup

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.util.ToastUtils
import app.events.UnhandledContentObserver
import app.prefs.AppPrefs
import app.progress.LoadingDialog
import app.ui.util.hideKeyboard
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import analyticsevents.SignUpEvent
import loginbinding.SignUpDetailsBinding
import signup.viewmodel.SignUpViewModel
import de.greenrobot.event.EventBus
import exceptions.StudentDataException

class SignUpDetailsFragment : Fragment() {

    lateinit var viewModel : SignUpViewModel
    /**
     * Arbitrary request code; onActivityResult matches it to recognise the hint picker's reply.
     */
    private val hintRequestCode : Int = 210

    /**
     * Assigned only in handleProfileSuccess and read by trackSignUpEvent, which runs after that
     * assignment; reading it earlier throws because it is lateinit.
     */
    private lateinit var event: EventGsonStudent

    lateinit var binding: SignUpDetailsBinding
    /**
     * Lazy so the activity is only required on first use; the same dialog instance shows both the
     * registering and the profile-loading messages.
     */
    val progressDialog by lazy {
        LoadingDialog(requireActivity())
    }

    private var medium = ""

    /**
     * Chooses the analytics label in trackSignUpEvent: true gives "OnBoardingLogin", otherwise
     * "OnBoardingSignUp".
     */
    private var fromLogin = false
    private var isSigningUp = false


    companion object Factory{
        fun newInstance(bundle : Bundle):SignUpDetailsFragment{
            return SignUpDetailsFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, com.dornerio.tbapp.login.R.layout.fragment_signup_personal_details, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Closes any visible progress so it does not stay on screen after the fragment stops.
        progressDialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before any result handling, and initViewModel must run before
        // observeViewModel, because observing touches the lateinit viewModel.
        readArguments()
        init()
        initViewModel()
        observeViewModel()

        // Fires on every view creation, so the picker appears again whenever the view is rebuilt.
        requestCredentialHint()
    }

    private fun init() = binding.run {
        submitBtn.setOnClickListener(::onSubmitClicked)
    }

    private fun initViewModel() {
        val packageActivity = requireActivity()
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // its LiveData.
        viewModel = ViewModelProvider(packageActivity).get(SignUpViewModel::class.java)
    }

    private fun readArguments() {
        arguments?.let { bundle ->

            if (bundle.containsKey("medium")) {
                // The getString overload with a default returns "" when the stored value is null,
                // so the non-null assertion holds.
                medium = bundle.getString("medium", "")!!
            }

            if (bundle.containsKey("fromLogin")) {
                fromLogin = bundle.getBoolean("fromLogin")
            }

            if (bundle.containsKey("isSigningUp")) {
                isSigningUp = bundle.getBoolean("isSigningUp")
            }

        }
    }

    /**
     * Starts SmartLock name and email dialog
     */
    private fun requestCredentialHint() {

        // Asks only for Google accounts with email identifiers; the cancel button lets the user
        // dismiss the picker and type by hand.
        val hintRequest = HintRequest.Builder()
                .setHintPickerConfig(CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .build())
                .setEmailAddressIdentifierSupported(true)
                .setAccountTypes(IdentityProviders.GOOGLE)
                .build()

        // Skipped entirely when the fragment has no context, leaving the fields blank.
        context?.apply {
            val credentials = Credentials.getClient(this)
            val intent = credentials.getHintPickerIntent(hintRequest)

            try {
                // Started through the fragment so the result comes back to this fragment's
                // onActivityResult with hintRequestCode. Failures are only logged, and the user
                // fills the form manually.
                startIntentSenderForResult(intent.intentSender, hintRequestCode, null, 0, 0, 0, Bundle())
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    private fun observeViewModel() {
        // nameAndEmail carries the registration outcome, and userProfileData carries the profile
        // fetch that follows it.
        viewModel.nameAndEmail.observe(viewLifecycleOwner, UnhandledContentObserver(::handleRegisterResult))
        viewModel.userProfileData.observe(viewLifecycleOwner, UnhandledContentObserver(::handleProfileResult))
    }

    private fun handleRegisterResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showRegisterLoading(result)
            is RequestResult.Error -> handleRegisterError(result)
            is RequestResult.Success -> handleRegisterSuccess(result)
        }
    }

    private fun showRegisterLoading(loading: RequestResult.Loading<*>) {
        progressDialog.startLoading(getString(R.string.registering))
    }

    private fun handleRegisterError(e: RequestResult.Error<*>) {
        progressDialog.dismiss()
        // The message depends on current connectivity, not on the error contents. When the device
        // is online, a generic server error is shown; when offline, a network message is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(getString(R.string.server_error_occurred))
        } else {
            onNetworkError()
        }
    }

    private fun handleRegisterSuccess(success: RequestResult.Success<*>) {
        // A safe cast. Data of another type behaves like success == false, and the toast then
        // shows an empty message.
        val resultGson = success.data as? EventSuccessSimpleGson
        if (resultGson?.success == true) {
            // Registration alone does not finish sign-up; the profile fetch that follows is what
            // handleProfileSuccess completes.
            viewModel.getUserProfile()
        } else {
            val message = resultGson?.message.orEmpty()
            onServerError(message)
        }
        progressDialog.dismiss()
    }

    private fun onServerError(message: String) {
        ToastUtils.showToast(requireContext(), message)
    }

    private fun handleProfileResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showProfileLoading(result)
            is RequestResult.Error -> handleProfileError(result)
            is RequestResult.Success -> handleProfileSuccess(result)
        }
    }

    private fun showProfileLoading(loading: RequestResult.Loading<*>) {
        progressDialog.startLoading(getString(R.string.profile_getting_details))
    }

    private fun handleProfileError(e: RequestResult.Error<*>) {
        progressDialog.dismiss()
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(getString(R.string.server_error_occurred))
        } else {
            onNetworkError()
        }
    }

    private fun handleProfileSuccess(success: RequestResult.Success<*>) {
        // A hard cast. Profile success data is expected to be an EventGsonStudent.
        event = success.data as EventGsonStudent

        if (event.success) {
            // The token and its expiry come from AppPrefs and overwrite whatever the profile
            // response held, so subscribers receive current values.
            event.data.tbToken = AppPrefs.getServerToken()
            event.data.tokenExpiry = AppPrefs.getTokenRemainingSeconds()

            // Analytics fires only when both the id and the token are non-empty. Otherwise the
            // incomplete student is reported to Crashlytics, but the event is still posted below.
            if(event.data._id.isNotEmpty() && event.data.tbToken.isNotEmpty()) {
                trackSignUpEvent()
            }else {
                FirebaseCrashlytics.getInstance().recordException(StudentDataException(event))
            }

            // Posted whenever event.success is true, whatever the id/token check decided.
            EventBus.getDefault().post(event)
        } else {
            ToastUtils.showToast(requireContext(), event.message)
        }

        progressDialog.dismiss()
    }

    private fun trackSignUpEvent() {
        Analytics.trackEvent(SignUpEvent(Analytics.EventName.EVENT_SIGN_UP,
                "Mobile", event.data._id,
                if (fromLogin) "OnBoardingLogin" else "OnBoardingSignUp"), context)
    }

    private fun onNetworkError() {
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            hintRequestCode -> { // Fill in name and email from the picked credential
                if (resultCode == RESULT_OK) {
                    // Since the hint request enabled email identifiers, the credential id holds
                    // the picked email address.
                    val credentials: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)
                    binding.nameEt.setText(credentials?.name)
                    binding.emailIt.setText(credentials?.id)
                }
            }
        }
    }

    /**
     * The name is checked before the email, so only the first invalid field is flagged per tap.
     * Once a field has failed, a watcher re-validates it on each edit.
     */
    private fun onSubmitClicked(view: View) = binding.run {
        val email = binding.emailIt.text.toString()
        val name = binding.nameEt.text.toString()

        // For example, "A" fails because it is shorter than 2 characters, while "Al" passes.
        // Spaces count toward the length.
        if(!isValidName(name)) {
            showError(binding.nameEt)
            nameErrorTv.visibility = View.VISIBLE
            watchNameField()
        } else if (!isValidEmail(email)) {
            showError(binding.emailIt)
            emailErrorTv.visibility = View.VISIBLE
            watchEmailField()
        } else {
            hideKeyboard(activity)
            // Starts registration; progress and results arrive through the nameAndEmail observer.
            viewModel.setNameAndEmail(name, email)
        }
    }

    private fun watchEmailField() {
        binding.emailIt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Re-checks the whole text after every edit, toggling both the red background and
                // the error label.
                if(isValidEmail(s.toString())) {
                    binding.emailErrorTv.visibility = View.GONE
                    hideError(binding.emailIt)
                } else {
                    showError(binding.emailIt)
                    binding.emailErrorTv.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun watchNameField() {
        binding.nameEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if(isValidName(s.toString())) {
                    binding.nameErrorTv.visibility = View.GONE
                    hideError(binding.nameEt)
                } else {
                    showError(binding.nameEt)
                    binding.nameErrorTv.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun showError(editText: EditText) {
        // Swaps the field background to the red drawable; with no context attached, the background
        // is set to null.
        editText.background =  context?.let { ContextCompat.getDrawable(it, R.drawable.bg_tv_error_red) }
    }

    private fun hideError(editText: EditText) {
        editText.background =  context?.let { ContextCompat.getDrawable(it, R.drawable.bg_text_fields_grey) }
    }

    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isValidName(name: String?): Boolean {
        // Null or fewer than two characters is invalid; no trimming is done.
        return name != null && name.length >=2
    }

}
