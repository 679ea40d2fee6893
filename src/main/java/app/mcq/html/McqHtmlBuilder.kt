/*
 * Builds a complete HTML page for one multiple-choice question, to be shown in an Android WebView.
 * The page holds the question text, numbered options, an optional solution block and an embedded
 * jQuery script that marks options as correct, wrong or missed. toHtml is the entry point: it
 * joins buildHead (style sheet, answer script, image-click script) with buildBody (question,
 * options, solution, re-attempt panel). Theme colours sit in mutable fields that loadInto fills
 * from the WebView's theme, and styleSheet and buildBody read them on every call, so loadInto must
 * run before toHtml for themed colours to appear. The page calls back into the host through a
 * JavaScript object named Android1 for image taps and re-attempt answers.
 */
package app.mcq.html

import android.content.Context
import android.webkit.WebView

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.resource_module.R

import app.ui.util.ImageUtils
import app.ui.util.ThemeUtils
import app.collections.CollectionUtils
import app.cytano.question.QuestionPages

/**
 * Holds colour state between loadInto and toHtml, so an instance renders with the theme of the
 * last WebView it was given. An instance that has never had loadInto called renders with the
 * default values declared below.
 */
class McqHtmlBuilder {
    /**
     * Page background written into the body tag's inline style by buildBody. loadThemeColors
     * replaces it with the theme colour.
     */
    private var primaryBackground = "#EDF1F4"
    private var secondaryBackground: String? = null
    private var textPrimary: String? = null
    private var textSecondary: String? = null
    private var textTertiary = "#89959B"
    /**
     * Border colour substituted into several rules of styleSheet: the question card, option rows,
     * the view-solution div, the solution blocks and the numerical block. The theme value only
     * reaches the CSS if loadThemeColors ran before styleSheet is called.
     */
    private var dividerColor = "#D6DDE3"

