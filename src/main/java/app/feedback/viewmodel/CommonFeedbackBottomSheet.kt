/*
 * Runs a star-rating feedback bottom sheet: it starts from a rating passed in the arguments, posts
 * that rating at once, and fetches per-rating forms whose active options become checkboxes under a
 * title. Results come back through the view model's formState and submitState live data, which
 * onFormsResult and onSubmitResult dispatch by runtime type. Star clicks recolour the five stars,
 * rebuild the form for the new rating and report the choice as a fragment result. Submitting sends
 * the rating, form id, checked option ids and comment. A timed handler sequence then swaps in a
 * thank-you view, posts a close event and dismisses the dialog. The rating, the loaded forms and
 * the checked ids are fields shared by all these steps.
 */
package app.feedback.viewmodel

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.RateEventAttributes
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.models.commonFeedback.FeedbackEntity
import com.dornerio.tbapp.models.commonFeedback.Form
import com.dornerio.tbapp.models.events.EventCloseActivityAfterSuccessfulFeedback
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.models.feedback.FeedbackFormRequestParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import events.RateEvent
import app.ui.util.ViewUtils
import app.prefs.AppPrefs
import databinding.FeedbackBottomsheetBinding
import databinding.FeedbackOptionItemBinding
import de.greenrobot.event.EventBus

class CommonFeedbackBottomSheet : BottomSheetDialogFragment() {

    /**
     * Star value taken from the arguments, 0 when absent. showRatingForm overwrites it on each
     * star click and submitFeedback reads it, so a submit uses the last star clicked, or the
     * initial rating if none was clicked.
     */
    private var rating: Int = 0
    /**
     * Start parameters from the arguments. When null, postRating and trackRateEvent send nothing,
     * buildSubmitBody returns a body with no fields set and forms are requested with default
     * params. showRatingForm dereferences it with !! and throws.
     */
    private var extras: CommonFeedbackExtras? = null

    /**
     * Forms keyed by star value. The map stays empty until the first successful fetch, so a star
     * click before then finds no form and hides the form container.
     */
    private var formsByRating: HashMap<Int, Form> = HashMap()
    /**
     * Tag ids of the currently checked option checkboxes, copied into the submit body.
     */
    private var selectedOptionIds: ArrayList<String> = ArrayList()
    /**
     * Index i holds star i+1. Both lists are filled in setupStarViews before any colour update,
     * and starIconIds holds the selected icon for the same index.
     */
    private var starViews: List<AppCompatImageView>? = null
    private var starIconIds: MutableList<Int>? = null

    lateinit var viewModel: FeedbackViewModel
    lateinit var binding: FeedbackBottomsheetBinding

    /**
     * Set once a Popup event is tracked. After that, trackRateEvent skips every call, including
     * the Regular one from a later submit success.
     */
    private var popupTracked = false

