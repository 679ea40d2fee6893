package mcq

import android.annotation.SuppressLint
import android.webkit.WebView
import app.cytano.question.CytaNoQuestionViewModel
import app.cytano.question.QuestionPages
import app.mcq.html.McqHtmlBuilder
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.TestDetail
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil

/**
 * Renders a practice question into its web view with McqHtmlBuilder, in the language [lang]: the
 * page shows the solution once the question is answered, and its script reports to the question's
 * view model through the "Android1" bridge.
 */
class QuestionHtmlBuilder {

    private val questionUtil = CytaNoQuestionUtil()

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun render(
        vm: CytaNoQuestionViewModel,
        question: CytaNoQuestion,
        webView: WebView,
        index: Int,
        lang: String,
        hasVRT: Boolean,
        fromStudyPage: Boolean,
        highlightText: Boolean,
        vote: Int
    ) {
        val questionDes = questionUtil.getHTMLValue(question, lang)
        val options = questionUtil.stringToArray(questionUtil.getOptionsColumn(question, lang))
        val builder = McqHtmlBuilder()
        builder.loadInto(webView)
        val html = builder.toHtml(
            question = question,
            list = question.en.mco,
            ss = options as Array<Array<String?>>?,
            solution = question.en.sol?.firstOrNull()?.value.orEmpty(),
            showSolution = questionUtil.isAnswered(question),
            questionDes = questionDes,
            showMathJax = questionDes.contains("math-tex"),
            language = lang,
            hasComprehension = !question.getComprehension(lang).isNullOrEmpty(),
            questionPages = object : QuestionPages {},
            renderOldImages = null,
            accuracy = ""
        )
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(vm, "Android1")
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null)
    }

    /**
     * The exams a question was asked in, "title examDate" per test joined with ", "; blank when it
     * has none.
     */
    fun extractPypTags(testDetails: List<TestDetail>?): String =
        testDetails.orEmpty()
            .mapNotNull { detail -> detail.pypTag?.targetInfo?.title?.let { "$it ${detail.pypTag.examDate.orEmpty()}".trim() } }
            .joinToString(", ")
}