    /**
     * Built anew on every call rather than stored, so the interpolated dividerColor reflects the
     * latest loadThemeColors result. Several class names here are hooks the answer script toggles:
     * markedOption for a tapped option during re-attempt, and correctOption, wrongOption and
     * missedOption after grading. Their !important backgrounds override the white li background.
     * missed-answer-text is placed absolutely in the bottom-right of its option, because each li
     * is position: relative. Nothing in this CSS hides that label; the script hides it on load
     * through removeAllOptionsClasses.
     */
    private fun styleSheet() = "\n" +
            "            \"<style type=\"text/css\">\n" +
            "        body {\n" +
            "            color: #1E2022;\n" +
            "            margin: 0px;\n" +
            "        }\n" +
            "\n" +
            "            .question {\n" +
            "                padding: 16px;\n" +
            "                font-size: 16px;\n" +
            "                border-bottom: 1px solid $dividerColor;\n" +
            "                background: #FFFFFF;\n" +
            "            }\n" +
            "\n" +
            "            .option {\n" +
            "                padding: 0;\n" +
            "                margin-left: 8px;\n" +
            "                margin-right: 8px;\n" +
            "            }\n" +
            "\n" +
            "            .option li {\n" +
            "            box-sizing: border-box;\n" +
            "            font-size: 16px;\n" +
            "            width: calc(100% - 38px);\n" +
            "            display: table;\n" +
            "            border: 1px solid transparent;\n" +
            "            border-bottom-color: $dividerColor;\n" +
            "            list-style: none;\n" +
            "            padding: 18px;\n" +
            "            margin-top: 5px;\n" +
            "            margin-bottom: 5px;\n" +
            "            border-radius: 2px;\n" +
            "            background: #FFFFFF;\n" +
            "        }\n" +
            "\n" +
            "            .view-solution-div {\n" +
            "            box-sizing: border-box;\n" +
            "            font-size: 16px;\n" +
            "            width: 100%;\n" +
            "            display: table;\n" +
            "            border: 1px solid transparent;\n" +
            "            border-bottom: 1px solid $dividerColor;\n" +
            "            list-style: none;\n" +
            "            padding: 18px;\n" +
            "            border-radius: 2px;\n" +
            "            background: #FFFFFF;\n" +
            "        }\n" +
            "\n" +
            "            .solution {\n" +
            "                position: relative;\n" +
            "                padding: 16px;\n" +
            "                border-bottom: 1px solid $dividerColor;\n" +
            "                border-radius: 3px;\n" +
            "                background: #FFFFFF;\n" +
            "                overflow: hidden;\n" +
            "            }\n" +
            "\n" +
            "            .solution_overlay {\n" +
            "                position: absolute;\n" +
            "                left: 0;\n" +
            "                right: 0;\n" +
            "                top: 0;\n" +
            "                bottom: 0;\n" +
            "                margin: auto;\n" +
            "                background: rgba(255, 255, 255, 0.7);\n" +
            "                text-align: center;\n" +
            "                font-weight: bold;\n" +
            "                color: #222;\n" +
            "            }\n" +
            "\n" +
            "            .solution_overlay p {\n" +
            "            position: absolute;\n" +
            "            padding: 16px;\n" +
            "            left: 0;\n" +
            "            right: 0;\n" +
            "            margin: 0;\n" +
            "            top: 50% !important;\n" +
            "            -webkit-transform: translate(0, -50%);\n" +
            "            transform: translate(0, -50%);\n" +
            "        }\n" +
            "\n" +
            "        #solution {\n" +
            "            border-bottom: 1px solid $dividerColor;\n" +
            "            position: relative;\n" +
            "            padding: 8px;\n" +
            "            background: #FFFFFF;\n" +
            "            overflow: hidden;\n" +
            "            margin-top: 16px;\n" +
            "            margin-bottom: 20px;\n" +
            "        }\n" +
            "\n" +
            "            .blurred {\n" +
            "                text-shadow: 0 0 5px rgba(0, 0, 0, 0.5);\n" +
            "                color: transparent;\n" +
            "            }\n" +
            "\n" +
            "            .numerical {\n" +
            "                width: 100%;\n" +
            "                padding-top: 30px;\n" +
            "                padding-bottom: 30px;\n" +
            "                margin-bottom: 70px;\n" +
            "                margin-top: 50px;\n" +
            "                border-bottom: 1px solid $dividerColor;\n" +
            "                border-radius: 1px;\n" +
            "                background: #FFFFFF;\n" +
            "                display: table;\n" +
            "                box-sizing: border-box;\n" +
            "            }\n" +
            "\n" +
            "        #ans_div {\n" +
            "            padding-left: 20px !important;\n" +
            "        }\n" +
            "\n" +
            "            .numerical input {\n" +
            "            background: #fff;\n" +
            "            border-bottom: 1px solid #A9A9A9;\n" +
            "            font-style: normal !important;\n" +
            "            outline: none !important;\n" +
            "        }\n" +
            "\n" +
            "            .numerical button {\n" +
            "            background: #fff;\n" +
            "            border: 0px !important;\n" +
            "        }\n" +
            "\n" +
            "            .numerical input:active,\n" +
            "        .numerical input:focus {\n" +
            "            border-bottom: 2px solid #1FBAD6 !important;\n" +
            "        }\n" +
            "\n" +
            "            .wrongNumerical {\n" +
            "                background: #ffe5e5 !important;\n" +
            "            }\n" +
            "\n" +
            "            .correctNumerical {\n" +
            "                background: #e5ffe5 !important;\n" +
            "            }\n" +
            "\n" +
            "            .correctOption {\n" +
            "                border-radius: 1px !important;\n" +
            "                background: rgba(139, 213, 139, 0.25) !important;\n" +
            "                border: 1px solid rgba(110, 194, 110, 0.85) !important;\n" +
            "            }\n" +
            "\n" +
            "            .correctNumerical {\n" +
            "                border-radius: 1px;\n" +
            "                background: rgba(139, 213, 139, 0.25);\n" +
            "                border: 1px solid rgba(110, 194, 110, 0.85);\n" +
            "            }\n" +
            "\n" +
            "            .markedOption {\n" +
            "                border-radius: 1px !important;\n" +
            "                background: rgba(170, 216, 225, 0.25) !important;\n" +
            "                border: 1px solid rgba(42, 160, 182, 0.85) !important;\n" +
            "            }\n" +
            "\n" +
            "            .wrongOption {\n" +
            "                border-radius: 1px !important;\n" +
            "                background: rgba(254, 159, 159, 0.25) !important;\n" +
            "                border: 1px solid rgba(231, 67, 67, 0.85) !important;\n" +
            "            }\n" +
            "\n" +
            "        input[placeholder] {\n" +
            "            font-style: italic;\n" +
            "        }\n" +
            "\n" +
            "        input::-webkit-outer-spin-button,\n" +
            "        input::-webkit-inner-spin-button {\n" +
            "            -webkit-appearance: none;\n" +
            "            margin: 0;\n" +
            "        }\n" +
            "\n" +
            "        p {\n" +
            "            margin: 0;\n" +
            "            padding: 0;\n" +
            "            line-height: 23px;\n" +
            "            font-family: 'roboto';\n" +
            "            font-size: 16px;\n" +
            "            color: #1E2022 !important;\n" +
            "        }\n" +
            "\n" +
            "        span {\n" +
            "            margin: 0;\n" +
            "            padding: 0;\n" +
            "            line-height: 23px;\n" +
            "            font-family: 'roboto';\n" +
            "            font-size: 16px;\n" +
            "            color: #1E2022 !important;\n" +
            "        }\n" +
            "\n" +
            "        img {\n" +
            "            max-width: 100% !important;\n" +
            "            height: auto !important;\n" +
            "        }\n" +
            "\n" +
            "            .MathJax_SVG svg>g,\n" +
            "        .MathJax_SVG_Display svg>g {\n" +
            "            fill: #1E2022 !important;\n" +
            "            stroke: #1E2022 !important\n" +
            "        }\n" +
            "\n" +
            "            .switch {\n" +
            "                position: relative;\n" +
            "                display: inline-block;\n" +
            "                width: 35px;\n" +
            "                height: 14px;\n" +
            "                vertical-align: middle;\n" +
            "                margin-left: 10px;\n" +
            "                -webkit-tap-highlight-color: transparent;\n" +
            "            }\n" +
            "\n" +
            "            .switch input {\n" +
            "            display: none;\n" +
            "        }\n" +
            "\n" +
            "            .slider {\n" +
            "                position: absolute;\n" +
            "                cursor: pointer;\n" +
            "                top: 0;\n" +
            "                left: 0;\n" +
            "                right: 0;\n" +
            "                bottom: 0;\n" +
            "                background-color: rgba(17, 171, 213, 0.13);\n" +
            "                -webkit-transition: .2s;\n" +
            "                transition: .2s;\n" +
            "            }\n" +
            "\n" +
            "            .slider:before {\n" +
            "            position: absolute;\n" +
            "            content: \"\";\n" +
            "            height: 20px;\n" +
            "            width: 20px;\n" +
            "            left: -1px;\n" +
            "            bottom: -3px;\n" +
            "            background-color: #A5A8B6;\n" +
            "            -webkit-transition: .2s;\n" +
            "            transition: .2s;\n" +
            "        }\n" +
            "\n" +
            "        input:focus+.slider {\n" +
            "            box-shadow: 0 0 1px #2196F3;\n" +
            "        }\n" +
            "\n" +
            "        input:checked+.slider:before {\n" +
            "            -webkit-transform: translateX(15px);\n" +
            "            transform: translateX(15px);\n" +
            "            background-color: #1EB6D2;\n" +
            "        }\n" +
            "\n" +
            "            /* Rounded sliders */\n" +
            "            .slider.round {\n" +
            "                border-radius: 34px;\n" +
            "            }\n" +
            "\n" +
            "            .slider.round:before {\n" +
            "            border-radius: 50%;\n" +
            "        }\n" +
            "\n" +
            "            .missedOption {\n" +
            "                border-radius: 1px !important;\n" +
            "                background: rgba(125, 193, 125, 0.1) !important;\n" +
            "                border: 1.5px dashed rgba(0, 200, 0, 0.85) !important;\n" +
            "            }\n" +
            "\n" +
            "            .markedOption {\n" +
            "                border-radius: 1px !important;\n" +
            "                background: rgba(170, 216, 225, 0.25) !important;\n" +
            "                border: 1px solid rgba(42, 160, 182, 0.85) !important;\n" +
            "            }\n" +
            "\n" +
            "            .btn {\n" +
            "                display: inline-block;\n" +
            "                margin: 8px;\n" +
            "                font-weight: 400;\n" +
            "                text-align: center;\n" +
            "                vertical-align: middle;\n" +
            "                touch-action: manipulation;\n" +
            "                cursor: pointer;\n" +
            "                border: 1px solid #000000;\n" +
            "                white-space: nowrap;\n" +
            "                padding: 6px 12px;\n" +
            "                font-size: 14px;\n" +
            "                line-height: 1.42857143;\n" +
            "                border-radius: 0;\n" +
            "                -webkit-user-select: none;\n" +
            "                -moz-user-select: none;\n" +
            "                -ms-user-select: none;\n" +
            "                user-select: none;\n" +
            "            }\n" +
            "\n" +
            "            .btn-primary {\n" +
            "            border: 1px solid transparent;\n" +
            "            color: #fff;\n" +
            "            background-color: #1fbad6;\n" +
            "            border-color: #1fbad6;\n" +
            "            border-radius: 4px;\n" +
            "            box-shadow: 1px 1px 3px RGBA(0, 0, 0, 0.2)\n" +
            "        }\n" +
            "\n" +
            "            .multi-info {\n" +
            "            color: #CDCDCD !important;\n" +
            "            font-size: 14px !important;\n" +
            "        }\n" +
            "\n" +
            "            .missed-answer-text {\n" +
            "            position: absolute;\n" +
            "            bottom: 0;\n" +
            "            right: 0;\n" +
            "            font-size: 8px;\n" +
            "            background-color: #20b24e;\n" +
            "            color: white !important;\n" +
            "            padding-top: 0px;\n" +
            "            padding-bottom: 0px;\n" +
            "            line-height: 16px;\n" +
            "            padding-left: 10px;\n" +
            "            padding-right: 10px;\n" +
            "        }\n" +
            "\n" +
            "            .icon-img {\n" +
            "            position: relative;\n" +
            "            float: right;\n" +
            "            clear: both;\n" +
            "        }\n" +
            "        </style>\"\n" +
            "        "

