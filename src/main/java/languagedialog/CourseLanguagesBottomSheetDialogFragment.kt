package languagedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import courselanguage.CourseLanguageViewModel

/**
 * Lists the course languages of a goal (DalteViaLanguageScreen); the one picked becomes the goal's
 * course language for the activity's pages (and is kept for the goal) when the sheet is closed.
 * pageType names the page that opened the sheet.
 */
class CourseLanguagesBottomSheetDialogFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    private val sharedViewModel: ObreDexLandingSharedViewModel by activityViewModels()
    private val viewModel: CourseLanguageViewModel by viewModels()

    private val goalId: String get() = arguments?.getString("goal_id").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                DalteViaLanguageScreen(viewModel, sharedViewModel, goalId) { applySelection() }
            }
        }

    fun applySelection() {
        viewModel.selection?.let { (language, goal) -> sharedViewModel.setCourseLanguage(language, goal) }
        dismiss()
    }

    companion object {
        fun newInstance(goalId: String, goalTitle: String, pageType: String) =
            CourseLanguagesBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("goal_id", goalId)
                    putString("goal_title", goalTitle)
                    putString("page_type", pageType)
                }
            }
    }
}
