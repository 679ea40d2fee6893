/*
 * Runs a practice drawer that shows a question list and a bottom panel that switches between
 * filter and analysis modes. Question data comes from the shared view model, either as a
 * successful request result or as result data, and both paths cache the responses, rebuild the
 * question list and ask the drawer view model for new bottom bar data. That bottom bar data comes
 * back through an observer and fills the panel's list when a mode is opened. Two cards drive a
 * three-value state machine held in state. Saved, removed and analysed questions refresh only
 * their own row of the question list.
 */
package cytano

import app.saved.viewmodel.NorraRioViewModel
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.practice.models.BottomBarData
import com.dornerio.tbapp.network.RequestResult
import app.databinding2.PracticeRevampDrawerBinding
import app.mcq.html.CytaNoSharedViewModel
import app.mcq.html.PracticeViewModelProvider

/**
 * Has only a no-argument constructor, as the framework needs in order to recreate fragments.
 */
class PracticeDrawerFragment() : Fragment() {

    /**
     * Null until initViewModels runs. While it is null, its observers, the two question-id
     * observers and the filter adapter are never set up.
     */
    private var practiceViewModel: CytaNoSharedViewModel? = null
    /**
     * Scoped to this fragment through the factory. It supplies the selected question and bottom
     * bar data, and each question adapter receives it.
     */
    private var drawerViewModel: CytaNoDrawerViewModel? = null
    /**
     * Replaced by setupQuestionsList on every responses update. Until the first update it is null,
     * so row refreshes do nothing.
     */
    private var questionsAdapter: QuestionAdapter? = null
    /**
     * Holds the panel's filter or analysis items. Items reach it only through submitItems.
     */
    private var filterAdapter: PracticeDrawerAdapter? = null
    /**
     * Set in onCreateView. Every method that touches views assumes it is set, so none of them may
     * run before the view exists.
     */
    lateinit var binding: PracticeRevampDrawerBinding

    /**
     * Set only by the drawer view model's bottom bar observer. Until a value arrives, showFilter
     * and showAnalysis do nothing; onAnalysisQuestionChanged asks for it (bindResources) just
     * before reading it.
     */
    lateinit var bottomBarData: BottomBarData

    /**
     * Activity-scoped. Its saved and removed question ids trigger single-row refreshes, and each
     * question adapter receives it.
     */
    private lateinit var norraRioSharedViewModel : NorraRioViewModel
    /**
     * Tracks which panel mode is open. Only activateFilterMode, activateAnalysisMode and
     * resetControls change it, and the click handlers and submitItems read it.
     */
    private var state = FilterState.NO_STATE

    // Cached responses from viewmodel updates
    private var responses: CytaNoResponses? = null

    companion object {
        enum class FilterState {
            NO_STATE, FILTER_ACTIVE, ANALYSIS_ACTIVE
        }
    }

    /**
     * Both cards change meaning with state, so what a tap does depends on the current mode; see
     * the two handle methods.
     */
    private fun bindClickListeners() {
        binding.filterCard.setOnClickListener { onFilterButtonClick(it) }

        binding.analysisCard.setOnClickListener { onAnalysisButtonClick(it) }
    }

    private fun onFilterButtonClick(view: View) {
        handleFilterAction()
    }

    private fun onAnalysisButtonClick(view: View) {
        handleAnalysisAction()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.practice_revamp_drawer_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so binding and viewLifecycleOwner are ready for the
        // observers and adapters that init sets up.
        init()
    }

    private fun init() {
        // Keep this order. observeViewModels reads the lateinit norraRioSharedViewModel, and
        // setupFilterAdapter needs practiceViewModel, so both must be obtained first.
        initViewModels()
        observeViewModels()
        setupFilterAdapter()
        bindClickListeners()
    }

