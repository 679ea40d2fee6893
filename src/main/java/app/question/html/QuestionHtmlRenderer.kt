/*
 * Builds HTML pages for a question's text, its answer options, the correct answer and a worked
 * solution, and loads each page into an Android WebView. Each render method follows the same path.
 * It cleans the text with DateUtils3.strip (some methods also use DateFormatter.format), builds a
 * head from MathHtmlStyles CSS plus an image-retry script, and builds a body. It then rewrites
 * every img tag and wraps every table in a horizontally scrolling div before calling
 * loadDataWithBaseURL. MathHtmlStyles.initialize runs before each MathHtmlStyles instance is made,
 * and a base URL is passed only when some content contains "math-tex".
 */
package app.question.html

import android.view.View
import android.webkit.WebView

import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.misc.TestQuestion
import com.dornerio.tbapp.models.tests.asm.Option

import app.ui.util.DimensionUtils
import app.ui.util.ImageUtils

import com.dornerio.tbapp.libs.DateUtils3

import download3.DateFormatter

/**
 * Holds no state of its own, so each call builds a complete page from its arguments alone.
 */
object QuestionHtmlRenderer {

    /** Render list of options into the given WebView. */
    @JvmStatic
    fun renderOptions(optionsList: List<Option>, webView: WebView, questionId: String) {
        // ensure MathHtmlStyles is ready
        MathHtmlStyles.initialize(webView.context)
        // The instance is built only after the static initialize call above, and every render
        // method keeps this order.
        val mathStyles = MathHtmlStyles(webView.context)

        // convert to String[][]
        var contentArray: Array<Array<String>>? = null
        // The options go through a round trip: optionsToArrayString serialises them with
        // TestQuestion.ArrayToString, and Questions.stringToArray parses them back into rows.
        // Index 0 of a row holds the stripped prompt and index 1 holds the raw value. An empty
        // list gives a null string here.
        contentArray = Questions.stringToArray(optionsToArrayString(optionsList))
        if (contentArray == null) {
            contentArray = Questions.stringToArray(optionsToArrayString(optionsList))
        }

        // build html
        val htmlHead = StringBuilder()
        htmlHead.append("<head>")
        htmlHead.append(mathStyles.questionCss)

        var containsMathContent = false
        if (contentArray != null) {
            for (arrRow in contentArray) {
                // Only column 1, the option value, is checked for math. Once one row matches, the
                // || short-circuits and later rows are not scanned.
                containsMathContent = containsMathContent || containsMathTex(arrRow[1])
            }
        }
        // With no math the base URL is null, so the page loads without an asset base.
        val baseURL = if (containsMathContent) "http://android_asset/" else null

        htmlHead.append(imageRetryScript(questionId))
        htmlHead.append("</head>")

        // body
        val body = StringBuilder()
        body.append("<body>")
        if (containsMathContent) {
            body.append(mathStyles.mathJaxScript)
        }
        if (body.contains("<img")) {
            val upBody = body.toString().replace("<img", "<img onclick=imageClicked(-1)")
            body.setLength(0)
            body.append(upBody)
        }
        body.append(optionsListHtml(contentArray))
        body.append("</body>")

        // Every "<img" gets a hidden retry icon with class imageRetryError placed just before it,
        // plus an onerror hook. String.replace makes a single pass, so the inserted icon's own
        // "<img" is not rewritten again. For example, "<img onclick=imageClicked(-1) src=a>"
        // becomes the hidden icon followed by "<img onerror=onImageLoadingError(event)
        // onclick=imageClicked(-1) src=a>".
        var tempHtml = body.toString()
        if (tempHtml.contains("<img")) {
            tempHtml = tempHtml.replace(
                "<img",
                "<img alt=\"\" src=\"file:///android_asset/ic_retry_grey.png\" width=\"24\" height=\"24\" class=\"imageRetryError\" style=\"display : none\" /> <img onerror=onImageLoadingError(event)",
            )
        }

        val htmlBuilder = StringBuilder()
        htmlBuilder.append(tempHtml)

        // Handle Table elements
        var updatedTableHtmlString = Regex("<table").replace(
            input = htmlBuilder.toString(),
            replacement = "<div style=\"overflow-x: auto;\"><table onscroll=\"tableScrolled()\" ontouchstart=\"tableScrolled()\" ",
        )
        // Each "<table" opening becomes a div with overflow-x auto around a table whose scroll and
        // touch events call tableScrolled(). Each "</table>" also closes that div, so the wrapping
        // stays balanced only when the tags come in pairs. The trailing space in the replacement
        // keeps the table's own attributes apart from the added ones.
        updatedTableHtmlString = Regex("</table>").replace(
            input = updatedTableHtmlString,
            replacement = "</table></div>",
        )

        // The page is only a head followed by a body, with no html or doctype wrapper.
        val html = htmlHead.toString() + updatedTableHtmlString

        // DOM storage is switched on again before every load, whichever render method is called.
        webView.settings.domStorageEnabled = true
        // call loadDataWithBaseURL
        webView.loadDataWithBaseURL(baseURL, html, "text/html", "UTF-8", null)
    }

