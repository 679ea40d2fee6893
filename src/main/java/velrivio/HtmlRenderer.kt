/*
 * Assembles a full HTML page string around caller markup: a style block coloured from the current
 * theme, small scripts, an optional MathJax loader and an optional table-scroll hook. The colour
 * fields are shared state of this singleton: loadColors fills them, and GoalStyle or DotStyle read
 * them when their string is built, so colours must be loaded before a style is made. A colour
 * field that is still null prints as the text "null" in the CSS. The scripts call methods on a
 * global Android object, which the hosting view has to provide. ctaScript works with the
 * div.compClass rule, which clips content to 100px until the script expands it.
 */
package velrivio

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.resource_module.R

object HtmlRenderer {
    private var backgroundColor: String? = null

    /**
     * Background of body and .option li; it comes from the theme in light mode and is a fixed RGB
     * value in dark mode.
     */
    private var pageBackground: String? = null

    /**
     * Used for body text, list items and the fill and stroke of MathJax SVG output.
     */
    private var textColor: String? = null

    private var secondaryTextColor: String? = null

    private var tertiaryTextColor: String? = null

    /**
     * Bottom border colour of .option li items.
     */
    private var dividerColor: String? = null

    /**
     * Colour of a:link; taken from a colour resource, so it is the same in every theme.
     */
    private var linkColor: String? = null

    /**
     * The result has this order: html, then head with the style and both click scripts, then the
     * raw body opening tag, then the MathJax scripts if needed, then the table script if needed,
     * then data as is and the closing tags. With a null context the colours from the previous call
     * are reused.
     */
    fun buildHtml(
        context: Context?,
        data: String,
        body: String = "<body style=\"min-height: 100%\" >",
        isDark: Boolean = false,
        isNight: Boolean = false,
    ): String {
        // Must come before the style is built, because the style string reads the colour fields at
        // that moment.
        context?.let { loadColors(it, isDark, isNight) }
        // The dark variant bullets list items with a 6px yellow dot image, and the other variant
        // uses a 14px tick image; the rest of the CSS is the same.
        val header = if (isDark) DotStyle() else GoalStyle()

        val head = header + ctaScript() + imageClickScript()
        // Only markup containing the substring "math-tex" pays for loading MathJax; "<span
        // class=\"math-tex\">" does and plain "x+y" does not.
        val bodyText = if (containsMathTex(data)) {
            body + mathJaxConfig()
        } else {
            body
        }
        var mainText = "<html>" + "<head>" + head + "</head>"
        mainText += bodyText
        // Added only when the markup has a table, so that markup can call tableScrolled().
        mainText += if (data.contains("<table")) buildScript() else ""
        mainText += "$data</body></html>"
        return mainText
    }

    /** A theme colour as CSS: its RGB as six hex digits. */
    private fun cssColor(color: Int): String = String.format("#%06x", color and 0xFFFFFF)

    /**
     * Puts the table-scroll function inside a script tag so it can be placed in the body.
     */
    fun buildScript(): String {
        return "<script type=\"text/javascript\">" + tableScrollScript() + "</script>"
    }

