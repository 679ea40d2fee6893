package app.emptystate

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The masterclass landing page: MasterclassLandingActivity hands it the extras that
 * MasterclassLandingBundle packed (group tag, super groups, goal, source) as its arguments.
 */
class DailyTimelineFragment : Fragment() {

    companion object {
        fun newInstance(bundle: Bundle): DailyTimelineFragment =
            DailyTimelineFragment().apply { arguments = bundle }
    }
}
