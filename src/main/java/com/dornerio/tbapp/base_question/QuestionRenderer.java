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

import app.question.html.MathHtmlStyles;

/**
 * Draws a question page as HTML in a WebView: the comprehension, the question, then its options
 * (or an answer box for a numerical question). The option marked in the response is shown marked,
 * the correct one too when answers are shown, and an option the student taps is handed to the
 * page's screen with the question's position. Its style and script blocks are also read by the
 * other question renderers.
 */
public class QuestionRenderer {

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
        return styles.getQuestionCss()
                + "<style>.markedOption{border:1px solid #1E90FF;} .correctOption{border:1px solid #2EB24C;}"
                + " input{width:100%;height:48px;font-size:16px;}</style>";
    }

    /** Zooms an image of the question (-1) or of an option (its index) when the page listens. */
    public String getHeadScripts() {
        return "<script type=\"text/javascript\">function imageClicked(index){"
                + " if (window.Android && Android.onImageClicked) { Android.onImageClicked(index); } }</script>";
    }

    public String getMathScripts() {
        return styles.getMathJaxScript();
    }

    /** Keeps the marked class of a multiple-answer question's options in step with the taps. */
    public String getOptionScripts() {
        return "<script type=\"text/javascript\">function markedOptions(list){ var marked = [];"
                + " var items = list.getElementsByTagName(\"li\"); for (var i = 0; i < items.length; i++) {"
                + " if (items[i].className == \"markedOption\") { marked.push(items[i].id.substring(3)); } }"
                + " return marked.join(\",\"); }</script>";
    }

    /** Tells the page that the student scrolled a wide table, so it can stop paging sideways. */
    public String getTableScripts() {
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
        if (webView == null || question == null || question.en == null) {
            return;
        }
        applyTheme(webView.getContext());
        TestQuestion.Content content = question.en;
        String marked = response == null || response.markedOption == null ? "" : response.markedOption;
        String correct = showAnswers && answer != null ? answer.getAnswer() : null;

        StringBuilder html = new StringBuilder("<head>");
        html.append(getHeadStyles()).append(getHeadScripts()).append(getTableScripts());
        html.append(answerScript(position)).append("</head><body><div class=\"question\">");
        boolean containsMath = containsMath(content.comp) || containsMath(content.value)
                || containsMath(Questions.arrayToString(content.options));
        if (containsMath) {
            html.append(getMathScripts());
        }
        if (!TextUtils.isEmpty(content.comp)) {
            html.append("<div class=\"comprehension\">").append(Questions.correctImagesSrc(content.comp)).append("</div>");
        }
        html.append(Questions.correctImagesSrc(content.value)).append("</div>");
        if (question.isNum) {
            html.append("<input id=\"numericalInput\" type=\"text\" value=\"").append(TextUtils.htmlEncode(marked))
                    .append("\" onchange=\"onNumericalAnswer(this.value)\" placeholder=\"Enter Answer\">");
        } else if (content.options != null) {
            html.append("<ul class=\"option\">");
            for (int i = 0; i < content.options.length; i++) {
                Questions.Options option = content.options[i];
                String cssClass = option.prompt != null && option.prompt.equals(correct) ? "correctOption"
                        : option.prompt != null && option.prompt.equals(marked) ? "markedOption" : "";
                html.append("<li id=\"id_").append(option.prompt).append("\" class=\"").append(cssClass)
                        .append("\" onclick=\"checkclick(this);\"><span>").append(option.prompt).append(".</span>")
                        .append(Questions.correctImagesSrc(option.value)).append("</li>");
            }
            html.append("</ul>");
        }
        html.append("</body>");

        String body = html.toString().replace("<table", "<div style=\"overflow-x: auto;\"><table onscroll=\"tableScrolled()\"")
                .replace("</table>", "</table></div>");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new AnswerListener(page, showAnswers), "Android");
        webView.loadDataWithBaseURL(containsMath ? "file:///android_asset/" : null, body, "text/html", "UTF-8", null);
    }

    /** A tap marks the option alone, or clears it when it was marked; the choice goes to the page. */
    private static String answerScript(int position) {
        return "<script type=\"text/javascript\">function checkclick(obj){ var items = obj.parentNode.getElementsByTagName(\"li\");"
                + " var answer = \"\"; if (obj.className == \"markedOption\") { obj.className = \"\"; } else {"
                + " for (var i = 0; i < items.length; i++) { if (items[i].className == \"markedOption\") { items[i].className = \"\"; } }"
                + " obj.className = \"markedOption\"; answer = obj.id.substring(3); }"
                + " Android.onAnswered(" + position + ", answer); }"
                + " function onNumericalAnswer(value){ Android.onAnswered(" + position + ", value); }</script>";
    }

    private static boolean containsMath(String text) {
        return text != null && text.contains("math-tex");
    }

    /** Hands the page's answers to its screen on the main thread; a page showing answers takes none. */
    static class AnswerListener {
        private final TestQuestionsPage page;
        private final boolean showAnswers;
        private final Handler handler = new Handler(Looper.getMainLooper());

        AnswerListener(TestQuestionsPage page, boolean showAnswers) {
            this.page = page;
            this.showAnswers = showAnswers;
        }

        @JavascriptInterface
        public void onAnswered(final int position, final String option) {
            if (page == null || showAnswers) {
                return;
            }
            handler.post(() -> page.onAnswered(position, option, null));
        }
    }
}
