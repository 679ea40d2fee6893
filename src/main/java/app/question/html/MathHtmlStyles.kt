/*
 * Builds the CSS and MathJax script, as HTML strings, for WebViews that render questions and
 * solutions in the current theme's colours. Constructing an instance resolves five theme colour
 * attributes into the companion fields, and each getter interpolates those fields at the moment it
 * is read. The constructor also changes two WebView settings that apply to the whole process.
 */
package app.question.html

import android.content.Context
import android.webkit.WebView
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.resource_module.R

class MathHtmlStyles(context: Context) {
    /**
     * Shared static state: every instance reads and every construction overwrites these colours.
     * The hex literals are used only until initialize first runs.
     */
    companion object Styles {
        var surfaceSecondaryColor = "#FFFFFF";
        var textColor = "#181B1F"
        var backgroundColor = "#F7F8FA";
        var subtextColor = "#868B96"
        var paragraphColor = "#5B5F69"

        /**
         * Each value is whatever hex string ThemeUtils returns for the attribute and goes into the
         * CSS unchanged, so it must already be a valid CSS colour.
         */
        fun initialize(context: Context) {
            val surfaceSecondaryColorHex = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.white_with_dark_surface_secondary)
            surfaceSecondaryColor = surfaceSecondaryColorHex

            val textColorHex = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_onSurface)
            textColor = textColorHex

            val backgroundColorHex = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_background)
            backgroundColor = backgroundColorHex

            val subTextColorHex = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.subtext)
            subtextColor = subTextColorHex

            val paraColorHex = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.paragraph)
            paragraphColor = paraColorHex
        }
    }

    init {
        initialize(context);
        // Must run before any WebView is created in the process to take effect; it lets WebViews
        // be drawn in full rather than only their visible part.
        WebView.enableSlowWholeDocumentDraw();
        // Turns off remote debugging of web contents for every WebView in the app, not only those
        // using these styles.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    /**
     * Colours are read when this is called, so the result follows the latest initialize. The
     * font import needs network access; without it, text falls back to sans-serif.
     */
    val solutionCss: String get() {
        return """<style>
        @import url('https://fonts.googleapis.com/css2?family=Roboto:wght@100;400&display=swap');
        *{
            font-family: 'Roboto', sans-serif;
        }
        body{
            background: $surfaceSecondaryColor;
            color: $textColor;
        }
        .solution-container{
            background: $surfaceSecondaryColor;
            color: $textColor;
            border-radius: 8px;
        }
        .solution-container h5{
            font-weight: 400;
            font-size: 14px;
            line-height: 20px;
            color: $textColor;
            margin: 0;
        }
        h5 span{
            font-weight: 500;
            color: $textColor;
        }
        .solution-container p{
            font-weight: 400;
            font-size: 12px;
            line-height: 18px;
            color: ${textColor};
            letter-spacing: 0.1px;
        }
    </style>"""
    }

    /**
     * Reads colours at call time like solutionCss, adding backgroundColor for option rows,
     * paragraphColor for the correct answer line and subtextColor for the detailed solution text.
     */
    val questionCss: String get() {
        return """<style>
        @import url('https://fonts.googleapis.com/css2?family=Roboto:wght@100;400&display=swap');
        *{
            font-family: 'Roboto', sans-serif;
        }
        body{
            background: ${surfaceSecondaryColor};
            color: $textColor;
        }
        .question-container{
            display: flex;
            flex-direction: column;
            align-items: flex-start;
            background: ${surfaceSecondaryColor};
        }
        h4{
            margin: auto 0;
            font-weight: 500;
            font-size: 16px;
            line-height: 24px;
            color: ${textColor};
        }
        .option-container{
            width: 100%;
        }
        ul{
            padding: 0;
            list-style-type:none;
            display: flex;
            flex-direction: column;
            gap: 1rem;
            margin: 1rem 0;
            margin-right: 10px;
        }
        li{
            border-radius: 8px;
            padding: 10px 14px;
            font-weight: 400;
            font-size: 14px;
            line-height: 20px;
            background: ${backgroundColor};
            color: $textColor;
        }
        li span:first-child{
            font-weight: bolder;
            padding-right: 8px;
            color: $textColor;
        }
        .correct-answer{
            font-size: 14px;
            line-height: 20px;
            color: ${paragraphColor};
        }
        .correct-answer span:first-child{
            color: $textColor;
            font-weight: 500;
        }
        .detailed-sol{
            font-size: 12px;
            color: ${subtextColor};
            font-weight: 400;
        }
    </style>"""
    }

    val mathJaxScript: String get() {
        // The config block comes before the loader tag so MathJax finds it on startup; it sets TeX
        // input with SVG output, hides the math menu, enables automatic line breaking and loads
        // the AMS extensions. MathJax itself is loaded from the app's bundled assets, so unlike
        // the font import it needs no network.
        return """<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu:false, jax:['input/TeX','output/SVG'], extensions:['tex2jax.js'], TeX:{ extensions:['AMSmath.js','AMSsymbols.js', 'noErrors.js','noUndefined.js'] }, 'HTML-CSS': { linebreaks: { automatic: true } },SVG: { linebreaks: { automatic: true } }}); </script><script type='text/javascript' src='file:///android_asset/mathjax/MathJax.js'></script>"""
    }
}
