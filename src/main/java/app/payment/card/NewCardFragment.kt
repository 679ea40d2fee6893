/*
 * Collects a new payment card's number, expiry, CVV and holder name, formats and checks them as
 * the user types, and hands the details to the shared AllPaymentsViewModel for processing. Typing
 * at least seven card-number characters triggers a card lookup in the view model; its LiveData
 * result drives the card-type image, the number field's colour and error, and whether Proceed is
 * enabled. Proceed re-checks every field and, if the lookup has produced metadata, registers a
 * callback that submits the card with the partner id passed in through the arguments. A failed
 * authorisation result from the view model clears the form and the lookup state.
 */
package app.payment.card

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.PassesNavigator
import app.analytics.tracking.TestPassStartsFromBinding
import app.events.UnhandledContentObserver
import app.ui.ext.showToast
import app.ui.util.ImageUtils
import app.ui.util.KeyboardHelper
import app.ui.util.PasswordMaskTransformation
import app.ui.util.hideKeyboard
import app.ui.util.setThrottledClickListener
import app.ui.util.showKeyboard
import allpayments.AllPaymentsViewModel
import allpayments.AllPaymentsViewModelFactory
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.allPayments.ui.PaymentInfoPopUp
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.payment.PaymentUiInfo
import com.dornerio.tbapp.models.payment.card.NewCardDetails
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.isInternetEnabled
import com.dornerio.tbapp.resource_module.R
import databinding.FragmentNewCardBinding
import java.util.Calendar

class NewCardFragment : Fragment() {