    /**
     * buildQuestionHeader appends this note after every question text, however many answers are
     * actually correct. Its grey, smaller styling comes from the multi-info rule in styleSheet.
     */
    private fun multiInfoNote(): String {
        return "<p class=\"multi-info\"><i>" +
                "*This question may have multiple correct answers" +
                "</i></p>"
    }

    /**
     * Order inside head matters. The style sheet comes first. Next comes the answer script, which
     * loads jQuery before its own code uses $. Last is the imageClicked helper that question and
     * option markup call on tap.
     */
    private fun buildHead(question: CytaNoQuestion, reattempt: Boolean): String {
        return "<head>" +
                styleSheet() +
                buildScript(reattempt, question) +
                imageClickScript() +
                "</head>"
    }

    /**
     * MathJax is loaded from the app's bundled assets under android_asset. The
     * text/x-mathjax-config block is written before the loader script so its settings are on the
     * page when MathJax.js starts. Those settings are TeX input with the AMS extensions, SVG
     * output, automatic line breaks and no context menu.
     */
    private fun mathJaxScript(): String {
        return "<script type='text/x-mathjax-config'>MathJax.Hub.Config({" +
                " showMathMenu:false," +
                " jax:['input/TeX','output/SVG']," +
                " extensions:['tex2jax.js']," +
                " TeX:{" +
                " extensions:['AMSmath.js','AMSsymbols.js', 'noErrors.js','noUndefined.js']" +
                " }," +
                " 'HTML-CSS': {" +
                " linebreaks: { automatic: true }" +
                " },SVG: { linebreaks: { automatic: true } }});" +
                " </script>" +
                "<script type='text/javascript' src='file:///android_asset/mathjax/MathJax.js'></script>"
    }

