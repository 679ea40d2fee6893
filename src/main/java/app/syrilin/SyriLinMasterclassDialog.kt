/*
 * Shows a masterclass series in a dialog and lets the user join it or dismiss it. After the view
 * exists, init fetches the shared view model, binds the series (logo, feature list, labels) and
 * then wires the click listeners. The feature HTML has attributes stripped from its li tags.
 * buildHtml then wraps it into a full page whose CSS takes the hex colours that loadThemeColors
 * reads from the theme into the colour fields. Scripts in that page call methods on a JavaScript
 * object named Android.
 */
package app.syrilin

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.SyriLinMasterclassDialogBinding
import app.ui.util.ImageUtils
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.tb_super.R
import java.util.regex.Pattern
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel

/**
 * Full-screen dialog for a masterclass series; reads its data from the activity-scoped
 * ObreDexLandingSharedViewModel rather than arguments.
 */
class SyriLinMasterclassDialog : DialogFragment() {
    /**
     * Takes no arguments because the content comes from the shared view model. If that model holds
     * no series, the dialog opens with no series content bound.
     */
    companion object {
        fun newInstance() = SyriLinMasterclassDialog()
    }

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SyriLinMasterclassDialogBinding
    /**
     * Assigned by initViewModel during init; bindSeries and onJoinClick both depend on it being
     * set first.
     */
    private lateinit var viewModel: ObreDexLandingSharedViewModel

    /**
     * These hex colour strings stay null until loadThemeColors runs; buildHtml runs it first
     * whenever it receives a non-null context.
     */
    private var primaryBackgroundColor: String? = null
    private var secondaryBackgroundColor: String? = null
    private var textPrimaryColor: String? = null
    private var textSecondaryColor: String? = null
    private var textTertiaryColor: String? = null
    private var dividerColor: String? = null
    private var accentColor: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the view is returned, because Window.requestFeature has to be called before
        // the window's content is set.
        makeDialogTransparent()

