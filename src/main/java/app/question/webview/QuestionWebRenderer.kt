/*
 * Builds complete HTML documents for test questions and loads them into a WebView, either with a
 * list of options (single choice or multi-mark) or with a typed numerical answer box. Each load
 * method first stores theme colours in the companion fields, then joins a head of renderer styles
 * and generated scripts with a body. The body holds the question markup, rewritten img and table
 * tags, and the options or input box. The generated JavaScript calls back through the
 * ContentLoader registered as "Android": onAnsweredForTestOptions, shouldMarkOptionForTestOptions,
 * onNumericalTypeTextInput, onNumericalTypeSubmit and showErrorToast.
 */
package app.question.webview

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import app.prefs.AppPrefs
import app.question.listener.ContentLoader
import app.ui.util.DimensionUtils
import app.ui.util.ImageUtils
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.base_question.QuestionRenderer
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.misc.TestQuestion
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.resource_module.R

class QuestionWebRenderer {
	/**
	 * All state lives in this companion, so the colour fields are shared by every load and are
	 * overwritten by each applyThemeColors call.
	 */
	companion object Renderer {
		/**
		 * Interpolated into the body style, so it must be set before the body string is built;
		 * both load methods call applyThemeColors first.
		 */
		private var background: String? = null
		private var secondaryBackground: String? = null
		private var textPrimary: String? = null
		private var textSecondary: String? = null
		private var textTertiary: String? = null
		private var divider: String? = null
		/**
		 * Holds a default value and is replaced only when the stored theme is 1.
		 */
		private var overlayColor: String? = "rgba(240, 244, 255, 0.65)"
		private var limit = 20

		/**
		 * Renders an option-based question. isMamcq selects the multi-mark script and markup;
		 * otherwise selectedOption is the single marked label.
		 */
		fun loadQuestion(
			questionText: String,
			optionsList: List<Option>,
			selectedOption: String,
			webView: WebView,
			questionInterfaceClickListener: ContentLoader,
			sectionNumber: Int,
			questionId: String,
			isMamcq: Boolean,
			mamcqMarkedOptions: List<String>,
		) {
			// Non-breaking space entities become plain spaces before the text is scanned for math,
			// images and tables.
			val question = questionText.replace("&nbsp;", " ")
			applyThemeColors(webView.context)
			val renderer = QuestionRenderer(webView.context)
			renderer.applyTheme(webView.context)

			// Long presses on the page are consumed by returning true.
			webView.setOnLongClickListener(LoadLongClickBlocker())

			// converted a second time when the first conversion yields null
			var arr = Questions.stringToArray(buildOptionsArray(optionsList))
			if (arr == null) {
				arr = Questions.stringToArray(buildOptionsArray(optionsList))
			}

			// Once an option is selected, tapping the question no longer opens its image.
			val hideImageExpand = !TextUtils.isEmpty(selectedOption)

			var formData = "<head>" + renderer.headStyles

			// Each row is [label, content], so only option content and the question text are
			// checked for the math-tex marker.
			val containsMath = arr?.any { hasMathTex(it[1]) } == true || hasMathTex(question)
			// A base URL is given only for math content; plain questions load with a null base.
			val tmpLoc = if (containsMath) "http://android_asset/" else null

			val hasImage = if (ImageUtils.containsImage(question) && !hideImageExpand) {
				true
			} else false

			// The multi-mark script toggles each option independently, while the single-choice
			// script clears the other options first.
			formData += if (isMamcq) {
				markedOptionScript(sectionNumber, questionId)
			} else {
				singleOptionScript(sectionNumber, questionId)
			}
			formData += renderer.headScripts
			formData += imageRetryScript(questionId)
			formData += "</head>"

			// the body is assembled separately and appended after the head scripts
			var bodyData = if (hasImage) {
				"<body style=\"min-height: 100%; background:$background\"><div onclick=\"imageClicked(-1)\"class=\"question\">"
			} else {
				"<body style=\"background:$background\"><div class=\"question\">"
			}
			if (containsMath) {
				bodyData += renderer.mathScripts
			}
			bodyData += question

			// Only the question text is in the body at this point, so only question images get
			// imageClicked(-1); option images are handled per option with their index.
			if (bodyData.contains("<img")) {
				bodyData = bodyData.replace(
					"<img",
					"<img onclick=imageClicked(-1)"
				)
			}
			if (isMamcq) {
				bodyData += renderer.optionScripts
			}
			bodyData += "</div>"

			// hideImageExpand is passed as false, so every option gets an id (needed by
			// checkclick) and, if it has an image, an expand icon.
			bodyData += if (isMamcq) {
				buildMarkedOptionsHtml(arr, false, mamcqMarkedOptions)
			} else {
				buildSingleOptionsHtml(arr, false, selectedOption)
			}

			// This rewrite covers question and option images alike. For example, "<img
			// onclick=imageClicked(-1) src=a>" becomes a hidden retry icon followed by "<img
			// onerror=onImageLoadingError(event) onclick=imageClicked(-1) src=a>". It runs as a
			// single replace pass, so the inserted retry icon's own tag is not rewritten again.
			if (bodyData.contains("<img")) {

				bodyData = bodyData.replace(
					"<img",
					"<img alt=\"\" src=\"file:///android_asset/ic_retry_grey.png\" width=\"24\" height=\"24\" class=\"imageRetryError\" style=\"display : none\" /> <img onerror=onImageLoadingError(event)"
				)
			}

			bodyData += "</body>"
			// Each table is wrapped in a horizontally scrollable div. The new attributes are
			// placed first, so the table's own attributes follow them.
			bodyData = bodyData.replace("<table", "<div style=\"overflow-x: auto;\"><table onscroll=\"tableScrolled()\" ontouchstart=\"tableScrolled()\" ")
			bodyData = bodyData.replace("</table>", "</table></div>")

			// Table scripts are added only when the wrapped body actually holds a table.
			if (bodyData.contains("<table")) {
				formData += renderer.tableScripts
			}
			// These fragments are appended after the closing head tag, just before the body.
			formData += DimensionUtils.getDimensionsHtml()
			formData += bodyData
			// JavaScript and DOM storage are enabled, and the interface is registered before
			// loading, so the page scripts can reach "Android" as soon as they run.
			webView.settings.javaScriptEnabled = true
			webView.settings.domStorageEnabled = true
			webView.addJavascriptInterface(questionInterfaceClickListener, "Android")
			webView.loadDataWithBaseURL(tmpLoc, formData, "text/html", "UTF-8", null)
		}

		/**
		 * Renders a question answered by typing a value. answer pre-fills the input box and may be
		 * null.
		 */
		fun loadNumericalQuestion(
			questionValue: String,
			webView: WebView,
			questionInterfaceClickListener: ContentLoader,
			sectionNumber: Int,
			questionId: String,
			answer: String?
		) {
			applyThemeColors(webView.context)
			val renderer = QuestionRenderer(webView.context)
			renderer.applyTheme(webView.context)

			// Consumes long presses, as in loadQuestion.
			webView.setOnLongClickListener(ValueLongClickBlocker())

			var formData = "<head>" + renderer.headStyles

			val containsMath = hasMathTex(questionValue)
			val tmpLoc = if (containsMath) "http://android_asset/" else null

			val hasImage = ImageUtils.containsImage(questionValue)
			formData += renderer.headScripts

			// Unlike loadQuestion, the question div never gets a tap-to-open handler.
			var bodyData = "<body style=\"background:$background\"><div class=\"question\">"
			if (containsMath) {
				bodyData += renderer.mathScripts
			}
			bodyData += questionValue

			if (bodyData.contains("<img")) {
				bodyData = bodyData.replace(
					"<img",
					"<img onclick=imageClicked(-1)"
				)
			}
			bodyData += "</div>"

			bodyData = bodyData.replace("<table", "<div  style=\"overflow-x: auto;\"><table onscroll=\"tableScrolled()\" ontouchstart=\"tableScrolled()\" ")
			bodyData = bodyData.replace("</table>", "</table></div>")

			if (bodyData.contains("<table")) {
				formData += renderer.tableScripts
			}
			// These scripts read the input by the id 'numericalInput', which numericalInputHtml
			// creates.
			formData += numericalInputScript()
			formData += numericalSubmitScript()
			formData += imageRetryScript(questionId)
			// The input box is added after the question div and holds no img tag, so the retry
			// rewrite below leaves it untouched.
			bodyData += numericalInputHtml(questionId, answer)
			if (bodyData.contains("<img")) {

				bodyData = bodyData.replace(
					"<img",
					"<img alt=\"\" src=\"file:///android_asset/ic_retry_grey.png\" width=\"24\" height=\"24\" class=\"imageRetryError\" style=\"display : none\" /> <img onerror=onImageLoadingError(event)"
				)
			}
			formData += DimensionUtils.getDimensionsHtml()
			bodyData += "</body>"
			// The head is closed only here, so every script and the dimension markup end up inside
			// the head.
			formData = "$formData</head>$bodyData"

			webView.settings.javaScriptEnabled = true
			webView.settings.domStorageEnabled = true
			webView.addJavascriptInterface(questionInterfaceClickListener, "Android")
			webView.loadDataWithBaseURL(tmpLoc, formData, "text/html", "UTF-8", null)
		}

		/**
		 * Reloads images that fail to load by reassigning their src, counting failures per URL.
		 * Failure 1 reloads and the retry icon appears. Failures 2 and 4 wait for a tap on the
		 * retry icon. Failures 3 and 5 reload at once. From failure 6 on, an error toast is
		 * requested with questionId. The icon is found as the first .imageRetryError in the
		 * image's parent, which is where the rewrite places it.
		 */
		fun imageRetryScript(questionId: String): String {
			return """  <script type ="text/javascript"> ${
				"""
                        var retryMap = new Map();
                        var retryClickCountMap = new Map();

                        function onImageLoadingError(event) {
                          var targetEvent = event;
                          var parent = event.target.parentElement;
                          var imageErrorElement = parent.querySelector('.imageRetryError');
                          imageErrorElement.style.display = "block";
                          if (retryMap.has(event.target.src)) {
                            var retryCount = retryMap.get(event.target.src);
                            retryCount = retryCount + 1;
                            retryMap.set(event.target.src, retryCount);
                            if (retryCount % 2 == 0 && retryCount < 6) {
                              imageErrorElement.addEventListener('click', function(event) {
                                  event.stopPropagation();
                                  imageErrorElement.style.display = 'none';
                                  targetEvent.target.src = targetEvent.target.src;
                                });
                                imageErrorElement.style.display = 'block';
                              }
                              else if (retryCount >= 6) {
                              console.log("Unable to load Image. Is your internet connected?", "$questionId")
                                Android.showErrorToast("Unable to load Image. Is your internet connected?", "$questionId");
                              }
                              else{
                                 event.target.src = event.target.src;
                              }
                            } else {
                              retryMap.set(event.target.src, 1);
                              event.target.src = event.target.src;
                            }
                          }
                """.trimIndent()
			}</script>"""
		}

		/**
		 * The answer is HTML-encoded so that quotes in it cannot end the value attribute; a null
		 * answer leaves the box empty. Every keystroke reports the value through onNumericalInput,
		 * and the button sends it through onNumericalSubmit.
		 */
		fun numericalInputHtml(questionId: String, answer: String?): String {
			return """
                <div style="position: relative;border: 1px solid #89959B;border-radius: 8px;padding: 0 10px;  margin: 0 16px">
                <input id = 'numericalInput' type="text" onInput = onNumericalInput("$questionId") value = "${answer?.let { TextUtils.htmlEncode(it) } ?: ""}" placeholder="Enter Answer" style=" width: 100%;height: 50px; border-radius: 8px; background: transparent; border: none;outline: 0;font-size: 16px;">
                <button id = "numericalSubmitBtn" onClick = onNumericalSubmit("$questionId") style="position: absolute;border-radius: 8px;right: 8px;z-index: 2;border: none;top: 6px;height: 40px;width: 112px;cursor: pointer;
                    color: white;background-color: #1e90ff;">Submit</button>
                 </div>
            """.trimIndent()
		}

		/**
		 * Packs options into rows of [cleaned prompt, value] for TestQuestion.ArrayToString. The
		 * prompt becomes the label used in element ids. An empty list returns null.
		 */
		fun buildOptionsArray(optionsList: List<Option>): String? {
			if (optionsList.isNotEmpty()) {
				val optionArray = Array(optionsList.size) { arrayOfNulls<String>(2) }
				for (i in optionsList.indices) {
					optionArray[i][0] = DateUtils3.clean(optionsList[i].prompt)
					optionArray[i][1] = optionsList[i].value
				}
				return TestQuestion.ArrayToString(optionArray)
			}
			return null
		}

		/**
		 * Builds one li per option row. The id "id_" + label lets checkclick recover the label
		 * with substring(3): "id_B" gives "B". With hideImageExpand set, ids, marking and expand
		 * icons are all left out. A null answer matches no label. opCount is the zero-based option
		 * index passed to imageClicked; the question itself uses -1.
		 */
		fun buildSingleOptionsHtml(options: Array<Array<String>>?, hideImageExpand: Boolean, answer: String?): String {
			var answer = answer
			if (answer == null) {
				answer = ""
			}
			var formData = "<ul class = \"option\">"
			if (options != null) {
				var opCount = 0
				for (row in options) {
					var classID = ""
					if (!hideImageExpand)
						classID = " id = \"id_" + row[0] + "\" "
					if (answer == row[0] && !hideImageExpand) {
						classID += " class=\"markedOption\""
					}
					formData += "<li " + classID + " style= \"display:inline-block; width:100%; word-break: break-word;\"  onclick = checkclick(this);>"
					formData += "<div style = \"text-align: left; display:inline-block; vertical-align: middle; width:10%; color:#7F8696\"><i>" + row[0] + ".&nbsp </i></div>"
					formData += "<div style = \"display:inline-block; vertical-align: middle; width:80%; \">" + Questions.correctImagesSrc(row[1]) + "</div>"
					if (ImageUtils.containsImage(row[1]) && !hideImageExpand) {
						formData += "<div style = \"display:inline-block; vertical-align: bottom; margin-bottom: 30px; width:30px !important; height:30px; \"><img onclick=\"imageClicked($opCount)\"src=\"file:///android_asset/ic_expand.png\" alt = \"img\"/></div>"
					}
					opCount++
				}
			}
			formData += "</ul>"
			return formData
		}

		/**
		 * Same markup as buildSingleOptionsHtml, but ids are always written and an option is
		 * marked when its label is in markedOptions.
		 */
		private fun buildMarkedOptionsHtml(options: Array<Array<String>>?, hideImageExpand: Boolean, markedOptions: List<String>): String {
			var formData = "<ul class = \"option\">"
			if (options != null) {
				var opCount = 0
				for (row in options) {
					var classID = " id = \"id_" + row[0] + "\" "

					if (markedOptions.contains(row[0])) {
						classID += " class=\"markedOption\""
					}
					formData += "<li " + classID + " style= \"display:inline-block; width:100%; word-break: break-word;\"  onclick = checkclick(this);>"
					formData += "<div style = \"text-align: left; display:inline-block; vertical-align: middle; width:10%; color:#7F8696\"><i>" + row[0] + ".&nbsp </i></div>"
					formData += "<div style = \"display:inline-block; vertical-align: middle; width:80%; \">" + Questions.correctImagesSrc(row[1]) + "</div>"
					if (ImageUtils.containsImage(row[1]) && !hideImageExpand) {
						formData += "<div style = \"display:inline-block; vertical-align: bottom; margin-bottom: 30px; width:30px !important; height:30px; \"><img onclick=\"imageClicked($opCount)\"src=\"file:///android_asset/ic_expand.png\" alt = \"img\"/></div>"
					}
					opCount++
				}
			}
			formData += "</ul>"
			return formData
		}

		/**
		 * Toggles the markedOption class on the tapped option only. It always reports that
		 * option's label with true, whether the option was marked or unmarked.
		 */
		fun markedOptionScript(sectionNumber: Int, questionId: String): String {
			val formData = ("<script type=\"text/javascript\">"
					+ "function checkclick(obj){ var questionId = '$questionId';var sectionNumber = $sectionNumber;var aElements = obj.parentNode.getElementsByTagName(\"li\"); var aElementsLength = aElements.length; var userAns; userAns = obj.id.substring(3,obj.id.length); if(obj.className == \"markedOption\"){ obj.className = \"\"}else{ obj.className = \"markedOption\";}Android.onAnsweredForTestOptions(sectionNumber,questionId,userAns, true);}"
					+ " </script>")
			return formData
		}

		/**
		 * Asks shouldMarkOptionForTestOptions first. If it returns false, the classes stay
		 * unchanged and userAns is left undefined. Tapping the marked option clears it and sends
		 * "". Tapping another option clears all options, marks the tapped one and sends its label,
		 * always with false.
		 */
		fun singleOptionScript(sectionNumber: Int, questionId: String): String {
			val formData = ("<script type=\"text/javascript\">"
					+ "function checkclick(obj){ var questionId = '$questionId';var sectionNumber = $sectionNumber; " +
					"if(Android.shouldMarkOptionForTestOptions(sectionNumber, questionId)){" +
					"var aElements = obj.parentNode.getElementsByTagName(\"li\"); var aElementsLength = aElements.length; var userAns; " +
					"if(obj.className == \"markedOption\"){ userAns = \"\"; obj.className = \"\"}else{ userAns = obj.id.substring(3,obj.id.length);" +
					"for(var i=0; i<aElementsLength; i++){aElements[i].className = \"\";}" +
					"obj.className = \"markedOption\";}}" +
					"Android.onAnsweredForTestOptions(sectionNumber,questionId,userAns, false);}"
					+ " </script>")
			return formData
		}

		/**
		 * Null-safe test for the math-tex marker; null gives false.
		 */
		fun hasMathTex(text: String?): Boolean {
			return text != null && text.contains("math-tex")
		}

		/**
		 * Reads theme attributes as hex colour strings into the shared fields. Only background is
		 * used by the markup built here.
		 */
		fun applyThemeColors(context: Context) {
			background = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appSecondaryBackground)
			secondaryBackground = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appSecondaryBackground)
			textPrimary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textPrimary)
			textSecondary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textSecondary)
			textTertiary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textTertiary)
			divider = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_divider)
			if (AppPrefs.getTheme() == 1)
				overlayColor = "rgba(204, 219, 255, 0.45)"
		}

		fun numericalInputScript(): String {
			return """<script type="text/javascript">function onNumericalInput(questionId){ var userAns = document.getElementById('numericalInput').value;Android.onNumericalTypeTextInput(questionId,userAns);}</script>"""
		}

		fun numericalSubmitScript(): String {
			return """<script type="text/javascript">function onNumericalSubmit(questionId){ var userAns = document.getElementById('numericalInput').value;Android.onNumericalTypeSubmit(questionId,userAns);}</script>"""
		}

		/**
		 * Returning true reports every long click as handled.
		 */
		class LoadLongClickBlocker : View.OnLongClickListener {
			override fun onLongClick(view: View): Boolean {
				return true
			}
		}

		class ValueLongClickBlocker : View.OnLongClickListener {
			override fun onLongClick(view: View): Boolean {
				return true
			}
		}
	}
}
