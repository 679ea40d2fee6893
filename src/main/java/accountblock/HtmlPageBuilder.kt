/*
 * Assembles a full HTML document around a fragment: a spinner div plus a hidden content div, a
 * style block colored from stored fields, and a script that reveals the content. initColors must
 * run before buildStyles because the styles read the color fields, and buildPage does this
 * whenever it gets a context. The fields live in a singleton, so colors set by one call carry over
 * to later calls.
 */
package accountblock

import android.content.Context
import androidx.core.content.ContextCompat
import app.prefs.AppPrefs
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.resource_module.R

object HtmlPageBuilder {

    /**
     * Colors held as CSS strings, written by initColors and shared by every page built afterwards.
     */
    private var surfaceColor: String? = null
    private var backgroundColor: String? = null
    private var textColor: String? = null
    private var secondaryTextColor: String? = null
    private var tertiaryTextColor: String? = null
    private var dividerColor: String? = null
    private var linkColor: String? = null

    /**
     * body must be an opening <body> tag, because this method closes it along with the document.
     * Its onload should call stopLoading, or the content stays hidden behind the spinner. Without
     * a context the colors from the previous call are reused, and they are null if none has run
     * yet.
     */
    fun buildPage(context: Context?, innerHtml: String, body: String, type: String): String {
        var innerHtml = innerHtml
        innerHtml = "<div id=\"loader\" class=\"loader\"></div><div id= \"mainContent\" >\n" + "" + innerHtml + "</div>\n"

        if (context != null) {
            initColors(context,type)
        }

        val head = StringBuilder()
        head.append("<head>")
                .append(buildStyles())
                .append(buildScript())
                .append("</head>")

        val html = StringBuilder()
        html.append("<html>")
                .append(head)
                .append(body)
                .append(innerHtml)
                .append("</body></html>")

        return html.toString()
    }

    /**
     * #mainContent starts as display:none while the loader spins until stopLoading flips both.
     * List items get 15px text in textColor, body text is 14px on backgroundColor, and SVG fill
     * and stroke are forced to the text color.
     */
    fun buildStyles(): String {
        val styles = StringBuilder()
        styles.append("<style type=\"text/css\">")
                .append("li{font-size: 15px;")
                .append("\ncolor: ")
                .append(textColor)
                .append(";\nmargin-bottom:0.75rem;")
                .append("margin-left:14px\n")
                .append("}")
                .append("\nul{\nmargin:0;")
                .append("padding:0;\n}")
                .append(" body {color:")
                .append(textColor)
                .append("; margin:0px; background: ")
                .append(backgroundColor)
                .append("; font-size: 14px} img {max-width: 100% !important; height: auto !important;} svg {fill: ")
                .append(textColor)
                .append(
                        " !important; stroke: "
                ).append(textColor)
                .append(" !important; background: ")
                .append(backgroundColor)
                .append("; }")
                .append("div.compClass {")
                .append("\nheight: 100px;\n    overflow: hidden;")
                .append("\n  text-overflow: ellipsis; \n  white-space: normal; \n}")
                .append("#mainContent {")
                .append("\ndisplay: none;\n}")
                .append("\n.loader {")
                .append("\nmargin: auto;")
                .append("\nborder: 5px solid #f3f3f3;")
                .append("\n-webkit-animation: spin 1s linear infinite;")
                .append("\nanimation: spin 1s linear infinite;")
                .append("\nborder-top: 5px solid #555;")
                .append("\nborder-radius: 50%;")
                .append("\nwidth: 50px;")
                .append("\nheight: 50px;")
                .append("\nmargin: auto;}")
                .append("\n")
                .append("\n@-webkit-keyframes spin {")
                .append("\n  0% { -webkit-transform: rotate(0deg); }")
                .append("\n  100% { -webkit-transform: rotate(360deg); }")
                .append("\n}")
                .append("\n")
                .append("\n@keyframes spin {")
                .append("\n  0% { transform: rotate(0deg); }")
                .append("\n  100% { transform: rotate(360deg); }")
                .append("\n}")
                .append("</style>")
        return styles.toString()
    }

    /**
     * Text and background are fixed light values whatever the theme; the secondary, tertiary and
     * divider colors come from the context's theme attributes.
     */
    fun initColors(context: Context,type: String) {
        AppPrefs.getTheme()


            surfaceColor = "rgb(255,255,255)"
            backgroundColor = "rgb(255,255,255)"
            textColor = "rgb(24,27,31)"
            secondaryTextColor = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textSecondary)
            tertiaryTextColor = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textTertiary)
            dividerColor = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_divider)
            linkColor = String.format("#%06x", ContextCompat.getColor(context, R.color.dodger_blue) and 0xff)

    }

    /**
     * stopLoading expects both the loader and mainContent elements to exist, which buildPage
     * ensures by wrapping every fragment in them.
     */
    fun buildScript(): String {
        val script = StringBuilder()
        script
                .append("<script>")
                .append("\nfunction stopLoading() {")
                .append("\ndocument.getElementById(\"mainContent\").style.display = 'block';")
                .append("\ndocument.getElementById(\"loader\").style.display = 'none';")
                .append("\n}")
                .append("</script>")
                .append("\n")
        return script.toString()
    }
}
