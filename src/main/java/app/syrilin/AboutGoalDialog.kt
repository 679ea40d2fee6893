/*
 * Shows a bottom sheet describing the goal held by the activity-scoped shared view model. Once the
 * view exists, it fetches that view model, then binds a title, an optional brochure row and a
 * cleaned HTML description into a WebView, and finally wires the close button. The goal item must
 * already be set on the view model; if it is null, nothing is bound. Tapping the brochure row
 * posts a curriculum selection back through the same view model for its observers to handle.
 */
package app.syrilin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.LayoutSyriLinAboutTheGoalBinding
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.resource_module.R
import velrivio.HtmlRenderer
import java.util.regex.Pattern

class AboutGoalDialog : BottomSheetDialogFragment() {

    companion object Factory {
        fun newInstance(): AboutGoalDialog {
            return AboutGoalDialog()
        }
    }

    private lateinit var viewModel: ObreDexLandingSharedViewModel
    lateinit var binding: LayoutSyriLinAboutTheGoalBinding

    private fun init() {
        initViewModel()
        loadAboutGoal()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener { dismissOnClick(it) }
    }

    private fun initViewModel() {
        // Scoping to requireActivity() gives this dialog the same instance the activity's other
        // fragments use, so it reads the state they set.
        viewModel = ViewModelProvider(requireActivity()).get(ObreDexLandingSharedViewModel::class.java)
    }

    private fun loadAboutGoal() {
        // When aboutTheGoal is null the sheet keeps its layout defaults, and the brochure click
        // listener is never attached.
        viewModel.aboutTheGoal?.let {
            bindAboutGoal(it)
        }
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    private fun bindAboutGoal(item: AboutTheGoalItem) {
        with(binding) {
            val goalName = viewModel.getGoalTitle()
            val goalDescription = item.goalDescription
            // E.g. goal title "SSC" gives "About SSC ZalteTia".
            aboutGoalTitle.setText("About $goalName ZalteTia")
            // The brochure row appears only when currPdf is non-null and non-empty; its label
            // comes from remote config.
            if (item.currPdf.isNullOrEmpty()) {
                downloadBrochureLayout.visibility = View.GONE
            } else {
                downloadBrochureText.setText(RemoteConfigHelper.getInstance().superDownloadBrochureString)
                downloadBrochureLayout.visibility = View.VISIBLE
            }

            // Strip page-break markers, then drop attributes from <li> tags
            val str = goalDescription.replace("<pagebreak>", "")
            val str2 = str.replace("</pagebreak>", "")
            // The pattern needs at least one non-'>' character after "li", so "<li class=\"a\">"
            // becomes "<li>" while a bare "<li>" is not matched and stays as is.
            val compile = Pattern.compile("<li([^>]+)>", Pattern.MULTILINE)

            val matcher = compile.matcher(str2)
            val aboutText = matcher.replaceAll("<li>")

            // An empty base URL and a null history URL are passed; the page body is the HTML built
            // from the cleaned text.
            aboutGoalWebView.loadDataWithBaseURL(
                    "",
                    HtmlRenderer.buildHtml(aboutGoalWebView.context, aboutText),
                    "text/html",
                    "utf-8",
                    null
            )
            downloadBrochureLayout.setOnClickListener { onDownloadClicked(item, it) }
        }
    }

    private fun onDownloadClicked(item: AboutTheGoalItem, v: View) {
        // Wraps the item's currPdf in a SuperCurriculumItem and tags the event
        // "download_brochure"; the view model's observers decide what happens next.
        viewModel.postCurriculumSelected(SuperCurriculumItem(item.currPdf, 2), "download_brochure")
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetInverseColorDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned here, and onViewCreated then calls init, which reads it in every
        // bind step.
        binding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.tb_super.R.layout.layout_super_landing_about_the_goal,
                container,
                false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
