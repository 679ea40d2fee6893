/*
 * Builds whole question pages as HTML strings and loads them into a WebView whose JavaScript talks
 * back through an object named "Android". bindQuestion draws a live test question and reports taps
 * through AnswerListener. The static renderers draw solved or reattempted questions and expose the
 * page object itself as "Android". They share the style and script blocks that the instance
 * methods return, and load() puts those blocks together in the head. Option list items carry the
 * id "id_" plus the prompt, and every tap script reads the prompt back with substring(3).
 */
package com.dornerio.tbapp.base_question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer;
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.TipsAndTricksData;
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.OptionsItem;
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question;

import java.util.List;

import app.question.html.MathHtmlStyles;

/**
 * Draws a question page as HTML in a WebView: the comprehension, the question, then its options
 * (or an answer box for a numerical question). The option marked in the response is shown marked,
 * the correct one too when answers are shown, and an option the student taps is handed to the
 * page's screen with the question's position. Its style and script blocks are also read by the
 * other question renderers.
 */
public class QuestionRenderer {

    /**
     * Set only by applyTheme. After the no-argument constructor it stays unset, so applyTheme must
     * run before the style or math blocks are read.
     */
    private MathHtmlStyles styles;

    public QuestionRenderer() {
    }

    public QuestionRenderer(Context context) {
        applyTheme(context);
    }

    /** Takes the colours of the context's theme for the blocks built after this call. */
    public void applyTheme(Context context) {
        styles = new MathHtmlStyles(context);
    }

    public String getHeadStyles() {
        // A marked option gets a blue border and a correct one a green border; the numerical
        // answer box spans the full width.
        return styles.getQuestionCss()
                + "<style>.markedOption{border:1px solid #1E90FF;} .correctOption{border:1px solid #2EB24C;}"
                + " input{width:100%;height:48px;font-size:16px;}</style>";
    }

    /** Zooms an image of the question (-1) or of an option (its index) when the page listens. */
    public String getHeadScripts() {
        // The guard on window.Android and its method lets a page without that callback ignore the
        // tap.
        return "<script type=\"text/javascript\">function imageClicked(index){"
                + " if (window.Android && Android.onImageClicked) { Android.onImageClicked(index); } }</script>";
    }

    public String getMathScripts() {
        return styles.getMathJaxScript();
    }

    /** Keeps the marked class of a multiple-answer question's options in step with the taps. */
    public String getOptionScripts() {
        // Collects the marked items and strips "id_" from their ids, so options A and C marked
        // give "A,C".
        return "<script type=\"text/javascript\">function markedOptions(list){ var marked = [];"
                + " var items = list.getElementsByTagName(\"li\"); for (var i = 0; i < items.length; i++) {"
                + " if (items[i].className == \"markedOption\") { marked.push(items[i].id.substring(3)); } }"
                + " return marked.join(\",\"); }</script>";
    }

    /** Tells the page that the student scrolled a wide table, so it can stop paging sideways. */
    public String getTableScripts() {
        // The guard on window.Android and its method lets a page without that callback ignore the
        // scroll.
        return "<script type=\"text/javascript\">function tableScrolled(){"
                + " if (window.Android && Android.onTableScrolled) { Android.onTableScrolled(); } }</script>";
    }

