/*
 * Renders an editable user profile in Compose and saves it through a view model shared across the
 * activity. Loading fills two copies of each field: the fragment's snapshot fields and the view
 * model LiveData that the inputs edit. Each input handler writes the view model and flips
 * editableFlag, so the save button recomposes and checks for changes again. Saving validates the
 * view model values, may start an image upload, and then requests an update. A Success result in
 * renderUpdateResult tracks changed fields, copies the view model into the snapshot and saves the
 * snapshot to AppPrefs.
 */
package app.userprofile.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.AnalyticsEvent
import app.analytics.events.GenericEvent
import app.prefs.AppPrefs
import app.ui.alert.CustomAlertDialog
import app.ui.alert.LeaveWithoutSavingSheet
import app.ui.alert.VerifyMobileNumberDialog
import app.ui2.PlainTextButton
import app.ui.components.mobileTextField
import app.ui2.nameTextField
import app.compose.ComposeFragment
import app.ui.compose.avatarTextStyle
import app.ui.compose.verifyButtonColor
import app.ui.widgets.DatePickerField
import app.ui.widgets.ErrorSnackbarHost
import app.ui.widgets.ShowErrorSnackbar
import app.userprofile.edit.components.CategoryDropdown
import app.ui.profile.ProfileAvatarButton
import app.userprofile.edit.components.EducationSelector
import app.userprofile.edit.components.MobileVerifiedContent
import app.ui.profile.ProfileImageButton
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import app.util.text.InitialsUtils
import app.util2.DateFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.Analytics.AnalyticsProvider
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.network.NetworkUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.userprofile.edit.models.UserDetailsData
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Edit-profile screen. The plain String fields hold the last loaded or saved snapshot, and the
 * view model LiveData hold the values being edited. hasUnsavedChanges compares the two sets.
 */
class EditProfileFragment : ComposeFragment() {
    /**
     * Read from the host activity's intent extra scroll_down. When true, scrollToTop scrolls the
     * form to its maximum offset, which is the bottom.
     */
    private var scrollDown = false
    /**
     * Assigned by initViewModel through init. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var editProfileViewModel: EditProfileViewModel
    /**
     * Created on first use by showLeaveDialog and reused afterwards, so repeated back presses
     * never stack several sheets.
     */
    private var leaveDialog: LeaveWithoutSavingSheet? = null
    /**
     * These snapshot fields are written in two places: by populateFromUserDetails from the loaded
     * profile, and by syncFieldsFromViewModel after a successful update.
     */
    private var name = ""
    private var email = ""
    private var mobile = ""
    /**
     * Holds the last 10 characters of the loaded verified number. renderMobileField decides
     * verification from the view model's two LiveData values, not from this field.
     */
    private var mobileVerified = ""
    /**
     * Holds the raw date string as received. ensureDobDefault blanks it to an empty string when
     * the backend sent one of the two placeholder dates.
     */
    private var dob = ""
    private var pincode = ""
    private var category = ""
    private var image = ""
    /**
     * Holds the degree names joined by newlines with no trailing newline, e.g. BA and MA give
     * "BA\nMA". degreesEqual splits it back apart before comparing.
     */
    private var degrees = ""
    /**
     * Written only by syncFieldsFromViewModel and read only by saveToPreferences, so it stays
     * empty until an update succeeds.
     */
    private var selectedDegrees = mutableSetOf<String>()
    /**
     * Read once when the fragment is constructed. When true, the mobile number takes part in
     * hasUnsavedChanges and is saved by saveToPreferences.
     */
    private val isMobVerificationRequired: Boolean = AppPrefs.getMobileVerificationRequired()
    /**
     * This is the request code for the gallery chooser that onActivityResult matches. It must
     * differ from UCrop.REQUEST_CROP, or crop results would land in the pick branch.
     */
    private val pickImageRequestCode = 1
    /**
     * Forwards profileUpdateStatus values to onProfileSaved. It is kept as one instance so that
     * every observe call passes the same observer.
     */
    private val profileUpdateObserver = Observer<Boolean?> { onProfileSaved(it) }
    /**
     * Forwards image-upload results to showUploadError. observeUploadResult registers it after
     * each upload request.
     */
    private val uploadResultObserver = Observer<RequestResult<*>?> { showUploadError(it) }

    companion object {
        // Values the backend returns when no date of birth is set
        const val DEFAULT_DOB_1970 = "1970-01-01T00:00:00Z"
        const val DEFAULT_DOB_0001 = "0001-01-01T00:00:00Z"

        /**
         * Takes no arguments because the screen's only option, scroll_down, comes from the host
         * activity's intent rather than from fragment arguments.
         */
        fun newInstance(): EditProfileFragment {
            return EditProfileFragment()
        }
    }

    /**
     * Intentionally empty: setup runs from renderFragmentContent and from onAttach.
     */
    override fun setupFragment() {
    }

    @Composable
    override fun renderFragmentContent() {
        // The order matters. init must run before renderScreen because every render helper reads
        // editProfileViewModel, which init assigns.
        readScrollDownExtra()
        init()
        renderScreen()
    }

