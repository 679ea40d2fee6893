package app.solvania

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle

/**
 * The chapter page of the study tab: ChapterActivity hands it the ChapterPageBundle it was started
 * with. Its practice and notes tabs (ChapterPracticeFragment, ChapterNotesFragment) take it as host.
 */
class ChapterFragment : Fragment() {

    companion object {
        fun newInstance(pageBundle: ChapterPageBundle): ChapterFragment =
            ChapterFragment().apply {
                arguments = Bundle().apply { putParcelable("pageBundle", pageBundle) }
            }
    }
}
