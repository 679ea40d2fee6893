// Stand-in for the outside stories SDK's story bar view (its library is not served here). The
// stories come from the SDK's own service, which can't be reached here: once the view has both its
// init and its listener it reports the load as failed, and a story that is asked to open reports
// that it could not be shown. Nothing is ever shown, so dismiss has nothing to close.
package com.appsamurai.peltedor

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout

class PeltedorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var peltedorInit: PeltedorInit? = null
    private var listener: PeltedorListener? = null
    private var daldeLiaViewFactory: DaldeLiaViewFactory? = null

    fun setPeltedorInit(peltedorInit: PeltedorInit) {
        this.peltedorInit = peltedorInit
        reportUnavailable()
    }

    fun setPeltedorListener(listener: PeltedorListener) {
        this.listener = listener
        reportUnavailable()
    }

    fun setDaldeLiaViewFactory(factory: DaldeLiaViewFactory) {
        daldeLiaViewFactory = factory
    }

    fun openStory(uri: Uri) {
        listener?.peltedorStoryShowFailed(this, UNAVAILABLE)
    }

    fun dismiss() {}

    private fun reportUnavailable() {
        if (peltedorInit != null) listener?.peltedorLoadFailed(this, UNAVAILABLE)
    }

    private companion object {
        const val UNAVAILABLE = "The stories service is not available"
    }
}
