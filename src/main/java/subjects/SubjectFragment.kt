package subjects

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle

/**
 * The subject page of the study tab: SubjectActivity hands it the SubjectPageBundle it was started
 * with (subject id, whether it was opened on that subject, the screen to show first).
 */
class SubjectFragment : Fragment() {

    companion object {
        fun newInstance(pageBundle: SubjectPageBundle): SubjectFragment =
            SubjectFragment().apply {
                arguments = Bundle().apply { putParcelable("pageBundle", pageBundle) }
            }
    }
}
