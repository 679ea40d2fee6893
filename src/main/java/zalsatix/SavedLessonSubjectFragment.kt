package zalsatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** The first page of the saved lessons screen; it is handed no arguments. */
class SavedLessonSubjectFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        fun newInstance() = SavedLessonSubjectFragment()
    }
}
