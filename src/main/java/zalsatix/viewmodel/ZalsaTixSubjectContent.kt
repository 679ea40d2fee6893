package zalsatix.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The saved lessons of one subject (arguments subject_id, subject_name); shows the subject's name. */
class ZalsaTixSubjectContent : Fragment() {

    private var searchEnabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = arguments?.getString("subject_name") }

    fun setSearchEnabled(enabled: Boolean) {
        searchEnabled = enabled
    }

    fun showSubjectList() {
        view?.visibility = View.VISIBLE
    }

    /** Ends an open search; false when there was none to end. */
    fun collapseSearch(): Boolean {
        if (!searchEnabled) return false
        setSearchEnabled(false)
        showSubjectList()
        return true
    }
}
