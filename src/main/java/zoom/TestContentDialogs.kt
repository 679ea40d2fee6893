package zoom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment

/**
 * Full-screen dialog that shows a question's or option's HTML (text and images) in a zoomable
 * WebView. With fitToWidth the page opens zoomed out to the screen's width.
 */
class TestContentDialogs : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        val fitToWidth = arguments?.getBoolean(KEY_FIT_TO_WIDTH) ?: false
        webView.settings.apply {
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = fitToWidth
            useWideViewPort = fitToWidth
        }
        webView.loadDataWithBaseURL(null, arguments?.getString(KEY_CONTENT).orEmpty(), "text/html", "utf-8", null)
        return webView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        /** The ASM question rows reach [newInstance] as zoom.newInstance. */
        val zoom get() = this

        private const val KEY_CONTENT = "content"
        private const val KEY_FIT_TO_WIDTH = "fit_to_width"

        /** The same as [newInstance], under the name the ASM question page's rows use. */
        fun showZoom(content: String, fitToWidth: Boolean): TestContentDialogs = newInstance(content, fitToWidth)

        fun newInstance(content: String, fitToWidth: Boolean): TestContentDialogs =
            TestContentDialogs().apply {
                arguments = Bundle().apply {
                    putString(KEY_CONTENT, content)
                    putBoolean(KEY_FIT_TO_WIDTH, fitToWidth)
                }
            }
    }
}