    /** Render correct answer highlight. */
    @JvmStatic
    fun renderCorrectOption(
        correctOption: Option,
        webView: WebView,
        questionId: String,
    ) {
        var html: String

        // process content
        var content = DateUtils3.strip(correctOption.value)
        // Non-breaking space entities become plain spaces after stripping, as in the other render
        // methods.
        content = content.replace("&nbsp;", " ")

        // MathHtmlStyles init
        MathHtmlStyles.initialize(webView.context)
        val mathStyles = MathHtmlStyles(webView.context)

        val headBuilder = StringBuilder()
        headBuilder.append("<head>")
        headBuilder.append(mathStyles.questionCss)

        // Only the option value is checked for math, not its prompt.
        val containsMathContent = containsMathTex(content)
        val baseURL = if (containsMathContent) "http://android_asset/" else null

        headBuilder.append(imageRetryScript(questionId))
        headBuilder.append("</head>")

        val bodyBuilder = StringBuilder()
        bodyBuilder.append("<body>")
        if (containsMathContent) {
            bodyBuilder.append(mathStyles.mathJaxScript)
        }
        if (bodyBuilder.contains("<img")) {
            val upProcess = bodyBuilder.toString().replace("<img", "<img onclick=imageClicked(-1)")
            bodyBuilder.setLength(0)
            bodyBuilder.append(upProcess)
        }
        // For example, prompt "B" and value "42" produce "Correct Answer: <span>B. 42</span>",
        // followed by the detailed-solution hint.
        bodyBuilder.append(correctAnswerHtml(correctOption.prompt, content))
        bodyBuilder.append("</body>")

        var tempHtml = bodyBuilder.toString()
        if (tempHtml.contains("<img")) {
            tempHtml = tempHtml.replace(
                "<img",
                "<img alt=\"\" src=\"file:///android_asset/ic_retry_grey.png\" width=\"24\" height=\"24\" class=\"imageRetryError\" style=\"display : none\" /> <img onerror=onImageLoadingError(event)",
            )
        }

        val htmlBuilder = StringBuilder()
        htmlBuilder.append(tempHtml)

        // Handle Table elements
        var updatedTableHtmlString =
            Regex("<table").replace(
                input = htmlBuilder.toString(),
                replacement = "<div style=\"overflow-x: auto;\"><table onscroll=\"tableScrolled()\" ontouchstart=\"tableScrolled()\" ",
            )
        updatedTableHtmlString =
            Regex("</table>").replace(
                input = updatedTableHtmlString,
                replacement = "</table></div>",
            )
        // The head is closed before the body is appended, so the page has the same shape as in
        // renderOptions.
        html = headBuilder.toString() + updatedTableHtmlString

        webView.settings.domStorageEnabled = true
        webView.loadDataWithBaseURL(baseURL, html, "text/html", "UTF-8", null)
    }

