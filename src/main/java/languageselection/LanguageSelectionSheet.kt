/*
 * Shows one tappable row per PDF in the bundle handed to newInstance. A tap posts that PDF to the
 * activity-scoped view model and closes the sheet, so the observing screen receives the choice
 * after the sheet is gone.
 */
package languageselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle

/**
 * Lists the languages a curriculum PDF comes in, one row each. The tapped PDF goes to the
 * activity's ObreDexLandingSharedViewModel (postCurrPdfSelected), whose observers download it.
 */
class LanguageSelectionSheet : BottomSheetDialogFragment() {
    private val viewModel: ObreDexLandingSharedViewModel by activityViewModels()
    /**
     * Set only by newInstance, not read from the fragment arguments; while it is null no rows are
     * built and the sheet opens empty.
     */
    private var pageBundle: PDFLanguageSelectionBundle? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        pageBundle?.currPdfList?.forEach { pdf ->
            list.addView(TextView(requireContext()).apply {
                text = pdf.language
                // These padding values are raw pixels, not dp.
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    // Posted before dismiss, so the choice reaches the activity's observers even
                    // though this sheet's view is then torn down.
                    viewModel.postCurrPdfSelected(pdf)
                    dismiss()
                }
            })
        }
        return list
    }

    companion object Factory {
        fun newInstance(bundle: PDFLanguageSelectionBundle) =
            LanguageSelectionSheet().apply { pageBundle = bundle }

        fun tag(): String = "LanguageSelectionSheet"
    }
}