    /**
     * Most arguments pass through unchanged to the section builders. showSolution drives both the
     * option icons in buildOptions and whether buildSolution emits anything.
     */
    private fun buildBody(
        question: CytaNoQuestion,
        list: List<String>?,
        ss: Array<Array<String?>>?,
        solution: String,
        questionDes: String,
        showMathJax: Boolean,
        showSolution: Boolean,
        language: String,
        hasComprehension: Boolean,
        renderOldImages: String?,
        accuracy: String
    ): String {
        // Sections are stacked in reading order: question card, option list, solution block (an
        // empty string when hidden) and the re-attempt panel. The panel is always emitted; the
        // script decides whether its Submit button shows.
        return "<body style=\"min-height: 100%; background:$primaryBackground\">" +
                buildQuestion(question, questionDes, showMathJax, language ,hasComprehension) +
                buildOptions(question, showSolution, ss) +
                buildSolution(showSolution, list, solution, renderOldImages, accuracy) +
                reattemptPanel() +
                "</body>"
    }

    /**
     * Wraps the question header in the .question card, optionally preceded by the MathJax scripts.
     */
    private fun buildQuestion(
        question: CytaNoQuestion,
        questionDes: String,
        showMathJax: Boolean,
        language:String,
        hasComprehension: Boolean,
    ): String {
        val result = StringBuilder()
        // The .question rule gives this card its padding, white background and divider-coloured
        // bottom border.
        result.append("<div class=\"question\">")
        // The MathJax config and loader are added once, at the top of the question card, and only
        // when showMathJax is set.
        if (showMathJax)
            result.append(mathJaxScript())
        if (question.response == null)
            result.append(buildQuestionHeader(question, questionDes, language, hasComprehension))
        else
            result.append(buildQuestionHeader(question,questionDes,language,hasComprehension))
        result.append("</div>")
        return result.toString()
    }

    /**
     * Builds the question's inner HTML: an optional comprehension passage, then the question text
     * and the multiple-answer note. The text and note are wrapped in a tappable div when the
     * question text holds an image.
     */
    private fun buildQuestionHeader(
        question: CytaNoQuestion,
        questionDes: String,
        language: String,
        hasComprehension: Boolean,
    ): String {
        val buff = StringBuilder()
        // Only questionDes is checked, so images inside the comprehension passage do not add the
        // tappable wrapper.
        val hasImage = ImageUtils.imageLoader.hasImage(questionDes)

            buff.apply {
                if(hasComprehension) {
                    // The comprehension text for the requested language goes through
                    // Questions.correctImagesSrc before insertion, the same call buildOptionItem
                    // applies to option text.
                    append(Questions.correctImagesSrc(question.getComprehension(language)))
                }
                if (hasImage){
                    // imageClicked(-1) marks a tap on the question itself. Option images pass
                    // their 0-based position instead, so the host can tell the two apart.
                    append("<div onclick=\"imageClicked(-1)\">")
                }
                // questionDes is inserted as HTML exactly as given, so its markup and any MathJax
                // delimiters reach the page unchanged.
                append(questionDes)
                // The note sits inside the wrapper div. When an image is present, tapping the note
                // also raises imageClicked(-1).
                append(multiInfoNote())
                if (hasImage){
                    append("</div>")
                }
            }
        return "$buff"
    }