    /** Render solution explanation. */
    @JvmStatic
    fun renderSolution(
        correctOption: String?,
        detailedSolution: String,
        webView: WebView,
        questionId: String,
    ) {
        // Stripping runs first and formatTitle runs last. renderQuestion applies formatTitle
        // before replacing &nbsp;.
        var detailedSolution = DateUtils3.strip(detailedSolution).replace("&nbsp;", " ")
        detailedSolution = DateFormatter.format(detailedSolution)

        var correctOption = DateUtils3.strip(correctOption)
        correctOption = correctOption.replace("&nbsp;", " ")

        // MathHtmlStyles
        MathHtmlStyles.initialize(webView.context)
        val mathStyles = MathHtmlStyles(webView.context)

        val headHTML = StringBuilder()
        headHTML.append("<head>")
        // Solution pages use solutionCss, while the other three methods use questionCss.
        headHTML.append(mathStyles.solutionCss)

        // Math in either the correct option or the explanation is enough to load MathJax and set
        // the base URL.
        val containsMathContent = containsMathTex(correctOption) || containsMathTex(detailedSolution)
        val baseURL = if (containsMathContent) "http://android_asset/" else null

        headHTML.append(imageRetryScript(questionId))
        headHTML.append("</head>")

        val bodyBuilder = StringBuilder()
        bodyBuilder.append("<body>")

        if (containsMathContent) {
            bodyBuilder.append(mathStyles.mathJaxScript)
        }
        if (bodyBuilder.contains("<img")) {
            val upProcess = bodyBuilder.toString().replace("<img", "<img onclick=imageClicked(-1)")
            bodyBuilder.setLength(0)
            bodyBuilder.append(upProcess)
        }
        bodyBuilder.append(solutionHtml(correctOption, detailedSolution))
        bodyBuilder.append("</body>")

        var tempHtml = bodyBuilder.toString()
        if (tempHtml.contains("<img")) {
            tempHtml = tempHtml.replace(
                "<img",
                "<img alt=\"\" src=\"file:///android_asset/ic_retry_grey.png\" width=\"24\" height=\"24\" class=\"imageRetryError\" style=\"display : none\" /> <img onerror=onImageLoadingError(event)",
            )
        }

        val htmlBuilder = StringBuilder()
        htmlBuilder.append(tempHtml)

        // Handle Table elements
        var tempStr = Regex("<table").replace(
            input = htmlBuilder.toString(),
            replacement = "<div style=\"overflow-x: auto;\"><table onscroll=\"tableScrolled()\" ontouchstart=\"tableScrolled()\" ",
        )
        tempStr = Regex("</table>").replace(
            input = tempStr,
            replacement = "</table></div>",
        )

        // headHTML already ends with "</head>" at this point, so the dimensions markup lands
        // between the head and the body.
        headHTML.append(DimensionUtils.getDimensionsHtml())
        headHTML.append(tempStr)
        val html = headHTML.toString()

        webView.settings.domStorageEnabled = true
        webView.loadDataWithBaseURL(baseURL, html, "text/html", "UTF-8", null)
    }