    /**
     * Draws the question at position. A null answer shows no correct option; showAnswers shows
     * answer's correct option.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public void bindQuestion(TestQuestionsPage page, TestQuestion question, TestAnswer answer, TestResponse response,
                             WebView webView, int position, boolean showAnswers, String language) {
        // Nothing is drawn without a WebView, a question or its English content.
        if (webView == null || question == null || question.en == null) {
            return;
        }
        // Re-reads the theme on each bind so the colours follow the WebView's context.
        applyTheme(webView.getContext());
        TestQuestion.Content content = question.en;
        String marked = response == null || response.markedOption == null ? "" : response.markedOption;
        // Null unless answers are shown and an answer exists, so no option can match it and none
        // is drawn as correct.
        String correct = showAnswers && answer != null ? answer.getAnswer() : null;

        StringBuilder html = new StringBuilder("<head>");
        html.append(getHeadStyles()).append(getHeadScripts()).append(getTableScripts());
        // The question's position is written into the tap script, so each answer reaches the page
        // with its own index.
        html.append(answerScript(position)).append("</head><body><div class=\"question\">");
        // The math script is added only when the comprehension, question or options carry the
        // math-tex marker.
        boolean containsMath = containsMath(content.comp) || containsMath(content.value)
                || containsMath(Questions.arrayToString(content.options));
        if (containsMath) {
            html.append(getMathScripts());
        }
        if (!TextUtils.isEmpty(content.comp)) {
            html.append("<div class=\"comprehension\">").append(Questions.correctImagesSrc(content.comp)).append("</div>");
        }
        // Closes the question div opened in the head line above.
        html.append(Questions.correctImagesSrc(content.value)).append("</div>");
        if (question.isNum) {
            // A numerical question gets a text box pre-filled with the HTML-escaped earlier
            // answer, and each change is reported through onNumericalAnswer.
            html.append("<input id=\"numericalInput\" type=\"text\" value=\"").append(TextUtils.htmlEncode(marked))
                    .append("\" onchange=\"onNumericalAnswer(this.value)\" placeholder=\"Enter Answer\">");
        } else if (content.options != null) {
            html.append("<ul class=\"option\">");
            for (int i = 0; i < content.options.length; i++) {
                Questions.Options option = content.options[i];
                // Correct beats marked. With B correct and A marked, A gets the blue border and B
                // the green one; if B itself was marked, it shows only as correct.
                String cssClass = option.prompt != null && option.prompt.equals(correct) ? "correctOption"
                        : option.prompt != null && option.prompt.equals(marked) ? "markedOption" : "";
                html.append("<li id=\"id_").append(option.prompt).append("\" class=\"").append(cssClass)
                        .append("\" onclick=\"checkclick(this);\"><span>").append(option.prompt).append(".</span>")
                        .append(Questions.correctImagesSrc(option.value)).append("</li>");
            }
            html.append("</ul>");
        }
        html.append("</body>");

        // Wraps each table in a div that scrolls sideways, and the table's own scroll calls
        // tableScrolled.
        String body = html.toString().replace("<table", "<div style=\"overflow-x: auto;\"><table onscroll=\"tableScrolled()\"")
                .replace("</table>", "</table></div>");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // This object exposes only onAnswered, so the image and table scripts find no handler here
        // and do nothing.
        webView.addJavascriptInterface(new AnswerListener(page, showAnswers), "Android");
        // Math pages use the app's asset folder as the base URL, so relative paths in the page
        // resolve there; other pages have no base.
        webView.loadDataWithBaseURL(containsMath ? "file:///android_asset/" : null, body, "text/html", "UTF-8", null);
    }

    /**
     * Draws a question of a finished test for review: the question with the student's marked option
     * (and the correct one when showAnswers and an answer is given), as bindQuestion draws it.
     */
    public void bindReviewQuestion(TestQuestionsPage page, TestQuestion question, TestAnswer answer, TestResponse response,
                                   WebView webView, int position, boolean showAnswers, String examId) {
        bindQuestion(page, question, answer, response, webView, position, showAnswers, examId);
    }

    /**
     * Draws a solved question: the student's result and speed, the question, its options with the
     * correct one and the student's wrong mark, the solution, and the bar of page actions (rate,
     * save, report, time details, calculator, tips video, reattempt). The page object itself is the
     * script's "Android" interface, so it takes whichever of those calls it has.
     */
    public static void renderTestQuestion(TestQuestionsPage page, WebView webView, int quesNum, Question question,
                                          Answer response, Questions.TimeState speedStatus,
                                          Questions.QuestionState attemptStatus, boolean showCalculator,
                                          int correctStudentCount, int position, boolean filtersActive) {
        // The header reads like "Q3 · state · speed" from the two states' string forms, and the
        // speed part is left out when it is null.
        StringBuilder body = new StringBuilder("<div class=\"status\">Q").append(quesNum).append(" &middot; ")
                .append(attemptStatus).append(speedStatus == null ? "" : " &middot; " + speedStatus).append("</div>");
        // With marks on, the correct options show green and the student's wrong marks red.
        appendQuestion(body, question, response, true, position);
        String solution = response.getSolutions().getValue();
        body.append("<div class=\"solution\">").append(Questions.correctImagesSrc(solution)).append("</div>");
        // The average time is rounded to whole seconds.
        body.append("<div class=\"stats\">").append(correctStudentCount).append(" students got this right; average time ")
                .append(Math.round(response.getStats().getAverageTime())).append(" s</div><div class=\"actions\">")
                .append(button("like", "Android.onLikeSolution('" + question.getId() + "')", "Like"))
                .append(button("dislike", "Android.onDislikeSolution('" + question.getId() + "')", "Dislike"))
                .append(button("save", "Android.setBookmark(" + position + ", " + !question.isBookmarked() + ")",
                        question.isBookmarked() ? "Saved" : "Save"))
                .append(button("report", "Android.reportQuestion(" + position + ")", "Report"))
                .append(button("time", "Android.showDetailedTimeIndicatorDialog()", "Time details"));
        if (showCalculator) {
            body.append(button("calculator", "Android.calculatorClicked()", "Calculator"));
        }
        TipsAndTricksData tips = response.getSolutions().getSelectedLangTips();
        // The tips button appears only when the selected-language tips have a video id.
        if (tips != null && !TextUtils.isEmpty(tips.getVideoId())) {
            body.append(button("tips", "Android.onTipsVideoClicked('" + tips.getVideoId() + "', '" + tips.getUrl() + "', '"
                    + tips.getDuration() + "', '" + tips.getHostingMedium() + "', '" + tips.getM3u8() + "', '"
                    + tips.getYtid() + "')", "Tips video"));
        }
        body.append(button("reattempt", "Android.hideSolutionClicked()", "Reattempt")).append("</div>");
        // A stored vote of 1 highlights Like when the page loads and -1 highlights Dislike; any
        // other value highlights neither.
        String votes = response.getVotes() == 1 ? "showLikeOnSolution();" : response.getVotes() == -1 ? "showDislikeOnSolution();" : "";
        load(page, webView, body.toString(), "window.onload = function(){ " + votes + " };");
    }