    @Composable
    private fun renderScreen() {
        // A single ScaffoldState is shared, so the scaffold's host, renderError's snackbar and
        // ErrorSnackbarHost all use the same snackbar queue.
        val scaffoldState = rememberScaffoldState()
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(scaffoldState.snackbarHostState) },
        ) {
            // The Box stacks three things in order: the form, the update-result handler and the
            // error host. The error host's action reruns loadProfile.
            Box(modifier = Modifier.fillMaxSize()) {
                renderScaffold(scaffoldState)
                renderUpdateResult()
                ErrorSnackbarHost(
                    scaffoldState.snackbarHostState,
                    Modifier.align(Alignment.BottomCenter),
                ) { loadProfile() }
            }
        }
    }

    /**
     * Requests both the profile and the constant data. userDetailsResult feeds renderScaffold, and
     * this method also serves as the snackbar's retry action.
     */
    internal fun loadProfile() {
        editProfileViewModel.getUserDetails()
        editProfileViewModel.getConstantData()
    }

    /** The view model the field handlers (DateSelectedHandler, OtpInputHandler, ...) write to. */
    internal fun getViewModel(): EditProfileViewModel = editProfileViewModel

    // The field handlers' state setters: each stores the handler's value in the field's state.
    @Suppress("UNCHECKED_CAST")
    internal fun setDobState(state: MutableState<Long>, value: Long?) { (state as MutableState<Long?>).value = value }
    internal fun setEmailState(state: MutableState<String>, value: String) { state.value = value }
    internal fun setCategoryState(state: MutableState<String>, value: String) { state.value = value }
    internal fun setPincodeState(state: MutableState<String>, value: String) { state.value = value }
    internal fun setMobileState(state: MutableState<String>, value: String) { state.value = value }
    internal fun setImageState(state: MutableState<String>, value: String) { state.value = value }

    private fun readScrollDownExtra() {
        // The extra is read only when it is present, so a missing extra leaves scrollDown at its
        // current value instead of resetting it to false.
        if (requireActivity().intent.hasExtra("scroll_down")) {
            scrollDown = requireActivity().intent.getBooleanExtra("scroll_down", false)
        }
    }

    private fun registerBackHandler() {
        // Registered with this fragment as lifecycle owner. The dispatcher therefore enables the
        // callback while the fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Unsaved edits open the leave sheet. Otherwise the activity finishes with
                    // RESULT_OK, even when nothing was edited.
                    if (hasUnsavedChanges()) {
                        showLeaveDialog()
                    } else {
                        finishWithResult()
                    }
                }
            },
        )
    }

    private fun initViewModel() {
        // Scoped to the activity, so every ViewModelProvider lookup on the same activity,
        // including the field handlers', gets this instance. Its LiveData outlive the fragment's
        // composition.
        editProfileViewModel =
            ViewModelProvider(requireActivity()).get(EditProfileViewModel::class.java)
    }

    private fun init() {
        initViewModel()
        initViewModelObservers()
        loadProfile()
    }

    private fun initViewModelObservers() {
        // Observed with this fragment as owner and a single observer instance, so repeated calls
        // add nothing and the observer ends with this fragment.
        editProfileViewModel.profileUpdateStatus.observe(this, profileUpdateObserver)
    }

    internal fun toggleEditMode() {
        // The flag's value carries no meaning; flipping it just makes its observers, such as
        // renderSaveButton, recompose and call hasUnsavedChanges again. The !! throws if
        // editableFlag holds no value yet.
        editProfileViewModel.editableFlag.value = !editProfileViewModel.editableFlag.value!!
    }

    private fun finishWithResult() {
        // The intent is empty, so callers see only RESULT_OK. finishAndRemoveTask finishes the
        // activity and, when it is the task root, removes the task as well.
        val returnIntent = Intent()
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finishAndRemoveTask()
    }

    private fun showLeaveDialog() {
        // The isAdded check prevents showing the same sheet instance a second time while it is
        // already attached to the fragment manager.
        if (leaveDialog == null) {
            leaveDialog = LeaveWithoutSavingSheet()
        }
        leaveDialog?.let {
            if (!it.isAdded) {
                activity?.let { fragmentActivity ->
                    it.show(fragmentActivity.supportFragmentManager, "leaveDialog")
                }
            }
        }
    }

    /**
     * Only a true status from profileUpdateStatus leads to finishing the screen. False and null
     * are ignored.
     */
    private fun onProfileSaved(updateStatus: Boolean?) {
        if (updateStatus == true) {
            if (editProfileViewModel.mobileNumberData.value == mobile) {
                submitProfile()
            }
            finishWithResult()
        }
    }

    private fun showUploadError(result: RequestResult<*>?) {
        // Only an Error result shows the toast. Loading, Success and null pass without any
        // message.
        if (result !is RequestResult.Success && result is RequestResult.Error) {
            Toast.makeText(context, "Profile Image Couldn't be Updated", Toast.LENGTH_SHORT).show()
        }
    }

    @Composable
    fun scrollToTop(scope: CoroutineScope, scrollState: ScrollState) {
        // Runs only when the intent asked for it. The LaunchedEffect is keyed on the remembered
        // scope, so it fires once when it enters composition and scrolls to the maxValue measured
        // at that moment.
        if (scrollDown) {
            LaunchedEffect(scope) {
                scrollState.scrollTo(scrollState.maxValue)
            }
        }
    }

    @Composable
    fun renderScaffold(scaffoldState: ScaffoldState) {
        // observeAsState starts with the LiveData's current value, and null or any other subtype
        // draws nothing. The Success payload is cast to ArrayList<Any>, and only its first element
        // is used.
        when (val userDetailsResultData = editProfileViewModel.userDetailsResult.observeAsState().value) {
            is RequestResult.Loading -> CircularProgressIndicator()
            is RequestResult.Success -> renderUserDetails(userDetailsResultData.data as ArrayList<Any>)
            is RequestResult.Error -> renderError(userDetailsResultData.error, scaffoldState)
            else -> {
            }
        }
    }

    @Composable
    private fun renderError(throwable: Throwable, scaffoldState: ScaffoldState) {
        // The message text comes from NetworkUtil for the given throwable and is shown on the
        // shared scaffold state. ErrorSnackbarHost in renderScreen supplies the reload action.
        ShowErrorSnackbar(
            NetworkUtil.getErrorMessage(LocalContext.current, throwable),
            "Retry",
            scaffoldState,
        )
    }

    private fun showVerifyMobileDialog(
        activity: AppCompatActivity,
        mobileNumber: String,
    ) {
        // Only input of exactly 10 characters opens the OTP dialog. Shorter, longer or empty input
        // shows the wrong-number toast instead. The dialog receives the typed number, not the
        // saved one.
        if (mobileNumber.length == 10) {
            val verifyMobileNumberDialog = VerifyMobileNumberDialog.newInstance(mobileNumber)
            verifyMobileNumberDialog.show(activity.supportFragmentManager, "VerifyMobileNumberDialog")
        } else {
            ToastUtils.showToast(
                context,
                getString(
                    R.string.custom_note_wrong_mob_number,
                ),
            )
        }
    }

    @Composable
    fun renderMobileField(
        mobileChagned: String,
        activity: AppCompatActivity,
        updatedMobileNumber: (String) -> Unit,
    ) {
        // Nothing is drawn while the view model holds no number; ensureDefaultValues sets at least
        // an empty string after a load. mobileVerifiedData is read without observing it, so a
        // change to that value alone does not recompose this field.
        val userMobileNumber = editProfileViewModel.mobileNumberData.observeAsState().value
        if (userMobileNumber != null) {
            val isVerified = userMobileNumber == editProfileViewModel.mobileVerifiedData.value
            // The Verify click passes the currently typed value mobileChagned to
            // showVerifyMobileDialog. isValidMobile accepts an empty value or exactly 10
            // characters.
            mobileTextField(
                Modifier.padding(16.dp).fillMaxWidth().wrapContentHeight(),
                KeyboardOptions(keyboardType = KeyboardType.Phone),
                getString(R.string.mobile_number),
                Icons.Filled.CheckCircle,
                verifyButtonColor,
                getString(R.string.Verify),
                { showVerifyMobileDialog(activity, mobileChagned) },
                mobileChagned,
                { updatedMobileNumber(it) },
                isValidMobile(mobileChagned),
                false,
                !isVerified,
            )
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun renderUserDetails(userDetailsList: ArrayList<Any>) {
        // Only element 0 is used. An empty list throws IndexOutOfBoundsException, and a first
        // element of any other type draws nothing.
        val userDetailsData = userDetailsList[0]
        if (userDetailsData is UserDetailsData) {
            // This runs inside composition, so every recomposition of renderUserDetails writes the
            // loaded values into the snapshot fields and the view model again.
            populateFromUserDetails(userDetailsData)
            Box(modifier = Modifier.background(MaterialTheme.colors.background)) {
                // The rememberSaveable states take their initial values from the snapshot just
                // populated and ignore later changes to it. dobState and categoryState use plain
                // remember, so unlike the others they start over when the activity is recreated.
                var nameState by rememberSaveable { mutableStateOf(name) }
                var pincodeState by rememberSaveable { mutableStateOf(pincode) }
                // The ?.time call keeps a null parse result, such as a failed parse of dob, as a
                // null initial date.
                var dobState by remember { mutableStateOf(DateUtils3.parse(dob)?.time) }
                var mobileState by rememberSaveable { mutableStateOf(mobile) }
                var categoryState by remember { mutableStateOf(category) }
                var degreesState by rememberSaveable { mutableStateOf(degrees) }
                // The cast throws ClassCastException if the composition's context is not an
                // AppCompatActivity. The activity is needed for its support fragment manager when
                // showing the verify dialog.
                val activity = LocalContext.current as AppCompatActivity
                val scrollState = rememberScrollState()
                // There is one requester, attached only to the pincode field. That field's focus
                // handler uses it.
                val bringIntoViewRequester = remember { BringIntoViewRequester() }
                val coroutineScope = rememberCoroutineScope()
                val focusManager = LocalFocusManager.current
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .background(MaterialTheme.colors.background),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // Later children of the Box draw on top, so the card's top padding leaves room
                    // for the header drawn after it, which overlaps the card's upper edge. The
                    // column's own top padding moves the first field below the header.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .fillMaxHeight()
                            .padding(top = 154.dp),
                        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                        elevation = 2.dp,
                    ) {
                        Column(modifier = Modifier.padding(top = 90.dp).fillMaxSize()) {
                            // Each handler follows the same order: update the local state the
                            // field shows, write the view model value that submitProfile reads,
                            // then call toggleEditMode so the save button checks again.
                            val onNameChange: (String) -> Unit = {
                                nameState = it
                                editProfileViewModel.nameData.value = it
                                toggleEditMode()
                            }
                            // isNotEmpty marks the name valid only when it is non-empty, and
                            // submitProfile applies the same rule before it sends anything.
                            nameTextField(
                                Modifier.padding(16.dp).fillMaxWidth().wrapContentHeight(),
                                KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                                getString(R.string.full_name),
                                nameState,
                                { onNameChange(it) },
                                isNotEmpty(nameState),
                                false,
                                KeyboardActions(onDone = { focusManager.clearFocus() }),
                            )
                            // The email field is read-only: its change callback discards input,
                            // and it is drawn only when the loaded email is non-empty.
                            renderEmailField()
                            val onMobileChange: (String) -> Unit = {
                                mobileState = it
                                editProfileViewModel.mobileNumberData.value = it
                                toggleEditMode()
                            }
                            renderMobileField(mobileState, activity, onMobileChange)
                            // The picker returns epoch millis or null. formatTimestampStatic turns
                            // millis into the string kept in dobData, and null stays null.
                            val onDobChange: (Long?) -> Unit = {
                                dobState = it
                                editProfileViewModel.dobData.value = formatTimestampStatic(it)
                                toggleEditMode()
                            }
                            DatePickerField(
                                dobState,
                                onDobChange,
                                getString(R.string.dob_string),
                                focusManager,
                            )
                            // Unlike the other handlers, this one and onDegreesChange touch only
                            // the local state and the flag. CategoryDropdown and EducationSelector
                            // are given editProfileViewModel directly.
                            val onCategoryChange: (String) -> Unit = {
                                categoryState = it
                                toggleEditMode()
                            }
                            CategoryDropdown(
                                categoryState,
                                onCategoryChange,
                                editProfileViewModel,
                                getString(R.string.title_category_profile_settings),
                                focusManager,
                            )
                            val onPincodeChange: (String) -> Unit = {
                                pincodeState = it
                                editProfileViewModel.pinData.value = it
                                toggleEditMode()
                            }
                            // isValidPincode accepts an empty value or exactly 6 characters. The
                            // focus handler launches bringIntoView on this composition's coroutine
                            // scope.
                            nameTextField(
                                Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .bringIntoViewRequester(bringIntoViewRequester)
                                    .onFocusEvent {
                                        // Keep the pincode field visible above the keyboard
                                        if (it.isFocused) {
                                            coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                                        }
                                    },
                                KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                                getString(R.string.pincode),
                                pincodeState,
                                { onPincodeChange(it) },
                                isValidPincode(pincodeState),
                                false,
                                KeyboardActions(onDone = { focusManager.clearFocus() }),
                            )
                            val onDegreesChange: (String) -> Unit = {
                                degreesState = it
                                toggleEditMode()
                            }
                            EducationSelector(
                                degreesState,
                                onDegreesChange,
                                editProfileViewModel,
                                getString(R.string.title_education_profile_settings),
                                focusManager,
                            )
                            // Draws nothing until the view model differs from the snapshot.
                            // scrollToTop comes after every field, at the end of the column.
                            renderSaveButton()
                            scrollToTop(coroutineScope, scrollState)
                        }
                    }
                    // Drawn after the card in the same Box, so the avatar sits over the card's top
                    // edge.
                    renderProfileHeader(userDetailsData)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .align(Alignment.TopCenter),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.ArrowBack,
                            contentDescription = "Back",
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .size(30.dp)
                                .clickable {
                                    // Makes the same decision as the system back callback
                                    // registered in registerBackHandler.
                                    if (hasUnsavedChanges()) {
                                        showLeaveDialog()
                                    } else {
                                        finishWithResult()
                                    }
                                },
                            tint = MaterialTheme.colors.onBackground,
                        )
                    }
                    // Composed last, so the verified-number dialog sits above the whole form while
                    // verification succeeds.
                    renderVerifyDialog()
                }
            }
        }
    }

    /**
     * Copies each non-null field of the loaded profile into both the snapshot and the view model;
     * null fields leave both copies as they were. Email goes only to the snapshot.
     * ensureDefaultValues then replaces any remaining view model nulls with empty values.
     */
    private fun populateFromUserDetails(
        userDetailsData: UserDetailsData,
    ) {
        userDetailsData.name?.let { userName ->
            name = userName
            editProfileViewModel.nameData.value = userName
        }

        userDetailsData.email?.let { email = it }

        userDetailsData.image?.let { userImage ->
            image = userImage
            editProfileViewModel.imageData.value = userImage
        }

        // Only the last 10 digits of a stored number are used
        userDetailsData.mobile?.let { userMobile ->
            if (userMobile.isNotEmpty()) {
                // Keeps only the last 10 characters, e.g. "001234567890" becomes "1234567890". A
                // non-empty value shorter than 10 characters is kept whole. An empty value
                // keeps the previous mobile but still writes it to the view model.
                mobile = userMobile.takeLast(10)
            }
            // This write happens for any non-null value, including an empty one.
            editProfileViewModel.mobileNumberData.value = mobile
        }

        // Uses the same trimming as the mobile number, e.g. "991234567890" gives "1234567890".
        // Both trimmed values end up in the view model for the verified check.
        userDetailsData.mobileVerified?.let { verifiedMobile ->
            if (verifiedMobile.isNotEmpty()) {
                mobileVerified = verifiedMobile.takeLast(10)
            }
            editProfileViewModel.mobileVerifiedData.value = mobileVerified
        }

        // Stored raw in both copies. ensureDefaultValues then blanks both when the value is one of
        // the two placeholder dates.
        userDetailsData.dob?.let { userDob ->
            dob = userDob
            editProfileViewModel.dobData.value = userDob
        }

        // Comes from the nested location object. A null location or a null pincode leaves both
        // copies unchanged.
        userDetailsData.location?.pincode?.let { pinCode ->
            pincode = pinCode
            editProfileViewModel.pinData.value = pinCode
        }

        userDetailsData.meta?.category?.let { userCategory ->
            category = userCategory
            editProfileViewModel.categoriesData.value = userCategory
        }

        // Appends each non-empty name followed by a newline, e.g. ["BA", "", "MA"] builds
        // "BA\nMA\n" before the trim. The view model receives the same names as a set, without the
        // empty string, sorted alphabetically.
        userDetailsData.meta?.degrees?.let { degreesArray ->
            degrees = ""
            for (degree in degreesArray) {
                if (!degree.isNullOrEmpty()) {
                    degrees += degree + "\n"
                }
            }
            // Only non-empty names are appended, so any non-empty result has at least two
            // characters. Checking length > 1 therefore always removes exactly the trailing
            // newline.
            if (degrees.length > 1) {
                degrees = degrees.dropLast(1)
            }
            val degreesSet = degreesArray.toMutableSet().apply { remove("") }
            editProfileViewModel.degreesData.value = degreesSet.toSortedSet()
        }

        // Runs last so that fields missing from the response become empty values. The later
        // equality checks then compare against empty values rather than null.
        ensureDefaultValues()
    }

    private fun syncFieldsFromViewModel() {
        // A string template writes a null value as the text "null", so after this sync the
        // snapshot fields are never null.
        pincode = "${editProfileViewModel.pinData.value}"
        name = "${editProfileViewModel.nameData.value}"
        category = "${editProfileViewModel.categoriesData.value}"
        image = "${editProfileViewModel.imageData.value}"
        mobile = "${editProfileViewModel.mobileNumberData.value}"
        dob = "${editProfileViewModel.dobData.value}"

        // toMutableSet makes a copy, so later edits to the view model's set do not change what
        // saveToPreferences stores.
        selectedDegrees = editProfileViewModel.degreesData.value?.toMutableSet() ?: mutableSetOf()

        // Uses the same newline join as populateFromUserDetails, but in the set's iteration order.
        // degreesEqual ignores order in any case.
        val degreesBuilder = StringBuilder()
        editProfileViewModel.degreesData.value?.forEach {
            if (!it.isNullOrEmpty()) degreesBuilder.append(it).append("\n")
        }
        if (degreesBuilder.length > 1) {
            degreesBuilder.setLength(degreesBuilder.length - 1)
        }
        degrees = degreesBuilder.toString()
    }

    private fun onNetworkError() {
        // Used by renderUpdateResult when an update fails while no network is available.
        ToastUtils.show(requireContext(), getString(R.string.network_not_found))
    }

    @Composable
    fun renderVerifyDialog() {
        // Starts at 0 and is remembered, so its progress survives recomposition while the success
        // dialog is shown.
        val animatable = remember { Animatable(0f) }
        when (val verifyResult = editProfileViewModel.mobileVerifyResult.observeAsState().value) {
            is RequestResult.Success -> {
                // Keyed on true, so the animation and flag flip run once while Success stays in
                // composition; the job then clears the result, which closes the dialog.
                LaunchedEffect(true) {
                    animatable.animateTo(1f)
                    toggleEditMode()
                    ShowMobileVerifiedToastJob(animatable, this@EditProfileFragment).run()
                }
                // onDismissRequest is empty, so a back press or an outside tap cannot close the
                // dialog.
                CustomAlertDialog(
                    onDismissRequest = {},
                    text = { MobileVerifiedContent() },
                    backgroundColor = Color.Transparent,
                    contentColor = Color.Transparent,
                )
            }
            is RequestResult.Error -> {
                // Resolved during composition because stringResource is composable. The effect is
                // keyed on the Error instance, so the toast shows once for each new error value.
                val verifyErrorMessage = stringResource(R.string.mobile_couldnot_verified)
                LaunchedEffect(verifyResult) {
                    Toast.makeText(
                        context,
                        verifyErrorMessage,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
            else -> {
            }
        }
    }

    @Composable
    fun renderSaveButton() {
        // observeAsState subscribes this composable to editableFlag, which every edit toggles.
        // hasUnsavedChanges reads plain values, so this flag read is what makes the button appear
        // or disappear after an edit.
        if (editProfileViewModel.editableFlag.observeAsState().value != null && hasUnsavedChanges()) {
            PlainTextButton(
                modifier = Modifier,
                text = getString(R.string.save_profile),
                padding = PaddingValues(vertical = 12.dp),
                textModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 30.dp),
                onClick = {
                    when {
                        // The button exists only when hasUnsavedChanges was true at composition,
                        // so this branch normally runs. The other branches are reached only if the
                        // values match again by the time of the click.
                        hasUnsavedChanges() -> submitProfile()
                        editProfileViewModel.mobileNumberData.value != mobile ->
                            ToastUtils.showToast(
                                context,
                                "Verify Mobile Number to Update",
                            )
                        else -> ToastUtils.showToast(
                            context,
                            getString(R.string.profile_already_uptodate),
                        )
                    }
                },
            )
        }
    }

    /**
     * Returns true when any compared view model value differs from its snapshot, e.g. pinData
     * "123456" against pincode "" gives true. Equality is Kotlin ==, so a null value differs from
     * an empty string.
     */
    private fun hasUnsavedChanges(): Boolean {
        return if (isMobVerificationRequired) {
            !(
                editProfileViewModel.pinData.value == pincode &&
                    editProfileViewModel.nameData.value == name &&
                    editProfileViewModel.categoriesData.value == category &&
                    editProfileViewModel.dobData.value == dob &&
                    editProfileViewModel.imageData.value == image &&
                    editProfileViewModel.mobileNumberData.value == mobile &&
                    degreesEqual(editProfileViewModel.degreesData.value, degrees)
                )
        } else {
            !(
                editProfileViewModel.pinData.value == pincode &&
                    editProfileViewModel.nameData.value == name &&
                    editProfileViewModel.categoriesData.value == category &&
                    editProfileViewModel.dobData.value == dob &&
                    editProfileViewModel.imageData.value == image &&
                    degreesEqual(editProfileViewModel.degreesData.value, degrees)
                )
        }
    }

    // Compares the degree set with a newline-separated list, ignoring order and empty entries
    private fun degreesEqual(
        existingDegreeSet: Set<String>?,
        degrees: String,
    ): Boolean {
        // Both sides drop the empty string and are sorted, so "MA\nBA" equals {"BA", "MA"}, and
        // duplicates collapse. A null set is always unequal, even against an empty string.
        val existingSorted = existingDegreeSet?.toMutableSet()?.apply { remove("") }?.toSortedSet()
        val incomingSorted = degrees.split("\n").toMutableSet().apply { remove("") }.toSortedSet()
        if (existingSorted == null || existingSorted.size != incomingSorted.size) {
            return false
        }
        // The sizes already match, so comparing the two sorted arrays element by element decides
        // equality.
        return Arrays.equals(existingSorted.toTypedArray(), incomingSorted.toTypedArray())
    }

    /**
     * An empty value counts as valid. submitProfile adds its own checks that reject a changed
     * value which became empty.
     */
    private fun isValidMobile(mobile: String?): Boolean =
        mobile != null && (mobile.length == 10 || mobile.isEmpty())

    private fun isNotEmpty(value: String?): Boolean =
        !(value == null || value.isEmpty())

    /**
     * Follows the same rule as isValidMobile: empty, or exactly 6 characters.
     */
    private fun isValidPincode(pin: String?): Boolean =
        pin != null && (pin.length == 6 || pin.isEmpty())

    /**
     * Validates the view model values and, when they all pass, calls updateUserDetails; the
     * outcome arrives through updateDetailsResult in renderUpdateResult. The image step runs first
     * and on its own, so an upload can start even when a later check returns early.
     */
    private fun submitProfile() {
        val updatedImage = editProfileViewModel.imageData.value

        // A null image, a value containing the CDN host string, or a value equal to the snapshot
        // image skips the upload entirely.
        if (updatedImage != null &&
            !updatedImage.contains("cdn.appmaker.example") &&
            updatedImage != image
        ) {
            if (!updatedImage.isBlank()) {
                uploadProfileImage(Uri.parse(updatedImage))
            } else {
                // A blank path is reported by posting an Error to uploadImageResult instead of
                // starting an upload.
                editProfileViewModel.uploadImageResult.value =
                    RequestResult.Error(Exception("File Path was Empty."))
            }
        }

        val updatedPincode = editProfileViewModel.pinData.value
        val updatedName = editProfileViewModel.nameData.value
        val updatedDob = editProfileViewModel.dobData.value
        // as? String gives null for a non-String category. That null then fails the final check
        // and shows the incorrect-data toast.
        val updatedCategories = editProfileViewModel.categoriesData.value as? String
        val updatedMobile = editProfileViewModel.mobileNumberData.value

        val incomingDegrees = editProfileViewModel.degreesData.value

        // Joined with commas for the request, e.g. {"BA", "MA"} gives "BA,MA". The snapshot field
        // degrees uses newlines instead.
        val updatedDegrees = incomingDegrees?.let { joinDegrees(it) }
        // Blocks only a change that leaves no degrees. An unchanged empty list passes, because
        // degreesEqual({}, "") is true.
        if (!degreesEqual(incomingDegrees, degrees) && incomingDegrees.isNullOrEmpty()) {
            ToastUtils.showToast(context, "Education Field Can't be Empty")
            return
        }

        // Follows the same pattern as the degrees check. A pincode that was already empty passes
        // here and also passes isValidPincode, which accepts empty.
        if (updatedPincode != pincode && updatedPincode.isNullOrEmpty()) {
            ToastUtils.showToast(context, "Pin Code Field Can't be Empty")
            return
        }
        if (updatedMobile != mobile && updatedMobile.isNullOrEmpty()) {
            ToastUtils.showToast(context, "Mobile Number Field Can't be Empty")
            return
        }

        // Every value must be non-null, and pincode, name and mobile must also pass their format
        // checks. Date of birth and category need only be non-null, so empty strings are sent as
        // they are.
        if (
            updatedPincode != null &&
            isValidPincode(updatedPincode) &&
            updatedName != null &&
            isNotEmpty(updatedName) &&
            updatedDob != null &&
            updatedCategories != null &&
            updatedMobile != null &&
            isValidMobile(updatedMobile) &&
            updatedDegrees != null
        ) {
            editProfileViewModel.updateUserDetails(
                updatedPincode,
                updatedName,
                updatedDob,
                updatedCategories,
                updatedDegrees,
                updatedMobile,
            )
        } else {
            ToastUtils.showToast(
                context,
                "Incorrect Data, Profile Couldn't be Updated",
            )
        }
    }

    /**
     * Called from renderUpdateResult before syncFieldsFromViewModel, while the snapshot still
     * holds the previous values. After the sync every comparison here would be equal and nothing
     * would be tracked.
     */
    private fun trackChanges(updatedDegrees: String?) {
        trackNameChange()
        trackLocationChange()
        trackDobChange()
        trackCategoryChange()
        trackEducationChange(updatedDegrees)
    }

    /**
     * Each track method fires only when its field differs from the snapshot. Name sends a single
     * generic event; the other fields also send a typed AnalyticsEvent.
     */
    private fun trackNameChange() {
        if (editProfileViewModel.nameData.value != name) {
            Analytics.trackClevertapEvent(
                GenericEvent(
                    eventCategory = "EDIT PROFILE",
                    widgetName = "",
                    eventAction = "Name Updated",
                    eventLabel = editProfileViewModel.nameData.value,
                ),
                context,
            )
        }
    }

    private fun trackLocationChange() {
        if (editProfileViewModel.pinData.value != pincode) {
            // The typed event carries the new pincode, and the generic event repeats it as its
            // label.
            Analytics.trackEvent(
                AnalyticsEvent(
                    type = AnalyticsEvent.Type.USER_LOCATION,
                    provider = AnalyticsProvider.WEB_ENGAGE,
                    value = editProfileViewModel.pinData.value,
                ),
            )
            Analytics.trackClevertapEvent(
                GenericEvent(
                    eventCategory = "EDIT PROFILE",
                    widgetName = "",
                    eventAction = "Location Updated",
                    eventLabel = editProfileViewModel.pinData.value,
                ),
                context,
            )
        }
    }

    private fun trackDobChange() {
        if (editProfileViewModel.dobData.value != dob) {
            Analytics.trackEvent(
                AnalyticsEvent(
                    type = AnalyticsEvent.Type.USER_BIRTH_DATE,
                    provider = AnalyticsProvider.WEB_ENGAGE,
                    value = editProfileViewModel.dobData.value,
                ),
            )

            Analytics.trackClevertapEvent(
                GenericEvent(
                    eventCategory = "EDIT PROFILE",
                    widgetName = "",
                    eventAction = "DOB Updated",
                    eventLabel = editProfileViewModel.dobData.value,
                ),
                context,
            )
        }
    }

    fun trackCategoryChange() {
        if (editProfileViewModel.categoriesData.value != category) {
            Analytics.trackEvent(
                AnalyticsEvent(
                    type = AnalyticsEvent.Type.USER_RESERVATION_CATEGORY,
                    provider = AnalyticsProvider.WEB_ENGAGE,
                    value = editProfileViewModel.categoriesData.value,
                ),
            )
            Analytics.trackClevertapEvent(
                GenericEvent(
                    eventCategory = "EDIT PROFILE",
                    widgetName = "",
                    eventAction = "Category Updated",
                    eventLabel = editProfileViewModel.categoriesData.value,
                ),
                context,
            )
        }
    }

    private fun trackEducationChange(updatedDegrees: String?) {
        // The comparison ignores order, so merely reordering degrees sends nothing. The value sent
        // is the comma-joined string that trackChanges received.
        if (!degreesEqual(editProfileViewModel.degreesData.value, degrees)) {
            Analytics.trackEvent(
                AnalyticsEvent(
                    type = AnalyticsEvent.Type.USER_EDUCATION,
                    provider = AnalyticsProvider.WEB_ENGAGE,
                    value = updatedDegrees,
                ),
            )
            Analytics.trackClevertapEvent(
                GenericEvent(
                    eventCategory = "EDIT PROFILE",
                    widgetName = "",
                    eventAction = "Education Updated",
                    eventLabel = updatedDegrees,
                ),
                context,
            )
        }
    }

    private fun uploadProfileImage(filePath: Uri) {
        // The extension is whatever follows the last dot, e.g. "/cache/ab.png" gives "png" and the
        // media type image/png. With no dot, lastIndexOf returns -1 and the whole path becomes the
        // extension.
        val imagePath: String = ImageUtils.getPathFromUri(filePath.toString(), requireActivity().applicationContext)
        val file = File(imagePath)
        val fileExtension = file.absolutePath.substring(file.absolutePath.lastIndexOf(".") + 1)

        val requestBody = RequestBody.create("image/$fileExtension".toMediaTypeOrNull(), file)
        // Sent as a multipart part named file, carrying the file's own name.
        val body = MultipartBody.Part.createFormData("file", file.name, requestBody)

        editProfileViewModel.uploadImage(body)
        // Registered after the request starts. Because uploadResultObserver is the same instance
        // every time, repeated uploads do not stack observers.
        observeUploadResult()
    }

    /**
     * Appends each non-empty name followed by a comma, then drops the final comma when the result
     * is longer than one character. An empty set gives "", and the order follows the set's
     * iteration order.
     */
    private fun joinDegrees(existingDegreeSet: Set<String>): String {
        return existingDegreeSet.fold("") { string, degree ->
            if (!degree.isNullOrEmpty()) {
                string + "$degree,"
            } else {
                string
            }
        }.let { if (it.length > 1) it.dropLast(1) else it }
    }

    private fun cropProfileImage(sourceFileUri: Uri) {
        // A random name for each crop keeps earlier crop outputs in the cache directory from being
        // overwritten.
        val fileName = StringBuilder(UUID.randomUUID().toString()).append(".png").toString()
        val destinationFileUri = Uri.fromFile(File(context?.cacheDir, fileName))

        // Uses a 1:1 aspect ratio and caps the result at 1000 by 1000 pixels. The crop result
        // returns to this fragment's onActivityResult under UCrop.REQUEST_CROP.
        val uCrop = UCrop.of(sourceFileUri, destinationFileUri)
        uCrop.withAspectRatio(1f, 1f)
        uCrop.withMaxResultSize(1000, 1000)
        uCrop.withOptions(configureCropOptions(UCrop.Options()))
        // Starts with this fragment as the result target. Without a context, nothing is started.
        context?.let { uCrop.start(it, this) }
    }

    private fun pickProfileImage() {
        // Only requests storage permission here. The outcome comes back through
        // onRequestPermissionsResult.
        requestStoragePermission()
    }

    fun openImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            pickImageRequestCode,
        )
    }

    fun onPermissionDenied() {
        // Skipped when the fragment is detached, because getString needs an attached context.
        if (context != null) {
            ToastUtils.showToast(context, getString(R.string.permission_file_storage_denied))
        }
    }

    fun onNeverAskAgain() {
        context
    }

    private fun observeUploadResult() {
        editProfileViewModel.uploadImageResult.observe(this, uploadResultObserver)
    }

    @Composable
    fun renderProfileHeader(userDetailsData: UserDetailsData) {
        // Observed, so a newly cropped image redraws the header, while null draws nothing. An
        // empty value or one of the three fixed placeholder addresses shows the initials avatar
        // instead of a picture.
        val imagePath = editProfileViewModel.imageData.observeAsState().value
        if (imagePath != null) {
            if (imagePath.isNotEmpty() &&
                imagePath != "http://www.appmaker.example/img/mobile_default_pic.png" &&
                imagePath != "//cdn.appmaker.example/static/assets/assets/img/utility/app-avatar.svg" &&
                imagePath != "//storage.googleapis.com/appmaker/static/dp/587b91ce995a2d1749f0b3ef_app"
            ) {
                // Values containing the CDN host string go through ImageUtils.getImageUrl. Local
                // crop Uris and all other addresses are used unchanged.
                val imageURL = if (imagePath.contains("cdn.appmaker.example")) {
                    ImageUtils.getImageUrl(imagePath)
                } else {
                    imagePath
                }
                ProfileImageButton(imageURL, Modifier.padding(top = 80.dp)) { pickProfileImage() }
            } else {
                ProfileAvatarButton(Modifier.padding(top = 80.dp).size(128.dp)) { pickProfileImage() }
                // The initials come from the loaded name, not from the edited nameData, so typing
                // a new name does not change them.
                Text(
                    text = InitialsUtils.getInitials(userDetailsData.name),
                    modifier = Modifier.width(98.dp).padding(top = 120.dp),
                    color = MaterialTheme.colors.primary,
                    fontSize = 40.sp,
                    textAlign = TextAlign.Center,
                    style = avatarTextStyle,
                )
            }
        }
    }

    /**
     * Formats millis as day/month/year with the US locale in the device's default time zone, e.g.
     * 0 gives "01/01/1970" when that zone is UTC. A null input returns null.
     */
    internal fun formatTimestamp(timestamp: Long?): String? {
        return if (timestamp != null) {
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            sdf.format(calendar.time)
        } else {
            null
        }
    }

    /**
     * Produces the string kept in dobData and sent on update. saveToPreferences stores the
     * dd/MM/yyyy form instead.
     */
    private fun formatTimestampStatic(timestamp: Long?): String? {
        return timestamp?.let {
            DateFormatter.formatWithColonOffset(Date(it))
        }
    }

    /**
     * Reads the snapshot fields. After a successful update these hold the saved values,
     * because renderUpdateResult syncs them first. A date of birth that fails to parse is stored as
     * null.
     */
    private fun saveToPreferences() {
        AppPrefs.setName(name)
        AppPrefs.setPinValue(pincode)
        // The preference gets the day/month/year form from formatTimestamp, not the raw form held
        // in dob.
        val date = DateUtils3.parse(dob)
        AppPrefs.setDob(formatTimestamp(date?.time))
        AppPrefs.setCategory(category)
        // selectedDegrees is the copy taken in syncFieldsFromViewModel just before this call.
        AppPrefs.setDegrees(selectedDegrees)
        AppPrefs.setDpUrl(image)
        // The mobile number is stored only when verification is required, matching the mobile
        // comparison in hasUnsavedChanges.
        if (isMobVerificationRequired) {
            AppPrefs.setMobile(mobile)
        }
    }

    private fun ensureDefaultValues() {
        // Only nulls are replaced; values that are already set stay as they are.
        if (editProfileViewModel.nameData.value == null) {
            editProfileViewModel.nameData.value = ""
        }
        if (editProfileViewModel.imageData.value == null) {
            editProfileViewModel.imageData.value = ""
        }
        ensureDobDefault()
        if (editProfileViewModel.pinData.value == null) {
            editProfileViewModel.pinData.value = ""
        }
        if (editProfileViewModel.degreesData.value == null) {
            // An empty set rather than null keeps degreesEqual from reporting a change when the
            // snapshot degrees is also empty.
            editProfileViewModel.degreesData.value = mutableSetOf<String>()
        }
        if (editProfileViewModel.categoriesData.value == null) {
            editProfileViewModel.categoriesData.value = ""
        }
        if (editProfileViewModel.mobileNumberData.value == null) {
            editProfileViewModel.mobileNumberData.value = ""
        }
    }

    private fun ensureDobDefault() {
        // Null and both placeholder strings all become an empty string, in the view model and the
        // snapshot alike, so a placeholder date never counts as an unsaved change.
        if (editProfileViewModel.dobData.value == null ||
            editProfileViewModel.dobData.value == DEFAULT_DOB_1970 ||
            editProfileViewModel.dobData.value == DEFAULT_DOB_0001
        ) {
            editProfileViewModel.dobData.value = ""
            dob = ""
        }
    }

    /**
     * Mutates the options object passed in and returns that same object.
     */
    private fun configureCropOptions(options: UCrop.Options): UCrop.Options {
        options.setFreeStyleCropEnabled(true)
        options.useSourceImageAspectRatio()
        options.setCompressionQuality(100)
        options.setToolbarColor(resources.getColor(R.color.dodger_blue))
        options.setStatusBarColor(resources.getColor(R.color.dodger_blue))
        options.setToolbarWidgetColor(resources.getColor(R.color.dodger_blue))
        options.setActiveControlsWidgetColor(resources.getColor(R.color.dodger_blue))
        options.setMaxBitmapSize(10000)
        return options
    }

    @Composable
    private fun renderEmailField() {
        if (email.isNotEmpty()) {
            nameTextField(
                Modifier.padding(16.dp).fillMaxWidth().wrapContentHeight(),
                KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                getString(R.string.email),
                email,
                {},
                true,
                false,
                KeyboardActions(onDone = {}),
            )
        }
    }

    @Composable
    fun renderUpdateResult() {
        // Both results arrive from updateDetailsResult after submitProfile calls
        // updateUserDetails.
        when (val updateResult = editProfileViewModel.updateDetailsResult.observeAsState().value) {
            is RequestResult.Success -> {
                LaunchedEffect(updateResult) {
                    // The order matters. Tracking compares against the old snapshot, the sync
                    // makes the edits the new snapshot, saveToPreferences reads that snapshot, and
                    // toggleEditMode recomposes the save button, which then finds no changes.
                    trackChanges(editProfileViewModel.degreesData.value?.let { joinDegrees(it) })
                    syncFieldsFromViewModel()
                    saveToPreferences()
                    toggleEditMode()
                    Toast.makeText(
                        context,
                        getString(R.string.profile_updated_successfully),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
            is RequestResult.Error -> {
                // With network available, the server's error message is shown; without network,
                // onNetworkError shows the generic no-network message.
                if (NetworkUtil.isNetworkAvailable(requireContext())) {
                    val errorMessage = NetworkUtil.getServerErrorMessage(requireContext(), updateResult.error)
                    ToastUtils.show(requireContext(), errorMessage)
                } else {
                    onNetworkError()
                }
            }
            else -> {
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, so the back callback is in place before the first composition.
        registerBackHandler()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results on to handlePermissionResult.
        handlePermissionResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            when {
                // This branch handles the chooser result and sends the picked Uri to cropping. A
                // null data.data skips cropping without any message.
                requestCode == pickImageRequestCode &&
                    resultCode == Activity.RESULT_OK &&
                    data != null &&
                    context != null -> {
                    data.data?.let {
                        cropProfileImage(it)
                    }
                }
                // This branch handles the crop result. The output Uri string becomes imageData,
                // and because it differs from the snapshot image, submitProfile later uploads it.
                resultCode == Activity.RESULT_OK &&
                    requestCode == UCrop.REQUEST_CROP &&
                    data != null -> {
                    UCrop.getOutput(data)?.let {
                        val path = it.toString()
                        if (path.isBlank()) {
                            // Throwing here sends a blank path to the catch block, which records
                            // it and shows the could-not-get-image toast.
                            throw Exception("Image Path was Empty.")
                        }
                        editProfileViewModel.imageData.value = path
                        // The toggle makes the save button recompose and see the new image as an
                        // unsaved change.
                        toggleEditMode()
                    }
                }
                else -> Toast.makeText(context, "No image was selected", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Any failure in either branch, including one thrown by cropping or by the view model
            // write, is recorded and answered with the same toast.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            Toast.makeText(
                context,
                getString(R.string.could_not_get_image),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