    private fun setupFilterAdapter() {
        binding.filterRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Null when practiceViewModel is null. requireContext throws rather than returning null,
        // so the inner let always runs once a view model exists.
        this.filterAdapter = practiceViewModel?.let { requireContext()?.let { ctx -> PracticeDrawerAdapter(ctx, it) } }
        binding.filterRv.adapter = filterAdapter
        // With no item animator, swapping between filter and analysis items shows no change
        // animations.
        binding.filterRv.itemAnimator = null
    }

    /**
     * Shared entry point for request success and result data. The responses are cached before
     * bindResources so the drawer view model builds bottom bar data from the latest responses.
     */
    private fun handleResponses(response: CytaNoResponses) {
        this.responses = response
        setupQuestionsList(response)
        bindResources()
    }

    private fun observeViewModels() {
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a new
        // view registers them again without duplicates. The two id observers sit inside this
        // block, so they are registered only when practiceViewModel is non-null.
        practiceViewModel?.let { vm ->
            vm.requestResult.observe(viewLifecycleOwner) { onRequestResult(it) }
            vm.resultData.observe(viewLifecycleOwner) { onResponsesChanged(vm, it) }
            vm.language.observe(viewLifecycleOwner) { onQueryChanged(it) }
            norraRioSharedViewModel.savedQid.observe(viewLifecycleOwner) { onSavedQuestionChanged(it) }
            norraRioSharedViewModel.removedQid.observe(viewLifecycleOwner) { onQuestionBookmarkChanged(it) }
        }
        // Both LiveData fields are nullable. A null one is not observed, and if bottomBarData is
        // never observed the lateinit field is never set.
        drawerViewModel?.let { vm ->
            vm.selectedQuestion?.observe(viewLifecycleOwner) { onQuestionSelected(it) }
            vm.bottomBarData?.observe(viewLifecycleOwner) { onBottomBarDataChanged(it) }
        }


    }

    private fun onBottomBarDataChanged(it: BottomBarData) {
        updateBottomBar(it)
    }

    private fun onQuestionSelected(it: CytaNoQuestion?) {
        // Null selections are dropped.
        it?.let { postSelectedQuestion(it) }
    }

    private fun onQueryChanged(it: String?) {
        // A null language leaves the list unchanged.
        it?.let {
            filterQuestions(it)
        }
    }

    private fun initViewModels() {
        practiceViewModel = PracticeViewModelProvider.obtainViewModel(requireActivity())


        // Scoped to this fragment, so it survives configuration changes but not the fragment
        // itself. The factory provides the context it needs.
        drawerViewModel = ViewModelProviders.of(
            this, CytaNoViewModelFactory(requireContext())
        ).get(
            CytaNoDrawerViewModel::class.java
        )

        // Activity-scoped, so every owner that asks this activity's provider for this class gets
        // the same instance.
        norraRioSharedViewModel = ViewModelProvider(requireActivity()).get(NorraRioViewModel::class.java)
    }

    /**
     * In filter mode this card reads as cancel, so a tap leaves filter mode without applying. In
     * analysis mode a tap does nothing, and otherwise it opens analysis.
     */
    private fun handleAnalysisAction() {
        when(state) {
            FilterState.ANALYSIS_ACTIVE -> {}
            FilterState.FILTER_ACTIVE -> {
                closeAnalysis()
            }
            FilterState.NO_STATE -> {
                showAnalysis()
            }
        }
    }

    private fun onSavedQuestionChanged(it : String?) {
        notifyQuestionChanged(it)
    }

    private fun onQuestionBookmarkChanged(it : String) {
        notifyQuestionChanged(it)
    }

    /**
     * questionNumber is 1-based, so question 5 refreshes row 4. bottomBarData is read without an
     * initialization check, so callers must make sure bottom bar data has already arrived, or the
     * lateinit read throws. submitItems shows the analysis items only while a mode is open and
     * clears the panel otherwise.
     */
    fun onAnalysisQuestionChanged(cytaNoQuestion: CytaNoQuestion) {

        val pos = cytaNoQuestion.questionNumber - 1
        questionsAdapter?.notifyItemChanged(pos)
        bindResources()
        submitItems(bottomBarData.analyis)

    }