    /**
     * Builds the style on each call from the current colour fields. List items use flex with a
     * tick image from the app's assets and 30px of left padding, and div.compClass is clipped to
     * 100px until ctaScript expands it.
     */
    fun GoalStyle() = """<style type="text/css">a:link {
  color: ${linkColor};
  background-color: transparent;
  text-decoration: none;
}li{display: flex;
align-items: center;
font-size: 14px;
color: ${textColor};
gap: 14px;
line-height: 120%;
background-image: url(file:///android_asset/ic_goal_tick.png);background-repeat:no-repeat;background-size: 14px 14px;
background-position-x: 7px;
background-position-y: 2px;
padding: 0 0 0 30px;
}
li:not(:last-child){
margin-bottom:0.75rem;
}
ul{
margin:0;padding:0;
}.super-highlight {
         position: relative;
         transition: height 1s ease;
         overflow: hidden;
}
 .super-highlight ul, .super-highlight ol {
         margin: 0;
         padding: 0;
         list-style: none;
         margin-bottom: 4px;
}
 .super-highlight ul li, .super-highlight ol li {
         position: relative;
         color: #3b4a54;
         font-size: 14px;
         padding-left: 12px;
         margin-bottom: 4px;
}
 .super-highlight ul li:before, .super-highlight ol li:before {
         position: absolute;
         top: 0;
         bottom: 0;
         left: 0;
         right: 0;
         background: #fabe41;
         width: 4px;
         height: 4px;
         border-radius: 100%;
         overflow: hidden;
}
 .super-highlight ul li:last-child, .super-highlight ol li:last-child {
         max-width: 200px;
         white-space: nowrap;
         overflow: hidden;
         text-overflow: ellipsis;
         margin-bottom: 0;
}
 .super-highlight ul li *, .super-highlight ol li * {
         all: unset;
}
 @media screen and (min-width: 1200px) {
         .super-highlight {
                 max-height: 118px;
        }
         .super-highlight ul, .super-highlight ol {
                 margin-bottom: 8px;
        }
}
 .super-highlight .view-more {
         position: absolute;
         bottom: 5px;
         left: 0;
         color: #0ad0f4;
         font-size: 12px;
         cursor: pointer;
}
 @media screen and (min-width: 1200px) {
         .super-highlight .view-more {
                 font-size: 14px;
                 left: 35px;
                 bottom: -5px;
                 transform: translateX(-50%);
        }
} body {color:${textColor}; margin:0px; background: ${pageBackground}; font-size: 14px} img {max-width: 100% !important; height: auto !important;} .MathJax_SVG svg > g, .MathJax_SVG_Display svg > g {fill: $textColor !important; stroke: $textColor !important .option li{box-sizing:border-box; font-size: 20px 16px; width:100%; display:table; border: 1px solid transparent; border-bottom-color: $dividerColor; list-style:none; padding:18px; margin-top:5px; margin-bottom:5px; border-radius:2px; background:${pageBackground}; } }div.compClass {
height: 100px;
    overflow: hidden;
  text-overflow: ellipsis; 
  white-space: normal; 
}</style>"""

    /**
     * A null argument gives false.
     */
    fun containsMathTex(data: String?): Boolean {
        return data?.contains("math-tex") == true
    }

    /**
     * Each theme attribute is resolved for this context and turned into #rrggbb with the alpha
     * dropped, so the same call can give different colours in different themes.
     */
    fun loadColors(context: Context, isDark: Boolean, isNight: Boolean) {
        backgroundColor = cssColor(ThemeUtils.resolveColor(context, R.attr.color_appPrimaryBackground))
        // Three cases: not dark uses the theme's secondary background; dark and night gives
        // rgb(47, 49, 51); dark and not night gives plain white.
        pageBackground = if (!isDark)
            cssColor(ThemeUtils.resolveColor(context, R.attr.color_appSecondaryBackground))
        else if (isNight) {
            "rgb(47, 49, 51)"
        } else
            "rgb(255, 255, 255)"
        textColor = cssColor(ThemeUtils.resolveColor(context, R.attr.color_textPrimary))
        secondaryTextColor = cssColor(ThemeUtils.resolveColor(context, R.attr.color_textSecondary))
        tertiaryTextColor = cssColor(ThemeUtils.resolveColor(context, R.attr.color_textTertiary))
        dividerColor = cssColor(ThemeUtils.resolveColor(context, R.attr.color_divider))
        // Same masking as cssColor: an opaque colour 0xFF336699 gives "#336699".
        linkColor = String.format(
            "#%06x",
            ContextCompat.getColor(context, R.color.dodger_blue) and 0xFFFFFF
        )
    }