    /**
     * Payment partner id read from the arguments in onCreate and passed to the view model when the
     * card is submitted.
     */
    private lateinit var cardPPId: String
    /**
     * Scoped to the host activity, so this fragment shares the view model instance with the
     * activity and its other fragments; the cast throws ClassCastException on first access if the
     * host is not an AllPaymentsActivity.
     */
    private val viewModel: AllPaymentsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity)
        ).get(AllPaymentsViewModel::class.java)
    }

    lateinit var binding: FragmentNewCardBinding

    /**
     * Builds the fragment with its partner id stored under the same key that onCreate reads back.
     */
    companion object Factory {
        fun newInstance(
            ppId: String
        ): NewCardFragment {
            return NewCardFragment().apply {
                arguments = Bundle().apply {
                    putString("card_payment_partner_id", ppId)
                }
            }
        }
    }

    /**
     * If arguments is null nothing is assigned and no exception is thrown here; reading cardPPId
     * later would then throw UninitializedPropertyAccessException. A bundle without the key throws
     * immediately.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cardPPId = it.getString("card_payment_partner_id") ?: throw IllegalArgumentException(
                "Card Payment Partner Missing"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.payment.R.layout.fragment_new_card,
            container, false
        )

        return binding.root
    }

    /**
     * init wires clicks, focus order and the CVV mask, setupInputListeners adds the text watchers
     * and touch handlers, and observing starts last, all against the binding inflated in
     * onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setupInputListeners()
        observeViewModel()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupInputListeners() {
        // Card-number spacing after 4, 9 and 14 characters gives the 19-character "1234 5678 9012
        // 3456" form that Proceed requires; expiry gets a slash after two characters.
        binding.layoutCard.apply {
            addExpirySeparator(intArrayOf(2), etExpiryOn)
            addCardSpacing(intArrayOf(4, 9, 14), etCardNumber)
            etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Clears the name error only when the text length passes exactly 3, not on every
                // longer length; Proceed recomputes the error anyway.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        if (s.length == 3) {
                            binding.layoutCard.tilName.error = ""
                        }
                    }
                }
            })
            etCvv.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        if (s.length >= 3) {
                            binding.layoutCard.tilCvv.error = ""
                        }
                    }
                }
            })
            // An empty field returns false so normal touch handling focuses it; otherwise the
            // touch is consumed, the cursor is forced to the end so the auto-inserted spaces stay
            // consistent, and focus is requested manually.
            etCardNumber.setOnTouchListener { _, _ ->
                when {
                    etCardNumber.text?.length == 0 -> {
                        etCardNumber.isClickable = true
                        false
                    }
                    else -> {
                        etCardNumber.isClickable = true
                        etCardNumber.setSelection(etCardNumber.text?.length ?: 0)
                        etCardNumber.requestFocus()
                        KeyboardHelper.tracker.trackInput(this@NewCardFragment)
                        true
                    }
                }
            }
            etExpiryOn.setOnTouchListener { _, _ ->
                when {
                    etExpiryOn.text?.length == 0 -> {
                        etExpiryOn.isClickable = true
                        false
                    }
                    else -> {
                        etExpiryOn.isClickable = true
                        etExpiryOn.setSelection(etExpiryOn.text?.length ?: 0)
                        etExpiryOn.requestFocus()
                        KeyboardHelper.tracker.trackInput(this@NewCardFragment)
                        true
                    }
                }
            }
        }
    }

    fun init() {
        KeyboardHelper.tracker.trackScreen(this)
        // Opens the keyboard on the card-number field as soon as the screen is shown.
        showKeyboard(requireContext(), binding.layoutCard.etCardNumber)
        binding.backArrowIv.setThrottledClickListener {
            activity?.let { hideKeyboard(it) }
            activity?.onBackPressed()
        }
        binding.layoutCard.apply {

            // Clicks are throttled to one per 1000 ms; every field is validated on each click so
            // all errors show together instead of stopping at the first.
            btnProceed.setThrottledClickListener(1000) {
                var hasErrors = false

                if (etCardNumber.text.toString().length < 19) {
                    tilCardNumber.error = getString(R.string.card_no_invalid_error)
                    hasErrors = true
                } else {
                    tilCardNumber.error = ""
                }

                // Split before the length check, but its parts are only read after the text is at
                // least five characters long, for example "08/27" gives ["08", "27"].
                val date = etExpiryOn.text.toString().split("/")


                if (etExpiryOn.text.toString().length < 5) {
                    tilExpiry.error = getString(R.string.invalid_date)
                    hasErrors = true
                } else {
                    if (isExpiryValid(date[0], date[1]))
                        tilExpiry.error = ""
                    else {
                        tilExpiry.error = getString(R.string.invalid_date)
                        hasErrors = true
                    }
                }

                if (etCvv.text.toString().length < 3) {
                    tilCvv.error = getString(R.string.invalid_cvv)
                    hasErrors = true
                } else {
                    tilCvv.error = ""
                }

                if (etName.text.toString().length < 3) {
                    tilName.error = getString(R.string.invalid_name)
                    hasErrors = true
                } else
                    tilName.error = ""

                if (hasErrors) {
                    return@setThrottledClickListener
                }
                hideKeyboard(requireActivity())
                // Without card metadata from a successful lookup the click does nothing more; with
                // it, analytics is sent and the submit step is deferred to the view model's
                // process callback.
                viewModel.getCardMetaDetails()?.let { cardMetaDetails ->
                    trackCardDetails(cardMetaDetails)
                    viewModel.setProcessCallback {

                        // The fields are read when the callback runs, not at click time; spaces
                        // are removed so "1234 5678 9012 3456" becomes sixteen digits, and the CVV
                        // is the real text because the mask only affects display.
                        val newCardDetails = NewCardDetails(
                            number = etCardNumber.text.toString().replace(" ", ""),
                            mm = date[0],
                            yy = date[1],
                            cvc = etCvv.text.toString()
                        )
                        viewModel.startNewCardProcessAction(
                            newCardDetails,
                            cardPPId,
                            cardMetaDetails
                        )
                    }
                } ?: return@setThrottledClickListener

            }

            // The popup is bound to the view lifecycle and anchored to the info icon.
            ivInfo.setThrottledClickListener {
                val info = PaymentInfoPopUp(
                    context = binding.root.context,
                    lifeCycle = viewLifecycleOwner.lifecycle,
                    paymentUiInfo = PaymentUiInfo(
                        infoUrl = "http://cdn.payments.example/images/production/cvv_info_png.png",
                        null,
                        description = getString(R.string.cvv_info)
                    )
                )
                info.show(binding.layoutCard.ivInfo)
            }

            etCvv.transformationMethod = PasswordMaskTransformation()

            // Done on each field moves focus along card number, expiry, CVV, name; Done on the
            // name triggers Proceed, which runs the full validation.
            etCardNumber.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        etExpiryOn.requestFocus()
                        true
                    }
                    else -> false
                }
            }

            etExpiryOn.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        etCvv.requestFocus()
                        true
                    }
                    else -> false
                }
            }

            etCvv.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        etName.requestFocus()
                        true
                    }
                    else -> false
                }
            }

            etName.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        btnProceed.callOnClick()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun observeViewModel() {
        // Card lookup results drive handleResult; process results only matter here on AuthFailure,
        // when the form and card lookup state are reset.
        viewModel.getCardMetaSource().observe(viewLifecycleOwner, UnhandledContentObserver(::handleResult))
        viewModel.processResultLiveData.observe(viewLifecycleOwner, UnhandledContentObserver { authResult ->
            KeyboardHelper.tracker.trackScreen(this)
            if (authResult is AllPaymentsViewModel.AuthState.AuthFailure) {
                clearInputs()
                hideCardImageAndReset()
            }
        })
    }

    private fun disableProceed() {
        binding.layoutCard.btnProceed.isEnabled = false
    }

    /**
     * Loading disables Proceed, so Proceed is re-enabled only by a valid Success; an Error leaves
     * it disabled.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Error -> {
                handleCardError(result)
            }
            is RequestResult.Loading -> {
                disableProceed()
            }
            is RequestResult.Success -> {
                handleCardMeta(result)
            }
        }
    }

    /**
     * IllegalArgumentException or a 404 response is treated as an unknown card: the number is
     * marked invalid and shown in red with no toast. Other failures show a toast chosen by
     * connectivity, with a server message when the device has internet.
     */
    private fun handleCardError(error: RequestResult.Error<*>) {
        binding.layoutCard.btnProceed.isEnabled = false
        if (error.throwable is IllegalArgumentException || error.throwable.message?.contains("Bad status code 404") == true) {
            binding.layoutCard.tilCardNumber.error = getString(R.string.card_no_invalid_error)
            binding.layoutCard.etCardNumber.setInputColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red_200
                )
            )
            return
        }
        KeyboardHelper.tracker.trackScreen(this)
        when {
            requireContext().isInternetEnabled() -> onServerError(getString(R.string.server_error_occurred))
            else -> onNetworkError()
        }
    }

    /**
     * A response of another type, one with success false, or a blank card type is shown as an
     * invalid number; Proceed stays disabled from the preceding Loading state.
     */
    private fun handleCardMeta(result: RequestResult.Success<*>) {
        val cardMetaResponse = result.data as? CardMetaResponse
        if (cardMetaResponse == null || !cardMetaResponse.success || cardMetaResponse.metaDetails.type.isBlank()) {
            binding.layoutCard.tilCardNumber.error = getString(R.string.card_no_invalid_error)
            binding.layoutCard.etCardNumber.setInputColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red_200
                )
            )
            return
        }
        binding.layoutCard.apply {
            btnProceed.isEnabled = true
            etCardNumber.setInputColor(ContextCompat.getColor(requireContext(), R.color.white))
            tilCardNumber.error = ""
            // The card-type image is shown only when a URL is present; otherwise its visibility is
            // left as it was.
            val url = cardMetaResponse.metaDetails.img
            url?.let {
                ivCardType.visibility = View.VISIBLE
                ImageUtils.imageLoader.load(
                    ivCardType.context,
                    ivCardType,
                    url,
                    R.drawable.bg_transparent
                )
            }
        }
    }

    /**
     * Clearing the number field also runs its watcher, which drops below seven characters and
     * resets the card image and lookup state.
     */
    private fun clearInputs() {
        binding.layoutCard.apply {
            etCardNumber.text?.clear()
            etCvv.text?.clear()
            etExpiryOn.text?.clear()
            etName.text?.clear()
            btnProceed.isEnabled = false
        }
    }

    /**
     * Returns true when the month is 1 to 12 and the two-digit year is later than the current one,
     * or equal to it with a month not before the current month. Non-numeric parts return false.
     * For example, with the current month being 6 of the current year, "05" fails and "06" passes
     * for that year, and any month passes for the next year.
     */
    private fun isExpiryValid(monthS: String, yearS: String): Boolean {
        val currentDate = Calendar.getInstance()

        val currentYear = currentDate.get(Calendar.YEAR)
        // Card expiry years are entered as two digits
        val currentYearLastTwoDigit = currentYear - 2000
        // Calendar months are zero-based, so 1 is added to compare with the entered 1 to 12 value.
        val currentMonth = currentDate.get(Calendar.MONTH) + 1
        var inputYear = 0
        var inputMonth = 0
        try {
            inputYear = yearS.toInt()
            inputMonth = monthS.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        if (inputMonth < 1 || inputMonth > 12) {
            return false
        }

        if (inputYear < currentYearLastTwoDigit) {
            return false
        } else if (inputYear == currentYearLastTwoDigit) {
            if (inputMonth < currentMonth) {
                return false
            }
        } else {
            return true
        }
        return true
    }

    /**
     * Reports the looked-up card's type, bank and brand to analytics before the submit callback is
     * registered.
     */
    private fun trackCardDetails(cardMetaDetails: CardMetaResponse.CardMetaDetails) {
        val testPassStartedFromBinding =
            TestPassStartsFromBinding(
                PassesNavigator(
                    paymentMedium = cardMetaDetails.type,
                    cardBank = cardMetaDetails.bank,
                    cardBrand = cardMetaDetails.brand
                )
            )
        Analytics.track(testPassStartedFromBinding, activity)
    }

    /**
     * Inserts a space when the length reaches a listed position while typing, and removes the
     * character before that position while deleting. Typing "1234" becomes "1234 "; deleting the
     * space from "1234 " leaves "1234", which is trimmed to "123". The setText call re-enters this
     * watcher, but the new length is not a listed position, so it does not recurse further.
     */
    private fun addCardSpacing(spacingPositions: IntArray, editText: EditText) {
        var isDeleting = false
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Replacement shorter than the removed text means a deletion; this flag tells
                // afterTextChanged whether to add or strip a separator.
                isDeleting = before > count
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (spacingPositions.contains(it.length)) {
                        if (!isDeleting) {
                            editText.setText("${it} ")
                            editText.setSelection(editText.text.length)
                        } else {
                            editText.setText("${it.removeRange(it.length - 1, it.length)}")
                            editText.setSelection(editText.text.length)
                        }
                    }
                    // The first 7 characters (card prefix with a space) identify the card
                    if (it.length >= 7) {
                        // For "1234 56…" this yields "123456", which the view model looks up; the
                        // lookup repeats on every change while the text is seven characters or
                        // longer.
                        val identifier = s.toString().substring(0, 7).replace(" ", "")
                        viewModel.getCardDetails(identifier)
                    } else if (it.length < 7) {
                        // Fewer than seven characters cannot identify a card, so the image and the
                        // stored lookup result are cleared and the number's colour and error are
                        // reset.
                        hideCardImageAndReset()
                        binding.layoutCard.etCardNumber.setInputColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        binding.layoutCard.tilCardNumber.error = ""
                    }
                    if (it.isEmpty()) {
                        binding.layoutCard.tilCardNumber.error = ""
                    } else if (it.length == 19) {
                        val id = viewModel.getCardMetaDetails()?.id
                        if (s.toString().substring(0, 7).replace(" ", "") == id) {
                            binding.layoutCard.tilCardNumber.error = ""
                        }
                    }
                }
            }
        })
    }

    /**
     * Works like addCardSpacing with a slash after two characters: "12" becomes "12/", and
     * deleting the slash from "12/" leaves "1".
     */
    private fun addExpirySeparator(spacingPositions: IntArray, editText: EditText) {
        var isDeleting = false
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (spacingPositions.contains(it.length)) {
                        if (!isDeleting) {
                            editText.setText("${it}/")
                            editText.setSelection(editText.text.length)
                        } else {
                            editText.setText("${it.removeRange(it.length - 1, it.length)}")
                            editText.setSelection(editText.text.length)
                        }
                    }
                    // Shorter than five characters clears the expiry error; at exactly five,
                    // "MM/YY" is checked and the error is set or cleared while the user types.
                    if (it.isEmpty() || it.length < 5) {
                        binding.layoutCard.tilExpiry.error = ""
                    } else if (it.length == 5) {
                        val date = editText.text.toString()
                        val splitDate = date.split("/")
                        if (!isExpiryValid(splitDate[0], splitDate[1])) {
                            binding.layoutCard.tilExpiry.error = getString(R.string.invalid_date)
                        } else binding.layoutCard.tilExpiry.error = ""
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isDeleting = before > count
            }
        })
    }

    private fun EditText.setInputColor(@ColorInt color: Int) {
        this.setTextColor(color)
    }

    /**
     * INVISIBLE keeps the image's layout space; clearing the view model's card details also makes
     * Proceed's metadata check fail until a new lookup succeeds.
     */
    private fun hideCardImageAndReset() {
        binding.layoutCard.ivCardType.visibility = View.INVISIBLE
        viewModel.clearCardDetails()
    }

    private fun onNetworkError() {
        requireContext().showToast(getString(R.string.network_not_found))
    }

    private fun onServerError(message: String) {
        requireContext().showToast(message)
    }
}