    private fun notifyQuestionChanged(id : String?) {
        // A null id, an id missing from the map or a null view model leaves the list untouched. A
        // match refreshes only that question's row, at its number minus one.
        val question = practiceViewModel?.practiceResponses?.questionsHashMap?.get(id)
        question?.let {
            questionsAdapter?.notifyItemChanged(it.questionNumber - 1)
        }
    }

    private fun postSelectedQuestion(it: CytaNoQuestion) {
        // Sets the value directly, which LiveData allows only on the main thread, and observers of
        // questions receive the selection there.
        practiceViewModel?.questions?.value = it
    }

    private fun updateBottomBar(it: BottomBarData) {
        bottomBarData = it
    }

    private fun showAnalysis() {
        // Ignored until bottom bar data has arrived. The mode is activated before the items are
        // submitted, because submitItems drops items unless a mode is open.
        if (!::bottomBarData.isInitialized) return
        activateAnalysisMode()
        submitItems(bottomBarData.analyis)
    }

    private fun closeAnalysis() {
        // resetControls sets NO_STATE first, so submitItems empties the panel list.
        resetControls()
        submitItems(ArrayList())
    }

    /**
     * A tap on the filter card applies in filter mode, where it reads as apply, and closes in
     * analysis mode, where it reads as cancel. Otherwise it opens the filter list.
     */
    private fun handleFilterAction() {
        when(state) {
            FilterState.FILTER_ACTIVE -> {
                applyFilter()
            }
            FilterState.ANALYSIS_ACTIVE -> {
                closeAnalysis()
            }
            FilterState.NO_STATE -> {
                showFilter()
            }
        }

    }


    private fun showFilter() {
        // Same guard and order as showAnalysis.
        if (!::bottomBarData.isInitialized) return
        activateFilterMode()
        submitItems(bottomBarData.filterData)
    }