    /** Render question text body. */
    @JvmStatic
    fun renderQuestion(
        questionText: String,
        webView: WebView,
        questionId: String,
    ) {
        // Here formatting runs on the stripped text before the &nbsp; replacement, while
        // renderSolution replaces &nbsp; before formatting.
        val question = DateFormatter.format(DateUtils3.strip(questionText)).replace(
            "&nbsp;",
            " ",
        )

        // Ensure styles initialized
        MathHtmlStyles.initialize(webView.context)
        val mathStyles = MathHtmlStyles(webView.context)

        webView.setOnLongClickListener(
            object : View.OnLongClickListener {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling, such as starting text selection, does not run.
                override fun onLongClick(v: View?): Boolean {
                    return true
                }
            },
        )

        val headHTML = StringBuilder()
        headHTML.append("<head>")
        headHTML.append(mathStyles.questionCss)

        val containsMathContent = containsMathTex(question)
        val baseURL = if (containsMathContent) "http://android_asset/" else null

        headHTML.append(imageRetryScript(questionId))
        headHTML.append("</head>")

        val bodyBuilder = StringBuilder()
        bodyBuilder.append("<body>")

        if (containsMathContent) {
            bodyBuilder.append(mathStyles.mathJaxScript)
        }
        bodyBuilder.append(questionHtml(question))
        // Unlike the other render methods, this check runs after the content is appended. As a
        // result, every image in the question text gets onclick=imageClicked(-1).
        if (bodyBuilder.contains("<img")) {
            val upProcess = bodyBuilder.toString().replace("<img", "<img onclick=imageClicked(-1)")
            bodyBuilder.setLength(0)
            bodyBuilder.append(upProcess)
        }
        bodyBuilder.append("</body>")

        var tempHtml = bodyBuilder.toString()
        if (tempHtml.contains("<img")) {
            tempHtml = tempHtml.replace(
                "<img",
                "<img alt=\"\" src=\"file:///android_asset/ic_retry_grey.png\" width=\"24\" height=\"24\" class=\"imageRetryError\" style=\"display : none\" /> <img onerror=onImageLoadingError(event)",
            )
        }

        val htmlBuilder = StringBuilder()
        htmlBuilder.append(tempHtml)

        // Handle Table elements
        var updatedTableHtmlString =
            Regex("<table").replace(
                input = htmlBuilder.toString(),
                replacement = "<div style=\"overflow-x: auto;\"><table onscroll=\"tableScrolled()\" ontouchstart=\"tableScrolled()\" ",
            )
        updatedTableHtmlString =
            Regex("</table>").replace(
                input = updatedTableHtmlString,
                replacement = "</table></div>",
            )

        val html = headHTML.toString() + updatedTableHtmlString

        webView.settings.domStorageEnabled = true
        webView.loadDataWithBaseURL(baseURL, html, "text/html", "UTF-8", null)
    }

    // ----------------- Helpers -----------------

    @JvmStatic
    fun correctAnswerHtml(
        optionPrompt: String?,
        correctOptionValue: String,
    ): String {
        // Kotlin string concatenation turns a null prompt into the text "null".
        val rawString = "<div class=\"correct-answer\">\n                Correct Answer: <span>"

        return rawString + optionPrompt + ". " + correctOptionValue +
            "</span> <br>\n                <span class=\"detailed-sol\">(Detailed Solution Below) </span>\n            </div>"
    }

    @JvmStatic
    fun solutionHtml(
        correctOption: String,
        detailedSolution: String,
    ): String {
        // The correct option goes into an h5 span and the explanation into a paragraph, both used
        // as raw HTML.
        val rawString = "<div class=\"solution-container\">\n            <h5>Correct Answer: <span>"

        return rawString + correctOption + "</span> </h5>\n            <p>\n                " + detailedSolution +
            "\n            </p>\n        </div>"
    }

    @JvmStatic
    fun imageRetryScript(questionId: String): String {
        // The two maps are page-wide and keyed by image src, so images with the same src share one
        // count. Every error shows the retry icon. Count 1 (the first error) reloads by
        // reassigning src. Odd counts 3 and 5 reload automatically. Even counts 2 and 4 add a
        // click listener that hides the icon and reloads. From 6 on, the script logs and calls
        // Android.showErrorToast with the question id.
        val script = (
            "\n                        var retryMap = new Map();" +
                "\n                        var retryClickCountMap = new Map();" +
                "\n" +
                "\n                        function onImageLoadingError(event) {" +
                "\n                          var targetEvent = event;" +
                "\n                          var parent = event.target.parentElement;" +
                "\n                          var imageErrorElement = parent.querySelector('.imageRetryError');" +
                "\n                          imageErrorElement.style.display = \"block\";" +
                "\n                          if (retryMap.has(event.target.src)) {" +
                "\n                            var retryCount = retryMap.get(event.target.src);" +
                "\n                            retryCount = retryCount + 1;" +
                "\n                            retryMap.set(event.target.src, retryCount);" +
                "\n                            if (retryCount % 2 == 0 && retryCount < 6) {" +
                "\n                              imageErrorElement.addEventListener('click', function(event) {" +
                "\n                                  event.stopPropagation();" +
                "\n                                  imageErrorElement.style.display = 'none';" +
                "\n                                  targetEvent.target.src = targetEvent.target.src;" +
                "\n                                });" +
                "\n                                imageErrorElement.style.display = 'block';" +
                "\n                              }" +
                "\n                              else if (retryCount >= 6) {" +
                "\n                              console.log(\"Unable to load Image. Is your internet connected?\", \"$questionId\")" +
                "\n                                Android.showErrorToast(\"Unable to load Image. Is your internet connected?\", \"$questionId\");" +
                "\n                              }" +
                "\n                              else{" +
                "\n                                 event.target.src = event.target.src;" +
                "\n                              }" +
                "\n                            } else {" +
                "\n                              retryMap.set(event.target.src, 1);" +
                "\n                              event.target.src = event.target.src;" +
                "\n                            }" +
                "\n                          }" +
                "\n        "
            ).trimIndent()

        // The question id is interpolated straight into JavaScript string literals inside this
        // script tag.
        return "  <script type =\"text/javascript\"> $script</script>"
    }