    /**
     * Draws a question to answer again: its options unmarked (with the correct one and the solution
     * when showAnswer), or an answer box for a numerical question. Each answer is checked at once and
     * reported to the page as correct, partly correct (some of a multiple-answer question's options)
     * or incorrect.
     */
    public static void renderReattemptQuestion(ReattemptTestQuestionPage page, WebView webView, int quesNum,
                                               Question question, Answer response, Questions.TimeState speedStatus,
                                               Questions.QuestionState attemptStatus, boolean showCalculator,
                                               int correctStudentCount, boolean showAnswer, int position,
                                               boolean filtersActive) {
        StringBuilder body = new StringBuilder("<div class=\"status\">Q").append(quesNum).append("</div>");
        // Options are marked only when the answer is shown; otherwise every option starts blank.
        appendQuestion(body, question, response, showAnswer, position);
        if (showAnswer) {
            body.append("<div class=\"solution\">").append(Questions.correctImagesSrc(response.getSolutions().getValue()))
                    .append("</div>");
        }
        body.append("<div class=\"actions\">");
        if (showCalculator) {
            body.append(button("calculator", "Android.calculatorClicked()", "Calculator"));
        }
        body.append(button("solution", "Android.viewSolutionClicked()", "View solution")).append("</div>");
        List<String> correct = response.getMultiCorrectOptions();
        // The correct options of a multiple-answer question become one comma-separated string,
        // which the script splits again.
        String correctList = correct == null ? "" : TextUtils.join(",", correct);
        Questions.NumericalRange range = response.getNumericalRangeModel();
        // Java values are written into the script. A missing range bound becomes NaN, and any
        // comparison with NaN is false, so every numerical answer is then reported incorrect. The
        // mamcq test is done in Java and written in as true or false. With correct options A and
        // C, marking A reports partly correct, marking A and C reports correct, marking B reports
        // incorrect, and unmarking every option reports nothing.
        String script = "var correct = '" + (response.getCorrectOption() == null ? "" : response.getCorrectOption()) + "';"
                + " var correctList = '" + correctList + "'.split(',');"
                + " var rangeStart = " + (range == null || range.start == null ? "NaN" : "parseFloat('" + range.start + "')") + ";"
                + " var rangeEnd = " + (range == null || range.end == null ? "NaN" : "parseFloat('" + range.end + "')") + ";"
                + " function checkclick(obj){ if (" + "mamcq".equals(question.getType()) + ") {"
                + " obj.className = obj.className == 'markedOption' ? '' : 'markedOption';"
                + " var marked = markedOptions(obj.parentNode).split(',').filter(function(m){ return m != ''; });"
                + " var wrong = marked.filter(function(m){ return correctList.indexOf(m) < 0; });"
                + " if (marked.length == 0) { return; } if (wrong.length > 0) { Android.reattemptIncorrect(); }"
                + " else if (marked.length == correctList.length) { Android.reattemptCorrect(); } else { Android.reattemptPartialCorrect(); }"
                + " } else { var items = obj.parentNode.getElementsByTagName('li');"
                + " for (var i = 0; i < items.length; i++) { items[i].className = ''; } var answer = obj.id.substring(3);"
                + " obj.className = answer == correct ? 'correctOption' : 'markedOption';"
                + " if (answer == correct) { Android.reattemptCorrect(); } else { Android.reattemptIncorrect(); } } }"
                + " function onNumericalAnswer(value){ var v = parseFloat(value);"
                + " if (v >= rangeStart && v <= rangeEnd) { Android.reattemptCorrect(); } else { Android.reattemptIncorrect(); } }";
        // Single-answer taps clear the other options first, then colour the tapped one green if it
        // is correct and blue if not.
        load(page, webView, body.toString(), script);
    }

