/*
 * Shows one saved question in detail: the question arrives through fragment arguments, its title
 * and first letter fill a header, and QuestionRenderer draws its body into a WebView. Once the
 * view exists, init reads the arguments, hides the loading and empty-state views, takes the
 * activity-scoped SimilarDoubtSharedViewModel, binds the question, retitles the host when opened
 * from the quick-solved flow, and reports an analytics event. The view model supplies only the
 * event's source tag; everything else comes from the parcelled SavedQuestionListData.
 */
package caltebex

import analyticsevents.SimilarDoubtQuestionEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.QuestionRenderer
import com.dornerio.tbapp.doubt.doubt.QuickSolvedDoubtActivity
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.resource_module.R
import databinding.SimilarDoubtsQuestionDetailsFragmentBinding
import app.doubt.SimilarDoubtSharedViewModel
import eventattributes.ItemSpacingDecoration
import java.util.Locale

class CalteBexQuestionDetailsFragment : BaseFragment() {
    lateinit var binding: SimilarDoubtsQuestionDetailsFragmentBinding
    var questionData: SavedQuestionListData? = null
    var fromQuickSolved: Boolean = false
    lateinit var similarDoubtViewModel: SimilarDoubtSharedViewModel

    /**
     * Order matters: readArguments must come before bindQuestion and sendAnalyticsEvent, which
     * read questionData, and initViewModel must come before sendAnalyticsEvent, which reads
     * sourceTag. binding is already set because onCreateView runs before onViewCreated calls this.
     */
    private fun init() {
        readArguments()
        hideLoading()
        initViewModel()
        bindQuestion()
        updateActionBarTitle()
        sendAnalyticsEvent()
    }

    /**
     * A fragment recreated by the system (rotation, process death) has only its arguments, so the
     * question and the flag are read back from them.
     */
    private fun readArguments() {
        arguments?.let {
            questionData = it.getParcelable("question_data")
            fromQuickSolved = it.getBoolean("from_quick_solved")
        }
    }

    private fun updateActionBarTitle() {
        // The host is cast to QuickSolvedDoubtActivity only when the flag is set, so the flag must
        // only be passed as true from that activity or the cast throws.
        if (fromQuickSolved) {
            (activity as QuickSolvedDoubtActivity).setActionBarTitle(R.string.question)
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so every fragment that requests it from the same activity gets
        // this instance, including any sourceTag set before this fragment opened.
        similarDoubtViewModel =
            ViewModelProvider(requireActivity()).get(SimilarDoubtSharedViewModel::class.java)
    }

    private fun bindQuestion() {
        binding.questionHeader.titleText.text = questionData?.title

        // A null title leaves the initial untouched, and an empty one shows "Q". Any other title
        // shows its first character, so "Photosynthesis" gives "P".
        questionData?.title?.let {
            if (it.isNotEmpty()) {
                binding.questionHeader.initialText.text = it[0].toString()
            } else {
                binding.questionHeader.initialText.text = "Q"
            }
        }

        // Without question data the WebView stays empty, though hideLoading has already made it
        // visible.
        questionData?.let {
            QuestionRenderer.loadQuestion(
                    null,
                    binding.webViewQuestion,
                    -1,
                    it,
                    false,
                    true
            )
        }
    }

    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.progressView.visibility = View.GONE
        binding.webViewQuestion.visibility = View.VISIBLE
        binding.questionContainer.visibility = View.VISIBLE
    }

    private fun sendAnalyticsEvent() {
        val event = ItemSpacingDecoration()

        questionData?.id?.let {
            event.questionId = it
        }

        // "ZalteTia" is sent as is, and other tags are lowercased, e.g. "Doubts" becomes
        // "doubts". Lowercasing follows the device locale.
        if (similarDoubtViewModel.sourceTag == "ZalteTia") {
            event.source = similarDoubtViewModel.sourceTag
        } else {
            event.source = similarDoubtViewModel.sourceTag.lowercase(Locale.getDefault())
        }

        // Only the first global concept counts, and its chapter title becomes chapterName. A null
        // question, a null or empty list, or a null title leaves chapterName unset, and the event
        // is still sent.
        questionData?.globalConcepts.let {
            if (!it.isNullOrEmpty()) {
                val globalConcept = it[0]
                val subjectName = globalConcept.chapter?.title
                subjectName?.let {
                    event.chapterName = it
                }
            }
        }
        Analytics.trackEvent(SimilarDoubtQuestionEvent(event),context)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.doubt.R.layout.similar_doubts_question_details_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        val args = Bundle()

        /**
         * The fields are set directly for immediate use and also copied into arguments. After
         * recreation only the arguments survive, and readArguments restores the fields from them.
         */
        fun newInstance(questionData: SavedQuestionListData?, fromQuickSolved: Boolean): CalteBexQuestionDetailsFragment {
            val fragment = CalteBexQuestionDetailsFragment()
            fragment.questionData = questionData
            fragment.fromQuickSolved = fromQuickSolved
            fragment.arguments = Bundle().apply {
                putParcelable("question_data", questionData)
                putBoolean("from_quick_solved", fromQuickSolved)
            }
            return fragment
        }
    }
}