        // Passes attachToRoot false because DialogFragment attaches the returned view itself.
        binding = DataBindingUtil.inflate<SyriLinMasterclassDialogBinding>(
                inflater,
                R.layout.layout_super_landing_masterclass_dialog, container, false)
        return binding.rootContainer
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart because the window is laid out only once the dialog shows.
        // Both dimensions are MATCH_PARENT, so rootContainer covers the screen, and taps outside
        // contentContainer reach onDismissClick.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        // Deferred to onViewCreated so that binding already exists when series data and listeners
        // are applied.
        init();
    }

    private fun loadSeries() {
        // A null series leaves every view at its layout default.
        viewModel.masterclassSeries?.let {
            bindSeries(it)
        }
    }

    private fun init() {
        // The view model must be fetched first, because loadSeries and the click handlers read
        // from it.
        initViewModel()
        loadSeries()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener { onCloseClick() }
        binding.joinButton.setOnClickListener { onJoinClick()}
        // Tapping anywhere on the full-screen root closes the dialog.
        binding.rootContainer.setOnClickListener { onDismissClick() }
        // Gives the content area its own click handler so taps inside it are consumed and never
        // fall through to the root's dismiss.
        binding.contentContainer.setOnClickListener { onNoOpClick() }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onJoinClick() {
        // If the fragment is detached, context is null and the tap is ignored; otherwise the view
        // model gets the current goal id and title.
        context?.let {
            viewModel.postCouponClicked(viewModel.getGoalId(), viewModel.getGoalTitle(),it)
        }
    }

    private fun onDismissClick() {
        dismiss()
    }

    private fun onNoOpClick() {
        /*no op*/
    }

    private fun initViewModel() {
        // Scoped to the activity, so this returns the same instance the landing screen uses;
        // throws IllegalStateException if the fragment is not attached.
        viewModel = ViewModelProvider(requireActivity()).get(ObreDexLandingSharedViewModel::class.java)
    }

    /**
     * Assembles html, head, the body opening, optional scripts, the data and the closing tags. A
     * caller who passes body must include an opening body tag, because the method always appends
     * the closing one. Example: data "<p class=\"math-tex\">x</p>" with no table gives head + body
     * + MathJax scripts + data + "</body></html>".
     */
    fun buildHtml(context: Context?, data: String, body: String = "<body style=\"min-height: 100%\" >"): String {
        // Colours are loaded before buildStyles runs because the CSS reads them. A null context
        // keeps whatever values an earlier call left.
        context?.let(::loadThemeColors)

        val head = "<head>${buildStyles()}${ctaScript()}${questionImageScript()}</head>"
        // A plain substring test: any occurrence of "math-tex" in the data adds the MathJax config
        // and loader.
        var bodyHtml = if (data.hasMathTex()) {
            body + mathJaxScript()
        } else  body


        // Added only when the data contains "<table"; it only defines tableScrolled, which
        // something in the page has to call.
        if (data.contains("<table")) {
            bodyHtml += tableScrollScriptTag()
        }

        return "<html>" + head + bodyHtml + data + "</body></html>"
    }
    fun tableScrollScriptTag(): String {
        return "<script type=\"text/javascript\">" + tableScrollScript() + "</script>"
    }
    /**
     * Builds the CSS with theme colours spliced in for links (accentColor), list items, the body
     * and MathJax SVG glyphs. The super-highlight block uses fixed colours. trimIndent binds to
     * the raw string literal only, so the concatenated pieces around it keep their spacing.
     */
    fun buildStyles() =
        "<style type=\"text/css\">" +
                "a:link {\n" + "  color: " + accentColor + ";\n" +
                "  background-color: transparent;\n" +
                "  text-decoration: none;\n" +
                "}" +
                "li{display: flex;\n" +
                "    align-items: center;\n" +
                "    gap: 14px;\n" +
                "    font-size: 1rem;\n" +
                "    color: " + textPrimaryColor + ";\n" +
                "    background-image: url(file:///android_asset/ic_red_ellipse.png);" +
                "    background-repeat:no-repeat;" +
                "    background-size: auto;\n" +
                "    background-position-y: 5px;\n" +
                "    padding: 0 0 0 15px;\n" +
                "}\n" +
                "li:not(:last-child){\n" +
                "margin-bottom:1rem;\n" +
                "}\n" +
                "ul{\n" +
                "margin:0;padding:0;\n" +
                "}" +
                """
            .super-highlight {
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
            }
        """.trimIndent() +
                " body {" +
                "color:" + textPrimaryColor + ";" +
                " margin:0px; " +
                "background: " + secondaryBackgroundColor + ";" +
                " font-size: 14px}" +
                " img {max-width: 100% !important; height: auto !important;}" +
                " .MathJax_SVG svg > g, .MathJax_SVG_Display svg > g {" +
                "fill: " + textPrimaryColor + " !important;" +
                " stroke: " + textPrimaryColor + " !important" +
                " .option li{box-sizing:border-box; " +
                "font-size: 20px 16px; " +
                "width:100%; " +
                "display:table; " +
                "border: 1px solid transparent; " +
                "border-bottom-color: " + dividerColor + "; " +
                "list-style:none; " +
                "padding:18px; " +
                "margin-top:5px; " +
                "margin-bottom:5px; " +
                "border-radius:2px; " +
                "background:" + secondaryBackgroundColor + "; " +
                "} " +
                "}" +
                "div.compClass {" + "\n" + "height: 100px;\n" +
                "    overflow: hidden;\n" +
                "  text-overflow: ellipsis; \n" +
                "  white-space: normal; \n" +
                "}" +
                "</style>"

    /**
     * Becomes the body of tableScrollScriptTag. It forwards the call to Android.stopParentScroll.
     */
    private fun tableScrollScript() = "function tableScrolled(){" +
            "Android.stopParentScroll()" +
            "}"

    /**
     * Defines ctaClicked, which toggles the compData element between a 100px height and auto and
     * swaps the compCta label to match. The inline style starts empty even though the
     * div.compClass CSS sets 100px, so "" is also treated as collapsed: the first click sets auto
     * and shows "Collapse" with an arrow.
     */
    fun ctaScript(): String {
        return "<script>\n" +
                "function ctaClicked() {\n" +
                "  if (document.getElementById(\"compData\").style.height === \"100px\" ||\n" +
                "document.getElementById(\"compData\").style.height === \"\") {\n" +
                "    document.getElementById(\"compData\").style.height = \"auto\";\n" +
                "    document.getElementById(\"compCta\").innerHTML = \"Collapse<span style='color:#4788f4;margin-left:5px'>&#8593;</span>\"\n" +
                "  } else {\n" +
                "    document.getElementById(\"compData\").style.height = \"100px\";\n" +
                "    document.getElementById(\"compCta\").innerHTML = \"Read more<span style='color:#4788f4;margin-left:5px'>&#8595;</span>\"\n" +
                "  }\n" +
                "}\n" +
                "</script>"


    }



    /**
     * The config script comes before the MathJax.js loader so the hub reads it at startup. It uses
     * TeX input, SVG output with automatic line breaks and no math menu, and loads MathJax from
     * the app's asset folder.
     */
    fun mathJaxScript() =
        "<script type='text/x-mathjax-config'>" +
                "MathJax.Hub.Config({ showMathMenu:false, " +
                "jax:['input/TeX','output/SVG'], " +
                "extensions:['tex2jax.js'], " +
                "TeX:{ extensions:['AMSmath.js','AMSsymbols.js', 'noErrors.js','noUndefined.js'] }, " +
                "'HTML-CSS': { linebreaks: { automatic: true } }," +
                "SVG: { linebreaks: { automatic: true } }" +
                "}); " +
                "</script>" +
                "<script type='text/javascript' src='file:///android_asset/mathjax/MathJax.js'></script>"

    /**
     * A member extension, so it is usable only inside this class. It returns false for null, and
     * the null check smart-casts the receiver for contains.
     */
    fun String?.hasMathTex() = this != null && contains("math-tex")

    /**
     * Defines onQuestionImageClicked for page content to call; it forwards to
     * Android.onImageClicked.
     */
    fun questionImageScript() =
        "<script>\n" +
                "function onQuestionImageClicked() {\n" +
                "Android.onImageClicked();" +
                "}\n" +
                "</script>\n"

    @Suppress("DEPRECATION")

    private fun makeDialogTransparent() {
        // dialog is null until DialogFragment creates it, and then the block does nothing.
        // ColorDrawable(0) is ARGB zero, which is fully transparent.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(0))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * Fills the logo, the feature web view, the "included in" text and the join label from the
     * series and the view model's goal data.
     */
    private fun bindSeries(masterClassSeries: MasterclassSeries) {
        val goalTitle = this.viewModel.getGoalTitle()
        ImageUtils.loadImage(
            requireContext(),
            binding.msLogoIv,
            ImageUtils.getImageUrl(masterClassSeries.marketingDetails.seriesImage ?: "")
        )
        val features = masterClassSeries.properties.features
        // Null or empty features skip the web view entirely, so it keeps whatever it last showed.
        if (!features.isNullOrEmpty()) {
            // Strips the attributes from li opening tags, so the CSS li rules apply uniformly. For
            // example, <li class="a" style="b"> becomes <li>. A bare <li> does not match, because
            // [^>]+ needs at least one character.
            val pattern = "<li([^>]+)>"
            val replacement = "<li>"
            val finalString = Pattern.compile(pattern, Pattern.MULTILINE).matcher(features)
                .replaceAll(replacement)
            // Uses the web view's own context, so the colours follow its theme; the page is loaded
            // as UTF-8 HTML.
            binding.featuresWebView.loadDataWithBaseURL(
                "", this.buildHtml(binding.featuresWebView.context, finalString),
                "text/html",
                "utf-8",
                null
            )
        }
        binding.includedInText.setText("Included in " + goalTitle + " ZalteTia")
        // Masterclass mode shows the goal-specific label with its plan's price; otherwise the generic one.
        binding.joinButton.text = if (this.viewModel.masterclassFlag) {
            // Example: title "X" and price 499 give "Join X ZalteTia @ " followed by a currency
            // sign and 499.
            StringBuilder().apply {
                append("Join $goalTitle ZalteTia @ \u20B9")
                append(this@SyriLinMasterclassDialog.viewModel.getGoalPrice())
            }.toString()
        } else {
            "Join Now"
        }
    }

    /**
     * Reads six theme colour attributes as hex strings through ThemeUtils. The accent colour comes
     * instead from the dodger_blue colour resource.
     */
    fun loadThemeColors(context: Context) {
        val attribute = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_appPrimaryBackground)
        primaryBackgroundColor = attribute
        val attribute2 = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_appSecondaryBackground)
        secondaryBackgroundColor = attribute2
        val attribute3 = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_textPrimary)
        textPrimaryColor = attribute3
        val attribute4 = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_textSecondary)
        textSecondaryColor = attribute4
        val attribute5 = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_textTertiary)
        textTertiaryColor = attribute5
        val attribute6 = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_divider)
        dividerColor = attribute6

        // The mask keeps only the low 24 bits and drops alpha, so the result is always six hex
        // digits. For example, 0x80123456 becomes "#123456".
        val format: String = String.format(
            "#%06x", Integer.valueOf(
                androidx.core.content.ContextCompat.getColor(
                    context,
                        com.dornerio.tbapp.resource_module.R.color.dodger_blue
                ) and 16777215
            )
        )
        accentColor = format
    }
}
