package app.syrilin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.compose.ThemeWrapper
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The goal landing page's "Exams Covered" list in a bottom sheet; its close icon dismisses it. */
class ExamsCoveredBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(exams: List<TargetCovered>) = ExamsCoveredBottomSheet().apply { this.exams = exams }
    }

    /** Held by the instance (the exams are no Parcelable); a re-created sheet shows only its header. */
    private var exams: List<TargetCovered> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemeWrapper {
                    ExamsCoveredSheet(exams) { dismiss() }
                }
            }
        }
}
