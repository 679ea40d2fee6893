package saved.questions.details

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.saved.viewmodel.NorraRioViewModel
import com.dornerio.tbapp.base_question.QuestionRenderer
import com.dornerio.tbapp.base_question.ReattemptTestQuestionPage
import com.dornerio.tbapp.base_question.TestQuestionsPage
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.resource_module.R

/** Makes the page of one saved question for the saved questions pager (SubjectPagerAdapter). */
object SubjectQuestionsFragmentFactory {
    fun create(
        position: Int,
        testQuestionsPage: TestQuestionsPage,
        reattemptTestQuestionPage: ReattemptTestQuestionPage,
        questions: List<SavedQuestionListData>,
        subjectName: String
    ): Fragment = SubjectQuestionsFragment().also {
        it.position = position
        it.testQuestionsPage = testQuestionsPage
        it.reattemptPage = reattemptTestQuestionPage
        it.questions = questions
        it.subjectName = subjectName
    }
}

/**
 * One saved question in a web view: its comprehension, the question and its options, and the
 * solution unless the student is reattempting it (the pager's reattempt switch, which reaches the
 * pages as NorraRioViewModel.resetSignal). A tap on the question (-1) or an option (its index)
 * goes to the pager's TestQuestionsPage.onImageClicked.
 */
class SubjectQuestionsFragment : Fragment() {
    internal var position = 0
    internal var testQuestionsPage: TestQuestionsPage? = null
    internal var reattemptPage: ReattemptTestQuestionPage? = null
    internal var questions: List<SavedQuestionListData> = emptyList()
    internal var subjectName = ""

    private lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = WebView(inflater.context)
        return webView
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView.settings.javaScriptEnabled = true
        testQuestionsPage?.let { webView.addJavascriptInterface(it, "Android") }
        val viewModel = ViewModelProvider(requireActivity()).get(NorraRioViewModel::class.java)
        viewModel.resetSignal.observe(viewLifecycleOwner) { reattempting -> render(reattempting != true) }
        if (viewModel.resetSignal.value == null) render(true)
    }

    private fun render(showSolution: Boolean) {
        val question = questions.getOrNull(position) ?: return
        QuestionRenderer.loadQuestion(testQuestionsPage, webView, position, question, showSolution, true)
    }
}
