package app.ui.alert

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.testapp.mobileverification.MobileVerificationDialog

/**
 * Verifies the edit-profile screen's new mobile number through the OTP dialog (opened on its OTP
 * step: OTP by SMS or call, confirmation); a verified number is saved through the screen's view model, whose
 * mobileVerifyResult the screen shows.
 */
class VerifyMobileNumberDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mobile = requireArguments().getString(KEY_MOBILE).orEmpty()
        val viewModel = ViewModelProvider(requireActivity()).get(EditProfileViewModel::class.java)
        return object : MobileVerificationDialog(requireContext(), mobile, true, SCREEN_NAME) {
            // The new number is to be verified, whether or not the student's number is.
            override fun show() = showContent()

            // The sheet reports on each dismiss, and this fragment dismisses it again as it goes: the result is taken once.
            private var reported = false

            override fun onVerificationResult(verified: Boolean) {
                if (reported) return
                reported = true
                unregisterSmsReceiver()
                if (verified) viewModel.updateMobileVerificationNumber(mobile)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val KEY_MOBILE = "mobile"
        private const val SCREEN_NAME = "Edit Profile"

        fun newInstance(mobile: String): VerifyMobileNumberDialog =
            VerifyMobileNumberDialog().apply { arguments = Bundle().apply { putString(KEY_MOBILE, mobile) } }
    }
}
