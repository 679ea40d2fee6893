/*
 * Switches an onboarding screen between an all-exams list and a state-exams list, each shown as a
 * child fragment inside exam_container. A card click never swaps content itself: it writes a
 * category item to the activity-scoped shared view model, and that model's observer calls
 * onCategorySelected. onCategorySelected swaps the child fragment, restyles both cards, locks the
 * active card and sends an analytics event. A fragment-scoped view model supplies the two count
 * labels once a successful result arrives, and init must run after the view exists because every
 * step reads the binding.
 */
package app.onboarding.examprep

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.TrackingEvent
import app.onboarding2.OnboardingSharedViewModel
import app.ui.util.ThemeUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.onboarding.models.AllExamCategoryItem
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R
import databinding.OnboardingExamPrepFragmentBinding
import events.SelectScreenClickEvent
import exams.QuizClickListener
import exams.StateExamsFactory

class OnboardingExamPrepFragment :BaseFragment() {
    /**
     * Assigned in onCreateView; any access before that, or from a path running without a view,
     * throws for an uninitialized lateinit.
     */
    lateinit var binding : OnboardingExamPrepFragmentBinding
    private lateinit var viewModel: AllExamsViewModel
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel

    companion object {
        fun newInstance(bundle: Bundle?): OnboardingExamPrepFragment {
            val fragment = OnboardingExamPrepFragment()
            fragment.arguments = bundle
            return fragment
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation; on restore the child fragment manager brings back whichever
        // child was showing, and replacing here would reset a state-exams choice to all exams.
        if(savedInstanceState == null){
            childFragmentManager.beginTransaction().replace(R.id.exam_container, QuizClickListener.create(arguments)).commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_exam_prep_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    private fun initViewModel() {
            // Scoped to the activity so every fragment using it shares one allExamCategory; the
            // factory lambda runs only when that owner has no instance yet.
            onboardingSharedViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory(OnboardingSharedViewModel::class, { OnboardingSharedViewModel(resources) })
        ).get(
                OnboardingSharedViewModel::class.java
            )

        // Scoped to this fragment, so the counts request and its LiveData live and die with it.
        viewModel = ViewModelProvider(
            this,
            ViewModelProviderFactory(AllExamsViewModel::class, { AllExamsViewModel(resources) })
        ).get(
            AllExamsViewModel::class.java
        )
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner, so a value stored earlier is redelivered once the new view
        // starts and overrides the defaults that initViews applies.
        onboardingSharedViewModel.allExamCategory.observe(viewLifecycleOwner, {
            onCategorySelected(it.type)
        })
        viewModel.categoriesCountData.observe(viewLifecycleOwner, {
            showCategoryCounts(it)
        })
    }
    private fun bindClickListeners() {
        binding.allExamsCard.setOnClickListener { onAllExamsClicked(it) }
        binding.stateExamsCard.setOnClickListener { onStateExamsClicked(it) }

    }

    private fun initViews() {
        // Default highlight shown until the shared category arrives through the observer.
        updateAllExamsCard(true)
        updateStateExamsCard(false)
    }
    private fun fetchCategoryCounts() {
        viewModel.getCategoriesCount()
    }

    /**
     * Any other type, including category_loading, matches neither branch, so a TrackingEvent with
     * only its default fields is still tracked.
     */
    private fun trackCategorySelection(type: String) {
        val event = TrackingEvent()
        if (type == "category_all_exams") {
            event.screenName = "AllExamPreparation "

            event.eventCategory="AllExamPreparation "
            // The label is the card title's text at the moment of selection, so it follows
            // whatever the layout or locale put there.
            event.eventLabel=binding.superGroupNameTv.text.toString()
            event.eventAction="AllExamPreparation-GovtExams"
            event.eventId="AllExamPreparation~GovtExams"
        } else if (type == "category_state_exams") {
            event.screenName = "AllExamPreparation "

            event.eventCategory="AllExamPreparation "
            event.eventLabel=binding.stateSuperGroupNameTv.text.toString()
            event.eventAction="AllExamPreparation-StateExams"
            event.eventId="AllExamPreparation~StateExams"
        }
        val trackingEvent = SelectScreenClickEvent(event)
        Analytics.track(trackingEvent ,context)
    }



    /**
     * The active card is made non-clickable, so only the other card can post a new value;
     * category_loading unselects and disables both and empties the container until another value
     * arrives, and an unknown type changes nothing on screen.
     */
    private fun onCategorySelected(type: String) {
        when (type) {
            "category_all_exams" -> {
                showAllExamsFragment()
                binding.stateExamsCard.isClickable = true
                binding.allExamsCard.isClickable = false
            }
            "category_state_exams" -> {
                showStateExamsFragment()
                binding.stateExamsCard.isClickable = false
                binding.allExamsCard.isClickable = true
            }
            "category_loading" -> {
                updateAllExamsCard(false)
                updateStateExamsCard(false)
                binding.examContainer.removeAllViews()
                binding.stateExamsCard.isClickable = false
                binding.allExamsCard.isClickable = false
            }
        }
        trackCategorySelection(type)
    }

    private fun onAllExamsClicked(view: View) {
        // Setting value directly needs the main thread; the UI reacts only through the observer on
        // allExamCategory.
        onboardingSharedViewModel.allExamCategory.value = AllExamCategoryItem("category_all_exams")
    }

    private fun onStateExamsClicked(view: View) {
        onboardingSharedViewModel.allExamCategory.value = AllExamCategoryItem("category_state_exams")
    }

    /**
     * Only Success updates the labels, so loading or error results leave the previous text; a
     * payload that is not TargetCategoriesCount throws on the cast.
     */
    private fun showCategoryCounts(data: RequestResult<Any>) {
        when (data) {
            is RequestResult.Success -> {
                val countsData = (data.data as TargetCategoriesCount).data
                // With superGroupCount 12 this shows "12 " followed by the categories_title
                // string; a null payload or count puts the word null in its place.
                binding.examsCountTv.text = "${countsData?.superGroupCount} ${getString(R.string.categories_title)}"
                binding.stateExamsCountTv.text = "${countsData?.stateCount} ${getString(R.string.states_and_ut)}"
            }
            else -> {}
        }
    }

    fun showAllExamsFragment() {
        binding.examContainer.removeAllViews()
        // commitNow applies the replace synchronously, so the new child is attached before the
        // cards are restyled.
        childFragmentManager.beginTransaction().replace(R.id.exam_container, QuizClickListener.create(arguments)).commitNowAllowingStateLoss()
        updateAllExamsCard(true)
        updateStateExamsCard(false)
    }

    private fun showStateExamsFragment() {
        binding.examContainer.removeAllViews()
        childFragmentManager.beginTransaction().replace(R.id.exam_container, StateExamsFactory.Creator.create()).commitNowAllowingStateLoss()
        updateAllExamsCard(false)
        updateStateExamsCard(true)
    }
    /**
     * Selected means the blue rounded drawable, a visible chip and light text; otherwise the
     * background is resolved from a theme attribute and the chip goes INVISIBLE, which keeps its
     * space so the card layout does not shift.
     */
    private fun updateAllExamsCard(isSelected: Boolean) {
        if (isSelected) {
            binding.allExamsCard.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_2d6bfa_rounded_8)
            binding.allExamsChip.visibility = View.VISIBLE
            setTextStyle(binding.superGroupNameTv, requireContext(), R.style.BodyLargeWhite)
            setTextStyle(binding.examsCountTv, requireContext(), R.style.Body2LightLeft)
        } else {
            binding.allExamsCard.background = ContextCompat.getDrawable(requireContext(), ThemeUtils.getThemeResourceId(context, R.attr.bg_secondary_rounded_6dp))
            binding.allExamsChip.visibility = View.INVISIBLE
            setTextStyle(binding.superGroupNameTv, requireContext(), R.style.BodyLargeOld)
            setTextStyle(binding.examsCountTv, requireContext(), R.style.Body2SecondaryLeft)

        }
    }
    private fun updateStateExamsCard(isSelected: Boolean) {
        if (isSelected) {
            binding.stateExamsCard.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_2d6bfa_rounded_8)
            binding.stateExamsChip.visibility = View.VISIBLE
            setTextStyle(binding.stateSuperGroupNameTv, requireContext(), R.style.BodyLargeWhite)
            setTextStyle(binding.stateExamsCountTv, requireContext(), R.style.Body2LightLeft)
        } else {
            binding.stateExamsCard.background = ContextCompat.getDrawable(requireContext(), ThemeUtils.getThemeResourceId(context, R.attr.bg_secondary_rounded_6dp))
            binding.stateExamsChip.visibility = View.INVISIBLE
            setTextStyle(binding.stateSuperGroupNameTv, requireContext(), R.style.BodyLargeOld)
            setTextStyle(binding.stateExamsCountTv, requireContext(), R.style.Body2SecondaryLeft)

        }
    }
    /**
     * Below API 23 only the overload taking a Context exists; the second condition always holds
     * once the first fails.
     */
    private fun setTextStyle(view: TextView, context: Context, style: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            view.setTextAppearance(context, style)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setTextAppearance(style)
        }
    }

    fun init() {
        // View models must be created first because the observers, click handlers and fetch all
        // read their lateinit fields.
        initViewModel()
        initViewModelObservers()
        bindClickListeners()
        fetchCategoryCounts()
        initViews()
    }

}