    /**
     * Serializes the correct and user-chosen options into JavaScript array literals and emits the
     * script that grades the page. Each element is written in its string form without quotes. The
     * script compares these values with indexOf, which uses strict equality, against numeric
     * positions taken from the DOM. Grading therefore lines up only when the values are plain
     * 1-based option numbers. Example: mco [1, 3] becomes the literal [1,3].
     */
    private fun buildScript(reattempt: Boolean, question: CytaNoQuestion): String {
        // Correct answers are read from the en variant, whatever language the page is rendered in.
        val originalArray = question.en.mco
        val correctAnswersArrayString = StringBuilder()
        correctAnswersArrayString.append("[")
        // The guard makes no difference to the output, since an empty list still yields []. With
        // an empty correct list, the script's getIncorrectIndexes counts every chosen option as
        // incorrect and nothing is reported as missed.
        if (originalArray.size > 0) {
            for (i in originalArray.indices) {
                correctAnswersArrayString.append(originalArray[i])
                // Commas go only between elements, so a single answer gives [2] and two answers
                // give [1,3] with no trailing comma.
                if (i != originalArray.size - 1)
                    correctAnswersArrayString.append(",")
            }
        }
        correctAnswersArrayString.append("]")

        // A missing response and a null mmo both fall back to an empty list. orignalAnswers is
        // then [], and getMissedIndexes returns a copy of every correct index, so the first graded
        // view marks all correct options as missed.
        var userArray = question.response?.mmo
        if (userArray == null)
            userArray = CollectionUtils.emptyList()
        val originalUserAnswerString = StringBuilder()
        originalUserAnswerString.append("[")
        userArray?.let {
            for (i in userArray.indices) {
                originalUserAnswerString.append(userArray[i])
                if (i != userArray.size - 1)
                    originalUserAnswerString.append(",")
            }
        }
        // Example of how the two literals are used. With correct [1,3] and original answers [1,2],
        // showSolution in the script gives option 1 the correctOption class, option 2 wrongOption
        // and option 3 missedOption, and reveals option 3's missed-answer label.
        originalUserAnswerString.append("]")

        // Page state lives in globals: reattempt is the initial mode, reattemptOn the current one,
        // and userAnsIndexes the taps made during a re-attempt. showSolution clears all marks,
        // then grades either the re-attempt taps or the original answers, setting icons and
        // classes. It also unbinds option taps and, in re-attempt mode, sends the comma-joined
        // taps to Android1.setUserMarkedOptions. hideSolution clears the marks and binds
        // onReattemptClick. onReattemptClick toggles markedOption on the tapped row and toggles
        // its 1-based index in userAnsIndexes. On document ready the page enters one mode, so
        // marks and missed labels start hidden. The view-solution handler branches on the button's
        // own label, so that text must match the strings the mode functions set.
        return "<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/3.3.1/jquery.min.js\"></script>" +
                "<script>\n" +
                "        var reattempt = $reattempt;\n" +
                "        var correctAnsIndexes = $correctAnswersArrayString;\n" +
                "        var orignalAnswers = $originalUserAnswerString;\n" +
                "        var userAnsIndexes = [];\n" +
                "        var reattemptOn;\n" +
                "\n" +
                "        function getUserCorrectOptions(indexes) {\n" +
                "            var correct = [];\n" +
                "            if (indexes && indexes.length) {\n" +
                "                for (var i = 0; i < indexes.length; i++) {\n" +
                "                    if (correctAnsIndexes.indexOf(indexes[i]) !== -1) {\n" +
                "                        correct.push(indexes[i]);\n" +
                "                    }\n" +
                "                }\n" +
                "            }\n" +
                "            return correct;\n" +
                "        }\n" +
                "\n" +
                "        function getIncorrectIndexes(indexes) {\n" +
                "            var incorrect = [];\n" +
                "            if (indexes && indexes.length) {\n" +
                "                for (var i = 0; i < indexes.length; i++) {\n" +
                "                    if (correctAnsIndexes.indexOf(indexes[i]) === -1) {\n" +
                "                        incorrect.push(indexes[i]);\n" +
                "                    }\n" +
                "                }\n" +
                "            }\n" +
                "            return incorrect;\n" +
                "        }\n" +
                "\n" +
                "        function getMissedIndexes(indexes) {\n" +
                "            var missed = [];\n" +
                "            if (indexes && indexes.length) {\n" +
                "                for (var i = 0; i < correctAnsIndexes.length; i++) {\n" +
                "                    if (indexes.indexOf(correctAnsIndexes[i]) === -1) {\n" +
                "                        missed.push(correctAnsIndexes[i]);\n" +
                "                    }\n" +
                "                }\n" +
                "                return missed;\n" +
                "            }\n" +
                "            return JSON.parse(JSON.stringify(correctAnsIndexes));\n" +
                "        }\n" +
                "\n" +
                "        function addOrRemoveOption(arr, ans) {\n" +
                "            var index = arr.indexOf(ans);\n" +
                "            if (index !== -1) {\n" +
                "                arr.splice(index, 1);\n" +
                "            }\n" +
                "            else {\n" +
                "                arr.push(ans);\n" +
                "            }\n" +
                "        }\n" +
                "\n" +
                "        function hideOrShowAllIndexesCorrectImages(toHide, indexes, imageSrc) {\n" +
                "            if (toHide) {\n" +
                "                for (var i = 1; i <= $(\".option li\").length; i++) {\n" +
                "                    $(\"#img_div_\" + i).css('visibility', 'hidden');\n" +
                "                    $(\"#img_\" + i).attr(\"src\", '');\n" +
                "                }\n" +
                "            }\n" +
                "            else {\n" +
                "                for (var i = 0; i < indexes.length; i++) {\n" +
                "                    $(\"#img_div_\" + indexes[i]).css('visibility', 'visible');\n" +
                "                    $(\"#img_\" + indexes[i]).attr(\"src\", imageSrc);\n" +
                "                }\n" +
                "            }\n" +
                "        }\n" +
                "\n" +
                "        function addOrRemoveOptionClass(index, className) {\n" +
                "            $(\".option li\").eq(index - 1).addClass(className);\n" +
                "        }\n" +
                "\n" +
                "        function removeAllOptionsClasses() {\n" +
                "            $(\".option li\").removeClass();\n" +
                "            $(\".missed-answer-text\").css('display', 'none');" +
                "        }\n" +
                "\n" +
                "        function changeOptionsClass(indexes, className) {\n" +
                "            for (var i = 0; i < indexes.length; i++) {\n" +
                "                addOrRemoveOptionClass(indexes[i], className);\n" +
                "                if (className === 'missedOption') {\n" +
                "                    $(\"#missed_answer_\" + indexes[i]).css('display', 'block');\n" +
                "                }" +
                "            }\n" +
                "        }\n" +
                "\n" +
                "        function submitReAttemptAnswers() {\n" +
                "            showSolution();\n" +
                "            $('#submit-button').css('display', 'none');\n" +
                "        }\n" +
                "\n" +
                "        function onReattemptClick() {\n" +
                "            var elem = $(this);\n" +
                "            var ansIndex = elem.index() + 1;\n" +
                "            if (userAnsIndexes.indexOf(ansIndex) === -1) {\n" +
                "                $(\".option li\").eq(ansIndex - 1).addClass('markedOption');\n" +
                "            }\n" +
                "            else {\n" +
                "                $(\".option li\").eq(ansIndex - 1).removeClass('markedOption');\n" +
                "            }\n" +
                "            addOrRemoveOption(userAnsIndexes, ansIndex);\n" +
                "        }\n" +
                "\n" +
                "        function turnReattemptOn() {\n" +
                "            $(\"#view-solution\").text('View Solution');\n" +
                "            reattemptOn = true;\n" +
                "            userAnsIndexes = [];\n" +
                "            $(\"#re-attempt-switch\").prop('checked', true)\n" +
                "            $(\"#reattempt-info\").show();\n" +
                "            hideSolution()\n" +
                "            $('#submit-button').css('display', 'block');\n" +
                "        }\n" +
                "\n" +
                "        function turnReattemptOff() {\n" +
                "            userAnsIndexes = [];\n" +
                "            $(\"#view-solution\").text('Hide Solution');\n" +
                "            reattemptOn = false;\n" +
                "            $(\"#re-attempt-switch\").prop('checked', false)\n" +
                "            $(\"#reattempt-info\").hide();\n" +
                "            showSolution()\n" +
                "        }\n" +
                "\n" +
                "        function showSolution() {\n" +
                "            $(\"#solution\").slideDown();\n" +
                "            $(\".option li\").attr('id', '');\n" +
                "            hideOrShowAllIndexesCorrectImages(true);\n" +
                "            removeAllOptionsClasses();\n" +
                "            var isReattemptStuff = reattemptOn;\n" +
                "            var whichIndexToUse;\n" +
                "            if (isReattemptStuff) {\n" +
                "                whichIndexToUse = userAnsIndexes;\n" +
                "            }\n" +
                "            else {\n" +
                "                whichIndexToUse = orignalAnswers;\n" +
                "            }\n" +
                "            var correct = getUserCorrectOptions(whichIndexToUse);\n" +
                "            var incorrect = getIncorrectIndexes(whichIndexToUse);\n" +
                "            var missed = getMissedIndexes(whichIndexToUse);\n" +
                "            hideOrShowAllIndexesCorrectImages(false, correct, !isReattemptStuff ? 'file:///android_asset/ic_testtaking_correct_48.png' : 'file:///android_asset/ic_testtaking_correct_48.png');\n" +
                "            changeOptionsClass(correct, 'correctOption');\n" +
                "            hideOrShowAllIndexesCorrectImages(false, incorrect, !isReattemptStuff ? 'file:///android_asset/ic_testtaking_incorrect_48.png' : 'file:///android_asset/ic_testtaking_incorrect_48.png');\n" +
                "            changeOptionsClass(incorrect, 'wrongOption');\n" +
                "            hideOrShowAllIndexesCorrectImages(false, missed, 'file:///android_asset/ic_exclamation.svg');\n" +
                "            changeOptionsClass(missed, 'missedOption');\n" +
                "            $(\".option li\").off('click', onReattemptClick);\n" +
                "            if(reattemptOn) {\n" +
                "               Android1.setUserMarkedOptions(userAnsIndexes.join(','));\n" +
                "            }" +
                "        }\n" +
                "\n" +
                "        function hideSolution() {\n" +
                "            $(\"#solution\").slideUp();\n" +
                "            $(\".option li\").attr('id', '');\n" +
                "            hideOrShowAllIndexesCorrectImages(true);\n" +
                "            removeAllOptionsClasses();\n" +
                "            $(\".option li\").on('click', onReattemptClick);\n" +
                "        }\n" +
                "\n" +
                "        function turnReattemptOnAndroid() {\n" +
                "        }\n" +
                "\n" +
                "        function turnReattemptOffAndroid() {\n" +
                "        }\n" +
                "\n" +
                "        $(document).ready(function () {\n" +
                "            if (reattempt) {\n" +
                "                reattemptOn = true;\n" +
                "                // $(\"#solution\").hide();\n" +
                "                // $(\"#reattempt-info\").show();\n" +
                "                turnReattemptOn();\n" +
                "            } else {\n" +
                "                reattemptOn = false;\n" +
                "                // $(\"#view-solution\").text('Hide Solution');\n" +
                "                // $(\"#solution\").show();\n" +
                "                // $(\"#reattempt-info\").hide();\n" +
                "                turnReattemptOff();\n" +
                "            }\n" +
                "            $(\"#view-solution\").click(function () {\n" +
                "                if ($(this).text() == 'View Solution') {\n" +
                "                    $(\"#view-solution\").text('Hide Solution');\n" +
                "                    showSolution();\n" +
                "                } else {\n" +
                "                    $(\"#view-solution\").text('View Solution');\n" +
                "                    $(\"#solution\").slideUp()\n" +
                "                    if (reattemptOn) {\n" +
                "                        hideSolution()\n" +
                "                    }\n" +
                "                }\n" +
                "            });\n" +
                "            $(\"#re-attempt-switch\").change(function () {\n" +
                "                if (this.checked) {\n" +
                "                    $(\"#view-solution\").text('View Solution');\n" +
                "                    turnReattemptOn();\n" +
                "                    // turnReattemptOnAndroid();\n" +
                "                } else {\n" +
                "                    $(\"#view-solution\").text('Hide Solution');\n" +
                "                    turnReattemptOff();\n" +
                "                    // turnReattemptOffAndroid();\n" +
                "                }\n" +
                "            });\n" +
                "        });\n" +
                "    </script>"
    }

