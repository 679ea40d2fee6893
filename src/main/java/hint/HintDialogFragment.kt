/*
 * Shows hint HTML in a WebView that is built in code and added to the inflated hint_dialog root.
 * Callers go through show, which puts the hint bundle into the fragment's arguments.
 */
package hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding2.HintDialogBinding
import com.dornerio.tbapp.R

/**
 * Dialog that shows a practice question's hint (HTML, as the question page hands it on) under the
 * key "hint" of its arguments.
 */
class HintDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root of this layout must be a FrameLayout, since it is cast to one below to hold the
        // WebView.
        val binding = DataBindingUtil.inflate<HintDialogBinding>(inflater, R.layout.hint_dialog, container, false)
        val webView = WebView(requireContext())
        // The base URL is null. Missing arguments or a missing "hint" key load an empty page.
        webView.loadDataWithBaseURL(null, arguments?.getString("hint").orEmpty(), "text/html", "utf-8", null)
        (binding.root as FrameLayout).addView(webView)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun show(bundle: Bundle, fragmentManager: FragmentManager) {
            // The bundle should carry the HTML under "hint". The fragment is shown under the tag
            // "HintDialogFragment".
            HintDialogFragment().apply { arguments = bundle }.show(fragmentManager, "HintDialogFragment")
        }
    }
}
