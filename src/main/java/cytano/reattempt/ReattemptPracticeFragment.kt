/*
 * Shows the reattempt practice list and rebuilds it when filters change. onViewCreated runs init,
 * which reads the bundle, obtains the view models, registers observers, builds the RecyclerView
 * and requests data. On a successful result, the loaded rows replace items, the filter row at
 * indexLiveData's position is recorded, counts are filled in and zero-count filters are dropped
 * before the list goes to the adapter. Choosing a filter cuts items back to that position, then
 * re-appends the filter row and the matching questions. The activity-scoped view models supply
 * practiceResponses, language changes and saved or removed question ids.
 */
package cytano.reattempt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ReattemptPracticeBinding
import app.mcq.html.CytaNoSharedViewModel
import app.mcq.html.PracticeViewModelProvider
import app.saved.viewmodel.NorraRioViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.network.RequestResult
import coursedetail.pointer.PracticeReattemptDialog
import galteno.CytaNoFragment
import pass.bottomsheet.TbPassBottomSheet
import smoothscroll.PositionSmoothScroller

class ReattemptPracticeFragment : Fragment() {

    /**
     * Set by newInstance. When true, the filter dialog opens after every successful load, since
     * nothing resets it.
     */
    var showBottomSheetOnLoad: Boolean = false
    private var initialLoad: Boolean = true
    /**
     * Position of the filter row in items, taken from indexLiveData on success.
     * scrollToCurrentPosition uses it as its target.
     */
    private var selectedFilterIndex = 0
    private var scroller: RecyclerView.SmoothScroller? = null
    private var adapter: ReattemptAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    lateinit var viewModel: ReattemptPracticeViewModel
    lateinit var binding: ReattemptPracticeBinding

    /**
     * Assigned in onSuccessLoaded from the shared view model. applyFilter and updateFilterCounts
     * read it, so they throw if no response has arrived yet.
     */
    lateinit var question: CytaNoQuestionsResponse
    /**
     * The row list given to the adapter. Each success replaces it, and filter changes then mutate
     * it in place and call notifyDataSetChanged.
     */
    private var items = ArrayList<Any>()
    lateinit var cytaNoSharedViewModel: CytaNoSharedViewModel
    private lateinit var norraRioSharedViewModel: NorraRioViewModel
    private var passBottomSheet: TbPassBottomSheet? = null
    lateinit var cytaNoNewBundle: CytaNoNewBundle
    lateinit var sessionDialog: PracticeReattemptDialog
    /**
     * These on… handlers are the observer targets wired up in observeViewModels, and each forwards
     * to the method that does the work.
     */
    private fun onResultObserved(result: RequestResult<*>) {
        onResultReceived(result)
    }

    private fun onFilterObserved(filter: FilterData) {
        onFilterSelected(filter)
    }

    private fun onFilterSheetObserved(event: Unit) {
        showFilterDialog()
    }

    private fun onScrollRequested(event: Unit) {
        scrollToCurrentPosition()
    }

    private fun onQuestionSelected(question: CytaNoQuestion) {
        selectQuestion(question)
    }

    private fun onQuestionStatusChanged(qid: String) {
        refreshQuestionItem(qid)
    }

    private fun onSavedQuestionChanged(qid: String) {
        refreshQuestionItem(qid)
    }

    /**
     * The language LiveData can emit null, and a null value is ignored here.
     */
    private fun onAdapterItemChanged(qid: String?) {
        qid?.let {
            updateAdapterItem(it)
        }
    }

    private fun onBuyPassClicked(data: TBPass) {
        // A null or blank module or click text falls back to the fixed label. The sheet always
        // opens without a tooltip.
        val module = data.module.takeIf { !it.isNullOrBlank() }
                ?: "PassPitchWidget - Practice Analysis"
        val clickText = data.clickText.takeIf { !it.isNullOrBlank() } ?: "Buy Learnly Pass"
        showPassBottomSheet(module, clickText, false)
    }

