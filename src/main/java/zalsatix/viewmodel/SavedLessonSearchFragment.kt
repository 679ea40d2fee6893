package zalsatix.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ui.util.KeyboardHelper

/** The search page over all saved lessons; it is handed an empty Bundle. */
class SavedLessonSearchFragment : Fragment() {

    private var searchEnabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    fun setSearchEnabled(enabled: Boolean) {
        searchEnabled = enabled
    }

    fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(this)
    }

    companion object {
        fun newInstance(args: Bundle) = SavedLessonSearchFragment().apply { arguments = args }
    }
}
