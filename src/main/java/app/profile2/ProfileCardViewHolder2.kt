/*
 * Renders one profile-completion card in a RecyclerView, asking for a mobile number, pincode, date
 * of birth or email depending on the item string, and removes the card once valid input is
 * submitted. Each bind fetches the activity-scoped DashboardViewModel and a shared view model,
 * then registers LiveData observers on the activity lifecycle once per holder. Mobile, pincode and
 * date-of-birth submits start updates through DashboardViewModel, and the observers react to the
 * results with toasts, saved preferences and point bonuses. Email is only saved locally. The card
 * is removed from the adapter's list at submit time, before any result arrives.
 */
package app.profile2

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import blog.BlogScreenListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.userprofile.edit.models.UserProfileUpdateResponse
import app.dashboard3.DashboardViewModel
import app.dashboard3.DashboardViewModelProvider
import app.databinding2.ProfileCardBinding
import mask.DateInputMask
import app.prefs.AppPrefs
import app.shared.DashboardSharedViewModel
import app.ui.util.ToastUtils
import app.ui.util.hideKeyboard
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

class ProfileCardViewHolder2(private val binding: ProfileCardBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Taken from the activity, so every holder in the same activity shares one instance and its
     * LiveData.
     */
    private lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var dashboardSharedViewModel: DashboardSharedViewModel
    /**
     * Per-holder guard so that rebinding a recycled holder does not stack a second set of
     * observers on the same LiveData.
     */
    private var isObserving = false

    /**
     * Any item string other than the four handled leaves the views as a previous bind set them,
     * since holders are recycled.
     */
    fun bind(item: String, currentList: MutableList<String?>) {
        val currentContext = itemView.context

        // Must run before observeViewModels and the per-item binders, all of which read the
        // lateinit view models.
        bindViewModels(currentContext)
        observeViewModels(currentContext)

        when (item) {
            "mobile" -> bindMobileInput(currentList, currentContext)
            "pincode" -> bindPincodeInput(currentList, currentContext)
            "dob" -> bindDobInput(currentList, currentContext)
            "email" -> bindEmailInput(currentList, currentContext)
        }
    }

    private fun bindViewModels(currentContext: Context) {
        // The context must be a BaseActivity here and a BlogScreenListener below, or these casts
        // throw ClassCastException.
        dashboardViewModel = ViewModelProvider(currentContext as BaseActivity).get(
            DashboardViewModel::class.java
        )
        dashboardSharedViewModel =
            DashboardViewModelProvider.getSharedViewModel(currentContext as BlogScreenListener)
    }

    private fun observeViewModels(currentContext: Context) {
        // Only the first bind of this holder registers observers; later binds reuse them because
        // the view model instance stays the same within one activity.
        if (isObserving) return
        isObserving = true
        dashboardViewModel.run {
            // Observers live as long as the activity, not the holder, so results are handled even
            // after this card has been removed. npsResult carries the date-of-birth result,
            // submitResult the mobile result and userTargetsDetailsLiveData the pincode result.
            npsResult.observe(currentContext as LifecycleOwner) {
                onDobResult(it)
            }
            submitResult.observe(currentContext as LifecycleOwner) {
                onMobileResult(it)
            }
            userTargetsDetailsLiveData.observe(currentContext as LifecycleOwner) {
                onPincodeResult(it)
            }
        }
    }

    private fun onDobResult(it: RequestResult<Any>?) {
        handleDobResult(it)
    }

    private fun onMobileResult(it: RequestResult<Any>?) {
        handleMobileResult(it)
    }

    private fun onPincodeResult(it: RequestResult<Any>?) {
        handlePincodeResult(it)
    }

    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isValidMobile(number: String): Boolean {
        // Pattern.matches needs the whole string to match, so only strings made entirely of ASCII
        // letters are rejected. For example, "12345abcde" passes because it has 10 characters and
        // is not all letters.
        val stringMatcher = "[a-zA-Z]+"
        return !Pattern.matches(stringMatcher, number) && number.length == 10
    }

    private fun isValidPincode(number: String): Boolean {
        // Only the length is checked; the 6-character LengthFilter in bindPincodeInput keeps typed
        // input from exceeding it.
        return number.length == 6
    }

    // A date is valid only if formatting the parsed value gives back the same text
    fun isValidDob(date: String): Boolean {
        val simpleDateFormat = java.text.SimpleDateFormat("dd/MM/yyyy")
        // SimpleDateFormat is lenient by default, so "31/02/2020" parses to 02/03/2020 and fails
        // the round trip. "1/2/2020" also fails because it comes back as "01/02/2020", so leading
        // zeros are required.
        try {
            val parsedDate = simpleDateFormat.parse(date)
            val formattedDate = simpleDateFormat.format(parsedDate)
            if (formattedDate != date) {
                return false
            }
        } catch (e: ParseException) {
            return false
        }
        return true
    }

    private fun isBeforeToday(date: String): Boolean {
        return try {
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            // Today is formatted and parsed again to drop the time of day, so today's own date
            // counts as not before today and is rejected. Any parse error gives false.
            val currentDate = SimpleDateFormat("dd/MM/yyyy").format(Date())
            sdf.parse(date).before(sdf.parse(currentDate))
        } catch (ex: Exception) {
            false
        }
    }

    private fun handlePincodeResult(it: RequestResult<Any>?) {
        when (it) {
            is RequestResult.Success -> {
                handlePincodeSuccess(it)
            }
            is RequestResult.Error -> {
                // Setting the value to null clears the stored error so the toast does not repeat
                // when an observer is registered again. The observer then sees null and does
                // nothing.
                dashboardViewModel.userTargetsDetailsLiveData.value = null
                // Set back to true here, while bindMobileInput and bindPincodeInput set it to
                // false.
                dashboardViewModel.flagOne.value = true
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(ResourceR.string.pincode_seems_incorrect)
                )
            }
            is RequestResult.Loading -> {

            }
            null -> {}
        }
    }

    private fun handlePincodeSuccess(it: RequestResult.Success<Any>) {
        val data = it.data
        if (data is UserProfileUpdateResponse) {
            // Adds 15 points only when the current value is non-null; a null total stays null.
            dashboardSharedViewModel.pointsLiveData.value =
                dashboardSharedViewModel.pointsLiveData.value?.plus(15)
            // Holds the pincode that onPincodeSubmitClick stored just before sending the request.
            dashboardViewModel.summaryTitleLiveData.value?.let { pincode ->
                if (pincode.isNotEmpty()) {
                    AppPrefs.setPin(pincode)
                }
            }
            ToastUtils.showToast(
                itemView.context, itemView.context.getString(ResourceR.string.congrats_pincode_added)
            )
            // Clearing only happens for a UserProfileUpdateResponse payload; a Success carrying
            // any other data is left in the LiveData.
            dashboardViewModel.userTargetsDetailsLiveData.value = null
        }
    }

    private fun handleMobileResult(it: RequestResult<Any>?) {
        when (it) {
            is RequestResult.Success -> {
                handleMobileSuccess(it)
            }
            is RequestResult.Error -> {
                dashboardViewModel.submitResult.value = null
                dashboardViewModel.flagOne.value = true
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(ResourceR.string.mobile_already_linked)
                )
            }
            is RequestResult.Loading -> {

            }
            null -> {}
        }
    }

    private fun handleMobileSuccess(it: RequestResult.Success<Any>) {
        val data = it.data
        if (data is UserProfileUpdateResponse) {
            dashboardSharedViewModel.pointsLiveData.value =
                dashboardSharedViewModel.pointsLiveData.value?.plus(10)
            // Holds the 10-digit number stored by onMobileSubmit. It is saved with a "91" prefix,
            // so "9876543210" is stored as "919876543210".
            dashboardViewModel.campaignIdLiveData.value?.let {
                if (it.isNotEmpty()) {
                    val mobile = "91${it}"
                    AppPrefs.setMobile(mobile)
                }
            }
            ToastUtils.showToast(
                itemView.context,
                itemView.context.getString(ResourceR.string.congrats_mobile_added)
            )
            dashboardViewModel.flagOne.value = true
            dashboardViewModel.flagTwo.value = true
            // Cleared last so the success is handled once, after both flags have been raised.
            dashboardViewModel.submitResult.value = null
        }
    }

    private fun handleDobResult(it: RequestResult<Any>?) {
        // Errors and loading are ignored here. Date-of-birth points are added in onDobSubmit at
        // submit time, not when the result arrives.
        when (it) {
            is RequestResult.Success -> {
                handleDobSuccess(it)
            }
            is RequestResult.Error -> {

            }
            is RequestResult.Loading -> {

            }
            null -> {}
        }
    }

    private fun handleDobSuccess(it: RequestResult.Success<Any>) {
        val data = it.data
        if (data is UserProfileUpdateResponse) {
            ToastUtils.showToast(
                itemView.context,
                itemView.context.getString(ResourceR.string.congrats_dob_added)
            )
            dashboardViewModel.npsResult.value = null
        }
    }

    private fun removeItemAndNotify(currentList: MutableList<String?>) {
        // This is NO_POSITION when the holder is not bound to an adapter position, for example
        // during a pending layout update. In that case nothing is removed or notified.
        val pos = bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        // The bounds check protects only the list; the adapter is still notified for pos.
        if (pos < currentList.size) {
            currentList.removeAt(pos)
        }
        bindingAdapter?.notifyItemRemoved(pos)
        // Rebinds the holders from pos onward so their stored positions and click handlers match
        // the shortened list.
        bindingAdapter?.notifyItemRangeChanged(pos, currentList.size)
    }

    private fun bindMobileInput(
        currentList: MutableList<String?>,
        currentContext: Context
    ) {
        binding.titleTv.text =
            itemView.context.getString(ResourceR.string.what_is_mob_no)
        binding.tvInfoText.hint = itemView.context.getString(ResourceR.string.mobile_number)
        binding.submitTextTv.text = itemView.context.getString(ResourceR.string.add) + " 10%"
        binding.editBoxTv.inputType = InputType.TYPE_CLASS_PHONE
        // Caps typing at 10 characters, the exact length isValidMobile requires.
        binding.editBoxTv.filters = arrayOf(InputFilter.LengthFilter(10))

        dashboardViewModel.flagOne.value = false

        // Replacing the listener on each bind means a click uses the list from the latest bind.
        binding.btnSubmit.setOnClickListener {
            onMobileSubmit(currentList, currentContext, it)
        }
    }

    private fun onMobileSubmit(
        currentList: MutableList<String?>,
        currentContext: Context,
        it: View
    ) {
        val inputText = binding.editBoxTv.text.toString()
        if (isValidMobile(inputText)) {
            // The request is started before the number is stored in campaignIdLiveData. Both
            // happen in the same main-thread call, so handleMobileSuccess finds the number set
            // when the result is delivered.
            dashboardViewModel.updateUserMobileNumber(inputText)
            dashboardViewModel.campaignIdLiveData.value = inputText
            // The card is removed right away whatever the outcome; a failure shows up only as a
            // toast from handleMobileResult.
            removeItemAndNotify(currentList)
            hideKeyboard(currentContext as AppCompatActivity)
        } else {
            ToastUtils.showToast(
                currentContext, itemView.context.getString(ResourceR.string.enter_valid_mobile_number)
            )
        }
    }

    private fun bindPincodeInput(
        currentList: MutableList<String?>,
        currentContext: Context
    ) {
        binding.titleTv.text =
            itemView.context.getString(ResourceR.string.enter_your_pincode)
        binding.tvInfoText.hint = itemView.context.getString(ResourceR.string.pincode)
        binding.editBoxTv.inputType = InputType.TYPE_CLASS_PHONE
        binding.editBoxTv.filters = arrayOf(InputFilter.LengthFilter(6))
        binding.submitTextTv.text = itemView.context.getString(ResourceR.string.add) + " 15%"

        dashboardViewModel.flagOne.value = false

        binding.btnSubmit.setOnClickListener {
            onPincodeSubmitClick(currentList, currentContext, it)
        }
    }

    private fun onPincodeSubmitClick(
        currentList: MutableList<String?>,
        currentContext: Context,
        it: View
    ) {
        val inputText = binding.editBoxTv.text.toString()
        if (isValidPincode(inputText)) {
            dashboardViewModel.updateUserPincode(inputText)
            // handlePincodeSuccess reads this value back to save the pincode once the update
            // succeeds.
            dashboardViewModel.summaryTitleLiveData.value = inputText
            removeItemAndNotify(currentList)
            hideKeyboard(currentContext as AppCompatActivity)
        } else {
            ToastUtils.showToast(
                currentContext,
                itemView.context.getString(ResourceR.string.enter_valid_pincode)
            )
        }
    }

    private fun bindDobInput(currentList: MutableList<String?>, currentContext: Context) {
        binding.titleTv.text =
            itemView.context.getString(ResourceR.string.when_were_you_born)
        binding.tvInfoText.hint = itemView.context.getString(ResourceR.string.dob_string)
        binding.submitTextTv.text = itemView.context.getString(ResourceR.string.add) + " 10%"
        binding.editBoxTv.inputType = InputType.TYPE_CLASS_DATETIME
        // Attaches the date mask to the same edit box on every bind.
        DateInputMask(binding.editBoxTv)
        binding.btnSubmit.setOnClickListener {
            onDobSubmit(currentList, currentContext, it)
        }
    }

    private fun onDobSubmit(
        currentList: MutableList<String?>,
        currentContext: Context,
        it: View?
    ) {
        val inputText = binding.editBoxTv.text.toString()
        // Both checks must pass: the text must be a real dd/MM/yyyy date, and that date must be
        // earlier than today.
        if (isValidDob(inputText) && isBeforeToday(inputText)) {
            // The server receives the converted value, while AppPrefs stores the text as typed in
            // dd/MM/yyyy form.
            val dob = formatDobToRfc3339(inputText)
            dashboardViewModel.updateUserDob(dob)
            AppPrefs.setDob(inputText)
            // Points are added immediately, unlike the mobile and pincode flows, which add them
            // only on a successful result.
            dashboardSharedViewModel.pointsLiveData.value =
                dashboardSharedViewModel.pointsLiveData.value?.plus(10)
            removeItemAndNotify(currentList)
            hideKeyboard(currentContext as AppCompatActivity)
        } else {
            ToastUtils.showToast(
                currentContext,
                itemView.context.getString(ResourceR.string.enter_valid_date_of_birth)
            )
        }
    }

    private fun formatDobToRfc3339(inputText: String): String {
        // Stays empty if parsing or conversion throws. onDobSubmit calls this only after
        // isValidDob has passed, so parsing succeeds there.
        var upadatedDate = ""
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        try {
            val getDate = dateFormat.parse(inputText)
            upadatedDate = DateUtils3.toRFC3339(getDate)
        } catch (ex: Exception) {
            println("Excep$ex")
        }
        return upadatedDate
    }

    private fun bindEmailInput(currentList: MutableList<String?>, currentContext: Context) {
        binding.titleTv.text = "Enter your email"
        binding.tvInfoText.hint = "Email"
        binding.submitTextTv.text = itemView.context.getString(ResourceR.string.add) + " 10%"
        binding.editBoxTv.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.btnSubmit.setOnClickListener {
            onEmailSubmit(currentContext, currentList, it)
        }
    }

    private fun onEmailSubmit(
        currentContext: Context,
        currentList: MutableList<String?>,
        it: View?
    ) {
        val inputText = binding.editBoxTv.text.toString()
        // No network request is made for email; it is saved only to AppPrefs, and the points are
        // added here.
        if (isValidEmail(inputText)) {
            AppPrefs.setEmail(inputText)
            ToastUtils.showToast(currentContext, "Congrats Email Added!")
            dashboardSharedViewModel.pointsLiveData.value =
                dashboardSharedViewModel.pointsLiveData.value?.plus(10)
            removeItemAndNotify(currentList)
            hideKeyboard(currentContext as AppCompatActivity)
        } else {
            ToastUtils.showToast(currentContext, "Enter Valid Email Address!")
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): ProfileCardViewHolder2 {
            // The attachToParent argument is false because RecyclerView attaches the item view
            // itself.
            val binding = DataBindingUtil.inflate<ProfileCardBinding>(
                inflater,
                getLayoutId(),
                viewGroup,
                false
            )
            return ProfileCardViewHolder2(binding)
        }

        fun getLayoutId(): Int = R.layout.profile_card_with_edit_text
    }
}