    @JvmStatic
    fun optionsToArrayString(optionsList: List<Option>): String? {
        // An empty list returns null instead of an empty serialised array.
        if (!optionsList.isEmpty()) {
            val size = optionsList.size
            // Every row has exactly two slots: the stripped prompt first and the unstripped value
            // second.
            val optionsArray: Array<Array<String?>?> = arrayOfNulls<Array<String?>>(size) // Convert OptionsList to ArrayString
            for (i in 0 until size) {
                optionsArray[i] = arrayOfNulls<String>(2)
            }

            for (i in 0 until size) {
                optionsArray[i]!![0] = DateUtils3.strip(optionsList[i].prompt)
                optionsArray[i]!![1] = optionsList[i].value
            }
            // The rows are serialised here only to be parsed back by Questions.stringToArray in
            // renderOptions.
            return TestQuestion.ArrayToString(optionsArray)
        } else {
            return null
        }
    }

    @JvmStatic
    fun optionsListHtml(optionsList2DArray: Array<Array<String>>?): String {
        // A null array still yields "<ul></ul>", so the page gets an empty list rather than
        // failing.
        var optionsHtml: String = "<ul>"
        if (optionsList2DArray != null) {
            var index = 0
            for (optionArr in optionsList2DArray) {
                // Index 0 is the already stripped prompt. Only the value is stripped and has
                // &nbsp; turned into spaces here.
                val content = DateUtils3.strip(optionArr[1]).replace("&nbsp;", " ")
                optionsHtml += (
                    "<li>" + "<span><strong>" + optionArr[0] + ". </strong></span>" +
                        "<span>" + content + "</span>" +
                        "</li>"
                    )
                // When the cleaned value contains an image, an expand icon div is added after that
                // option's li, still inside the ul. Its click passes the option's zero-based
                // position; with three options where only the second has an image, the icon calls
                // imageClicked(1).
                if (ImageUtils.containsImage(content)) {
                    optionsHtml += ("<div " +
                        "style = \"display:inline-block; vertical-align: bottom; margin-bottom: 30px; width:30px !important; height:30px; \"" +
                        "><img onclick=\"imageClicked(" + index + ")\"" +
                        "src=\"file:///android_asset/ic_expand.png\"" + " alt = \"img\"/></div>")
                }
                // The index advances for every row, not only rows with images, so it always
                // matches the option's position in the list.
                index++
            }
        }
        return optionsHtml + "</ul>"
    }

    @JvmStatic
    fun questionHtml(questionText: String): String {
        // The question text is inserted as raw HTML inside an h4 heading.
        val rawString = "<div class=\"question-container\">\n            <h4>\n                "
        return rawString + questionText + "\n            </h4>\n        </div>"
    }

    @JvmStatic
    fun containsMathTex(input: String?): Boolean {
        // A null input counts as no math. Otherwise this is a plain substring test, so "math-tex"
        // anywhere in the markup, such as in a class name, enables MathJax.
        return input != null && input.contains("math-tex")
    }
}