    /**
     * Same as GoalStyle except the list bullet, a 6px yellow dot image placed 4px from the top.
     */
    fun DotStyle() = """<style type="text/css">a:link {
  color: ${linkColor};
  background-color: transparent;
  text-decoration: none;
}li{display: flex;
align-items: center;
font-size: 14px;
color: ${textColor};
gap: 14px;
line-height: 120%;
background-image: url(file:///android_asset/ic_yellow_dot.png);background-repeat:no-repeat;background-size: 6px 6px;
background-position-x: 7px;
background-position-y: 4px;
padding: 0 0 0 30px;
}
li:not(:last-child){
margin-bottom:0.75rem;
}
ul{
margin:0;padding:0;
}.super-highlight {
         position: relative;
         transition: height 1s ease;
         overflow: hidden;
}
 .super-highlight ul, .super-highlight ol {
         margin: 0;
         padding: 0;
         list-style: none;
         margin-bottom: 4px;
}
 .super-highlight ul li, .super-highlight ol li {
         position: relative;
         color: #3b4a54;
         font-size: 14px;
         padding-left: 12px;
         margin-bottom: 4px;
}
 .super-highlight ul li:before, .super-highlight ol li:before {
         position: absolute;
         top: 0;
         bottom: 0;
         left: 0;
         right: 0;
         background: #fabe41;
         width: 4px;
         height: 4px;
         border-radius: 100%;
         overflow: hidden;
}
 .super-highlight ul li:last-child, .super-highlight ol li:last-child {
         max-width: 200px;
         white-space: nowrap;
         overflow: hidden;
         text-overflow: ellipsis;
         margin-bottom: 0;
}
 .super-highlight ul li *, .super-highlight ol li * {
         all: unset;
}
 @media screen and (min-width: 1200px) {
         .super-highlight {
                 max-height: 118px;
        }
         .super-highlight ul, .super-highlight ol {
                 margin-bottom: 8px;
        }
}
 .super-highlight .view-more {
         position: absolute;
         bottom: 5px;
         left: 0;
         color: #0ad0f4;
         font-size: 12px;
         cursor: pointer;
}
 @media screen and (min-width: 1200px) {
         .super-highlight .view-more {
                 font-size: 14px;
                 left: 35px;
                 bottom: -5px;
                 transform: translateX(-50%);
        }
} body {color:${textColor}; margin:0px; background: ${pageBackground}; font-size: 14px} img {max-width: 100% !important; height: auto !important;} .MathJax_SVG svg > g, .MathJax_SVG_Display svg > g {fill: $textColor !important; stroke: $textColor !important .option li{box-sizing:border-box; font-size: 20px 16px; width:100%; display:table; border: 1px solid transparent; border-bottom-color: $dividerColor; list-style:none; padding:18px; margin-top:5px; margin-bottom:5px; border-radius:2px; background:${pageBackground}; } }div.compClass {
height: 100px;
    overflow: hidden;
  text-overflow: ellipsis; 
  white-space: normal; 
}</style>"""

    /**
     * Forwards a table scroll to Android.stopParentScroll(), so the host can stop its own
     * scrolling while a table scrolls.
     */
    private fun tableScrollScript(): String {
        return "function tableScrolled(){Android.stopParentScroll()}"
    }

    /**
     * The page must have elements with ids compData and compCta. An empty inline height counts as
     * collapsed, since only the compClass rule sets the first 100px, so the first click expands
     * the block to auto and relabels the button "Collapse"; the next click sets 100px again and
     * relabels it "Read more".
     */
    fun ctaScript(): String {
        return """<script>
function ctaClicked() {
  if (document.getElementById("compData").style.height === "100px" ||
document.getElementById("compData").style.height === "") {
    document.getElementById("compData").style.height = "auto";
    document.getElementById("compCta").innerHTML = "Collapse<span style='color:#4788f4;margin-left:5px'>&#8593;</span>"
  } else {
    document.getElementById("compData").style.height = "100px";
    document.getElementById("compCta").innerHTML = "Read more<span style='color:#4788f4;margin-left:5px'>&#8595;</span>"
  }
}
</script>"""
    }

    /**
     * Sets up TeX input with SVG output, automatic line breaks and no math menu, then loads
     * MathJax from the app's assets; the SVG output is what the .MathJax_SVG rules colour with
     * textColor.
     */
    fun mathJaxConfig(): String {
        return "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ " +
            "showMathMenu:false, " +
            "jax:['input/TeX','output/SVG'], " +
            "extensions:['tex2jax.js'], " +
            "TeX:{ extensions:['AMSmath.js','AMSsymbols.js', 'noErrors.js','noUndefined.js'] }, " +
            "'HTML-CSS': { linebreaks: { automatic: true } }," +
            "SVG: { linebreaks: { automatic: true } }" +
            "}); " +
            "</script>" +
            "<script type='text/javascript' src='" +
            "file:///android_asset/mathjax/MathJax.js" +
            "'></script>"
    }

    /**
     * Markup has to call onQuestionImageClicked() itself; it only forwards to
     * Android.onImageClicked() with no arguments.
     */
    fun imageClickScript(): String {
        return "<script>\n" +
            "function onQuestionImageClicked() {\n" +
            "Android.onImageClicked();}\n" +
            "</script>\n"
    }
}