    /**
     * The Submit button calls submitReAttemptAnswers, which grades the current taps and then hides
     * the button. turnReattemptOn sets it back to display: block.
     */
    private fun reattemptPanel(): String {
        return "<div class=\"\" id=\"reattempt-info\">" +
                "         <div id=\"submit-button\" style=\"text-align: center;\">\n" +
                "            <button class=\"btn btn-primary\" onclick=\"submitReAttemptAnswers()\">Submit</button>\n" +
                "        </div>\n" +
                "    </div>"
    }

    /**
     * The id solution is the element that the page script's slideDown and slideUp calls act on,
     * and the #solution CSS rule styles it.
     */
    private fun buildSolutionBlock(
        list: List<String>,
        solution: String,
        renderOldImages: String?,
        accuracy: String
    ): String {
        // The heading lists the correct answers joined with commas by CytaNoQuestionUtil.
        return "<div id=\"solution\" ;display: none;>\n" +
                "        <div>\n" +
                "            <p style=\"padding-left:8px; display: flex; padding-top:8px; color:#7F8696; font-size:14px\">" +
                    "<i>Solution: ${CytaNoQuestionUtil().getMultiCorrectAnswersCommaSeparated(list)}</i>"
    }

    /**
     * Emits the solution block only when showSolution is true and an answer list exists. Otherwise
     * it returns an empty string and the page has no #solution element.
     */
    private fun buildSolution(
        showSolution: Boolean,
        list: List<String>?,
        solution: String,
        renderOldImages: String?,
        accuracy: String
    ): String {
        val buffer = StringBuilder()
        if (showSolution && list != null) {
            buffer.append(buildSolutionBlock(list, solution, renderOldImages, accuracy))
        }
        return buffer.toString()
    }

