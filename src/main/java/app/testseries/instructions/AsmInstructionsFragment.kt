/*
 * Shows the instructions for one tab of an ASM test in a WebView, taking the tab index from the
 * fragment arguments and the content from an activity-scoped shared view model. `init` reads the
 * tab, gets the view model, starts observing the selected-language instructions result and then
 * renders whatever instructions are already held. A loading result shows the included loading view
 * and hides the WebView, while a success hides both included layouts and renders again. An error
 * shows the retry layout, whose button asks the view model to fetch instructions for the currently
 * selected language.
 */
package app.testseries.instructions

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import app.asmtest.AsmTestSharedViewModel
import app.ui.binding.WebViewLayoutBinding
import app.ui.ext.toRefreshable
import app.ui.util.DimensionUtils
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMViewPagerFragmentDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R

class AsmInstructionsFragment : BaseFragment() {

    /**
     * The index into `viewPagerFragments` whose instruction is shown; it stays 0 when no arguments
     * were set.
     */
    private var currentTabNumber = 0
    private lateinit var binding: WebViewLayoutBinding
    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_asm_test_instructions, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * When the bundle lacks the key, `getInt` returns 0, so the first tab is used.
     */
    private fun readTabNumber() {
        arguments?.let {
            currentTabNumber = it.getInt("current_tab_number")
        }
    }

    private fun loadInstructions() {
        if (asmTestSharedViewModel.viewPagerFragments.size > 0) {
            // The guard only checks that the list is non-empty, so `currentTabNumber` must be a
            // valid index and that element must be an `ASMViewPagerFragmentDetails`. Any `<` at
            // all skips HTML conversion, so "a < b" is loaded as-is, while "Read carefully" goes
            // through `textToHtml`.
            var instructions = (asmTestSharedViewModel.viewPagerFragments[currentTabNumber] as
                    ASMViewPagerFragmentDetails).instruction
            // Protocol-relative storage links are made absolute
            instructions = instructions.replace("//storage", "http://storage")
            // Plain text is converted to HTML before loading
            if (!instructions.contains("<")) instructions = DimensionUtils.textToHtml(instructions).toString()

            // Force-dark is only available from Android Q, and it is applied only when the stored
            // theme equals 1. Nothing here turns it off again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (AppPrefs.theme == 1) {
                    binding.webView.settings.forceDark = WebSettings.FORCE_DARK_ON
                }
            }

            // The base and history URLs are empty, and `buildHtmlPage` wraps the instruction text
            // into the full page that gets loaded.
            binding.webView.loadDataWithBaseURL(
                "",
                DimensionUtils.buildHtmlPage(requireContext(), instructions) ,
                "text/html",
                "UTF-8",
                ""
            )
        }
    }

    private fun observeResult() {
        // Observing with `viewLifecycleOwner` ties the observer to this fragment's view. Any
        // result type other than Loading, Success or Error is ignored.
        asmTestSharedViewModel.selectedLangInstructionsLiveData.toRefreshable().observe(viewLifecycleOwner, {
            when (it) {
                is RequestResult.Loading -> {
                    binding.includedItem.root.visibility = View.VISIBLE
                    binding.webView.visibility = View.GONE
                }
                is RequestResult.Success -> {
                    binding.includedItem.root.visibility = View.GONE
                    binding.includedLayout.root.visibility = View.GONE
                    binding.webView.visibility = View.VISIBLE
                    loadInstructions()
                }
                is RequestResult.Error -> {
                    binding.includedItem.root.visibility = View.GONE
                    binding.includedLayout.root.visibility = View.VISIBLE
                    // A fresh throttled listener is set on every error result, and each tap
                    // refetches using the view model's current `selectedLanguage`.
                    binding.includedLayout.retry.setThrottledClickListener {
                        asmTestSharedViewModel.getSelectedLangInstructions(asmTestSharedViewModel.selectedLanguage)
                    }
                }
                else -> {}
            }
        })
    }

    private fun init() {
        readTabNumber()
        initViewModel()
        observeResult()
        // This renders from data the shared view model already has, without waiting for a Success
        // emission, which also re-renders when it arrives.
        loadInstructions()
    }

    private fun initViewModel() {
        // Scoping to the activity gives every tab fragment the same `AsmTestSharedViewModel`
        // instance and its `viewPagerFragments`.
        asmTestSharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
    }

    companion object {
        fun newInstance(currentTabNumber: Int): AsmInstructionsFragment {
            val fragment = AsmInstructionsFragment()
            val args = Bundle()
            // Stored under the same key that `readTabNumber` reads back.
            args.putInt("current_tab_number", currentTabNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