    /**
     * Kept as a field so the same instance can be removed in onStop.
     */
    private val expandLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before onViewCreated, which relies on rating and extras for the
        // stars, the form request and postRating.
        readArguments()
    }

    private fun readArguments() {
        arguments?.apply {
            // These keys must match those written in newInstance.
            rating = getInt("rating")
            extras = getParcelable("start_params")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.feedback.R.layout.common_feedback_bottomsheet,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // While started, the expanded state and peek height are re-applied on every layout pass.
        // The listener is removed in onStop.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(expandLayoutListener)
        // Registered only between onStart and onStop, so bus events, such as FeedbackPlaceholder,
        // reach this sheet only while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(expandLayoutListener)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any FeedbackPlaceholder event posted on the default bus closes the sheet. EventBus delivers
     * it on the main thread because of the onEventMainThread name.
     */
    fun onEventMainThread(event: FeedbackPlaceholder) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up first because they don't need the view model. The lateinit view model
        // must exist before it is observed and before fetchForms and postRating call into it.
        initViews()
        initViewModel()
        observeViewModel()
        initClickListeners()
        fetchForms()
        // The rating that opened the sheet is sent right away, without form, options or comment.
        // Its success comes back through submitState, just like a full submit.
        postRating(rating)
    }

    /**
     * Initialize click listeners for rating stars, submit and retry buttons.
     */
    private fun initClickListeners() {
        binding.ratingStar1.setOnClickListener { onRatingStar1Click(it) }
        binding.ratingStar2.setOnClickListener { onRatingStar2Click(it) }
        binding.ratingStar3.setOnClickListener { onRatingStar3Click(it) }
        binding.ratingStar4.setOnClickListener { onRatingStar4Click(it) }
        binding.ratingStar5.setOnClickListener { onRatingStar5Click(it) }
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
        binding.retryButton.setOnClickListener { onRetryClick(it) }
    }

    /**
     * Initialize the view model.
     */
    private fun initViewModel() {
        val factory = FeedbackViewModelFactory()
        // Scoped to this fragment through the factory, not to the activity.
        viewModel = ViewModelProviders.of(this, factory).get(FeedbackViewModel::class.java)
    }

    /**
     * Initialize the common views in the layout.
     */
    private fun initViews() {
        showLoadingAnimation()
        setupStarViews()
        showInitialLoading()
        setupSubmitButton()
    }

    /**
     * Observe the view model states for forms and submission.
     */
    private fun observeViewModel() {
        // Both observers use the fragment as lifecycle owner and ignore null values. submitState
        // receives results from both postRating and submitFeedback.
        viewModel.formState.observe(this) { result ->
            result?.let { onFormsResult(it) }
        }
        viewModel.submitState.observe(this) { result ->
            result?.let { onSubmitResult(it) }
        }
    }

    /**
     * Show error state when form fetching fails.
     */
    private fun showErrorState() {
        binding.formContainer.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
        // The message depends on connectivity at the moment of the failure: no network gives the
        // not-found text, otherwise the connect error.
        if (!NetworkUtils.isConnected(context)) {
            binding.titleText.text = getString(R.string.network_not_found)
        } else {
            binding.titleText.text = getString(R.string.error_unable_to_connect)
        }
        binding.loadingView.visibility = View.GONE
        binding.retryButton.visibility = View.VISIBLE
        binding.optionsContainer.visibility = View.GONE
    }

    /**
     * Show the animation layout and hide the thank-you layout.
     */
    private fun showLoadingAnimation() {
        // The animation container starts visible; the thank-you container is shown only by the
        // one-second step after a submit.
        binding.animationContainer.visibility = View.VISIBLE
        binding.thankYouContainer.visibility = View.GONE
    }

    /**
     * Setup the 5 star rating views and set initial colors.
     */
    private fun setupStarViews() {
        starViews = listOf(
            binding.ratingStar1,
            binding.ratingStar2,
            binding.ratingStar3,
            binding.ratingStar4,
            binding.ratingStar5
        )

        starIconIds = mutableListOf(
            R.drawable.ic_poor_star_selected_svg,
            R.drawable.ic_bad_star_selected_svg,
            R.drawable.ic_avg_star_selected_svg,
            R.drawable.ic_good_star_selected_svg,
            R.drawable.ic_excellent_star_selected_svg
        )

        // Applies the argument rating with the same calls a star click makes. For example, rating
        // 3 tints stars 1 and 2 mustard, gives star 3 its selected icon and tints stars 4 and 5
        // gray. Any value outside 1 to 5 leaves the stars as inflated.
        when (rating) {
            1 -> {
                updateStarColors(0)
                updateStarColorsFrom(1)
            }

            2 -> {
                updateStarColors(1)
                updateStarColorsFrom(2)
            }

            3 -> {
                updateStarColors(2)
                updateStarColorsFrom(3)
            }

            4 -> {
                updateStarColors(3)
                updateStarColorsFrom(4)
            }

            5 -> {
                updateStarColors(4)
            }
        }
    }

    /**
     * Show the comment input and set the submit button text.
     */
    private fun setupSubmitButton() {
        binding.commentInput.visibility = View.VISIBLE
        binding.submitButton.text = getString(R.string.submit_feedback)
    }

    /**
     * Show initial loading layout when form is first displayed.
     */
    private fun showInitialLoading() {
        showLoadingState()
    }

    /**
     * Handle form fetch result.
     */
    private fun onFormsResult(result: Any?) {
        // The map is cast unchecked to Int keys and Form values; results of any other type are
        // ignored.
        when (result) {
            is HashMap<*, *> -> onFormsLoaded(result as HashMap<Int, Form>)
            is Throwable -> onFormsFailed(result)
        }
    }

    /**
     * Handle feedback submit result.
     */
    private fun onSubmitResult(result: Any?) {
        when (result) {
            is FeedbackEntity -> onFeedbackSubmitted(result)
            is Throwable -> onSubmitFailed(result)
        }
    }

    /**
     * Called when form data is successfully loaded.
     */
    private fun onFormsLoaded(forms: HashMap<Int, Form>) {
        formsByRating = forms
        showRatingForm(rating, forms)
    }

    /**
     * Called when form loading fails.
     */
    private fun onFormsFailed(error: Throwable) {
        showErrorState()
    }

    /**
     * Handle rating star click.
     */
    private fun selectRating(selectedRating: Int) {
        // Rebuilds the form for the new rating, which also stores it in rating. The choice is then
        // reported to the parent fragment manager under the shown key and bundle entry.
        showRatingForm(selectedRating, formsByRating)
        setFragmentResult(
            "CourseVideoFragmentListenerKey",
            bundleOf(Pair("SELECTED_RATING", selectedRating))
        )
    }

    /**
     * Each star handler tints the stars before it, gives the clicked star its icon and grays the
     * stars after it, then selects the rating.
     */
    private fun onRatingStar1Click(view: View) {
        updateStarColors(0)
        updateStarColorsFrom(1)
        selectRating(1)
    }

    private fun onRatingStar2Click(view: View) {
        updateStarColors(1)
        updateStarColorsFrom(2)
        selectRating(2)
    }

    private fun onRatingStar3Click(view: View) {
        updateStarColors(2)
        updateStarColorsFrom(3)
        selectRating(3)
    }

    private fun onRatingStar4Click(view: View) {
        updateStarColors(3)
        updateStarColorsFrom(4)
        selectRating(4)
    }

    /**
     * Index 4 is the last star, so there is nothing after it to gray.
     */
    private fun onRatingStar5Click(view: View) {
        updateStarColors(4)
        selectRating(5)
    }

    /**
     * Handle retry button click.
     */
    private fun onRetryClick(view: View) {
        onRetry()
    }

    /**
     * Retry fetching forms when failure occurs.
     */
    private fun onRetry() {
        fetchForms()
    }

    /**
     * Expand the bottom sheet automatically.
     */
    private fun expandBottomSheet() {
        // Assumes the dialog is a BottomSheetDialog and that its design_bottom_sheet frame exists;
        // either failing throws. This runs on every layout pass while started, so the sheet is
        // pushed back to expanded after any layout change.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Peek height is given in pixels, so its on-screen size varies with screen density.
        behavior.setPeekHeight(450)
        // Clearing the frame's background lets the inflated layout's own background show through.
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * Handle form submit button click.
     */
    private fun onSubmitClick(view: View) {
        submitFeedback()
    }

    /**
     * Submit feedback to the backend.
     */
    private fun submitFeedback() {
        // The body is built before the button changes, so it captures the current rating, checked
        // options and comment. The Popup event is tracked immediately, not on success.
        val requestBody = buildSubmitBody(rating)
        submitRequest(requestBody)
        showSubmittingState()
        scheduleDismiss()
        trackRateEvent("Popup")

        // Five-star prefs are written at submit time, whatever the request's outcome.
        if (rating == 5) {
            notifyFeedbackSubmitted()
        }
    }

    /**
     * Send the request body to the view model.
     */
    private fun submitRequest(requestBody: FeedbackEntityRequestBody) {
        viewModel.submitFeedback(requestBody)
    }

    /**
     * Build the request body for feedback submission.
     */
    private fun buildSubmitBody(selectedRating: Int): FeedbackEntityRequestBody {
        val optionIds = ArrayList<String>()
        // With no form loaded for this rating, the form id is sent as an empty string.
        val formId = if (formsByRating.containsKey(selectedRating)) {
            formsByRating[selectedRating]!!.id
        } else ""

        if (selectedOptionIds.size > 0) {
            // Copying means toggles made after submit don't change the list already handed to the
            // body.
            for (optionId in selectedOptionIds) {
                optionIds.add(optionId)
            }
        }

        // An empty comment is sent as an empty string.
        val comment = if (!TextUtils.isEmpty(binding.commentInput.text.toString())) {
            binding.commentInput.text.toString()
        } else ""
        // All fields, rating included, are set only when extras exist; without them a default body
        // is sent.
        return FeedbackEntityRequestBody().apply {
            extras?.let {
                collection = it.collection
                docId = it.docId
                this.comment = comment
                ffId = formId
                mo = optionIds
                pid = it.pid ?: ""
                this.rating = selectedRating
            }
        }
    }

    /**
     * Show loading state after submission started.
     */
    private fun showSubmittingState() {
        // Disabling the button stops a second click from sending another submit and starting
        // another timeline.
        binding.submitButton.text = getString(R.string.submitting_feedback)
        binding.submitButton.isEnabled = false
    }

    /**
     * Schedule UI transitions after submission
     * from rating to thanYou
     */
    private fun scheduleDismiss() {
        // The handler runs on the clicking thread's looper. At 1000 ms the animation plays and the
        // containers cross-fade. At 4000 ms the thank-you view fades out and the close event is
        // posted. At 4500 ms the dialog is dismissed. No callback is ever removed, so each step
        // checks for itself that the sheet is still there.
        val handler = Handler()

        handler.postDelayed({
            playThankYouAnimation()
        }, 1000)

        handler.postDelayed({
            finishAfterDelay()
        }, 4000)

        handler.postDelayed({
            dismissDialog()
        }, 4500)
    }

    /**
     * Play animation and show thanks layout.
     */
    private fun playThankYouAnimation() {
        // Returns if the fragment was detached before the first step runs.
        if (!isAdded || binding.animationView == null) return
        binding.animationView.playAnimation()
        binding.thankYouText.text = getString(R.string.thank_you)
        ViewUtils.fadeOut(binding.animationContainer, null, 27)
        ViewUtils.fadeIn(binding.thankYouContainer, null, 27)
    }

    /**
     * Close screen after thanks shown.
     */
    private fun finishAfterDelay() {
        if (!isAdded || binding.thankYouContainer == null) return
        ViewUtils.fadeOut(binding.thankYouContainer, null, 500)

        // Posted on the default bus for subscribers of this event type; this sheet does not handle
        // it itself.
        EventBus.getDefault().post(
            EventCloseActivityAfterSuccessfulFeedback(true)
        )
    }

    /**
     * Dismiss dialog
     */
    private fun dismissDialog() {
        // The dialog may already be gone by this step, in which case the ?. call does nothing.
        dialog?.dismiss()
    }

    /**
     * Track rating event.
     */
    private fun trackRateEvent(source: String) {
        // Once a Popup event is recorded, this instance tracks nothing more. popupTracked is not
        // saved, so a recreated fragment starts unset.
        if (popupTracked) return

        // Without extras nothing is sent, yet a Popup call still sets the flag below.
        extras?.let {
            Analytics.track(
                RateEvent(
                    RateEventAttributes(
                        it.docId,
                        it.type,
                        it.testName,
                        source,
                        it.subjectId
                    )
                ),
                requireContext()
            )
        }

        // Only Popup sets the flag, so Regular can be tracked once per successful submit result
        // until a Popup is tracked.
        if (source == "Popup") {
            popupTracked = true
        }
    }

    /**
     * Submit the initial rating.
     */
    private fun postRating(rating: Int) {
        // Skipped when extras are missing, so no initial rating is posted.
        extras?.let {
            val requestBody = FeedbackEntityRequestBody().apply {
                collection = it.collection
                docId = it.docId
                this.rating = rating
                pid = it.pid ?: ""
            }
            viewModel.submitFeedback(requestBody)
        }
    }

    /**
     * Update star colors.
     */
    private fun updateStarColors(active: Int) {
        // Tints indexes 0 to active-1 mustard and gives index active its selected icon with the
        // tint cleared. Valid active values are 0 to 4; higher ones throw. For example, active 2
        // tints stars 1 and 2 and sets star 3 to ic_avg_star_selected_svg.
        for (i in 0 until active) {
            starViews?.get(i)?.clearColorFilter()
            starViews?.get(i)?.invalidate()
            starViews?.get(i)?.setColorFilter(
                ContextCompat.getColor(
                    starViews!![i].context,
                    R.color.light_mustard
                ),
                PorterDuff.Mode.SRC_IN
            )
        }

        starViews?.get(active)?.clearColorFilter()
        starViews?.get(active)?.invalidate()
        val iconRes = starIconIds?.get(active) ?: return
        starViews?.get(active)?.setImageResource(iconRes)
    }

    /**
     * Grays indexes start to 4. Callers pass the rating, so every star after the selected one is
     * grayed.
     */
    private fun updateStarColorsFrom(start: Int) {
        for (i in start..4) {
            starViews?.get(i)?.clearColorFilter()
            starViews?.get(i)?.setColorFilter(
                ContextCompat.getColor(starViews!![i].context, R.color.light_gray_3),
                PorterDuff.Mode.SRC_IN
            )
            starViews?.get(i)?.invalidate()
        }
    }

    /**
     * Persist rating-related flags after a 5-star submission.
     */
    private fun notifyFeedbackSubmitted() {
        // Stores the test name, possibly null, and marks the user as eligible for an in-app
        // review.
        AppPrefs.setFiveStarRatedTestName(extras?.testName)
        AppPrefs.setEligibleInAppReview(true)
        AppPrefs.recordFiveStarRatingGiven()
    }

    /**
     * Show the form for the selected rating.
     */
    private fun showRatingForm(selectedRating: Int, forms: HashMap<Int, Form>) {
        // Storing the rating here is what makes star clicks change the rating that is submitted.
        rating = selectedRating
        // The entities collection takes the entity path, which also hides the headings and shows
        // the comment input. Other collections leave those views as they are. This line throws if
        // extras are null.
        if (extras!!.collection == "entities") {
            showEntityForm(selectedRating, forms)
        } else {
            if (forms.containsKey(selectedRating)) {
                hideLoadingViews()
                binding.formContainer.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = forms[selectedRating]!!.title

                binding.optionsContainer.visibility = View.VISIBLE
                val options = forms[selectedRating]!!.options
                // Old checkboxes and selections are cleared for every form shown, so neither
                // carries over from the previously shown rating into the next submit.
                // New checkboxes start unchecked, so ids picked on another rating's form must
                // not stay selected.
                selectedOptionIds.clear()
                binding.optionsContainer.removeAllViews()
                if (options != null && options.size > 0) {
                    // Needs an attached context; a null context fails the cast.
                    val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                    for (option in options) {
                        // Inactive options get no checkbox, so their ids can't be selected.
                        if (option.isActive) {
                            val optionBinding = FeedbackOptionItemBinding.inflate(
                                inflater,
                                binding.optionsContainer,
                                false
                            )
                            // Unchecked before the listener is attached, so setting it fires no
                            // toggle.
                            optionBinding.optionCheckBox.isChecked = false
                            optionBinding.optionCheckBox.text = option.text
                            optionBinding.optionCheckBox.tag = option.id
                            optionBinding.optionCheckBox.setOnCheckedChangeListener { button, isChecked ->
                                onOptionToggled(button, isChecked)
                            }
                            binding.optionsContainer.addView(optionBinding.root)
                        }
                    }
                }
            } else {
                // A rating with no form hides the form container.
                binding.formContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Show the form container and comment input, hide the headings.
     */
    private fun showRatingLayout() {
        binding.formContainer.visibility = View.VISIBLE
        binding.entityHeading.visibility = View.GONE
        binding.commentInput.visibility = View.VISIBLE
        binding.ratingHeading.visibility = View.GONE
    }

    private fun hideLoadingViews() {
        binding.loadingView.visibility = View.GONE
        binding.retryButton.visibility = View.GONE
    }

    /**
     * Show the entity form for the selected rating.
     */
    private fun showEntityForm(selectedRating: Int, forms: HashMap<Int, Form>) {
        // Same build as the non-entity branch of showRatingForm, preceded by showRatingLayout. Its
        // checkboxes report to onOptionToggledInForm, which records ids the same way.
        showRatingLayout()
        if (forms.containsKey(selectedRating)) {
            hideLoadingViews()
            binding.formContainer.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = forms[selectedRating]!!.title
            binding.optionsContainer.visibility = View.VISIBLE
            val options = forms[selectedRating]!!.options
            selectedOptionIds.clear()
            binding.optionsContainer.removeAllViews()

            if (options != null && options.size > 0) {
                val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                for (option in options) {
                    if (option.isActive) {
                        val optionBinding = FeedbackOptionItemBinding.inflate(
                            inflater, binding.optionsContainer, false
                        )
                        optionBinding.optionCheckBox.isChecked = false
                        optionBinding.optionCheckBox.text = option.text
                        optionBinding.optionCheckBox.tag = option.id
                        optionBinding.optionCheckBox.setOnCheckedChangeListener { button, isChecked ->
                            onOptionToggledInForm(button, isChecked)
                        }

                        binding.optionsContainer.addView(optionBinding.root)
                    }
                }
            }
        } else {
            binding.formContainer.visibility = View.GONE
        }
    }

    /**
     * Track selected options.
     */
    private fun onOptionToggled(button: CompoundButton, isChecked: Boolean) {
        // Adds the id on check and removes one occurrence on uncheck, keyed by the tag string set
        // from the option id.
        if (isChecked) {
            selectedOptionIds.add(button.tag.toString())
        } else {
            selectedOptionIds.remove(button.tag.toString())
        }
    }

    private fun onOptionToggledInForm(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            selectedOptionIds.add(button.tag.toString())
        } else {
            selectedOptionIds.remove(button.tag.toString())
        }
    }

    /**
     * Fetch feedback forms.
     */
    private fun fetchForms() {
        showLoadingState()
        // Loading is shown before the request, so a retry replaces the error view with the loading
        // state.
        val requestParams = buildFormRequestParams() ?: return
        viewModel.fetchForms(requestParams)
    }

    /**
     * Build form request params.
     */
    private fun buildFormRequestParams(): FeedbackFormRequestParams {
        // Without extras, the default params are returned unchanged.
        var params = FeedbackFormRequestParams()
        extras?.let {
            params = FeedbackFormRequestParams().apply {
                docId = it.docId
                collection = it.collection
                type = it.type
            }
        }
        return params
    }

    /**
     * Show loading state while forms are being fetched.
     */
    private fun showLoadingState() {
        // Shared by the initial setup, fetchForms and retry: the title shows the loading text and
        // options stay hidden until a form arrives.
        binding.formContainer.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
        binding.titleText.text = getString(R.string.loading)
        binding.loadingView.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
        binding.optionsContainer.visibility = View.GONE
    }

    companion object {
        /**
         * Writes the rating and start params under the keys readArguments reads.
         */
        fun newInstance(extras: CommonFeedbackBottomSheetExtras): CommonFeedbackBottomSheet {
            val fragment = CommonFeedbackBottomSheet()
            val bundle = Bundle()
            bundle.putInt("rating", extras.rating)
            bundle.putParcelable("start_params", extras.commonFeedbackExtras)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Show the sheet, ignoring state-loss errors.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the sheet without a back stack entry and commits even after state is saved. An
        // IllegalStateException from the transaction is dropped, so the sheet may simply not
        // appear.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Handle successful feedback submission result.
     */
    private fun onFeedbackSubmitted(entity: FeedbackEntity) {
        // Runs for each successful submitState result, including the initial postRating one. The
        // Regular event is skipped once a Popup has been tracked.
        AppPrefs.setShouldShowRatingOnBackpress(false)
        trackRateEvent("Regular")
    }

    /**
     * Handle feedback submission failure.
     */
    private fun onSubmitFailed(error: Throwable) {
    }
}