    /**
     * Relabels the cards as apply and cancel and highlights the filter card. The state change at
     * the end is what lets submitItems accept items.
     */
    private fun activateFilterMode() {

        binding.filterRv.visibility = View.VISIBLE

        binding.filterTitle.text = resources.getString(R.string.apply_caps)

        binding.analysisTitle.text =  resources.getString(R.string.cancel_caps)

        context?.let {
            binding.filterCard.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(it, com.dornerio.tbapp.resource_module.R.color.dodger_blue)))
            binding.analysisCard.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(it, com.dornerio.tbapp.resource_module.R.color.light_gray)))
        }

        state = FilterState.FILTER_ACTIVE

    }

    private fun applyFilter() {
        // Sets preferredLanguageSet to true on the shared view model for its observers, then
        // closes the panel.
        practiceViewModel?.preferredLanguageSet?.value = true
        resetControls()
    }

    /**
     * Mirrors activateFilterMode: the filter card becomes cancel and the analysis card is
     * highlighted.
     */
    private fun activateAnalysisMode() {

        binding.filterRv.visibility = View.VISIBLE

        binding.filterTitle.text = resources.getString(R.string.cancel_caps)

        binding.analysisTitle.text =  resources.getString(R.string.analysis_caps)

        context?.let {
            binding.filterCard.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(it, com.dornerio.tbapp.resource_module.R.color.light_gray)))
            binding.analysisCard.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(it, com.dornerio.tbapp.resource_module.R.color.dodger_blue)))
        }

        state = FilterState.ANALYSIS_ACTIVE

    }


    private fun resetControls() {

        binding.filterRv.visibility = View.GONE

        // The filter title shows how many entries filterDataMap holds. With 3 entries the {count}
        // placeholder becomes 3, and with an empty map the plain filter title is used.
        val count = practiceViewModel?.filterDataMap?.size
        if (count != 0) {
            binding.filterTitle.text = resources.getString(R.string.filter_caps_number).replace("{count}", (count ?: 0).toString())
        } else {
            binding.filterTitle.text = resources.getString(R.string.filter_caps)
        }

        binding.analysisTitle.text =  resources.getString(R.string.analysis_caps)

        context?.let {
            binding.filterCard.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(it, com.dornerio.tbapp.resource_module.R.color.dodger_blue)))
            binding.analysisCard.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(it, com.dornerio.tbapp.resource_module.R.color.dodger_blue)))
        }

        state = FilterState.NO_STATE
    }

    /**
     * Asks the drawer view model to rebuild bottom bar data from the cached responses, which are
     * still null before the first update.
     */
    private fun bindResources() {
        drawerViewModel?.getBottomBarData(resources, responses)
    }

    /**
     * Acts as a gate: items are shown only while a mode is open. In NO_STATE the panel list is
     * always emptied, whatever is passed in.
     */
    private fun submitItems(bottomBarItems: List<Any>) {

        if (state == FilterState.FILTER_ACTIVE || state == FilterState.ANALYSIS_ACTIVE) {
            filterAdapter?.submitList(bottomBarItems)
        } else {

            val list = ArrayList<Any>()

            filterAdapter?.submitList(list)

        }


    }



    private fun setupQuestionsList(response: CytaNoResponses) {
        binding.questionsRv.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // A new adapter replaces the old one on every responses update.
        questionsAdapter = drawerViewModel?.let {
            requireContext()?.let { ctx ->
                QuestionAdapter(ctx, it, response, norraRioSharedViewModel)
            }
        }
        // When filters are active (filterCount above 0) the filtered list is shown, otherwise the
        // full question list. The unchecked cast to List<Any> lets both lists feed the same
        // adapter.
        if (response.filterCount > 0)
            questionsAdapter?.submitList(response.filteredQuestionsResponse as List<Any>)
        else
            questionsAdapter?.submitList(response.questionsResponse.cytaNoQuestions as List<Any>)
        binding.questionsRv.adapter = questionsAdapter

    }

    private fun filterQuestions(query: String) {
        questionsAdapter?.apply {
            this.setLanguage(query)
            // Redraws every row so each one picks up the new language.
            this.notifyDataSetChanged()
        }
    }

    private fun onRequestResult(it: RequestResult<Any?>?) {
        it?.let { data ->
            onDataFetched(data)
        }
    }

    private fun onResponsesChanged(sharedViewModel: CytaNoSharedViewModel, it:  Any?) {
        // Null result data is ignored. practiceResponses is force-unwrapped, so it must be set
        // before result data is posted. The empty-state view appears only when filters are active
        // and the filtered list exists but is empty, for example filterCount 2 with zero matches.
        it?.let { markers ->
            val response = sharedViewModel.practiceResponses
            if (response!!.filterCount > 0) {
                if (response.filteredQuestionsResponse != null && response.filteredQuestionsResponse!!.size == 0) {
                    binding.noQuestions.visibility = View.VISIBLE
                } else {
                    binding.noQuestions.visibility = View.GONE
                }
            } else {
                binding.noQuestions.visibility = View.GONE
            }
            // resultData must carry CytaNoResponses, otherwise this cast throws
            // ClassCastException.
            handleResponses(markers as CytaNoResponses)
        }
    }


    private fun onDataFetched(data: RequestResult<Any?>) {
        when (data) {
            is RequestResult.Loading -> {
                onRequestLoading()
            }
            is RequestResult.Success -> {
                onRequestSuccess(data)
            }
            is RequestResult.Error -> {
                onRequestError(data)
            }
        }
    }


    private fun onRequestSuccess(result: RequestResult.Success<Any?>) {
        val data = result.data
        // Only CytaNoResponses payloads are handled, and any other success data is ignored.
        when (data) {
            is CytaNoResponses -> {
                handleResponses(data)
            }
        }
    }

    private fun onRequestError(result: RequestResult.Error<Any?>) {
        result.error

    }

    private fun onRequestLoading() {

    }


}