    /**
     * Builds the option list with one li per row of ss, numbering rows from 1 in display order.
     * That number feeds the img_div_ id and, minus one, the imageClicked argument. A null or empty
     * ss yields an empty list element.
     */
    private fun buildOptions(question: CytaNoQuestion, showSolution: Boolean, ss: Array<Array<String?>>?): String {
            val options = StringBuilder()
            // The option class is what every selector in the page script uses (.option li) to find
            // rows by position.
            options.append("<ul class=\"option\">\n")
            if (ss != null && ss.size > 0) {
                var j = 1
                for (option in ss) {
                    val userResponse = question.response
                    val userAns = userResponse?.mmo
                    // Initial icon choice. With showSolution on and a non-empty user answer list,
                    // an option whose label is among the user's answers gets the correct icon, and
                    // every other option gets the incorrect one; otherwise src is empty. Example:
                    // userAns [2] with labels 1 to 3 gives option 2 the correct icon and options 1
                    // and 3 the incorrect icon. The icon's div starts hidden, and the page script
                    // clears and rewrites the src when it grades on load.
                    val imageSrc =
                        if (showSolution && userAns != null && userAns.size > 0) if (CollectionUtils.contains(
                                userAns,
                                option[0]
                            )
                        ) "file:///android_asset/ic_testtaking_correct_48.png" else "file:///android_asset/ic_testtaking_incorrect_48.png" else ""
                    // j++ passes the current value and then increments, so the first option gets
                    // index 1.
                    options.append(buildOptionItem(option, j++, imageSrc))
                }
            }
            options.append("</ul>")
            return options.toString()
        }

