/*
 * A full-screen, immersive dialog that shows a section's instructions in a WebView with a close
 * button. `newInstance` puts the text into the arguments, and `onCreateView` inflates the layout
 * and configures the window. `onViewCreated` then reads the text, turns it into HTML when needed,
 * loads it and wires the close button. A system UI listener hides the bars again whenever they
 * reappear, and `onStart` stretches the window to the full screen.
 */
package app.testseries.instructions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding.SectionInstructionsBinding
import app.ui.util.DimensionUtils
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.test.R

class SectionInstructionsDialog : DialogFragment() {
    private lateinit var binding: SectionInstructionsBinding
    /**
     * Stays empty when there are no arguments or the stored string is null, in which case the
     * empty text is what gets loaded.
     */
    private var instructions = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_section_instructions, container, false)
        // Called after inflation because `setupDialogWindow` sets flags on `binding.root`, and
        // before the view is returned because `requestFeature` must precede setting the content.
        setupDialogWindow()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun readArguments() {
        arguments?.let {
            instructions = it.getString("section_instructions") ?: ""
        }
    }

    private fun loadContent() {
            // The local copy shadows the field, so the field keeps the raw argument text while
            // only the copy is rewritten. Any `<` in the text skips conversion by `textToHtml`.
            var instructions = instructions
            // Protocol-relative storage links are made absolute
            instructions = instructions.replace("//storage", "http://storage")
            // Plain text is converted to HTML before loading
            if (!instructions.contains("<")) instructions = DimensionUtils.textToHtml(instructions).toString()

            // Loaded with empty base and history URLs, using the page that `buildHtmlPage` builds
            // around the text.
            binding.webView.loadDataWithBaseURL(
                "",
                DimensionUtils.buildHtmlPage(context, instructions) ,
                "text/html",
                "UTF-8",
                ""
            )
    }

    private fun setupDialogWindow() {
        if (dialog != null) {
            if (dialog?.window != null) {
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
                val decorView: View? = dialog?.window?.decorView
                // The decor view hides the status bar, and the root view additionally hides the
                // navigation bar.
                decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                binding.root.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
                // Each system UI visibility change calls `hideSystemUi`, so bars revealed by the
                // user are hidden again.
                dialog?.window?.decorView?.setOnSystemUiVisibilityChangeListener { visibility ->
                    hideSystemUi(visibility)
                }
            }
        }
    }

    // Re-applies immersive full screen whenever the system bars change visibility
    private fun hideSystemUi(visibility: Int) {
        // The visibility argument is not read, and all three flags are set on every call. The
        // sticky immersive flag makes bars shown by a swipe hide again on their own.
        dialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun setupCloseButton() {
        binding.closeIv.setThrottledClickListener {
            // Dismissing the fragment also closes its dialog window.
            this@SectionInstructionsDialog.dismiss()
        }
    }

    private fun init() {
        readArguments()
        loadContent()
        setupCloseButton()
    }

    override fun onStart() {
        super.onStart()
        // Set in `onStart`, once the window exists, so the dialog covers the whole screen rather
        // than wrapping its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        fun newInstance(instructions: String): SectionInstructionsDialog {
            val dialog = SectionInstructionsDialog()

            val args = Bundle()
            // Stored under the key that `readArguments` reads.
            args.putString("section_instructions", instructions)
            dialog.arguments = args

            return dialog
        }
    }
}