    /**
     * Does nothing unless qid is present in questionsHashMap. When it is, every row is rebound,
     * not only the one for qid.
     */
    private fun refreshQuestionItem(qid: String) {
        val practiceResponses = cytaNoSharedViewModel.practiceResponses
        val question = practiceResponses?.questionsHashMap?.get(qid)
        if (question != null) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The index defaults to 1 when indexLiveData is empty. subList(index, size).clear() drops the
     * filter row and everything after it, and throws if index exceeds size. For example, [header,
     * filters, q1, q2] with index 1 becomes [header], then [header, filters], and then the
     * matching questions are appended.
     */
    private fun onFilterSelected(filterData: FilterData) {
        val index = viewModel.indexLiveData.value ?: 1
        items.subList(index, items.size).clear()
        // Marks only the filter equal to filterData as selected. The same list object is appended
        // back as the filter row.
        viewModel.filters.forEach { filter -> filter.isSelected = filter == filterData }
        items.add(viewModel.filters)
        applyFilter(filterData)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only Success is handled. Loading and error results leave the screen as it is.
     */
    private fun onResultReceived(state: RequestResult<*>) {
        when (state) {
            is RequestResult.Success<*> -> onSuccessLoaded(state)
            else -> {}
        }
    }

    /**
     * ALL appends every question. For other states, a question is kept only if
     * viewModel.selectedFilters has its state marked as selected, and a missing key counts as not
     * selected. remove does nothing when the question is not in items.
     */
    private fun applyFilter(filterData: FilterData) {
        if (filterData.questionState == CytaNoQuestionState.ALL) {
            items.addAll(question.cytaNoQuestions)
        } else {
            val filters = viewModel.selectedFilters
            question.cytaNoQuestions.forEach { cytaNoQuestion ->
                val isSelected = filters[cytaNoQuestion.cytaNoQuestionState]?.isSelected ?: false
                if (isSelected) {
                    items.add(cytaNoQuestion)
                } else {
                    items.remove(cytaNoQuestion)
                }
            }
        }
    }

    /**
     * The `as` cast throws if the data is not an ArrayList. question keeps its previous value when
     * the shared view model has no questionsResponse.
     */
    private fun onSuccessLoaded(success: RequestResult.Success<*>) {
        @Suppress("UNCHECKED_CAST")
        items = success.data as ArrayList<Any>
        cytaNoSharedViewModel.practiceResponses?.questionsResponse?.let {
            question = it
        }
        val index = viewModel.indexLiveData.value ?: 1
        selectedFilterIndex = index
        // a copy, so that empty filters can be removed from the list below while iterating
        @Suppress("UNCHECKED_CAST")
        val filters = (items.getOrNull(index) as? List<FilterData>)?.toList() ?: emptyList()

        // Filters are registered with the view model only when the response reports success.
        if (question.success) {
            filters.forEach { filter ->
                viewModel.addSelectedFilter(filter)
            }
        }

        // Besides setting counts, this appends every question after the loaded rows.
        updateFilterCounts()

        // Uses counts as they stand after updateFilterCounts. If the row at index is not an
        // ArrayList, nothing is removed.
        filters.forEach { filter ->
            if (filter.count == 0) {
                @Suppress("UNCHECKED_CAST")
                (items.getOrNull(index) as? ArrayList<Any>)?.remove(filter)
            }
        }

        // Skipped when initRV built no adapter.
        adapter?.submitList(items)

        if (showBottomSheetOnLoad) {
            showFilterDialog()
        }
    }

    /**
     * ALL gets the total number of questions. WRONG, CORRECT and PARTIAL take the matching stats
     * value when present and otherwise keep their old count. For example, 40 questions with
     * wrongQuestionCount 12 gives ALL = 40 and WRONG = 12.
     */
    private fun updateFilterCounts() {
        viewModel.filters.forEach {
            if (it.questionState == CytaNoQuestionState.ALL) it.count =
                question.cytaNoQuestions.size
            if (it.questionState == CytaNoQuestionState.WRONG) cytaNoSharedViewModel.practiceResponses?.questionsStats?.wrongQuestionCount?.let { count ->
                it.count =
                    count
            }
            if (it.questionState == CytaNoQuestionState.CORRECT) cytaNoSharedViewModel.practiceResponses?.questionsStats?.correctQuestionCount?.let { count ->
                it.count =
                    count
            }
            if (it.questionState == CytaNoQuestionState.PARTIAL) cytaNoSharedViewModel.practiceResponses?.questionsStats?.partialCorrectQuestionCount?.let { count ->
                it.count =
                    count
            }
        }
        items.addAll(question.cytaNoQuestions)
    }

    private fun selectQuestion(question: CytaNoQuestion) {
        // Publishes the chosen question on the shared view model for other observers of
        // questionsUpdate.
        cytaNoSharedViewModel.questionsUpdate.value = question
    }

    /**
     * The value passed in comes from the language LiveData and is handed to updateLanguage, after
     * which every row is rebound.
     */
    private fun updateAdapterItem(qid: String) {
        adapter?.let {
            it.updateLanguage(qid)
            it.notifyDataSetChanged()
        }
    }


    private fun scrollToCurrentPosition() {
        scrollToPosition(selectedFilterIndex)
    }

    private fun showFilterDialog() {
        sessionDialog = PracticeReattemptDialog.show(parentFragmentManager)
    }

    /**
     * The same scroller is reused, so its target is set before each start. If initRV has not run,
     * this does nothing.
     */
    private fun scrollToPosition(position: Int) {
        scroller?.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)
    }

    /**
     * Wraps the pitch data in a parcelable under the sheet's bundle key. The sheet is kept so
     * dismissPassBottomSheet can close it later.
     */
    private fun showPassBottomSheet(
            module: String, clickText: String, showTooltip: Boolean,
    ) {
        val bundle = TBPassBottomSheetBundle(
                module,
                clickText,
                showTooltip,
                "testbookPass",
                "",
                ""
        )
        val bundle2 = Bundle()
        bundle2.putParcelable(TbPassBottomSheet.bundleKeyValue, bundle)
        val tbPassBottomSheet = TbPassBottomSheet.newInstance(bundle2)
        passBottomSheet = tbPassBottomSheet
        passBottomSheet?.show(parentFragmentManager, TbPassBottomSheet.tagNameValue)
    }

    private fun initRV() {
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        scroller = PositionSmoothScroller(binding.rvPractice.context)
        binding.rvPractice.layoutManager = layoutManager
        binding.rvPractice.addItemDecoration(PracticeItemDecoration(requireContext()))
        // An adapter is built only when practiceResponses is present. Otherwise the RecyclerView
        // gets a null adapter and later adapter calls are skipped.
        adapter = cytaNoSharedViewModel.practiceResponses?.let {
            ReattemptAdapter(
                    requireContext(),
                    parentFragmentManager,
                    viewModel,
                    requireActivity(),
                    it,
                    norraRioSharedViewModel
            )
        }
        binding.rvPractice.adapter = adapter
    }


    private fun initViewModel() {
        // The shared view models are activity-scoped, so they are shared with other fragments of
        // the same activity. ReattemptPracticeViewModel is scoped to this fragment and built with
        // resources through the factory.
        cytaNoSharedViewModel =
                PracticeViewModelProvider.obtainViewModel(requireActivity())
        viewModel = ViewModelProvider(
                this,
                ViewModelProviderFactory(ReattemptPracticeViewModel::class) {
                    ReattemptPracticeViewModel(
                            resources
                    )
                }
        ).get(
                ReattemptPracticeViewModel::class.java
        )
        norraRioSharedViewModel =
                ViewModelProvider(requireActivity()).get(NorraRioViewModel::class.java)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again on the next onViewCreated. messageEvents triggers a scroll and navigationEvents
     * opens the filter dialog.
     */
    private fun observeViewModels() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) { onResultObserved(it) }
        viewModel.filterUpdates.observe(viewLifecycleOwner) { onFilterObserved(it) }
        viewModel.navigationEvents.observe(viewLifecycleOwner) { onFilterSheetObserved(it) }
        viewModel.messageEvents.observe(viewLifecycleOwner) { onScrollRequested(it) }
        viewModel.questions.observe(viewLifecycleOwner) { onQuestionSelected(it) }
        norraRioSharedViewModel.savedQid.observe(viewLifecycleOwner) {
            it?.let { qid -> onQuestionStatusChanged(qid) }
        }
        norraRioSharedViewModel.removedQid.observe(viewLifecycleOwner) {
            onSavedQuestionChanged(
                    it
            )
        }
        cytaNoSharedViewModel.language.observe(viewLifecycleOwner) {
            onAdapterItemChanged(
                    it
            )
        }
        viewModel.passLiveData.observe(viewLifecycleOwner) { onBuyPassClicked(it) }
    }