    /**
     * imageClicked stops the tap from bubbling to the enclosing li, so tapping an image inside an
     * option does not also toggle that option's re-attempt mark. It then forwards the index to
     * Android1.onImageClicked.
     */
    private fun imageClickScript(): String {
        return "<script type =\"text/javascript\">function imageClicked(index){var e = window.event;e.cancelBubble = true;Android1.onImageClicked(index);}</script>"
    }
    /**
     * Renders one option row from a two-element array: ss[0] is the label shown in italics and
     * ss[1] is the option HTML. ss[1] must be non-null, because hasImage is called with !! and
     * throws otherwise. The icon div's id uses the 1-based position, while the icon img and the
     * missed-answer label use ss[0]. The page script addresses all three with the same number, so
     * they match only when labels equal positions.
     */
    private fun buildOptionItem(ss: Array<String?>, index: Int, imageSrc: String): String {
        // Each li is inline-block, full width and position: relative, which anchors the absolutely
        // placed missed-answer label. The label column takes 10% of the row and the text column
        // 80%.
        var html = "" +
                "        <li style=\"display:inline-block; width:100%; position: relative;\">\n" +
                "            <div style=\"text-align: left; display:inline-block;  word-break: break-word; vertical-align: middle; width:10%; color:#7F8696\">\n" +
                "                <i>" + ss[0] + ".&nbsp </i></div>\n" +
                "            <div style=\"display:inline-block; vertical-align: middle; width:80%; \">" + Questions.correctImagesSrc(ss[1])

        // When the option text holds an image, an expand icon is added whose tap reports the
        // 0-based position; for example, the third option calls imageClicked(2).
        if (ImageUtils.imageLoader.hasImage(ss[1]!!)) {
            html += "<img onclick=\"imageClicked(" + (index - 1) + ")\"" +
                    "src=\"file:///android_asset/ic_expand.png\" alt = \"img\" width=30px; height=30px;/>"
        }

        // The missed-answer label is emitted for every option. removeAllOptionsClasses hides all
        // of them, and changeOptionsClass shows only those for missed indexes.
        html += "            </div>\n" +
                "            <div class=\"icon-img\" id=img_div_" + index + "\n" +
                "                 style=\"text-align: right; display:inline-block; vertical-align: middle;  visibility: hidden; \">\n" +
                "                <img id=\"img_" + ss[0] + "\" style=\"width:20px !important; height: 20px !important;\"\n" +
                "                     src=\"" + imageSrc + "\" alt=\"img\"/></div>\n" +
                "                <span id=\"missed_answer_"+ ss[0]+ "\" class=\"missed-answer-text\">" +
                "You missed this answer</span>" +
                "        </li>\n"
        return html
    }


    /**
     * Public entry point. Reattempt mode is the inverse of showSolution. showSolution = false
     * yields reattempt = true, so the page opens with marks cleared and options tappable.
     * showSolution = true opens it graded against the stored answers. Colours come from the last
     * loadInto call on this instance, or from the field defaults if there was none.
     */
    fun toHtml(
        question: CytaNoQuestion,
        list: List<String>?,
        ss: Array<Array<String?>>?,
        solution: String,
        showSolution: Boolean,
        questionDes: String,
        showMathJax: Boolean,
        language: String,
        hasComprehension: Boolean,
        questionPages: QuestionPages,
        renderOldImages: String?,
        accuracy: String
        ): String {
        // Head comes before body so the styles and functions exist before the markup. The script's
        // setup still waits for document ready, because the option rows and panels it queries come
        // later in the page.
        return "<html>" +
                buildHead(question, !showSolution) +
                buildBody(question, list, ss, solution, questionDes, showMathJax, showSolution, language ,hasComprehension, renderOldImages, accuracy) +
                "</html>"
    }

    /**
     * Only reads theme colours from the WebView's context into this builder; it does not load any
     * HTML into the view. Call it before toHtml so the generated page uses these colours.
     */
    fun loadInto(webView: WebView) {
        val context = webView.context
        loadThemeColors(context)
    }

    /**
     * Overwrites every colour field from theme attributes. Of these, primaryBackground and
     * dividerColor are the ones the generated HTML reads.
     */
    private fun loadThemeColors(context: Context) {
        primaryBackground =
            ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appPrimaryBackground)
        secondaryBackground =
            ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appSecondaryBackground)
        textPrimary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textPrimary)
        textSecondary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textSecondary)
        textTertiary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textTertiary)
        dividerColor = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_divider)
    }
}
