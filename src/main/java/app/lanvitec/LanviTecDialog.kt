/*
 * Shows a full-screen dialog that pitches attempting three full tests, driven by a
 * TestSeriesSectionsViewModel shared at activity scope. onCreateView inflates the binding, then
 * onViewCreated makes the window transparent, sets a themed title and runs init, which wires the
 * close button, obtains the view model, registers observers and picks what to show. With zero full
 * tests attempted it shows the zero-attempts section and stage chips; otherwise it shows attempt
 * progress ticks. Both paths call fetchSuggestedTest, and the suggestedTests observer then fills
 * the suggestions list.
 */
package app.lanvitec

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import testseries.analysis.adapter.StageSummaryAdapter
import testseries.analysis.adapter.StagesChipsAdapter
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip
import com.dornerio.tbapp.base_test_series_module.R
import app.testseries.binding.TestSeriesLanviTecBinding
import app.ui.ext.toRefreshable
import app.prefs.AppPrefs
import testseries.sections.SectionsViewModelFactory
import testseries.sections.TestSeriesSectionsViewModel
import app.ui.util.setThrottledClickListener

class LanviTecDialog : DialogFragment() {

    /**
     * Assigned in initViewModel, which init runs before observeViewModel and updateContentState
     * read it.
     */
    private lateinit var sectionsViewModel: TestSeriesSectionsViewModel
    /**
     * Stays null until setupStageList first runs; the null check there keeps one adapter for the
     * dialog's lifetime.
     */
    private var stageAdapter: StagesChipsAdapter? = null

    private lateinit var binding: TestSeriesLanviTecBinding

    private var stageLinearLayoutManager: LinearLayoutManager? = null

    lateinit var linearLayoutManager: LinearLayoutManager

    lateinit var suggestedTestAdapter: StageSummaryAdapter

    companion object {

        /**
         * Passes an empty Bundle, so the dialog takes no arguments.
         */
        fun newInstance(): LanviTecDialog {
            return LanviTecDialog().apply {
                arguments = Bundle()
            }
        }
    }

    private fun updateAttemptProgress() {

        binding.attemptProgressGroup.visibility = View.VISIBLE

        binding.tvStageName.text = sectionsViewModel.selectedStage.value

        // The literal "none" hides the stage name; a null stage value fails this check, so the
        // name view stays visible.
        if(sectionsViewModel.selectedStage.value.equals("none"))
            binding.tvStageName.visibility = View.GONE

        // A null result, from missing stats or a null count, skips both the remaining-tests text
        // and the ticks.
        val fullTestAttempted = sectionsViewModel.selectedStageStats?.fullTestAttempted

        if(fullTestAttempted != null) {

            // Example: with 1 attempted the text reads "Just 2 more Full Test(s) to go".
            binding.tvRemainingTests.setText("Just ${3 - fullTestAttempted} more Full Test(s) to go ⛳️")

            // The ticks add up: with 2 attempted, only the first two images get the green tick.
            if(fullTestAttempted >= 1)
                binding.ivFullTest1.setImageResource(R.drawable.ic_tick_green2)

            if(fullTestAttempted >= 2)
                binding.ivFullTest2.setImageResource(R.drawable.ic_tick_green2)

            if(fullTestAttempted >= 3)
                binding.ivFullTest3.setImageResource(R.drawable.ic_tick_green2)

        }

        sectionsViewModel.fetchSuggestedTest()
    }

    private fun init() {
        initClickListeners()
        initViewModel()
        observeViewModel()
        updateContentState()
    }

    private fun initClickListeners() {

        binding.closeButton.setOnClickListener {

            dismiss()
        }
    }

    private fun initViewModel() {
        sectionsViewModel = ViewModelProvider(requireActivity(), SectionsViewModelFactory(requireActivity())).get(
            TestSeriesSectionsViewModel::class.java)
    }

    private fun showLoadedContent() {
        binding.zeroAttemptsHeader.visibility = View.VISIBLE
        binding.zeroAttemptsContent.visibility = View.VISIBLE

        setupStageList()
    }