    private fun fetchPracticeQuestions() {
        // Needs cytaNoNewBundle, which parseArguments sets.
        viewModel.getReattemptPracticeScreenData(cytaNoNewBundle)
    }

    private fun parseArguments() {
        arguments?.let { bundle ->
            val key = CytaNoFragment.COURSE_PRACTICE_BUNDLE_KEY
            // cytaNoNewBundle is set only when this key is present. Otherwise
            // fetchPracticeQuestions throws on the uninitialized lateinit.
            if (bundle.containsKey(key)) {
                (bundle.get(key) as CytaNoNewBundle?)?.let {
                    cytaNoNewBundle = it
                }
            }
        }
    }

    /**
     * The order matters. The bundle is read before the fetch, and the view models exist before the
     * observers and the adapter that use them.
     */
    fun init() {
        parseArguments()
        initViewModel()
        observeViewModels()
        initRV()
        fetchPracticeQuestions()
    }

    companion object {
        private val TAG: String = ReattemptPracticeFragment::class.java.simpleName

        fun getTag() = TAG

        private const val REATTEMPT_BUNDLE_KEY = "reattempt_bundle"

        /**
         * args become the arguments that parseArguments reads. The flag is a plain field, so a
         * fragment recreated by the system starts with false.
         */
        fun newInstance(
                args: Bundle?,
                showBottomSheetOnLoad: Boolean
        ): ReattemptPracticeFragment {
            val fragment = ReattemptPracticeFragment()
            fragment.arguments = args
            fragment.showBottomSheetOnLoad = showBottomSheetOnLoad
            return fragment
        }
    }

    fun dismissPassBottomSheet() {
        // Does nothing if no sheet was shown. It dismisses even after state has been saved.
        passBottomSheet?.dismissAllowingStateLoss()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // binding has to be set here, because init in onViewCreated builds the list on
        // binding.rvPractice.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_reattempt_practice, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the full setup each time a view is created.
        init()
    }
}