    /** The comprehension, the question and its options (or answer box); marks only with showMarks. */
    private static void appendQuestion(StringBuilder body, Question question, Answer response, boolean showMarks,
                                       int position) {
        String comprehension = question.getComprehension();
        if (!TextUtils.isEmpty(comprehension)) {
            body.append("<div class=\"comprehension\">").append(Questions.correctImagesSrc(comprehension)).append("</div>");
        }
        // A tap on the question text asks the page to zoom with index -1.
        body.append("<div class=\"question\" onclick=\"imageClicked(-1)\">")
                .append(Questions.correctImagesSrc(question.getHtmlValue())).append("</div>");
        String marked = response.getStudentResponse().getMarkedOption();
        List<String> multiMarked = response.getStudentResponse().getMultiMarkedOptions();
        List<String> multiCorrect = response.getMultiCorrectOptions();
        // A numerical question has no options; its box shows the student's answer only with marks
        // on.
        if (question.isNum()) {
            body.append("<input id=\"numericalInput\" type=\"text\" value=\"")
                    .append(showMarks && marked != null ? TextUtils.htmlEncode(marked) : "")
                    .append("\" onchange=\"onNumericalAnswer(this.value)\" placeholder=\"Enter Answer\">");
            return;
        }
        // A question without a ques body, or without options in it, ends after its text.
        List<OptionsItem> options = question.getQues() == null ? null : question.getQues().getOptions();
        if (options == null) {
            return;
        }
        body.append("<ul class=\"option\">");
        for (int i = 0; i < options.size(); i++) {
            String prompt = options.get(i).getPrompt();
            // An option counts as correct if it is the single correct option or is in the
            // multiple-answer list.
            boolean isCorrect = prompt != null && (prompt.equals(response.getCorrectOption())
                    || (multiCorrect != null && multiCorrect.contains(prompt)));
            boolean isMarked = prompt != null && (prompt.equals(marked) || (multiMarked != null && multiMarked.contains(prompt)));
            // Without marks no class is set. With marks, correct options are green whether marked
            // or not, and marked wrong ones are red.
            String cssClass = !showMarks ? "" : isCorrect ? "correctOption" : isMarked ? "wrongOption" : "";
            // A tap on the option's body calls imageClicked with its index and then bubbles up to
            // the li's checkclick, so it both zooms and answers.
            body.append("<li id=\"id_").append(prompt).append("\" class=\"").append(cssClass)
                    .append("\" onclick=\"checkclick(this);\"><span>").append(prompt).append(".</span><span onclick=\"imageClicked(")
                    .append(i).append(")\">").append(Questions.correctImagesSrc(options.get(i).getValue())).append("</span></li>");
        }
        body.append("</ul>");
    }

    private static String button(String id, String onClick, String label) {
        // The id lets rate() find the like and dislike buttons with getElementById.
        return "<button id=\"" + id + "\" onclick=\"" + onClick + "\">" + label + "</button>";
    }