    private fun setupSuggestedTests(suggestedTestResponse: List<SuggestedTests>) {

        // Runs on every suggestedTests emission, replacing the list's layout manager and adapter
        // each time.
        linearLayoutManager = LinearLayoutManager(context)
        suggestedTestAdapter = StageSummaryAdapter(sectionsViewModel, sectionsViewModel)

        binding.rvSuggestedTests.apply {
            layoutManager = linearLayoutManager
            adapter = suggestedTestAdapter
        }

        suggestedTestAdapter.submitList(suggestedTestResponse)
    }

    private fun setupStageList() {
        if (stageAdapter == null) {
            stageLinearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            stageAdapter = StagesChipsAdapter(sectionsViewModel)
            binding.rvStages.adapter = stageAdapter
            binding.rvStages.layoutManager = stageLinearLayoutManager
            // With the item animator off, resubmitted chip lists do not animate.
            binding.rvStages.itemAnimator = null
        }
        updateStageVisibility()
    }

    private fun updateStageVisibility() {
        val stages: List<TestSeriesAnalysisStagesChip> = sectionsViewModel.buildStageChips()
        // Only a first chip titled "none" hides the row. An empty list gives null, which is not
        // "none", so the row shows with an empty list.
        if (!stages.getOrNull(0)?.title.equals("none")) {
            binding.rvStages.visibility = View.VISIBLE
            stageAdapter?.submitList(stages)
        } else {
            binding.rvStages.visibility = View.GONE
        }

        // Runs on every stage change, so each chip selection triggers a new suggested-test fetch.
        sectionsViewModel.fetchSuggestedTest()
    }

    private fun updateContentState() {

        // Zero attempts shows the pitch with stage chips; any other count shows progress.
        if(sectionsViewModel.getMaxFullTestsAttempted() == 0) {
            showLoadedContent()
        }
        else {
            updateAttemptProgress()
        }
    }

    private fun observeViewModel() {

        // Null emissions are skipped, so a null value leaves the current list as it is.
        sectionsViewModel.suggestedTests.toRefreshable().observe(viewLifecycleOwner) {
            it?.let {
                showSuggestedTest(it)
            }
        }

        // Closes the dialog once a CTA starts loading.
        sectionsViewModel.ctaLoading.observe(viewLifecycleOwner) {
            if (it) {
                dialog?.dismiss()
            }
        }

        // A non-null chip selection rebuilds the chips and, through updateStageVisibility,
        // refetches suggestions.
        sectionsViewModel.chipSelectedStage.observe(viewLifecycleOwner) {
            if(it != null)
                updateStageVisibility()
        }
    }

    /**
     * The adapter takes a list, so the single result is wrapped in a one-item list.
     */
    private fun showSuggestedTest(suggestedTest: SuggestedTests) {
        val list: ArrayList<SuggestedTests> = ArrayList()
        list.add(suggestedTest)
        setupSuggestedTests(list)
    }

    // Transparent window background; tapping the root view closes the dialog.
    private fun setupDismissOnTap()  {

        if(dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            binding.root.setThrottledClickListener {
                dialog?.dismiss()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; the dialog's view is the root of the inflated binding.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater,
            R.layout.test_series_full_test_pitch_dialog_fragment, container, false)

        return binding.root
    }

    override fun onPause() {
        // Dismissing on pause means the dialog is not left on screen when the user leaves it.
        dialog?.dismiss()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        // Set in onStart so the dialog's window fills the whole screen each time the fragment
        // starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDismissOnTap()

        // The two branches differ only in the font color of the "in" and "& get your" segments.
        if (AppPrefs.theme == 0) {
            binding.tvPitchTitle.text = Html.fromHtml(
                "<font color= #2D6BfA>Attempt 3 Full Tests</font> <br> <font color=#363940>in</font> <font color=#0B9C5D >this Test Series</font><font color=#363940> & get your</font>")
        } else {
            binding.tvPitchTitle.text = Html.fromHtml(
                "<font color= #2D6BfA>Attempt 3 Full Tests</font> <br> <font color=#C6CCDA>in</font> <font color=#0B9C5D >this Test Series</font><font color=#C6CCDA> & get your</font>")
        }

        // Runs after inflation so the binding and viewLifecycleOwner exist for the observers.
        init()

    }
}
