/*
 * Creates WebViews for Compose's AndroidView, and being a function object it can be passed
 * directly as the factory. Each view gets wrap-content layout, JavaScript enabled so stopLoading
 * can run, and a hardware layer. If that setup throws, it retries with a match-parent width.
 */
package accountblock

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

object WebViewFactory :  (Context) -> WebView{

    override fun invoke(it: Context): WebView {
        var view = WebView(it)
        try {
            view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.settings.javaScriptEnabled = true
        }catch (e:Exception)
        {
            view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.settings.javaScriptEnabled = true
        }
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        return view
    }



}
