package cytano

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ThreeTextBaseBinding
import app.mcq.html.CytaNoSharedViewModel
import app.mcq.html.PracticeViewModelProvider
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.network.RequestResult

/**
 * Drawer that lists the course practice questions and shows the correct, wrong, skipped and
 * partially correct counts, fed by the shared view model.
 */
class CytaNoDrawerFragment : Fragment() {

    private lateinit var binding: ThreeTextBaseBinding

    private var sharedViewModel: CytaNoSharedViewModel? = null
    private var viewModel: CytaNoDrawerViewModel? = null
    private var adapter: QuestionAdapter2? = null
    private var responses: CytaNoResponses? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.course_practice_drawer_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // View models must exist before observing, because every observer is attached through a
        // nullable reference and would otherwise be silently skipped.
        initViewModels()
        observeViewModels()
        setupClicks()
    }

    private fun initViewModels() {
        sharedViewModel = PracticeViewModelProvider.obtainViewModel(requireActivity())

        // Scoped to this fragment, so its selectedQuestion events reach only this drawer.
        viewModel = ViewModelProviders
            .of(this, CytaNoViewModelFactory(requireContext()))
            .get(CytaNoDrawerViewModel::class.java)
    }

    private fun setupClicks() {
        // The icon only fires refreshTrigger on the shared model; any reload happens wherever that
        // trigger is observed.
        binding.iconIv.setOnClickListener { v: View ->
            onNextClick(v)
        }
    }

    private fun onNextClick(v: View) {
        sharedViewModel?.refreshTrigger?.call()
    }

    private fun observeViewModels() {
        sharedViewModel?.apply {
            // viewLifecycleOwner drops these observers with the view, so a recreated view does not
            // register them twice.
            requestResult.observe(viewLifecycleOwner, { onResultChanged(it) })
            questionsStats.observe(viewLifecycleOwner, { onStatsChanged(it) })
            language.observe(viewLifecycleOwner, { onLanguageChanged(it) })
        }

        viewModel?.selectedQuestion?.observe(viewLifecycleOwner, { onQuestionChanged(it) })
    }

    private fun onResultChanged(requestResult: RequestResult<*>?) {
        requestResult?.let { handleResult(it) }
    }

    private fun onStatsChanged(stats: CytaNoQuestionsStats?) {
        stats?.let { showStats(it) }
    }

    private fun onLanguageChanged(language: String?) {
        language?.let { setLanguage(it) }
    }

    private fun onQuestionChanged(question: CytaNoQuestion?) {
        question?.let { setSelectedQuestion(it) }
    }

    private fun showStats(questionsStats: CytaNoQuestionsStats) {
        // Counts map to views as follows: extraTv is skipped, titleTv correct, valueTv wrong,
        // footerTv partially correct.
        binding.extraTv.text = questionsStats.skippedQuestionCount.toString()
        binding.titleTv.text = questionsStats.correctQuestionCount.toString()
        // The partially correct row and its label are hidden together when the count is zero.
        if (questionsStats.partialCorrectQuestionCount == 0) {
            binding.actionTv.visibility = View.GONE
            binding.footerTv.visibility = View.GONE
        } else {
            binding.actionTv.visibility = View.VISIBLE
            binding.footerTv.visibility = View.VISIBLE
            binding.footerTv.text = questionsStats.partialCorrectQuestionCount.toString()
        }
        binding.valueTv.text = questionsStats.wrongQuestionCount.toString()
    }

    private fun setSelectedQuestion(question: CytaNoQuestion) {
        // Pushes the tapped question into the shared model so that other screens can react to it.
        sharedViewModel?.questions?.value = question
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onRequestLoading()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error<*> -> onRequestError(result)
        }
    }

    private fun onRequestLoading() {
        // Nothing
    }

    private fun onRequestError(requestResult: RequestResult.Error<*>) {

        requestResult.error
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Only CytaNoResponses payloads are shown; null data and other payload types are
        // ignored.
        result.data?.let { data ->
            when (data) {
                is CytaNoResponses -> onResponsesLoaded(data)
            }
        }
    }

    private fun onResponsesLoaded(data: CytaNoResponses) {
        responses = data
        bindResponses(data)
    }

    private fun setLanguage(language: String) {
        adapter?.apply {
            setLanguage(language)
            // A language change alters how every row renders, not the list items, so a diff would
            // find no change and a full redraw is needed.
            notifyDataSetChanged()
        }
    }

    private fun bindResponses(cytaNoResponses: CytaNoResponses) {
        binding.listRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Every load builds a fresh adapter; with no viewModel there is no adapter and the list
        // stays empty.
        adapter = viewModel?.let { QuestionAdapter2(requireContext(), it) }

        adapter?.submitList(cytaNoResponses.questionsResponse.cytaNoQuestions as List<Any>)
        binding.listRv.adapter = adapter
    }

    private fun refreshQuestion(cytaNoQuestion: CytaNoQuestion) {
        // questionNumber is 1-based, so question 3 maps to position 2; this assumes the list is in
        // question order with no gaps.
        adapter?.notifyItemChanged(cytaNoQuestion.questionNumber - 1)
    }

    fun updateQuestion(cytaNoQuestion: CytaNoQuestion) =
        refreshQuestion(cytaNoQuestion)
}