    /** Loads the page with the style and script blocks, the rating switches and the given script. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private static void load(Object page, WebView webView, String body, String script) {
        // A fresh renderer per load takes its colours from the WebView's context.
        QuestionRenderer renderer = new QuestionRenderer(webView.getContext());
        // The head adds the option-marking script, the red wrongOption style and rate(), which
        // bolds one of like or dislike (or neither for an empty id).
        String html = "<head>" + renderer.getHeadStyles() + renderer.getHeadScripts() + renderer.getOptionScripts()
                + "<style>.wrongOption{border:1px solid #E53935;} .active{font-weight:bold;}</style>"
                + "<script type=\"text/javascript\">function rate(id){"
                + " document.getElementById('like').className = id == 'like' ? 'active' : '';"
                + " document.getElementById('dislike').className = id == 'dislike' ? 'active' : ''; }"
                + " function showLikeOnSolution(){ rate('like'); } function showDislikeOnSolution(){ rate('dislike'); }"
                + " function showInactiveLikeDislikeOnSolution(){ rate(''); } " + script + "</script>"
                + (containsMath(body) ? renderer.getMathScripts() : "") + "</head><body>" + body + "</body>";
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The page object is the bridge, so the scripts' Android calls reach whichever of those
        // methods it exposes.
        webView.addJavascriptInterface(page, "Android");
        webView.loadDataWithBaseURL(containsMath(body) ? "file:///android_asset/" : null, html, "text/html", "UTF-8", null);
    }

    /** A tap marks the option alone, or clears it when it was marked; the choice goes to the page. */
    private static String answerScript(int position) {
        // Tapping the marked option clears it and sends an empty answer. Tapping another moves the
        // mark to it and sends its prompt, so "id_C" sends "C".
        return "<script type=\"text/javascript\">function checkclick(obj){ var items = obj.parentNode.getElementsByTagName(\"li\");"
                + " var answer = \"\"; if (obj.className == \"markedOption\") { obj.className = \"\"; } else {"
                + " for (var i = 0; i < items.length; i++) { if (items[i].className == \"markedOption\") { items[i].className = \"\"; } }"
                + " obj.className = \"markedOption\"; answer = obj.id.substring(3); }"
                + " Android.onAnswered(" + position + ", answer); }"
                + " function onNumericalAnswer(value){ Android.onAnswered(" + position + ", value); }</script>";
    }

    private static boolean containsMath(String text) {
        // The check is only for the math-tex marker text; null counts as no math.
        return text != null && text.contains("math-tex");
    }

    /** Hands the page's answers to its screen on the main thread; a page showing answers takes none. */
    static class AnswerListener {
        private final TestQuestionsPage page;
        private final boolean showAnswers;
        /**
         * Posts to the main looper, because JavaScript bridge calls arrive on a WebView background
         * thread rather than the UI thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        AnswerListener(TestQuestionsPage page, boolean showAnswers) {
            this.page = page;
            this.showAnswers = showAnswers;
        }

        @JavascriptInterface
        public void onAnswered(final int position, final String option) {
            // A page that shows answers, or a missing page, drops the tap.
            if (page == null || showAnswers) {
                return;
            }
            // The third argument is always null from this bridge.
            handler.post(() -> page.onAnswered(position, option, null));
        }
    }

    /**
     * A saved question in a web view: its comprehension, its text and (with showOptions) its
     * options, then (with showSolution) its solution. Taps on the text or an option call the page's
     * imageClicked(index) when a page is given.
     */
    public static void loadQuestion(Object page, WebView webView, int quesNum,
                                    com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData question,
                                    boolean showSolution, boolean showOptions) {
        com.dornerio.tbapp.models.norraRio.api.SavedQuestionData data = question.getData();
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\">")
                .append("<style>img{max-width:100%;} .option{padding:8px;margin:6px 0;border:1px solid #ccc;border-radius:6px;}</style>")
                .append("<script>function imageClicked(index){ if (window.Android && Android.onImageClicked) { Android.onImageClicked(index); } }</script>")
                .append("</head><body>");
        // Without question data the page is left empty.
        if (data != null) {
            if (data.getComp() != null) html.append("<div>").append(Questions.correctImagesSrc(data.getComp())).append("</div>");
            html.append("<div onclick=\"imageClicked(-1)\">").append(Questions.correctImagesSrc(data.getValue())).append("</div>");
            if (showOptions && data.getOptions() != null) {
                for (int index = 0; index < data.getOptions().size(); index++) {
                    // Options are lettered by index: index 0 becomes "A" and index 2 becomes "C".
                    html.append("<div class=\"option\" onclick=\"imageClicked(").append(index).append(")\">")
                            .append((char) ('A' + index)).append(". ")
                            .append(Questions.correctImagesSrc(data.getOptions().get(index).getValue())).append("</div>");
                }
            }
            // The solution heading appears only when the list has entries, and entries with a null
            // value are skipped.
            if (showSolution && data.getSol() != null && !data.getSol().isEmpty()) {
                html.append("<h4>").append(webView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.saved_question_solution)).append("</h4>");
                for (com.dornerio.tbapp.models.norraRio.api.Sol sol : data.getSol()) {
                    if (sol.getValue() != null) html.append("<div>").append(Questions.correctImagesSrc(sol.getValue())).append("</div>");
                }
            }
        }
        html.append("</body></html>");
        // JavaScript and the Android bridge are not set up here, so taps reach the page only if
        // the caller has already set them up.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
    }
}
